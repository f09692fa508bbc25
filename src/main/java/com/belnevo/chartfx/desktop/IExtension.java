/*
 * Converts extension objects between the public API types and their internal counterparts, in both
 * directions. Each method maps null to null and hands annotations to the Annotations resolver.
 * Otherwise it tries a fixed list of map, statistical and vector types through ReflectiveResolver
 * by fully qualified class name, returning the first non-null result. The order of the probes
 * decides which type is used if more than one could match. Input that no probe accepts ends in
 * IllegalArgumentException.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.annotation.Annotations;
import com.belnevo.sfxnet.internal.ReflectiveResolver;

/**
 * Provides functionality related to conversion of class.
 */
public interface IExtension
{
	/**
	 * For internal use.
	 */
	public static class Resolver
	{
		/**
		 * For internal use.
		 */
		public static Object getNETObject(Object value)
		{
			// Null maps to null, so a caller can pass an absent extension through without checking
			// it first.
			if (value == null)
			{
				return null;
			}
			else if (value instanceof Annotations)
			{
				// Annotations are matched by their concrete class and delegated before any
				// reflective probe runs.
				return Annotations.Resolver.getNETObject(value);
			}
			// obj stays null until a probe returns something; the finally blocks below read it to
			// decide whether to stop searching.
			Object obj = null;
			
			try
			{
				obj = ReflectiveResolver.getNETObject("com.belnevo.chartfx.desktop.maps.Map", value);
			}
			finally
			{
				// The check sits in finally, so it also runs when the probe throws. obj is then
				// still null from the earlier probes, so the exception reaches the caller and the
				// remaining probes are skipped.
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getNETObject("com.belnevo.chartfx.desktop.maps.MapGallery", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.BoxPlot", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.IntervalChart", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.Regression", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.SpcChart", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getNETObject("com.belnevo.chartfx.desktop.statistical.Statistics", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getNETObject("com.belnevo.chartfx.desktop.vector.VectorGallery", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			// Reached only when every probe returned null without throwing.
			throw new IllegalArgumentException();
		}
		/**
		 * For internal use.
		 */
		public static Object getAPIObject(Object value)
		{
			if (value == null)
			{
				return null;
			}
			else if (value instanceof com.belnevo.chartfx.desktop.internal.Annotation.Annotations)
			{
				// Internal annotations are recognised by their concrete class and converted by the
				// Annotations resolver, ahead of the reflective probes.
				return Annotations.Resolver.getAPIObject(value);
			}
			Object obj = null;
			
			try
			{
				// Unlike getNETObject, each probe passes the internal class name along with the
				// public one, and the types are tried in the same order.
				obj = ReflectiveResolver.getAPIObject("com.belnevo.chartfx.desktop.maps.Map", "com.belnevo.chartfx.desktop.internal.Maps.Map", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getAPIObject("com.belnevo.chartfx.desktop.maps.MapGallery", "com.belnevo.chartfx.desktop.internal.Maps.MapGallery", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.BoxPlot", "com.belnevo.chartfx.desktop.internal.Statistical.BoxPlot", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.IntervalChart", "com.belnevo.chartfx.desktop.internal.Statistical.IntervalChart", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.Regression", "com.belnevo.chartfx.desktop.internal.Statistical.Regression", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.SpcChart", "com.belnevo.chartfx.desktop.internal.Statistical.SpcChart", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getAPIObject("com.belnevo.chartfx.desktop.statistical.Statistics", "com.belnevo.chartfx.desktop.internal.Statistical.Statistics", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			try
			{
				obj = ReflectiveResolver.getAPIObject("com.belnevo.chartfx.desktop.vector.VectorGallery", "com.belnevo.chartfx.desktop.internal.Vector.VectorGallery", value);
			}
			finally
			{
				if (obj != null)
				{
					return obj;
				}
			}
			// Reached only when no probe produced a non-null result, as in getNETObject.
			throw new IllegalArgumentException();
		}
	}
}
