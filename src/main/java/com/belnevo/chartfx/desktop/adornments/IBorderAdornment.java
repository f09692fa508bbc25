/*
 * Declares the color accessors shared by border adornments. Its Resolver converts ImageBorder and
 * SimpleBorder wrappers to and from their internal objects by handing each one to that wrapper's
 * own Resolver.
 */
package com.belnevo.chartfx.desktop.adornments;

import java.awt.Color;

/**
 * Defines the interface for border adornments.
 */
public interface IBorderAdornment {
    /**
     * Gets the border color.
     * 
     * @return the border color.
     */
    Color getColor();

    /**
     * Sets the border color.
     * 
     * @param newValue the border color.
     */
    void setColor(Color newValue);

    public static class Resolver {
        /**
         * Unwraps by testing the public wrapper types, so an internal border object passed here
         * throws.
         */
        public static Object getNETObject(Object o) {
            if(o == null)
                return null;
            if(o instanceof ImageBorder)
                return ImageBorder.Resolver.getNETObject(o);
            if(o instanceof SimpleBorder)
                return SimpleBorder.Resolver.getNETObject(o);
            throw new IllegalArgumentException();
        }

        /**
         * Only the two internal border classes are recognised. Null yields null, and anything
         * else, such as a background adornment, throws IllegalArgumentException.
         */
        public static Object getAPIObject(Object o) {
            if(o == null)
                return null;
            if(o instanceof com.belnevo.chartfx.desktop.internal.Adornments.ImageBorder)
                return ImageBorder.Resolver.getAPIObject(o);
            if(o instanceof com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder)
                return SimpleBorder.Resolver.getAPIObject(o);
            throw new IllegalArgumentException();
        }
    }
}
