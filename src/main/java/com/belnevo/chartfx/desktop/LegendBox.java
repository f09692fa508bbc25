package com.belnevo.chartfx.desktop;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EnumSet;

/**
 * Public wrapper around the internal LegendBox. Every accessor casts internalBar to that internal
 * type. The cast holds because both constructors hand an internal LegendBox to the superclass.
 */
public final class LegendBox extends DockableBar implements Serializable {

    private static final long serialVersionUID = -6474653887085517310L;

    static {
        // Registers the pairing of this class with the internal LegendBox when the class is
        // initialized, before any instance is built.
        Resolver.init();
    }

    public LegendBox() {
        this(new com.belnevo.chartfx.desktop.internal.LegendBox());
    }

    /**
     * Set/Get the base color used by the <see cref="LegendBox"/> for drawing text.
     */
    public Color getTextColor() {
        return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).getColor());
    }
    public void setTextColor(Color value) {
        ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
    }

    /**
     * The font used for drawing of text by the <see cref="LegendBox"/>.
     */
    public Font getFont() {
        return com.belnevo.sfxnet.System.Drawing.Font.toAwtFont(((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).getFont());
    }
    public void setFont(Font value) {
        ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).setFont(com.belnevo.sfxnet.System.Drawing.Font.fromAwtFont(value));
    }

    /**
     * Set/Get the style features of the <see cref="LegendBox"/>.
     */
    public EnumSet<LegendBoxStyles> getStyle() {
        return LegendBoxStyles.getEnumSetValue(((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).getStyle());
    }

    /**
     * A null set is rejected here with IllegalArgumentException, before anything reaches the
     * internal bar.
     */
    public void setStyle(EnumSet<LegendBoxStyles> value) {
        if (value == null) {
            throw new IllegalArgumentException();
        }
        ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).setStyle(LegendBoxStyles.getUnderlyingValue(value));
    }

    /**
     * Set/get the layout of the <b>LegendBox</b> entries.
     */
    public ContentLayout getContentLayout() {
        return ContentLayout.getEnumValue(((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).getContentLayout());
    }
    /**
     * Same rule as setStyle: null is refused before conversion to the underlying value.
     */
    public void setContentLayout(ContentLayout value) {
        if (value == null) {
            throw new IllegalArgumentException();
        }
        ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).setContentLayout(ContentLayout.getUnderlyingValue(value));
    }

    public boolean isPlotAreaOnly() {
        return ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).isPlotAreaOnly();
    }
    public void setPlotAreaOnly(boolean value) {
        ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).setPlotAreaOnly(value);
    }

    /**
     * Set/Get the horizontal margin of the <see cref="LegendBox"/>.
     */
    public int getMarginX() {
        return ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).getMarginX();
    }
    public void setMarginX(int value) {
        ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).setMarginX(value);
    }

    /**
     * Set/Get the vertical margin of the <see cref="LegendBox"/>.
     */
    public int getMarginY() {
        return ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).getMarginY();
    }
    public void setMarginY(int value) {
        ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).setMarginY(value);
    }

    /**
     * Gets the <see cref="HighlightLegendAttributes"/> of the <see cref="LegendBox"/>.
     */
    public HighlightLegendAttributes getHighlight() {
        return (HighlightLegendAttributes)HighlightLegendAttributes.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).getHighlightAttributes());
    }

    /**
     * Gets the collection of custom entries of the <see cref="LegendBox"/>.
     */
    public CustomLegendItemCollection getCustomItems() {
        return (CustomLegendItemCollection)CustomLegendItemCollection.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).getCustomItems());
    }

    /**
     * Gets the <see cref="LegendItemAttributesCollection"/> of the <see cref="LegendBox"/>.
     * This property is read-only.
     */
    public LegendItemAttributesCollection getItemAttributes() {
        return (LegendItemAttributesCollection)LegendItemAttributesCollection.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).getItemAttributes());
    }

    /**
     * Gets the titles collection associated with this <see cref="LegendBox"/>.
     * The property represents an object of the <see cref="TitleCollection"/> type.
     */
    public TitleCollection getTitles() {
        return (TitleCollection)TitleCollection.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).getTitles());
    }

    public void setTitles(TitleCollection collection) {
        ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).setTitles((com.belnevo.chartfx.desktop.internal.TitleCollection)TitleCollection.Resolver.getNETObject(collection));
    }

    /**
     * Set/Get the line spacing of the legend.
     */
    public double getLineSpacing() {
        return ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).getLineSpacing();
    }

    public void setLineSpacing(double value) {
        ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).setLineSpacing(value);
    }

    /**
     * Returns a <b>String</b> that represents the <see cref="LegendBox"/>.
     */
    @Override
    public String toString() {
        return ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).toString();
    }

    /**
     * Drops a fixed size (auto size on) and requests a redraw; the internal bar measures its items.
     */
    public void sizeToFit() {
        internalBar.setAutoSize(true);
        ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).requestRedraw();
    }

    public LegendBox(com.belnevo.chartfx.desktop.internal.LegendBox internal) {
        super(internal);
    }

    /**
     * Equality is decided by the internal objects, so two wrappers around the same internal bar
     * are equal. Null and non-LegendBox arguments give false.
     */
    @Override public boolean equals(Object obj)
    {
        LegendBox ent = obj instanceof LegendBox ? (LegendBox)obj : null;
        if (ent == null) return false;
        return ((com.belnevo.chartfx.desktop.internal.LegendBox)internalBar).equals(ent.internalBar);
    }

    public static class Resolver {
        public static void init() {
            com.belnevo.sfxnet.internal.TypeRegistry.register(LegendBox.class, com.belnevo.chartfx.desktop.internal.LegendBox.class);
        }

        public static Object getNETObject(Object API) {
            if(API == null) return null;
            // Hands back the wrapped internal object itself, not a copy.
            if(API instanceof LegendBox) return ((LegendBox)API).internalBar;
            throw new IllegalArgumentException();
        }
        public static Object getAPIObject(Object NET) {
            if(NET == null) return null;
            // Builds a new wrapper on every call, so two results for the same internal object are
            // distinct instances. Compare them with equals, not ==.
            if(NET instanceof com.belnevo.chartfx.desktop.internal.LegendBox) return new LegendBox((com.belnevo.chartfx.desktop.internal.LegendBox)NET);
            throw new IllegalArgumentException();
        }
    }

    // Only a single marker byte is serialized
    private void writeObject(ObjectOutputStream out) throws IOException {
         // Writes exactly one byte, here 0. readObject has to consume exactly one byte to keep the
         // stream in step.
         out.write(0);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The marker byte is read and its value is not checked.
        in.readByte();
    }

}
