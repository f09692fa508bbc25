/*
 * Wraps an internal AnnotationEventArgs as a java.util event and exposes the annotation it refers
 * to as a public AnnotationObject. Equality and hashing depend only on the wrapped event, so the
 * source passed to EventObject plays no part in them.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.sfxnet.internal.ApiTypeRegistry;

import java.util.EventObject;

public class AnnotationEvent extends EventObject
{
	public AnnotationObject getObject()
	{
		// Converts the internal annotation through AnnotationObject.Resolver on every call instead
		// of caching a wrapper.
		return (AnnotationObject)AnnotationObject.Resolver.getAPIObject(nativeEvent.getAnnotation());
	}

	protected com.belnevo.chartfx.desktop.internal.AnnotationEventArgs nativeEvent = null;
	
	static
	{
		Resolver.init();
	}

	public AnnotationEvent(Object source, com.belnevo.chartfx.desktop.internal.AnnotationEventArgs nativeEvent)
	{
		super(source);
		
		this.nativeEvent = nativeEvent;
	}

	@Override
	public String toString()
	{
		return nativeEvent.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		AnnotationEvent other = (obj instanceof AnnotationEvent) ? (AnnotationEvent)obj : null;
		if (other == null)
			return false;
		
		return nativeEvent.equals(other.nativeEvent);
	}

	@Override
	public int hashCode()
	{
		return nativeEvent.hashCode();
	}

	public static class Resolver
	{
		public static void init()
		{
			ApiTypeRegistry.register(AnnotationEvent.class, com.belnevo.chartfx.desktop.internal.AnnotationEventArgs.class);
		}

		public static Object getNETObject(Object apiObject)
		{
			if (apiObject == null)
				return null;
			else if (apiObject instanceof AnnotationEvent)
				return ((AnnotationEvent)apiObject).nativeEvent;
			else
				throw new IllegalArgumentException();
		}

		/**
		 * Returns null for a null internal event and throws IllegalArgumentException for any other
		 * type.
		 */
		public static Object getAPIObject(Object source, Object netObject)
		{
			if (netObject == null)
				return null;
			else if (netObject instanceof com.belnevo.chartfx.desktop.internal.AnnotationEventArgs)
				return new AnnotationEvent(source, (com.belnevo.chartfx.desktop.internal.AnnotationEventArgs)netObject);
			else
				throw new IllegalArgumentException();
		}
	}

}
