package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Adornments.ImageBorderType;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.ResourceKey;

public final class AdornmentUtils extends com.belnevo.sfxnet.System.Object
{
	/**
	 *
	 * @param resourceName String
	 * @return String
	 */
	public static String qualifyName(String resourceName)
	{
		// Joins the namespace of the ImageBorderType underlying type, a dot and the name. For a
		// namespace N and name "Frame" the result is "N.Frame".
		return com.belnevo.sfxnet.System.String.concat(ImageBorderType.Underlying.of(0).getType().getNamespace(), ".", resourceName);
	}

	/**
	 *
	 * @param resourceName String
	 * @return ResourceKey
	 */
	public static ResourceKey getResource(String resourceName)
	{
		// The qualified name is resolved against the assembly that contains AdornmentUtils.
		return new ResourceKey(AdornmentUtils.qualifyName(resourceName), Type.typeOf(AdornmentUtils.class).getAssembly());
	}

	/**
	 * A path starting with ';' is a ';'-separated list of children, collected into one collection.
	 * @param aSubadornment AdornmentContainer
	 * @param path String
	 * @return AdornmentContainer
	 */
	public static AdornmentContainer resolvePath(AdornmentContainer aSubadornment, String path)
	{
		// A null or empty path resolves to the container itself.
		if (path != null && com.belnevo.sfxnet.System.String.getLength(path) != 0)
		{
			if (com.belnevo.sfxnet.System.String.charAt(path, 0) != ';')
			{
				return aSubadornment.getChild(path);
			}
			else
			{
				AdornmentCollection adornmentList = new AdornmentCollection();
				int chCount = com.belnevo.sfxnet.System.String.getLength(path);
				// Offset 1 skips the leading ';'. For ";a;b" the children "a" and "b" are added; a
				// lone ";" yields an empty collection.
				int offset = 1;
				while (offset < chCount)
				{
					int i = com.belnevo.sfxnet.System.String.indexOf(path, ';', offset);
					// The third argument of substring is a length, not an end index. Without a
					// further ';' the segment runs to the end, so a trailing ';' adds no empty
					// child.
					int n = i == -1 ? chCount - offset : i - offset;
					adornmentList.add(aSubadornment.getChild(com.belnevo.sfxnet.System.String.substring(path, offset, n)));
					if (i == -1)
						break;
					offset = i + 1;
				}
				return adornmentList;
			}
		}
		return aSubadornment;
	}

	/**
	 * Lets the adornment paint first; unless it reports the painting as done, the bounds are filled with the fill color.
	 * @param args PaintArgs
	 */
	public static void paintAdornment(PaintArgs args)
	{
		if (args.adornment != null)
		{
			Adornment2.DrawArgs drawArgs = new Adornment2.DrawArgs(3, args.state.source, args.bounds, args.state.extraData, args.state);
			int result = args.adornment.draw(drawArgs);
			// Bounds, style and settings are copied back even when the adornment finished painting, so
			// the caller sees its changes.
			args.bounds.assign(drawArgs.bounds);
			args.state.extraData.assign(drawArgs.style);
			args.state.copyFrom(drawArgs.settings);
			// Bit 1 of the paint result means the adornment did all the painting, so no fill is
			// drawn.
			if ((result & 1) != 0)
				return;
		}
		Brush brush = new SolidBrush(args.fillColor.copy());
		args.state.source.fillBounds(brush, args.bounds.copy());
		brush.dispose();
	}

	/**
	 *
	 * @param seriesIndex int
	 * @return boolean
	 */
	public static boolean isOddKind(int seriesIndex)
	{
		// Only 1 and 3 are odd kinds; values outside 0 to 3 are neither odd nor even kind.
		switch (seriesIndex)
		{
			case 1:case 3:
				{
					return true;
				}
		}
		return false;
	}

	/**
	 *
	 * @param seriesIndex int
	 * @return boolean
	 */
	public static boolean isEvenKind(int seriesIndex)
	{
		switch (seriesIndex)
		{
			case 0:case 2:
				{
					return true;
				}
		}
		return false;
	}

	/**
	 * Returns the assembly of the Chart FX WinForms adornment types.
	 * @return Assembly
	 */
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms_Adornments();
	}


	/**
	 * Arguments for paintAdornment.
	 */
	public static class PaintArgs
	{
			public ChartSettings state = new ChartSettings();
			public ObjectState bounds = new ObjectState();
			public Adornment2 adornment = null;
			public Color fillColor = new Color();

			/**
			 *
			 * @param aState ChartSettings
			 * @param aBounds ObjectState
			 * @param aAdornment Adornment2
			 * @param aFillColor Color
			 */
			public PaintArgs(ChartSettings aState, ObjectState aBounds, Adornment2 aAdornment, Color aFillColor)
			{
					this.state = aState;
					this.bounds = aBounds;
					this.adornment = aAdornment;
					// The fill color is copied into this object's own Color, while state and
					// bounds keep the caller's instances.
					this.fillColor.assign(aFillColor);
			}

	}

}
