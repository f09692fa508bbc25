/*
 * Projects chart geometry from 3D model coordinates to screen points and draws shaded prisms,
 * cylinders, rounded segments and pie or ring sectors with it. setRotation fits the projection
 * into a screen rectangle by storing an origin, scale, offset and depth range. setTargetPoint then
 * applies the attributes' rotation, perspective, scale and offset, or a fixed isometric shift when
 * rotation is off, and getProjectedPoint, transformPoints, hitTest and hitTestPoints all build on
 * it. drawBackground creates the per-face brushes and pens kept in fields, the drawing methods
 * choose among them by the sign of projected face normals, and endDraw or dispose release them.
 * drawPoint and drawMarker share a current point, so each drawMarker continues from the last point
 * set.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Debug;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.DrawException;
import com.belnevo.sfxnet.internal.FloatPoint;
import com.belnevo.sfxnet.internal.GradientBlend;
import com.belnevo.sfxnet.internal.GradientBrush;
import com.belnevo.sfxnet.internal.HatchFill;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.PathGradient;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.RectF;
import com.belnevo.sfxnet.internal.SplineBuilder;
import com.belnevo.sfxnet.internal.Pens;
import com.belnevo.sfxnet.internal.TransformMatrix;

/**
 * Projection reads the fit stored by setRotation, and face shading reads the brushes built by
 * drawBackground, so both must run before the draw calls that depend on them; endDraw releases the
 * brushes again.
 */
public final class Shape3DRenderer extends com.belnevo.sfxnet.System.Object implements ChartRenderer, Disposable
{
	//////////////////////// Поля класса //////////////////////////////////////////////////////////
	private Attributes3D attributes = null;
	/**
	 * Screen point about which the rotated projection turns; setRotation sets it to the middle of
	 * the start insets, and setTargetPoint subtracts it before the attributes' transform and adds
	 * it back after.
	 */
	private int originX = 0, originY = 0; //центр вращения
	/**
	 * Factors no greater than 1 applied to absolute screen coordinates after the origin is added
	 * back; 1.0 until setRotation shrinks them to fit.
	 */
	private double scaleX = 0, scaleY = 0; //масштабирование
	/**
	 * Added last in the rotated path so the scaled picture is centred again inside the insets.
	 */
	private int offsetX = 0, offsetY = 0; //смещение
	/**
	 * Projected z extremes of the fitted box, read by applyPerspective; equal values switch
	 * perspective off.
	 */
	private int maxDepth = 0, minDepth = 0; //диапазон глубин
	/**
	 * Set while a gallery draws into a surface turned a quarter (setTurned).
	 */
	private boolean turned = false;
	/**
	 * Цвет поверхности призмы
	 */
	private Color color = new Color();
	/**
	 * Face brushes built by drawBackground; each stays null in the modes that do not create it,
	 * and the drawing code then falls back to the caller's brush.
	 */
	private Brush brushZ = null;
	/**
	 * A non-null brushY serves as the sign that shaded 3D faces are active: drawPoints,
	 * drawMarkerAt and drawCurvedQuad test it.
	 */
	private Brush brushY = null;
	private Brush brushX = null;
	/**
	 * Bevel pens, created only for the flat mode with miscOptions 1: edgePen in the darker shade
	 * for bottom and right lines, highlightPen in the lighter shade for top and left lines.
	 */
	private LineBuilder edgePen = null;
	private LineBuilder highlightPen = null;
	/**
	 * Перо с цветом поверхности призмы
	 */
	private LineBuilder facePen = null;
	/**
	 * Pens made from the matching face brushes, so polygon outlines blend with the fill; released
	 * together with the brushes.
	 */
	private LineBuilder brushYPen = null;
	private LineBuilder brushXPen = null;
	private LineBuilder brushZPen = null;
	/**
	 * Текущая точка для drawPoint и drawMarker
	 */
	private Point2 pointBuffer = new Point2();
	/**
	 * Blend stops created on first use by createShadowBrush and reused for every later gradient.
	 */
	private GradientBlend gradientStops = null;
	/**
	 * Per-unit-depth shift used by the unrotated path of setTargetPoint and by the unrotated
	 * direction in hitTest.
	 */
	public static final double ISO_SCALE_X = 0.35355;
	public static final double ISO_SCALE_Y = 0.35355;
	/**
	 * Upper bound on ellipse points; computeEllipsePoints clamps its count to it, and the point
	 * arrays in drawSegmentShadow are sized by it.
	 */
	private static final int MAX_SEGMENTS = 32;

	////////////////////////// Конструкторы //////////////////////////////////////////////////////
	/**
	 * Создает экземпляр с заданными атрибутами призмы
	 * attr Содержит все атрибуты 3D-призмы (не может быть null)
	 */
	public Shape3DRenderer(Attributes3D attr)
	{
		//attr не может быть null
		Debug.assertTrue(attr != null);

		// Only the reference is kept, which lets createDisabled adjust the attributes after
		// construction.
		this.attributes = attr;

		//по умолчанию масштабирование 100%
		this.scaleX = 1.0;
		// Scale 1 leaves sizes unchanged for any projection made before setRotation.
		this.scaleY = 1.0;
	}

	/**
	 * Угол просмотра по OX
	 */
	public int getAngleX()
	{
		return this.attributes.getAngleX();
	}

	/**
	 * Угол просмотра по OY
	 */
	public int getAngleY()
	{
		return this.attributes.getAngleY();
	}

	/**
	 * Признак того, что графики повернуты в 3D
	 */
	public boolean isExtruded()
	{
		// This flag, not isEnabled, picks the full rotation in setTargetPoint and hitTest; enabled
		// but not rotated gives the isometric shift.
		return this.attributes.isRotated();
	}

	/**
	 * Тень
	 *
	 * @return Возвращает вид тени для призм
	 */
	public int getShadow()
	{
		return this.attributes.getShadow();
	}

	////////////////////////// Методы класса ////////////////////////////////////////////////////
	/**
	 * Создает 2D экземпляр
	 */
	public static Shape3DRenderer createDisabled()
	{
		Attributes3D attr = new Attributes3D(null);
		Shape3DRenderer s3d = new Shape3DRenderer(attr);

		// The settings go into attr after the renderer is built, which works because the
		// constructor stores the same object.
		attr.setAngleX(0);
		attr.setAngleY(0);
		attr.setRotated(false);
		// With enabled false, getProjectedPoint returns x and y as given and every draw method
		// takes its flat branch.
		attr.setEnabled(false);
		return s3d;
	}

	/**
	 * Deallocates resources
	 */
	public void dispose()
	{
		// Same release as endDraw; a second call finds every field null and does nothing.
		releaseBrushes();
	}

	/// <summary>
	/// Transforms the specified point.
	/// </summary>
	public Point2 getProjectedPoint(OriginPoint point)
	{
		// Flat mode drops z and leaves x and y untouched, so no fit or origin applies.
		if (!this.attributes.isEnabled())
		{
			return new Point2(point.point.x, point.point.y);
		}
		else
		{
			Point3D pt3d = point.point.copy();
			TargetPoint destPoint = new TargetPoint(pt3d);

			// setTargetPoint rewrites destPoint.point in place; only its x and y are returned, and
			// the projected z is discarded.
			setTargetPoint(destPoint);

			pt3d.copyFrom(destPoint.point);
			return new Point2(pt3d.x, pt3d.y);
		}
	}

	/**
	 * Преобразует массив координат в экранные точки
	 *
	 * @param points Массив 3D точек. На выходе содержит исходный массив с
	 * модифицированными координатами
	 * @param count Число точек в массиве
	 * @return Возвращает массив экранных координат
	 */
	public Point2[] transformPoints(Point3D[] points, int count)
	{
		int index = 0;
		// The output array is filled index for index, so count must not exceed points.length.
		Point2[] output = Point2.createArray(count);

		for (; index < count; ++index)
		{
			OriginPoint pt = new OriginPoint(points[index]);

			Point2 p = getProjectedPoint(pt).copy();

			// Each input point receives pt.point again after projection, so callers may read
			// points afterwards.
			points[index].copyFrom(pt.point);

			output[index].assign(p);
		}
		return output;
	}

	/**
	 * Преобразует координаты точки в экранные координаты, учитывая текущий угол
	 * вращения
	 *
	 * @param point Искомая 3D точка. На выходе содержит преобразованную точку
	 */
	public void setTargetPoint(TargetPoint point)
	{
		// A point of the turned frame (setTurned) is projected where it lies on the plot, and the
		// result turned back.
		if (this.turned)
		{
			// Turns the point onto the plot: for example (10, 20, 5) becomes (20, -10, 5).
			point.point.copyFrom(new Point3D(point.point.y, -point.point.x, point.point.z));
		}
		// Full rotation: shift to the origin, transform, apply perspective, shift back, scale,
		// offset; the order matters because perspective must act relative to the origin while
		// scale acts on absolute coordinates.
		if (this.attributes.isRotated())
		{
			// y is flipped about originY so it grows upward during the transform; the same flip
			// after perspective restores screen direction.
			point.point.x = point.point.x - this.originX;
			point.point.y = this.originY - point.point.y;
			Attributes3D.PointHolder ph = new Attributes3D.PointHolder(point.point);
			this.attributes.transformPoint(ph);
			point.point.copyFrom(ph.point);

			PerspectiveParams ppars = new PerspectiveParams(point.point);
			// Perspective runs while the point is still relative to the origin, so shrinking pulls
			// it toward the centre of rotation.
			this.applyPerspective(ppars);

			point.point.copyFrom(ppars.point);

			point.point.x = point.point.x + this.originX;
			point.point.y = this.originY - point.point.y;

			ScaleParams spars = new ScaleParams(point.point);
			// Scaling absolute coordinates also moves the picture toward the screen origin;
			// offsetX and offsetY from setRotation move it back into the insets.
			this.applyScale(spars);

			point.point.copyFrom(spars.point);

			point.point.x = point.point.x + this.offsetX;
			point.point.y = point.point.y + this.offsetY;
		}
		else
		{
			//изометрическая проекция без поворота
			int depth = point.point.z;

			point.point.z += (int) (-point.point.x * ISO_SCALE_X + point.point.x * ISO_SCALE_X);
			point.point.x += (int) (depth * ISO_SCALE_X);
			point.point.y -= (int) (depth * ISO_SCALE_Y);
		}
		if (this.turned)
		{
			// Exact inverse of the first turn: (20, -10) returns to (10, 20), so for an unchanged
			// point the pair is the identity.
			point.point.copyFrom(new Point3D(-point.point.y, point.point.x, point.point.z));
		}
	}

	/**
	 * Turns the projection for galleries that draw upright into a surface turned a quarter (x up
	 * the plot as -y, y along the plot as x): their points and directions are turned onto the plot
	 * to be projected, and turned back.
	 */
	public void setTurned(boolean value)
	{
		// Read by setTargetPoint and hitTest, so it affects every projection and face test until
		// set back to false.
		this.turned = value;
	}

	public void setSizedPosition(SizedPosition point)
	{
	}

	/**
	 * Рассчитывает центр, масштаб и смещение проекции так, чтобы призма
	 * помещалась в заданные границы
	 *
	 * @param pair Содержит переднюю и заднюю границу и экранную границу
	 */
	public void setRotation(PositionPair pair)
	{
		// Corners 0 to 3 lie at the top y and 4 to 7 repeat them at the bottom y; corners 0 and 3
		// take depth startIndex and corners 1 and 2 take endIndex.
		Point3D[] ptsBack = Point3D.createArray(8);

		double dFactX = 0, dFactY = 0;

		// Scale and offset are reset first so the corners below are projected unscaled.
		this.scaleY = 1.0;
		// A previous fit would otherwise be applied while measuring, so the extent measured below
		// would already be shrunk.
		this.scaleX = this.scaleY;
		this.offsetY = 0;
		this.offsetX = this.offsetY;
		// The centre of the insets becomes the centre of rotation, so the box turns about the
		// middle of the plot.
		this.originX = (pair.startInsets.right + pair.startInsets.left) / 2;
		this.originY = (pair.startInsets.top + pair.startInsets.bottom) / 2;

		ptsBack[1].x = pair.startInsets.left;
		ptsBack[0].x = ptsBack[1].x;
		ptsBack[3].y = pair.startInsets.top;
		ptsBack[2].y = ptsBack[3].y;
		ptsBack[1].y = ptsBack[2].y;
		ptsBack[0].y = ptsBack[1].y;
		ptsBack[3].z = pair.startIndex;
		ptsBack[0].z = ptsBack[3].z;
		ptsBack[2].z = pair.endIndex;
		ptsBack[1].z = ptsBack[2].z;
		ptsBack[3].x = pair.startInsets.right;
		ptsBack[2].x = ptsBack[3].x;

		// нижние углы повторяют верхние
		for (int index = 4; index < 8; ++index)
		{
			ptsBack[index].x = ptsBack[index - 4].x;
			ptsBack[index].z = ptsBack[index - 4].z;
			ptsBack[index].y = pair.startInsets.bottom;
		}

		// Perspective reads the depth range while the corners are projected, so the range is
		// taken first, with perspective off (an empty range); depth itself does not depend on it.
		this.maxDepth = Integer.MIN_VALUE;
		this.minDepth = Integer.MIN_VALUE;
		// Start values chosen so the first corner sets both extremes.
		int nearest = Integer.MAX_VALUE, farthest = Integer.MIN_VALUE;
		for (Point3D corner : ptsBack)
		{
			TargetPoint depthPoint = new TargetPoint(corner.copy());
			setTargetPoint(depthPoint);
			nearest = MathUtil.min(nearest, depthPoint.point.z);
			farthest = MathUtil.max(farthest, depthPoint.point.z);
		}
		this.maxDepth = farthest;
		this.minDepth = nearest;

		// Second pass: corners are projected in place, this time with perspective on, to measure
		// the screen extent.
		TargetPoint pt = new TargetPoint(ptsBack[0]);

		setTargetPoint(pt);

		ptsBack[0].copyFrom(pt.point);

		// Extents start at corner 0, so the else-if updates below cannot miss a value; a value
		// that raises the maximum can never also lower the minimum.
		int edgeEndX = ptsBack[0].x;
		int edgeStartX = edgeEndX;
		int edgeEndY = ptsBack[0].y;
		int edgeStartY = edgeEndY;

		for (int index = 1; index < 8; ++index)
		{
			pt = new TargetPoint(ptsBack[index]);

			setTargetPoint(pt);

			ptsBack[index].copyFrom(pt.point);

			if (ptsBack[index].x > edgeEndX)
			{
				edgeEndX = ptsBack[index].x;
			}
			else if (ptsBack[index].x < edgeStartX)
			{
				edgeStartX = ptsBack[index].x;
			}

			if (ptsBack[index].y > edgeEndY)
			{
				edgeEndY = ptsBack[index].y;
			}
			else if (ptsBack[index].y < edgeStartY)
			{
				edgeStartY = ptsBack[index].y;
			}

			// applyPerspective changes only x and y, so these depths equal those of the first pass
			// and the range is unchanged.
			if (ptsBack[index].z > this.maxDepth)
			{
				this.maxDepth = ptsBack[index].z;
			}
			else if (ptsBack[index].z < this.minDepth)
			{
				this.minDepth = ptsBack[index].z;
			}
		}

		// If every corner projects to the same x, dFactX stays 0 and so does scaleX.
		if (edgeStartX != edgeEndX)
		{
			// Example: insets 200 wide and a projected extent from -20 to 240 give 200 / 260 =
			// 0.769.
			dFactX = (double) pair.startInsets.getWidth() / (edgeEndX - edgeStartX);
		}

		if (edgeStartY != edgeEndY)
		{
			dFactY = (double) pair.startInsets.getHeight() / (edgeEndY - edgeStartY);
		}

		// Capping at 1 means the fit only ever shrinks a picture, never enlarges it.
		dFactX = MathUtil.min(dFactX, 1.0);
		dFactY = MathUtil.min(dFactY, 1.0);

		// Extents are scaled the way applyScale will scale the points: -20 and 240 become -15 and
		// 184.
		edgeStartX = (int) (dFactX * edgeStartX);
		edgeEndX = (int) (dFactX * edgeEndX);
		edgeStartY = (int) (dFactY * edgeStartY);
		edgeEndY = (int) (dFactY * edgeEndY);

		// Offset centres the scaled extent between the inset edges: with left 0 and right 200, (0
		// + 15 + 200 - 184) / 2 = 15.
		this.offsetX = (pair.startInsets.left - edgeStartX + pair.startInsets.right - edgeEndX) / 2;
		this.offsetY = (pair.startInsets.bottom - edgeEndY + pair.startInsets.top - edgeStartY) / 2;

		this.scaleX = dFactX;
		this.scaleY = dFactY;
	}

