package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Type;

/**
 * Reads the licence text stored for a type. LicenseHelper asks it for the key and reads back the
 * error code the lookup left in the source.
 */
public interface LicenseContext
{
  public String getLicenseText(LicenseSource source);

  /**
   * What is looked up: the type, an optional sub name, and the error code the lookup sets.
   */
  public static class LicenseSource extends LicenseProvider.LicenseInfo
  {
    public LicenseSource(Type type, String subName, int errorCode)
    {
      super(null, subName, type, errorCode);
    }
  }
}
