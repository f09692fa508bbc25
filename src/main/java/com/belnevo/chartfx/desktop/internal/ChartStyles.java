package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;

import java.util.Arrays;
import java.util.EnumSet;

/**
	Defines styles you can set for your chart.
*/
public enum ChartStyles {
	/**
		Sacar los puntos de valor seleccionados.
	*/
	TrackMouse(0x00000001),
	/**
		Use light buffering for smoother drawings.
	*/
	DoubleBuffer(0x00000002),
	/**
		Activar la información sobre herramientas.
	*/
	GetTipDrag(0x00000004),
	/**
		NoLegInvalidate.
	*/
	NoLegInvalidate(0x00000008),
	/**
		Dibuje marcadores de puntos.
	*/
	PaintMarker(0x00000020),
	/**
		Muestra los cambios en el cuadro.
	*/
	OnlyChart(0x00000040),
	/**
		Gráfico de barras y Gantt ven las series de lado a lado, en lugar de ver la parte superior.
	*/
	SideBySide(0x00000100),
	/**
		Utilizar la paleta monocromática.
	*/
	Monochrome(0x00000200),
	/**
		Caché imagen bmp al cargarla desde un archivo o URL
	*/
	CacheImage(0x00000400),
	/**
		Exportación valores de X, como textual en archivos (.cfx).
	*/
	ExportXValues(0x00004000),
	/**
		Fuerza de las leyendas para utilizar siempre la rutina rápida.
	*/
	FastLegends(0x00008000),
	/**
		Activar crosshairs.
	*/
	Crosshairs(0x00010000),
	/**
		Muestra información sobre herramientas.
	*/
	ToolTips(0x00020000),
	/**
		Proporciona una interfaz de usuario para el control de línea de comandos.
	*/
	MenusOnDemand(0x00040000),
	/**
		Mostrar barras de desplazamiento.
	*/
	ScrollBars(0x00080000),
	/**
		Permitir zoom panning.
	*/
	AllowScroll(0x00100000),
	/**
		Data driven mode.
	*/
	ForceDataDriven(0x00200000),
	/**
	 * No constant uses 0x10, 0x80, 0x800 to 0x2000, or 0x400000 to 0x4000000. Those bits can sit
	 * in an Underlying value but never appear in the result of toStyleSet.
	 */
	AssemblyNameOnly(0x08000000),
	/**
		NoTextSmoothing.
	*/
	NoTextSmoothing(0x10000000),
	PaintNoChart(0x20000000),
	/**
	 * This is the highest flag. Staying below 0x80000000 keeps every flag, and any OR of them, a
	 * positive int.
	 */
	HideZLabels(0x40000000),
	/**
		Gráfico utiles estilos por defecto.
		DoubleBuffer | CacheImage | ExportXValues | ToolTips | MenusOnDemand | ScrollBars | AllowScroll.
	*/
	Default(0x001E4402);

	/**
	 * Each constant owns one Underlying instance, and that instance's mValue is public and
	 * mutable.
	 */
	public final Underlying mUnderlyingValue;

	private ChartStyles(int value) {
		mUnderlyingValue = Underlying.of(value);
	}

	public static class Underlying extends com.belnevo.sfxnet.System.Enum
	{
		/**
			Sacar los puntos de valor seleccionados.
		*/
		public static final int TrackMouse = 0x00000001;
		/**
			Use light buffering for smoother drawings.
		*/
		public static final int DoubleBuffer = 0x00000002;
		/**
			Activar la información sobre herramientas.
		*/
		public static final int GetTipDrag = 0x00000004;
		/**
			NoLegInvalidate.
		*/
		public static final int NoLegInvalidate = 0x00000008;
		/**
			Dibuje marcadores de puntos.
		*/
		public static final int PaintMarker = 0x00000020;
		/**
			Muestra los cambios en el cuadro.
		*/
		public static final int OnlyChart = 0x00000040;
		/**
			Gráfico de barras y Gantt ven las series de lado a lado, en lugar de ver la parte superior.
		*/
		public static final int SideBySide = 0x00000100;
		/**
			Utilizar la paleta monocromática.
		*/
		public static final int Monochrome = 0x00000200;
		/**
			Caché imagen bmp al cargarla desde un archivo o URL
		*/
		public static final int CacheImage = 0x00000400;
		/**
			Exportación valores de X, como textual en archivos (.cfx).
		*/
		public static final int ExportXValues = 0x00004000;
		/**
			Fuerza de las leyendas para utilizar siempre la rutina rápida.
		*/
		public static final int FastLegends = 0x00008000;
		/**
			Activar crosshairs.
		*/
		public static final int Crosshairs = 0x00010000;
		/**
			Muestra información sobre herramientas.
		*/
		public static final int ToolTips = 0x00020000;
		/**
			Proporciona una interfaz de usuario para el control de línea de comandos.
		*/
		public static final int MenusOnDemand = 0x00040000;
		/**
			Mostrar barras de desplazamiento.
		*/
		public static final int ScrollBars = 0x00080000;
		/**
			Permitir zoom panning.
		*/
		public static final int AllowScroll = 0x00100000;
		/**
			Data driven mode.
		*/
		public static final int ForceDataDriven = 0x00200000;
		public static final int AssemblyNameOnly = 0x08000000;
		/**
			NoTextSmoothing.
		*/
		public static final int NoTextSmoothing = 0x10000000;
		public static final int PaintNoChart = 0x20000000;
		public static final int HideZLabels = 0x40000000;
		/**
			Gráfico utiles estilos por defecto.
			DoubleBuffer | CacheImage | ExportXValues | ToolTips | MenusOnDemand | ScrollBars | AllowScroll.
		*/
		public static final int DefaultStyles = DoubleBuffer | CacheImage | ExportXValues |
			 ToolTips | MenusOnDemand |
			 ScrollBars | AllowScroll;

