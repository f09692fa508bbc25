/*
 * A property page that edits a chart's general settings: axes style, stacking, the 3D view flags
 * and rotation angles, antialiasing, palette, and back and plot-area colors. Its controls are
 * built the first time the page becomes visible, and loadSettings then copies the chart's current
 * values into them; applyChanges later writes them back to the chart. The two rotation angles live
 * in angleX and angleY and are kept in step between two numeric up-down boxes and a ball the user
 * drags over a picture. Dragging sets the boxes, and their change handlers recompute ballPoint and
 * repaint. updateEnabledState turns the 3D controls on or off from the check boxes and the chart's
 * series flags.
 */
package com.belnevo.chartfx.desktop.internal.Internal.UI;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Attributes3D;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChartContext;
import com.belnevo.chartfx.desktop.internal.ChartElement;
import com.belnevo.chartfx.desktop.internal.ChartContext2;
import com.belnevo.chartfx.desktop.internal.CommandCollection;
import com.belnevo.chartfx.desktop.internal.CommandComboImage;
import com.belnevo.chartfx.desktop.internal.CommandListView;
import com.belnevo.chartfx.desktop.internal.GeometryMath;
import com.belnevo.chartfx.desktop.internal.GraphicsUtil;
import com.belnevo.chartfx.desktop.internal.PageBase;
import com.belnevo.chartfx.desktop.internal.PaletteSource;
import com.belnevo.chartfx.desktop.internal.QualifiedName;
import com.belnevo.sfxnet.System.Decimal;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.System.Windows.Forms.ComboBox;
import com.belnevo.sfxnet.internal.CheckControl;
import com.belnevo.sfxnet.internal.ComboBoxControl;
import com.belnevo.sfxnet.internal.ControlException;
import com.belnevo.sfxnet.internal.ConvertUtil;
import com.belnevo.sfxnet.internal.DrawItemArgs;
import com.belnevo.sfxnet.internal.DrawItemHandler;
import com.belnevo.sfxnet.internal.Panel;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.Invalidatable;
import com.belnevo.sfxnet.internal.IToolTipHost;
import com.belnevo.sfxnet.internal.LabelControl;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.ResourceSet;
import com.belnevo.sfxnet.internal.PaintArgs;
import com.belnevo.sfxnet.internal.PaintHandler;
import com.belnevo.sfxnet.internal.PictureBox;
import com.belnevo.sfxnet.internal.StateWriter;
import com.belnevo.sfxnet.internal.TimerCallback;
import com.belnevo.sfxnet.internal.NumericUpDown;

public final class GeneralPage extends PageBase
{
	/**
	 * Combined with this class's type into the QualifiedName that keys the resources of every
	 * control created below.
	 */
	private ResourceSet host = null;
	private Chart chart = null;
	/**
	 * The same object as chart, seen as ChartContext2; it supplies localized text and turns a
	 * color combo row into a color.
	 */
	private ChartContext2 helper = null;

	private Panel colorsGroup = null;
	private Panel effectsGroup = null;
	private LabelControl axesLabel = null;
	private CommandListView axesCombo = null;
	private LabelControl stackedLabel = null;
	private CommandListView stackedCombo = null;
	private CheckControl threeDCheck = null;
	private CheckControl clusterCheck = null;
	private CheckControl rotatedCheck = null;
	private LabelControl insideColorLabel = null;
	private LabelControl backColorLabel = null;
	private LabelControl paletteLabel = null;
	private ComboBoxControl paletteCombo = null;
	private CommandComboImage backColorCombo = null;
	private CommandComboImage insideColorCombo = null;
	private PictureBox rotatePicture = null;
	private Panel threeDGroup = null;
	private LabelControl xAngleLabel = null;
	private NumericUpDown xAngleUpDown = null;
	private LabelControl yAngleLabel = null;
	private NumericUpDown yAngleUpDown = null;
	private CheckControl smoothCheck = null;
	/**
	 * Radius in pixels of the sphere the ball moves on: 55 scaled for DPI. Both the drag math and
	 * the ball placement use it.
	 */
	private int radius = 0;
	/**
	 * Current rotation in degrees, normalized so values above 180 become negative. applyChanges
	 * takes the angles from these fields, not from the up-down boxes.
	 */
	private int angleX = 0;
	private int angleY = 0;
	/**
	 * A strip holding two square balls side by side; ballsSize is its height and so the width of
	 * one ball.
	 */
	private Bitmap ballsImage = null;
	/**
	 * Center of the ball in picture coordinates, as computed by updateBallPosition.
	 */
	private StateWriter ballPoint = new StateWriter();
	private int ballsSize = 0;
	/**
	 * True from a mouse-down on the ball until the next mouse-up; mouse moves are ignored while it
	 * is false.
	 */
	private boolean dragging = false;

