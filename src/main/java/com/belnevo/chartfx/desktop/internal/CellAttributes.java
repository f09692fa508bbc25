/*
 * Holds display settings for one chart cell: background, text and border colors, a font style and
 * a border width. Setters change the value and, when an owner context is attached, call its
 * updateIndex(256). mergeFrom overlays another instance's values that are set onto this one.
 * serialize passes every value through an IPropertyNotifier and keeps what comes back.
 */
package com.belnevo.chartfx.desktop.internal;

/**
  Represents attributes to be applied to a cell of the chart.
 */

///  <summary>
///  Represents attributes to be applied to a cell of the chart.
///  </summary>
public class CellAttributes extends com.belnevo.sfxnet.internal.ObjectBase
	implements Attachable , AttributesHolder , IDataBindable
{

	/**
	 * When null, setters change values without notifying anyone.
	 */
	private ChartContext owner = null;




	/**
	 * Updated in place with assign, so a Color returned by a getter is the live field and edits
	 * made to it bypass notifyOwner.
	 */
	private com.belnevo.sfxnet.System.Drawing.Color backColor = new com.belnevo.sfxnet.System.Drawing.Color();
	private com.belnevo.sfxnet.System.Drawing.Color textColor = new com.belnevo.sfxnet.System.Drawing.Color();
	private com.belnevo.sfxnet.System.Drawing.Color borderColor = new com.belnevo.sfxnet.System.Drawing.Color();
	private int fontStyle = 0;
	private int borderWidth = 0;

	// Marks the font style or border width as not set.
	static private final int UNSET_VALUE = -1;

	///  <param name="context">
	///  The owner object.
	///  </param>
	public CellAttributes(ChartContext context)
	{
		// This constructor leaves fontStyle and borderWidth at 0 rather than UNSET_VALUE, so
		// mergeFrom counts such a source's font style 0 as set and copies it.
		this.owner = context;
	}

	public CellAttributes()
	{
		// -1 marks both as unset: mergeFrom skips a font style of -1 and any border width not
		// above 0.
		this.fontStyle = UNSET_VALUE;

		this.borderWidth = UNSET_VALUE;
	}

	///  Gets the background color.
	public com.belnevo.sfxnet.System.Drawing.Color getBackColor()
	{
		return backColor;
	}

	public void setBackColor(com.belnevo.sfxnet.System.Drawing.Color value)
	{
		backColor.assign(value);
		notifyOwner();
	}

	///  Gets the text color.
	public com.belnevo.sfxnet.System.Drawing.Color getTextColor()
	{
		return textColor;
	}

	public void setTextColor(com.belnevo.sfxnet.System.Drawing.Color value)
	{
		textColor.assign(value);
		notifyOwner();
	}

	///  Gets the border color.
	public com.belnevo.sfxnet.System.Drawing.Color getBorderColor()
	{
		return borderColor;
	}

	public void setBorderColor(com.belnevo.sfxnet.System.Drawing.Color value)
	{
		borderColor.assign(value);
		notifyOwner();
	}

	///  Gets the font style.
	public int getFontStyle()
	{
		return fontStyle;
	}

	public void setFontStyle(int value)
	{
		this.fontStyle = value;
		notifyOwner();
	}

	///  Gets the border width.
	public int getBorderWidth()
	{
		return borderWidth;
	}

	public void setBorderWidth(int value)
	{
		this.borderWidth = value;
		notifyOwner();
	}



	/** ExtensionBinder binds through attach; the owner is kept through setOwner. */
	@Override
	public void attach(ChartContext2 owner)
	{
		// An owner that is not a ChartContext detaches this object by setting the owner to null.
		this.setOwner(owner instanceof ChartContext ? (ChartContext)owner : null);
	}

	public void setOwner(ChartContext value)
	{
		owner = value;
	}
	public boolean hasOwner()
	{
		return owner != null;
	}
	public com.belnevo.sfxnet.System.Object getOwner()
	{
		return (com.belnevo.sfxnet.System.Object) owner;
	}
	public void setOwnerObject(com.belnevo.sfxnet.System.Object cache)
	{
		this.setOwner((ChartContext) cache);
	}

	public void serialize(boolean save, IPropertyNotifier notifier)
	{
		// Each property is handed to the notifier and then read back from its args, so the
		// notifier can replace it; the order is BackColor, TextColor, BorderColor, BorderWidth,
		// FontStyle.
		IPropertyNotifier.ColorPropertyArgs backColorArgs = new IPropertyNotifier.ColorPropertyArgs("BackColor", backColor);
		notifier.notifyColorProperty(backColorArgs);
		this.backColor.assign(backColorArgs.color);

		IPropertyNotifier.ColorPropertyArgs textColorArgs = new IPropertyNotifier.ColorPropertyArgs("TextColor", textColor);
		notifier.notifyColorProperty(textColorArgs);
		this.textColor.assign(textColorArgs.color);

		IPropertyNotifier.ColorPropertyArgs borderColorArgs = new IPropertyNotifier.ColorPropertyArgs("BorderColor", borderColor);
		notifier.notifyColorProperty(borderColorArgs);
		this.borderColor.assign(borderColorArgs.color);

		// UNSET_VALUE goes in as the third argument here and, in enum form, for FontStyle.
		IPropertyNotifier.IntPropertyArgs borderWidthArgs = new IPropertyNotifier.IntPropertyArgs("BorderWidth", borderWidth, UNSET_VALUE);
		notifier.notifyIntProperty(borderWidthArgs);
		this.borderWidth = borderWidthArgs.value;

		this.fontStyle = com.belnevo.sfxnet.internal.FontStyle.Underlying.toInt(notifier.resolveEnum("FontStyle", com.belnevo.sfxnet.internal.FontStyle.Underlying.fromInt(fontStyle), com.belnevo.sfxnet.internal.FontStyle.Underlying.fromInt(UNSET_VALUE)));

	}

	///  <param name="from">
	///  The <see cref="CellAttributes" /> object that used as the source to merge.
	///  the cell attributes.
	///  </param>
	/// <returns>
	///  Returns true when cell attributes are merged.
	///  </returns>
	public boolean mergeFrom(CellAttributes from)
	{
		if (from != null)
		{
			// A source color equal to Color.Empty leaves the current color unchanged.
			if (com.belnevo.sfxnet.System.Drawing.Color.notEquals(from.getBackColor().copy(), com.belnevo.sfxnet.System.Drawing.Color.Empty.copy()))
			{
				backColor.assign(from.getBackColor());
			}
			if (com.belnevo.sfxnet.System.Drawing.Color.notEquals(from.getTextColor().copy(), com.belnevo.sfxnet.System.Drawing.Color.Empty.copy()))
			{
				textColor.assign(from.getTextColor());
			}
			if (com.belnevo.sfxnet.System.Drawing.Color.notEquals(from.getBorderColor().copy(), com.belnevo.sfxnet.System.Drawing.Color.Empty.copy()))
			{
				borderColor.assign(from.getBorderColor());
			}
			if (from.getFontStyle() != UNSET_VALUE)
			{
				fontStyle = from.getFontStyle();
			}
			// Example: a source with border width 2 and nothing else set changes only borderWidth,
			// while widths of 0 or -1 are skipped.
			if (from.getBorderWidth() > 0)
			{
				borderWidth = from.getBorderWidth();
			}
			// True for any non-null source, even when nothing was copied; only a null source gives
			// false.
			return true;
		}
		return false;
	}
	private void notifyOwner()
	{
		if (owner != null)
		{
			owner.updateIndex(256);
		}
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
	{
		super.copyFrom((CellAttributes) obj);
		// The owner reference is shared, while the colors are assigned into this object's own
		// Color instances.
		this.owner = ((CellAttributes) obj).owner;
		this.backColor.assign(((CellAttributes) obj).backColor);
		this.textColor.assign(((CellAttributes) obj).textColor);
		this.borderColor.assign(((CellAttributes) obj).borderColor);
		this.fontStyle = ((CellAttributes) obj).fontStyle;
		this.borderWidth = ((CellAttributes) obj).borderWidth;

		return this;
	}

	@Override
	public void resetDefaults()
	{
		super.resetDefaults();

		resetColors();
	}

	///  Replaces the colors with new empty instances.
	public void resetColors()
	{

		// Replaces the instances rather than assigning into them, so a Color obtained earlier from
		// a getter stops tracking this object; fontStyle and borderWidth are untouched and no
		// owner is notified.
		this.backColor  = new com.belnevo.sfxnet.System.Drawing.Color();
		this.textColor  = new com.belnevo.sfxnet.System.Drawing.Color();
		this.borderColor = new com.belnevo.sfxnet.System.Drawing.Color();

	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}

}
