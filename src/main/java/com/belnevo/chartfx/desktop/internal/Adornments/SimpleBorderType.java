/*
 * Maps twelve border kinds to the numbers 0 to 11 and wraps each number in an Underlying object
 * built on the sfxnet Enum base, so code written against that base can hold, compare, hash and
 * copy a border kind as a value. Each constant builds its Underlying once, when the enum loads.
 * The int constructor and fromValue wrap a number, and fromUnderlying and asEnum search the
 * constants for it. combine and toEnumSet go between a set of members and a single number.
 */
package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.EnumSet;
import java.util.Iterator;

public enum SimpleBorderType
{
	/** 
	 The border type is not set.
	 */
	None(	0),
	/** 
	 Solid color border type.
	 */
	Color(	1),
	/** 
	 A 3-D dark border.
	 */
	Dark(	2),
	/** 
	 A 3-D light border.
	 */
	Light(	3),
	/** 
	 A sunken outer border.
	 */
	SunkenOuter(	4),
	/** 
	 A sunken inner border.
	 */
	SunkenInner(	5),
	/** 
	 A raised outer border.
	 */
	RaisedOuter(	6),
	/** 
	 A raised inner border.
	 */
	RaisedInner(	7),
	/** 
	 A raised border.
	 */
	Raised(	8),
	/** 
	 An etched border.
	 */
	Etched(	9),
	/** 
	 A bump border.
	 */
	Bump(	10),
	/** 
	 A sunken border.
	 */
	Sunken(	11);

	/**
	 * The reference is final, but underlyingOf hands this same object out and its mValue is
	 * public, so a write through it changes the number this constant reports to every caller.
	 */
	public final Underlying mUnderlyingValue;
	SimpleBorderType(int value) {
		this.mUnderlyingValue = new Underlying(value);
	}

    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
                 ////////////////////////////////////////////////////////////////////
                 // underlying interface
                 ////////////////////////////////////////////////////////////////////
                 public Underlying() { this(0); }
                 /**
                  * No range check: a number such as 12 is kept as is and only fails later, when
                  * asEnum or fromUnderlying finds no matching constant.
                  */
                 public Underlying(int value) { mValue = value; }
                 public Underlying(SimpleBorderType value)
                 {
                   // Takes the member's number through copyFrom rather than keeping the member's
                   // own object, so writes to this one leave the constant untouched.
                   assign(value.mUnderlyingValue);
                 }

                 public boolean isEmpty()
                 {
                   // False for every number, 0 included.
                   return false;
                 }

                 public Underlying assign(Underlying value)
                 {
                   return (Underlying) copyFrom(value);
                 }

                 public Underlying duplicate()
                 {
                   return (Underlying) cloneObject();
                 }

                 public static Underlying fromValue(int value)
                 {
                   return(new Underlying(value));
                 }

                 public static Underlying underlyingOf(SimpleBorderType value)
                 {
                   return(value.mUnderlyingValue);
                 }

                 public static Underlying combine(EnumSet<SimpleBorderType> members)
                 {
                   // ORs the members' numbers, and an empty set gives 0. Dark and SunkenOuter give
                   // 2 | 4 = 6, the same number RaisedOuter holds.
                   int bits = 0;
                   for(Iterator<SimpleBorderType> itr = members.iterator(); itr.hasNext(); )
                   {
                     SimpleBorderType member = itr.next();
                     bits |= member.mUnderlyingValue.mValue;
                   }
                   return(new Underlying(bits));
                 }

                 public static SimpleBorderType fromUnderlying(Underlying member)
                 {
                   SimpleBorderType[] members = SimpleBorderType.values();
                   // Scans in declaration order and returns the first constant with an equal
                   // number. A null member throws NullPointerException, and an unmatched number
                   // reaches the IllegalArgumentException below.
                   for(int i = 0; i < members.length; ++i)
                   {
                     if (members[i].mUnderlyingValue.mValue == member.mValue)
                       return(members[i]);
                   }
                   throw(new IllegalArgumentException());
                 }

