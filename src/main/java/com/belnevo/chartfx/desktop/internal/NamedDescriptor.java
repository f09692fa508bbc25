/*
 * Mutable record of a kind, name, title, label, tag, metadata table and flag bits. The nested Flag
 * enum and its Underlying box convert between a raw int mask and Flag constants or EnumSets.
 * copyFrom copies each field, so the metadata table is shared by reference.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.StringTable;
import com.belnevo.sfxnet.internal.ValueTypeBase;

import java.util.Arrays;
import java.util.EnumSet;

public class NamedDescriptor extends com.belnevo.sfxnet.System.Object {

    private short kind = 0;
    private String m_name = null;
    private String title = null;
    private String label = null;
    private String tag = null;
    private StringTable metadata = null;
    /**
     * Raw flag bits; Flag.Underlying converts them to and from Flag constants.
     */
    private int m_flags = 0;

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public short getKind() {
        return this.kind;
    }

    public void setKind(short kind) {
        this.kind = kind;
    }

    public String getName() {
        return this.m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public StringTable getMetadata() {
        return this.metadata;
    }

    public void setMetadata(StringTable metadata) {
        this.metadata = metadata;
    }

    public int getFlags() {
        return this.m_flags;
    }

    public void setFlags(int flags) {
        this.m_flags = flags;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other) {
        super.copyFrom((NamedDescriptor)other);
        this.kind = ((NamedDescriptor)other).kind;
        this.m_name = ((NamedDescriptor)other).m_name;
        this.title = ((NamedDescriptor)other).title;
        this.label = ((NamedDescriptor)other).label;
        this.tag = ((NamedDescriptor)other).tag;
        this.metadata = ((NamedDescriptor)other).metadata;
        this.m_flags = ((NamedDescriptor)other).m_flags;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    /**
     * One constant, NoDesignTimeSerializeSeries, with bit value 0x1.
     */
    public static enum Flag {

	NoDesignTimeSerializeSeries(0x1);

	public final Underlying mUnderlyingValue;

	private Flag(int value) { mUnderlyingValue = new Underlying(value); }

	/**
	 * Mutable int box behind each Flag constant, and the form in which flag masks are converted.
	 */
	public static class Underlying extends com.belnevo.sfxnet.System.Enum {

	    public int mValue;

	    /**
	     * The default value 0 stands for no flags set.
	     */
	    public Underlying() {
		this(0);
	    }

	    public static final int NoDesignTimeSerializeSeries = 0x1;

	    public Underlying(int value) {
		mValue = value;
	    }

	    /**
	     * Copies the constant's int through assign, so later changes to this box leave the
	     * constant's own box untouched.
	     */
	    public Underlying(Flag value) {
		assign(value.mUnderlyingValue);
	    }

	    @Override
	    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value) {
		super.copyFrom(value);

		mValue = ((Underlying)value).mValue;

		return this;
	    }

	    public NamedDescriptor.Flag.Underlying assign(NamedDescriptor.Flag.Underlying value) {
		return (NamedDescriptor.Flag.Underlying)copyFrom((com.belnevo.sfxnet.System.Object)value);
	    }

	    public NamedDescriptor.Flag.Underlying copy() {
		return (NamedDescriptor.Flag.Underlying)cloneObject();
	    }

	    public static NamedDescriptor.Flag.Underlying of(int value) {
		return new NamedDescriptor.Flag.Underlying(value);
	    }

	    public static int toInt(NamedDescriptor.Flag.Underlying value) {
		return value.mValue;
	    }

	    /**
	     * Casts to Underlying, so any other type throws ClassCastException; the same holds for the
	     * Object overload below.
	     */
	    public static int toInt(com.belnevo.sfxnet.System.Enum value) {
		return toInt((NamedDescriptor.Flag.Underlying)value);
	    }

	    public static int toInt(com.belnevo.sfxnet.System.Object value) {
		return toInt((NamedDescriptor.Flag.Underlying)value);
	    }

	    public boolean hasFlags() {
		return true;
	    }

	    public static NamedDescriptor.Flag.Underlying fromFlag(NamedDescriptor.Flag value) {
		return value.mUnderlyingValue;
	    }

	    /**
	     * ORs the bits of each member; an empty set gives 0.
	     */
	    public static NamedDescriptor.Flag.Underlying fromFlags(EnumSet<NamedDescriptor.Flag> value) {
		int data = 0;

		for (NamedDescriptor.Flag valueElement : value) {
		    data = (data | valueElement.mUnderlyingValue.mValue);
		}

		return new NamedDescriptor.Flag.Underlying(data);
	    }

	    /**
	     * Needs an exact match with a single constant's value. Example: 0x1 gives
	     * NoDesignTimeSerializeSeries, while 0 or 0x3 throw IllegalArgumentException.
	     */
	    public static NamedDescriptor.Flag toFlag(NamedDescriptor.Flag.Underlying value) {
		for (NamedDescriptor.Flag itemExists : NamedDescriptor.Flag.values()) {
		    if (itemExists.mUnderlyingValue.mValue == value.mValue) {
			return itemExists;
		    }
		}

		throw new IllegalArgumentException();
	    }

	    /**
	     * Constants are checked in declaration order, and each constant whose bits are all set is
	     * added and its bits are subtracted. Example: 0x3 gives {NoDesignTimeSerializeSeries}, and
	     * the leftover 0x2 is dropped; 0 gives an empty set.
	     */
	    public static EnumSet<NamedDescriptor.Flag> toFlags(NamedDescriptor.Flag.Underlying value) {
		NamedDescriptor.Flag[] itemValues = NamedDescriptor.Flag.values();
		int valueValue = value.mValue;
                
		Arrays.sort(itemValues);

		EnumSet result = EnumSet.noneOf(NamedDescriptor.Flag.class);

		for (NamedDescriptor.Flag valueItem : itemValues) {
		    if ((valueItem.mUnderlyingValue.mValue & valueValue) == valueItem.mUnderlyingValue.mValue) {
			valueValue -= valueItem.mUnderlyingValue.mValue;
			result.add(valueItem);
		    }
		}

		return result;
	    }

	    /**
	     * Throws IllegalArgumentException for masks that do not equal one constant's value.
	     */
	    public Enum<?> toEnum() {
		return toFlag(this);
	    }

	    public EnumSet<?> toEnumSet() {
		return toFlags(this);
	    }

	    protected boolean isEqual(com.belnevo.sfxnet.System.Object other) {
		if(other == null) {
		    return false;
		}
		// Needs the exact Underlying class, so a subclass instance never compares equal.
		if(!((Object)other).getClass().equals(Underlying.class)) {
		    return false;
		}
		if(mValue != ((Underlying)other).mValue) {
		    return false;
		};
		return true;
	    }

	    /**
	     * Equal ints give equal hashes, which keeps this consistent with isEqual.
	     */
	    protected int getHashCode() {
		return Underlying.class.hashCode() + mValue;
	    }

	    public static Assembly GetAssembly() {
		return new ChartFX_WinForms();
	    }

	    public com.belnevo.sfxnet.System.Enum copyEnum() {
		return copy();
	    }

	    public ValueTypeBase copyValue() {
		return copy();
	    }

	}

    }

}