	/**
	 * Поворачивает вектор без переноса и масштабирования.
	 *
	 * @return true, если z результата отрицателен
	 */
	public boolean hitTest(PositionedPoint data)
	{
		// A direction of the turned frame (setTurned) is turned onto the plot, its result back.
		if (this.turned)
		{
			// A direction of the turned frame is turned onto the plot as in setTargetPoint; its x,
			// y and z pass in through the new holder.
			data = new PositionedPoint(data.y, -data.x, data.z, data.point);
		}
		// Rotated directions skip the origin shift, scale and offset, so only orientation and
		// perspective act on them.
		if (this.attributes.isRotated())
		{
			data.point.x = data.x;
			data.point.y = data.y;
			data.point.z = data.z;

			Attributes3D.PointHolder pt = new Attributes3D.PointHolder(data.point);
			this.attributes.transformPoint(pt);

			data.point.copyFrom(pt.point);

			PerspectiveParams ppars = new PerspectiveParams(data.point);
			this.applyPerspective(ppars);

			data.point.copyFrom(ppars.point);
		}
		else
		{
			// Unrotated case: a fixed formula stands in for the rotated z, for example (50, 0, 0)
			// gives x 17, y 0 and z -25, which returns true.
			data.point.x = (int) (data.x * ISO_SCALE_X);
			data.point.y = (int) (data.y * ISO_SCALE_Y);
			data.point.z = -data.x / 2 + data.z - data.y * 3 / 4;
		}
		if (this.turned)
		{
			data.point.copyFrom(new Point3D(-data.point.y, data.point.x, data.point.z));
		}
		// The sign of the transformed z is the only result most callers use; drawBackground also
		// reads its magnitude.
		return data.point.z < 0;
	}

	/**
	 * Вычисляет нормаль к плоскости трех преобразованных точек.
	 *
	 * @return true, если z нормали отрицателен
	 */
	public boolean hitTestPoints(PointArrayParam data)
	{
		// Works on its own array, so the caller's points are left as they were; only the first
		// three points are read, whatever the array length.
		Point3D[] outLocPoints = Point3D.createArray(3);
		int index = 0;

		for (; index < 3; ++index)
		{
			outLocPoints[index].copyFrom(data.points[index]);
			TargetPoint pt = new TargetPoint(outLocPoints[index]);
			setTargetPoint(pt);
			outLocPoints[index].copyFrom(pt.point);
		}
		// Components of the cross product of the three projected points; they are written into
		// data.point, and z decides visibility.
		data.point.x = outLocPoints[0].y * (outLocPoints[1].z - outLocPoints[2].z) + outLocPoints[1].y * (outLocPoints[2].z - outLocPoints[0].z) + outLocPoints[2].y * (outLocPoints[0].z - outLocPoints[1].z);
		data.point.y = outLocPoints[0].z * (outLocPoints[1].x - outLocPoints[2].x) + outLocPoints[1].z * (outLocPoints[2].x - outLocPoints[0].x) + outLocPoints[2].z * (outLocPoints[0].x - outLocPoints[1].x);
		data.point.z = outLocPoints[0].x * (outLocPoints[2].y - outLocPoints[1].y) + outLocPoints[1].x * (outLocPoints[0].y - outLocPoints[2].y) + outLocPoints[2].x * (outLocPoints[1].y - outLocPoints[0].y);
		// z is negative when the points run clockwise on screen: (0,0), (10,0), (0,10) give 0 + 10
		// * (0 - 10) + 0 = -100, so true.
		return data.point.z < 0;
	}

	/**
	 * Called when the client begins to draw with the provided renderer.
	 */
	public void beginDraw()
	{
	}

	/**
	 * Called by the client when it has completed drawing with the provided
	 * renderer.
	 */
	public void endDraw()
	{
		// After this the face brushes are null, so shaded drawing needs a new drawBackground.
		this.releaseBrushes();
	}

	/**
	 * Sets brushes
	 */
	public void drawBackground(GraphicsContext graphics, Brush brush, Color mainColor, int miscOptions)
	{
		// Stored first because createShadowBrush, drawSegmentShadow, renderSeriesEntry and
		// drawMarkerAt read this color later.
		this.color.assign(mainColor);

		// Disposes the brushes and pens of the previous color before new ones replace them.
		this.releaseBrushes();

		//создание перьев
		if (brush != null)
		{
			// facePen outlines every face that falls back to the caller's brush.
			this.facePen = GraphicsUtil.createPenFromBrush(brush);
		}
		else
		{
			this.facePen = new LineBuilder(mainColor.copy());
		}
		// Flat mode keeps only facePen and, for miscOptions 1, the two bevel pens; no face brushes
		// are made.
		if (!this.attributes.isEnabled()) //плоская подложка
		{
			if (miscOptions == 1)
			{
				Color color1 = new Color(),
					color2 = new Color(),
					color3 = new Color(),
					color4 = new Color();
				GraphicsUtil.PaletteColors pc = new GraphicsUtil.PaletteColors(mainColor, color1, color2, color3, color4);
				GraphicsUtil.computeAllShades(pc);

				// Only the darker shade (edgePen) and the lighter shade (highlightPen) are used of
				// the four.
				color1.assign(pc.darker);
				color2.assign(pc.darkest);
				color3.assign(pc.lighter);
				color4.assign(pc.lightest);

				this.edgePen = new LineBuilder(color1.copy());
				this.highlightPen = new LineBuilder(color3.copy());
			}
			return;
		}

		//в случае тени 0-го типа все грани имеют один цвет
		if (this.attributes.getShadow() == 0)
		{
			this.brushX = new SolidBrush(mainColor.copy());
			this.brushXPen = GraphicsUtil.createPenFromBrush(this.brushX);
			return;
		}

		// Per-face lighting needs real rotation; shadow kind 1 or the unrotated view take the
		// fixed two-shade branch below.
		if (this.attributes.getShadow() != 1 && this.attributes.isRotated())
		{
			// яркость каждой грани зависит от повернутой нормали к ней
			Point3D pt3d = new Point3D();

			//ARGB
			short R = (short)mainColor.getR(), G = (short)mainColor.getG(), B = (short)mainColor.getB(), A = (short)mainColor.getA();

			// Probe along +x of length 50; the |z| of its rotated direction sets the brightness of
			// the faces lit along x.
			PositionedPoint data = new PositionedPoint(50, 0, 0, pt3d);

			this.hitTest(data);

			pt3d.copyFrom(data.point);

			// Brightness factor from 50 to 100 percent when |z| stays within 50: z = -30 gives 80,
			// so a red of 200 becomes 160.
			pt3d.z = MathUtil.abs(pt3d.z) + 50;

			this.brushX = new SolidBrush(GraphicsUtil.makeArgbColor(A, R * pt3d.z / 100, G * pt3d.z / 100, B * pt3d.z / 100).copy());

			// The same probe along -y, then along -z, gives the other two face shades.
			data = new PositionedPoint(0, -50, 0, pt3d);

			hitTest(data);

			pt3d.copyFrom(data.point);

			pt3d.z = MathUtil.abs(pt3d.z) + 50;

			this.brushY = new SolidBrush(GraphicsUtil.makeArgbColor(A, R * pt3d.z / 100, G * pt3d.z / 100, B * pt3d.z / 100).copy());

			data = new PositionedPoint(0, 0, -50, pt3d);

			hitTest(data);

			pt3d.copyFrom(data.point);

			pt3d.z = MathUtil.abs(pt3d.z) + 50;

			this.brushZ = new SolidBrush(GraphicsUtil.makeArgbColor(A, R * pt3d.z / 100, G * pt3d.z / 100, B * pt3d.z / 100).copy());

			this.brushZPen = GraphicsUtil.createPenFromBrush(this.brushZ);
		}
		else
		{
			// Fixed shades: brushX takes the darkest, brushY the darker, and brushZ stays null so
			// front and back faces use the caller's fill brush.
			Color color1 = new Color(), color2 = new Color();
			GraphicsUtil.BaseColors pc = new GraphicsUtil.BaseColors(mainColor, color1, color2);
			GraphicsUtil.computeBorderColors(pc);

			color1.assign(pc.darker);
			color2.assign(pc.darkest);

			this.brushX = new SolidBrush(color2.copy());
			this.brushY = new SolidBrush(color1.copy());
		}
		// создание перьев
		this.brushXPen = GraphicsUtil.createPenFromBrush(this.brushX);
		this.brushYPen = GraphicsUtil.createPenFromBrush(this.brushY);
	}

	/**
	 * Draws a closed area with the given points
	 */
	public void drawPoints(GraphicsContext graphics, Point3D[] points, int count, Brush brush, LineBuilder pen)
	{
		LineBuilder cpen = null;
		Brush cbrush = null;

		//выбираем, какой цвет будет у текущей поверхности
		if (this.brushY != null)
		{
			Point3D ptLocPos = new Point3D();

			PointArrayParam data = new PointArrayParam(points, ptLocPos);
			this.hitTestPoints(data);
			points = data.points;
			ptLocPos.copyFrom(data.point);

			// Faces with positive normal z take brushX, others split on the sign of normal x:
			// normal (5, 2, -3) takes brushY, normal (-5, 2, -3) takes brushZ.
			if (ptLocPos.z > 0)
			{
				cbrush = this.brushX;
				cpen = this.brushXPen;
			}
			else if (ptLocPos.x >= 0)
			{
				cbrush = this.brushY;
				cpen = this.brushYPen;
			}
			else
			{
				cbrush = this.brushZ;
				cpen = this.brushZPen;
			}
			// brushZ is null in the fixed two-shade mode, so such faces fall back to the caller's
			// brush.
			if (cbrush == null)
			{
				cbrush = brush;
				cpen = this.facePen;
			}
		}
		else
		{
			cbrush = brush;
			cpen = this.facePen;
		}
		// cpen outlines the fill (when render flag bit 1 is set) and pen is drawn as the edge in
		// mode 0.
		this.drawPolygon(graphics, points, count, cbrush, cpen, pen, 0);
	}

	/**
	 * Draws a polyline with the given points
	 */
	public void drawPolyline(GraphicsContext graphics, Point3D[] points, int count, Brush brush, LineBuilder pen)
	{
		// Projects and writes the points back, so the caller's array holds the same values as the
		// output.
		Point2[] p = transformPoints(points, count);
		if (brush != null)
		{
			// Fill comes before the stroke so the outline stays on top.
			graphics.fillPolygon(brush, p);
		}
		if (pen != null)
		{
			graphics.drawPolyline(pen, p);
		}
	}

	/**
	 * Draws an area with the given points
	 */
	public void drawPolygon(GraphicsContext graphics, Point3D[] points, int count, Brush brush, LineBuilder pen, LineBuilder penEdge, int mode)
	{
		Point2[] p = Point2.createArray(count);
		// Only the low 16 bits choose the edge style; higher bits carry other face flags from the
		// callers.
		int modeFace = mode & 0xFFFF;
		int index = 0;

		for ( ; index < count; ++index)
		{
			OriginPoint pt = new OriginPoint(points[index]);

			Point2 p2 = getProjectedPoint(pt).copy();

			points[index].copyFrom(pt.point);

			p[index].assign(p2);
		}
		if (brush != null)
		{
			graphics.fillPolygon(brush, p);
			// The outline with pen is drawn only when bit 1 of graphics.getRenderFlags() is set.
			if ((pen != null) && (graphics.getRenderFlags() & 1) != 0)
			{
				graphics.drawPolyline(pen, p);
			}
		}

		switch (modeFace)
		{
			// Mode 1 draws the highlight along the first edge one pixel right and down, and only
			// when its first point is not above its second.
			case 1:
			{
				if (this.highlightPen != null)
				{
					//draw highlight
					Point2[] ptsHighlight = Point2.createArray(2);

					ptsHighlight[0].assign(p[0]);
					ptsHighlight[1].assign(p[1]);

					if (p[0].getY() < p[1].getY())
					{
						break;
					}
					ptsHighlight[0].offset(1, 1);
					ptsHighlight[1].offset(1, 1);
					graphics.drawPolyline(this.highlightPen, ptsHighlight);
				}
				break;
			}
			default:
			{
				// Every other mode strokes the whole outline with penEdge when one is given.
				if (penEdge != null)
				{
					graphics.drawPolyline(penEdge, p);
				}
			}
				break;
		} //switch
	}

	/**
	 * Draws a line between two 3D points
	 */
	public void drawBlock(GraphicsContext graphics, LineBuilder pen, int xTop, int yTop, int zTop, int xBottom, int yBottom, int zBottom)
	{
		Point3D a1 = new Point3D();
		Point3D a2 = new Point3D();
		Point2 q1 = new Point2();
		Point2 q2 = new Point2();

		a1.x = xTop;
		a1.y = yTop;
		a1.z = zTop;

		OriginPoint pt = new OriginPoint(a1);

		Point2 p1 = getProjectedPoint(pt).copy();

		a1.copyFrom(pt.point);

		q1.assign(p1);
		a2.x = xBottom;
		a2.y = yBottom;
		a2.z = zBottom;
		pt = new OriginPoint(a2);

		Point2 p2 = getProjectedPoint(pt).copy();

		a2.copyFrom(pt.point);

		q2.assign(p2);

		// Both ends are projected separately, so the line follows the current rotation and fit.
		graphics.drawLine(pen, q1.getX(), q1.getY(), q2.getX(), q2.getY());
	}

	/**
	 * Moves the current point used by drawMarker
	 */
	public void drawPoint(GraphicsContext graphics, int x, int y, int z)
	{
		Point3D a1 = new Point3D();

		a1.x = x;
		a1.y = y;
		a1.z = z;

		OriginPoint pt = new OriginPoint(a1);

		Point2 p1 = getProjectedPoint(pt).copy();

		a1.copyFrom(pt.point);

		// Becomes the start of the next drawMarker; nothing is drawn here.
		this.pointBuffer.assign(p1);
	}

	/**
	 * Draws a line from the current point and makes its end the current point
	 */
	public void drawMarker(GraphicsContext graphics, LineBuilder pen, int x, int y, int z)
	{
		Point3D a = new Point3D();
		Point2 q = new Point2();

		a.x = x;
		a.y = y;
		a.z = z;

		OriginPoint pt = new OriginPoint(a);

		Point2 p = getProjectedPoint(pt).copy();

		a.copyFrom(pt.point);

		q.assign(p);
		// Draws from the current point, so a call needs an earlier drawPoint or drawMarker;
		// drawPoint(A) followed by drawMarker(B) and drawMarker(C) draws A to B and then B to C.
		graphics.drawLine(pen, this.pointBuffer.getX(), this.pointBuffer.getY(), q.getX(), q.getY());

		this.pointBuffer.assign(q);
	}

