package com.belnevo.chartfx.desktop.adornments;

import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.sfxnet.internal.ApiTypeRegistry;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.ObjectState;

/**
 Defines the simple solid adornment.
 */
public class SolidBackground implements IBackgroundAdornment, java.io.Serializable
{
	/**
	 Initializes a new instance of the <see cref="SolidBackground"></see> class. 
	 Simple parameter-less constructor.
	 */
	public SolidBackground()
	{
		// Every public constructor funnels into the wrapping constructor, so each instance holds
		// exactly one native background.
		this(new com.belnevo.chartfx.desktop.internal.Adornments.SolidBackground());
	}

	/**
	 Initializes a new instance of the <see cref="SolidBackground"></see> class. 
	 Creates new <see cref="SolidBackground"></see> with specified color.
	 
	 @param color Color of background.
	 */
	public SolidBackground(java.awt.Color color)
	{
		// The AWT color is converted to the native color type before the native constructor sees
		// it.
		this(new com.belnevo.chartfx.desktop.internal.Adornments.SolidBackground(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(color)));
	}

	/**
	 Gets or sets the color of background.
	 */
	public java.awt.Color getColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(nativeBackground.getColor());
	}

	/**
	 * The value is converted to the native color type and stored on the native background; this
	 * wrapper keeps no copy.
	 */
	public void setColor(java.awt.Color value)
	{
		nativeBackground.setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	/**
	 Returns a string that represents this <see cref="SolidBackground"></see>.
	 
	 @return String representation of this object.
	 */
	@Override
	public String toString()
	{
		return nativeBackground.toString();
	}

	/**
	 Draws a background.
	 
	 @param g Graphics object to draw into.
	 @param r Background area.
	 @param c Background Color.
	 */
	public void draw(java.awt.Graphics2D g, java.awt.Rectangle r, java.awt.Color c)
	{
		nativeBackground.paint(Graphics2.fromGraphics2D(g), ObjectState.fromRectangle(r), com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(c));
	}

	/**
	 * Starts null and is assigned only by the wrapping constructor or by readObject; every
	 * accessor, draw, toString and equals dereferences it.
	 */
	protected com.belnevo.chartfx.desktop.internal.Adornments.SolidBackground nativeBackground = null;
	
	/**
	 * Registers the API and native type pair once, when the class is first initialized.
	 */
	static
	{
		Resolver.init();
	}

	/**
	 * Stores the given reference as is, so changes through this wrapper are shared with every
	 * other holder of the same native object.
	 */
	public SolidBackground(com.belnevo.chartfx.desktop.internal.Adornments.SolidBackground nativeBackground)
	{
		this.nativeBackground = nativeBackground;
	}

	/**
	 Indicates whether the <see cref="SolidBackground"></see> and other
	 <see cref="SolidBackground"></see> are equal.
	 
	 @param obj Other <B>SolidBackground</B> object to test.
	 @return <B>true</B> if specified object is equal to this
	 <B>SolidBackground</B>; otherwise, <B>false</B>.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// A null or non-SolidBackground argument gives false; otherwise the native isEqual
		// decides.
		SolidBackground other = (obj instanceof SolidBackground) ? (SolidBackground)obj : null;
		if (other == null)
			return false;
		
		return nativeBackground.equals(other.nativeBackground);
	}

	/**
	 Returns a hash code consistent with <see cref="equals"></see>.
	 
	 @return Hash code of the native background.
	 */
	@Override
	public int hashCode()
	{
		return nativeBackground.hashCode();
	}

	public static class Resolver
	{
		public static void init()
		{
			ApiTypeRegistry.register(SolidBackground.class, com.belnevo.chartfx.desktop.internal.Adornments.SolidBackground.class);
		}

		public static Object getNETObject(Object apiObject)
		{
			// Null maps to null and any other type throws IllegalArgumentException.
			if (apiObject == null)
				return null;
			else if (apiObject instanceof SolidBackground)
				return ((SolidBackground)apiObject).nativeBackground;
			else
				throw new IllegalArgumentException();
		}

		/**
		 * Every call builds a new wrapper around the same native object.
		 */
		public static Object getAPIObject(Object netObject)
		{
			if (netObject == null)
				return null;
			else if (netObject instanceof com.belnevo.chartfx.desktop.internal.Adornments.SolidBackground)
				return new SolidBackground((com.belnevo.chartfx.desktop.internal.Adornments.SolidBackground)netObject);
			else
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Stream layout is one version byte of 0 followed by the native background from the
	 * serializer; readObject reads them in this order.
	 */
	private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
	{
		// version byte
		stream.write(0);
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		serializer.writeInternalObject(stream, nativeBackground, false);
	}

	/**
	 * Constructors are not run on deserialization, so this is the only place a restored instance
	 * gets its native background.
	 */
	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
	{
		// version byte, not checked
		stream.readByte();
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		nativeBackground = (com.belnevo.chartfx.desktop.internal.Adornments.SolidBackground)serializer.readInternalObject(stream, false);
	}

	/**
	 * Changing this value makes streams written with the current value fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 6924411302832769380L;

}
