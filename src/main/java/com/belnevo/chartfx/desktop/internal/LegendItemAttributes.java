/*
 * Holds the display settings of one legend entry (visibility, text color, font style, order and
 * inversion) and reports each change to an attached context through updateIndex. Without an
 * attached context, setters change only the fields. serialize exchanges all five settings with a
 * property notifier, each with its own default.
 */
package com.belnevo.chartfx.desktop.internal;

public class LegendItemAttributes extends com.belnevo.sfxnet.System.Object implements Attachable, IResettable, IDataBindable
{
	/**
	 * Marks order index and font style as not set; serialize also uses it as their default.
	 */
	private static final int UNSET = -1;
	private ChartContext2 owner = null;
	private boolean visible = false;
	private com.belnevo.sfxnet.System.Drawing.Color color = new com.belnevo.sfxnet.System.Drawing.Color();
	private int fontStyle = 0;
	private int orderIndex = 0;
	private boolean inverted = false;

	public LegendItemAttributes()
	{
		orderIndex = UNSET;
		fontStyle = UNSET;
		visible = true;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean value)
	{
		visible = value;
		notifyChanged(560);
		// The legend's room depends on its visible items: lay it out again, as the font style does
		notifyChanged(512);
	}

	public com.belnevo.sfxnet.System.Drawing.Color getColor()
	{
		return color;
	}

	public void setColor(com.belnevo.sfxnet.System.Drawing.Color value)
	{
		color.assign(value);
		notifyChanged(512);
	}

	public int getFontStyle()
	{
		return fontStyle;
	}

	public void setFontStyle(int value)
	{
		fontStyle = value;
		notifyChanged(512);
	}

	public int getOrderIndex()
	{
		return orderIndex;
	}

	/**
	 * Reports only 560, which setVisible also sends, while color, font style and inversion report
	 * 512.
	 */
	public void setOrderIndex(int value)
	{
		orderIndex = value;
		notifyChanged(560);
	}

	public boolean getInverted()
	{
		return inverted;
	}

	public void setInverted(boolean value)
	{
		inverted = value;
		notifyChanged(512);
	}

	public void attach(ChartContext2 ambient)
	{
		owner = ambient;
	}

	/**
	 * isStoring is not read here. Each property object starts from the current field and its
	 * default, and the field is read back from it after the notifier call, in the order Visible,
	 * Inverted, OrderIndex, TextColor, FontStyle.
	 */
	public void serialize(boolean isStoring, IPropertyNotifier ps)
	{
		Serializer2.BoolProperty boolProperty = new Serializer2.BoolProperty("Visible", this.visible, true);
		ps.notifyBooleanProperty(boolProperty);
		this.visible = boolProperty.enabled;
		boolProperty = new Serializer2.BoolProperty("Inverted", this.inverted, false);
		ps.notifyBooleanProperty(boolProperty);
		this.inverted = boolProperty.enabled;
		Serializer2.IntProperty intProperty = new Serializer2.IntProperty("OrderIndex", this.orderIndex, UNSET);
		ps.notifyIntProperty(intProperty);
		this.orderIndex = intProperty.value;
		Serializer2.ColorPropertyArgs colorProperty = new Serializer2.ColorPropertyArgs("TextColor", this.color);
		ps.notifyColorProperty(colorProperty);
		this.color.assign(colorProperty.color);
		this.fontStyle = com.belnevo.sfxnet.internal.EnumCodec.Converter.unwrap(ps.resolveEnum("FontStyle", com.belnevo.sfxnet.internal.EnumCodec.Converter.wrap(this.fontStyle), com.belnevo.sfxnet.internal.EnumCodec.Converter.wrap(UNSET)));
	}

	private void notifyChanged(int itemIndex)
	{
		// Skips the notification when no context is attached yet.
		if (owner != null)
		{
			owner.updateIndex(itemIndex);
		}
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object base)
	{
		super.copyFieldsFrom((LegendItemAttributes)base);
		// The copy reports to the same context as base.
		owner = ((LegendItemAttributes)base).owner;
		visible = ((LegendItemAttributes)base).visible;
		color.assign(((LegendItemAttributes)base).color);
		fontStyle = ((LegendItemAttributes)base).fontStyle;
		orderIndex = ((LegendItemAttributes)base).orderIndex;
		inverted = ((LegendItemAttributes)base).inverted;
		return this;
	}

	@Override
	public void resetDefaults()
	{
		super.resetDefaults();
		resetColor();
	}

	/**
	 * Puts a new Color object in the field, while setColor and copyFieldsFrom assign into the
	 * current one, so a Color obtained earlier from getColor is no longer the field; no change is
	 * reported.
	 */
	public void resetColor()
	{
		color = new com.belnevo.sfxnet.System.Drawing.Color();
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}
}
