/*
 * Value-type holder for an optional CultureInfo, where null means no culture of its own.
 * resolveCulture falls back to the view's culture and then to the current culture.
 * applyCultureName passes the culture name through a property notifier and, unless saving, sets
 * the culture from the returned text. Equality and hashing depend only on the held culture.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ValueTypeBase;

public final class CultureHolder extends ValueTypeBase {

    private CultureInfo culture = null;

    public boolean isDefault() {
        return this.culture == null;
    }

    public void init() {
    }

    public CultureHolder() {
        super();
        this.init();
    }

    public CultureInfo resolveCulture(ChartContext2 view) {
        if(this.culture != null) {
            return this.culture;
        }
        // Example: no held culture and a null view give CultureInfo.getCurrentCulture().
        return view != null ? view.getCulture() : CultureInfo.getCurrentCulture();
    }

    public void setCulture(CultureInfo culture) {
        this.culture = culture;
    }

    /**
     * The notifier gets the incoming name and the current name (null when unset) and may change
     * property.text. When saving, the holder is left as it was. When loading, null text clears the
     * culture and any other text is parsed as a language tag. serializer must not be null.
     */
    public void applyCultureName(String name, boolean saving, IPropertyNotifier serializer) {
        String currentName = this.culture != null ? this.culture.getName() : null;
        IPropertyNotifier.StringPropertyArgs property = new IPropertyNotifier.StringPropertyArgs(name, currentName);
        serializer.notifyStringProperty(property);
        String cultureName = property.text;
        if(!saving) {
            if(cultureName != null) {
                this.culture = CultureInfo.fromLocale(java.util.Locale.forLanguageTag(cultureName));
            } else {
                this.culture = null;
            }
        }
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other) {
        super.copyFrom((CultureHolder)other);
        this.culture = ((CultureHolder)other).culture;
        return this;
    }

    public CultureHolder assign(CultureHolder other) {
        // Copies the culture reference, so both holders share the same CultureInfo.
        return (CultureHolder)copyFrom((com.belnevo.sfxnet.System.Object)other);
    }

    public CultureHolder copy() {
        return (CultureHolder)cloneObject();
    }

    /**
     * Each slot gets its own new holder; a length of 0 gives an empty array and a negative length
     * throws NegativeArraySizeException.
     */
    public static CultureHolder[] createArray(int length) {
        CultureHolder holders[] = new CultureHolder[length];
        int i = 0;
        while(i < length) {
            holders[i] = new CultureHolder();
            i += 1;
        }
        return holders;
    }

    protected boolean isEqual(com.belnevo.sfxnet.System.Object other) {
        if(other == null) {
            return false;
        }
        if(!(other instanceof CultureHolder)) {
            return false;
        }
        CultureInfo otherCulture = ((CultureHolder)other).culture;
        // Two unset holders are equal; an unset holder never equals a set one.
        if(this.culture == null ? otherCulture != null : !this.culture.equals(otherCulture)) {
            return false;
        };
        return true;
    }

    protected int getHashCode() {
        int hash = 0;
        hash += this.culture != null ? this.culture.hashCode() : 0;
        return hash;
    }

    public ValueTypeBase copyValue() {
        return copy();
    }

}
