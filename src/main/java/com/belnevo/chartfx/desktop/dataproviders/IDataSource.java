package com.belnevo.chartfx.desktop.dataproviders;

import com.belnevo.chartfx.desktop.internal.DelimitedTextSource;

/**
 * <p>
 * The IDataSource provides a simple interface for exchanging the data between
 * user application and Chart.FX control.</p>
 *
 * <p>
 * The following data sources are implemented:</p>
 *
 * <ul>
 * <li>TextProvider</li>
 * <li>CrosstabDataProvider</li>
 * <li>ListProvider</li>
 * <li>XmlDataProvider</li>
 * <li>JDBCDataProvider</li>
 * </ul>
 */
public interface IDataSource {

    /**
     * Maps between public wrappers and inner objects, dispatching to the resolver of each concrete
     * provider.
     */
    class Resolver {

        public static Object getNETObject(Object apiObj) {
            // Null passes through in both directions. An unrecognized type throws
            // IllegalArgumentException.
            if(apiObj == null)
                return null;

            if(apiObj instanceof TextProvider)
                return TextProvider.Resolver.getNETObject(apiObj);

            if(apiObj instanceof CrosstabDataProvider)
                return CrosstabDataProvider.Resolver.getNETObject(apiObj);

            if(apiObj instanceof ListProvider)
                return ListProvider.Resolver.getNETObject(apiObj);

            if(apiObj instanceof XmlDataProvider)
                return XmlDataProvider.Resolver.getNETObject(apiObj);

            if(apiObj instanceof JDBCDataProvider)
                return JDBCDataProvider.Resolver.getNETObject(apiObj);

            // Reached for any IDataSource implementation not listed above, including user-written
            // ones.
            throw new IllegalArgumentException();
        }

        public static Object getAPIObject(Object netObj) {
            if(netObj == null)
                return null;

            // Checks run against the inner classes, each of which maps back to exactly one wrapper
            // type.
            if(netObj instanceof DelimitedTextSource)
                return TextProvider.Resolver.getAPIObject(netObj);

            if(netObj instanceof com.belnevo.chartfx.desktop.internal.DataProviders.CrosstabDataProvider)
                return CrosstabDataProvider.Resolver.getAPIObject(netObj);

            if(netObj instanceof _ListProvider)
                return ListProvider.Resolver.getAPIObject(netObj);

            if(netObj instanceof _XMLDataProvider)
                return XmlDataProvider.Resolver.getAPIObject(netObj);

            if(netObj instanceof _JDBCDataProvider)
                return JDBCDataProvider.Resolver.getAPIObject(netObj);

            // The sample data a chart shows until it gets data of its own has no public provider.
            if(netObj instanceof com.belnevo.chartfx.desktop.internal.CrossTabSeries)
                return null;

            throw new IllegalArgumentException();
        }
    }

}
