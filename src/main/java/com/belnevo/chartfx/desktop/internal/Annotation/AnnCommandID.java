/*
 * Gives thirty-six annotation commands fixed numbers and wraps each in an Underlying object built
 * on the sfxnet Enum base, so a command can be held, compared, hashed and copied as a value.
 * Selector to LoadPicture run one apart from 25856 to 25888, FirstCommand shares 25856 with
 * Selector, and Reserved and LastCommand lie above that run. Underlying maps a number back to a
 * constant by searching values, ORs a member set into one number, and splits a number into members
 * by testing bits. Its int constants repeat every number as a compile-time constant.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.EnumSet;
import java.util.Iterator;

public enum AnnCommandID
{
	/**
	 * FirstCommand and Selector hold the same number, so a search by number, as in fromUnderlying,
	 * always yields FirstCommand because it is declared first.
	 */
	FirstCommand(	25856),
	Reserved(	26111),
	LastCommand(	26112),
	/**
	 * Underlying objects built from Selector and from FirstCommand hold equal numbers, so isEqual
	 * treats them as equal and getHashCode gives them the same hash.
	 */
	Selector(	25856),
	NewRectangle(	25857),
	NewCircle(	25858),
	NewArrow(	25859),
	NewArc(	25860),
	NewPicture(	25861),
	NewText(	25862),
	NewBalloon(	25863),
	NewPolygon(	25864),
	FillColor(	25865),
	BorderColor(	25866),
	Cut(	25867),
	Copy(	25868),
	Paste(	25869),
	BringToFront(	25870),
	SendToBack(	25871),
	Group(	25872),
	Ungroup(	25873),
	FlipVertical(	25874),
	FlipHorizontal(	25875),
	RotateRight(	25876),
	RotateLeft(	25877),
	Attach(	25878),
	Detach(	25879),
	AttachCenter(	25880),
	AttachElastic(	25881),
	Lock(	25882),
	Delete(	25883),
	Object(	25884),
	BorderWidth(	25885),
	BorderStyle(	25886),
	ChangeFont(	25887),
	LoadPicture(	25888);

	public final Underlying mUnderlyingValue;
	AnnCommandID(int value) {
		this.mUnderlyingValue = new Underlying(value);
	}

	public static class Underlying extends com.belnevo.sfxnet.System.Enum {
                 ////////////////////////////////////////////////////////////////////
                 // underlying interface
                 ////////////////////////////////////////////////////////////////////
                 public Underlying() { this(0); }
                 /**
                  * No range check. The no-argument constructor above yields 0, which matches no
                  * constant, so asEnum on such an object throws IllegalArgumentException.
                  */
                 public Underlying(int value) { mValue = value; }
                 public Underlying(AnnCommandID value)
                 {
                   // Takes the member's number through copyFrom instead of keeping the member's
                   // own object, which underlyingOf hands out.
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
                   return (Underlying) cloneObject();
                 }

                 public static Underlying fromValue(int value)
                 {
                   return(new Underlying(value));
                 }

                 public static Underlying underlyingOf(AnnCommandID value)
                 {
                   // Returns the constant's own object, whose mValue is public. Writing to it
                   // changes the number the constant reports everywhere, so duplicate it first.
                   return(value.mUnderlyingValue);
                 }

                 public static Underlying combine(EnumSet<AnnCommandID> members)
                 {
                   // ORs the numbers, and an empty set gives 0. NewRectangle and NewCircle give
                   // 25857 | 25858 = 25859, the number of NewArrow.
                   int bits = 0;
                   for(Iterator<AnnCommandID> itr = members.iterator(); itr.hasNext(); )
                   {
                     AnnCommandID member = itr.next();
                     bits |= member.mUnderlyingValue.mValue;
                   }
                   return(new Underlying(bits));
                 }

                 public static AnnCommandID fromUnderlying(Underlying member)
                 {
                   AnnCommandID[] members = AnnCommandID.values();
                   for(int i = 0; i < members.length; ++i)
                   {
                     // The first match in declaration order wins. With no match the loop ends and
                     // IllegalArgumentException is thrown.
                     if (members[i].mUnderlyingValue.mValue == member.mValue)
                       return(members[i]);
                   }
                   throw(new IllegalArgumentException());
                 }

                 // Collects the members whose bits are all contained in the value.
                 public static EnumSet<AnnCommandID> toEnumSet(Underlying value)
                 {
                   AnnCommandID[] members = AnnCommandID.values();
                   java.util.Arrays.sort(members);

                   EnumSet<AnnCommandID> result = EnumSet.noneOf(AnnCommandID.class);
                   int bits = value.mValue;
                   for(int i = 0; i < members.length; ++i)
                   {
                     AnnCommandID member = members[i];
                     // Each member whose bits all remain is added, and its number is removed from
                     // bits. Traced for 25857: FirstCommand (25856) fits and leaves 1. Reserved,
                     // LastCommand and Selector do not fit 1, and every later number is larger
                     // than 1, so the set holds FirstCommand alone.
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
                 public static final int FirstCommand = 25856;
                 public static final int Reserved = 26111;
                 public static final int LastCommand = 26112;
                 /**
                  * Equal to FirstCommand, so one switch cannot use both constants as case labels.
                  */
                 public static final int Selector = 25856;
                 public static final int NewRectangle = 25857;
                 public static final int NewCircle = 25858;
                 public static final int NewArrow = 25859;
                 public static final int NewArc = 25860;
                 public static final int NewPicture = 25861;
                 public static final int NewText = 25862;
                 public static final int NewBalloon = 25863;
                 public static final int NewPolygon = 25864;
                 public static final int FillColor = 25865;
                 public static final int BorderColor = 25866;
                 public static final int Cut = 25867;
                 public static final int Copy = 25868;
                 public static final int Paste = 25869;
                 public static final int BringToFront = 25870;
                 public static final int SendToBack = 25871;
                 public static final int Group = 25872;
                 public static final int Ungroup = 25873;
                 public static final int FlipVertical = 25874;
                 public static final int FlipHorizontal = 25875;
                 public static final int RotateRight = 25876;
                 public static final int RotateLeft = 25877;
                 public static final int Attach = 25878;
                 public static final int Detach = 25879;
                 public static final int AttachCenter = 25880;
                 public static final int AttachElastic = 25881;
                 public static final int Lock = 25882;
                 public static final int Delete = 25883;
                 public static final int Object = 25884;
                 public static final int BorderWidth = 25885;
                 public static final int BorderStyle = 25886;
                 public static final int ChangeFont = 25887;
                 public static final int LoadPicture = 25888;

                 protected boolean isEqual(
                   com.belnevo.sfxnet.System.Object value)
                 {
                   if (value == null)
                     return(false);
                   // Needs the exact Underlying class, so a subclass holding the same number is
                   // unequal.
                   if (!value.getClass().equals(Underlying.class))
                     return(false);
                   return(mValue == ((Underlying) value).mValue);
                 }

                 @Override
                 protected int getHashCode()
                 {
                   // Adding the class hash to the number keeps objects that isEqual accepts on one
                   // hash, including the Selector and FirstCommand pair.
                   return(Underlying.class.hashCode() + mValue);
                 }

                 /**
                  * Null throws NullPointerException. The overloads below cast first, so any other
                  * type throws ClassCastException.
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
                  // Base state is copied before the cast, which throws ClassCastException when
                  // from is not this Underlying.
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
                  return(new ChartFX_WinForms_Annotation());
                }
    }
}
