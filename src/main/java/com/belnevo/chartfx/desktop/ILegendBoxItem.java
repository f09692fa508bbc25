/*
 * Converts objects in both directions between the public chart types and their internal
 * counterparts when a value is typed only as a legend box item. Each method returns null for null.
 * Otherwise it tests the argument against a fixed list of concrete types and hands it to that
 * type's own Resolver, so a new legend box item type needs a branch in both methods. An argument
 * that matches no branch raises IllegalArgumentException with no message.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.galleries.Surface;
import com.belnevo.chartfx.desktop.internal.ScrollableAxis;

public abstract interface ILegendBoxItem
{
  /**
   * Holds the two conversion methods and has no fields, so every call is routed again by type
   * alone.
   */
  public static class Resolver
  {
    /**
     * Maps a public object to its internal counterpart. Branches run top to bottom and the first
     * instanceof match wins: if one listed type extended another, the one listed earlier would get
     * the object, so reordering branches can change results.
     */
    public static Object getNETObject(Object pAPIObject)
    {
      if (pAPIObject == null) {
        return null;
      }

      if ((pAPIObject instanceof Axis)) {
        return Axis.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof AxisSection)) {
        return AxisSection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof AxisSectionCollection)) {
        return AxisSectionCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof ConditionalAttributes)) {
        return ConditionalAttributes.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof ConditionalAttributesCollection)) {
        return ConditionalAttributesCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof CustomGridLine)) {
        return CustomGridLine.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof CustomGridLineCollection)) {
        return CustomGridLineCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof CustomLegendItem)) {
        return CustomLegendItem.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof CustomLegendItemCollection)) {
        return CustomLegendItemCollection.Resolver.getNETObject(pAPIObject);
      }
      // Reached only by objects that implement ILegendBoxItemCollection without being any type
      // tested above. That interface's resolver still recognises PointAttributesAwareCollection,
      // SeriesAttributesCollection and Surface, and throws for anything else.
      if ((pAPIObject instanceof ILegendBoxItemCollection)) {
        return ILegendBoxItemCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof PointAttributesAwareCollection)) {
        return PointAttributesAwareCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof SeriesAttributes)) {
        return SeriesAttributes.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof SeriesAttributesCollection)) {
        return SeriesAttributesCollection.Resolver.getNETObject(pAPIObject);
      }
      if ((pAPIObject instanceof Surface)) {
        return Surface.Resolver.getNETObject(pAPIObject);
      }
      // Thrown for any non-null argument that matches no branch, including a legend box item
      // implementation that is not listed here.
      throw new IllegalArgumentException();
    }

    /**
     * The reverse of getNETObject. The internal classes are fully qualified because their simple
     * names clash with the public types of the same name in this package. The result is the public
     * object returned by the matching type's resolver.
     */
    public static Object getAPIObject(Object pNETObject) {
      if (pNETObject == null) {
        return null;
      }

      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.Axis)) {
        return Axis.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.AxisSection)) {
        return AxisSection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.AxisSectionCollection)) {
        return AxisSectionCollection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.ConditionalAttributes)) {
        return ConditionalAttributes.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection)) {
        return ConditionalAttributesCollection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.CustomGridLine)) {
        return CustomGridLine.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)) {
        return CustomGridLineCollection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.CustomLegendItem)) {
        return CustomLegendItem.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)) {
        return CustomLegendItemCollection.Resolver.getAPIObject(pNETObject);
      }
      // This is the only branch whose tested type does not share a simple name with the public
      // type it resolves to. Whatever matches ScrollableAxis is handed to ILegendBoxItemCollection's resolver.
      if ((pNETObject instanceof ScrollableAxis)) {
        return ILegendBoxItemCollection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.PointAttributesAwareCollection)) {
        return PointAttributesAwareCollection.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.SeriesAttributes)) {
        return SeriesAttributes.Resolver.getAPIObject(pNETObject);
      }
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)) {
        return SeriesAttributesCollection.Resolver.getAPIObject(pNETObject);
      }
      // The internal Surface lives under internal.Galleries, while the imported public Surface
      // comes from the galleries package.
      if ((pNETObject instanceof com.belnevo.chartfx.desktop.internal.Galleries.Surface)) {
        return Surface.Resolver.getAPIObject(pNETObject);
      }
      throw new IllegalArgumentException();
    }
  }
}
