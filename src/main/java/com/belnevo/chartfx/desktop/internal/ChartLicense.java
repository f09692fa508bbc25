package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.License;

/**
 * The licence a chart runs under. It wraps the SubscriptionLicense read from a key (setKey) or
 * found by LicenseHelper, and keeps the result flags of its validation: 0 means valid, bit 1
 * expired, bit 0x2000000 invalid. A chart without a verified key has no valid licence.
 */
public class ChartLicense extends License implements ILicenseSource
{
  private static boolean designTime = false;

  private Type type = null;
  private SubscriptionLicense license = null;
  private int licenseFlags = 0x2000000;

  public ChartLicense(Type type)
  {
    this.type = type;
  }

  public ChartLicense(Type type, SubscriptionLicense license)
  {
    this.type = type;
    this.license = license;
    this.update();
  }

  public static boolean isDesignTimeEnabled()
  {
    return designTime;
  }

  public static void setDesignTime(boolean value)
  {
    designTime = value;
  }

  /**
   * The key is validated at once; a key that does not verify leaves the licence invalid.
   */
  public void setKey(String key)
  {
    this.license = new SubscriptionLicense(this.type, key, true, 0);
    this.update();
  }

  public String getKeyInfo()
  {
    return this.license != null ? this.license.getLicenseData() : null;
  }

  public String getUserInfo(String name)
  {
    return this.license != null ? this.license.getProperty(name) : null;
  }

  public String getDetails()
  {
    return this.license != null ? this.license.getDetails() : null;
  }

  public int getLicenseFlags()
  {
    return this.licenseFlags;
  }

  public void setLicenseFlags(int value)
  {
    this.licenseFlags = value;
  }

  public String getMessage()
  {
    return this.license != null ? this.license.getMessage() : null;
  }

  public boolean isTrial()
  {
    return this.license != null && this.license.getEdition() == 'T';
  }

  public boolean hasExpired()
  {
    return this.license == null || this.license.isTrialExpired();
  }

  /**
   * Without quick the subscription state is brought up to date first.
   */
  public boolean isValid(boolean quick)
  {
    if (this.license == null) {
      return false;
    }
    if (!quick) {
      this.update();
    }
    return this.licenseFlags == 0 && this.license.isValid();
  }

  /**
   * Returns the licence checked again, as a copy when makeCopy is set.
   */
  public ChartLicense revalidate(boolean makeCopy, boolean force)
  {
    if (this.license == null) {
      return this;
    }
    return new ChartLicense(this.type, this.license.refresh(makeCopy, force));
  }

  public void update()
  {
    if (this.license == null) {
      return;
    }
    this.license.updateState();
    this.licenseFlags = this.license.getResultFlags();
  }

  public void showNag()
  {
    if (this.license != null) {
      this.license.remindIfExpiring();
    }
  }

  public void markSuspended()
  {
    if (this.license != null) {
      this.license.markSuspended();
    }
  }

  public void clearSuspended()
  {
    if (this.license != null) {
      this.license.clearSuspended();
    }
  }
}
