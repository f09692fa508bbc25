/*
 * Holds the settings for a frame's look: border, shadow and highlight references, weight, start
 * and end colours, padding, margin, the visible and enabled flags, and a dock value. The assign
 * method copies these settings from another instance. The isEqual and getHashCode methods compare
 * and hash the same set of fields. The reset method puts new value objects in place of the
 * colours, padding and margin.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Boolean;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;

final public class FrameStyle extends EnumValue {
	public ChartDataHandler border = null;
	public Adornment2 shadow = null;
	public Adornment2 highlight = null;
	public int weight = 0;
	public Color startColor = new Color();
	public Color endColor = new Color();
	public ObjectState padding = new ObjectState();
	public boolean visible = false;
	public boolean enabled = false;
	public Point2 margin = new Point2();
	public int dock = 0;
	/** The size of the area the frame's background fills (the adornment's inner bounds). */
	public Image2 resultBounds = new Image2();
	
	
	public
	FrameStyle() {
		// The init hook is empty here and the class is final, so a new instance keeps every field
		// at its initializer.
		init();
	}
	
	public void init() {}
	
	@Override
	public void resetDefaults() {
		super.resetDefaults();
		// After the base reset, reset puts new colour, padding and margin objects in place; the
		// reference fields, weight, flags and dock keep their values.
		reset();
	}
	
	@Override
	public Object assign(Object obj) {
		// The obj argument must be a FrameStyle; any other type fails this cast before any field
		// is copied. Border, shadow and highlight are shared by reference, while colours, padding
		// and margin are copied into this instance's own objects through their assign.
		super.assign((EnumValue)(FrameStyle)obj);
		this.border = ((FrameStyle)obj).border;
		this.shadow = ((FrameStyle)obj).shadow;
		this.highlight = ((FrameStyle)obj).highlight;
		this.weight = ((FrameStyle)obj).weight;
		this.startColor.assign(((FrameStyle)obj).startColor);
		this.endColor.assign(((FrameStyle)obj).endColor);
		this.padding.assign(((FrameStyle)obj).padding);
		this.visible = ((FrameStyle)obj).visible;
		this.enabled = ((FrameStyle)obj).enabled;
		this.margin.assign(((FrameStyle)obj).margin);
		this.dock = ((FrameStyle)obj).dock;
		return this;
	}

	public static FrameStyle[] createArray(int count) {
		// Each slot gets its own instance, so no two entries share state; a count of 0 gives an
		// empty array and a negative count throws NegativeArraySizeException.
		FrameStyle[] array = new FrameStyle[count];
		for (int i = 0; i < count; i++) {
			array[i] = (new FrameStyle());
		}
		return array;
	}
	
	public void reset() {
		// New objects take the place of the old ones rather than being cleared in place, so any
		// other holder of the previous colour, padding or margin objects keeps them unchanged.
		startColor = new Color();
		endColor = new Color();
		padding = new ObjectState();
		margin = new Point2();
	}
	
	public FrameStyle copyFrom(FrameStyle obj) {
		// Passes the work to assign and returns this same instance, cast back to FrameStyle.
		return (FrameStyle)assign((Object)obj);
	}
	
	@Override
	public EnumValue clone() {
		return cloneStyle();
	}
	
	public FrameStyle cloneStyle() {
		// The result of cloneObject is cast to FrameStyle; clone forwards here, so both return the
		// same kind of copy.
		return (FrameStyle)cloneObject();
	}
	
	protected boolean isEqual(Object obj) {
		if (obj == null) { return false; }
		if (!(obj instanceof FrameStyle)) { return false; }
		// Null-safe check: two nulls match, a single null fails, and otherwise the equals of the
		// local reference decides.
		if (border == null ? ((FrameStyle)obj).border != null : !((Object)border).equals(((FrameStyle)obj).border)) { return false; }
		if (shadow == null ? ((FrameStyle)obj).shadow != null : !((Object)shadow).equals(((FrameStyle)obj).shadow)) { return false; }
		if (highlight == null ? ((FrameStyle)obj).highlight != null : !((Object)highlight).equals(((FrameStyle)obj).highlight)) { return false; }
		if (weight != ((FrameStyle)obj).weight) { return false; }
		// The other instance's value objects are compared through copy(), so the check reads
		// copies rather than the stored objects.
		if (!startColor.equals(((FrameStyle)obj).startColor.copy())) { return false; }
		if (!endColor.equals(((FrameStyle)obj).endColor.copy())) { return false; }
		if (!padding.equals(((FrameStyle)obj).padding.copy())) { return false; }
		if (visible != ((FrameStyle)obj).visible) { return false; }
		if (enabled != ((FrameStyle)obj).enabled) { return false; }
		if (!margin.equals(((FrameStyle)obj).margin.copy())) { return false; }
		if (dock != ((FrameStyle)obj).dock) { return false; }
		return true;
	}
	
	/**
	 * The sum covers exactly the fields isEqual compares. Keep the two in step when a field is
	 * added. dock is hashed through its DockBorder value.
	 */
	protected int getHashCode() {
		return 0 + (border == null ? 0 : ((Object)border).hashCode()) + (shadow == null ? 0 : ((Object)shadow).hashCode()) +
			(highlight == null ? 0 : ((Object)highlight).hashCode()) +
			Int32.box(weight).hashCode() + startColor.hashCode() + endColor.hashCode() + padding.hashCode() +
			Boolean.box(visible).hashCode() + Boolean.box(enabled).hashCode() + margin.hashCode() +
			DockBorder.Underlying.fromInt(dock).hashCode();
	}
	/**
	 * A new assembly object is built on every call.
	 */
	static public Assembly GetAssembly() { return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Base(); }
}
