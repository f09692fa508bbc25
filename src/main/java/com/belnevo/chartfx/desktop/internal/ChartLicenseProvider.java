package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.License;
import com.belnevo.sfxnet.internal.LicenseProviderBase;
import com.belnevo.sfxnet.internal.LicenseRequestContext;

/**
 * The provider the chart names for LicenseManager.validate. It hands back the runtime licence set
 * through Chart.setLicenseKey when that licence verifies, and otherwise the licence that
 * LicenseProvider finds for the type (which throws LicenseException when none is found and
 * exceptions are allowed).
 */
public final class ChartLicenseProvider extends LicenseProviderBase
{
  public static ChartLicense runtimeLicense = null;

  public License GetLicense(LicenseRequestContext context, Type type, com.belnevo.sfxnet.System.Object instance, boolean allowExceptions)
  {
    ChartLicense runtime = runtimeLicense;
    if (runtime != null && runtime.isValid(true)) {
      return runtime;
    }
    SubscriptionLicense license = (SubscriptionLicense)new LicenseProvider().GetLicense(context, type, instance, allowExceptions);
    return license != null ? new ChartLicense(type, license) : null;
  }
}
