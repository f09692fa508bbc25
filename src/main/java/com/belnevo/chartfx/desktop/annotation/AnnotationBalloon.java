package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.AdjustableArrowCap;
import com.belnevo.sfxnet.internal.ApiTypeRegistry;
import com.belnevo.sfxnet.internal.ArrowCapConverter;

import java.io.Serializable;

/**
 Represents balloon annotation object.
 */
public final class AnnotationBalloon extends AnnotationText implements Serializable
{
	/**
	 * Registers the API and native balloon types when the class is first initialized.
	 */
	static
	{
		AnnotationBalloon.Resolver.init();
	}

	/**
	 Initializes a new instance of the <see cref="AnnotationBalloon"></see> class.  
	 Parameter-less constructor.
	 */
	public AnnotationBalloon()
	{
		// Funnels into the wrapping constructor, so the inherited internal object is always a
		// native AnnotationBalloon.
		this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon());
	}

	/**
	 Gets or sets the balloon tail factor.
	 */
	public int getTailFactor()
	{
		// Every accessor casts the inherited internal object to the native balloon type, relying
		// on the constructors here passing only that type.
		return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).getTailFactor();
	}

	/**
	 Gets or sets the balloon tail factor.
	 */
	public void setTailFactor(int value)
	{
		((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).setTailFactor(value);
	}

	/**
	 Balloon corner radius.
	 */
	public int getCornerRadius()
	{
		return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).getCornerRadius();
	}

	/**
	 Balloon corner radius.
	 */
	public void setCornerRadius(int value)
	{
		((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).setCornerRadius(value);
	}

	/**
	 Gets or sets the balloon shadow.
	 */
	public int getShadow()
	{
		return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).getShadow();
	}

	/**
	 Gets or sets the balloon shadow.
	 */
	public void setShadow(int value)
	{
		((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).setShadow(value);
	}

	/**
	 X-coordinate of the arrow.
	 */
	public int getArrowX()
	{
		return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).getArrowX();
	}

	/**
	 X-coordinate of the arrow.
	 */
	public void setArrowX(int value)
	{
		((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).setArrowX(value);
	}

	/**
	 Y-coordinate of the arrow.
	 */
	public int getArrowY()
	{
		return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).getArrowY();
	}

	/**
	 Y-coordinate of the arrow.
	 */
	public void setArrowY(int value)
	{
		((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).setArrowY(value);
	}

	/**
	 Determines balloon tail corner.
	 */
	public BalloonTailCorner getTailCorner()
	{
		// The native tail corner value is mapped back to the API enum through getEnumValue.
		return BalloonTailCorner.getEnumValue(((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).getTailCorner());
	}

	/**
	 Determines balloon tail corner.
	 */
	public void setTailCorner(BalloonTailCorner value)
	{
		// A null corner is rejected with IllegalArgumentException before any conversion, so the
		// native value is left unchanged.
		if (value == null)
			throw new IllegalArgumentException();
		
		((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).setTailCorner(BalloonTailCorner.getUnderlyingValue(value));
	}

	/**
	 Gets or sets the arrow cap of the balloon.
	 */
	public AdjustableArrowCap getArrowCap()
	{
		// Arrow caps are converted through ArrowCapConverter in both directions, so the getter
		// returns an API cap object, not the native one.
		return ArrowCapConverter.toApi(((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).getArrowCap());
	}

	/**
	 Gets or sets the arrow cap of the balloon.
	 */
	public void setArrowCap(com.belnevo.AdjustableArrowCap value)
	{
		((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).setArrowCap(ArrowCapConverter.toInternal(value));
	}

	/**
	 Gets or sets whether the balloon uses an arrow.
	 */
	public boolean isUseArrow()
	{
		return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).isUseArrow();
	}

	/**
	 Gets or sets whether the balloon uses an arrow.
	 */
	public void setUseArrow(boolean value)
	{
		((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).setUseArrow(value);
	}

	/**
	 * Stores the given native balloon through the superclass as is; no copy is made.
	 */
	public AnnotationBalloon(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon nativeInstance)
	{
		super(nativeInstance);
	}

	@Override
	public String toString()
	{
		return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		AnnotationBalloon other = (obj instanceof AnnotationBalloon) ? (AnnotationBalloon)obj : null;
		if (other == null)
			return false;
		
		// A null or non-AnnotationBalloon argument gives false; otherwise the native isEqual
		// compares the two internal objects.
		return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)internalObject).equals(other.internalObject);
	}

	public static class Resolver
	{
		public static void init()
		{
			ApiTypeRegistry.register(AnnotationBalloon.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon.class);
		}

		/**
		 * Null maps to null and any other type throws IllegalArgumentException.
		 */
		public static Object getNETObject(Object apiObject)
		{
			if (apiObject == null)
				return null;
			else if (apiObject instanceof AnnotationBalloon)
				return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)((AnnotationBalloon)apiObject).internalObject);
			else
				throw new IllegalArgumentException();
		}

		/**
		 * Every call builds a new wrapper around the same native balloon.
		 */
		public static Object getAPIObject(Object netObject)
		{
			if (netObject == null)
				return null;
			else if (netObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)
				return new AnnotationBalloon((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationBalloon)netObject);
			else
				throw new IllegalArgumentException();
		}
	}

	/**
	 * The stream holds only the version byte 0, and readObject reads back exactly that one byte.
	 */
	private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
	{
		// version byte
		stream.write(0);
	}

	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
	{
		// version byte, not checked
		stream.readByte();
	}

	/**
	 * Changing this value makes streams written with the current value fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8377864026196143710L;

}
