/*
 * Wraps an internal text-annotation object and exposes its text, font, text color, alignments,
 * orientation, word-wrap, clip and active flags as public properties. Each accessor casts the
 * internalObject inherited from AnnotationObject to the internal text class and delegates to it.
 * Along the way it converts AWT Font and Color values and StringAlignment constants to and from
 * their internal forms. The nested Resolver maps public and internal objects in both directions,
 * and the static block registers that pair with TypeMap when the class is first initialised.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.StringAlignment;
import com.belnevo.sfxnet.internal.TypeMap;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AnnotationText extends AnnotationObject implements Serializable {
    private static final long serialVersionUID = 1309648046789573340L;

    public static class Resolver {
        public static void init() {
            TypeMap.register(AnnotationText.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText.class);
        }

        /**
         * Returns the wrapped internal object itself, and null for null. The balloon test runs
         * first so that balloon instances are passed to AnnotationBalloon's own resolver instead
         * of the generic text branch below. Any other type throws IllegalArgumentException.
         */
        public static Object getNETObject(Object apiObject) {
            if (apiObject == null) {
                return null;
            }
            if (apiObject instanceof AnnotationBalloon) {
                return AnnotationBalloon.Resolver.getNETObject(apiObject);
            }
            if (apiObject instanceof AnnotationText) {
                return ((AnnotationText) apiObject).internalObject;
            }
            throw new IllegalArgumentException();
        }

        /**
         * Builds a new wrapper on every call, so two calls for the same internal object give
         * distinct instances. Compare them with equals rather than ==. Balloons are again sent to
         * their own resolver first, and unknown types throw IllegalArgumentException.
         */
        public static Object getAPIObject(Object netObject) {
            if (netObject == null) {
                return null;
            }
            if (netObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon) {
                return AnnotationBalloon.Resolver.getAPIObject(netObject);
            }
            if (netObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) {
                return new AnnotationText((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) netObject);
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * Creates a fresh internal text annotation and passes it to the wrapping constructor, so every
     * public instance always has an internal object behind it.
     */
    public AnnotationText() {
        this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText());
    }

    public AnnotationText(String text) {
        this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText(text));
    }

    public String getText() {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).getText();
    }

    public void setText(String value) {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).setText(value);
    }

    public Font getFont() {
        // The internal font is converted to an AWT Font on each read, so changing the returned
        // Font does not affect the annotation until it is passed back through setFont.
        return com.belnevo.sfxnet.System.Drawing.Font.toAwtFont(((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).getFont());
    }

    public void setFont(Font value) {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).setFont(com.belnevo.sfxnet.System.Drawing.Font.fromAwtFont(value));
    }

    public Color getTextColor() {
        return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).getTextColor());
    }

    public void setTextColor(Color value) {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).setTextColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
    }

    public StringAlignment getAlign() {
        // The internal alignment value is mapped back to the public enum by getEnumValue on each
        // call.
        return StringAlignment.getEnumValue(((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).getAlign());
    }

    public void setAlign(StringAlignment value) {
        // Null is rejected up front with IllegalArgumentException, before the internal object is
        // touched, because getUnderlyingValue needs an enum constant to map.
        if (value == null) {
            throw new IllegalArgumentException();
        }
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).setAlign(StringAlignment.getUnderlyingValue(value));
    }

    public StringAlignment getLineAlignment() {
        return StringAlignment.getEnumValue(((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).getLineAlignment());
    }

    public void setLineAlignment(StringAlignment value) {
        if (value == null) {
            throw new IllegalArgumentException();
        }
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).setLineAlignment(StringAlignment.getUnderlyingValue(value));
    }

    public int getOrientation() {
        // Orientation is passed through as a raw int, with no range check or conversion at this
        // level.
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).getOrientation();
    }

    public void setOrientation(int value) {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).setOrientation(value);
    }

    public boolean isWordWrap() {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).isWordWrap();
    }

    public void setWordWrap(boolean value) {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).setWordWrap(value);
    }

    public boolean isClip() {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).isClip();
    }

    public void setClip(boolean value) {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).setClip(value);
    }

    public boolean isActive() {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).isActive();
    }

    public void setActive(boolean value) {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).setActive(value);
    }

    /**
     * Sizing to fit is done entirely by the internal refreshText call, which is triggered here.
     */
    public void sizeToFit() {
        ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).refreshText();
    }

    /**
     * Wrapping constructor used by Resolver.getAPIObject; the superclass constructor stores the
     * given object as internalObject.
     */
    public AnnotationText(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText netObject) {
        super(netObject);
    }

    @Override
    public String toString() {
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Null and non-AnnotationText arguments give false. Otherwise the comparison is left to
        // the internal object's isEqualTo, which receives the other wrapper's internal object.
        AnnotationText annotationText = obj instanceof AnnotationText ? (AnnotationText) obj : null;
        if (annotationText == null) {
            return false;
        }
        return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationText) this.internalObject).isEqualTo(annotationText.internalObject);
    }

    static {
        // Runs once when the class is loaded, so the public-to-internal mapping is in TypeMap
        // before any conversion that looks it up.
        Resolver.init();
    }

    /**
     * Writes the format-version byte 0, which readObject reads back as its first byte.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // serialization format version
        out.write(0);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        int version = in.readByte();
    }
}
