/*
 * Wraps an ArrowCap so its settings can be exchanged with an IPropertyNotifier under fixed
 * property names. serialize visits eight cap properties in a set order. For each one it hands the
 * notifier the current value and a default, then writes back whatever value the notifier leaves,
 * so one pass can both export and import settings. assign makes two wrappers share one cap rather
 * than building a new one.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.LineCap;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ArrowCap;
import com.belnevo.sfxnet.internal.LineJoinType;

public final class SerializableArrowCap extends com.belnevo.sfxnet.System.Object implements IDataBindable {
    /**
     * Stays null after the no-argument constructor until serialize, assign or the other
     * constructor sets it.
     */
    public ArrowCap cap = null;

    public SerializableArrowCap() {
    }

    public SerializableArrowCap(ArrowCap cap) {
        this.cap = cap;
    }

    // Reads or writes every cap property through the notifier, creating a default cap first if none is set.
    public void serialize(boolean reading, IPropertyNotifier notifier) {
        // The cap is built with 5.0, 5.0 and true, so every getter below has an object to read.
        if (this.cap == null) {
            this.cap = new ArrowCap(5.0F, 5.0F, true);
        }

        // Enum properties travel as ints: fromInt wraps the cap's value, resolveEnum gets it with
        // default 3, and toInt unwraps the result before it is stored back.
        this.cap.setBaseCap(LineCap.Underlying.toInt(notifier.resolveEnum("BaseCap", LineCap.Underlying.fromInt(this.cap.getBaseCap()), LineCap.Underlying.fromInt(3))));
        float baseInset = this.cap.getBaseInset();
        // Each float property follows the same round trip: name, current value and default go into
        // the args, the notifier may change them, and args.first is copied back into the cap.
        IPropertyNotifier.FloatPairPropertyArgs floatArgs = new IPropertyNotifier.FloatPairPropertyArgs("BaseInset", baseInset, 1.0F);
        notifier.notifyFloatPairProperty(floatArgs);
        baseInset = floatArgs.first;
        this.cap.setBaseInset(baseInset);
        boolean filled = this.cap.getFilled();
        IPropertyNotifier.BooleanPropertyArgs filledArgs = new IPropertyNotifier.BooleanPropertyArgs("Filled", filled, true);
        notifier.notifyBooleanProperty(filledArgs);
        // The boolean result comes back in the args' enabled field, not in a first field.
        filled = filledArgs.enabled;
        this.cap.setFilled(filled);
        float value = this.cap.getHeight();
        floatArgs = new IPropertyNotifier.FloatPairPropertyArgs("Height", value, 5.0F);
        notifier.notifyFloatPairProperty(floatArgs);
        value = floatArgs.first;
        this.cap.setHeight(value);
        value = this.cap.getWidth();
        floatArgs = new IPropertyNotifier.FloatPairPropertyArgs("Width", value, 5.0F);
        notifier.notifyFloatPairProperty(floatArgs);
        value = floatArgs.first;
        this.cap.setWidth(value);
        value = this.cap.getMiddleInset();
        floatArgs = new IPropertyNotifier.FloatPairPropertyArgs("MiddleInset", value, 0.0F);
        notifier.notifyFloatPairProperty(floatArgs);
        value = floatArgs.first;
        this.cap.setMiddleInset(value);
        // Same enum round trip as BaseCap, using LineJoinType and default 0.
        this.cap.setStrokeJoin(LineJoinType.Underlying.toInt(notifier.resolveEnum("StrokeJoin", LineJoinType.Underlying.fromInt(this.cap.getStrokeJoin()), LineJoinType.Underlying.fromInt(0))));
        value = this.cap.getWidthScale();
        floatArgs = new IPropertyNotifier.FloatPairPropertyArgs("WidthScale", value, 1.0F);
        notifier.notifyFloatPairProperty(floatArgs);
        value = floatArgs.first;
        this.cap.setWidthScale(value);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object other) {
        // Throws ClassCastException if other is not a SerializableArrowCap. Afterward both
        // wrappers hold the same ArrowCap reference, so a change made through one shows in the
        // other.
        super.assign((SerializableArrowCap)other);
        this.cap = ((SerializableArrowCap)other).cap;
        return this;
    }

    /**
     * Creates a new assembly object on every call.
     */
    public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Annotation();
    }
}
