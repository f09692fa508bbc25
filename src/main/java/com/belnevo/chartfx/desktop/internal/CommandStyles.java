/*
 * Names the style bits that a command can carry and wraps each value in a mutable Underlying for
 * the sfxnet Enum layer. Each constant is a single power of two except None (0) and GroupHead (6).
 * isFlags reports true: combine ORs a set of styles into one int, and toSet walks the constants in
 * declaration order to split an int back into styles. The conversions and copying mirror
 * CommandId's Underlying.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Copyable;

import java.util.Arrays;
import java.util.EnumSet;

public enum CommandStyles {
    None(0),
    TwoState(1),
    Group(2),
    Head(4),
    /**
     * GroupHead is Group 2 | Head 4. Both are declared earlier, so toSet on 6 returns {None,
     * Group, Head} and never includes GroupHead, while toEnum on 6 returns GroupHead.
     */
    GroupHead(6),
    Selector(8),
    PreferImage(16),
    OwnerDraw(32),
    ChildImage(64),
    VirtualList(128),
    SmartList(256),
    ShowTextOnly(512),
    SelectorChild(1024),
    Transposed(2048);

    /**
     * Its static final int fields repeat the style values, so they can be ORed as compile-time
     * constants.
     */
    public static class Underlying extends com.belnevo.sfxnet.System.Enum {
        public static final int None = 0;
        public static final int TwoState = 1;
        public static final int Group = 2;
        public static final int Head = 4;
        public static final int GroupHead = 6;
        public static final int Selector = 8;
        public static final int PreferImage = 16;
        public static final int OwnerDraw = 32;
        public static final int ChildImage = 64;
        public static final int VirtualList = 128;
        public static final int SmartList = 256;
        public static final int ShowTextOnly = 512;
        public static final int SelectorChild = 1024;
        public static final int Transposed = 2048;
        public int mValue;

        public Underlying() {
            this(None);
        }

        public Underlying(int value) {
            mValue = value;
        }

        public Underlying(CommandStyles value) {
            // mValue starts at Java's default 0, then assign copies the constant's value, giving
            // an object separate from the constant's own.
            assign(value.mUnderlyingValue);
        }

        @Override
        public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
            super.copyFrom(obj);
            mValue = ((Underlying)obj).mValue;
            return this;
        }

        public Underlying assign(Underlying obj) {
            return (Underlying)copyFrom(obj);
        }

        public Underlying copy() {
            return (Underlying)(cloneObject());
        }

        public static Underlying fromValue(int value) {
            return new Underlying((CommandStyles.Underlying.None + value));
        }

        public static int getValue(Underlying enumValue) {
            return enumValue.mValue - CommandStyles.Underlying.None;
        }

        public static int getValue(com.belnevo.sfxnet.System.Enum enumValue) {
            return getValue((Underlying)enumValue);
        }

        public static int getValue(com.belnevo.sfxnet.System.Object enumValue) {
            return getValue((Underlying)enumValue);
        }

        /**
         * Marks the values as bit flags, matching how combine and toSet treat them.
         */
        public boolean isFlags() {
            return true;
        }

        public static Underlying getUnderlying(CommandStyles value) {
            return value.mUnderlyingValue;
        }

        public static Underlying combine(EnumSet<CommandStyles> setValues) {
            // For example {TwoState, Selector} gives 1 | 8 = 9. No constant has 9, so toEnum on
            // the result throws and toSet must be used to read it back.
            int result = 0;
            for (CommandStyles value : setValues) {
                result |= value.mUnderlyingValue.mValue;
            }
            Underlying underlying = new Underlying();
            underlying.mValue = result;
            return underlying;
        }

        public static CommandStyles toEnum(Underlying enumValue) {
            for (CommandStyles value : CommandStyles.values()) {
                // Matches only a whole value; a combined value such as 9 falls through to the
                // exception below.
                if (value.mUnderlyingValue.mValue - CommandStyles.Underlying.None == CommandStyles.Underlying.getValue(enumValue)) {
                    return value;
                }
            }
            throw new IllegalArgumentException();
        }

        // Collects every constant whose bits are still contained in the remaining value.
        public static EnumSet<CommandStyles> toSet(Underlying enumValue) {
            CommandStyles[] values = CommandStyles.values();
            Arrays.sort(values);
            EnumSet<CommandStyles> result = EnumSet.noneOf(CommandStyles.class);
            int temp = CommandStyles.Underlying.getValue(enumValue);
            for (CommandStyles value : values) {
                // Trace for 9: None fits and leaves 9; TwoState 1 fits and leaves 8; Group, Head
                // and GroupHead fail; Selector 8 fits and leaves 0; nothing later fits. The result
                // is {None, TwoState, Selector}. Bits that no constant covers, such as 4096, are
                // dropped without error.
                if ((value.mUnderlyingValue.mValue & temp) == value.mUnderlyingValue.mValue) {
                    temp -= value.mUnderlyingValue.mValue;
                    result.add(value);
                }
            }
            return result;
        }

        public Enum<?> asEnum() {
            return toEnum(this);
        }

        public EnumSet<?> asSet() {
            return (EnumSet<CommandStyles>)(toSet(this));
        }

        protected boolean isEqual(com.belnevo.sfxnet.System.Object obj) {
            if (obj == null) {
                return false;
            }
            if (!(obj.getClass().equals(Underlying.class))) {
                return false;
            }
            // Null or any class other than exactly Underlying is unequal; otherwise only the
            // stored values are compared.
            return mValue == ((Underlying)obj).mValue;
        }

        protected int getHashCode() {
            return Underlying.class.hashCode() + mValue;
        }

        public static Assembly GetAssembly() {
            return new ChartFX_WinForms();
        }

        public com.belnevo.sfxnet.System.Enum copyEnum() {
            return copy();
        }

        public Copyable copyValue() {
            return copy();
        }
    }

    public final CommandStyles.Underlying mUnderlyingValue;

    /**
     * Each constant owns a distinct Underlying built from its int value.
     */
    private CommandStyles(int value) {
        mUnderlyingValue = new CommandStyles.Underlying(value);
    }
}