	/**
	 * Only stores host; no controls exist until the page is first shown.
	 */
	public GeneralPage(ResourceSet host)
	{
		this.host = host;
		ballPoint.clear();
	}

	/**
	 * obj must be a Chart, or the cast throws ClassCastException; chartContext and frame are not
	 * used. The page title comes from the localized "General" text.
	 */
	@Override
	public void initialize(com.belnevo.sfxnet.System.Object obj, ChartContext chartContext, PropertyFrame frame)
	{
		Chart ch = (Chart)obj;
		chart = ch;
		helper = chart;
		setText(helper.getLocalizedText("General"));
	}

	/**
	 * No input on this page is ever rejected.
	 */
	@Override
	public boolean isValid()
	{
		return true;
	}
	
	@Override
	protected void onVisibleChanged(EventArgs e)
	{
		// Controls are created lazily the first time the page is shown
		if (isVisible() && getControls().getCount() == 0)
			createControls();
	}

	/**
	 * Each control comes from a PropertyFrame factory with a fresh clone of qname plus its own
	 * name. Layout is suspended while controls are built and attached.
	 */
	private void createControls()
	{
		suspendLayout();

		QualifiedName qname = new QualifiedName(host, Type.typeOf(GeneralPage.class));
		CommandCollection cmds = chart.getCommands();

		axesCombo = PropertyFrame.createCommandBox(qname.cloneKey(), "cbAxes", cmds, -1, 64, -1);
		axesLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbAxes");
		stackedCombo = PropertyFrame.createCommandBox(qname.cloneKey(), "cbStacked", cmds, -1, 61, -1);
		stackedLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbStacked");

		clusterCheck = PropertyFrame.createCheckBox(qname.cloneKey(), "checkCluster");
		threeDCheck = PropertyFrame.createCheckBox(qname.cloneKey(), "check3D");
		rotatedCheck = PropertyFrame.createCheckBox(qname.cloneKey(), "checkRotated");

		insideColorLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbInsideColor");
		// Both color combos start from the chart's current back and plot-area colors, passed as
		// ARGB.
		backColorCombo = PropertyFrame.createCommandComboImage(qname.cloneKey(), "cbBackColor", cmds, 19, chart.getBackColor().toArgb());
		backColorLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbBackColor");
		insideColorCombo = PropertyFrame.createCommandComboImage(qname.cloneKey(), "cbInsideColor", cmds, 19, chart.getPlotAreaColor().toArgb());

		paletteLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbPalette");
		paletteCombo = PropertyFrame.createComboBox(qname.cloneKey(), "cbPalette");

		xAngleLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbXAngle");
		xAngleUpDown = PropertyFrame.createNumericUpDown(qname.cloneKey(), "udXAngle");
		yAngleLabel = PropertyFrame.createLabel(qname.cloneKey(), "lbYAngle");
		yAngleUpDown = PropertyFrame.createNumericUpDown(qname.cloneKey(), "udYAngle");
		rotatePicture = PropertyFrame.createPictureBox(qname.cloneKey(), "pictureRotate");
		smoothCheck = PropertyFrame.createCheckBox(qname.cloneKey(), "checkSmooth");

		// Angles step by 5 degrees; X is limited to -90..90 and Y to -180..180.
		xAngleUpDown.setIncrement(5.0);
		xAngleUpDown.setMaximum(90.0);
		xAngleUpDown.setMinimum(-90.0);
		yAngleUpDown.setIncrement(5.0);
		yAngleUpDown.setMaximum(180.0);
		yAngleUpDown.setMinimum(-180.0);

		rotatePicture.setImage((Image)Chart.getResourceObject("Rotate.png", true));
		((Bitmap)rotatePicture.getImage()).makeTransparent(Color.getMagenta().copy());
		ballsImage = (Bitmap)Chart.getResourceObject("RotateBalls.png", true);
		ballsImage.makeTransparent(Color.getMagenta().copy());
		// Taking the height as the ball size relies on the strip being two squares wide.
		ballsSize = ballsImage.getHeight();
		rotatePicture.setSizeMode(1);
		radius = ChartElement.scaleToDpi(55);

		// The groups hold the other controls, so only the three groups are added to the page
		// itself.
		effectsGroup = PropertyFrame.createPanel(qname.cloneKey(), "groupEffects", new IToolTipHost[] {
			axesCombo, axesLabel, stackedCombo, stackedLabel, smoothCheck});
		colorsGroup = PropertyFrame.createPanel(qname.cloneKey(), "groupColors", new IToolTipHost[] {
			backColorLabel, backColorCombo, insideColorLabel, insideColorCombo, paletteLabel, paletteCombo});
		
		threeDGroup = PropertyFrame.createPanel(qname.cloneKey(), "group3D", new IToolTipHost[] {
			clusterCheck, threeDCheck, rotatedCheck, xAngleLabel, xAngleUpDown, yAngleLabel, yAngleUpDown, rotatePicture});

		// The palette list is painted by cbPalette_DrawItem, which draws swatches rather than
		// text.
		paletteCombo.setDrawMode(1);
		paletteCombo.addDrawItem(new DrawItemHandler(this, "cbPalette_DrawItem"));

		// ValueChanged and TextChanged both go to one handler, so typing into a box moves the ball
		// without leaving it.
		xAngleUpDown.addValueChangedHandler(new TimerCallback(this, "udXAngle_ValueChanged"));
		xAngleUpDown.addTextChangedHandler(new TimerCallback(this, "udXAngle_ValueChanged"));
		yAngleUpDown.addValueChangedHandler(new TimerCallback(this, "udYAngle_ValueChanged"));
		yAngleUpDown.addTextChangedHandler(new TimerCallback(this, "udYAngle_ValueChanged"));
		rotatePicture.addMouseDownHandler(new Invalidatable(this, "pictureRotate_MouseDown"));
		rotatePicture.addMouseUpHandler(new Invalidatable(this, "pictureRotate_MouseUp"));
		rotatePicture.addMouseMoveHandler(new Invalidatable(this, "pictureRotate_MouseMove"));
		rotatePicture.addPaintHandler(new PaintHandler(this, "pictureRotate_Paint"));
		// Both check boxes rerun updateEnabledState because each one gates the angle controls.
		threeDCheck.addCheckedChanged(new TimerCallback(this, "check3D_CheckedChanged"));
		rotatedCheck.addCheckedChanged(new TimerCallback(this, "check3D_CheckedChanged"));

		getControls().addAll(new IToolTipHost[] { colorsGroup, effectsGroup, threeDGroup });

		setSize(new Image2(376, 222));
		setTabIndex(0);

		// Runs after the handlers are attached and the picture exists, because setting the up-down
		// values fires the angle handlers, which read the picture's size.
		loadSettings();

		resumeLayout(false);
	}

