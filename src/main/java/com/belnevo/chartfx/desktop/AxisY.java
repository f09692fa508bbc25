/*
 * Wraps an internal Y axis object so callers work with the public AxisY type while the internal
 * object holds the state. Resolver converts in both directions: it unwraps an AxisY to its
 * netObject and wraps an internal axis in a new AxisY. A Y axis can be created for a given pane
 * number, and getPane returns that pane wrapped as a public Pane. Loading the class registers the
 * type pair with TypeRegistry. toString and equals defer to the wrapped object, and custom
 * serialization writes and reads a single byte.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * An Y axis.
 * @see Axis
 */
public class AxisY extends Axis implements Serializable
{
    public static class Resolver
    {
		public static void init()
		{
			TypeRegistry.register(AxisY.class, com.belnevo.chartfx.desktop.internal.AxisY.class);
		}

		public static Object getNETObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			if (obj instanceof AxisY)
			{
				return ((AxisY)obj).netObject;
			}
			// A non-null argument of any other type is rejected instead of being mapped to null.
			throw new IllegalArgumentException();
		}

		public static Object getAPIObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			if (obj instanceof com.belnevo.chartfx.desktop.internal.AxisY)
			{
				// Each call builds a new wrapper, so repeated results for one internal axis are
				// distinct objects; compare them with equals.
				return new AxisY((com.belnevo.chartfx.desktop.internal.AxisY) obj);
			}
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Creates an instance of the AxisY class.
	 */
    public AxisY()
    {
        this(new com.belnevo.chartfx.desktop.internal.AxisY());
    }

	/**
	 * Creates an instance of the AxisY class.
	 * @param pane The Pane containing the element referenced by this property.
	 */
    public AxisY(int pane)
    {
        // The pane number goes straight to the internal constructor; this wrapper does no range
        // check of its own.
        this(new com.belnevo.chartfx.desktop.internal.AxisY(pane));
    }

	public Pane getPane()
	{
		// Pane.Resolver maps a null internal pane to null and wraps any other in a new Pane.
		return (Pane)Pane.Resolver.getAPIObject(((com.belnevo.chartfx.desktop.internal.AxisY)this.netObject).getPane());
	}

	private static final long serialVersionUID = 6555884525256881970L;
	static
	{
		// Runs once at class initialization, so the type pair is registered before the first AxisY
		// is constructed.
		statInit();
	}
	private static void statInit()
	{
		AxisY.Resolver.init();
	}

	public String toString()
    {
        return ((com.belnevo.chartfx.desktop.internal.AxisY)this.netObject).describe();
    }

	public AxisY(com.belnevo.chartfx.desktop.internal.AxisY axis)
    {
        super(axis);
    }

    public boolean equals(Object obj)
    {
        // Only another AxisY can match; an Axis of any other type yields false.
        AxisY other = (obj instanceof AxisY) ? (AxisY)obj : null;
        if (other == null)
        {
            return false;
        }
        return ((com.belnevo.chartfx.desktop.internal.AxisY)this.netObject).matches(other.netObject);
    }

	private void writeObject(ObjectOutputStream stream)
			throws IOException
	{
		// This byte is the whole custom serialized form; readObject consumes exactly one byte, so
		// the two methods must change together.
		stream.write(0);
	}

	private void readObject(ObjectInputStream stream)
			throws IOException, ClassNotFoundException
	{
		stream.readByte();
	}
}
