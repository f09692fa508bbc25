// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Windows.Forms;

import com.belnevo.sfxnet.internal.BindingItem;

import java.util.IdentityHashMap;

/**
 * The bindings of a window: one binding item per data source, made when first asked for.
 */
public class BindingContext extends com.belnevo.sfxnet.System.Object
{
	private final IdentityHashMap<Object, BindingItem> items = new IdentityHashMap<Object, BindingItem>();

	public BindingItem getItem(Object dataSource)
	{
		return items.computeIfAbsent(dataSource, BindingItem::new);
	}
}