	/**
	 * Needs createControls to have run, because the control fields stay null until the page is
	 * first shown.
	 */
	@Override
	public void applyChanges()
	{
		int ts;

		boolean is3D = threeDCheck.getChecked();

		// Stacking is written only when it differs from the chart's current value.
		ts = stackedCombo.getSelectedIndex();
		if (ts != chart.getAllSeries().getStacked())
			chart.getAllSeries().setStacked(ts);

		chart.setAxesStyle(axesCombo.getSelectedIndex());

		Attributes3D view3D = chart.getView3D();
		view3D.setCluster(clusterCheck.getChecked());
		view3D.setAngleX(angleX);
		view3D.setAngleY(angleY);
		view3D.setRotated(rotatedCheck.getChecked());
		view3D.setEnabled(is3D);

		// State 2 is the indeterminate check state
		if (smoothCheck.getCheckState() != 2)
			chart.setAntialiasing(smoothCheck.getChecked());
		// List index i maps to scheme i because loadSettings adds one item per scheme name, in
		// order. -1 means nothing is selected, and the palette is kept.
		if (paletteCombo.getSelectedIndex() != -1)
			chart.setPalette(((PaletteSource)chart).getSchemeNames()[paletteCombo.getSelectedIndex()]);

		// A selected row becomes a color through helper.getBorderColor; -1 leaves that color
		// unchanged.
		int colorRow = backColorCombo.getSelectedIndex();
		if (colorRow != -1)
			chart.setBackColor(helper.getBorderColor(colorRow));
		colorRow = insideColorCombo.getSelectedIndex();
		if (colorRow != -1)
			chart.setPlotAreaColor(helper.getBorderColor(colorRow));

		chart.invalidateParts(2031648);
	}

