/*
 * Carries an annotation command as a java.util event that wraps an internal HandledIdEventArgs.
 * The handled flag and ID are read from and written to that wrapped object, so setting handled
 * here changes the internal event itself. Loading the class registers the type pair with
 * ApiTypeRegistry through Resolver.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.sfxnet.internal.ApiTypeRegistry;

import java.util.EventObject;

public final class AnnotationCommandEvent extends EventObject
{
	public boolean isHandled()
	{
		return nativeEvent.isHandled();
	}

	public void setHandled(boolean value)
	{
		nativeEvent.setHandled(value);
	}

	public int getID()
	{
		return nativeEvent.getID();
	}

	protected com.belnevo.chartfx.desktop.internal.HandledIdEventArgs nativeEvent = null;
	
	static
	{
		Resolver.init();
	}

	/**
	 * EventObject throws IllegalArgumentException on a null source, so callers must supply one.
	 */
	public AnnotationCommandEvent(Object source, com.belnevo.chartfx.desktop.internal.HandledIdEventArgs nativeEvent)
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
		AnnotationCommandEvent other = (obj instanceof AnnotationCommandEvent) ? (AnnotationCommandEvent)obj : null;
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
			ApiTypeRegistry.register(AnnotationCommandEvent.class, com.belnevo.chartfx.desktop.internal.HandledIdEventArgs.class);
		}

		public static Object getNETObject(Object apiObject)
		{
			if (apiObject == null)
				return null;
			else if (apiObject instanceof AnnotationCommandEvent)
				return ((AnnotationCommandEvent)apiObject).nativeEvent;
			else
				throw new IllegalArgumentException();
		}

		/**
		 * Takes the event source as well, because EventObject needs one. It builds a new event on
		 * each call, returns null for a null internal event and throws IllegalArgumentException
		 * for any other type.
		 */
		public static Object getAPIObject(Object source, Object netObject)
		{
			if (netObject == null)
				return null;
			else if (netObject instanceof com.belnevo.chartfx.desktop.internal.HandledIdEventArgs)
				return new AnnotationCommandEvent(source, (com.belnevo.chartfx.desktop.internal.HandledIdEventArgs)netObject);
			else
				throw new IllegalArgumentException();
		}
	}

}
