/*
 * Wraps an internal rectangle annotation in the public API type, and passes toString and equality
 * through to it. Loading the class runs the static block, which registers the public and internal
 * class pair with TypeRegistry. Resolver converts between the two: unwrapping returns the held
 * internal object, and wrapping builds a new public object around it.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.sfxnet.internal.TypeRegistry;

/** 
 Draws a rectangle or a square.
*/
public final class AnnotationRectangle extends AnnotationObject implements java.io.Serializable
	{
		// Initialize resolver
		static
		{
			Resolver.init();
		}

		/** 
		 Instantiates a new instance of the AnnotationRectangle class.
		*/
		
		public AnnotationRectangle()
		{
			
			this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationRectangle());
		}

		public AnnotationRectangle(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationRectangle value)
		{
			super(value);
		}

		@Override
		public String toString()
		{
			return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationRectangle)internalObject).toString();
		}

		@Override
		public boolean equals(Object obj)
		{
			// Null or any other type gives null here, so the method answers false.
			AnnotationRectangle other = obj instanceof  AnnotationRectangle?(AnnotationRectangle)obj:null;
			if (other == null)
				return false;
			// Two wrappers count as equal when their internal rectangles are equal, even if the
			// wrappers are different objects.
			return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationRectangle)internalObject).equals(other.internalObject);
		}


		/**
		 An internal class which maps external AnnotationRectangle classes to internal classes and vice versa.
		*/
		public static class Resolver
		{
			public static void init()
			{
				TypeRegistry.register(AnnotationRectangle.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationRectangle.class);
			}

			public static Object getNETObject(Object obj)
			{
				if (obj == null)
					return null;
				if (obj instanceof AnnotationRectangle)
					return (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationRectangle)((AnnotationRectangle)obj).internalObject;
				// Null maps to null; any type other than this wrapper throws.
				throw new IllegalArgumentException();
			}

			public static Object getAPIObject(Object obj)
			{
				if (obj == null)
					return null;
				// Each call makes a new wrapper, so wrapping one internal object twice gives two
				// objects that are equal but not identical.
				if (obj instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationRectangle)
					return new AnnotationRectangle((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationRectangle)obj);
				throw new IllegalArgumentException();
			}
		}

		private static final long serialVersionUID = -5412550942662591180L;

		/**
		 Custom serialization.
		*/
		private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
		{
			// One version byte is written; readObject must read exactly that one byte back.
			stream.write(0); // Custom version
		}

		/**
		 Custom deserialization.
		*/
		private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
		{
			stream.readByte(); // Skip the custom version
		}

	}
