/*
 * Exposes a point's border settings (visibility, effect, color, width, dash style and two
 * segment/line flags) as typed properties that live in a parent PointAttributes, not in this
 * object. Each getter reads a numbered slot through getProperty with defaults allowed, and each
 * setter writes the slot through setProperty and then calls the parent's invalidate. The isXxxSet
 * methods and resetColorAndEffect branch on the parent: a GlobalAttributes parent is compared
 * against fixed values or edited through its style, while any other parent has its stored slot
 * tested or removed. A parent must be supplied before any property call.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Int16;

/**
  The BorderAttributes provides access to the border attributes (border effect, color, width, etc.) and A common interface for access and manipulate 
  the point border attributes parameters.
 */

public final class BorderAttributes extends com.belnevo.sfxnet.System.Object
	implements AttributesHolder , IDataBindable
{

	/**
	 * Stays null after the no-argument constructor, and then every getter, setter, isXxxSet and
	 * resetColorAndEffect call throws NullPointerException until setPointAttributes or
	 * setOwnerObject supplies a parent.
	 */
	private PointAttributes pointAttributes = null;

	///  <param name="pa">
	///  Parent <see cref="PointAttributes" />.
	///  </param>
	public BorderAttributes(PointAttributes pa)
	{
		this.pointAttributes = pa;
	}

	public BorderAttributes()
	{
	}

	///  Returns or sets flag indicating if this border should be visible.
	public boolean isVisible()
	{
		return com.belnevo.sfxnet.System.Boolean.unbox(getProperty(24, true));
	}


	public void setVisible(boolean value)
	{
		setProperty(24, com.belnevo.sfxnet.System.Boolean.box(value));
		invalidate(1048608);
	}

	//Effects
	public int getEffect()
	{
		return BorderEffect.Underlying.toIntFromObject(getProperty(13, true));
	}

	public void setEffect(int value)
	{
		setProperty(13, BorderEffect.Underlying.fromInt(value));
		invalidate(1048624);
	}

	/// Border color.
	public com.belnevo.sfxnet.System.Drawing.Color getColor()
	{
		return (com.belnevo.sfxnet.System.Drawing.Color) getProperty(9, true);
	}

	public void setColor(com.belnevo.sfxnet.System.Drawing.Color value)
	{
		// Reads with defaults off, so only an effect stored on this parent counts; a stored effect
		// other than None is switched to None before the color is written.
		com.belnevo.sfxnet.System.Object effect = getProperty(13, false);
		if (effect != null && BorderEffect.Underlying.toIntFromObject(effect) != BorderEffect.Underlying.None)
		{
			setProperty(13, BorderEffect.Underlying.fromInt(BorderEffect.Underlying.None));
		}

		// A null value throws NullPointerException here, after the effect may already have been
		// reset to None.
		setProperty(9, value.copy());
		invalidate(1048608);
	}

	/// Border width.
	public short getWidth()
	{
		return Int16.unbox(getProperty(7, true));
	}

	public void setWidth(short value)
	{
		setProperty(7, Int16.box(value));
		invalidate(1048608);
	}

	/// Dash style for border.
	public  int getStyle()
	{
		return com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle.Underlying.toInt(getProperty(8, true));
	}

	public void setStyle(int value)
	{
		setProperty(8, com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle.Underlying.fromInt(value));
		invalidate(1048608);
	}

	/// <summary>
	///  Indicates whether the border is applied between segments.
	/// </summary>
	public boolean isBetweenSegments()
	{
		return com.belnevo.sfxnet.System.Boolean.unbox(getProperty(36, true));
	}

	public void setBetweenSegments(boolean value)
	{
		setProperty(36, com.belnevo.sfxnet.System.Boolean.box(value));
		invalidate(32);
	}

	///  <summary>
	///  Indicates whether the border is also used for lines.
	///  </summary>
	public boolean isUseForLines()
	{
		return com.belnevo.sfxnet.System.Boolean.unbox(getProperty(42, true));
	}

	public void setUseForLines(boolean value)
	{
		setProperty(42, com.belnevo.sfxnet.System.Boolean.box(value));
		invalidate(32);
	}

	public void serialize(boolean restoring, IPropertyNotifier notifier)
	{
	}

	public void setPointAttributes(PointAttributes value)
	{
		// Unlike setOwnerObject, this rejects null with ArgumentNullException.
		if (value == null)
		{
			throw new com.belnevo.sfxnet.internal.ArgumentNullException();
		}

		this.pointAttributes = value;
	}
	public boolean hasOwner()
	{
		return pointAttributes != null;
	}
	public com.belnevo.sfxnet.System.Object getOwner()
	{
		return pointAttributes;
	}
	public void setOwnerObject(com.belnevo.sfxnet.System.Object attr)
	{
		// Accepts null, which detaches the properties again; an argument that is not a
		// PointAttributes throws ClassCastException.
		this.pointAttributes = (PointAttributes) attr;
	}

	/**
	 * The getters pass true; the non-global isXxxSet checks pass false and take null to mean
	 * nothing is stored in that slot.
	 */
	private com.belnevo.sfxnet.System.Object getProperty(int index, boolean checkDefaults)
	{
		return pointAttributes.getValue(index, checkDefaults);
	}

	///  <param name="index">
	///  The property index.
	///  </param>
	///  <param name="value">
	///  The new property value.
	///  </param>
	private void setProperty(int index, com.belnevo.sfxnet.System.Object value)
	{
		pointAttributes.setValue(index, value);
	}

	///  <param name="index">
	///  The property index.
	///  </param>
	private void clearProperty(int index)
	{
		pointAttributes.removeValue(index);
	}

	///  <param name="type">
	///  Invalidation type.
	///  </param>
	private void invalidate(int type)
	{
		pointAttributes.invalidate(type);
	}

	///  Gets the display name of this object.
	@Override
	public String getDisplayName()
	{
		return "Border (Markers)";
	}

	public boolean isVisibleSet()
	{
		// On a global parent "set" means differing from a fixed value, here visible being false;
		// on other parents it means slot 24 holds a value.
		if (pointAttributes instanceof GlobalAttributes)
		{
			return !isVisible();
		}
		else
		{
			return getProperty(24, false) != null;
		}
	}

	public boolean isEffectSet()
	{
		if (pointAttributes instanceof GlobalAttributes)
		{
			// 3 is BorderEffect.Underlying.Dark, so on a global parent any other effect counts as
			// set.
			return getEffect() != 3;
		}
		else
		{
			return getProperty(13, false) != null;
		}
	}

	public boolean isColorSet()
	{
		if (pointAttributes instanceof GlobalAttributes)
		{
			return !pointAttributes.getStyle().borderLine.color.isEmpty();
		}
		else
		{
			return getProperty(9, false) != null;
		}
	}

	public boolean isWidthSet()
	{
		if (pointAttributes instanceof GlobalAttributes)
		{
			return getWidth() != 1;
		}
		else
		{
			return getProperty(7, false) != null;
		}
	}

	public boolean isStyleSet()
	{
		if (pointAttributes instanceof GlobalAttributes)
		{
			return getStyle() != 0;
		}
		else
		{
			return getProperty(8, false) != null;
		}
	}

	public void resetColorAndEffect()
	{
		// Writes Empty and 3, the values that isColorSet and isEffectSet treat as unset; other
		// parents drop slots 9 and 13.
		if (pointAttributes instanceof GlobalAttributes)
		{
			pointAttributes.getStyle().borderLine.color.assign(com.belnevo.sfxnet.System.Drawing.Color.Empty);
			pointAttributes.getStyle().borderEffect = 3;
		}
		else
		{
			clearProperty(9);
			clearProperty(13);
		}
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
	{
		super.copyFrom((BorderAttributes) obj);
		// Takes obj's parent reference, so both objects then read and write the same stored
		// properties.
		this.pointAttributes = ((BorderAttributes) obj).pointAttributes;

		return this;
	}

	public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly()
	{
		return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
	}

}
