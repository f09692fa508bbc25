/*
 * Produces an even run of colors from a start color toward an end color. The constructor stores
 * the start RGB and a per-channel increment. Each next returns the current color and then adds one
 * increment, and reset returns to the start. Alpha comes from the start color only and stays fixed
 * for every color produced. next has no bound of its own: callers decide how many colors to take,
 * normally the steps passed to the constructor.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.InvalidArgumentException;

public class GradientColorIterator extends com.belnevo.sfxnet.System.Object {

    /**
     * Kept as floats, so fractional increments accumulate without rounding until next converts
     * them.
     */
    private float startR = 0, startG = 0, startB = 0;
    private float currentR = 0, currentG = 0, currentB = 0;
    private float stepR = 0, stepG = 0, stepB = 0;
    private int alpha = 0;



    public GradientColorIterator(Color startColor, Color endColor, int steps) {
        // A steps value of zero or less is rejected with a localized message.
        if (steps <= 0) {
            throw new InvalidArgumentException(Chart.getLocalizedString("ErrSteps"));
        }

        alpha = startColor.getA();
        // The count includes both ends, so the divisor is one less. From R=0 to R=100 with steps
        // 3, stepR is 50 and next yields 0, 50, 100. With steps 1 the divisor is 0, so float
        // division makes the increments infinite or NaN; the first next still returns the start
        // color.
        steps--;

        short sr = startColor.getR();
        short sg = startColor.getG();
        short sb = startColor.getB();

        short er = endColor.getR();
        short eg = endColor.getG();
        short eb = endColor.getB();

        stepR = (float) (er - sr) / steps;
        stepG = (float) (eg - sg) / steps;
        stepB = (float) (eb - sb) / steps;

        startR = sr;
        startG = sg;
        startB = sb;

        // Sets the current channels to the start, so the first next returns the start color.
        reset();
    }

    public void reset() {
        currentR = startR;
        currentG = startG;
        currentB = startB;
    }

    public Color next() {
        // Channels are truncated to int. From R=0 to R=5 with steps 3 the step is 2.5, and next
        // yields 0, 2, 5.
        Color c = Color.fromArgb(alpha, (int) currentR, (int) currentG, (int) currentB).copy();

        currentR += stepR;
        currentG += stepG;
        currentB += stepB;

        return c;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom(source);
        startR = ((GradientColorIterator) source).startR;
        startG = ((GradientColorIterator) source).startG;
        startB = ((GradientColorIterator) source).startB;
        currentR = ((GradientColorIterator) source).currentR;
        currentG = ((GradientColorIterator) source).currentG;
        currentB = ((GradientColorIterator) source).currentB;
        stepR = ((GradientColorIterator) source).stepR;
        stepG = ((GradientColorIterator) source).stepG;
        stepB = ((GradientColorIterator) source).stepB;
        // Copies the start, the current position and the increments, so the copy resumes at the
        // same point.
        alpha = ((GradientColorIterator) source).alpha;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

}
