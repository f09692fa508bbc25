/*
 * Converts gallery objects between two parallel class hierarchies: the public gallery types in the
 * galleries package and their counterparts under internal.Galleries. It also covers the map,
 * statistical and vector galleries, which are reached only through class-name strings.
 * getNETObject maps a public object to its internal one, and getAPIObject maps it back. Each first
 * tries the twelve imported kinds by instanceof and hands a match to that kind's own Resolver,
 * then asks DynamicResolver about each named optional class in a fixed order. Both return null for
 * null input, return the first non-null match, and throw IllegalArgumentException when nothing
 * matches.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.galleries.Area;
import com.belnevo.chartfx.desktop.galleries.Bar;
import com.belnevo.chartfx.desktop.galleries.Bubble;
import com.belnevo.chartfx.desktop.galleries.Curve;
import com.belnevo.chartfx.desktop.galleries.HighLow;
import com.belnevo.chartfx.desktop.galleries.Pareto;
import com.belnevo.chartfx.desktop.galleries.Pie;
import com.belnevo.chartfx.desktop.galleries.Pyramid;
import com.belnevo.chartfx.desktop.galleries.Radar;
import com.belnevo.chartfx.desktop.galleries.Scatter;
import com.belnevo.chartfx.desktop.galleries.Surface;

/**
 * The interface declares no methods of its own; its only member is the nested Resolver, the shared
 * place for a converter that covers every gallery kind listed here.
 */
public interface IGallery {

    /**
     * Resolver has only static methods and holds no fields, so each conversion depends only on its
     * argument and on the per-kind resolvers it calls.
     */
    public static class Resolver {

