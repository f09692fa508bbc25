/*
 * Defines the annotation commands as a Java enum whose 36 constants carry the codes 0 to 35, each
 * wrapped in its own Underlying instance so the code can be handled as a framework enum value.
 * Underlying converts between the forms: fromValue and fromCommand go from an int or a constant to
 * a wrapper, toCommand and toCommandSet go back, and combine ORs a set of constants into one code.
 * Equality and hashing of wrappers depend only on the exact class and the stored int, so two
 * wrappers built separately from the same code compare equal.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Constants are declared in ascending code order, which toCommandSet depends on after sorting by
 * natural enum order.
 */
public enum AnnotateCommand
{

        /** 0 */
        Type_None(0),

        /** 1 */
        Type_Rect(1),

        /** 2 */
        Type_Circle(2),

        /** 3 */
        Type_Line(3),

        /** 4 */
        Type_Arc(4),

        /** 5 */
        Type_Picture(5),

        /** 6 */
        Type_Text(6),

        /** 7 */
        Type_Balloon(7),

        /** 8 */
        Type_Group(8),

        /** 9 */
        Type_Polygon(9),

        /** 10 */
        Object_BackColor(10),

        /** 11 */
        Object_BorderColor(11),

        /** 12 */
        Object_Cut(12),

        /** 13 */
        Object_Copy(13),

        /** 14 */
        Object_BringToFront(14),

        /** 15 */
        Object_SendToBack(15),

        /** 16 */
        Object_FlipHorizontal(16),

        /** 17 */
        Object_FlipVertical(17),

        /** 18 */
        Object_RotateRight(18),

        /** 19 */
        Object_RotateLeft(19),

        /** 20 */
        Object_Delete(20),

        /** 21 */
        Object_AttachNone(21),

        /** 22 */
        Object_AttachCenter(22),

        /** 23 */
        Object_AttachElastic(23),

        /** 24 */
        Object_Paste(24),

        /** 25 */
        Object_Group(25),

        /** 26 */
        Object_UnGroup(26),

        /** 27 */
        Object_Properties(27),

        /** 28 */
        Object_Menu(28),

        /** 29 */
        Object_Attach(29),

        /** 30 */
        Object_RotateFlip(30),

        /** 31 */
        Object_Lock(31),

        /** 32 */
        Object_AttachNone2(32),

        /** 33 */
        Object_AttachCenter2(33),

        /** 34 */
        Object_AttachElastic2(34),

        /** 35 */
        Object_Delete_All(35);

    /**
     * Mutable holder for one command code; mValue is public and not range-checked, so it may hold
     * a code with no matching constant.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
        public int mValue;

        /**
         * These int fields repeat the constants' codes; the lookups below read the codes from the
         * constants, not from these fields.
         */
        public static final int Type_None = 0;

        public static final int Type_Rect = 1;

        public static final int Type_Circle = 2;

        public static final int Type_Line = 3;

        public static final int Type_Arc = 4;

        public static final int Type_Picture = 5;

        public static final int Type_Text = 6;

        public static final int Type_Balloon = 7;

        public static final int Type_Group = 8;

        public static final int Type_Polygon = 9;

        public static final int Object_BackColor = 10;

        public static final int Object_BorderColor = 11;

        public static final int Object_Cut = 12;

        public static final int Object_Copy = 13;

        public static final int Object_BringToFront = 14;

        public static final int Object_SendToBack = 15;

        public static final int Object_FlipHorizontal = 16;

        public static final int Object_FlipVertical = 17;

        public static final int Object_RotateRight = 18;

        public static final int Object_RotateLeft = 19;

        public static final int Object_Delete = 20;

        public static final int Object_AttachNone = 21;

        public static final int Object_AttachCenter = 22;

        public static final int Object_AttachElastic = 23;

        public static final int Object_Paste = 24;

        public static final int Object_Group = 25;

        public static final int Object_UnGroup = 26;

        public static final int Object_Properties = 27;

        public static final int Object_Menu = 28;

        public static final int Object_Attach = 29;

        public static final int Object_RotateFlip = 30;

        public static final int Object_Lock = 31;

        public static final int Object_AttachNone2 = 32;

        public static final int Object_AttachCenter2 = 33;

        public static final int Object_AttachElastic2 = 34;

        public static final int Object_Delete_All = 35;

        /**
         * Defaults to code 0, the Type_None code.
         */
        public Underlying()
        {
            this(0);
        }

        public Underlying(int value)
        {
            mValue = value;
        }

