/*
 * Converts background adornments between the public wrapper classes and their internal
 * counterparts in both directions. Each method picks the matching wrapper's own Resolver by
 * runtime type. A null input comes back as null, and any other type throws
 * IllegalArgumentException.
 */
package com.belnevo.chartfx.desktop.adornments;

/**
 * Defines the interfaces for background adornments.
 */
public interface IBackgroundAdornment {

    public static class Resolver {
        public static Object getNETObject(Object o) {
            if(o == null)
                return null;
            if(o instanceof GradientBackground)
                return GradientBackground.Resolver.getNETObject(o);
            if(o instanceof ImageBackground)
                return ImageBackground.Resolver.getNETObject(o);
            if(o instanceof SolidBackground)
                return SolidBackground.Resolver.getNETObject(o);
            throw new IllegalArgumentException();
        }

        /**
         * The checks here test the internal classes, not the wrappers, so passing an already
         * wrapped GradientBackground, ImageBackground or SolidBackground throws instead of
         * returning it.
         */
        public static Object getAPIObject(Object o) {
            if(o == null)
                return null;
            if(o instanceof com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground)
                return GradientBackground.Resolver.getAPIObject(o);
            if(o instanceof com.belnevo.chartfx.desktop.internal.Adornments.ImageBackground)
                return ImageBackground.Resolver.getAPIObject(o);
            if(o instanceof com.belnevo.chartfx.desktop.internal.Adornments.SolidBackground)
                return SolidBackground.Resolver.getAPIObject(o);
            throw new IllegalArgumentException();
        }
    }
}
