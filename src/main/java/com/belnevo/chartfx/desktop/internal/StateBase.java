/*
 * Base state object holding an int flag word, two more int values, a culture and a TimerCallback,
 * with getters, setters and an assign that copies all five fields from another StateBase. The
 * culture is taken from CultureInfo.getCurrentCulture when the object is constructed. A static
 * helper maps numeric type codes to element types, and a block of named short constants is
 * provided for subclasses.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Decimal;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int16;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Int64;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.TimerCallback;

public class StateBase extends com.belnevo.sfxnet.System.Object {
    /**
     * The flag word is exposed unchanged through getFlags/setFlags; this class interprets none of
     * its bits.
     */
    protected int m_flags = 0;
    protected int fileContents = 0;
    protected int build = 0;
    protected CultureInfo culture = null;
    protected TimerCallback converter = null;
    /**
     * Named constants for subclasses; nothing in this class reads them.
     */
    protected static final long DEFAULT_LONG = 0L;
    protected static final short LEVEL_ONE = 1;
    protected static final short LEVEL_ZERO = 0;
    protected static final short KIND_ZERO = 0;
    protected static final short KIND_ONE = 1;
    protected static final short KIND_TWO = 2;
    protected static final short KIND_THREE = 3;
    protected static final short ORDER_ZERO = 0;
    protected static final short ORDER_ONE = 1;
    protected static final short ORDER_TWO = 2;
    protected static final short ORDER_THREE = 3;
    protected static final short ORDER_FOUR = 4;
    protected static final short ORDER_FIVE = 5;
    protected static final short STATE_ZERO = 0;
    protected static final short STATE_ONE = 1;
    protected static final short STATE_FOUR = 4;

    public StateBase() {
        super();
        // The culture is captured once here, so a later change to the current culture does not
        // reach an existing instance.
        this.culture = CultureInfo.getCurrentCulture();
    }

    public int getFlags() {
        return this.m_flags;
    }

    public void setFlags(int flags) {
        this.m_flags = flags;
    }

    public int getFileContents() {
        return this.fileContents;
    }

    public void setFileContents(int value) {
        this.fileContents = value;
    }

    public int getBuild() {
        return this.build;
    }

    public void setBuild(int offset) {
        this.build = offset;
    }

    public CultureInfo getCulture() {
        return this.culture;
    }

    public void setCulture(CultureInfo cult) {
    }

    public TimerCallback getConverter() {
        return this.converter;
    }

    public void setConverter(TimerCallback cnvrtr) {
        this.converter = cnvrtr;
    }

    /**
     * Accepts every name; the method is public and non-final, so subclasses may override it.
     */
    public boolean validate(String nm) {
        return true;
    }

    public void reset() {
    }

    /**
     * Maps numeric type codes to array item types (primitive where Java has one). Any unlisted code, including gaps such as 5, 8 or 10,
     * returns null.
     */
    protected static Type getTypeForCode(int code) {
        // For example, code 9 yields int and code 16 yields DateTime.
        switch (code) {
            case 3:
                return Type.typeOf(boolean.class);
            case 4:
                return Type.typeOf(char.class);
            case 6:
                return Type.typeOf(byte.class);
            case 7:
                return Type.typeOf(short.class);
            case 9:
                return Type.typeOf(int.class);
            case 11:
                return Type.typeOf(long.class);
            case 14:
                return Type.typeOf(double.class);
            case 15:
                return Type.typeOf(Decimal.class);
            case 16:
                return Type.typeOf(DateTime.class);
        }
        return null;
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object object) {
        // The argument must be a StateBase. Culture and converter are copied as references, so
        // both instances then share the same objects.
        super.assign((StateBase) object);
        this.m_flags = ((StateBase) object).m_flags;
        this.fileContents = ((StateBase) object).fileContents;
        this.build = ((StateBase) object).build;
        this.culture = ((StateBase) object).culture;
        this.converter = ((StateBase) object).converter;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