	/**
	 * Draws a 2D face or edge of a segment
	 */
	private void drawFlatEdge(Edge edge)
	{
		// The corners are ordered into top-left and bottom-right, so width and height are never
		// negative.
		int top = edge.start.y;
		int bottom = edge.end.y;
		if (edge.end.y < edge.start.y)
		{
			GraphicsUtil.IntPair swapBuffer = new GraphicsUtil.IntPair(top, bottom);
			GraphicsUtil.swapInts(swapBuffer);
			top = swapBuffer.first;
			bottom = swapBuffer.second;
		}
		int left = edge.start.x;
		int right = edge.end.x;
		if (edge.end.x < edge.start.x)
		{
			GraphicsUtil.IntPair swapBuffer = new GraphicsUtil.IntPair(left, right);
			GraphicsUtil.swapInts(swapBuffer);
			left = swapBuffer.first;
			right = swapBuffer.second;
		}
		int width = right - left;
		int height = bottom - top;

		if (edge.brush != null)
		{
			edge.graphics.fillRect(edge.brush, left, top, width, height);
		}
		// Mode 5 adds a hatched strip beside the rectangle: below it when side bit 8 is set,
		// otherwise to its right.
		if (edge.mode == 5)
		{
			drawShadowEdge(edge.graphics, left, top, width, height, (edge.side & 8) != 0);
		}
		// A transparent pen ends the edge here, after fill and shadow, so neither outline nor
		// bevel lines are drawn.
		if (edge.pen != null && Color.areEqual(edge.pen.getColor().copy(), Color.getTransparent().copy()))
		{
			return;
		}

		switch (edge.mode)
		{
			// Bevel: light lines on the top (and on the left with flag 0x80000), dark lines on the
			// right and bottom, each moved one pixel inside.
			case 1:
				if (width != 0 && height != 0 && this.highlightPen != null && edge.start.x != edge.end.x)
				{
					if ((edge.flags & 0x80000) != 0)
					{
						edge.graphics.drawLine(this.highlightPen, left + 1, top + 1, left + 1, bottom);
					}
					edge.graphics.drawLine(this.highlightPen, left + 1, top + 1, right, top + 1);
				}
				if (width != 0 && height != 0 && this.edgePen != null)
				{
					edge.graphics.drawLine(this.edgePen, right, top + 1, right, bottom);
					edge.graphics.drawLine(this.edgePen, left, bottom, right, bottom);
				}
				break;
			default:
				// Side bit 0x10 trims the outline by one pixel, in height when side bit 8 is set
				// and in width otherwise.
				if ((edge.side & 8) != 0)
				{
					if ((edge.side & 0x10) != 0 && height != 0)
					{
						height--;
					}
				}
				else if ((edge.side & 0x10) != 0 && width != 0)
				{
					width--;
				}
				if (edge.pen != null)
				{
					// A rectangle of zero height or width is drawn as a single line.
					if (height == 0)
					{
						edge.graphics.drawLine(edge.pen, left, top, left + width, top);
						break;
					}
					if (width == 0)
					{
						edge.graphics.drawLine(edge.pen, left, top, left, top + height);
						break;
					}
					edge.graphics.drawRect(edge.pen, left, top, width, height);
				}
				break;
		}
	}

	/// <summary>Draws side of shape</summary>
	public void drawSegment(GraphicsContext graphics, Point3D start, Point3D end, Brush fillBrush, LineBuilder pen, Brush altFillBrush, int modeEffects, int flags)
	{
		drawSegmentWithWidth(graphics, start.copy(), end.copy(), fillBrush, pen, altFillBrush, modeEffects, flags, 0, 0);
	}

	/// <summary>Draws side of shape</summary>
	public void drawSegmentWithWidth(GraphicsContext graphics, Point3D start, Point3D end, Brush fillBrush, LineBuilder pen, Brush altFillBrush, int modeEffects, int flags, int width, int baseDiff)
	{
		boolean firstTopVisible = false;
		boolean firstBotVisible = false;
		boolean flatHighlight = false;
		Point3D[] tempPoint = Point3D.createArray(4);
		Point3D ftns3d2 = new Point3D();
		Point3D ftms3d2 = new Point3D();
		// The low 16 bits give the pen style; 1 selects the bevel pens in flat mode.
		int penType = modeEffects & 0xFFFF;

		// для вертикального сегмента флаги боковых граней меняются местами
		if ((flags & 8) != 0)
		{
			// With flags bit 8 the bit pairs 0x300000 and 0xC0000 trade places, so top and bottom
			// face flags become right and left ones: 0x100000 becomes 0x40000.
			modeEffects = (modeEffects & ~0x3C0000) | ((modeEffects >> 2) & 0xC0000) | ((modeEffects << 2) & 0x300000);
		}

		// sort
		if (start.x > end.x)
		{
			GraphicsUtil.IntPair swapBuffer = new GraphicsUtil.IntPair(start.x, end.x);
			GraphicsUtil.swapInts(swapBuffer);
			start.x = swapBuffer.first;
			end.x = swapBuffer.second;
		}
		if (start.z > end.z)
		{
			GraphicsUtil.IntPair swapBuffer = new GraphicsUtil.IntPair(start.z, end.z);
			GraphicsUtil.swapInts(swapBuffer);
			start.z = swapBuffer.first;
			end.z = swapBuffer.second;
		}
		// The y ends are swapped with width and baseDiff exchanged and negated, so start.y ends up
		// the lower value: start.y 50, end.y 10 with both widths 0 become 10 and 50.
		if (start.y > end.y + width || start.y + baseDiff > end.y)
		{
			int nTemp = start.y;
			start.y = end.y + width;
			end.y = nTemp + baseDiff;
			nTemp = width;
			width = -baseDiff;
			baseDiff = -nTemp;
		}

		// Flat, plain segment: drawn as a rectangle; the Edge holder receives modeEffects as
		// flags, flags as side and penType as mode.
		if (!this.attributes.isEnabled() && (width | baseDiff) == 0 && (modeEffects & 0x1000000) == 0)
		{
			Edge data = new Edge(graphics, start, end, fillBrush, pen, modeEffects, flags, penType);
			drawFlatEdge(data);
			start.copyFrom(data.start);
			end.copyFrom(data.end);
			return;
		}

		// The face is a trapezoid: at start.x it spans start.y to yTop, at end.x yBottom to end.y;
		// start.y 0, end.y 100 and width -20 give a left edge 0 to 80 and a right edge 0 to 100.
		int yTop = end.y + width;
		int yBottom = start.y + baseDiff;
		LineBuilder pen2 = pen;
		LineBuilder shadowPen = pen;
		// In flat mode the front and side face bits are cleared, so only the edge lines below
		// remain; pen style 1 swaps in the bevel pens.
		if (!this.attributes.isEnabled())
		{
			modeEffects &= ~0x3E0000;
			switch (penType)
			{
				case 1:
					pen2 = this.highlightPen;
					shadowPen = this.edgePen;
					break;
				default:
					break;
			} // switch
		} // if

		Brush x = this.brushX;
		LineBuilder testPaxPen = this.brushXPen;
		Brush y = this.brushY;
		LineBuilder testPayPen = this.brushYPen;
		LineBuilder brush2Pen;
		// altFillBrush takes the place of the left/right brush for vertical segments and of the
		// top/bottom brush otherwise; its pen is disposed at the end.
		if (altFillBrush != null)
		{
			brush2Pen = GraphicsUtil.createPenFromBrush(altFillBrush);
			if ((flags & 8) != 0)
			{
				x = altFillBrush;
				testPaxPen = brush2Pen;
			}
			else
			{
				y = altFillBrush;
				testPayPen = brush2Pen;
			}
		}
		else
		{
			brush2Pen = null;
		}

		LineBuilder edgeLinePen;
		// When the edge-line bit 0x1000000 is set, faces are drawn without edges because the lines
		// are added later with their own pens.
		if ((modeEffects & 0x1000000) != 0)
		{
			edgeLinePen = Pens.getTransparent();
		}
		else
		{
			edgeLinePen = shadowPen;
		}

		// startZ and endZ choose the depth at which the edge lines are drawn; they swap when the
		// front face is shown.
		int startZ = start.z;
		int endZ = end.z;

		// Front and back faces exist only when the segment has width in x.
		if (start.x != end.x) // back/front face
		{
			Brush faceBrush;
			LineBuilder faceLinePen;
			if (this.brushZ != null)
			{
				faceBrush = this.brushZ;
				faceLinePen = this.brushZPen;
			}
			else
			{
				faceBrush = fillBrush;
				faceLinePen = this.facePen;
			}

			// Vertex order 0 to 3 runs start.y, yBottom, end.y, yTop around the face; the back and
			// front faces reuse it.
			tempPoint[3].x = start.x;
			tempPoint[0].x = tempPoint[3].x;
			tempPoint[2].x = end.x;
			tempPoint[1].x = tempPoint[2].x;
			tempPoint[0].y = start.y;
			tempPoint[1].y = yBottom;
			tempPoint[2].y = end.y;
			tempPoint[3].y = yTop;

			// Back face at start.z, drawn only when its normal z is not positive, that is when it
			// faces the viewer.
			if ((modeEffects & 0x10000) != 0)
			{
				// back face
				for (int baseCount = 0; baseCount < 4; ++baseCount)
				{
					tempPoint[baseCount].z = start.z;
				}

				PointArrayParam data = new PointArrayParam(tempPoint, ftns3d2);
				this.hitTestPoints(data);

				tempPoint = data.points;
				ftns3d2.copyFrom(data.point);

				if (ftns3d2.z <= 0)
				{
					drawPolygon(graphics, tempPoint, 4, faceBrush, faceLinePen, edgeLinePen, modeEffects);
				}
			}

			// The front face has the same vertex order as the back face, so its normal points the
			// other way and positive z means visible.
			if ((modeEffects & 0x20000) != 0)
			{
				// front face
				for (int baseCount = 0; baseCount < 4; ++baseCount)
				{
					tempPoint[baseCount].z = end.z;
				}

				PointArrayParam data = new PointArrayParam(tempPoint, ftns3d2);
				this.hitTestPoints(data);

				tempPoint = data.points;
				ftns3d2.copyFrom(data.point);

				//если плоскость видна
				if (ftns3d2.z > 0)
				{
					drawPolygon(graphics, tempPoint, 4, faceBrush, faceLinePen, edgeLinePen, modeEffects);
					// With the front visible, the later edge lines are drawn at its depth.
					startZ = end.z;
					endZ = start.z;
				}
			}
		} // if back/front

		// нижняя и верхняя грани
		if (this.attributes.isEnabled() && start.z != end.z && (start.x != end.x || start.y != yBottom || end.y != yTop))
		{
			Brush sideBrush;
			LineBuilder sidePen;
			if (y != null)
			{
				sideBrush = y;
				sidePen = testPayPen;
			}
			else
			{
				sideBrush = fillBrush;
				sidePen = this.facePen;
			}

			tempPoint[1].x = start.x;
			tempPoint[0].x = tempPoint[1].x;
			tempPoint[3].x = end.x;
			tempPoint[2].x = tempPoint[3].x;

			// Bottom face through start.y and yBottom; a visible bottom also gets its own edge
			// line later.
			if ((modeEffects & 0x100000) != 0)
			{
				tempPoint[3].z = start.z;
				tempPoint[0].z = tempPoint[3].z;
				tempPoint[2].z = end.z;
				tempPoint[1].z = tempPoint[2].z;
				tempPoint[1].y = start.y;
				tempPoint[0].y = tempPoint[1].y;
				tempPoint[3].y = yBottom;
				tempPoint[2].y = tempPoint[3].y;

				PointArrayParam data = new PointArrayParam(tempPoint, ftms3d2);
				boolean vis = this.hitTestPoints(data);
				tempPoint = data.points;
				ftms3d2.copyFrom(data.point);
				if (vis)
				{
					firstBotVisible = true;
					drawPolygon(graphics, tempPoint, 4, sideBrush, sidePen, edgeLinePen, modeEffects);
				}
			}
			// The top face runs its z in reverse order, so the same negative-z test marks it
			// visible.
			if ((modeEffects & 0x200000) != 0)
			{
				tempPoint[3].z = end.z;
				tempPoint[0].z = tempPoint[3].z;
				tempPoint[2].z = start.z;
				tempPoint[1].z = tempPoint[2].z;
				tempPoint[1].y = yTop;
				tempPoint[0].y = tempPoint[1].y;
				tempPoint[3].y = end.y;
				tempPoint[2].y = tempPoint[3].y;

				PointArrayParam data = new PointArrayParam(tempPoint, ftms3d2);
				boolean vis = this.hitTestPoints(data);
				tempPoint = data.points;
				ftms3d2.copyFrom(data.point);
				if (vis)
				{
					firstTopVisible = true;
					drawPolygon(graphics, tempPoint, 4, sideBrush, sidePen, edgeLinePen, modeEffects);
				}
			}
		}

		// правая и левая грани
		if (this.attributes.isEnabled() && start.z != end.z)
		{
			Brush sideBrush;
			LineBuilder sidePen;
			if (x != null)
			{
				sideBrush = x;
				sidePen = testPaxPen;
			}
			else
			{
				sideBrush = fillBrush;
				sidePen = this.facePen;
			}

			tempPoint[3].z = start.z;
			tempPoint[0].z = tempPoint[3].z;
			tempPoint[2].z = end.z;
			tempPoint[1].z = tempPoint[2].z;

			//правая сторона
			if ((modeEffects & 0x40000) != 0)
			{
				for (int baseCount = 0; baseCount < 4; ++baseCount)
				{
					tempPoint[baseCount].x = end.x;
				}

				tempPoint[1].y = yBottom;
				tempPoint[0].y = tempPoint[1].y;
				tempPoint[3].y = end.y;
				tempPoint[2].y = tempPoint[3].y;

				PointArrayParam data = new PointArrayParam(tempPoint, ftms3d2);
				boolean vis = this.hitTestPoints(data);
				tempPoint = data.points;
				ftms3d2.copyFrom(data.point);
				if (vis)
				{
					drawPolygon(graphics, tempPoint, 4, sideBrush, sidePen, shadowPen, modeEffects);
					// The right face already shows the right edge, so edge-line bit 0x4000000 is
					// cleared.
					modeEffects &= 0xFBFFFFFF;
				}
			}
			//левая сторона
			if ((modeEffects & 0x80000) != 0)
			{
				for (int baseCount = 0; baseCount < 4; ++baseCount)
				{
					tempPoint[baseCount].x = start.x;
				}

				tempPoint[1].y = start.y;
				tempPoint[0].y = tempPoint[1].y;
				tempPoint[3].y = yTop;
				tempPoint[2].y = tempPoint[3].y;

				PointArrayParam data = new PointArrayParam(tempPoint, ftns3d2);
				this.hitTestPoints(data);
				Point3D[] resultPoints = data.points;
				ftns3d2.copyFrom(data.point);
				if (ftns3d2.z > 0)
				{
					drawPolygon(graphics, resultPoints, 4, sideBrush, sidePen, shadowPen, modeEffects);
					// The drawn left face makes the left highlight line (0x2000000) unnecessary.
					modeEffects &= 0xFDFFFFFF;
				}
			}
		}

		// Flat bevel segments always get their edge lines, with the slope-based offsets below.
		if (!this.attributes.isEnabled() && penType == 1)
		{
			modeEffects |= 0x1000000;
			flatHighlight = true;
		}

		// Lines along the depth edges: each drawPoint sets an end, and drawMarker draws to the
		// other end at the same depth.
		if ((modeEffects & 0x1000000) != 0)
		{
			if (shadowPen != null)
			{
				if (firstBotVisible)
				{
					// Extra bottom line at the far depth only when the bottom face was drawn.
					drawPoint(graphics, end.x, yBottom, endZ);
					drawMarker(graphics, shadowPen, start.x, start.y, endZ);
				}

				drawPoint(graphics, end.x, yBottom, startZ);
				drawMarker(graphics, shadowPen, start.x, start.y, startZ);

				if (firstTopVisible)
				{
					drawPoint(graphics, end.x, end.y, endZ);
					drawMarker(graphics, shadowPen, start.x, yTop, endZ);
				}
				drawPoint(graphics, end.x, end.y, startZ);
				drawMarker(graphics, shadowPen, start.x, yTop, startZ);
			}

			// Left edge highlight, from top to bottom of the left side.
			if ((modeEffects & 0x2000000) != 0 && pen2 != null)
			{
				int offTopX;
				int offTopY;
				int offBotY;

				// Offsets keep a flat highlight one pixel inside a sloped outline: level top and
				// bottom give diff 0, so the line runs from (start.x+1, yTop-1) to (start.x+1,
				// start.y+1).
				if (flatHighlight && end.x != start.x)
				{
					offTopX = 1;

					int diff = (start.y - yBottom) / (end.x - start.x);
					if (diff < 0)
					{
						offTopY = -3 + diff;
					}
					else
					{
						offTopY = diff - 1;
					}

					diff = (end.y - yTop) / (end.x - start.x);
					if (diff < 0)
					{
						offBotY = diff / 2;
					}
					else if (diff > 0)
					{
						offBotY = diff - 1;
					}
					else
					{
						offBotY = -1;
					}
				}
				else
				{
					offTopX = 0;
					offBotY = offTopX;
					offTopY = offBotY;
				}

				if (firstTopVisible)
				{
					drawPoint(graphics, start.x, yTop, endZ);
					drawMarker(graphics, pen2, start.x, yTop, startZ);
				}
				else
				{
					drawPoint(graphics, start.x + offTopX, yTop + offBotY, startZ);
				}

				drawMarker(graphics, pen2, start.x + offTopX, start.y - offTopY, startZ);

				if (firstBotVisible)
				{
					drawMarker(graphics, pen2, start.x, start.y - offTopY, endZ);
				}
			}

			// Right edge with shadowPen, from end.y to yBottom, and into depth when top or bottom
			// faces were drawn.
			if ((modeEffects & 0x4000000) != 0 && shadowPen != null)
			{
				if (firstTopVisible)
				{
					drawPoint(graphics, end.x, end.y, endZ);
					drawMarker(graphics, shadowPen, end.x, end.y, startZ);
				}
				else
				{
					drawPoint(graphics, end.x, end.y, startZ);
				}

				drawMarker(graphics, shadowPen, end.x, yBottom, startZ);

				if (firstBotVisible)
				{
					drawMarker(graphics, shadowPen, end.x, yBottom, endZ);
				}
			}
		}

		// Only the pen made here is disposed; altFillBrush belongs to the caller.
		if (altFillBrush != null)
		{
			brush2Pen.dispose();
		}
	}

