/*
 * Describes one value of a Range. Owner, index and ticks are fixed at construction; the active,
 * selected and three name fields can be changed later. New descriptors start active with empty
 * names.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class ValueDescriptor extends com.belnevo.sfxnet.System.Object {

    private boolean active = false;
    private boolean selected = false;
    private String displayName = null;
    private String sortName = null;
    private String altName = null;
    private int index = 0;
    private Range owner = null;
    private long ticks = 0L;

    public Range getOwner() {
        return this.owner;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSortName() {
        return this.sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getAltName() {
        return this.altName;
    }

    public void setAltName(String altName) {
        this.altName = altName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getTicks() {
        return this.ticks;
    }

    public ValueDescriptor(Range owner, int index, boolean selected, long ticks) {
        super();
        this.active = true;
        this.ticks = ticks;
        this.selected = selected;
        this.displayName = com.belnevo.sfxnet.System.String.Empty;
        // sortName takes displayName's value only here; a later setDisplayName does not change it.
        this.sortName = this.displayName;
        this.altName = com.belnevo.sfxnet.System.String.Empty;
        this.index = index;
        this.owner = owner;
    }

    public ValueDescriptor(Range owner, int index, boolean selected) {
        // ticks is 0 when not given.
        this(owner, index, selected, 0L);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other) {
        // owner is shared by reference with other, while the strings and primitives are copied as
        // values.
        super.copyFrom((ValueDescriptor)other);
        this.active = ((ValueDescriptor)other).active;
        this.selected = ((ValueDescriptor)other).selected;
        this.displayName = ((ValueDescriptor)other).displayName;
        this.sortName = ((ValueDescriptor)other).sortName;
        this.altName = ((ValueDescriptor)other).altName;
        this.index = ((ValueDescriptor)other).index;
        this.owner = ((ValueDescriptor)other).owner;
        this.ticks = ((ValueDescriptor)other).ticks;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

}