	private void loadSettings()
	{
		// Cluster can be changed only when both bits of that mask are clear in the series flags.
		clusterCheck.setEnabled((chart.getAllSeries().getFlags() & 0x800008L) == 0L);

		Attributes3D view3D = chart.getView3D();
		threeDCheck.setChecked(view3D.isEnabled());
		clusterCheck.setChecked(view3D.isCluster());
		rotatedCheck.setChecked(view3D.isRotated());
		angleX = view3D.getAngleX();
		angleY = view3D.getAngleY();

		stackedCombo.setSelectedIndex(chart.getAllSeries().getStacked());
		axesCombo.setSelectedIndex(chart.getAxesStyle());
		smoothCheck.setChecked(chart.isAntialiasing());
		// Shifts angles into the up-down range; for example 350 becomes -10.
		if (angleX > 180)
			angleX = angleX - 360;
		if (angleY > 180)
			angleY = angleY - 360;

		xAngleUpDown.setValue(angleX);
		yAngleUpDown.setValue(angleY);
		updateBallPosition();

		ComboBox.ObjectCollection cmds = paletteCombo.getItems();
		String[] palettes = ((PaletteSource)chart).getSchemeNames();
		String selPal = chart.getPalette();
		if (palettes == null)
		{
			paletteCombo.setEnabled(false);
		}
		else
		{
			// With no scheme names the combo is disabled and stays empty.
			for (String pal : palettes)
			{
				// The list shows the palette name without its qualifying prefix
				int dot = com.belnevo.sfxnet.System.String.lastIndexOf(pal, '.');
				// For example "a.b.Name" is listed as "Name", while a name without a dot is listed
				// as it is.
				String palName = (dot == -1) ? pal : com.belnevo.sfxnet.System.String.substring(pal, dot + 1);

				int cmdsIndex = cmds.add(com.belnevo.sfxnet.System.String.fromString(palName));
				// The match uses the full qualified name, so the selection shows only when the
				// chart's palette is exactly one of the scheme names.
				if (com.belnevo.sfxnet.System.String.areEqual(pal, selPal))
				{
					paletteCombo.setSelectedIndex(cmdsIndex);
				}
			}
		}

		updateEnabledState();
	}