	/**
	 * Fills the background
	 */
	public void fillBackground(GraphicsContext gr, Color cColor)
	{
	}

	/**
	 * Quarter turn about the centre: with centre (0,0), (10,0) becomes (0,10) and (0,10) becomes
	 * (-10,0).
	 */
	private static void rotatePoint(PointRotation p)
	{
		int x = p.point.x;
		int y = p.point.y;

		p.point.x = p.centerX + (p.centerY - y);
		p.point.y = p.centerY - (p.centerX - x);
	}

	/**
	 * Same quarter turn for screen points, used on the 2D corner points of vertical cylinders.
	 */
	private static void rotateIoQuarterTurn(IoPointRotation p)
	{
		int x = p.point.getX();
		int y = p.point.getY();

		p.point.setX(p.centerX + (p.centerY - y));
		p.point.setY(p.centerY - (p.centerX - x));
	}

	public void applyPerspective(PerspectiveParams parameters)
	{
		// Skipped when perspective is 0 or the depth range is empty, which also avoids dividing by
		// zero.
		if (this.attributes.getPerspective() != 0 && this.maxDepth - this.minDepth != 0)
		{
			double k = this.attributes.getPerspective() / 200.0;

			// Nearest depth keeps scale 1, farthest shrinks by perspective / 200: perspective 100
			// at maxDepth gives 0.5.
			double scale = 1.0 - (parameters.point.z - this.minDepth) * k / (this.maxDepth - this.minDepth);

			parameters.point.x = (int) (parameters.point.x * scale);
			parameters.point.y = (int) (parameters.point.y * scale);
		}
	}

	public void applyScale(ScaleParams parameters)
	{
		// Truncation to int can move a point by up to one pixel toward zero.
		parameters.point.x = (int) (parameters.point.x * this.scaleX);
		parameters.point.y = (int) (parameters.point.y * this.scaleY);
	}

	//////////////////////// Приватные методы класса /////////////////////////////////////////////////
	/**
	 * Освобождает кисти и перья
	 */
	public void releaseBrushes()
	{
		// Each field is nulled after dispose, so a second call does nothing.
		if (this.facePen != null)
		{
			this.facePen.dispose();
			this.facePen = null;
		}
		if (this.brushXPen != null)
		{
			this.brushXPen.dispose();
			this.brushXPen = null;
		}
		if (this.brushYPen != null)
		{
			this.brushYPen.dispose();
			this.brushYPen = null;
		}
		if (this.brushZPen != null)
		{
			this.brushZPen.dispose();
			this.brushZPen = null;
		}
		if (this.edgePen != null)
		{
			this.edgePen.dispose();
			this.edgePen = null;
		}
		if (this.highlightPen != null)
		{
			this.highlightPen.dispose();
			this.highlightPen = null;
		}
		if (this.brushY != null)
		{
			this.brushY.dispose();
			this.brushY = null;
		}
		if (this.brushZ != null)
		{
			this.brushZ.dispose();
			this.brushZ = null;
		}
		if (this.brushX != null)
		{
			this.brushX.dispose();
			this.brushX = null;
		}
	}

	/// <summary>
	/// Clips a polygon to a horizontal band
	/// </summary>
	/// <param name="minValue">Minimal y-value</param>
	/// <param name="maxValue">Maximal y-value</param>
	public static int clipPolygonToBand(Point3D[] points, Point3D[] clippedPoints, int minValue, int maxValue, int count)
	{
		// clippedPoints needs room for two points per vertex outside the band, since each may add
		// one point per neighbouring edge.
		int dstIndex = 0;
		int baseIndex = 0;
		int nextIndex = 0;
		int nextBaseIndex = 0;
		int index1 = 0;
		boolean allLow = true;
		boolean allHigh = true;

		// allLow stays true only if every y is below minValue, allHigh only if every y is above
		// maxValue; either returns 0 points.
		for (baseIndex = 0; baseIndex < count; ++baseIndex)
		{
			if (points[baseIndex].y >= minValue)
				allLow = false;
			if (points[baseIndex].y <= maxValue)
				allHigh = false;
		}

		// Example: (0,0), (10,20), (20,0) with band 5 to 15 give (3,5), (7,15), (13,15), (17,5),
		// so the triangle is cut to a trapezoid.
		if (!allLow && !allHigh)
		{
			for (baseIndex = 0; baseIndex < count; ++baseIndex)
			{
				if (points[baseIndex].y <= maxValue && points[baseIndex].y >= minValue)
				{
					clippedPoints[dstIndex].x = points[baseIndex].x;
					clippedPoints[dstIndex].y = points[baseIndex].y;
					clippedPoints[dstIndex].z = points[baseIndex].z;
					++dstIndex;
				}
				else
				{
					// точка вне полосы: берем пересечения соседних ребер с границей
					index1 = (points[baseIndex].y > maxValue) ? maxValue : minValue;

					// Neighbours wrap around, so the polygon is treated as closed.
					nextIndex = baseIndex - 1;
					if (nextIndex < 0)
						nextIndex = count - 1;
					nextBaseIndex = (baseIndex + 1) % (count);

					// seg1
					if (points[baseIndex].y - points[nextIndex].y != 0)
					{
						// Linear interpolation along the edge in integer arithmetic; division
						// truncates toward zero, so -7.5 becomes -7.
						clippedPoints[dstIndex].x = ((index1 - points[nextIndex].y) * (points[baseIndex].x - points[nextIndex].x)) / (points[baseIndex].y - points[nextIndex].y) + points[nextIndex].x;
						clippedPoints[dstIndex].y = index1;
						clippedPoints[dstIndex].z = ((index1 - points[nextIndex].y) * (points[baseIndex].z - points[nextIndex].z)) / (points[baseIndex].y - points[nextIndex].y) + points[nextIndex].z;
						// The intersection is kept only if its x and z lie within the edge's span,
						// so a line through the far side of the polygon is not added.
						if (((clippedPoints[dstIndex].x >= points[nextIndex].x && clippedPoints[dstIndex].x <= points[baseIndex].x) || (clippedPoints[dstIndex].x >= points[baseIndex].x && clippedPoints[dstIndex].x <= points[nextIndex].x)) && ((clippedPoints[dstIndex].z >= points[nextIndex].z && clippedPoints[dstIndex].z <= points[baseIndex].z) || (clippedPoints[dstIndex].z >= points[baseIndex].z && clippedPoints[dstIndex].z <= points[nextIndex].z)))
						{ //пересечение лежит на ребре
							++dstIndex;
						}
					}
					// seg2
					if (points[baseIndex].y - points[nextBaseIndex].y != 0)
					{
						clippedPoints[dstIndex].x = ((index1 - points[nextBaseIndex].y) * (points[baseIndex].x - points[nextBaseIndex].x)) / (points[baseIndex].y - points[nextBaseIndex].y) + points[nextBaseIndex].x;
						clippedPoints[dstIndex].y = index1;
						clippedPoints[dstIndex].z = ((index1 - points[nextBaseIndex].y) * (points[baseIndex].z - points[nextBaseIndex].z)) / (points[baseIndex].y - points[nextBaseIndex].y) + points[nextBaseIndex].z;
						if (((clippedPoints[dstIndex].x >= points[nextBaseIndex].x && clippedPoints[dstIndex].x <= points[baseIndex].x) || (clippedPoints[dstIndex].x >= points[baseIndex].x && clippedPoints[dstIndex].x <= points[nextBaseIndex].x)) && ((clippedPoints[dstIndex].z >= points[nextBaseIndex].z && clippedPoints[dstIndex].z <= points[baseIndex].z) || (clippedPoints[dstIndex].z >= points[baseIndex].z && clippedPoints[dstIndex].z <= points[nextBaseIndex].z)))
						{
							++dstIndex;
						}
					}
				}
			} // for
		}
		return dstIndex;
	}

	private static void drawShadowEdge(GraphicsContext graphics, int x, int y, int width, int height, boolean horizontal)
	{
		// The hatched strip is 3 pixels thick and shortened by 3 so it looks offset: rectangle
		// (10,10,50,20) horizontal gives a strip at (10,30,47,3).
		int weight = 3;
		HatchFill brush = new HatchFill(12, Color.fromArgb(64, 0, 0, 0).copy(), Color.fromArgb(128, 0, 0, 0).copy());

		if (horizontal)
		{
			graphics.fillRect(brush, x, y + height, width - weight, weight);
		}
		else
		{
			graphics.fillRect(brush, x + width, y + weight, weight, height - weight);
		}

		// The hatch brush is made for this call, so it is disposed here.
		brush.dispose();
	}

	/// <summary>Draws side of shape</summary>
	public void drawSegmentOutline(GraphicsContext graphics, Point3D start, Point3D end, Brush fillBrush, LineBuilder pen, Brush altFillBrush, int modeEffects, int flags)
	{
		// curved false builds straight-sided corners; the WithWidth variant passes true and the
		// widths.
		this.drawCurvedQuad(graphics, start.copy(), end.copy(), fillBrush, pen, altFillBrush, false, modeEffects, flags, 0, 0);
	}

	public void drawSegmentOutlineWithWidth(GraphicsContext graphics, Point3D start, Point3D end, Brush fillBrush, LineBuilder pen, Brush altFillBrush, int modeEffects, int flags, int width, int baseDiff)
	{
		this.drawCurvedQuad(graphics, start.copy(), end.copy(), fillBrush, pen, altFillBrush, true, modeEffects, flags, width, baseDiff);
	}

	private void drawCurvedQuad(GraphicsContext graphics, Point3D start, Point3D end, Brush fillBrush, LineBuilder pen, Brush altFillBrush, boolean curved, int modeEffects, int flags, int width, int baseDiff)
	{
		// flags bit 8 selects a vertical segment whose caps lie in the z-y plane; otherwise the
		// caps lie in the x-z plane.
		boolean sideZ = (flags & 8) != 0;
		// width goes in as arcBase and baseDiff as arcOffset.
		ArcParams arcSource = new ArcParams(start, end, width, baseDiff, sideZ, curved);
		Point3D[] points = computeArcPoints(arcSource);

		start.copyFrom(arcSource.start);
		end.copyFrom(arcSource.end);

		Point3D[] outPoints = points;

		// Flat mode draws the face once, as a polygon when curved, else as a rectangle, and skips
		// the arcs.
		if (!this.attributes.isEnabled())
		{
			FlatFaceParams cParams = new FlatFaceParams(graphics, start, end, fillBrush, pen, sideZ, curved, outPoints);

			drawFlatFace(cParams);

			start.copyFrom(cParams.start);
			end.copyFrom(cParams.end);
			return;
		}

		//полуэллипс: торец без второй дуги
		boolean slopedEllipse = curved && (width == 0 || sideZ && width - baseDiff == end.x - start.x || !sideZ && width - baseDiff == end.y - start.y);

		// frontPartial is false when brushY is null or bit 0x8000000 is set; then the cap is
		// filled with the caller's brush instead of the side brush.
		boolean frontPartial = !((this.brushY == null && (this.attributes.isEnabled() || this.attributes.getShadow() == 0)) || (modeEffects & 0x8000000) != 0);

		SplineBuilder gc1 = new SplineBuilder();
		ObjectState ch1 = new ObjectState();
		// Front cap: its rectangle in model coordinates goes into ch1 and its three projected
		// corners into projBounds.
		FaceMeasure fParams = new FaceMeasure(outPoints, sideZ, ch1);
		Point2[] projBounds = computeFaceProjection(fParams);
		ch1.copyFrom(fParams.bounds);
		ObjectState backBounds = new ObjectState();
		// Back cap: the same for the far end, into backBounds and boundsPoints.
		FaceBounds fgi = new FaceBounds(outPoints, sideZ, backBounds);
		Point2[] boundsPoints = computeFaceBounds(fgi);
		backBounds.copyFrom(fgi.bounds);

		// Start angle of the visible half arc, from the view angle or angle Y when rotated and
		// from fixed 112.5 or -22.5 otherwise, with half the cap's width and height.
		float startAngle = (float) GeometryMath.computeTangentAngle((double) (this.attributes.isRotated() ? (sideZ ? (float) this.attributes.getViewAngle() : -this.attributes.getAngleY()) : (sideZ ? 112.5F : -22.5F)), ch1.getWidth() / 2, ch1.getHeight() / 2, sideZ); // degrees
		float sweepAngle = 180.0F;
		// Curved segments widen or replace the 180 degree sweep from the projected cap shape.
		if (curved)
		{
			ArcAngles arcParams = new ArcAngles(start, end, width, baseDiff, projBounds, sideZ, startAngle, sweepAngle);
			adjustArcAngles(arcParams);

			startAngle = arcParams.startAngle;
			sweepAngle = arcParams.sweepAngle;
		}

		Point2 ptStart = new Point2();
		Point2 ptEnd = new Point2();

		// The front arc is added to gc1 first; ptStart and ptEnd receive the corners of gc1's
		// bounding box.
		ArcPath gpstart = new ArcPath(gc1, ch1, projBounds, startAngle, sweepAngle, ptStart, ptEnd);
		TransformMatrix path = buildArcPath(gpstart);
		ptStart.assign(gpstart.start);
		ptEnd.assign(gpstart.end);

		TransformMatrix hPath2 = null;
		// Collapsed cap: a zero-length line keeps the figure closing at that point.
		if (slopedEllipse)
		{
			gc1.addLine(boundsPoints[0].copy(), boundsPoints[0].copy());
		}
		else
		{
			Point2 ptStart2 = new Point2();
			Point2 ptEnd2 = new Point2();
			// The back arc runs the opposite way, so front arc, back arc and closeFigure outline
			// one closed band.
			ArcPath argPath = new ArcPath(gc1, backBounds, boundsPoints, startAngle + sweepAngle, -sweepAngle, ptStart2, ptEnd2);
			hPath2 = buildArcPath(argPath);
			ptStart2.assign(argPath.start);
			ptEnd2.assign(argPath.end);
		}

		gc1.closeFigure();

		// Gradient line: across the projected x axis when rotated and vertical, straight down when
		// unrotated and vertical, straight across for horizontal segments.
		if (sideZ)
		{
			if (this.attributes.isRotated())
			{
				//направление градиента перпендикулярно проекции оси X
				Point3D ftns33d = new Point3D(start.x, start.y, start.z);
				Point3D ftms33d = new Point3D(end.x, start.y, start.z);

				OriginPoint inOriginMin = new OriginPoint(ftns33d);
				Point2 projectedMin = getProjectedPoint(inOriginMin).copy();
				ftns33d.copyFrom(inOriginMin.point);
				Point2 ftMin = projectedMin.copy();

				OriginPoint inOriginMax = new OriginPoint(ftms33d);
				Point2 projectedMax = getProjectedPoint(inOriginMax).copy();
				ftms33d.copyFrom(inOriginMax.point);
				Point2 ftMax = projectedMax.copy();

				float fsa = (float) MathUtil.atan2((double) -(ftMax.getY() - ftMin.getY()), (double) (ftMax.getX() - ftMin.getX())); //radians

				// The bounding box diagonal keeps the gradient as long as the band; ptStart is
				// placed that far from ptEnd.
				double canR = MathUtil.sqrt((ptEnd.getY() - ptStart.getY()) * (ptEnd.getY() - ptStart.getY()) + (ptEnd.getX() - ptStart.getX()) * (ptEnd.getX() - ptStart.getX()));

				ptStart.setX((int) (ptEnd.getX() + canR * MathUtil.sin(-fsa)));
				ptStart.setY((int) (ptEnd.getY() - canR * MathUtil.cos((double) -fsa)));
			}
			else
			{
				ptEnd.setX(ptStart.getX());
			}
		}
		else
		{
			ptEnd.setY(ptStart.getY());
		}

		// The band is filled only if any of the face bits 0xF0000 is set.
		if ((modeEffects & 0xF0000) != 0)
		{
			Brush brush = this.createShadowBrush(ptStart.copy(), ptEnd.copy(), fillBrush);

			graphics.fillPath(brush, gc1);
			if (pen != null)
			{
				graphics.drawPath(pen, gc1);
			}
			// createShadowBrush returns the caller's brush when it adds no gradient; only a new
			// brush is disposed.
			if (brush != fillBrush)
			{
				brush.dispose();
			}
		}

		// Only the outline path is freed here; the two matrices are still needed for the caps.
		gc1.dispose();

		// find dark side
		int darkIndex = sideZ ? (start.x > end.x ? 1 : 0) : (start.y > end.y ? 1 : 0);

		Point3D inBuffer = new Point3D();
		boolean isDark;

		if (sideZ)
		{
			PositionedPoint ppData = new PositionedPoint(darkIndex != 0 ? -100 : 100, 0, 0, inBuffer);
			isDark = hitTest(ppData);
			inBuffer.copyFrom(ppData.point);
		}
		else
		{
			PositionedPoint ppData = new PositionedPoint(0, darkIndex != 0 ? -100 : 100, 0, inBuffer);
			isDark = hitTest(ppData);
			inBuffer.copyFrom(ppData.point);
		}
		// Cap bits: 0x200000 and 0x100000, the same top and bottom face flags as in
		// drawSegmentWithWidth, exchanged by darkIndex.
		int maxClip = (darkIndex != 0) ? 2097152 : 1048576;
		int minClip = (darkIndex != 0) ? 1048576 : 2097152;

		// A probe with z 0 means the caps are seen edge-on, so none is drawn.
		if (inBuffer.z != 0)
		{
			Brush shadeBrush = frontPartial ? ((altFillBrush != null) ? altFillBrush : this.brushY) : fillBrush;

			// A negative probe z shows the back cap, which a collapsed cap does not have;
			// otherwise the front cap is drawn.
			if (isDark)
			{
				if ((modeEffects & maxClip) != 0 && !slopedEllipse)
				{
					drawClippedPath(graphics, hPath2, shadeBrush, pen, backBounds.copy());
				}
			}
			else if ((modeEffects & minClip) != 0)
			{
				drawClippedPath(graphics, path, shadeBrush, pen, ch1.copy());
			}
		}

		// buildArcPath returns null for tiny caps, hence the checks.
		if (path != null)
		{
			path.dispose();
		}
		if (hPath2 != null)
		{
			hPath2.dispose();
		}
	}

