/*
 * Wraps an internal X axis object so callers work with the public AxisX type while the internal
 * object holds the state. Resolver converts in both directions: it unwraps an AxisX to its
 * netObject and wraps an internal axis in a new AxisX. Loading the class registers that type pair
 * with TypeRegistry. toString and equals defer to the wrapped object, and custom serialization
 * writes and reads a single byte.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents the X axis.
 * @see Axis
 */
public class AxisX extends Axis implements Serializable
{
    public static class Resolver
    {
		public static void init()
		{
			TypeRegistry.register(AxisX.class, com.belnevo.chartfx.desktop.internal.AxisX.class);
		}

		public static Object getNETObject(Object obj)
		{
			if (obj == null)
			{
				return null;
			}
			if (obj instanceof AxisX)
			{
				return ((AxisX)obj).netObject;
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
			if (obj instanceof com.belnevo.chartfx.desktop.internal.AxisX)
			{
				// Each call builds a new wrapper, so two results for the same internal axis are
				// distinct objects; compare them with equals.
				return new AxisX((com.belnevo.chartfx.desktop.internal.AxisX) obj);
			}
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Creates an instance of the AxisX class.
	 */
    public AxisX()
    {
        this(new com.belnevo.chartfx.desktop.internal.AxisX());
    }

	private static final long serialVersionUID = -5992228894182352360L;
	static
	{
		// Runs once at class initialization, so the type pair is registered before the first AxisX
		// is constructed.
		statInit();
	}
	private static void statInit()
	{
		AxisX.Resolver.init();
	}

	public String toString()
    {
        return ((com.belnevo.chartfx.desktop.internal.AxisX)this.netObject).describe();
    }

	public AxisX(com.belnevo.chartfx.desktop.internal.AxisX axis)
    {
        super(axis);
    }

    public boolean equals(Object obj)
    {
        // Only another AxisX can match; an Axis of any other type yields false.
        AxisX other = (obj instanceof AxisX) ? (AxisX)obj : null;
        if (other == null)
        {
            return false;
        }
        return ((com.belnevo.chartfx.desktop.internal.AxisX)this.netObject).matches(other.netObject);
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
