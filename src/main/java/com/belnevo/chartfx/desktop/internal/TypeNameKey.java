/*
 * An attribute that records a type name, given either directly or through a Type's getName. A null
 * Type or null name is kept as null, and getTypeName reports it as String.Empty.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.AttributeBase;

public final class TypeNameKey extends AttributeBase
{
	private String typeName = null;

	public TypeNameKey(Type type)
	{
		this(type == null ? null : type.getName());
	}

	public TypeNameKey(String typeName)
	{
		super();
		this.typeName = typeName;
	}

	public String getTypeName()
	{
		return this.typeName == null ? com.belnevo.sfxnet.System.String.Empty : this.typeName;
	}
	
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
