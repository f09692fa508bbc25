/*
 * Holds four integer margins for an owning chart context, and toString reports "Auto" when all
 * four are zero. Each side setter stores its value and then calls owner.updateIndex with a code
 * specific to that side, while reset zeros all four and sends one separate code. The setters and
 * reset dereference owner, so it must be attached first, through the owner constructor, attach or
 * setOwnerObject; otherwise they throw NullPointerException. serialize changes the fields directly
 * without notifying the owner.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class Margins extends com.belnevo.sfxnet.System.Object implements Attachable, AttributesHolder, IDataBindable {
    /**
     * Stays null after the no-arg constructor until attach runs.
     */
    private ChartContext2 owner = null;
    private int left = 0;
    private int top = 0;
    private int right = 0;
    private int bottom = 0;

    public Margins() {
    }

    public Margins(ChartContext2 owner) {
        this.owner = owner;
    }

    public boolean isEmpty() {
        // Only exact zeros count as empty; any negative value makes the margins non-empty.
        return this.left == 0 && this.right == 0 && this.top == 0 && this.bottom == 0;
    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int value) {
        this.left = value;
        // Each side passes its own code to updateIndex, so the owner can tell which edge changed.
        this.owner.updateIndex(49);
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int value) {
        this.right = value;
        this.owner.updateIndex(52);
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int value) {
        this.top = value;
        this.owner.updateIndex(50);
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int value) {
        this.bottom = value;
        this.owner.updateIndex(56);
    }

    @Override
    public void serialize(boolean read, IPropertyNotifier notifier) {
        // Every side defaults to 0, and the field is reassigned from args.value after the notifier
        // has had the chance to replace it.
        IPropertyNotifier.IntPropertyArgs args = new IPropertyNotifier.IntPropertyArgs("Left", this.left, 0);
        notifier.notifyIntProperty(args);
        this.left = args.value;

        args = new IPropertyNotifier.IntPropertyArgs("Top", this.top, 0);
        notifier.notifyIntProperty(args);
        this.top = args.value;

        args = new IPropertyNotifier.IntPropertyArgs("Right", this.right, 0);
        notifier.notifyIntProperty(args);
        this.right = args.value;

        args = new IPropertyNotifier.IntPropertyArgs("Bottom", this.bottom, 0);
        notifier.notifyIntProperty(args);
        this.bottom = args.value;
    }

    @Override
    public String toString() {
        // Sides appear in the order left, top, right, bottom; for example, left 5 with the rest at
        // 0 gives "Left=5,Top=0,Right=0,Bottom=0".
        return (isEmpty() ? "Auto" : com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "Left={0},Top={1},Right={2},Bottom={3}", new com.belnevo.sfxnet.System.Object[] {Int32.box(this.left),Int32.box(this.top),Int32.box(this.right),Int32.box(this.bottom)}));
    }

    public void reset() {
        // Writes the fields directly instead of calling the setters, so the owner gets a single
        // updateIndex call instead of four.
        this.left = 0;
        this.top = 0;
        this.right = 0;
        this.bottom = 0;
        this.owner.updateIndex(63);
    }

    @Override
    public void attach(ChartContext2 owner) {
        this.owner = owner;
    }

    public boolean hasOwner() {
        return (this.owner != null);
    }

    public com.belnevo.sfxnet.System.Object getOwnerObject() {
        return (com.belnevo.sfxnet.System.Object) this.owner;
    }

    public void setOwnerObject(com.belnevo.sfxnet.System.Object value) {
        // A value that is not a ChartContext2 throws ClassCastException.
        attach((ChartContext2) value);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source) {
        super.assign((Margins) source);
        // The owner reference is shared, so both objects notify the same owner.
        this.owner = ((Margins) source).owner;
        this.left = ((Margins) source).left;
        this.top = ((Margins) source).top;
        this.right = ((Margins) source).right;
        this.bottom = ((Margins) source).bottom;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
