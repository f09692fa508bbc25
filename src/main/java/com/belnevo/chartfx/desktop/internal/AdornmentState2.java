/*
 * Holds the state for one adornment: the owning AdornmentBase, a Lock paired with that owner, and
 * an integer border type that getHashCode reads as an ImageBorderType. Instances start empty from
 * the constructor or createArray, and setOwner then attaches the owner and its lock.
 * copyFieldsFrom, assign and clone carry all three fields across, and the copy shares the source's
 * owner and lock references.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Adornments.ImageBorderType;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.Lock;

public final class AdornmentState2 extends EnumValue {
    public AdornmentBase owner = null;
    public Lock layoutState = null;
    public int borderType = 0;

    public AdornmentState2() {
        this.init();
    }

    /**
     * Each call replaces layoutState with a new Lock, so a lock read from this state before the
     * call is no longer the one it holds.
     */
    public void setOwner(AdornmentBase owner) {
        this.owner = owner;
        this.layoutState = new Lock();
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object source) {
        // The base class copies its own fields first, then the three fields here are overwritten
        // from the source.
        super.copyFieldsFrom((AdornmentState2)source);
        this.owner = ((AdornmentState2)source).owner;
        this.layoutState = ((AdornmentState2)source).layoutState;
        this.borderType = ((AdornmentState2)source).borderType;
        return this;
    }

    public final AdornmentState2 assign(AdornmentState2 other) {
        return (AdornmentState2)this.copyFieldsFrom(other);
    }

    public final AdornmentState2 cloneAdornment() {
        return (AdornmentState2)this.cloneObject();
    }

    public static AdornmentState2[] createArray(int count) {
        AdornmentState2[] states = new AdornmentState2[count];

        for(int i = 0; i < count; ++i) {
            states[i] = new AdornmentState2();
        }

        return states;
    }

    /**
     * owner and layoutState of this object are dereferenced without a null check, so setOwner must
     * have run on it before equalsDeep is called.
     */
    protected boolean equalsDeep(com.belnevo.sfxnet.System.Object other) {
        if(other == null) {
            return false;
        } else if(!(other instanceof AdornmentState2)) {
            return false;
        } else if(!this.owner.equals(((AdornmentState2)other).owner)) {
            return false;
        } else if(!this.layoutState.equals(((AdornmentState2)other).layoutState)) {
            return false;
        } else if(this.borderType != ((AdornmentState2)other).borderType) {
            return false;
        } else {
            return true;
        }
    }

    protected int getHashCode() {
        // The sum covers the same three fields that equalsDeep compares, so deep-equal states give
        // equal hashes. borderType is hashed as its ImageBorderType value, not as the raw int.
        // owner and layoutState must be non-null here as well.
        return 0 + this.owner.hashCode() + this.layoutState.hashCode() + ImageBorderType.Underlying.of(this.borderType).hashCode();
    }

    public void init() {
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Adornments();
    }

    /**
     * Routes through cloneAdornment, so clone returns the same result as cloneObject.
     */
    public EnumValue clone() {
        return this.cloneAdornment();
    }
}