		/**
		 * mValue holds any OR of the flags above. DefaultStyles works out to 0x2 | 0x400 | 0x4000
		 * | 0x20000 | 0x40000 | 0x80000 | 0x100000 = 0x001E4402, which equals the value of
		 * Default.
		 */
		public int mValue;

		public Underlying() {
			this(0);
		}

		public Underlying(int value) {
			mValue = value;
		}

		/**
		 * The value is copied through assign, so the new instance does not share state with the
		 * constant.
		 */
		public Underlying(ChartStyles e) {
			assign(e.mUnderlyingValue);
		}

		@Override
		public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj)
		{
			super.copyFrom(obj);
			// This throws ClassCastException if obj is not an Underlying.
			Underlying that = (Underlying)obj;
			mValue = that.mValue;
			return this;
		}


		public Underlying assign(Underlying obj)
		{
			return (Underlying)(copyFrom(obj));
		}

		public Underlying copy() {
			return (Underlying)(cloneObject());
		}

		public static Underlying of(int value) {
			return new Underlying(value);
		}

		public static int getValue(Underlying that) {
			return that.mValue;
		}

		public static int toInt(com.belnevo.sfxnet.System.Enum e) {
			return getValue((Underlying)e);
		}

		public static int toInt(com.belnevo.sfxnet.System.Object e) {
			return getValue((Underlying)e);
		}

		@Override
		protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
		{
			if (obj == null) return false;
			// The class must match exactly, so a subclass instance with the same mValue is never
			// equal.
			if (!((Object)obj).getClass().equals(Underlying.class)) return false;
			Underlying that = (Underlying)obj;
			return mValue == that.mValue;
		}

		@Override
		protected int getHashCode()
		{
			// Equal mValue gives an equal hash, which keeps this consistent with isEqual.
			return Underlying.class.hashCode() + mValue;
		}

		/**
		 * Values are bit masks that are meant to be combined.
		 */
		public boolean isFlags()
		{
			return true;
		}

		public static Assembly GetAssembly() {
			return new ChartFX_WinForms();
		}

		public static Underlying fromStyle(ChartStyles style) {
			// This returns the constant's own instance, not a copy, so call copy() before changing
			// mValue.
			return style.mUnderlyingValue;
		}

		public static Underlying combine(EnumSet<ChartStyles> styles) {
			// An empty set gives 0.
			int value = 0;
			for (ChartStyles style : styles) {
				value |= style.mUnderlyingValue.mValue;
			}
			return new Underlying(value);
		}

		/**
		 * Only exact values match. 0x001E4402 gives Default, but 0x3 or 0 throws
		 * IllegalArgumentException, so toEnum fails for most combinations.
		 */
		public static ChartStyles toStyle(Underlying style) {
			for (ChartStyles val : ChartStyles.values()) {
				if (val.mUnderlyingValue.mValue == style.mValue) {
					return val;
				}
			}
			throw new IllegalArgumentException();
		}

		public static EnumSet<ChartStyles> toStyleSet(Underlying style) {
			ChartStyles[] values = ChartStyles.values();
			// Natural enum order is declaration order, so every single flag is tested before
			// Default.
			Arrays.sort(values);
			EnumSet<ChartStyles> set = EnumSet.noneOf(ChartStyles.class);
			int original = style.mValue;
			for (ChartStyles val : values) {
				// Matched bits are cleared, so Default's bits are already gone when it is tested
				// and it is never added. For example, 0x001E4402 yields the seven separate flags,
				// 0x3 yields TrackMouse and DoubleBuffer, and 0 yields an empty set.
				if ((val.mUnderlyingValue.mValue & original) == val.mUnderlyingValue.mValue) {
					original -= val.mUnderlyingValue.mValue;
					set.add(val);
				}
			}
			return set;
		}

		public Enum<?> toEnum() {
			return toStyle(this);
		}

		public EnumSet<?> toEnumSet() {
			return toStyleSet(this);
		}

		public com.belnevo.sfxnet.System.Enum copyEnum() {
			return copy();
		}

		public com.belnevo.sfxnet.internal.ValueObject copyValue() {
			return copy();
		}

	}

}
