package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.sfxnet.internal.SplineBuilder;
import com.belnevo.sfxnet.internal.TypeRegistry;

/** 
 Provides lists of connected lines and curves geometry which make up a shape.
*/
public final class AnnotationPath extends AnnotationObject implements java.io.Serializable
	{
		// Initialize resolver
		static
		{
			// Runs after AnnotationObject's static block, so both the base and the subclass
			// pairings get registered.
			Resolver.init();
		}


		/** 
		 Instantiates a new instance of the AnnotationPath class.
		*/
		
		public AnnotationPath()
		{
			
			this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPath());
		}

		/** 
		 Instantiates an <see cref="AnnotationPath"/> object using a copy of the given path.
		 
		 @param path - The outline for this annotation object.
		*/
		public AnnotationPath(java.awt.Shape path)
		{
			
			// The internal path is built from a copy of the outline.
			this(new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPath(SplineBuilder.fromShape(path)));
		}

		/**
		 * Wraps the given internal path without copying it. Resolver.getAPIObject uses this.
		 */
		public AnnotationPath(com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPath value)
		{
			super(value);
		}

		@Override
		public String toString()
		{
			return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPath)internalObject).toString();
		}

		@Override
		public boolean equals(Object obj)
		{
			// Only another AnnotationPath can be equal. Instances of other annotation types return
			// false here.
			AnnotationPath other = obj instanceof  AnnotationPath?(AnnotationPath)obj:null;
			if (other == null)
				return false;
			return ((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPath)internalObject).equals(other.internalObject);
		}


		/**
		 An internal class which maps external AnnotationPath classes to internal classes and vice versa.
		*/
		public static class Resolver
		{
			public static void init()
			{
				TypeRegistry.register(AnnotationPath.class, com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPath.class);
			}

			public static Object getNETObject(Object obj)
			{
				if (obj == null)
					return null;
				// Returns the same internal object the wrapper holds, not a copy.
				if (obj instanceof AnnotationPath)
					return (com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPath)((AnnotationPath)obj).internalObject;
				throw new IllegalArgumentException();
			}

			public static Object getAPIObject(Object obj)
			{
				if (obj == null)
					return null;
				// Each call creates a new wrapper around the same internal path.
				if (obj instanceof com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPath)
					return new AnnotationPath((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPath)obj);
				throw new IllegalArgumentException();
			}
		}

		private static final long serialVersionUID = 1917481148782979870L;

		/**
		 Custom serialization.
		*/
		private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException
		{
			// Serialization calls AnnotationObject.writeObject first, which writes the internal
			// object. This class adds only its own version byte.
			stream.write(0); // Custom version
		}

		/**
		 Custom deserialization.
		*/
		private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException, ClassNotFoundException
		{
			// Reads back the single byte written by writeObject. The internal object itself was
			// already restored by AnnotationObject.readObject.
			stream.readByte(); // Skip the custom version
		}

	}
