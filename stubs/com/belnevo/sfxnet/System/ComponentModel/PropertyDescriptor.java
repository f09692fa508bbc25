// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.ComponentModel;

import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.Attribute;
import com.belnevo.sfxnet.internal.TimerCallback;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Describes one property of a kind of object: its name, its value type, how the value is read
 * from an object, and who is told when the value of an object changes.
 */
public abstract class PropertyDescriptor extends com.belnevo.sfxnet.System.Object
{
	private String name;
	private Attribute[] attributes;
	private final Map<java.lang.Object, List<TimerCallback>> valueChanged = new IdentityHashMap<>();

	protected PropertyDescriptor(String name, Attribute[] attributes)
	{
		this.name = name;
		this.attributes = attributes;
	}

	public String getName()
	{
		return name;
	}

	/** The name shown for the property; the name itself unless a subclass gives another. */
	public String getDisplayName()
	{
		return name;
	}

	public abstract Type getPropertyType();

	public abstract com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object component);

	/** The handler is called with (component, EventArgs) when the component's value changes. */
	public void addValueChanged(com.belnevo.sfxnet.System.Object component, TimerCallback handler)
	{
		synchronized (valueChanged)
		{
			valueChanged.computeIfAbsent(component, c -> new ArrayList<>()).add(handler);
		}
	}

	protected void onValueChanged(com.belnevo.sfxnet.System.Object component, EventArgs e)
	{
		List<TimerCallback> handlers;
		synchronized (valueChanged)
		{
			handlers = valueChanged.get(component);
			handlers = handlers == null ? null : new ArrayList<>(handlers);
		}
		if (handlers != null)
		{
			for (TimerCallback handler : handlers)
				handler.invoke(component, e);
		}
	}

	/** Adds the attributes the descriptor was made with. */
	protected void fillAttributes(com.belnevo.sfxnet.System.Collections.IList list)
	{
		if (attributes != null)
		{
			for (Attribute a : attributes)
				list.add(a);
		}
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
	{
		super.copyFrom(source);
		name = ((PropertyDescriptor)source).name;
		attributes = ((PropertyDescriptor)source).attributes;
		return this;
	}
}
