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
		// A docked element may be both bound to the chart and hosted by its layout. Bound to the
		// chart itself it is hosted first: attached after, a title keeps the chart as its owner.
		boolean toChart = context instanceof ChartContext2;
		if (toChart && item instanceof AmbientAware)
			((AmbientAware) item).setEnvironment(context instanceof ChartLayoutHandler ? (ChartLayoutHandler) context : null);
		if (item instanceof Attachable)
			((Attachable) item).attach(context instanceof ChartContext2 ? (ChartContext2) context : null);
		else if (item instanceof Collectable)
			((Collectable) item).attach(context instanceof ChartContext2 ? (ChartContext2) context : null);
		if (!toChart && item instanceof AmbientAware)
			((AmbientAware) item).setEnvironment(context instanceof ChartLayoutHandler ? (ChartLayoutHandler) context : null);
	}
}
