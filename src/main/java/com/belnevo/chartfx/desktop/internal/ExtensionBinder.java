package com.belnevo.chartfx.desktop.internal;

/**
 * Binds an item (a title, grid line, point attributes, gallery type, extension, docked element
 * ...) to the chart or element that holds it, through the binding the item takes. A null context
 * unbinds it.
 */
public final class ExtensionBinder
{
	private ExtensionBinder()
	{
	}

	public static void bind(Object item, Object context)
	{
		if (item instanceof Attachable)
			((Attachable) item).attach(context instanceof ChartContext2 ? (ChartContext2) context : null);
		else if (item instanceof Collectable)
			((Collectable) item).attach(context instanceof ChartContext2 ? (ChartContext2) context : null);
		// A docked element may be both bound to the chart and hosted by its layout.
		if (item instanceof AmbientAware)
			((AmbientAware) item).setEnvironment(context instanceof ChartLayoutHandler ? (ChartLayoutHandler) context : null);
	}
}
