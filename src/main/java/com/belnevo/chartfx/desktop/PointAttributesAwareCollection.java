/*
 * Wraps an internal PointAttributesAwareCollection object in an abstract API class. The
 * constructor hands the internal object to LabelAwareCollection, and toString and equals forward
 * to it through internalCollection. Loading the class registers the API/internal pair with
 * TypeRegistry. Resolver converts between the two sides by dispatching to the resolver of a
 * concrete subclass, either ConditionalAttributesCollection or CustomLegendItemCollection. Java
 * serialization writes and reads a single marker byte only.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

/**
 * Represents a collection of items that holds elements that have the properties of LabelAttributes, Attributes, Enabled and LegendBoxItem.
 */	
public abstract class PointAttributesAwareCollection extends LabelAwareCollection implements ILegendBoxItem, ILegendBoxItemCollection, java.io.Serializable {

	static {
		// Registers this class with its internal counterpart through TypeRegistry.register when the class is first
		// loaded.
		Resolver.init();
	}

	public PointAttributesAwareCollection(com.belnevo.chartfx.desktop.internal.PointAttributesAwareCollection internalObj) {
	    super(internalObj);
	}

	public String toString() {
		return ((com.belnevo.chartfx.desktop.internal.PointAttributesAwareCollection)internalCollection).toString();
	}
	
	public boolean equals(Object obj)
	{
	    // Any object that is not a PointAttributesAwareCollection, including null, becomes null
	    // here and so gives false below.
	    PointAttributesAwareCollection realObj = obj instanceof PointAttributesAwareCollection ? (PointAttributesAwareCollection)obj : null;
	    if (realObj == null)
	        return false;
	    // Equality is decided by the wrapped internal objects, so two wrappers around equal
	    // internal collections are equal.
	    return ((com.belnevo.chartfx.desktop.internal.PointAttributesAwareCollection)internalCollection).equals(realObj.internalCollection);
	}

	public static class Resolver {
		public Resolver() {
		}

		public static void init() {
			TypeRegistry.register(PointAttributesAwareCollection.class, com.belnevo.chartfx.desktop.internal.PointAttributesAwareCollection.class);
		}

		/**
		 * Null maps to null. Any type other than the two known subclasses throws
		 * IllegalArgumentException, so a new subclass needs a branch here and in getAPIObject.
		 */
		public static Object getNETObject(Object apiObj) {
			if (apiObj == null)
			    return null;
			if (apiObj instanceof ConditionalAttributesCollection)
			    return ConditionalAttributesCollection.Resolver.getNETObject(apiObj);
			if (apiObj instanceof CustomLegendItemCollection)
			    return CustomLegendItemCollection.Resolver.getNETObject(apiObj);
			throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object netObj) {
			if (netObj == null)
			    return null;
			if (netObj instanceof com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection)
			    return ConditionalAttributesCollection.Resolver.getAPIObject(netObj);
			if (netObj instanceof com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)
			    return CustomLegendItemCollection.Resolver.getAPIObject(netObj);
			throw new IllegalArgumentException();
		}
	}
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
	    // Only the single byte 0 is written, and the wrapped collection is not stored.
	    out.write(0);
	}

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
	    // Consumes the marker byte written by writeObject.
	    in.readByte();
	}

	private static final long serialVersionUID = 520522050038908940L;

}
