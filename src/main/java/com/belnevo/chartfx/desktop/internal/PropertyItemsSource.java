/*
 * Type converter for item collections shown as properties. The convertTo method shows a collection
 * as its item count. The getProperties method exposes each child as a property descriptor tagged
 * with its position. The hasItems method reads the collection through the context's descriptor to
 * tell whether it holds anything.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Collections.Generic.List;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor;
import com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptorCollection;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.String;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.Attribute;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Debug;
import com.belnevo.sfxnet.internal.ItemCollection;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.TypeConverterBase;
import com.belnevo.sfxnet.internal.TypeDescriptorContext;

public class PropertyItemsSource extends TypeConverterBase {

	@Override
	public Object convertTo(TypeDescriptorContext tdContext, CultureInfo culture, Object obj, Type destinationType) {
		// Only conversion to String is handled here; every other destination type goes to the base
		// converter.
		if (destinationType != Type.typeOf(String.class)) {
			return super.convertTo(tdContext, culture, obj, destinationType);
		}
		if (obj == null) {
			return String.fromString("[NULL]");
		} else {
			// The obj argument must be an ItemCollection; its count is formatted with the current
			// culture, so a collection of 3 items gives "3 Items".
			return String.fromString(String.concat(Int32.box(((ItemCollection) obj).getCount()).toString(CultureInfo.getCurrentCulture()), " Items"));
		}
	}

	public PropertyDescriptorCollection getProperties(TypeDescriptorContext tdContext, Object obj, Attribute[] atts) {
		List listPropertyDescriptorsCollection = new List();
		int index = 0;
		ChildList childList = (ItemCollection)obj;
		Iterator2 it = childList.getEnumerator();
		while (it.moveNext()) {
			Object childObj = (Object)it.getCurrent();
			// The post-increment gives 0 to the first child, then 1, 2 and so on, in the order the
			// enumerator yields them; an empty collection yields an empty descriptor collection.
			listPropertyDescriptorsCollection.Add((Object)new com.belnevo.chartfx.desktop.internal.Internal.ListItemPropertyDescriptor(childObj, index++));
		}
		return new PropertyDescriptorCollection((PropertyDescriptor[])listPropertyDescriptorsCollection.ToArray());
	}

	public boolean hasItems(TypeDescriptorContext tdContext) {
		// Without a context, an instance and a descriptor there is no value to read, so the answer
		// is false.
		if (tdContext == null || tdContext.getInstance() == null || tdContext.getPropertyDescriptor() == null) {
			return false;
		}
		try {
			Object childObj = tdContext.getPropertyDescriptor().getValue(tdContext.getInstance());
			if (childObj == null) {
				return false;
			}
			// The value must be an ItemCollection; a count of 0 means no items.
			return ((ItemCollection) childObj).getCount() != 0;
		} catch (LoadException ex) {
			// A LoadException while reading the value fires a debug assertion carrying its message
			// and is reported as no items.
			Debug.assertTrue(false, ex.getMessage());
			return false;
		}
	}

	static public Assembly GetAssembly() { return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms(); }
}
