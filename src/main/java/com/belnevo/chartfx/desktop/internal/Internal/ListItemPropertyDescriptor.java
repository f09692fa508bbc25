/*
 * Exposes one object from a list as a property-grid entry named by its index, such as "[2]", whose
 * value is the object itself. The constructor subscribes to value changes on every property of the
 * item. Each change raises this descriptor's own value-changed event and sets a flag that
 * isChanged reports. The descriptor also marks itself as a list entry by adding a ListFlag
 * attribute.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

public class ListItemPropertyDescriptor extends com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor {
	
	private boolean itemChanged = false; 
	private com.belnevo.sfxnet.System.Object item = null;
	private int m_index = 0;

    public ListItemPropertyDescriptor(com.belnevo.sfxnet.System.Object item, int index)
    {
    	// item.toString() supplies the base name, so a null item throws NullPointerException here.
    	super(item.toString(), null);
    	m_index = index;
    	this.item = item;

    	// Listen for changes on every property of the item
    	com.belnevo.sfxnet.internal.ChildList ps = com.belnevo.sfxnet.internal.TypeDescriptorHelper.getProperties(this.item, null);
    	try
    	{
    	for(com.belnevo.sfxnet.internal.Iterator2 e = ps.getEnumerator(); e.moveNext();)
    	{
    		com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor p = (com.belnevo.sfxnet.System.ComponentModel.PropertyDescriptor)e.getCurrent();
    		// The callback names its handler by string, so that string must keep matching the
    		// OnItemPropertyChanged method below.
    		p.addValueChanged(this.item, new com.belnevo.sfxnet.internal.TimerCallback(this, "OnItemPropertyChanged"));
    	}
    	}
    	catch (Throwable t)
    	{
    		throw t;
    	}
    }

    @Override
    public String getDisplayName() {
    	// Index 3 gives "[3]"; the invariant culture keeps the digits the same under any locale.
    	return com.belnevo.sfxnet.System.String.format(com.belnevo.sfxnet.System.Globalization.CultureInfo.getInvariantCulture(), "[{0}]", new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.Int32.box(m_index)});
    }

    @Override
    public com.belnevo.sfxnet.System.Type getPropertyType() {
        return this.item.getType();
    }

    public com.belnevo.sfxnet.System.Type getItemType()
    {
    	return this.item.getType();
    }

    public boolean getIsReadOnly()
    {
    	return false;
    }

    public com.belnevo.sfxnet.internal.PropertyCollection getCollection()
    {
    	return com.belnevo.sfxnet.internal.TypeHelper.getPropertyCollection(getPropertyType());
    }


    @Override
    public com.belnevo.sfxnet.System.Object getValue(com.belnevo.sfxnet.System.Object component) {
        // component is ignored; every call returns the wrapped item.
        return this.item;
    }
    
    public void OnItemPropertyChanged(com.belnevo.sfxnet.System.Object obj, com.belnevo.sfxnet.System.EventArgs e)
    {
    	onValueChanged(this.item, com.belnevo.sfxnet.System.EventArgs.Empty);
    	// Once set, the flag stays true; only copyFrom can change it again.
    	this.itemChanged = true; 
    }

    public boolean isChanged(com.belnevo.sfxnet.System.Object component) {
    	return itemChanged; 
    }

    public void setItem(com.belnevo.sfxnet.System.Object component, com.belnevo.sfxnet.System.Object item) {
    	// Only swaps the reference; the listeners added in the constructor stay on the earlier
    	// item, and none are added to this one.
    	this.item = item; 
    }

    public boolean canResetValue(com.belnevo.sfxnet.System.Object component) {
        return false; 
    }

    public void resetValue(com.belnevo.sfxnet.System.Object component) {
    }

    
    @Override
    protected void fillAttributes(com.belnevo.sfxnet.System.Collections.IList parms)
    {
    	super.fillAttributes(parms);
    	parms.add(new com.belnevo.sfxnet.internal.ListFlag(true));
    }

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {

		super.copyFrom((ListItemPropertyDescriptor)obj);
		this.itemChanged = ((ListItemPropertyDescriptor)obj).itemChanged;
		// The item reference is shared with obj, not copied.
		this.item = ((ListItemPropertyDescriptor)obj).item;
		this.m_index = ((ListItemPropertyDescriptor)obj).m_index;
		return this;
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
    {
    	return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
    }
}
