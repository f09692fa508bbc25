package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.DataLabelEventArgs;
import com.belnevo.sfxnet.internal.TypeRegistry;

/**
 *  Provides data for the GetTip event.
 */	
public final class GetTipEvent extends java.util.EventObject
{
	/**
	 *  Gets the zero-based index of the Series containing the chart data point for which tooltip text should be created.
	 */		
public int getSeries()
{
	return netTip.getSeries();
}

	/**
	 *  Gets the zero-based index of the chart data point for which tooltip text should be created.
	 */		
public int getPoint()
{
	return netTip.getPoint();
}

	/**
	 *  Gets the type of element under the mouse cursor.
	 */		
public HitType getHitType()
{
	return HitType.getEnumValue(netTip.getCount());
}

	/**
	 *  Gets the object containing the element under the mouse cursor.
	 */		
public Object getObject()
{
	return com.belnevo.sfxnet.System.Object.getAPIObject(netTip.getPointSource());
}

	/**
	 *  Gets or sets the tooltip text.
	 */		
public String getText()
{
	return netTip.getText();
}

public void setText(String value)
{
	netTip.setText(value);
}

	// internal wrapped object	
	protected DataLabelEventArgs netTip = null;
	
/**
 * getAPIObject also takes the event source, which EventObject requires. Each call wraps the
 * internal arguments in a new event.
 */
public static class Resolver
{
	
	public static void init()
	{					
			TypeRegistry.register(GetTipEvent.class, DataLabelEventArgs.class);				
	}

	public static Object getNETObject(Object apiObject)
	{
		if (apiObject == null)
			return null;
		if (apiObject instanceof GetTipEvent)
			return ((GetTipEvent)apiObject).netTip;
		
		throw new IllegalArgumentException();
	}

	public static Object getAPIObject(Object source, Object netObject)
	{
		if (netObject == null)
			return null;
		if (netObject instanceof DataLabelEventArgs)
			return new GetTipEvent(source, (DataLabelEventArgs)netObject);
		
		throw new IllegalArgumentException();
	}
}
	
	/**
	 * Registers the event type with its internal argument type as soon as this class is
	 * initialized.
	 */
	static
	{
		Resolver.init();
	}	
	
public GetTipEvent(Object source, DataLabelEventArgs netTip)
{
	// EventObject throws IllegalArgumentException when source is null.
	super(source);
	this.netTip = netTip;
}

public String toString()
{
	return netTip.toString();
}

public boolean equals(Object object)
{
	// other is null for a null argument or another type, so equals returns false then.
	GetTipEvent other = (object instanceof GetTipEvent ? (GetTipEvent)object : null);
	if (other instanceof GetTipEvent)
	{
	return netTip.equals(other.netTip);
	}	
	return false;
}

@Override
public int hashCode()
{
	return netTip.hashCode();
}
}
