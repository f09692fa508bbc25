/*
 * Converts axis limit values between doubles and the text shown for them. Converting to a string
 * yields "Auto" when the context's Axis reports auto scaling or the value equals plus or minus
 * 1.79769E308. Converting from a string maps an empty string or "Auto" back to positive
 * 1.79769E308. Every other case falls through to the base TypeConverter, so ordinary numbers keep
 * its formatting and parsing.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.System.ComponentModel.TypeConverter;
import com.belnevo.sfxnet.internal.TypeDescriptorContext;

public final class AutoValueConverter extends TypeConverter {
    @Override
    public com.belnevo.sfxnet.System.Object convertTo(TypeDescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value,
            Type destinationType) {
        if (destinationType == Type.typeOf(com.belnevo.sfxnet.System.String.class)) {
            boolean b = false;
            // A null context skips the auto-scale check, so only the two marker values turn into
            // "Auto". A non-null context whose instance is not an Axis makes the cast throw
            // ClassCastException.
            if (context != null) {
                b = ((Axis) context.getInstance()).isAutoScale();
            }

            // 1.79769E308 and its negative mark an automatic value
            if (b || com.belnevo.sfxnet.System.Double.unbox(value) == 1.79769E308
                    || com.belnevo.sfxnet.System.Double.unbox(value) == -1.79769E308) {
                return com.belnevo.sfxnet.System.String.fromString("Auto");
            }
        }
        return super.convertTo(context, culture, value, destinationType);
    }

    @Override
    public boolean canConvertTo(TypeDescriptorContext context, Type destinationType) {
        if (destinationType == Type.typeOf(com.belnevo.sfxnet.System.String.class)) {
            // String is accepted without looking at the context; other targets are left to the
            // base converter.
            return true;
        }

        return super.canConvertTo(context, destinationType);
    }

    @Override
    public com.belnevo.sfxnet.System.Object convertFrom(TypeDescriptorContext context, CultureInfo culture, com.belnevo.sfxnet.System.Object value) {
        String text = null;
        if (value instanceof com.belnevo.sfxnet.System.String) {
            text = com.belnevo.sfxnet.System.String.unbox(value);
        }

        if (text != null) {
            // An empty string maps to the same marker, so convertTo later shows it as "Auto"
            // again. Both negative and positive markers display as "Auto", but parsing always
            // gives the positive one; any other text, such as "12.5", goes to the base converter.
            if (com.belnevo.sfxnet.System.String.getLength(text) == 0 || com.belnevo.sfxnet.System.String.areEqual(text, "Auto")) {
                return com.belnevo.sfxnet.System.Double.box(1.79769E308);
            }
        }

        return super.convertFrom(context, culture, value);
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