	/**
	 * Returns four corners: vertical segments place corners 0 and 3 at start.x and 1 and 2 at
	 * end.x, horizontal ones 0 and 1 at start.y and 2 and 3 at end.y.
	 */
	private static Point3D[] computeArcPoints(ArcParams params)
	{
		Point3D[] pts = null;
		int offsetX = 0;
		int offsetY = 0;
		int arcX = 0;
		int arcY = 0;

		if (params.isCurved)
		{
			//скругление
			int dbori = params.isVertical ? (params.end.y - params.start.y) / 2 : (params.end.x - params.start.x) / 2;
			int hdd = (params.end.z - params.start.z) / 2;

			if (params.arcBase == 0)
			{
				//радиусы скруглений по краям одинаковые
				arcX = hdd;
				arcY = dbori;
			}
			else
			{
				// With arcBase set, the radii scale from arcOffset plus the span against arcBase,
				// so the two ends can differ.
				int totalEnd = params.isVertical ? (params.end.x - params.start.x) : (params.end.y - params.start.y);
				arcX = GraphicsUtil.scaleInt(params.arcOffset + totalEnd, hdd, params.arcBase);
				offsetX = GraphicsUtil.scaleInt(params.arcOffset, hdd, params.arcBase);
				arcY = GraphicsUtil.scaleInt(params.arcOffset + totalEnd, dbori, params.arcBase);
				offsetY = GraphicsUtil.scaleInt(params.arcOffset, dbori, params.arcBase);
			} // else
		} // if

		// Not curved leaves all offsets 0: horizontal start (0,0,0) and end (10,20,30) give
		// (0,0,0), (10,0,30), (10,20,0), (0,20,30).
		if (params.isVertical)
		{
			pts = new Point3D[]
			{
				new Point3D(params.start.x, params.start.y + offsetY, params.start.z + offsetX),
				new Point3D(params.end.x, params.start.y + arcY, params.end.z - arcX),
				new Point3D(params.end.x, params.end.y - arcY, params.start.z + arcX),
				new Point3D(params.start.x, params.end.y - offsetY, params.end.z - offsetX)
			};
		}
		else
		{
			pts = new Point3D[]
			{
				new Point3D(params.start.x + arcY, params.start.y, params.start.z + arcX),
				new Point3D(params.end.x - arcY, params.start.y, params.end.z - arcX),
				new Point3D(params.end.x - offsetY, params.end.y, params.start.z + offsetX),
				new Point3D(params.start.x + offsetY, params.end.y, params.end.z - offsetX)
			};
		}
		return pts;
	}

	private void drawFlatFace(FlatFaceParams params)
	{
		Point2 ptStart = new Point2();
		Point2 ptEnd = new Point2();

		// The gradient runs down a vertical face and across a horizontal one.
		if (params.isVertical)
		{
			ptStart.set(params.start.x, params.start.y);
			ptEnd.set(params.start.x, params.end.y);
		}
		else // (horizontal)
		{
			ptStart.set(params.start.x, params.start.y);
			ptEnd.set(params.end.x, params.start.y);
		}

		Brush brush = this.createShadowBrush(ptStart.copy(), ptEnd.copy(), params.brush);

		// Curved faces are drawn through their corners; straight ones as the bounding rectangle of
		// start and end.
		if (params.isPolygon)
		{
			this.drawPolyline(params.graphics, params.corners, params.corners.length, brush, params.pen);
		}
		else
		{
			ObjectState rect = new ObjectState(
				MathUtil.min(params.start.x, params.end.x),
				MathUtil.min(params.start.y, params.end.y),
				MathUtil.abs(params.end.x - params.start.x),
				MathUtil.abs(params.end.y - params.start.y));

			params.graphics.fillBounds(brush, rect.copy());

			if (params.pen != null)
			{
				params.graphics.drawBounds(params.pen, rect.copy());
			}
		}

		// if shadow is enabled, created brush should be destroyed explicitly
		if (brush != params.brush)
		{
			brush.dispose();
		}
	}

	/**
	 * Three projected corners of the front cap's rectangle define the parallelogram that
	 * buildArcPath maps the arc onto; the rectangle goes into faceParams.bounds.
	 */
	public Point2[] computeFaceProjection(FaceMeasure faceParams)
	{
		Point3D[] pts = null;

		if (faceParams.isVertical)
		{
			pts = new Point3D[]
			{
				new Point3D(faceParams.corners[0].x, faceParams.corners[0].y, faceParams.corners[0].z),
				new Point3D(faceParams.corners[0].x, faceParams.corners[0].y, faceParams.corners[3].z),
				new Point3D(faceParams.corners[0].x, faceParams.corners[3].y, faceParams.corners[0].z)
			};

			faceParams.bounds.setBounds(
				faceParams.corners[0].z, // x
				faceParams.corners[0].y, // y
				faceParams.corners[3].z - faceParams.corners[0].z, // width
				faceParams.corners[3].y - faceParams.corners[0].y);// height
		}
		else // horizontal
		{
			pts = new Point3D[]
			{
				new Point3D(faceParams.corners[3].x, faceParams.corners[2].y, faceParams.corners[3].z),
				new Point3D(faceParams.corners[2].x, faceParams.corners[2].y, faceParams.corners[3].z),
				new Point3D(faceParams.corners[3].x, faceParams.corners[2].y, faceParams.corners[2].z)
			};

			faceParams.bounds.setBounds(
				faceParams.corners[3].x, // x
				faceParams.corners[2].z, // y
				faceParams.corners[2].x - faceParams.corners[3].x, // width
				faceParams.corners[3].z - faceParams.corners[2].z);// height
		}
		return this.transformPoints(pts, 3);
	}

	/**
	 * Same for the back cap; horizontal segments widen the rectangle by one and take the absolute
	 * depth, so its size is at least 1 by 1.
	 */
	public Point2[] computeFaceBounds(FaceBounds faceParams)
	{
		Point3D[] pts = null;

		if (faceParams.isVertical)
		{
			pts = new Point3D[]
			{
				new Point3D(faceParams.corners[1].x, faceParams.corners[1].y, faceParams.corners[2].z),
				new Point3D(faceParams.corners[1].x, faceParams.corners[1].y, faceParams.corners[1].z),
				new Point3D(faceParams.corners[1].x, faceParams.corners[2].y, faceParams.corners[2].z)
			};

			faceParams.bounds.setBounds(
				faceParams.corners[2].z, // x
				faceParams.corners[1].y, // y
				faceParams.corners[1].z - faceParams.corners[2].z, // width
				faceParams.corners[2].y - faceParams.corners[1].y);// height
		}
		else // horizontal
		{
			pts = new Point3D[]
			{
				new Point3D(faceParams.corners[0].x, faceParams.corners[0].y, faceParams.corners[1].z),
				new Point3D(faceParams.corners[1].x, faceParams.corners[0].y, faceParams.corners[1].z),
				new Point3D(faceParams.corners[0].x, faceParams.corners[0].y, faceParams.corners[0].z)
			};

			faceParams.bounds.setBounds(
				faceParams.corners[0].x, // x
				faceParams.corners[0].z, // y
				faceParams.corners[1].x - faceParams.corners[0].x + 1, // width
				MathUtil.abs(faceParams.corners[1].z - faceParams.corners[0].z) + 1);// height
		}
		return this.transformPoints(pts, 3);
	}

	/**
	 * Changes p.startAngle and p.sweepAngle only when rotated and the projected cap has height.
	 */
	private void adjustArcAngles(ArcAngles p)
	{
		if (this.attributes.isRotated() && p.points[2].getY() != p.points[0].getY())
		{
			// a and b are half the projected cap's width and height.
			double a = MathUtil.abs(p.points[1].getX() - p.points[2].getX()) / 2;
			double b = MathUtil.abs(p.points[0].getY() - p.points[2].getY()) / 2;

			if (a != 0.0 && b != 0.0)
			{
				// по проекции середины дальнего ребра определяем, где касательная к эллипсу
				double cx = (p.points[0].getX() + p.points[1].getX()) / 2;
				double cy = (p.points[0].getY() + p.points[2].getY()) / 2;

				double la;
				double lb;
				boolean mhalf;

				if (p.isVertical)
				{
					// Middle of the far edge: end.x, or start.x + arcBase - arcOffset when the
					// ends differ.
					int lx = p.arcBase != 0 ? (p.start.x + p.arcBase - p.arcOffset) : p.end.x;

					Point3D ftns2dd = new Point3D(lx, (p.start.y + p.end.y) / 2, (p.start.z + p.end.z) / 2);

					OriginPoint inOrigin = new OriginPoint(ftns2dd);
					Point2 projected = getProjectedPoint(inOrigin).copy();

					ftns2dd.copyFrom(inOrigin.point);
					Point2 ft2 = projected.copy();

					la = ft2.getX() - cx;
					lb = cy - ft2.getY();
					// mhalf when the projected middle lies within the ellipse's half extent; the
					// whole cap outline is then visible.
					mhalf = (a * a / (lb * lb)) >= 1.0;
				}
				else
				{
					int ly = p.arcBase != 0 ? (p.end.y - p.arcBase + p.arcOffset) : p.start.y;

					Point3D ftns2dd = new Point3D((p.start.x + p.end.x) / 2, ly, (p.start.z + p.end.z) / 2);

					OriginPoint fmown = new OriginPoint(ftns2dd);
					Point2 projected = getProjectedPoint(fmown).copy();

					ftns2dd.copyFrom(fmown.point);
					Point2 ft2 = projected.copy();

					lb = ft2.getX() - cy;
					la = cy - ft2.getY();

					mhalf = (b * b / (la * la)) >= 1.0;
				}

				if (!mhalf)
				{
					double mmr;
					double mma;

					if (!p.isVertical)
					{
						// Tangent point from the ellipse half axes and the projected middle point,
						// turned into an angle by computeTangentAngle.
						double epsillonArcangle = a * MathUtil.sqrt((la * la - b * b) / (la * la));
						mma = b * b / la;
						mmr = epsillonArcangle * (b / a);
					}
					else
					{
						mmr = b * MathUtil.sqrt((lb * lb - a * a) / (lb * lb));
						mma = a * a / lb * (a / b);
					}

					// adjust geometry by calculating tangent angle
					double ngle = GeometryMath.computeTangentAngle(GeometryMath.toDegrees(MathUtil.atan2(mma, mmr)), a, b, p.isVertical);

					// Beyond 90 degrees of angle X the correction points the other way.
					if (this.attributes.getAngleX() > 90)
					{
						ngle = -ngle;
					}
					// The arc widens equally at both ends: ngle 10 moves the start back 10 and
					// adds 20 to the sweep, so its middle stays put.
					p.startAngle -= (float) ngle;
					p.sweepAngle += (float) (ngle * 2.0);
				}
				else
				{
					// The full ellipse replaces the half arc.
					p.startAngle = 0.0F;
					p.sweepAngle = 360.0F;
				}
			}
		}
	}

	/**
	 * Returns the matrix used to bend the arc, or null for tiny caps; the caller disposes a
	 * non-null result.
	 */
	private static TransformMatrix buildArcPath(ArcPath p)
	{
		TransformMatrix hPath = null;

		// Caps of 2 pixels or less in either direction get a straight line instead of an arc.
		if (p.bounds.getWidth() > 2 && p.bounds.getHeight() > 2)
		{
			SplineBuilder gc2 = new SplineBuilder();

			gc2.addArc(p.bounds.copy(), p.startAngle, p.sweepAngle);
			// дуга переносится на параллелограмм грани
			hPath = new TransformMatrix(p.bounds.copy(), p.points);
			gc2.transform(hPath);
			p.path.addPath(gc2, true);
			gc2.dispose();
		}
		else
		{
			// Line direction follows the sign of startAngle, so the outline keeps running the same
			// way.
			if (p.startAngle > 0.0F)
			{
				p.path.addLine(p.points[0].getX(), p.points[0].getY(), p.points[1].getX(), p.points[1].getY());
			}
			else
			{
				p.path.addLine(p.points[1].getX(), p.points[1].getY(), p.points[0].getX(), p.points[0].getY());
			}
		}

		// start and end receive the bounding box of the whole path so far, not only of this arc.
		RectF t = p.path.getBounds().copy();

		p.start.set((int) (t.getX()), ((int) t.getY()));
		p.end.set((int) (t.getRight()), ((int) t.getBottom()));
		return hPath;
	}

	// возвращает градиентную кисть при включенной тени, иначе исходную кисть
	private Brush createShadowBrush(Point2 ptStart, Point2 ptEnd, Brush brush)
	{
		// Returns a new gradient brush, which the caller must dispose, or the given brush itself.
		boolean hasShadow = (this.attributes.getShadow() != 0);

		// Градиент не отображаем в маленьких фигурах
		if (hasShadow)
		{
			double length = GeometryMath.distance(ptStart.copy(), ptEnd.copy());

			// Lines of 2 pixels or less get no gradient: from (0,0) to (1,1) is about 1.41.
			if (length <= 2.0)
			{
				hasShadow = false;
			}
		}

		if (hasShadow)
		{
			Color color1 = new Color(), color2 = new Color(), color3 = new Color(), color4 = new Color();
			GraphicsUtil.PaletteColors pc = new GraphicsUtil.PaletteColors(this.color, color1, color2, color3, color4);
			GraphicsUtil.computeAllShades(pc);

			color1.assign(pc.darker);
			color2.assign(pc.darkest);
			color3.assign(pc.lighter);
			color4.assign(pc.lightest);

			if (this.gradientStops == null)
			{
				this.gradientStops = new GradientBlend(3);
				this.gradientStops.getFactors()[0] = 0.0F;
				this.gradientStops.getFactors()[1] = 1.0F;
				this.gradientStops.getFactors()[2] = 0.0F;
				this.gradientStops.getPositions()[0] = 0.0F;
				this.gradientStops.getPositions()[1] = 0.5F;
				this.gradientStops.getPositions()[2] = 1.0F;
			}

			// Gradient from the darkest shade to the base color along the line, shaped by the
			// shared blend stops.
			GradientBrush gBrush = new GradientBrush(ptStart.copy(), ptEnd.copy(), color2.copy(), this.color.copy());

			gBrush.setBlendFactors(this.gradientStops);
			brush = gBrush;
		}
		return brush;
	}

