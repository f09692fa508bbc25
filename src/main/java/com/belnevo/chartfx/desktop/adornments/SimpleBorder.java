package com.belnevo.chartfx.desktop.adornments;

import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.sfxnet.internal.ApiTypeRegistry;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.ObjectState;

/**
 Implements simple border.
 */
public final class SimpleBorder implements IBorderAdornment, java.io.Serializable
{
	/**
	 Initializes a new instance of the <see cref="SimpleBorder"></see> class.  
	 Parameter-less constructor.
	 */
	public SimpleBorder()
	{
		// Every public constructor funnels into the wrapping constructor, so each instance holds
		// exactly one native border and all accessors forward to it.
		this(new com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder());
	}

	/**
	 Initializes a new instance of the <see cref="SimpleBorder"></see> class.  
	 Constructs new border using the type and color parameters.
	 */
	public SimpleBorder(SimpleBorderType type, java.awt.Color color)
	{
		// The type goes through getUnderlyingValue and the AWT color is converted to the native
		// color type before the native constructor sees either.
		this(new com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder(SimpleBorderType.getUnderlyingValue(type), com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(color)));
	}

	/**
	 Initializes a new instance of the <see cref="SimpleBorder"></see> class.  
	 Constructs new border with the specified type.
	 */
	public SimpleBorder(SimpleBorderType type)
	{
		this(new com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder(SimpleBorderType.getUnderlyingValue(type)));
	}

	/**
	 Gets or sets the border color.
	 */
	public java.awt.Color getColor()
	{
		return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(nativeBorder.getColor());
	}

	/**
	 Gets or sets the border color.
	 */
	public void setColor(java.awt.Color value)
	{
		nativeBorder.setColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
	}

	/**
	 Gets or sets the internal-opposite flag of the border.
	 */
	public boolean isInternalOpposite()
	{
		return nativeBorder.isInternalOpposite();
	}

	/**
	 Gets or sets the internal-opposite flag of the border.
	 */
	public void setInternalOpposite(boolean value)
	{
		nativeBorder.setInternalOpposite(value);
	}

	/**
	 Gets or sets the border type.
	 */
	public SimpleBorderType getType()
	{
		return SimpleBorderType.getEnumValue(nativeBorder.getBorderType());
	}

	/**
	 * A null type is rejected with IllegalArgumentException before any conversion, so the native
	 * type is left unchanged.
	 */
	public void setType(SimpleBorderType value)
	{
		if (value == null)
			throw new IllegalArgumentException();
		
		nativeBorder.setBorderType(SimpleBorderType.getUnderlyingValue(value));
	}

	/**
	 Draws simple border in the rectangle.
	 
	 @param g Graphics to draw into.
	 @param r Rectangle to draw into.
	 @param c Border color.
	 */
	public void draw(java.awt.Graphics2D g, java.awt.Rectangle r, java.awt.Color c)
	{
		nativeBorder.paint(Graphics2.fromGraphics2D(g), ObjectState.fromRectangle(r), com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(c));
	}

	/**
	 Returns a string that represents this border.
	 
	 @return string that represents this border.
	 */
	@Override
	public String toString()
	{
		return nativeBorder.toString();
	}

	/**
	 * Starts null and is assigned only by the wrapping constructor or by readObject; every getter,
	 * setter, draw, toString and equals dereferences it.
	 */
	protected com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder nativeBorder = null;
	
	/**
	 * Registers the API and native type pair once, when the class is first initialized and before
	 * any instance can exist.
	 */
	static
	{
		Resolver.init();
	}

	/**
	 * Stores the given reference as is, so changes made through this wrapper are seen by every
	 * other holder of the same native border.
	 */
	public SimpleBorder(com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder nativeBorder)
	{
		this.nativeBorder = nativeBorder;
	}

	/**
	 Indicates whether the <see cref="SimpleBorder"></see> and other <see cref="SimpleBorder"></see>
	 are equal.
	 
	 @param obj Other <B>SimpleBorder</B> object to test.
	 @return <B>true</B> if specified object is equal to this
	 <B>SimpleBorder</B>; otherwise, <B>false</B>.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// A null or non-SimpleBorder argument gives false; otherwise equality is decided by the
		// native isEqual.
		SimpleBorder other = (obj instanceof SimpleBorder) ? (SimpleBorder)obj : null;
		if (other == null)
			return false;
		
		return nativeBorder.equals(other.nativeBorder);
	}

	@Override
	public int hashCode()
	{
		return nativeBorder.hashCode();
	}

	public static class Resolver
	{
		public static void init()
		{
			ApiTypeRegistry.register(SimpleBorder.class, com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder.class);
		}

		/**
		 * Null maps to null and any object other than a SimpleBorder throws
		 * IllegalArgumentException; the wrapped native border itself is returned.
		 */
		public static Object getNETObject(Object apiObject)
		{
			if (apiObject == null)
				return null;
			else if (apiObject instanceof SimpleBorder)
				return ((SimpleBorder)apiObject).nativeBorder;
			else
				throw new IllegalArgumentException();
		}

		/**
		 * Every call builds a new wrapper, so two calls with the same native border give two
		 * distinct SimpleBorder objects.
		 */
		public static Object getAPIObject(Object netObject)
		{
			if (netObject == null)
				return null;
			else if (netObject instanceof com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder)
				return new SimpleBorder((com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder)netObject);
			else
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Stream layout is one version byte of 0 followed by the native border as written by the
	 * serializer; readObject must consume them in the same order.
	 */
	private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
	{
		// version byte
		stream.write(0);
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		serializer.writeInternalObject(stream, nativeBorder, false);
	}

	/**
	 * Deserialization skips the constructors and no default field data is read, so this is the
	 * only place a restored instance gets its native border.
	 */
	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
	{
		// version byte, not checked
		stream.readByte();
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		nativeBorder = (com.belnevo.chartfx.desktop.internal.Adornments.SimpleBorder)serializer.readInternalObject(stream, false);
	}

	/**
	 * Changing this value makes streams written with the current value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2391019634419891530L;

}
