/*
 * Wraps an internal label-aware collection and forwards removal, clearing, text, equality and
 * hashing to it. The nested Resolver maps between wrapper objects and internal objects by testing
 * each known collection subclass in turn and delegating to that subclass's own Resolver. Its init
 * registers the wrapper and internal type pairing with TypeRegistry from the class's static
 * initializer. Serialization writes a one-byte version and then hands the internal collection to
 * cfx70desktopSerializer with the Collection option; readObject reads that byte back and rebuilds
 * the field the same way, so the two methods must stay in step.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EnumSet;

/**
 * Base for the label-aware collections.
 * This class cannot be instantiated.
 */
public abstract class LabelAwareCollection implements Serializable
{
    static { Resolver.init(); }	

	/**
	 * Subclasses pass in the internal object they wrap, and every forwarding method below
	 * dereferences it, so a null argument makes those methods throw NullPointerException.
	 */
	public LabelAwareCollection(com.belnevo.chartfx.desktop.internal.LabelAwareCollection collection)
	{
		this.internalCollection = collection;
	}

	protected com.belnevo.chartfx.desktop.internal.LabelAwareCollection internalCollection = null;

	public void removeAt(int rowIndex)
	{
		this.internalCollection.removeAt(rowIndex);
	}
	
	/**
	 * Removes all items from the collection.
	 */
	public void clear()
	{
		this.internalCollection.Clear();
	}
    
    /**
     * Gets the string value describing this object, usually used in UI.
     * @category Utility
     */
	public String toString()
	{
		return this.internalCollection.toString();
	}
    
    /**
     * Compares the underlying internal collections.
     */
	public boolean equals(Object obj)
	{
		// Null and any object that is not a LabelAwareCollection yield false. Otherwise the
		// wrapped internal collections alone decide, so two wrappers around equal internal objects
		// compare equal.
		LabelAwareCollection another = (obj instanceof LabelAwareCollection) ? (LabelAwareCollection)obj : null;
		if (another == null)
			return false;
		else
			return this.internalCollection.equals(another.internalCollection);
	}

	@Override
	public int hashCode()
	{
		// Delegates to the same internal object that equals compares, so equal wrappers keep equal
		// hash codes.
		return internalCollection.hashCode();
	}

	public static class Resolver
	{
	    public static void init()
	    {
	        TypeRegistry.register(LabelAwareCollection.class, com.belnevo.chartfx.desktop.internal.LabelAwareCollection.class);
	    }
		/**
		 * Tests the seven known wrapper types in the order shown and returns what that type's
		 * Resolver yields. Null maps to null, and any other type throws IllegalArgumentException,
		 * so a new collection subclass has to be added here before it can be resolved.
		 */
		public static Object getNETObject(Object apiObject)
		{
			if (apiObject == null)
				return null;

			if (apiObject instanceof AxisSectionCollection)
				return AxisSectionCollection.Resolver.getNETObject(apiObject);
			if (apiObject instanceof ConditionalAttributesCollection)
				return ConditionalAttributesCollection.Resolver.getNETObject(apiObject);
			if (apiObject instanceof CustomGridLineCollection)
				return CustomGridLineCollection.Resolver.getNETObject(apiObject);
			if (apiObject instanceof CustomLegendItemCollection)
				return CustomLegendItemCollection.Resolver.getNETObject(apiObject);
			if (apiObject instanceof LabelCollection)
				return LabelCollection.Resolver.getNETObject(apiObject);
			if (apiObject instanceof PointAttributesAwareCollection)
				return PointAttributesAwareCollection.Resolver.getNETObject(apiObject);
			if (apiObject instanceof SeriesAttributesCollection)
				return SeriesAttributesCollection.Resolver.getNETObject(apiObject);
			throw new IllegalArgumentException();
		}

		/**
		 * Mirrors getNETObject for internal objects: each internal collection type goes to the
		 * matching wrapper Resolver, which builds the wrapper, and an unknown type throws
		 * IllegalArgumentException.
		 */
		public static Object getAPIObject(Object netObject)
		{
			if (netObject == null)
				return null;

			if (netObject instanceof com.belnevo.chartfx.desktop.internal.AxisSectionCollection)
				return AxisSectionCollection.Resolver.getAPIObject(netObject);
			if (netObject instanceof com.belnevo.chartfx.desktop.internal.ConditionalAttributesCollection)
				return ConditionalAttributesCollection.Resolver.getAPIObject(netObject);
			if (netObject instanceof com.belnevo.chartfx.desktop.internal.CustomGridLineCollection)
				return CustomGridLineCollection.Resolver.getAPIObject(netObject);
			if (netObject instanceof com.belnevo.chartfx.desktop.internal.CustomLegendItemCollection)
				return CustomLegendItemCollection.Resolver.getAPIObject(netObject);
			if (netObject instanceof com.belnevo.chartfx.desktop.internal.LabelCollection)
				return LabelCollection.Resolver.getAPIObject(netObject);
			if (netObject instanceof com.belnevo.chartfx.desktop.internal.PointAttributesAwareCollection)
				return PointAttributesAwareCollection.Resolver.getAPIObject(netObject);
			if (netObject instanceof com.belnevo.chartfx.desktop.internal.SeriesAttributesCollection)
				return SeriesAttributesCollection.Resolver.getAPIObject(netObject);
			throw new IllegalArgumentException();
		}
	}
    
    private static final long serialVersionUID = 4260725816224481470L;

    private void writeObject(ObjectOutputStream s) throws IOException
    {
        int version = 0;
        // ObjectOutputStream.write emits only the low byte of the int, which matches the single
        // readByte in readObject.
        s.write(version);
        cfx70desktopSerializer serializer = new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
        serializer.writeInternalObject(s, this.internalCollection, false);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException 
    {
        // Consumes the one version byte before the serializer reads the rest; without this read
        // the serializer would start one byte early.
        int version = s.readByte();
        cfx70desktopSerializer serializer = new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
        this.internalCollection = (com.belnevo.chartfx.desktop.internal.LabelAwareCollection)serializer.readInternalObject(s, false);
    }    
}