	/**
	 * The 3D check needs allowChange 16 and series bit 0x2000 clear. Rotation also needs
	 * allowChange 512 with bits 0x2000 and 0x4000 clear, and the 3D box checked.
	 */
	private void updateEnabledState()
	{
		boolean is3D = false;
		boolean isRotated = false;
		boolean isCluster = false;

		is3D = threeDCheck.getChecked();
		threeDCheck.setEnabled(chart.hasAllowChange(16) && (chart.getAllSeries().getFlags() & 0x2000L) == 0L);

		isRotated = chart.hasAllowChange(512) && (chart.getAllSeries().getFlags() & 0x6000L) == 0L;
		rotatedCheck.setEnabled(is3D && isRotated);

		// isCluster is true only when 3D and rotation are allowed and both boxes are checked. It
		// gates the picture and both angle boxes, not the cluster check.
		isCluster = isRotated && is3D && rotatedCheck.getChecked();
		rotatePicture.setEnabled(isCluster);
		xAngleUpDown.setEnabled(isCluster);
		yAngleUpDown.setEnabled(isCluster);
	}

	public void cbPalette_DrawItem(com.belnevo.sfxnet.System.Object sender, DrawItemArgs e)
	{
		String palette = null;

		// A negative index is the combo's edit area with no item, so the chart's current palette
		// is drawn there.
		if (e.getIndex() >= 0)
			palette = (((PaletteSource)chart).getSchemeNames())[e.getIndex()];
		else
			palette = chart.getPalette();

		if (palette != null)
		{
			// Bit 1 of the item state is handed to the swatch drawing as a flag.
			GraphicsUtil.drawPaletteSwatches(e.getGraphics(), e.getBounds().copy(), palette, (e.getState() & 1) != 0);
		}
	}

	public void udXAngle_ValueChanged(com.belnevo.sfxnet.System.Object sender, EventArgs e)
	{
		// Also runs when a drag sets the value, which is how dragging reaches the ball update and
		// repaint.
		angleX = ConvertUtil.toInt32(Decimal.box(xAngleUpDown.getValue()), CultureInfo.getInvariantCulture());
		updateBallPosition();
		rotatePicture.invalidate();
	}

	public void udYAngle_ValueChanged(com.belnevo.sfxnet.System.Object sender, EventArgs e)
	{
		angleY = ConvertUtil.toInt32(Decimal.box(yAngleUpDown.getValue()), CultureInfo.getInvariantCulture());
		updateBallPosition();
		rotatePicture.invalidate();
	}
	
	public void check3D_CheckedChanged(com.belnevo.sfxnet.System.Object sender, EventArgs e)
	{
		updateEnabledState();
	}

	public void pictureRotate_MouseDown(com.belnevo.sfxnet.System.Object sender, MouseEventArgs e)
	{
		// Hit test against the ball's square. With ballsSize 16 centered at (60,40), a press at
		// (52,40) hits and one at (70,40) misses.
		ObjectState r = new ObjectState(ballPoint.getX() - ballsSize / 2, ballPoint.getY() - ballsSize / 2, ballsSize, ballsSize);

		if (!r.contains(e.getX(), e.getY()))
			return;

		dragging = true;
		try
		{
			// A failed capture is swallowed, and dragging stays set either way.
			rotatePicture.setCapture(true);
		}
		catch (ControlException ex)
		{
		}
	}

	public void pictureRotate_MouseUp(com.belnevo.sfxnet.System.Object sender, MouseEventArgs e)
	{
		// Clears dragging on any release, including one that did not start on the ball.
		dragging = false;
		try
		{
			rotatePicture.setCapture(false);
		}
		catch (ControlException ex)
		{
		}
	}

