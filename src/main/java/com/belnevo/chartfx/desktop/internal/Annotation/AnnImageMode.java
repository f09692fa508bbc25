/*
 * Maps the three image modes Original, Stretch and Tile to 0, 1 and 2 and wraps each number in an
 * Underlying object built on the sfxnet Enum base, so a mode can be held, compared, hashed and
 * copied as a value. Underlying turns numbers back into constants by searching values, ORs member
 * sets into one number, and splits a number into members by testing bits.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.EnumSet;
import java.util.Iterator;

public enum AnnImageMode {
    /**
     * Original's 0 is also what the no-argument Underlying constructor stores, so a default
     * Underlying reads as Original through asEnum.
     */
    Original(0),
    Stretch(1),
    Tile(2);

    /**
     * Shared with every caller of underlyingOf. Since mValue is public, writing to it changes what
     * this constant reports everywhere.
     */
    public final Underlying mUnderlyingValue;    
    
    
    AnnImageMode(int value){
        this.mUnderlyingValue = new Underlying(value);
    }
    
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
                 ////////////////////////////////////////////////////////////////////
                 // underlying interface
                 ////////////////////////////////////////////////////////////////////
                 public Underlying() { this(0); }
                 /**
                  * No range check: 3 is kept and only throws IllegalArgumentException later, in
                  * fromUnderlying or asEnum.
                  */
                 public Underlying(int value) { mValue = value; }
                 public Underlying(AnnImageMode value)
                 {
                   assign(value.mUnderlyingValue);
                 }

                 public boolean isEmpty()
                 {
                   return false;
                 }

                 public Underlying assign(Underlying value)
                 {
                   return (Underlying) copyFrom(value);
                 }

                 public Underlying duplicate()
                 {
                   // Casts the result of the base cloneObject, and copyEnum and copyValue further
                   // down return this same result.
                   return (Underlying) cloneObject();
                 }

                 public static Underlying fromValue(int value)
                 {
                   return(new Underlying(value));
                 }

                 public static Underlying underlyingOf(AnnImageMode value)
                 {
                   return(value.mUnderlyingValue);
                 }

                 public static Underlying combine(EnumSet<AnnImageMode> members)
                 {
                   int bits = 0;
                   for(Iterator<AnnImageMode> itr = members.iterator(); itr.hasNext(); )
                   {
                     AnnImageMode member = itr.next();
                     // Stretch and Tile give 1 | 2 = 3, a number no constant holds, so asEnum on
                     // the result throws IllegalArgumentException.
                     bits |= member.mUnderlyingValue.mValue;
                   }
                   return(new Underlying(bits));
                 }

                 public static AnnImageMode fromUnderlying(Underlying member)
                 {
                   AnnImageMode[] members = AnnImageMode.values();
                   for(int i = 0; i < members.length; ++i)
                   {
                     // The first constant with an equal number, in declaration order, wins.
                     if (members[i].mUnderlyingValue.mValue == member.mValue)
                       return(members[i]);
                   }
                   throw(new IllegalArgumentException());
                 }

                 // Collects the members whose bits are all contained in the value.
                 public static EnumSet<AnnImageMode> toEnumSet(Underlying value)
                 {
                   AnnImageMode[] members = AnnImageMode.values();
                   java.util.Arrays.sort(members);

                   EnumSet<AnnImageMode> result = EnumSet.noneOf(AnnImageMode.class);
                   int bits = value.mValue;
                   for(int i = 0; i < members.length; ++i)
                   {
                     AnnImageMode member = members[i];
                     // A member is added when all its bits remain in bits. Traced for 2: Original
                     // (0) always fits, Stretch (1) gives 1 & 2 = 0 and is skipped, and Tile (2)
                     // fits and leaves 0, so the set is Original and Tile.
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
                 public static final int Original = 0;
                 public static final int Stretch = 1;
                 public static final int Tile = 2;

                 protected boolean isEqual(
                   com.belnevo.sfxnet.System.Object value)
                 {
                   if (value == null)
                     return(false);
                   // An exact class match is required, so subclass instances are unequal.
                   if (!value.getClass().equals(Underlying.class))
                     return(false);
                   return(mValue == ((Underlying) value).mValue);
                 }

                 @Override
                 protected int getHashCode()
                 {
                   return(Underlying.class.hashCode() + mValue);
                 }

                 public static int getValue(Underlying value)
                 {
                   // Null throws NullPointerException. The overloads below cast, so any other type
                   // throws ClassCastException.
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
                  // The base copies its state before the cast, which rejects any other type with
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
                  // Each call builds a new assembly object.
                  return(new ChartFX_WinForms_Annotation());
                }
    }
}
