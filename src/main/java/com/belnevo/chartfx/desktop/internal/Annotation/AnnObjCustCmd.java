/*
 * Defines a single custom command, RightClick, numbered 0, and wraps that number in an Underlying
 * object built on the sfxnet Enum base, so it can be held, compared, hashed and copied as a value.
 * With one constant at 0, the conversions narrow: fromUnderlying accepts only 0, combine yields 0
 * for any set, and toEnumSet yields RightClick for any number.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.EnumSet;
import java.util.Iterator;

public enum AnnObjCustCmd
{
	/**
	 * Its 0 matches what the no-argument Underlying constructor stores, so a default Underlying
	 * reads as RightClick.
	 */
	RightClick(	0);

	/**
	 * Handed out unchanged by underlyingOf. mValue is public, so a write through it changes this
	 * constant's number.
	 */
	public final Underlying mUnderlyingValue;
	AnnObjCustCmd(int value) {
		this.mUnderlyingValue = new Underlying(value);
	}

	public static class Underlying extends com.belnevo.sfxnet.System.Enum {
                 ////////////////////////////////////////////////////////////////////
                 // underlying interface
                 ////////////////////////////////////////////////////////////////////
                 public Underlying() { this(0); }
                 /**
                  * Any int is kept, and a nonzero one throws IllegalArgumentException once asEnum
                  * looks it up.
                  */
                 public Underlying(int value) { mValue = value; }
                 public Underlying(AnnObjCustCmd value)
                 {
                   assign(value.mUnderlyingValue);
                 }

                 public boolean isEmpty()
                 {
                   // False even though the only number is 0.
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

                 public static Underlying underlyingOf(AnnObjCustCmd value)
                 {
                   return(value.mUnderlyingValue);
                 }

                 public static Underlying combine(EnumSet<AnnObjCustCmd> members)
                 {
                   int bits = 0;
                   for(Iterator<AnnObjCustCmd> itr = members.iterator(); itr.hasNext(); )
                   {
                     AnnObjCustCmd member = itr.next();
                     // ORing zeros gives 0 whether the set is empty or holds RightClick.
                     bits |= member.mUnderlyingValue.mValue;
                   }
                   return(new Underlying(bits));
                 }

                 public static AnnObjCustCmd fromUnderlying(Underlying member)
                 {
                   AnnObjCustCmd[] members = AnnObjCustCmd.values();
                   for(int i = 0; i < members.length; ++i)
                   {
                     // Only 0 matches, and every other number reaches the throw below.
                     if (members[i].mUnderlyingValue.mValue == member.mValue)
                       return(members[i]);
                   }
                   throw(new IllegalArgumentException());
                 }

                 // Collects the members whose bits are all contained in the value.
                 public static EnumSet<AnnObjCustCmd> toEnumSet(Underlying value)
                 {
                   AnnObjCustCmd[] members = AnnObjCustCmd.values();
                   java.util.Arrays.sort(members);

                   EnumSet<AnnObjCustCmd> result = EnumSet.noneOf(AnnObjCustCmd.class);
                   int bits = value.mValue;
                   for(int i = 0; i < members.length; ++i)
                   {
                     AnnObjCustCmd member = members[i];
                     // 0 & bits is 0 for any bits, so RightClick is always added and bits never
                     // changes. Traced for 5, the test gives 0 == 0 and the set is RightClick.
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
                 public static final int RightClick = 0;

                 protected boolean isEqual(
                   com.belnevo.sfxnet.System.Object value)
                 {
                   if (value == null)
                     return(false);
                   // Requires the exact Underlying class, not a subclass.
                   if (!value.getClass().equals(Underlying.class))
                     return(false);
                   return(mValue == ((Underlying) value).mValue);
                 }

                 @Override
                 protected int getHashCode()
                 {
                   // Every object holding the valid number 0 gets the class hash itself.
                   return(Underlying.class.hashCode() + mValue);
                 }

                 public static int getValue(Underlying value)
                 {
                   // Null throws NullPointerException. The overloads below cast, so other types
                   // throw ClassCastException.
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
                  // Base state is copied first, and the cast then rejects other types with
                  // ClassCastException.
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
                  // Returns a new assembly object on every call.
                  return(new ChartFX_WinForms_Annotation());
                }
    }
}
