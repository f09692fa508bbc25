package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * @cmember(Holds the left, right, top and bottom margin values.)
 */
public class Margins 
implements Serializable
{
	/**
	 * Runs Resolver.init once, when the class is initialized, before any Resolver method is used.
	 */
	static
	{
		Margins.Resolver.init();
	}

/**
 * @cmember(Gets the left margin.)
 */
	
	public int getLeft()
	{
		// Each getter and setter delegates to the internal margins, with no range check on this
		// side.
		return internalMargins.getLeft();
	}
/**
 * @cmember(Sets the left margin.)
 */
	
	public void setLeft(int value)
	{
		internalMargins.setLeft(value);
	}
/**
 * @cmember(Gets the right margin.)
 */
	
	public int getRight()
	{
		return internalMargins.getRight();
	}
/**
 * @cmember(Sets the right margin.)
 */
	
	public void setRight(int value)
	{
		internalMargins.setRight(value);
	}
/**
 * @cmember(Gets the top margin.)
 */
	
	public int getTop()
	{
		return internalMargins.getTop();
	}
/**
 * @cmember(Sets the top margin.)
 */
	
	public void setTop(int value)
	{
		internalMargins.setTop(value);
	}
/**
 * @cmember(Gets the bottom margin.)
 */
	
	public int getBottom()
	{
		return internalMargins.getBottom();
	}
/**
 * @cmember(Sets the bottom margin.)
 */
	
	public void setBottom(int value)
	{
		internalMargins.setBottom(value);
	}

/**
 * @cmember(Returns a string describing the state of the item.)
 */
	public String toString()
	{
		return internalMargins.toString();
	}

/**
 * @cmember(Compares the state of two items.)
 */
	public boolean equals(Object obj)
	{
		// Null and other types give false. Equality is delegated to the internal margins.
		Margins other = (obj instanceof Margins) ? (Margins)obj : null;
		if (other == null)
		{
			return false;
		}
		return internalMargins.equals(other.internalMargins);
	}

	@Override
	public int hashCode()
	{
		return internalMargins.hashCode();
	}
/**
 * @cmember(Resets the <STRONG>Margins</STRONG> values.)
 */
	
	public void  reset()
	{ 
		// Delegates to the internal margins' reset operation.
		internalMargins.reset();
	}

	public static class Resolver
	{
		public static void init()
		{
			TypeRegistry.register(Margins.class, com.belnevo.chartfx.desktop.internal.Margins.class);
		}

		public static Object getNETObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			else if (obj instanceof Margins)
			{
				// Returns the wrapped object itself, so edits through it show in the wrapper.
				return ((Margins)obj).internalMargins;
			}
			else
			{
				throw new IllegalArgumentException();
			}
		}

		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			else if (obj instanceof com.belnevo.chartfx.desktop.internal.Margins)
			{
				// Each call creates a new wrapper around the same internal margins.
				return new Margins((com.belnevo.chartfx.desktop.internal.Margins)obj);
			}
			else
			{
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * The only constructor: a Margins always wraps an existing internal object shared with the
	 * caller.
	 */
	public Margins(com.belnevo.chartfx.desktop.internal.Margins internalMargins)
	{
		this.internalMargins = internalMargins;
	}

	protected com.belnevo.chartfx.desktop.internal.Margins internalMargins = null;

	private static final  long serialVersionUID = -5579877458611039080L;
	  
	  

	/**
	 * Writes internal objects using cfx  serialization mechanism.
	 * @param stream the output stream.
	 */

	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		// One leading byte precedes the serializer data, and readObject consumes exactly one byte
		// to match.
		stream.write(0);
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		serializer.writeInternalObject(stream, internalMargins, false);
	}

	/**
	 * Reads internal objects using cfx  serialization mechanism.
	 * 
	 * @param stream the input stream.
	 */

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		// Read only to keep the stream aligned with writeObject.
		int classVersion = stream.readByte();
		cfx70desktopSerializer serializer = new cfx70desktopSerializer();
		internalMargins = (com.belnevo.chartfx.desktop.internal.Margins)serializer.readInternalObject(stream, false);
	}
}
