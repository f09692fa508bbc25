/*
 * A settings value built on EnumValue that carries three reference fields and supports copy,
 * clone, equality and hashing. copyFrom and assign copy the references themselves, so two
 * instances then share the same resource set, stream and reader. cloneSettings and duplicate go
 * through cloneObject instead.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ShortStream;
import com.belnevo.sfxnet.internal.ShortStreamReader;

/**
 * Holds the command resources: the resource set, the command stream and its reader. All
 * three start null, and initialize leaves them null.
 */
public final class ChartSettings2 extends com.belnevo.sfxnet.internal.EnumValue
{
	public com.belnevo.sfxnet.internal.ResourceSet resourceSet = null;
	public ShortStream commandStream = null;
	public ShortStreamReader commandReader = null;

	public ChartSettings2()
	{
		super();
		this.initialize();
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object object)
	{
		super.assign((ChartSettings2) object);
		this.resourceSet = ((ChartSettings2) object).resourceSet;
		this.commandStream = ((ChartSettings2) object).commandStream;
		this.commandReader = ((ChartSettings2) object).commandReader;
		return this;
	}

	public ChartSettings2 copyFrom(ChartSettings2 source)
	{
		// Returns this instance after assign, so calls can be chained.
		return (ChartSettings2) this.assign((com.belnevo.sfxnet.System.Object) source);
	}

	public ChartSettings2 cloneSettings()
	{
		return (ChartSettings2) this.cloneObject();
	}

	public static ChartSettings2[] createArray(int n)
	{
		// An n of zero gives an empty array, and a negative n throws NegativeArraySizeException.
		// Each slot gets its own new instance, so no element is shared.
		ChartSettings2[] arr = new ChartSettings2[n];
		for (int i = 0; i < n; ++i)
		{
			arr[i] = new ChartSettings2();
		}
		return arr;
	}

	/**
	 * Requires resourceSet, commandStream and commandReader on this instance to be non-null,
	 * since each one is dereferenced. A null or foreign object compares unequal.
	 */
	protected boolean isEqual(com.belnevo.sfxnet.System.Object object)
	{
		if (object == null)
		{
			return false;
		}
		if (!(object instanceof ChartSettings2))
		{
			return false;
		}
		if (!this.resourceSet.equals(((ChartSettings2) object).resourceSet))
		{
			return false;
		}
		if (!this.commandStream.equals(((ChartSettings2) object).commandStream))
		{
			return false;
		}
		if (!this.commandReader.equals(((ChartSettings2) object).commandReader))
		{
			return false;
		}
		return true;
	}

	protected int getHashCode()
	{
		// Adds the three field hashes and wraps on int overflow. Like isEqual, it dereferences
		// each field, so any null field throws.
		int hash = 0;
		hash += this.resourceSet.hashCode();
		hash += this.commandStream.hashCode();
		hash += this.commandReader.hashCode();
		return hash;
	}

	public void initialize()
	{
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}

	public com.belnevo.sfxnet.internal.EnumValue duplicate()
	{
		return this.cloneSettings();
	}
}