        /**
         * Returns the internal object for a public gallery object. The search order is the order
         * of the checks below: a match returns at once, so no later check runs.
         */
        public static Object getNETObject(Object API) {
            // Null maps to null before any instanceof test or dynamic lookup is made.
            if(API == null) return null;
            // Each statically known kind is handed to its own Resolver, which does the actual
            // unwrapping. For example, a Pie object fails the first seven tests (Area through
            // Pareto) and is returned from Pie.Resolver.getNETObject at the eighth.
            if(API instanceof Area) return Area.Resolver.getNETObject(API);
            if(API instanceof Bar) return Bar.Resolver.getNETObject(API);
            if(API instanceof Bubble) return Bubble.Resolver.getNETObject(API);
            if(API instanceof Curve) return Curve.Resolver.getNETObject(API);
            if(API instanceof HighLow) return HighLow.Resolver.getNETObject(API);
            // Line is not imported and is written with its full package path in both directions.
            if(API instanceof com.belnevo.chartfx.desktop.galleries.Line) return com.belnevo.chartfx.desktop.galleries.Line.Resolver.getNETObject(API);
            if(API instanceof Pareto) return Pareto.Resolver.getNETObject(API);
            if(API instanceof Pie) return Pie.Resolver.getNETObject(API);
            if(API instanceof Pyramid) return Pyramid.Resolver.getNETObject(API);
            if(API instanceof Radar) return Radar.Resolver.getNETObject(API);
            if(API instanceof Scatter) return Scatter.Resolver.getNETObject(API);
            // Surface is the last static kind, so anything that reaches the next step is non-null
            // and none of the twelve imported types.
            if(API instanceof Surface) return Surface.Resolver.getNETObject(API);

            // Galleries of the optional packages are resolved by class name
            Object res = null;
            // Each try/finally pair asks DynamicResolver about one optional class by name. res
            // carries the answer and starts as null, so a non-null answer from any block returns
            // from its finally.
            try {
                // Only the public class name is passed here, not its internal counterpart;
                // getAPIObject passes both.
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.maps.MapGallery", API);
            } finally {
                // If the lookup threw, res keeps its prior value. That value is null, because any
                // earlier non-null result has already returned. The finally therefore does not
                // return, the exception leaves the method, and later names are never tried.
                if(res != null) return res;
            }
            // The statistical galleries follow, BoxPlot through XChart, each tried the same way.
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.BoxPlot", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.FrequencyPolygon", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.Histogram", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.IntervalChart", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.IntervalChartWithNormal", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.NPChart", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.Ogive", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.PChart", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.ProportionChart", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.RChart", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.Regression", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.SpcChart", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.XChart", API);
            } finally {
                if(res != null) return res;
            }
            // The vector galleries come last, VectorArea through VectorTreeMap; a null result from
            // each one moves the search on to the next name.
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.vector.VectorArea", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.vector.VectorBar", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.vector.VectorBubble", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.vector.VectorCube", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.vector.VectorGantt", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.vector.VectorLine", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.vector.VectorPie", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.vector.VectorPyramid", API);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.vector.VectorRadar", API);
            } finally {
                if(res != null) return res;
            }
            // VectorTreeMap is the final name, so a null result here leaves only the exception
            // below.
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getNETObject("com.belnevo.chartfx.desktop.vector.VectorTreeMap", API);
            } finally {
                if(res != null) return res;
            }
            // Reached when the object is non-null, matched no static type, and every name lookup
            // gave null. The exception carries no message, so callers learn only the kind of
            // failure.
            throw new IllegalArgumentException();
        }
        /**
         * Reverse of getNETObject: turns an internal object into its public wrapper. It tests
         * against the internal.Galleries types and, for the optional kinds, against pairs of
         * public and internal class names.
         */
        public static Object getAPIObject(Object NET) {
            // As in the forward direction, null returns null without any lookup.
            if(NET == null) return null;
            // The instanceof tests use the internal types, while the conversion goes through the
            // public kind's Resolver. For example, an internal Galleries.Radar object fails nine
            // tests (Area through Pyramid) and is converted by Radar.Resolver.getAPIObject at the
            // tenth.
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.Area) return Area.Resolver.getAPIObject(NET);
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.Bar) return Bar.Resolver.getAPIObject(NET);
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.Bubble) return Bubble.Resolver.getAPIObject(NET);
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.Curve) return Curve.Resolver.getAPIObject(NET);
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.HighLow) return HighLow.Resolver.getAPIObject(NET);
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.Line) return com.belnevo.chartfx.desktop.galleries.Line.Resolver.getAPIObject(NET);
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.Pareto) return Pareto.Resolver.getAPIObject(NET);
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.Pie) return Pie.Resolver.getAPIObject(NET);
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.Pyramid) return Pyramid.Resolver.getAPIObject(NET);
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.Radar) return Radar.Resolver.getAPIObject(NET);
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.Scatter) return Scatter.Resolver.getAPIObject(NET);
            // These twelve tests mirror the forward list in the same order; a kind added to only
            // one of the two methods would convert in one direction only.
            if(NET instanceof com.belnevo.chartfx.desktop.internal.Galleries.Surface) return Surface.Resolver.getAPIObject(NET);

            // Galleries of the optional packages are resolved by class name
            Object res = null;
            // Each optional lookup here passes two names, the public class first and the internal
            // class second. The internal names sit under internal.Maps, internal.Statistical or
            // internal.Vector, so both strings must match their packages exactly.
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.maps.MapGallery", "com.belnevo.chartfx.desktop.internal.Maps.MapGallery", NET);
            } finally {
                // Same rule as in getNETObject: a non-null result returns from the finally, while
                // an exception thrown with res still null propagates out and ends the search.
                if(res != null) return res;
            }
            // The statistical pairs follow in the same order as in the forward method, BoxPlot
            // first.
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.BoxPlot", "com.belnevo.chartfx.desktop.internal.Statistical.BoxPlot", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.FrequencyPolygon", "com.belnevo.chartfx.desktop.internal.Statistical.FrequencyPolygon", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.Histogram", "com.belnevo.chartfx.desktop.internal.Statistical.Histogram", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.IntervalChart", "com.belnevo.chartfx.desktop.internal.Statistical.IntervalChart", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.IntervalChartWithNormal", "com.belnevo.chartfx.desktop.internal.Statistical.IntervalChartWithNormal", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.NPChart", "com.belnevo.chartfx.desktop.internal.Statistical.NPChart", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.Ogive", "com.belnevo.chartfx.desktop.internal.Statistical.Ogive", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.PChart", "com.belnevo.chartfx.desktop.internal.Statistical.PChart", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.ProportionChart", "com.belnevo.chartfx.desktop.internal.Statistical.ProportionChart", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.RChart", "com.belnevo.chartfx.desktop.internal.Statistical.RChart", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.Regression", "com.belnevo.chartfx.desktop.internal.Statistical.Regression", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.SpcChart", "com.belnevo.chartfx.desktop.internal.Statistical.SpcChart", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.XChart", "com.belnevo.chartfx.desktop.internal.Statistical.XChart", NET);
            } finally {
                if(res != null) return res;
            }
            // The vector pairs map names in the vector package to their counterparts in
            // internal.Vector.
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.vector.VectorArea", "com.belnevo.chartfx.desktop.internal.Vector.VectorArea", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.vector.VectorBar", "com.belnevo.chartfx.desktop.internal.Vector.VectorBar", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.vector.VectorBubble", "com.belnevo.chartfx.desktop.internal.Vector.VectorBubble", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.vector.VectorCube", "com.belnevo.chartfx.desktop.internal.Vector.VectorCube", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.vector.VectorGantt", "com.belnevo.chartfx.desktop.internal.Vector.VectorGantt", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.vector.VectorLine", "com.belnevo.chartfx.desktop.internal.Vector.VectorLine", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.vector.VectorPie", "com.belnevo.chartfx.desktop.internal.Vector.VectorPie", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.vector.VectorPyramid", "com.belnevo.chartfx.desktop.internal.Vector.VectorPyramid", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.vector.VectorRadar", "com.belnevo.chartfx.desktop.internal.Vector.VectorRadar", NET);
            } finally {
                if(res != null) return res;
            }
            try {
                res = com.belnevo.sfxnet.internal.DynamicResolver.getAPIObject("com.belnevo.chartfx.desktop.vector.VectorTreeMap", "com.belnevo.chartfx.desktop.internal.Vector.VectorTreeMap", NET);
            } finally {
                if(res != null) return res;
            }
            // Throws the same message-less IllegalArgumentException when no static type matched
            // and every named pair gave null.
            throw new IllegalArgumentException();
        }
    }
}
