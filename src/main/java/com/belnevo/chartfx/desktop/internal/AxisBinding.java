/*
 * Ties a single Axis to a chart container role. Equality and hashing use the identity of that
 * axis, so two bindings to the same axis compare equal. evaluate ranks axis items against it,
 * assignAxis attaches it to an item, and createItem wraps it in a ChartItem.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.StateArgs;

public class AxisBinding extends Object implements ChartContainer {
    private Axis axis;


    public AxisBinding(Axis axis) {
        this.axis = null;
        this.axis = axis;
    }


    @Override
    public boolean isEqual(Object obj) {
        // Compares axes by reference, which matches identityHashCode in getHashCode; two bindings
        // with a null axis are equal.
        AxisBinding other = obj instanceof AxisBinding ? (AxisBinding) obj : null;
        if (other == null) {
            return false;
        } else {
            return this.axis == other.axis;
        }
    }

    @Override
    public int getHashCode() {
        return java.lang.System.identityHashCode(axis);
    }


    // Type 3 is an axis item: 1 for the same axis, 2 for one of the same orientation.
    public int evaluate(int type, Object obj) {
        if (type == 3) {
            AxisItem item = (AxisItem) obj;
            if (item.getAxis() == axis) {
                return 1;
            }
            if (item.getAxis().isVertical() == axis.isVertical()) {
                return 2;
            }
        }
        return 0;
    }


    /**
     * For type 3 it attaches this axis to the item and reports 2; any other type changes nothing
     * and reports 1.
     */
    public int assignAxis(int type, Object obj) {
        if (type == 3) {
            ((AxisItem) obj).setAxis(axis);
            return 2;
        }
        return 1;
    }


    /**
     * Always declines, whatever the arguments.
     */
    public boolean canHandle(boolean apply, StateArgs args) {
        return false;
    }


    public ChartItem createItem() {
        return new ChartItem(axis);
    }

    @Override
    public Object assignFrom(Object src) {
        super.assignFrom((AxisBinding) src);
        this.axis = ((AxisBinding) src).axis;
        return this;
    }


    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
