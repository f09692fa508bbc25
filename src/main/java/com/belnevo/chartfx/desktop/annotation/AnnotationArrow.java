/*
 * Exposes an arrow annotation as a public wrapper over an internal arrow object kept in the
 * inherited internalObject field. Each accessor casts that field to the internal arrow type, and
 * ArrowCapConverter changes start and end caps between the public and internal cap types on every
 * get and set. Loading the class runs Resolver.init, which registers the public and internal type
 * pair with ApiTypeRegistry.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.AdjustableArrowCap;
import com.belnevo.sfxnet.internal.ApiTypeRegistry;
import com.belnevo.sfxnet.internal.ArrowCapConverter;

import java.io.Serializable;

/**
 Represents arrow annotation object.
 */
public final class AnnotationArrow extends AnnotationObject implements Serializable
{
	/**
	 * Runs at class initialization, so the type pair is registered before any instance of this
	 * class exists.
	 */
	static
	{
		AnnotationArrow.Resolver.init();
	}

	/**
	 Initializes a new instance of the <see cref="AnnotationArrow"></see> class.  
	 Parameter-less constructor.
	 */
	public AnnotationArrow()
	{
		// Creates a fresh internal arrow and passes it to the wrapping constructor, so both
		// constructors share one setup path.
		this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow());
	}

	/**
	 Gets or sets arrowhead at the starting point.
	 */
	public AdjustableArrowCap getStartCap()
	{
		return ArrowCapConverter.toApi(((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow)internalObject).getStartCap());
	}

	/**
	 Gets or sets arrowhead at the starting point.
	 */
	public void setStartCap(com.belnevo.AdjustableArrowCap value)
	{
		((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow)internalObject).setStartCap(ArrowCapConverter.toInternal(value));
	}

	/**
	 Gets or sets arrowhead at the ending point.
	 */
	public AdjustableArrowCap getEndCap()
	{
		return ArrowCapConverter.toApi(((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow)internalObject).getEndCap());
	}

	/**
	 Gets or sets arrowhead at the ending point.
	 */
	public void setEndCap(com.belnevo.AdjustableArrowCap value)
	{
		((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow)internalObject).setEndCap(ArrowCapConverter.toInternal(value));
	}

	/**
	 * Hands the existing internal arrow straight to the superclass constructor; the accessors
	 * above then read and write that object.
	 */
	public AnnotationArrow(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow nativeInstance)
	{
		super(nativeInstance);
	}

	@Override
	public String toString()
	{
		return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow)internalObject).toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Only another AnnotationArrow can be equal; two wrappers built separately around equal
		// internal arrows compare equal through the internal object's equals.
		AnnotationArrow other = (obj instanceof AnnotationArrow) ? (AnnotationArrow)obj : null;
		if (other == null)
			return false;
		
		return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow)internalObject).equals(other.internalObject);
	}

	public static class Resolver
	{
		public static void init()
		{
			ApiTypeRegistry.register(AnnotationArrow.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow.class);
		}

		public static Object getNETObject(Object apiObject)
		{
			if (apiObject == null)
				return null;
			else if (apiObject instanceof AnnotationArrow)
				return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow)((AnnotationArrow)apiObject).internalObject);
			else
				throw new IllegalArgumentException();
		}

		/**
		 * Builds a new wrapper on every call, so two conversions of one internal arrow give two
		 * distinct wrappers; null maps to null and any other type throws IllegalArgumentException.
		 */
		public static Object getAPIObject(Object netObject)
		{
			if (netObject == null)
				return null;
			else if (netObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow)
				return new AnnotationArrow((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationArrow)netObject);
			else
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Writes only the version byte 0; this method puts no arrow state into the stream.
	 */
	private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
	{
		// version byte
		stream.write(0);
	}

	/**
	 * Reads back the one version byte that writeObject wrote and ignores its value.
	 */
	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
	{
		// version byte, not checked
		stream.readByte();
	}

	private static final long serialVersionUID = -8035214824662114020L;

}
