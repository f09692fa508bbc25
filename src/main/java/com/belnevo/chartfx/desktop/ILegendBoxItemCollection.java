/*
 * Performs the same two-way conversion as the legend box item resolver, limited to the types that
 * act as legend box item collections: Axis, six collection types and Surface. Null passes through
 * as null, and an unmatched object raises IllegalArgumentException. The parent interface's
 * resolver sends here any object that implements this interface but matched none of its earlier
 * branches, so the two branch lists have to stay consistent.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.galleries.Surface;

public abstract interface ILegendBoxItemCollection extends ILegendBoxItem
{
  public static class Resolver
  {
    /**
     * Branches are checked in order and the first match decides. Axis is tested first, so an Axis
     * that also implements a listed collection type goes to Axis's resolver.
     */
    public static Object getNETObject(Object pAPIObject)
    {
      if (pAPIObject == null) {
        return null;
      }

      if ((pAPIObject instanceof Axis)) {
        return Axis.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof AxisSectionCollection)) {
        return AxisSectionCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof ConditionalAttributesCollection)) {
        return ConditionalAttributesCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof CustomGridLineCollection)) {
        return CustomGridLineCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof CustomLegendItemCollection)) {
        return CustomLegendItemCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof PointAttributesAwareCollection)) {
        return PointAttributesAwareCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof SeriesAttributesCollection)) {
        return SeriesAttributesCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof Surface)) {
        return Surface.Resolver.getNETObject(pAPIObject);
      }
      throw new IllegalArgumentException();
    }

    /**
     * Converts internal objects back, testing the classes by fully qualified name. Unlike
     * ILegendBoxItem.Resolver.getAPIObject it has no ScrollableAxis branch, so an internal object
     * of that type throws here unless it also matches one of the listed classes.
     */
    public static Object getAPIObject(Object pNETObject) {
      if (pNETObject == null) {
        return null;
      }

      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.Axis)) {
        return Axis.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.AxisSectionCollection)) {
        return AxisSectionCollection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection)) {
        return ConditionalAttributesCollection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)) {
        return CustomGridLineCollection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)) {
        return CustomLegendItemCollection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.PointAttributesAwareCollection)) {
        return PointAttributesAwareCollection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)) {
        return SeriesAttributesCollection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.Galleries.Surface)) {
        return Surface.Resolver.getAPIObject(pNETObject);
      }
      throw new IllegalArgumentException();
    }
  }
}