        /**
         * Copies the constant's code through copyFrom into this new wrapper, so it is a separate
         * object from the one the constant holds.
         */
        public Underlying(AnnotateCommand e)
        {
            copyFrom(e.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object obj)
        {
            // Base class state is copied first; the cast throws ClassCastException when obj is not
            // an Underlying.
            super.assign(obj);
            mValue = ((Underlying)obj).mValue;
            return this;
        }

        public Underlying copyFrom(Underlying other)
        {
            return (Underlying)assign((com.belnevo.sfxnet.System.Object)other);
        }

        /**
         * The result comes from the base class's cloneObject, and the cast expects it to be an
         * Underlying.
         */
        public Underlying duplicate()
        {
            return (Underlying)cloneObject();
        }

        /**
         * No range check: fromValue(99) gives a wrapper that toCommand later rejects.
         */
        public static Underlying fromValue(int value)
        {
            Underlying enumValue = new Underlying(value);
            return enumValue;
        }

        public static int getValue(Underlying enumValue)
        {
            return enumValue.mValue;
        }

        /**
         * Both getters cast their argument, throwing ClassCastException for any other enum or
         * object type.
         */
        public static int getEnumValue(com.belnevo.sfxnet.System.Enum enumObj)
        {
            return getValue((Underlying)enumObj);
        }

        public static int getObjectValue(com.belnevo.sfxnet.System.Object obj)
        {
            return getValue((Underlying)obj);
        }

        public boolean isMultiValued()
        {
            return false;
        }

        /**
         * Returns the instance held by the constant itself, not a copy, unlike the
         * Underlying(AnnotateCommand) constructor.
         */
        public static Underlying fromCommand(AnnotateCommand e)
        {
            return e.mUnderlyingValue;
        }

        public static Underlying combine(EnumSet<AnnotateCommand> elements)
        {
            // Bitwise OR of the codes: an empty set gives 0, and {Type_Rect, Type_Circle} gives 1
            // | 2 = 3, the same code as Type_Line.
            int newValue = 0;
            for (AnnotateCommand element : elements)
                newValue |= element.mUnderlyingValue.mValue;
            return new Underlying(newValue);
        }

        public static AnnotateCommand toCommand(Underlying enumValue)
        {
            AnnotateCommand[] values=AnnotateCommand.values();
            // Linear scan returning the first constant with an equal code; the codes are distinct,
            // so at most one matches, and a code such as 36 ends in IllegalArgumentException.
            for (AnnotateCommand oldEnum : values)
            {
                if (oldEnum.mUnderlyingValue.mValue==enumValue.mValue)
                    return oldEnum;
            }

            throw new IllegalArgumentException();
        }

        public static EnumSet<AnnotateCommand> toCommandSet(Underlying enumValue)
        {
            final AnnotateCommand[] enumValues = AnnotateCommand.values();
            // Sorting by natural enum order puts the codes in ascending order, because declaration
            // order and code order agree.
            Arrays.sort(enumValues);

            EnumSet<AnnotateCommand> set = EnumSet.noneOf(AnnotateCommand.class);
            int value = enumValue.mValue;
            for (AnnotateCommand e : enumValues)
            {
                // Tests against the remaining value, which shrinks as matches are subtracted.
                // Trace for 3: Type_None (0) matches, Type_Rect (1) matches and leaves 2,
                // Type_Circle (2) matches and leaves 0, then every later code fails, giving
                // {Type_None, Type_Rect, Type_Circle}.
                if ((e.mUnderlyingValue.mValue & value) == e.mUnderlyingValue.mValue)
                {
                    value -= e.mUnderlyingValue.mValue;
                    set.add(e);
                }
            }

            return set;
        }

        /**
         * Throws IllegalArgumentException when mValue matches no constant.
         */
        public Enum<?> toEnum()
        {
            return toCommand(this);
        }

        public EnumSet<?> toEnumSet()
        {
            return toCommandSet(this);
        }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
        {
            if(obj == null)return false;
            // Requires an exact class match, so a subclass of Underlying with the same code is not
            // equal.
            if(!((Object) obj).getClass().equals(Underlying.class))return false;
            return mValue == ((Underlying) obj).mValue;
        }

        protected int getHashCode()
        {
            // Equal objects share mValue, so this stays consistent with isEqual.
            return Underlying.class.hashCode() + mValue;
        }

        /**
         * Returns a new assembly object on each call.
         */
        public static Assembly GetAssembly() {
            return new ChartFX_WinForms_Annotation();
        }

    /**
     * Both clone methods return a fresh copy made by duplicate.
     */
    public com.belnevo.sfxnet.System.Enum cloneEnum() {
        return this.duplicate();
    }

    public EnumValue cloneValue() {
        return this.duplicate();
    }
    }

    /**
     * Each constant owns one wrapper, created in its constructor; fromCommand hands out this same
     * instance.
     */
    public final Underlying mUnderlyingValue;

    AnnotateCommand(int value)
    {
        mUnderlyingValue = new Underlying(value);
    }
}