	public void pictureRotate_MouseMove(com.belnevo.sfxnet.System.Object sender, MouseEventArgs e)
	{
		if (!dragging)
			return;

		double dx = 0;
		double dy = 0;
		double dz = 0;
		double dxz = 0;
		double dyz = 0;

		int pictureCenterX = 0;
		int pictureCenterY = 0;

		pictureCenterX = rotatePicture.getWidth() / 2;
		pictureCenterY = rotatePicture.getHeight() / 2;

		// Treat the drag point as a point on a sphere and derive the rotation angles from it
		dx = e.getX() - pictureCenterX;
		// Screen Y grows downward, so it is flipped to make up positive.
		dy = pictureCenterY - e.getY();
		// Points outside the circle leave the angles unchanged.
		if (dx * dx + dy * dy > radius * radius)
			return;
		// Trace with radius 55: at the center dz ends at 3025 and dyz and dxz are 55, so angleX =
		// acos(1) = 0 and angleY = 90 - 90 = 0. At dx=0, dy=55 dz is 0, giving angleX 90 and
		// angleY 0.
		dz = MathUtil.sqrt(radius * radius - dx * dx - dy * dy);
		dz *= dz;
		dyz = MathUtil.sqrt(dz + dy * dy);
		dxz = MathUtil.sqrt(dz + dx * dx);

		if (dyz != 0)
			angleX = (int)MathUtil.round(GeometryMath.toDegrees(MathUtil.acos(MathUtil.sqrt(dz) / dyz)));
		else
			angleX = 0;

		if (dxz != 0)
			angleY = 90 - (int)MathUtil.round(GeometryMath.toDegrees(MathUtil.asin(MathUtil.sqrt(dz) / dxz)));
		else
			angleY = 0;

		// With that modifier bit held, angleY is mirrored to 180 - angleY, which reaches the back
		// half of the sphere.
		if ((com.belnevo.sfxnet.internal.Control.getModifierKeys() & 0x10000) != 0)
			angleY = 180 - angleY;

		// The quadrant sets the signs: below center gives a negative X angle, and left of center
		// gives a negative Y angle.
		if (dy < 0)
			angleX = -angleX;
		if (dx < 0)
			angleY = -angleY;

		if (angleX > 180)
			angleX = angleX - 360;
		if (angleY > 180)
			angleY = angleY - 360;

		// Setting the boxes fires their change handlers, which reposition and repaint the ball.
		xAngleUpDown.setValue(angleX);
		yAngleUpDown.setValue(angleY);
	}

	public void pictureRotate_Paint(com.belnevo.sfxnet.System.Object sender, PaintArgs e)
	{
		// Nothing is drawn while rotation is disabled.
		if (!rotatePicture.isEnabled())
			return;

		ObjectState ballSrc = new ObjectState();

		// The strip holds a front ball and a back ball side by side
		if (angleY >= -90 && angleY <= 90)
			ballSrc.setBounds(0, 0, ballsSize, ballsSize);
		else
			ballSrc.setBounds(ballsSize, 0, ballsSize, ballsSize);

		// Drawn so that ballPoint is the ball's center.
		e.getGraphics().drawImage(ballsImage,
			ballPoint.getX() - ballsSize / 2,
			ballPoint.getY() - ballsSize / 2,
			ballSrc.copy(), 2);
	}

