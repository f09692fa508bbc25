package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.ChartLicense;
import com.belnevo.chartfx.desktop.internal.ChartLicenseProvider;
import com.belnevo.sfxnet.System.Type;

/**
 * A licence that reports itself valid, for tests alone: tests begin behind the licence check by
 * putting it in place of the runtime licence.
 */
final class TestLicense extends ChartLicense
{
	private TestLicense()
	{
		super(Type.typeOf(com.belnevo.chartfx.desktop.internal.Chart.class));
	}

	@Override
	public boolean isValid(boolean quick)
	{
		return true;
	}

	@Override
	public boolean hasExpired()
	{
		return false;
	}

	@Override
	public int getLicenseFlags()
	{
		return 0;
	}

	@Override
	public ChartLicense revalidate(boolean makeCopy, boolean force)
	{
		return this;
	}

	static void install()
	{
		ChartLicenseProvider.runtimeLicense = new TestLicense();
	}

	static void remove()
	{
		ChartLicenseProvider.runtimeLicense = null;
	}
}
