package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Adornment2;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.ChartDataHandler;
import com.belnevo.chartfx.desktop.internal.IBackground;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.internal.Element2;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.ObjectState;

/**
 * Represents solid color fill adornment.
 */
public class SolidBackground extends Element2 implements Adornment2, AttributesHolder, IDataBindable, IBackground
{	
	/**
	 * Null until setOwner is called. While it is set, color reads and writes go through it.
	 */
	private ChartDataHandler owner = null;
	private Color solidColor = new Color();

	/** 
	 Solid background constructor. 
	 */
	public SolidBackground() {
	}

	/** 
	 Creates a solid background with the given color.
	 */
	public SolidBackground(Color color) {
		this.solidColor.assign(color);
	}

	public int getFlags(){
		return 0;
	}

	/**
	 Data handler that uses the adornment.
	 @return Data handler that uses the adornment.
	 */
	public ChartDataHandler getOwner() {
		return owner;
	}
	/**
	 Data handler that uses the adornment.
	 */
	
	public void setOwner(ChartDataHandler value) {
		this.owner = value;
		// Pushes an already set color to item 1 as ARGB. Passing null detaches the owner and
		// pushes nothing.
		if (this.owner != null && !this.solidColor.isEmpty()) {
			this.owner.setElementValue(1, this.solidColor.copy());
		}
	}

	/**
	 * A plot background keeps its own colour, so the chart is not taken as the owner of it.
	 */
	@Override
	public void setChart(ChartDataHandler chart) {
	}

	/** 
	 Gets default color.
	 */
	public Color getDefaultColor() {
		return Color.Empty;
	}
	/** 
	 Sets default color.
	 @param value Default color.
	 */
	public void setDefaultColor(Color value) {
	}

	/** 
	 Gets type name.
	 */
	public String getTypeName() {
		return this.getType().getJavaClass().getName();
	}
	/** 
	 Sets type name.
	 @param value Type name.
	 */
	public void setTypeName(String value) {}

	/** 
	 Gets solid color.
	 */
	public Color getColor() {
		if (this.owner == null) {
			return this.solidColor;
		} else {
			// With an owner attached, the layout's color 0 is returned and the local field is not
			// read.
			return this.owner.getLayout().getColor(0);
		}
	}
	/** 
	 Sets solid color.
	 @param value Color value.
	 */
	public void setColor(Color value) {
		this.solidColor.assign(value);
		if (this.owner != null) {
			this.owner.setElementValue(1, value.copy());
			// The refresh follows setItem, because getColor reads through the layout while an
			// owner is set.
			this.owner.getLayout().refresh();
			this.owner.invalidateContent(false, false);
		}
	}

	/**
	 Display name.
	 */
	@Override
	public String getDisplayName() {
		return "Solid Color";
	}
	
	public void serialize(boolean bindingRequired, IPropertyNotifier pn) {
		// A plot background has no owner to keep its colour, so the colour is saved, loaded and
		// reset with it. A chart background saves its owner's colour: a loaded background has no
		// owner yet, so both sides read and write the colour alike.
		IPropertyNotifier.ColorPropertyArgs args = new IPropertyNotifier.ColorPropertyArgs("Color", this.getColor());
		pn.notifyColorProperty(args);
		this.solidColor.assign(args.color);
	}

	/**
	 Measures adornment.
	 @param args Adornment draw arguments.
	 */
	public int draw(DrawArgs args) {
		// Without an owner (a plot background) the fill pass paints the colour set here.
		if (this.owner == null && args.pass == 3 && !this.solidColor.isEmpty()) {
			SolidBrush brush = new SolidBrush(this.solidColor.copy());
			args.graphics.fillBounds(brush, args.bounds.copy());
			brush.dispose();
			return 1;
		}
		return 0;
	}
	/**
	 Paints adornment.
	 @param g Graphics device.
	 @param context Context.
	 @param clientColor Client color.
	 */
	public void paint(Graphics2 g, ObjectState context, Color clientColor) {
	}
	/**
	 Initializes the adornment.
	 @param args Adornment arrange arguments.
	 */
	public void arrange(ArrangeArgs args) {
	}
	/**
	 Resets adornment.
	 @param args Adornment size arguments.
	 */
	public void measure(SizeArgs args) {
		// Both sizes become zero, in line with measure, which also returns 0.
		args.startInset = (args.endInset = 0);
	}
	/**
	 Releases resources used by the adornment.
	 */
	public void release() {
	}

	/**
	 Indicates whether data handler is set.
	 */
	public boolean hasOwner() {
		return (this.owner != null);
	}
	public com.belnevo.sfxnet.System.Object getOwnerObject() {
		return (com.belnevo.sfxnet.System.Object) this.owner;
	}
	/**
	 * The class implements Adornment2, so the check always holds and this routes through setOwner,
	 * which also pushes the color. A value that is not a ChartDataHandler throws
	 * ClassCastException.
	 */
	public void setOwnerObject(com.belnevo.sfxnet.System.Object value) {
		(this instanceof Adornment2 ? (Adornment2) this : null).setOwner((ChartDataHandler) value);
	}

	/** 
	 Indicates whether the color value is set. 
	 */
	public boolean hasColor() {
		return !this.solidColor.isEmpty();
	}
	/** 
	 Resets the color value. 
	 */
	public void resetColor() {
		// Goes through setColor, so an attached owner is notified as well, unlike resetSolidColor.
		this.setColor(Color.Empty);
	}

	
	
	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(
	  com.belnevo.sfxnet.System.Object from)
	{
	  super.copyFrom((SolidBackground) from);
	  // The owner reference is shared with the source, not duplicated.
	  this.owner = ((SolidBackground) from).owner;
	  this.solidColor.assign(((SolidBackground) from).solidColor);
	  return(this);
	}
	
	@Override
	public void resetDefaults()
	{
	  super.resetDefaults();
	  this.resetSolidColor();
	}
	
	public void resetSolidColor()
	{
	  // Replaces the field directly. An attached owner keeps its last item value.
	  this.solidColor = new Color();
	}
	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
	  return(new ChartFX_WinForms_Adornments());
	}
}