	// Projects the current rotation angles onto the picture to place the drag ball
	private void updateBallPosition()
	{
		double R2 = 0;
		double Y2Z2 = 0;
		double X2Z2 = 0;
		double z = 0;
		double y = 0;
		double x = 0;

		// Trace with radius 55: angles 0,0 give z=0 and y=0, so both sums are 0 and the ball sits
		// at the center. For angleX=90 and angleY=0, z=1 and y=0, so Y2Z2=3025 and ptY=55, which
		// puts the ball at the top.
		z = MathUtil.sin(GeometryMath.toRadians(angleX));
		x = MathUtil.cos(GeometryMath.toRadians(angleX));
		y = MathUtil.cos(GeometryMath.toRadians(90 - angleY));

		R2 = radius * radius;
		// Guards the division; for example angleX=90 and angleY=90 give z=1 and y=1, and then X2Z2
		// is the full R2.
		if ((1 - z * z * y * y) == 0)
			X2Z2 = R2;
		else
			X2Z2 = MathUtil.abs(R2 * y * y * x * x / (1 - z * z * y * y));
		Y2Z2 = MathUtil.abs((R2 - X2Z2) * z * z);
		// The casts truncate toward zero before the signs are applied from the angles.
		int ptX = (int)MathUtil.sqrt(X2Z2);
		int ptY = (int)MathUtil.sqrt(Y2Z2);

		if (angleY < 0)
			ptX = -ptX;
		if (angleX < 0)
			ptY = -ptY;

		// Reads the picture's size, so the picture must exist.
		ptX = rotatePicture.getWidth() / 2 + ptX;
		ptY = rotatePicture.getHeight() / 2 - ptY;

		ballPoint.setX(ptX);
		ballPoint.setY(ptY);
	}

	/**
	 * source must be a GeneralPage or the casts throw. Every field is assigned directly, so both
	 * pages share the same controls, except ballPoint, which keeps its own object filled by
	 * setFrom.
	 */
	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
	{
		super.copyFrom((GeneralPage)source);
		this.host = ((GeneralPage)source).host;
		this.chart = ((GeneralPage)source).chart;
		this.helper = ((GeneralPage)source).helper;

		this.colorsGroup = ((GeneralPage)source).colorsGroup;
		this.effectsGroup = ((GeneralPage)source).effectsGroup;
		this.axesLabel = ((GeneralPage)source).axesLabel;
		this.axesCombo = ((GeneralPage)source).axesCombo;
		this.stackedLabel = ((GeneralPage)source).stackedLabel;
		this.stackedCombo = ((GeneralPage)source).stackedCombo;
		this.threeDCheck = ((GeneralPage)source).threeDCheck;
		this.clusterCheck = ((GeneralPage)source).clusterCheck;
		this.rotatedCheck = ((GeneralPage)source).rotatedCheck;
		this.insideColorLabel = ((GeneralPage)source).insideColorLabel;
		this.backColorLabel = ((GeneralPage)source).backColorLabel;
		this.paletteLabel = ((GeneralPage)source).paletteLabel;
		this.paletteCombo = ((GeneralPage)source).paletteCombo;
		this.backColorCombo = ((GeneralPage)source).backColorCombo;
		this.insideColorCombo = ((GeneralPage)source).insideColorCombo;
		this.rotatePicture = ((GeneralPage)source).rotatePicture;
		this.threeDGroup = ((GeneralPage)source).threeDGroup;
		this.xAngleLabel = ((GeneralPage)source).xAngleLabel;
		this.xAngleUpDown = ((GeneralPage)source).xAngleUpDown;
		this.yAngleLabel = ((GeneralPage)source).yAngleLabel;
		this.yAngleUpDown = ((GeneralPage)source).yAngleUpDown;
		this.smoothCheck = ((GeneralPage)source).smoothCheck;
		this.radius = ((GeneralPage)source).radius;
		this.angleX = ((GeneralPage)source).angleX;
		this.angleY = ((GeneralPage)source).angleY;
		this.ballsImage = ((GeneralPage)source).ballsImage;
		this.ballPoint.setFrom(((GeneralPage)source).ballPoint);
		this.ballsSize = ((GeneralPage)source).ballsSize;
		this.dragging = ((GeneralPage)source).dragging;

		return this;
	}


	@Override
	public void resetDefaults()
	{
		super.resetDefaults();
		resetBallPoint();
	}
	
	/**
	 * Replaces the point with a new StateWriter; it gets a position again the next time
	 * updateBallPosition runs.
	 */
	public void resetBallPoint()
	{
		ballPoint = new StateWriter();
	}

	/**
	 * Each call returns a new ChartFX_WinForms instance.
	 */
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
