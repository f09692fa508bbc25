/*
 * Supplies one assembly's identity by assigning the inherited full name, laid out as name,
 * version, culture and key token, plus file version.
 */
package com.belnevo.chartfx.desktop.internal.Assemblies;

import com.belnevo.sfxnet.System.Reflection.Assembly;

public class ChartFX_WinForms_Annotation extends Assembly
{
	public ChartFX_WinForms_Annotation()
	{
		this.fullName = "ChartFX.WinForms.Annotation, Version=7.0.4454.19247, Culture=neutral, PublicKeyToken=a1878e2052c08dce";
		this.fileVersion = "7.0.1500.0";
	}
}