	/**
	 * Draws an ellipse in model rectangle bounds through the cap's matrix, so it lands on the
	 * projected cap.
	 */
	private static void drawClippedPath(GraphicsContext graphics, TransformMatrix path, Brush brush, LineBuilder pen, ObjectState bounds)
	{
		if (path == null)
			return;

		// The old transform is restored at the end, so later drawing is not bent.
		TransformMatrix saved = graphics.getTransform();

		try
		{
			graphics.setTransform(path);
		}
		catch (LoadException ce)
		{
			// A failed transform draws nothing and leaves the old transform in place.
			return;
		}

		if (brush != null)
		{
			graphics.fillEllipse(brush, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
		}

		if (pen != null)
		{
			graphics.drawEllipse(pen, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
		}

		graphics.setTransform(saved);
	}

	/// <summary>
	/// Draws a cylindrical segment
	/// </summary>
	public void drawSegmentShadow(GraphicsContext graphics, Point3D start, Point3D end, Brush fillBrush, LineBuilder pen, Brush altFillBrush, int modeEffects, int flags, int width, int baseDiff, int slices)
	{
		// Draws a cylinder or cone segment as slices between two ellipses of up to 32 points, then
		// a cap.
		Color shadeColor = new Color();
		Point3D normal = new Point3D();
		Point3D tempStart = new Point3D();
		Point3D ftms = new Point3D();
		int startSide = modeEffects & 0xFFFF;

		// Unchanged copies of the ends, kept for the flat edge below after start and end are
		// turned and sorted.
		tempStart.copyFrom(start);
		ftms.copyFrom(end);

		LineBuilder hpen;
		// Slice outlines only with flags bit 1; otherwise slices are drawn without outline.
		if ((flags & 1) != 0)
		{
			hpen = pen;
		}
		else
		{
			hpen = null;
		}
		Point3D[] outPoints = Point3D.createArray(MAX_SEGMENTS);
		Point3D[] outPoints2 = Point3D.createArray(MAX_SEGMENTS);
		Point3D[] segmentPoints = Point3D.createArray(4);

		int midX = (start.x + end.x) / 2;
		int midY = (start.y + end.y) / 2;
		int midZ = (start.z + end.z) / 2;

		// Vertical segments are built as horizontal ones in a frame turned a quarter about the
		// middle, and their slices are turned afterwards.
		boolean Vertical = (flags & 8) != 0;
		boolean symmetricZ = ((start.x + end.x) & 1) != 0;

		if (Vertical)
		{
			// вертикальный сегмент строится как горизонтальный, повернутый на 90 градусов
			PointRotation jRotation = new PointRotation(start, midX, midY);
			rotatePoint(jRotation);
			start.copyFrom(jRotation.point);

			jRotation = new PointRotation(end, midX, midY);
			rotatePoint(jRotation);
			end.copyFrom(jRotation.point);

			if (start.x > end.x)
			{
				GraphicsUtil.IntPair swapBuffer = new GraphicsUtil.IntPair(start.x, end.x);
				GraphicsUtil.swapInts(swapBuffer);
				start.x = swapBuffer.first;
				end.x = swapBuffer.second;
			}
			if (symmetricZ)
			{
				end.y--;
			}
		}

		// positiveZ reverses the walk direction so slices keep a consistent winding.
		boolean positiveZ = start.y > end.y;

		int absHeight = end.y - start.y;
		int sectionWidth = (end.x - start.x);
		int sectionDepth = (end.z - start.z);

		int halfWidth = sectionWidth / 2;
		int halfDepth = sectionDepth / 2;

		boolean baseEllipse = true; // верхний эллипс сходится в точку
		Point3D[] ellipse1 = outPoints; // top edge
		Point3D[] ellipse2 = outPoints2; // bottom
		double angleStep; // angle per point
		int count;

		if (width != 0)
		{
			// A width makes a cone: each ellipse shrinks by its distance from the base, scaled
			// against width.
			int topOffsetX = GraphicsUtil.scaleInt(baseDiff, halfWidth, width);
			int topOffsetZ = GraphicsUtil.scaleInt(baseDiff, halfDepth, width);
			EllipsePoints ellipsePoint = new EllipsePoints(slices, midX, end.y, midZ, halfWidth - topOffsetX, halfDepth - topOffsetZ, ellipse1, 0.0, -1);

			count = computeEllipsePoints(ellipsePoint);
			angleStep = ellipsePoint.angleStep;

			int bottomOffsetX = GraphicsUtil.scaleInt(baseDiff + absHeight, halfWidth, width);
			int bottomOffsetZ = GraphicsUtil.scaleInt(baseDiff + absHeight, halfDepth, width);

			// baseEllipse is true when the bottom ellipse collapses to a point; the slices are
			// then triangles.
			baseEllipse = Vertical && width - baseDiff == end.x - start.x || !Vertical && width - baseDiff == end.y - start.y;

			if (!baseEllipse)
			{
				EllipsePoints b2 = new EllipsePoints(slices, midX, start.y, midZ, halfWidth - bottomOffsetX, halfDepth - bottomOffsetZ, ellipse2, angleStep, -1);

				computeEllipsePoints(b2);
				angleStep = b2.angleStep;
			}
		}
		else
		{
			// Without width both ellipses are equal: the top one is built at end.y, its
			// extreme-right points pinned to end.x, and a copy is moved to start.y.
			EllipsePoints cPoints = new EllipsePoints(slices, midX, end.y, midZ, halfWidth, halfDepth, ellipse1, 0.0, end.x);

			count = computeEllipsePoints(cPoints);
			angleStep = cPoints.angleStep;

			for (int shapeIndex = 0; shapeIndex < count; ++shapeIndex)
			{
				ellipse2[shapeIndex].copyFrom(ellipse1[shapeIndex]);
			}

			// нижний эллипс такой же, но на уровне начальной точки
			for (int shapeIndex = 0; shapeIndex < count; ++shapeIndex)
			{
				ellipse2[shapeIndex].y = start.y;
			}
		}

		// Slices start half way round; rotated views shift the start by angle Y in steps: 16
		// points and 45 degrees add floor(2 + 0.5) = 2, so 7 becomes 9.
		int sliceStart = (count - 1) / 2;
		if (this.attributes.isRotated())
		{
			sliceStart = (sliceStart + (int) MathUtil.floor(GeometryMath.toRadians(this.attributes.getAngleY()) / angleStep + 0.5)) % count;
		}

		// Per-slice shading needs 3D, shadow and flags bit 0x20 clear; otherwise slices use the
		// caller's brush.
		boolean usePrimaryColor = this.attributes.isEnabled() && this.attributes.getShadow() != 0 && (flags & 0x20) == 0;

		shadeColor.assign(this.color);

		short alpha;
		short red;
		short green;
		short blue;
		int shadeCycle;
		if (usePrimaryColor)
		{
			red = (short)shadeColor.getR();
			green = (short)shadeColor.getG();
			blue = (short)shadeColor.getB();
			alpha = (short)shadeColor.getA();

			// shadeCycle sets how fast slices darken: more for cones and cylinders with collapsed
			// bases, 3 times count, than for plain cylinders, 2 times count.
			shadeCycle = count * (!baseEllipse && width == 0 ? 2 : 3);
		}
		else
		{
			blue = 0;
			green = blue;
			red = green;
			alpha = 255;
			shadeCycle = 1;
		}

		int halfColorSteps = count / 2;
		// Three points per triangle slice, four per quad slice; the same count is read from
		// segmentPoints.
		int pointsPerShade = baseEllipse ? 3 : 4;
		Point2[] cornerPoints = null;

		// Flat mode outlines the shape through four corners (three for a cone) taken from the
		// ellipses.
		if (!this.attributes.isEnabled() && (width != 0 || baseEllipse))
		{
			cornerPoints = Point2.createArray(pointsPerShade);

			cornerPoints[0].setX(ellipse1[1].x);
			cornerPoints[0].setY(end.y);
			cornerPoints[1].setX(ellipse1[3].x);
			cornerPoints[1].setY(end.y);
			cornerPoints[2].setY(start.y);

			if (baseEllipse)
			{
				cornerPoints[2].setX((start.x + end.x) / 2);
			}
			else
			{
				cornerPoints[2].setX(ellipse2[3].x);
				cornerPoints[3].setX(ellipse2[1].x);
				cornerPoints[3].setY(start.y);
			}

			if (Vertical)
			{
				for (int pIndex = 0; pIndex < pointsPerShade; ++pIndex)
				{
					IoPointRotation jRotation = new IoPointRotation(cornerPoints[pIndex], midX, midY);
					rotateIoQuarterTurn(jRotation);
					cornerPoints[pIndex].assign(jRotation.point);
				}
			}
		}

		// боковая поверхность рисуется по сегментам между соседними точками эллипсов
		if (end.y != start.y)
		{
			int current = sliceStart;

			for (int step = 0; step < count; step++)
			{
				int next = (current + 1) % count;

				// Swapping reverses the winding, and since current then holds the old next the
				// walk still advances, which is why current is updated below only when positiveZ
				// is false.
				if (positiveZ)
				{
					GraphicsUtil.IntPair swapBuffer = new GraphicsUtil.IntPair(current, next);
					GraphicsUtil.swapInts(swapBuffer);
					current = swapBuffer.first;
					next = swapBuffer.second;
				}

				QuadPoints quad = new QuadPoints(baseEllipse, segmentPoints, start, end, ellipse1, ellipse2, current, next);
				computeQuadPoints(quad);
				start.copyFrom(quad.start);
				end.copyFrom(quad.end);

				if (Vertical)
				{
					for (int shapeIndex2 = 0; shapeIndex2 < pointsPerShade; ++shapeIndex2)
					{
						PointRotation jRotation = new PointRotation(segmentPoints[shapeIndex2], midX, midY);
						rotatePoint(jRotation);
						segmentPoints[shapeIndex2].copyFrom(jRotation.point);
					}
				}

				// Only slices whose projected points run clockwise are drawn.
				PointArrayParam rParams = new PointArrayParam(segmentPoints, normal);
				boolean facing = this.hitTestPoints(rParams);
				segmentPoints = rParams.points;
				normal.copyFrom(rParams.point);

				if (facing)
				{
					if (usePrimaryColor)
					{
						// Slices darken toward the ends of the walk, see computeShadeColor.
						shadeColor.assign(computeShadeColor(step, alpha, red, green, blue, count, halfColorSteps, shadeCycle));

						Brush auxBrush = new SolidBrush(shadeColor.copy());
						LineBuilder auxPen = new LineBuilder(shadeColor.copy());

						drawPolygon(graphics, segmentPoints, pointsPerShade, auxBrush, auxPen, hpen, 0);

						auxPen.dispose();
						auxBrush.dispose();
					}
					else
					{
						// A pen from fillBrush is made and disposed per slice when no outline pen
						// is given.
						LineBuilder auxPen = hpen == null ? new LineBuilder(fillBrush) : hpen;

						drawPolyline(graphics, segmentPoints, pointsPerShade, fillBrush, auxPen);

						if (hpen == null)
						{
							auxPen.dispose();
						}
					}
				}

				if (!positiveZ)
				{
					current = next;
				}
			}
		}

		// контур в 2D режиме
		if (!this.attributes.isEnabled() && (flags & 1) == 0 && (startSide != 0 || Color.notEquals(pen.getColor().copy(), Color.getTransparent().copy())))
		{
			if (cornerPoints != null)
			{
				LineBuilder pen2;

				if (startSide == 1)
				{
					// The lit edge with style 1 uses the shade a quarter of the way round.
					shadeColor.assign(computeShadeColor(count / 4, alpha, red, green, blue, count, halfColorSteps, shadeCycle));
					pen2 = GraphicsUtil.createPenWithAlpha(pen, shadeColor.copy(), startSide);
				}
				else
				{
					pen2 = pen;
				}

				graphics.drawLine(pen, cornerPoints[0].getX(), cornerPoints[0].getY(), cornerPoints[pointsPerShade - 1].getX(), cornerPoints[pointsPerShade - 1].getY());

				if ((modeEffects & 0x100000) != 0 && !baseEllipse)
				{
					graphics.drawLine(pen, cornerPoints[2].getX(), cornerPoints[2].getY(), cornerPoints[3].getX(), cornerPoints[3].getY());
				}

				graphics.drawLine(pen2, cornerPoints[1].getX(), cornerPoints[1].getY(), cornerPoints[2].getX(), cornerPoints[2].getY());

				if ((modeEffects & 0x200000) != 0)
				{
					graphics.drawLine(pen2, cornerPoints[0].getX(), cornerPoints[0].getY(), cornerPoints[1].getX(), cornerPoints[1].getY());
				}

				if (startSide == 1)
				{
					pen2.dispose();
				}
			}
			else
			{
				// Without corners the original ends draw a flat rectangle edge; the holder
				// receives modeEffects as flags, flags as side and startSide as mode.
				Edge fMeasure = new Edge(graphics, tempStart, ftms, (Brush) null, pen, modeEffects, flags, startSide);
				drawFlatEdge(fMeasure);
				tempStart.copyFrom(fMeasure.start);
				ftms.copyFrom(fMeasure.end);
			}
		}

		// Flat mode has no caps.
		if (!this.attributes.isEnabled())
		{
			return;
		}

		// торцы цилиндра
		Brush shadeBrush = usePrimaryColor ? ((altFillBrush != null) ? altFillBrush : this.brushY) : fillBrush;
		// Cap bits 0x200000 and 0x100000, exchanged by positiveZ so they follow the walk
		// direction.
		int innerClip = positiveZ ? 2097152 : 1048576;
		int outerClip = positiveZ ? 1048576 : 2097152;
		boolean IsInnerArc;

		// A probe along the axis decides whether the start or the end cap faces the viewer;
		// vertical caps are turned into place first.
		if (Vertical)
		{
			PositionedPoint posData = new PositionedPoint(positiveZ ? -100 : 100, 0, 0, normal);
			IsInnerArc = hitTest(posData);
			normal.copyFrom(posData.point);

			Point3D[] capPoints = IsInnerArc ? ellipse2 : ellipse1;
			for (int index = 0; index < count; index++)
			{
				PointRotation jRotation = new PointRotation(capPoints[index], midX, midY);
				rotatePoint(jRotation);
				capPoints[index].copyFrom(jRotation.point);
			}
		}
		else
		{
			PositionedPoint posData = new PositionedPoint(0, positiveZ ? -100 : 100, 0, normal);
			IsInnerArc = hitTest(posData);
			normal.copyFrom(posData.point);
		}

		if (IsInnerArc)
		{
			// A collapsed end has no cap to fill.
			if ((modeEffects & innerClip) != 0 && !baseEllipse)
			{
				drawPolyline(graphics, ellipse2, count, shadeBrush, hpen);
			}
		}
		else if ((modeEffects & outerClip) != 0)
		{
			drawPolyline(graphics, ellipse1, count, shadeBrush, hpen);
		}
	}

	///////////////////////////  Рабочие процедуры  ///////////////////////////////////////////////
	/** <summary>Computes points around ellipse.</summary> */
	private static int computeEllipsePoints(EllipsePoints data)
	{
		// minimum 2 points
		data.count = MathUtil.max(MathUtil.abs(data.count), 2);
		// Clamped to 2 to 32 points, which keeps writes within the 32-slot arrays.
		data.count = MathUtil.min(data.count, MAX_SEGMENTS);

		double ang = 6.283185307179586 / data.count;

		double sinDiff = MathUtil.sin(ang);
		double cosDiff = MathUtil.cos(ang);
		double xValue = 1.0; //cosAlpha
		double yValue = 0.0; //sinAlpha

		int idx = 0;

		for (; idx < data.count; ++idx)
		{
			data.points[idx].y = data.centerY;
			// Points go round clockwise from +z: 4 points with radii rX and rZ sit at z+rZ, x-rX,
			// z-rZ, x+rX.
			data.points[idx].x = data.centerX + (int) (MathUtil.floor(data.radiusX * yValue + 0.5));
			data.points[idx].z = data.baseZ + (int) (MathUtil.floor(data.radiusZ * xValue + 0.5));

			// rotate sinAlpha, cosAlpha by angDiff
			double xTemp = xValue * cosDiff + yValue * sinDiff;
			yValue = yValue * cosDiff - xValue * sinDiff;
			xValue = xTemp;
		}

		data.angleStep = ang;

		// With clipX set, every point sharing the largest x is pinned to clipX.
		if (data.clipX != -1)
		{
			// find index of point with maximum X
			int maxIdx = -1;
			int maxX = Integer.MIN_VALUE;

			for (idx = 0; idx < data.count; ++idx)
			{
				if (data.points[idx].x > maxX)
				{
					maxIdx = idx;
					maxX = data.points[idx].x;
				}
			}

			if (maxIdx != -1)
			{
				// крайние правые точки прижимаются к clipX
				for (idx = 0; idx < data.count; ++idx)
				{
					if (data.points[idx].x == maxX)
					{
						data.points[idx].x = data.clipX;
					}
				}
			}
		}
		return data.count;
	}

	private static void computeQuadPoints(QuadPoints p)
	{
		// Triangle: apex at start.y in the middle of start and end, base on two neighbouring top
		// points.
		if (p.isTriangle)
		{
			p.quadPoints[0].y = p.start.y;
			p.quadPoints[0].x = (p.start.x + p.end.x) / 2;
			p.quadPoints[0].z = (p.start.z + p.end.z) / 2;

			p.quadPoints[2].y = p.end.y;

			p.quadPoints[1].y = p.quadPoints[2].y;
			p.quadPoints[1].x = p.topPoints[p.cornerIndex].x;
			p.quadPoints[1].z = p.topPoints[p.cornerIndex].z;

			p.quadPoints[2].x = p.topPoints[p.index].x;
			p.quadPoints[2].z = p.topPoints[p.index].z;
		}
		else
		{
			// Quad: bottom and top points at cornerIndex, then top and bottom at index, going
			// round the slice.
			p.quadPoints[0].y = p.start.y;
			p.quadPoints[1].y = p.end.y;
			p.quadPoints[2].y = p.end.y;
			p.quadPoints[3].y = p.start.y;

			p.quadPoints[0].x = p.bottomPoints[p.cornerIndex].x;
			p.quadPoints[1].x = p.topPoints[p.cornerIndex].x;
			p.quadPoints[2].x = p.topPoints[p.index].x;
			p.quadPoints[3].x = p.bottomPoints[p.index].x;

			p.quadPoints[0].z = p.bottomPoints[p.cornerIndex].z;
			p.quadPoints[1].z = p.topPoints[p.cornerIndex].z;
			p.quadPoints[2].z = p.topPoints[p.index].z;
			p.quadPoints[3].z = p.bottomPoints[p.index].z;
		}
	}

	private static Color computeShadeColor(int index, int alpha, int red, int green, int blue, int shapeIndex, int halfColorSteps, int shadeCycle)
	{
		// расстояние до ближайшего края окружности
		int smallVal = index >= halfColorSteps ? (shapeIndex - index) : index;

		return GraphicsUtil.makeArgbColor(alpha, red - smallVal * red * 4 / shadeCycle, green - smallVal * green * 4 / shadeCycle, blue - smallVal * blue * 4 / shadeCycle);
	}

	/**
	 * Draw a 3D marker at the given point
	 */
	public void drawMarkerAt(GraphicsContext graphics, Point3D position, int axisSize, Brush brush, LineBuilder pen)
	{
		// A size of 0 draws nothing.
		if (axisSize == 0)
		{
			return;
		}

		OriginPoint pt = new OriginPoint(position);
		Point2 projected = getProjectedPoint(pt).copy();

		position.copyFrom(pt.point);

		Point2 p = projected.copy();
		boolean is3D = this.brushY != null;
		// Marker is a circle of radius axisSize around the projected point, shaded when brushY
		// exists.
		drawRect(graphics, p.getX() - axisSize, p.getY() - axisSize, axisSize * 2, axisSize * 2, brush, pen, is3D, this.color.copy());
	}

	/**
	 * Draws a 3D or 2D marker at given rectangle
	 */
	public static void drawRect(GraphicsContext graphics, int x, int y, int width, int height, Brush brush, LineBuilder pen, boolean is3D, Color color)
	{
		// Flat markers are a filled and outlined ellipse.
		if (!is3D)
		{
			graphics.fillEllipse(brush, x, y, width, height);
			graphics.drawEllipse(pen, x, y, width, height);
			return;
		}

		SplineBuilder path = new SplineBuilder();
		path.addEllipse(x, y, width, height);
		PathGradient gBrush = new PathGradient(path);
		path.dispose();

		Color color1 = new Color(), color2 = new Color(), color3 = new Color(), color4 = new Color();
		GraphicsUtil.PaletteColors pc = new GraphicsUtil.PaletteColors(color, color1, color2, color3, color4);
		GraphicsUtil.computeAllShades(pc);

		color1.assign(pc.darker);
		color2.assign(pc.darkest);
		color3.assign(pc.lighter);
		color4.assign(pc.lightest);

		// The lightest shade sits at a point a third of the way down; the darkest is at the rim.
		gBrush.setCenterColor(color4);
		// With x 0, y 0 and a 30 by 30 box the light point is at (15, 10).
		gBrush.setCenterPoint(Point2.toFloatPoint(new Point2(x + 1 * width / 2, y + 1 * height / 3)));
		gBrush.setSurroundColors(new Color[] { color2 });

		graphics.fillEllipse(gBrush, x, y, width, height);

		// Draw edge
		graphics.drawEllipse(pen, x, y, width, height);

		gBrush.dispose();
	}

	/**
	 * Рисует основную часть сектора и возвращает ее контур
	 */
	private static SplineBuilder buildPath(PathParams data)
	{
		SplineBuilder path = new SplineBuilder();
		// Bit 4 draws a ring sector: outer arc forward, inner arc back, closed between them;
		// otherwise a pie.
		if ((data.primaryColumn & 4) != 0)
		{
			path.addArc(data.graphicsPath.copy(), (float) (data.angleStart), (float) (data.sweep));
			path.addArc(data.shadowPath.copy(), (float) (data.angleStart + data.sweep), (float) (-data.sweep));
			path.closeFigure();
			data.graphics.fillPath(data.brush, path);

			// A failed stroke is ignored, so the filled path is still returned.
			try
			{
				// Bit 1 strokes the whole outline; otherwise only the arcs are stroked.
				if ((data.primaryColumn & 1) != 0)
				{
					data.graphics.drawPath(data.pen, path);
				}
				else
				{
					data.graphics.drawArc(data.pen, data.graphicsPath.getLeft(), data.graphicsPath.getTop(), data.graphicsPath.getWidth(), data.graphicsPath.getHeight(), data.angleStart, data.sweep);
					data.graphics.drawArc(data.pen, data.shadowPath.getLeft(), data.shadowPath.getTop(), data.shadowPath.getWidth(), data.shadowPath.getHeight(), data.angleStart + data.sweep, -data.sweep);
				}
			}
			catch (DrawException ce)
			{
			}
		}
		else
		{
			path.addPie(data.graphicsPath.copy(), (float) data.angleStart, (float) data.sweep);
			data.graphics.fillPath(data.brush, path);
			try
			{
				if ((data.primaryColumn & 1) != 0)
				{
					data.graphics.drawPath(data.pen, path);
				}
				else
				{
					data.graphics.drawArc(data.pen, data.graphicsPath.getLeft(), data.graphicsPath.getTop(), data.graphicsPath.getWidth(), data.graphicsPath.getHeight(), data.angleStart, data.sweep);
				}
			}
			catch (DrawException ce)
			{
			}
		}
		return path;
	}

	/**
	 * DrawParams scaleX carries the start angle and scaleY the sweep, both passed on as angles.
	 */
	public void renderSeriesEntry(DrawParams data)
	{
		Color lcolor2 = new Color();
		Color fcolorMax = new Color();
		Color acolor4 = new Color();
		Color fcolorMin = new Color();

		GraphicsUtil.PaletteColors pc = new GraphicsUtil.PaletteColors(
			this.color, lcolor2, fcolorMax, acolor4, fcolorMin);
		GraphicsUtil.computeAllShades(pc);

		lcolor2.assign(pc.darker);
		fcolorMax.assign(pc.darkest);
		acolor4.assign(pc.lighter);
		fcolorMin.assign(pc.lightest);

		data.pen.setAlignment(1);

		if (!this.attributes.isEnabled())
		{
			// Flat extruded sectors get a radial gradient from the darkest shade in the centre to
			// the base color at the rim.
			if (data.extruded)
			{
				SplineBuilder gc = new SplineBuilder();
				gc.addEllipse(data.bounds.copy());

				PathGradient gBrush = new PathGradient(gc);
				gc.dispose();
				GradientBlend cp;
				if ((data.segmentCount & 4) != 0)
				{
					cp = new GradientBlend(5);
					// Ring thickness as a share of the width: bounds 200 and clip 100 give 0.5,
					// and stops at 0, 0.2, 0.301, 0.5 and 1.
					float dp = ((float) data.bounds.getWidth() - data.clipBounds.getWidth()) / data.bounds.getWidth();

					cp.getFactors()[0] = 1.0F;
					cp.getFactors()[1] = 0.0F;
					cp.getFactors()[2] = 0.0F;
					cp.getFactors()[3] = 1.0F;
					cp.getFactors()[4] = 1.0F;

					cp.getPositions()[0] = 0.0F;
					cp.getPositions()[1] = dp / 2.5F;
					cp.getPositions()[2] = dp / 1.66F;
					cp.getPositions()[3] = dp;
					cp.getPositions()[4] = 1.0F;
				}
				else
				{
					cp = new GradientBlend(3);
					cp.getFactors()[0] = 1.0F;
					cp.getFactors()[1] = 0.0F;
					cp.getFactors()[2] = 0.0F;

					cp.getPositions()[0] = 0.0F;
					cp.getPositions()[1] = 0.2F;
					cp.getPositions()[2] = 1.0F;
				}
				gBrush.setBlendFactors(cp);

				gBrush.setCenterColor(fcolorMax);

				gBrush.setSurroundColors(new Color[] { this.color });

				PathParams pparams = new PathParams(data.graphics, data.bounds, data.scaleX, data.scaleY, data.pen, gBrush, data.segmentCount, data.clipBounds);
				SplineBuilder path = buildPath(pparams);

				data.bounds.copyFrom(pparams.graphicsPath);
				data.clipBounds.copyFrom(pparams.shadowPath);

				gBrush.dispose();
				path.dispose();
			}
			else
			{
				PathParams pparams = new PathParams(data.graphics, data.bounds, data.scaleX, data.scaleY, data.pen, data.brush, data.segmentCount, data.clipBounds);
				SplineBuilder path = buildPath(pparams);

				data.bounds.copyFrom(pparams.graphicsPath);
				data.clipBounds.copyFrom(pparams.shadowPath);

				path.dispose();
			}
			return;
		}

		// 3D
		double aSt = data.scaleX;
		double aEnd = data.scaleX + data.scaleY;

		GeometryMath.DoubleAngle fs = new GeometryMath.DoubleAngle(aSt);
		GeometryMath.normalizeDoubleAngle(fs);
		double relAStart = fs.angle;

		GeometryMath.DoubleAngle fi = new GeometryMath.DoubleAngle(aEnd);
		GeometryMath.normalizeDoubleAngle(fi);
		double relAEnd = fi.angle;

		GradientBrush hTempBrush = null;
		Brush tsBrush2;
		// With shadow the side walls get a gradient; without, the flat brushX.
		if (this.attributes.getShadow() != 0)
		{
			hTempBrush = new GradientBrush(data.bounds.copy(), fcolorMax.copy(), this.color.copy(), 0);
			tsBrush2 = hTempBrush;
		}
		else
		{
			tsBrush2 = this.brushX;
		}

		// внутренняя боковая поверхность
		if ((data.segmentCount & 4) != 0 && (relAStart > 180.0 || relAEnd > 180.0 || MathUtil.abs(data.scaleY) > 180.0))
		{
			if (hTempBrush != null)
			{
				GradientBlend cp = new GradientBlend(3);
				cp.getFactors()[0] = 1.0F;
				cp.getFactors()[1] = 0.0F;
				cp.getFactors()[2] = 1.0F;

				cp.getPositions()[0] = 0.0F;
				cp.getPositions()[1] = 0.5F;
				cp.getPositions()[2] = 1.0F;

				hTempBrush.setBlendFactors(cp);
			}

			ObjectState glRectanglePath = new ObjectState(
				new Point2(data.clipBounds.getLeft(), data.clipBounds.getTop() + data.shadowDepth).copy(),
				data.clipBounds.getSize().copy());

			SplineBuilder outerPath = new SplineBuilder();
			// The arcs are widened by one pixel on every side so the wall covers the gap to the
			// inner edge.
			outerPath.addArc(data.clipBounds.getLeft() - 1, data.clipBounds.getTop() - 1, data.clipBounds.getWidth() + 2, data.clipBounds.getHeight() + 2, (float) data.scaleX, (float) data.scaleY);
			outerPath.addArc(glRectanglePath.getLeft() - 1, glRectanglePath.getTop() - 1, glRectanglePath.getWidth() + 2, glRectanglePath.getHeight() + 2, (float) (data.scaleX + data.scaleY), (float) -data.scaleY);
			outerPath.closeFigure();

			if ((data.segmentCount & 1) != 0)
			{
				data.graphics.drawPath(data.pen, outerPath);
			}
			else
			{
				data.graphics.drawArc(data.pen, data.bounds.getLeft(), data.bounds.getTop(), data.bounds.getWidth(), data.bounds.getHeight(), data.scaleX, data.scaleY);
				data.graphics.drawArc(data.pen, data.clipBounds.getLeft(), data.clipBounds.getTop(), data.clipBounds.getWidth(), data.clipBounds.getHeight(), data.scaleX + data.scaleY, -data.scaleY);
			}

			data.graphics.fillPath(tsBrush2, outerPath);

			outerPath.dispose();
		}

		// внешняя боковая поверхность
		if (relAStart < 180.0 || relAEnd < 180.0 || MathUtil.abs(data.scaleY) > 180.0)
		{
			if (hTempBrush != null)
			{
				GradientBlend cp = new GradientBlend(3);
				cp.getFactors()[0] = 0.0F;
				cp.getFactors()[1] = 1.0F;
				cp.getFactors()[2] = 0.0F;

				cp.getPositions()[0] = 0.0F;
				cp.getPositions()[1] = 0.5F;
				cp.getPositions()[2] = 1.0F;

				hTempBrush.setBlendFactors(cp);
			}

			ObjectState glRectanglePath = new ObjectState(
				new Point2(data.bounds.getLeft(), data.bounds.getTop() + data.shadowDepth).copy(),
				data.bounds.getSize().copy());

			int cycle = 1;
			boolean drawSwap = false;

			// сектор больше 180 градусов рисуется двумя частями
			if (MathUtil.abs(data.scaleY) > 180.0 && relAStart < 180.0 && relAEnd < 180.0)
			{
				cycle = 2;
				drawSwap = true;
			}

			while (cycle-- != 0)
			{
				float angleTwist = (float) relAStart;
				float sweepAngle = (float) relAEnd;

				if (drawSwap)
				{
					// For a positive sweep the first pass ends at 0 and the second starts at 180,
					// and the reverse for a negative sweep.
					if ((cycle == 1 && data.scaleY > 0.0) || (cycle == 0 && data.scaleY < 0.0))
					{
						sweepAngle = 0.0F;
					}
					else
					{
						angleTwist = 180.0F;
					}
				}
				// Angles past 180 are clamped to 0 or 180 depending on the sweep direction.
				if (angleTwist > 180.0F)
				{
					angleTwist = (data.scaleY < 0.0) ? 180.0F : 0.0F;
				}
				if (sweepAngle > 180.0F)
				{
					sweepAngle = (data.scaleY < 0.0) ? 0.0F : 180.0F;
				}
				SplineBuilder gsPath = new SplineBuilder();

				gsPath.addArc(data.bounds.getLeft(), data.bounds.getTop(), data.bounds.getWidth(), data.bounds.getHeight(), angleTwist, sweepAngle - angleTwist);
				gsPath.addArc(glRectanglePath.getLeft(), glRectanglePath.getTop(), glRectanglePath.getWidth(), glRectanglePath.getHeight(), sweepAngle, angleTwist - sweepAngle);
				gsPath.closeFigure();
				gsPath.setFillMode(1);

				data.graphics.fillPath(tsBrush2, gsPath);

				if ((data.segmentCount & 1) != 0)
				{
					data.graphics.drawPath(data.pen, gsPath);
				}
				else
				{
					data.graphics.drawArc(data.pen, data.bounds.getLeft(), data.bounds.getTop(), data.bounds.getWidth(), data.bounds.getHeight(), angleTwist, sweepAngle - angleTwist);
					data.graphics.drawArc(data.pen, glRectanglePath.getLeft(), glRectanglePath.getTop(), data.bounds.getWidth(), data.bounds.getHeight(), sweepAngle, angleTwist - sweepAngle);

					int midY = (data.bounds.getY() + data.bounds.getBottom()) / 2;

					// вертикальные ребра по краям эллипса
					if (sweepAngle == 0.0F || angleTwist == 0.0F)
					{
						data.graphics.drawLine(data.pen, data.bounds.getRight(), midY, data.bounds.getRight(), midY + data.shadowDepth + 1);
					}
					if (sweepAngle == 180.0F || angleTwist == 180.0F)
					{
						data.graphics.drawLine(data.pen, data.bounds.getX(), midY, data.bounds.getX(), midY + data.shadowDepth + 1);
					}
				}
				gsPath.dispose();
			}
		}
		if (hTempBrush != null)
		{
			hTempBrush.dispose();
		}

		PathParams pparams = new PathParams(data.graphics, data.bounds, data.scaleX, data.scaleY, data.pen, data.brush, data.segmentCount, data.clipBounds);

		SplineBuilder path = buildPath(pparams);

		data.bounds.copyFrom(pparams.graphicsPath);
		data.clipBounds.copyFrom(pparams.shadowPath);

		// Filled sectors also get their two cut faces, from the ends of the sector outline.
		if (data.filled)
		{
			int idx = 0;
			int ptIdx = 0;

			// точки начала и конца сектора из контура
			Point2[] mf = Point2.createArray(4);
			// Start points and closing points add one entry, line points add the previous and
			// current point, collecting the ends of the two radial edges.
			for (FloatPoint p : path.getPathPoints())
			{
				if (path.getPathTypes()[idx] == 0)
				{
					mf[ptIdx].setX((int) (p.getX()));
					mf[ptIdx++].setY((int) (p.getY()));
				}
				else if (path.getPathTypes()[idx] == 1)
				{
					mf[ptIdx].setX((int) (path.getPathPoints()[idx - 1].getX()));
					mf[ptIdx++].setY((int) (path.getPathPoints()[idx - 1].getY()));

					mf[ptIdx].setX((int) (p.getX()));
					mf[ptIdx++].setY((int) (p.getY()));
				}
				else if ((path.getPathTypes()[idx] & 0x80) != 0)
				{
					mf[ptIdx].setX((int) (p.getX()));
					mf[ptIdx++].setY((int) (p.getY()));
				}
				++idx;
			}

			Point2[] polyBound = Point2.createArray(4);

			// A cut face is drawn only when its ends run in the sweep direction with more than one
			// pixel between them.
			if ((data.scaleY > 0.0 && mf[0].getX() + 1 < mf[3].getX())
				|| (data.scaleY < 0.0 && mf[0].getX() > mf[3].getX() + 1))
			{
				polyBound[0].assign(mf[0]);
				polyBound[1].assign(mf[3]);
				polyBound[2].assign(mf[3]);
				polyBound[2].setY(polyBound[2].getY() + data.shadowDepth);
				polyBound[3].assign(mf[0]);
				polyBound[3].setY(polyBound[3].getY() + data.shadowDepth);

				data.graphics.fillPolygon(this.brushX, polyBound);
				data.graphics.drawPolygon(data.pen, polyBound);
			}
			if ((data.scaleY > 0.0 && mf[2].getX() + 1 < mf[1].getX())
				|| (data.scaleY < 0.0 && mf[2].getX() > mf[1].getX() + 1))
			{
				polyBound[0].assign(mf[1]);
				polyBound[1].assign(mf[2]);
				polyBound[2].assign(mf[2]);
				polyBound[2].setY(polyBound[2].getY() + data.shadowDepth);
				polyBound[3].assign(mf[1]);
				polyBound[3].setY(polyBound[3].getY() + data.shadowDepth);

				data.graphics.fillPolygon(this.brushX, polyBound);
				data.graphics.drawPolygon(data.pen, polyBound);
			}
		} // if drawOutline
		path.dispose();
	}

	/**{@inheritDoc}*/
	@Override
	public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object source)
	{
		// Brushes, pens, attributes and gradient stops are shared by reference, so releasing them
		// through either instance disposes what the other still holds.
		super.copyFieldsFrom((Shape3DRenderer) source);
		this.attributes = ((Shape3DRenderer) source).attributes;
		this.originX = ((Shape3DRenderer) source).originX;
		this.originY = ((Shape3DRenderer) source).originY;
		this.scaleX = ((Shape3DRenderer) source).scaleX;
		this.scaleY = ((Shape3DRenderer) source).scaleY;
		this.offsetX = ((Shape3DRenderer) source).offsetX;
		this.offsetY = ((Shape3DRenderer) source).offsetY;
		this.maxDepth = ((Shape3DRenderer) source).maxDepth;
		this.minDepth = ((Shape3DRenderer) source).minDepth;
		this.color.assign(((Shape3DRenderer) source).color);
		this.brushZ = ((Shape3DRenderer) source).brushZ;
		this.brushY = ((Shape3DRenderer) source).brushY;
		this.brushX = ((Shape3DRenderer) source).brushX;
		this.edgePen = ((Shape3DRenderer) source).edgePen;
		this.highlightPen = ((Shape3DRenderer) source).highlightPen;
		this.facePen = ((Shape3DRenderer) source).facePen;
		this.brushYPen = ((Shape3DRenderer) source).brushYPen;
		this.brushXPen = ((Shape3DRenderer) source).brushXPen;
		this.brushZPen = ((Shape3DRenderer) source).brushZPen;
		this.pointBuffer.assign(((Shape3DRenderer) source).pointBuffer);
		this.gradientStops = ((Shape3DRenderer) source).gradientStops;
		return this;
	}

	/**{@inheritDoc}*/
	@Override
	public void resetDefaults()
	{
		super.resetDefaults();
		initFields();
	}

	/**
	 * Fresh color and current point, so a reset instance shares neither with another.
	 */
	public void initFields()
	{
		color = new Color();
		pointBuffer = new Point2();
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}

/**
 * Holder for drawFlatFace; start and end are stored by reference, so changes show in the caller's
 * points.
 */
private static class FlatFaceParams
{
	public GraphicsContext graphics;
	public Point3D start;
	public Point3D end;
	public Brush brush;
	public LineBuilder pen;
	public boolean isVertical; // otherwise horizontal
	public boolean isPolygon;
	public Point3D[] corners;

	{
		graphics = null;
		start = new Point3D();
		end = new Point3D();
		brush = null;
		pen = null;
		isVertical = false;
		isPolygon = false;
		corners = null;

	}

	private FlatFaceParams(
		GraphicsContext graphics,
		Point3D start,
		Point3D end, Brush brush, LineBuilder pen,
		boolean isVertical,
		boolean isPolygon,
		Point3D[] corners
	)
	{
		this.graphics = graphics;
		this.start = start;
		this.end = end;
		this.brush = brush;
		this.pen = pen;
		this.isVertical = isVertical;
		this.isPolygon = isPolygon;
		this.corners = corners;
	} // FlatFaceParams
}

/**
 * Holder for buildPath; graphicsPath is the outer ellipse box and shadowPath the inner one for
 * rings.
 */
private static class PathParams
{
	public GraphicsContext graphics;
	public ObjectState graphicsPath;
	public double angleStart;
	public double sweep;
	public LineBuilder pen;
	public Brush brush;
	public int primaryColumn;
	public ObjectState shadowPath;

	{
		graphics = null;
		graphicsPath = new ObjectState();
		angleStart = 0;
		sweep = 0;
		pen = null;
		brush = null;
		primaryColumn = 0;
		shadowPath = new ObjectState();

	}

	private PathParams(GraphicsContext graphics,
		ObjectState graphicsPath, double angleStart,
		double sweep, LineBuilder pen,
		Brush brush, int primaryColumn, ObjectState shadowPath
	)
	{
		this.graphics = graphics;
		this.graphicsPath = graphicsPath;
		this.angleStart = angleStart;
		this.sweep = sweep;
		this.pen = pen;
		this.brush = brush;
		this.primaryColumn = primaryColumn;
		this.shadowPath = shadowPath;
	} // PathParams
}

/**
 * Holder for adjustArcAngles; start and end are copied, while startAngle and sweepAngle carry the
 * result back.
 */
private static class ArcAngles
{
	public Point3D start;
	public Point3D end;
	public int arcBase;
	public int arcOffset;
	public Point2[] points; // corner points
	public boolean isVertical;
	public float startAngle;
	public float sweepAngle;

	{
		start = new Point3D();
		end = new Point3D();
		arcBase = 0;
		arcOffset = 0;
		points = null;
		isVertical = false; // otherwise horizontal
		startAngle = 0;
		sweepAngle = 0;

	}

	private ArcAngles(
		Point3D start,
		Point3D end,
		int arcBase, int arcOffset,
		Point2[] points,
		boolean isVertical,
		float startAngle, float sweepAngle
	)
	{
		this.start.copyFrom(start);
		this.end.copyFrom(end);
		this.arcBase = arcBase;
		this.arcOffset = arcOffset;
		this.points = points;
		this.isVertical = isVertical;
		this.startAngle = startAngle;
		this.sweepAngle = sweepAngle;
	} // ArcAngles
}

/**
 * Holder for computeEllipsePoints; count and angleStep return the clamped count and step, and
 * clipX of -1 means no pinning.
 */
private static class EllipsePoints
{
	public int count;
	public int centerX;
	public int centerY;
	public int baseZ;
	public int radiusX;
	public int radiusZ;
	public Point3D[] points;
	public double angleStep;
	public int clipX;

	{
		count = 0;
		centerX = 0;
		centerY = 0;
		baseZ = 0;
		radiusX = 0;
		radiusZ = 0;
		points = null;
		angleStep = 0;
		clipX = 0;

	}

	private EllipsePoints(int count, int centerX, int centerY, int baseZ, int radiusX, int radiusZ, Point3D[] points, double angleStep, int clipX)
	{
		this.count = count;
		this.centerX = centerX;
		this.centerY = centerY;
		this.baseZ = baseZ;
		this.radiusX = radiusX;
		this.radiusZ = radiusZ;
		this.points = points;
		this.angleStep = angleStep;
		this.clipX = clipX;
	} // EllipsePoints
} // EllipsePoints

/**
 * Holder for buildArcPath; bounds is copied, while start and end are the caller's own points and
 * receive the path bounds.
 */
private static class ArcPath
{
	public SplineBuilder path;
	public ObjectState bounds;
	public Point2[] points;
	public float startAngle;
	public float sweepAngle;
	public Point2 start;
	public Point2 end;

	{
		path = null;
		bounds = new ObjectState();
		points = null;
		startAngle = 0;
		sweepAngle = 0;
		start = new Point2();
		end = new Point2();

	}

	private ArcPath(
		SplineBuilder path,
		ObjectState bounds,
		Point2[] points,
		float startAngle,
		float sweepAngle,
		Point2 start, Point2 end
	)
	{
		this.path = path;
		this.bounds.copyFrom(bounds);
		this.points = points;
		this.startAngle = startAngle;
		this.sweepAngle = sweepAngle;
		this.start = start;
		this.end = end;
	} // ArcPath
} // ArcPath

/**
 * Holder for computeFaceProjection; bounds is the caller's object and receives the cap rectangle.
 */
public static class FaceMeasure
{
	public Point3D[] corners;
	public boolean isVertical; // otherwise horizontal
	public ObjectState bounds;

	{
		corners = null;
		isVertical = false; // otherwise horizontal
		bounds = new ObjectState();

	}

	public FaceMeasure(Point3D[] corners,
		boolean isVertical, ObjectState bounds)
	{
		this.corners = corners;
		this.isVertical = isVertical;
		this.bounds = bounds;
	} // FaceMeasure
}

public static class FaceBounds
{
	public Point3D[] corners;
	public boolean isVertical; // otherwise horizontal
	public ObjectState bounds;

	{
		corners = null;
		isVertical = false; // otherwise horizontal
		bounds = new ObjectState();

	}

	public FaceBounds(Point3D[] corners,
		boolean isVertical, ObjectState bounds)
	{
		this.corners = corners;
		this.isVertical = isVertical;
		this.bounds = bounds;
	} // FaceBounds
}

/**
 * Holder for computeArcPoints; arcBase carries the segment width and arcOffset the base
 * difference.
 */
private static class ArcParams
{
	public Point3D start;
	public Point3D end;
	public int arcBase;
	public int arcOffset;
	public boolean isVertical; // otherwise horizontal
	public boolean isCurved;

	private ArcParams(
		Point3D start,
		Point3D end,
		int arcBase,
		int arcOffset,
		boolean isVertical,
		boolean isCurved)
	{
		this.start = start;
		this.end = end;
		this.arcBase = arcBase;
		this.arcOffset = arcOffset;
		this.isVertical = isVertical;
		this.isCurved = isCurved;

	}

	{
		// Runs before the constructor body although it follows it in the source, so these defaults
		// are overwritten.
		start = new Point3D();
		end = new Point3D();
		arcBase = 0;
		arcOffset = 0;
		isVertical = false; // otherwise horizontal
		isCurved = false;

	}
}

/**
 * Holder for computeQuadPoints; topPoints and bottomPoints are the two ellipses, and index and
 * cornerIndex the current and next point.
 */
private static class QuadPoints
{
	public boolean isTriangle;
	public Point3D[] quadPoints;
	public Point3D start;
	public Point3D end;
	public Point3D[] topPoints;
	public Point3D[] bottomPoints;
	public int index;
	public int cornerIndex;

	private QuadPoints(boolean isTriangle, Point3D[] quadPoints,
		Point3D start, Point3D end, Point3D[] topPoints, Point3D[] bottomPoints, int index, int cornerIndex)
	{
		this.isTriangle = isTriangle;
		this.quadPoints = quadPoints;
		this.start = start;
		this.end = end;
		this.topPoints = topPoints;
		this.bottomPoints = bottomPoints;
		this.index = index;
		this.cornerIndex = cornerIndex;
	}

	{
		isTriangle = false;
		quadPoints = null;
		start = new Point3D();
		end = new Point3D();
		topPoints = null;
		bottomPoints = null;
		index = 0;
		cornerIndex = 0;
	}
}

/**
 * Holder through which applyScale rewrites a point.
 */
public static class ScaleParams
{
	public Point3D point;

	public ScaleParams(Point3D point)
	{
		this.point = point;
	}

	{
		point = new Point3D();
	}
}

/**
 * Holder through which applyPerspective rewrites a point.
 */
public static class PerspectiveParams
{
	public Point3D point;

	public PerspectiveParams(Point3D point)
	{
		this.point = point;
	}

	{
		point = new Point3D();
	}
}

/**
 * Holder for drawFlatEdge; flags carries the face and line bits, side the segment flags and mode
 * the pen style.
 */
private static class Edge
{
	public GraphicsContext graphics;
	public Point3D start;
	public Point3D end;
	public Brush brush;
	public LineBuilder pen;
	public int flags;
	public int side;
	public int mode;

	{
		graphics = null;
		start = new Point3D();
		end = new Point3D();
		brush = null;
		pen = null;
		flags = 0;
		side = 0;
		mode = 0;

	}

	private Edge(GraphicsContext graphics, Point3D start, Point3D end,
		Brush brush, LineBuilder pen, int flags, int side, int mode)
	{
		this.graphics = graphics;
		this.start = start;
		this.end = end;
		this.brush = brush;
		this.pen = pen;
		this.flags = flags;
		this.side = side;
		this.mode = mode;
	}
}

/**
 * Holder for rotateIoQuarterTurn; point is rewritten in place.
 */
private static class IoPointRotation
{
	public Point2 point;
	public int centerX;
	public int centerY;

	private IoPointRotation(Point2 point, int centerX, int centerY)
	{
		this.point = point;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	{
		point = new Point2();
		centerX = 0;
		centerY = 0;
	}
}

/**
 * Holder for rotatePoint; point is rewritten in place.
 */
private static class PointRotation
{
	public Point3D point;
	public int centerX;
	public int centerY;

	private PointRotation(Point3D point, int centerX, int centerY)
	{
		this.point = point;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	{
		point = new Point3D();
		centerX = 0;
		centerY = 0;
	}
}

}