                 // Collects the members whose bits are all contained in the value.
                 public static EnumSet<SimpleBorderType> toEnumSet(Underlying value)
                 {
                   SimpleBorderType[] members = SimpleBorderType.values();
                   // Enum constants sort by ordinal, which is the order values already returns, so
                   // the scan runs from None to Sunken.
                   java.util.Arrays.sort(members);

                   EnumSet<SimpleBorderType> result = EnumSet.noneOf(SimpleBorderType.class);
                   int bits = value.mValue;
                   for(int i = 0; i < members.length; ++i)
                   {
                     SimpleBorderType member = members[i];
                     // A member is added when all its bits are still in bits, and its number is
                     // then taken out. Traced for 3: None (0) always passes, Color (1) passes and
                     // leaves 2, Dark (2) passes and leaves 0, and no later member fits, so the
                     // set is None, Color and Dark.
                     if ((member.mUnderlyingValue.mValue & bits) == member.mUnderlyingValue.mValue)
                     {
                       bits -= member.mUnderlyingValue.mValue;
                       result.add(member);
                     }
                   }
                   return(result);
                 }

                 public java.lang.Enum<?> asEnum()
                 {
                   return(fromUnderlying(this));
                 }

                 public EnumSet<?> asEnumSet()
                 {
                   return(toEnumSet(this));
                 }

                 ////////////////////////////////////////////////////////////////////
                 // class definitions
                 ////////////////////////////////////////////////////////////////////
                 public static final int None = 0;
                 public static final int Color = 1;
                 public static final int Dark = 2;
                 public static final int Light = 3;
                 public static final int SunkenOuter = 4;
                 public static final int SunkenInner = 5;
                 public static final int RaisedOuter = 6;
                 public static final int RaisedInner = 7;
                 public static final int Raised = 8;
                 public static final int Etched = 9;
                 public static final int Bump = 10;
                 public static final int Sunken = 11;
                 

                 @Override
                 

                 protected boolean isEqual(
                   com.belnevo.sfxnet.System.Object value)
                 {
                   if (value == null)
                     return(false);
                   // Needs the exact Underlying class, so a subclass instance holding the same
                   // number is unequal.
                   if (!value.getClass().equals(Underlying.class))
                     return(false);
                   return(mValue == ((Underlying) value).mValue);
                 }

                 @Override
                 protected int getHashCode()
                 {
                   // Equal instances share a class and a number, so they hash alike, as
                   // isEqual requires.
                   return(Underlying.class.hashCode() + mValue);
                 }

                 /**
                  * A null value throws NullPointerException. The two overloads below cast first,
                  * so an argument that is not this Underlying throws ClassCastException.
                  */
                 public static int getValue(Underlying value)
                 {
                   return (value.mValue);
                 }
                 public static int getValue(com.belnevo.sfxnet.System.Enum value)
                 {
                   return (getValue((Underlying) value));
                 }
                 public static int getValue(com.belnevo.sfxnet.System.Object value)
                 {
                   return (getValue((Underlying) value));
                 }

                ////////////////////////////////////////////////////////////////////
                // instance members
                ////////////////////////////////////////////////////////////////////
                public int mValue;
                @Override
                public com.belnevo.sfxnet.System.Object copyFrom(
                  com.belnevo.sfxnet.System.Object from)
                {
                  // The base state is copied first, and the cast after it throws
                  // ClassCastException when from is some other type.
                  super.copyFrom(from);
                  mValue = ((Underlying) from).mValue;
                  return(this);
                }
                public com.belnevo.sfxnet.System.Enum copyEnum()
                {
                  return(duplicate());
                }
                public EnumValue copyValue()
                {
                  return(duplicate());
                }
                public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
                {
                  return(new ChartFX_WinForms_Adornments());
                }
    }
}
