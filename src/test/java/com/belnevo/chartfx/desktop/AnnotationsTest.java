/*
 * Drives the Annotations extension end to end: objects go into its list, the chart is painted into
 * an image, and the pixel counts or bounding box of a marker colour show where and how each object
 * was drawn. Interaction tests send synthetic mouse events through dispatchEvent and run toolbar
 * commands through the bar's internal command collection, so they depend on fixed item positions
 * in the annotation toolbar. File tests export to binary and XML, import into a new chart, and
 * require the same painted pixel counts. Every test installs a licence, and the AfterEach hook
 * removes it.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnevo.chartfx.desktop.annotation.AnnotationBalloon;
import com.belnevo.chartfx.desktop.annotation.AnnotationGroup;
import com.belnevo.chartfx.desktop.annotation.AnnotationObject;
import com.belnevo.chartfx.desktop.annotation.AnnotationPath;
import com.belnevo.chartfx.desktop.annotation.AnnotationPicture;
import com.belnevo.chartfx.desktop.annotation.AnnotationPolygon;
import com.belnevo.chartfx.desktop.annotation.AnnotationRectangle;
import com.belnevo.chartfx.desktop.annotation.AnnotationText;
import com.belnevo.chartfx.desktop.annotation.Annotations;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AnnotationsTest
{
	/**
	 * Marker colours as 0xRRGGBB values. The box helper compares pixels to these values with the
	 * alpha byte masked off.
	 */
	private static final int GREEN = 0x00ff00;
	private static final int MAGENTA = 0xff00ff;

	@AfterEach
	void removeLicense()
	{
		// Runs after every test, including a failing one, so the licence never leaks into the next
		// test.
		TestLicense.remove();
	}

	@Test
	void annotationObjectsAddedThroughTheExtensionArePaintedAndHit()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationText text = new AnnotationText("Note");
		text.setTextColor(new Color(MAGENTA));
		text.setLeft(50);
		text.setTop(50);
		text.setWidth(150);
		text.setHeight(40);
		annotations.getList().add(text);
		AnnotationRectangle rectangle = rectangle(GREEN, 200, 100, 50);
		annotations.getList().add(rectangle);
		BufferedImage image = ChartTest.paint(chart);
		// The text box is 150 by 40 at (50,50). More than 30 magenta pixels inside it means the
		// glyphs were drawn there.
		assertTrue(ChartTest.count(image.getSubimage(50, 50, 150, 40), MAGENTA) > 30, "text");
		assertTrue(ChartTest.count(image, GREEN) > 2000, "rectangle");
		// (225,125) is the middle of the 50-pixel square at (200,100), so hitTest must return that
		// very object.
		assertEquals(rectangle, annotations.hitTest(225, 125));
	}

	@Test
	void anObjectPaintedOffTheScreenLiesWhereTheScreenShowsIt()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		annotations.getList().add(rectangle(GREEN, 100, 80, 50));
		Rectangle shown = box(ChartTest.paint(chart), GREEN);
		// Painting with only the background and border styles must place the object on exactly the
		// same pixels as the default paint.
		assertEquals(shown, box(paint(chart, EnumSet.of(PaintStyles.BACKGROUND, PaintStyles.BORDER)), GREEN));
		// Without the background the chart has no border, so its plot lies elsewhere.
		assertEquals(shown.getSize(), box(paint(chart, EnumSet.of(PaintStyles.PRINT)), GREEN).getSize());
	}

	/**
	 * Paints the chart into a 400 by 300 ARGB image with the styles given. A new ARGB image starts
	 * transparent black, so anything the styles leave out stays 0.
	 */
	private static BufferedImage paint(Chart chart, EnumSet<PaintStyles> styles)
	{
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		chart.paint(graphics, new Rectangle(0, 0, 400, 300), styles);
		graphics.dispose();
		return image;
	}

	@Test
	void anObjectPaintedBeforeLiesOverThePlotBackground()
	{
		TestLicense.install();
		Chart chart = new Chart();
		// A yellow plot colour gives the plot a background that an object painted before the chart
		// content could be hidden under.
		chart.setPlotAreaColor(Color.YELLOW);
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationRectangle rectangle = rectangle(GREEN, 100, 100, 80);
		rectangle.setPaintBefore(true);
		annotations.getList().add(rectangle);
		// The 80 by 80 square holds 6400 pixels, and more than 4000 of them must stay green over
		// the plot background.
		assertTrue(ChartTest.count(ChartTest.paint(chart), GREEN) > 4000);
	}

	@Test
	void aPathAttachedToAxisValuesIsDrawnBetweenThem()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationPath path = new AnnotationPath(new java.awt.geom.Rectangle2D.Double(10, 10, 20, 20));
		path.setColor(new Color(GREEN));
		// The path is tied to axis values: x runs from 2 to 5 and y from 80 to 40. Its pixel box
		// therefore comes from valueToPixel, not from the 10,10,20,20 rectangle it was built from.
		path.attach(2, 80, 5, 40);
		annotations.getList().add(path);
		ChartTest.paint(chart);
		// Only the second paint's image is checked, so whatever the first paint sets up is already
		// in place when the pixels are read.
		BufferedImage image = ChartTest.paint(chart);
		int left = chart.getAxisX().valueToPixel(2), top = chart.getAxisY().valueToPixel(80);
		// getSubimage needs a positive width and height, so the test relies on y value 80 mapping
		// above 40 and x value 5 mapping right of 2.
		int width = chart.getAxisX().valueToPixel(5) - left, height = chart.getAxisY().valueToPixel(40) - top;
		// The path is scaled to the attached rectangle, not left where it was built.
		assertTrue(ChartTest.count(image.getSubimage(left, top, width, height), GREEN) > width * height / 2);
	}

	@Test
	void theBorderIsDrawnInItsOwnColour()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationRectangle rectangle = rectangle(GREEN, 200, 100, 50);
		rectangle.getBorder().setColor(new Color(MAGENTA));
		rectangle.getBorder().setWidth(3);
		annotations.getList().add(rectangle);
		// A 3-pixel border around a 50-pixel square has roughly 4 × 50 × 3 = 600 pixels. More than
		// 400 magenta pixels means the border used its own colour, not the green fill.
		assertTrue(ChartTest.count(ChartTest.paint(chart), MAGENTA) > 400);
	}

	@Test
	void attachedObjectsComeBackFromBinaryAndXmlFiles()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationPath path = new AnnotationPath(new java.awt.geom.Rectangle2D.Double(10, 10, 20, 20));
		path.setColor(new Color(GREEN));
		path.attach(2, 80, 5, 40);
		annotations.getList().add(path);
		// A polygon's vertices are points, which the binary file holds as values.
		AnnotationPolygon polygon = new AnnotationPolygon(new Point[] { new Point(0, 0), new Point(60, 0), new Point(0, 50) });
		polygon.setColor(new Color(MAGENTA));
		polygon.setLeft(200);
		polygon.setTop(100);
		annotations.getList().add(polygon);
		// A quadratic curve goes into the file as the Bezier points the path holds it by.
		AnnotationPath curve = new AnnotationPath(new java.awt.geom.QuadCurve2D.Double(0, 0, 80, 40, 30, 50));
		curve.setColor(new Color(0x0000ff));
		curve.setLeft(40);
		curve.setTop(30);
		annotations.getList().add(curve);
		BufferedImage image = ChartTest.paint(chart);
		// These three colour counts from the source chart are the reference that each imported
		// copy must match exactly.
		int painted = ChartTest.count(image, GREEN), vertices = ChartTest.count(image, MAGENTA), curved = ChartTest.count(image, 0x0000ff);
		assertTrue(painted > 2000 && vertices > 1000 && curved > 500, painted + " " + vertices + " " + curved);
		for (FileFormat format : new FileFormat[] { FileFormat.BINARY, FileFormat.XML })
		{
			Chart copy = new Chart();
			// ExportImportTest.export gives the saved bytes in the format under test, and
			// importChart reads them into a new chart.
			copy.importChart(format, new java.io.ByteArrayInputStream(ExportImportTest.export(chart, format)));
			// The Annotations extension comes back as the copy's first extension, and it must hold
			// all three objects: path, polygon and curve.
			assertEquals(3, ((Annotations) copy.getExtensions().get(0)).getList().size(), format.toString());
			ChartTest.paint(copy);
			// As with the source, only the second paint of the copy is counted.
			image = ChartTest.paint(copy);
			assertEquals(painted, ChartTest.count(image, GREEN), format.toString());
			assertEquals(vertices, ChartTest.count(image, MAGENTA), format.toString());
			assertEquals(curved, ChartTest.count(image, 0x0000ff), format.toString());
		}
	}

	/**
	 * Dispatches one mouse event at chart coordinates with a click count of 1. Moves report no
	 * button and every other id reports button 1, so right clicks and double clicks are built by
	 * hand where a test needs them.
	 */
	private static void mouse(Chart chart, int id, int x, int y, int modifiers)
	{
		chart.dispatchEvent(new MouseEvent(chart, id, 0, modifiers, x, y, 1, false, id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1));
	}

	@Test
	void aToolOfTheAnnotationToolbarCreatesAnObjectByDraggingAndTellsTheListeners()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		List<String> events = new ArrayList<>();
		// The listeners record events as strings in the order they arrive. The list is later
		// compared against one command event followed by one creation event.
		annotations.addInternalCommandListener(e -> events.add("command " + e.getID()));
		annotations.addObjectCreatedListener(e -> events.add("created " + e.getObject().getClass().getSimpleName()));
		annotations.getToolBar().setVisible(true);
		ChartTest.paint(chart);
		// The second button of the bar is the rectangle tool.
		com.belnevo.chartfx.desktop.internal.ToolBar bar = (com.belnevo.chartfx.desktop.internal.ToolBar) ToolBar.Resolver.getNETObject(annotations.getToolBar());
		com.belnevo.sfxnet.internal.ObjectState button = bar.getItemToolBarItem(1).commandState;
		// The button lies in the bar's own control, which lies in the chart.
		int x = bar.getRenderer().getLeft() + button.getX() + 5, y = bar.getRenderer().getTop() + button.getY() + 5;
		mouse(chart, MouseEvent.MOUSE_MOVED, x, y, 0);
		mouse(chart, MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_RELEASED, x, y, 0);
		// Clicking the tool only chooses the type of the next object. Nothing has been created
		// yet.
		assertEquals(AnnotationRectangle.class, annotations.getNewObjectType());
		// Dragging from (100,100) through (130,120) to (160,140) outlines the new object: 60 wide
		// and 40 high.
		mouse(chart, MouseEvent.MOUSE_MOVED, 100, 100, 0);
		mouse(chart, MouseEvent.MOUSE_PRESSED, 100, 100, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_DRAGGED, 130, 120, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_DRAGGED, 160, 140, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_RELEASED, 160, 140, 0);
		// Exactly one command event followed by one creation event. The command id is compared as
		// the number it is.
		assertEquals(List.of("command 25857", "created AnnotationRectangle"), events);
		AnnotationObject created = (AnnotationObject) annotations.getList().iterator().next();
		assertTrue(created instanceof AnnotationRectangle);
		// The object spans the drag, and a drag of its body moves it by as much as the mouse.
		Rectangle bounds = new Rectangle(created.getLeft(), created.getTop(), created.getWidth(), created.getHeight());
		assertEquals(new java.awt.Dimension(60, 40), bounds.getSize());
		// The press at (130,120) is inside the new object, and the drag to (150,130) is a body
		// move of 20 right and 10 down.
		mouse(chart, MouseEvent.MOUSE_MOVED, 130, 120, 0);
		mouse(chart, MouseEvent.MOUSE_PRESSED, 130, 120, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_DRAGGED, 140, 125, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_DRAGGED, 150, 130, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_RELEASED, 150, 130, 0);
		bounds.translate(20, 10);
		assertEquals(bounds, new Rectangle(created.getLeft(), created.getTop(), created.getWidth(), created.getHeight()));
		// The bar's rotate command turns the selection, and the plot shows it turned.
		created.setColor(new Color(GREEN));
		// Before the turn, the 60 by 40 object is wider than it is tall.
		Rectangle shape = box(ChartTest.paintPlot(chart), GREEN);
		assertTrue(shape.width > 50 && shape.height < 45, shape.toString());
		// (The button lies past the right edge of this small chart: its command runs as its click runs it.)
		com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection commands = bar.getCommands();
		int rotate = bar.getItemToolBarItem(24).getCommandIndex();
		// A quarter turn swaps the sides: the width must drop under 45 and the height rise over
		// 50.
		commands.tryExecute(null, rotate, commands.getCommand(rotate), true, null);
		shape = box(ChartTest.paintPlot(chart), GREEN);
		assertTrue(shape.width < 45 && shape.height > 50, shape.toString());
		// A click beside it takes the selection away, and the plot shows the object without handles.
		int handles = ChartTest.count(ChartTest.paintPlot(chart), 0);
		mouse(chart, MouseEvent.MOUSE_MOVED, 250, 230, 0);
		mouse(chart, MouseEvent.MOUSE_PRESSED, 250, 230, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_RELEASED, 250, 230, 0);
		int none = ChartTest.count(ChartTest.paintPlot(chart), 0);
		// At least 100 fewer black pixels afterwards means the selection handles are gone.
		assertTrue(none < handles - 100, handles + " dark pixels selected, " + none + " after");
	}

	@Test
	void thePolygonToolDrawsAPolygonThatADragMovesAsFarAsTheMouse()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		annotations.getToolBar().setVisible(true);
		ChartTest.paint(chart);
		// Setting the new object type directly chooses the polygon tool without clicking the bar.
		annotations.setNewObjectType(AnnotationPolygon.class);
		// A click sets each vertex, the mouse moves the next one, and a double click ends it.
		int[][] clicks = { { 100, 100, 1 }, { 160, 100, 1 }, { 130, 150, 1 }, { 130, 150, 2 } };
		for (int[] click : clicks)
		{
			mouse(chart, MouseEvent.MOUSE_MOVED, click[0], click[1], 0);
			// The press is built by hand so that the third field, the click count, reaches the
			// chart. The last entry's count of 2 is the double click.
			chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, click[0], click[1], click[2], false, MouseEvent.BUTTON1));
			mouse(chart, MouseEvent.MOUSE_RELEASED, click[0], click[1], 0);
		}
		AnnotationPolygon polygon = (AnnotationPolygon) annotations.getList().iterator().next();
		Point[] vertices = polygon.getVertices();
		// The double click on the third vertex's spot ends the polygon with three vertices, not
		// four.
		assertEquals(3, vertices.length);
		// The press at (130,110) is inside the triangle. Four drags of 10 right and 5 down reach
		// (170,130), a move of 40 by 20.
		mouse(chart, MouseEvent.MOUSE_MOVED, 130, 110, 0);
		mouse(chart, MouseEvent.MOUSE_PRESSED, 130, 110, InputEvent.BUTTON1_DOWN_MASK);
		for (int step = 1; step <= 4; step++)
			mouse(chart, MouseEvent.MOUSE_DRAGGED, 130 + 10 * step, 110 + 5 * step, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_RELEASED, 170, 130, 0);
		// The vertices read before the drag are shifted by the same 40 by 20, and the polygon must
		// report these values.
		for (int i = 0; i < 3; i++)
			vertices[i].translate(40, 20);
		assertEquals(java.util.Arrays.asList(vertices), java.util.Arrays.asList(polygon.getVertices()));
	}

	@Test
	void anObjectBroughtToFrontStaysSelectedAndIsGroupedWithTheOthers()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		annotations.getToolBar().setVisible(true);
		AnnotationRectangle first = rectangle(GREEN, 50, 50, 40), second = rectangle(MAGENTA, 70, 70, 40);
		annotations.getList().add(first);
		annotations.getList().add(second);
		ChartTest.paint(chart);
		// The draw control's left and top convert plot coordinates into the chart coordinates that
		// mouse events use.
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		com.belnevo.chartfx.desktop.internal.ToolBar bar = (com.belnevo.chartfx.desktop.internal.ToolBar) ToolBar.Resolver.getNETObject(annotations.getToolBar());
		com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection commands = bar.getCommands();
		// Select the first, bring it to front (bar item 16), add the second with Shift and group them (item 19).
		int[][] steps = { { 55, 0, 16 }, { 105, InputEvent.SHIFT_DOWN_MASK, 19 } };
		// Each step holds one offset used for both x and y, a modifier mask, and a bar item. 55
		// lands only in the first square (50..90), and 105 lands only in the second (70..110),
		// with Shift held.
		for (int[] step : steps)
		{
			int x = plot.getLeft() + step[0], y = plot.getTop() + step[0];
			mouse(chart, MouseEvent.MOUSE_MOVED, x, y, step[1]);
			// The modifier mask stays on the press, so the Shift step adds to the selection
			// instead of replacing it.
			mouse(chart, MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK | step[1]);
			mouse(chart, MouseEvent.MOUSE_RELEASED, x, y, step[1]);
			int command = bar.getItemToolBarItem(step[2]).getCommandIndex();
			commands.tryExecute(null, command, commands.getCommand(command), true, null);
		}
		// After grouping, the first entry in the list is the group, and it must hold both objects.
		AnnotationGroup group = (AnnotationGroup) annotations.getList().iterator().next();
		assertTrue(group.getList().contains(first) && group.getList().contains(second));
	}

	@Test
	void aRightClickOnAnObjectSelectsItAndOpensTheObjectsMenu()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		annotations.setEnableUI(true);
		AnnotationRectangle rectangle = rectangle(GREEN, 200, 100, 50);
		annotations.getList().add(rectangle);
		ChartTest.paint(chart);
		mouse(chart, MouseEvent.MOUSE_MOVED, 225, 125, 0);
		// The press selects the object; the release opens the object command's menu (AnnCommandID.OBJECT).
		chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 225, 125, 1, false, MouseEvent.BUTTON3));
		// The right-button press alone must already select the object.
		assertTrue(annotations.getSelectionList().contains(rectangle));
		com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection commands = ((com.belnevo.chartfx.desktop.internal.ToolBar) ToolBar.Resolver.getNETObject(annotations.getToolBar())).getCommands();
		var popup = new com.belnevo.sfxnet.internal.CommandPopup();
		// The popup is filled from the command found by its id, the same menu the release would
		// open.
		com.belnevo.chartfx.desktop.internal.CommandMenuItem.populateMenu(commands, commands.getCommand(commands.indexOf(25884)), popup, null, true, null, null);
		// Line width and style (owner-drawn value lists, drawn in a menu row with the row's command index) are left to the toolbar.
		assertEquals(24, popup.getMenuItems().getCount());
	}

	@Test
	void theAttachCommandsAttachTheSelectionWhereItIs()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		annotations.setEnableUI(true);
		AnnotationRectangle rectangle = rectangle(GREEN, 200, 100, 50);
		annotations.getList().add(rectangle);
		ChartTest.paint(chart);
		mouse(chart, MouseEvent.MOUSE_MOVED, 225, 125, 0);
		mouse(chart, MouseEvent.MOUSE_PRESSED, 225, 125, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_RELEASED, 225, 125, 0);
		// The third attach mode (AnnCommandID.ATTACH_ELASTIC): both corners take their axis values.
		com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection commands = ((com.belnevo.chartfx.desktop.internal.ToolBar) ToolBar.Resolver.getNETObject(annotations.getToolBar())).getCommands();
		// indexOf turns a command id into its index in the collection, which tryExecute and
		// getCommand take.
		int command = commands.indexOf(25881);
		commands.tryExecute(null, command, commands.getCommand(command), true, null);
		// After attaching, the object must still paint.
		assertTrue(ChartTest.count(ChartTest.paint(chart), GREEN) > 2000);
		// Attaching the object where it lies leaves its pixel bounds at 200,100 and 50 by 50.
		assertEquals(new Rectangle(200, 100, 50, 50), new Rectangle(rectangle.getLeft(), rectangle.getTop(), rectangle.getWidth(), rectangle.getHeight()));
	}

	@Test
	void aClickOnTheTextOfASelectedTextObjectEditsItInPlace()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		annotations.getToolBar().setVisible(true);
		AnnotationText text = new AnnotationText("Note");
		text.setLeft(60);
		text.setTop(60);
		text.setWidth(150);
		text.setHeight(40);
		annotations.getList().add(text);
		ChartTest.paint(chart);
		// The objects lie in the plot's coordinates, which begin below the toolbar.
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		// (100,80) in plot coordinates lies inside the text box, which spans x 60..210 and y
		// 60..100.
		int x = plot.getLeft() + 100, y = plot.getTop() + 80;
		// The first click selects the object, the second starts its editor over its text.
		for (int i = 0; i < 2; i++)
		{
			mouse(chart, MouseEvent.MOUSE_MOVED, x, y, 0);
			mouse(chart, MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK);
			mouse(chart, MouseEvent.MOUSE_RELEASED, x, y, 0);
		}
		javax.swing.text.JTextComponent editor = editor(chart);
		assertEquals("Note", editor.getText());
		// The editor sits inside a scroll pane, and the pane's bounds are converted to chart
		// coordinates.
		java.awt.Component box = javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, editor);
		// The editor is inset one pixel on each side of the 150 by 40 object: it starts at (61,61)
		// and measures 148 by 38.
		assertEquals(new Rectangle(plot.getLeft() + 61, plot.getTop() + 61, 148, 38), javax.swing.SwingUtilities.convertRectangle(box.getParent(), box.getBounds(), chart));
		// A click beside it ends the edit with the new text.
		editor.setText("Edited");
		// The click 50 pixels lower, at plot y 130, lies below the text box's bottom edge at 100.
		mouse(chart, MouseEvent.MOUSE_MOVED, x, y + 50, 0);
		mouse(chart, MouseEvent.MOUSE_PRESSED, x, y + 50, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_RELEASED, x, y + 50, 0);
		assertEquals("Edited", text.getText());
		// Once the edit ends, the editor is removed, so the tree search finds none.
		assertEquals(null, editor(chart));
	}

	@Test
	void aSelectedPictureStillShowsItsPicture()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		annotations.getToolBar().setVisible(true);
		BufferedImage cyan = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 40; y++)
			for (int x = 0; x < 40; x++)
				cyan.setRGB(x, y, 0x00ffff);
		AnnotationPicture picture = new AnnotationPicture(cyan);
		picture.setLeft(100);
		picture.setTop(100);
		annotations.getList().add(picture);
		// Cyan pixels are counted before selection. After selection the handles may cover some,
		// but no more than 100.
		int shown = ChartTest.count(ChartTest.paint(chart), 0x00ffff);
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		int x = plot.getLeft() + 120, y = plot.getTop() + 120;
		mouse(chart, MouseEvent.MOUSE_MOVED, x, y, 0);
		mouse(chart, MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_RELEASED, x, y, 0);
		assertTrue(shown > 1000 && ChartTest.count(ChartTest.paint(chart), 0x00ffff) > shown - 100, "picture");
	}

	/** The in-place editor the chart shows, if any. */
	private static javax.swing.text.JTextComponent editor(java.awt.Container parent)
	{
		// Searches the component tree depth first and returns the first text component it finds,
		// or null when there is none. The edit test uses the null to see that the editor closed.
		for (java.awt.Component child : parent.getComponents())
		{
			javax.swing.text.JTextComponent found = child instanceof javax.swing.text.JTextComponent ? (javax.swing.text.JTextComponent) child : child instanceof java.awt.Container ? editor((java.awt.Container) child) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** The rectangle around the pixels of the colour. */
	private static Rectangle box(BufferedImage image, int rgb)
	{
		// Starts with the first matching pixel and grows the rectangle to cover every later match,
		// comparing with alpha masked off. It returns null when the colour is absent. For example,
		// matches at (3,4) and (7,9) give (3,4,5,6).
		Rectangle box = null;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if ((image.getRGB(x, y) & 0xffffff) == rgb)
				{
					if (box == null)
						box = new Rectangle(x, y, 1, 1);
					box.add(new Rectangle(x, y, 1, 1));
				}
		return box;
	}

	/**
	 * Builds a square of the given colour at the given place. Tests change its width or height
	 * afterwards for other shapes, including negative sizes.
	 */
	private static AnnotationRectangle rectangle(int rgb, int left, int top, int size)
	{
		AnnotationRectangle rectangle = new AnnotationRectangle();
		rectangle.setColor(new Color(rgb));
		rectangle.setLeft(left);
		rectangle.setTop(top);
		rectangle.setWidth(size);
		rectangle.setHeight(size);
		return rectangle;
	}

	@Test
	void anAttachedObjectIsDraggedAndResizedWhereTheMouseTakesIt()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		annotations.getToolBar().setVisible(true);
		AnnotationRectangle rectangle = new AnnotationRectangle();
		rectangle.setColor(new Color(GREEN));
		rectangle.attach(2, 80, 5, 40);
		annotations.getList().add(rectangle);
		// The green box before any drag is the reference for both drags and for the final check.
		Rectangle shape = box(ChartTest.paint(chart), GREEN);
		// A drag of its body moves it, and then a drag of its far corner's handle sizes it.
		int[][] drags = { { shape.x + 10, shape.y + 10, 30, 20 }, { shape.x + 30 + shape.width, shape.y + 20 + shape.height, 40, 10 } };
		// Each drag holds start x, start y and the total dx, dy. The first presses 10 pixels into
		// the body and moves 30 by 20. The second presses at the far corner of the moved box and
		// moves 40 by 10.
		for (int[] drag : drags)
		{
			mouse(chart, MouseEvent.MOUSE_MOVED, drag[0], drag[1], 0);
			mouse(chart, MouseEvent.MOUSE_PRESSED, drag[0], drag[1], InputEvent.BUTTON1_DOWN_MASK);
			// Two half-steps, so the drag passes a midpoint before it reaches the end.
			for (int step = 1; step <= 2; step++)
				mouse(chart, MouseEvent.MOUSE_DRAGGED, drag[0] + drag[2] * step / 2, drag[1] + drag[3] * step / 2, InputEvent.BUTTON1_DOWN_MASK);
			// During the drag it already lies (and its outline is drawn) under the mouse.
			com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
			// hitTest takes plot coordinates, so the draw control's offset is subtracted from the
			// chart point.
			assertEquals(rectangle, annotations.hitTest(drag[0] + drag[2] - plot.getLeft(), drag[1] + drag[3] - plot.getTop()));
			mouse(chart, MouseEvent.MOUSE_RELEASED, drag[0] + drag[2], drag[1] + drag[3], 0);
			ChartTest.paint(chart);
		}
		// The object has moved 30 by 20, then grown 40 wider and 10 taller.
		assertEquals(new Rectangle(shape.x + 30, shape.y + 20, shape.width + 40, shape.height + 10), box(ChartTest.paint(chart), GREEN));
	}

	@Test
	void aPolygonAGroupAndABalloonAppearAtThePlaceAndSizeGiven()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationPolygon polygon = new AnnotationPolygon(new Point[] { new Point(0, 0), new Point(60, 0), new Point(30, 50) });
		polygon.setColor(new Color(GREEN));
		polygon.setLeft(100);
		polygon.setTop(60);
		annotations.getList().add(polygon);
		// The children sit at 10,10 and 40,10 as 20-pixel squares, so together they span 50 by 20
		// before the group is placed at (150,30).
		AnnotationGroup group = new AnnotationGroup(new AnnotationObject[] { rectangle(MAGENTA, 10, 10, 20), rectangle(MAGENTA, 40, 10, 20) });
		group.setLeft(150);
		group.setTop(30);
		annotations.getList().add(group);
		AnnotationBalloon balloon = new AnnotationBalloon();
		balloon.setColor(new Color(0x0000ff));
		balloon.setText("Note");
		balloon.setLeft(30);
		balloon.setTop(150);
		balloon.setWidth(150);
		balloon.setHeight(80);
		annotations.getList().add(balloon);
		BufferedImage image = ChartTest.paint(chart);
		// The objects lie inside the chart's border, a few pixels right of and below their place.
		Rectangle shape = box(image, GREEN);
		// Each box must fit a window a little larger than the object's place, such as 70 by 60
		// around the 60 by 50 polygon, and still be wide enough to show it was drawn whole.
		assertTrue(new Rectangle(100, 60, 70, 60).contains(shape) && shape.width > 50, "polygon " + shape);
		shape = box(image, MAGENTA);
		assertTrue(new Rectangle(150, 30, 60, 30).contains(shape) && shape.width > 45, "group " + shape);
		shape = box(image, 0x0000ff);
		assertTrue(new Rectangle(30, 150, 160, 90).contains(shape) && shape.width > 130 && shape.height > 65, "balloon " + shape);
	}

	@Test
	void aHiddenGroupIsNeitherDrawnNorHitAndAnObjectKeptToThePlotAreaStopsAtItsEdge()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationGroup group = new AnnotationGroup(new AnnotationObject[] { rectangle(MAGENTA, 200, 60, 30) });
		annotations.getList().add(group);
		// The group is hidden after it has been added to the list.
		group.setVisible(false);
		AnnotationRectangle rectangle = rectangle(GREEN, 0, 150, 60);
		// Kept to the plot area, the square placed at x 0 must start at the plot's left edge.
		rectangle.setPlotAreaOnly(true);
		annotations.getList().add(rectangle);
		BufferedImage image = ChartTest.paint(chart);
		assertEquals(0, ChartTest.count(image, MAGENTA));
		// (215,75) is the middle of the hidden 30-pixel square at (200,60), yet nothing may be hit
		// there.
		assertEquals(null, annotations.hitTest(215, 75));
		// In chart pixels, the plot's left edge is the draw control's left plus the plot
		// rectangle's x.
		assertEquals(chart.nativeChart.getDraw().getLeft() + chart.nativeChart.getPlotAreaRect().getX(), box(image, GREEN).x);
	}

	@Test
	void aResizedGroupScalesItsChildrenAndABalloonFittedToItsTextHoldsIt()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationGroup group = new AnnotationGroup(new AnnotationObject[] { rectangle(MAGENTA, 10, 10, 20), rectangle(MAGENTA, 40, 10, 20) });
		annotations.getList().add(group);
		group.setLeft(150);
		group.setTop(30);
		// The children span 50 by 20, so resizing the group to 100 by 40 doubles them in both
		// directions.
		group.setWidth(100);
		group.setHeight(40);
		AnnotationBalloon balloon = new AnnotationBalloon();
		balloon.setColor(new Color(0x0000ff));
		balloon.setTextColor(new Color(GREEN));
		// The balloon is given no width or height, and its text is set only after it is added.
		annotations.getList().add(balloon);
		balloon.setLeft(40);
		balloon.setTop(150);
		balloon.setText("Note");
		BufferedImage image = ChartTest.paint(chart);
		Rectangle shape = box(image, MAGENTA);
		// The magenta box must fit 110 by 50 at the group's place and be over 90 wide and over 35
		// high, which shows the doubling.
		assertTrue(new Rectangle(150, 30, 110, 50).contains(shape) && shape.width > 90 && shape.height > 35, "group " + shape);
		// The balloon grows around its text, and its top right corner is an arc, not a whole circle.
		shape = box(image, 0x0000ff);
		Rectangle text = box(image, GREEN);
		// The green text must lie at least 2 pixels inside the balloon's box on every side.
		assertTrue(new Rectangle(shape.x + 2, shape.y + 2, shape.width - 4, shape.height - 4).contains(text), "text " + text + " in " + shape);
		// All 49 pixels of a 7 by 7 square just inside the top right corner must be blue, so the
		// fill reaches into that corner.
		assertEquals(49, ChartTest.count(image.getSubimage(shape.x + shape.width - 9, shape.y + 2, 7, 7), 0x0000ff), "inside the top right corner");
	}

	@Test
	void aBalloonAttachedToAxisValuesHoldsItsText()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationBalloon balloon = new AnnotationBalloon();
		balloon.setColor(new Color(0x0000ff));
		balloon.setTextColor(new Color(GREEN));
		balloon.setText("Note");
		balloon.setWidth(80);
		balloon.setHeight(50);
		balloon.attach(2, 50);
		annotations.getList().add(balloon);
		BufferedImage image = ChartTest.paint(chart);
		Rectangle shape = box(image, 0x0000ff), text = box(image, GREEN);
		// text is checked for null first, because box returns null when no green pixel was
		// painted.
		assertTrue(text != null && shape.contains(text), "text " + text + " in " + shape);
	}

	@Test
	void aHandleOfAnObjectDrawnUpAndLeftMovesItsOwnEdge()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		annotations.getToolBar().setVisible(true);
		// Drawn from its bottom right corner to its top left one.
		AnnotationRectangle rectangle = rectangle(GREEN, 160, 140, -60);
		// The height is negative too, so the object spans x 100..160 and y 100..140.
		rectangle.setHeight(-40);
		annotations.getList().add(rectangle);
		Rectangle shape = box(ChartTest.paint(chart), GREEN);
		// A click selects it, and a drag of its bottom right handle takes that corner along.
		int x = shape.x + shape.width, y = shape.y + shape.height;
		// A click 20 pixels in from that corner selects the object before the handle is dragged.
		mouse(chart, MouseEvent.MOUSE_MOVED, x - 20, y - 20, 0);
		mouse(chart, MouseEvent.MOUSE_PRESSED, x - 20, y - 20, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_RELEASED, x - 20, y - 20, 0);
		mouse(chart, MouseEvent.MOUSE_MOVED, x, y, 0);
		mouse(chart, MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_DRAGGED, x + 20, y + 10, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_RELEASED, x + 20, y + 10, 0);
		// Only the bottom right corner moves: 20 wider and 10 taller, with the top left unchanged.
		assertEquals(new Rectangle(shape.x, shape.y, shape.width + 20, shape.height + 10), box(ChartTest.paint(chart), GREEN));
	}

	@Test
	void aFlippedArrowPointsTheOtherWay()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		com.belnevo.chartfx.desktop.annotation.AnnotationArrow arrow = new com.belnevo.chartfx.desktop.annotation.AnnotationArrow();
		arrow.getBorder().setColor(new Color(GREEN));
		arrow.getBorder().setWidth(3);
		arrow.setLeft(50);
		arrow.setTop(50);
		arrow.setWidth(100);
		arrow.setHeight(60);
		annotations.getList().add(arrow);
		ChartTest.paint(chart);
		// Drawn from its top left to its bottom right, flipped from its bottom left to its top right.
		arrow.flip(true);
		arrow.refresh();
		BufferedImage image = ChartTest.paint(chart);
		Rectangle line = box(image, GREEN);
		// A 15-pixel square at the line's top left must hold no green, while the same square at
		// its bottom left must hold some.
		assertEquals(0, ChartTest.count(image.getSubimage(line.x, line.y, 15, 15), GREEN), "top left " + line);
		assertTrue(ChartTest.count(image.getSubimage(line.x, line.y + line.height - 15, 15, 15), GREEN) > 0, "bottom left " + line);
	}

	@Test
	void aFlippedPolygonStaysInItsPlaceAndInItsGroup()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationPolygon polygon = new AnnotationPolygon(new Point[] { new Point(0, 0), new Point(60, 0), new Point(0, 50) });
		polygon.setColor(new Color(GREEN));
		polygon.setLeft(200);
		polygon.setTop(100);
		annotations.getList().add(polygon);
		Rectangle shape = box(ChartTest.paint(chart), GREEN);
		// Mirrored about its own middle, and then with a group about the group's.
		polygon.flip(true);
		polygon.refresh();
		Rectangle flipped = box(ChartTest.paint(chart), GREEN);
		// The mirrored polygon may stray up to 3 pixels outside its old box on any side.
		assertTrue(flipped != null && new Rectangle(shape.x - 3, shape.y - 3, shape.width + 6, shape.height + 6).contains(flipped), flipped + " from " + shape);
		// The rectangle at x 100 stretches the group to about 100..260, so mirroring about the
		// middle near 180 moves the polygon from 200..260 to about 100..160, more than 80 pixels
		// left.
		AnnotationGroup group = new AnnotationGroup(new AnnotationObject[] { polygon, rectangle(MAGENTA, 100, 100, 20) });
		// The polygon is removed from the list before its group is added, so it does not appear
		// twice.
		annotations.getList().remove(polygon);
		annotations.getList().add(group);
		group.flip(false);
		group.refresh();
		flipped = box(ChartTest.paint(chart), GREEN);
		assertTrue(flipped != null && flipped.x < shape.x - 80, "group " + flipped + " from " + shape);
	}

	@Test
	void aCopiedObjectIsPasted()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		annotations.getToolBar().setVisible(true);
		annotations.getList().add(rectangle(GREEN, 50, 50, 40));
		ChartTest.paint(chart);
		com.belnevo.sfxnet.internal.Control plot = chart.nativeChart.getDraw();
		int x = plot.getLeft() + 70, y = plot.getTop() + 70;
		mouse(chart, MouseEvent.MOUSE_MOVED, x, y, 0);
		mouse(chart, MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK);
		mouse(chart, MouseEvent.MOUSE_RELEASED, x, y, 0);
		// Copy (bar item 13) and Paste (item 14).
		com.belnevo.chartfx.desktop.internal.ToolBar bar = (com.belnevo.chartfx.desktop.internal.ToolBar) ToolBar.Resolver.getNETObject(annotations.getToolBar());
		com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection commands = bar.getCommands();
		// Bar item 13 runs first (Copy), then item 14 (Paste), each through its command index.
		for (int item : new int[] { 13, 14 })
		{
			int command = bar.getItemToolBarItem(item).getCommandIndex();
			commands.tryExecute(null, command, commands.getCommand(command), true, null);
		}
		// The paste adds a second object beside the original.
		assertEquals(2, annotations.getList().size());
	}
	@Test
	void aTurnedArcTurnsItsCornerWithIt()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		com.belnevo.chartfx.desktop.annotation.AnnotationArc arc = new com.belnevo.chartfx.desktop.annotation.AnnotationArc();
		arc.setColor(new Color(GREEN));
		arc.setLeft(150);
		arc.setTop(100);
		arc.setWidth(100);
		arc.setHeight(50);
		annotations.getList().add(arc);
		ChartTest.paint(chart);
		// The corner at the top right turns clockwise to the bottom right of the box 175..225 x 75..175.
		arc.rotate(true);
		arc.refresh();
		BufferedImage image = ChartTest.paint(chart);
		// The 10 by 10 square at (212,162) holds 100 pixels, and more than 80 of them must be
		// green.
		assertTrue(ChartTest.count(image.getSubimage(212, 162, 10, 10), GREEN) > 80, "bottom right");
		assertEquals(0, ChartTest.count(image.getSubimage(178, 78, 10, 10), GREEN), "top left");
	}

	@Test
	void fourTurnsBringAnObjectOfOddSizeBack()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationRectangle rectangle = rectangle(GREEN, 150, 100, 51);
		// The object is 101 wide and 51 high. Odd sizes do not halve evenly when turned about
		// their centre.
		rectangle.setWidth(101);
		annotations.getList().add(rectangle);
		for (int i = 0; i < 4; i++)
			rectangle.rotate(true);
		// Four quarter turns must restore the exact bounds, with no drift from rounding.
		assertEquals(new Rectangle(150, 100, 101, 51), rectangle.getObjectBounds());
	}

	@Test
	void aFlippedPictureShowsItsPictureMirrored()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		// Only the left 20 columns of the 40 by 20 picture are green, and the right half stays
		// black.
		BufferedImage half = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 20; y++)
			for (int x = 0; x < 20; x++)
				half.setRGB(x, y, GREEN);
		AnnotationPicture picture = new AnnotationPicture(half);
		picture.setLeft(100);
		picture.setTop(100);
		annotations.getList().add(picture);
		Rectangle shown = box(ChartTest.paint(chart), GREEN);
		picture.flip(false);
		picture.refresh();
		Rectangle flipped = box(ChartTest.paint(chart), GREEN);
		// Mirrored left to right, the green half moves 20 pixels right and keeps its width.
		assertTrue(flipped != null && flipped.x == shown.x + 20 && flipped.width == shown.width, shown + " " + flipped);
	}

	@Test
	void aGroupComesBackFromAnXmlFileWithItsObjects()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		annotations.getList().add(new AnnotationGroup(new AnnotationObject[] { rectangle(GREEN, 100, 100, 40), rectangle(MAGENTA, 160, 100, 40) }));
		// The green count from the source chart is what the XML copy must reproduce.
		int painted = ChartTest.count(ChartTest.paint(chart), GREEN);
		Chart copy = new Chart();
		copy.importChart(FileFormat.XML, new java.io.ByteArrayInputStream(ExportImportTest.export(chart, FileFormat.XML)));
		ChartTest.paint(copy);
		assertEquals(painted, ChartTest.count(ChartTest.paint(copy), GREEN));
	}

	@Test
	void anEllipsePathComesBackFromAnXmlFileInItsShape()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		// The ellipse's left points have x 0, which the file leaves out.
		AnnotationPath path = new AnnotationPath(new java.awt.geom.Ellipse2D.Double(0, 0, 80, 40));
		path.setColor(new Color(GREEN));
		path.setLeft(100);
		path.setTop(100);
		annotations.getList().add(path);
		BufferedImage image = ChartTest.paint(chart);
		Chart copy = new Chart();
		copy.importChart(FileFormat.XML, new java.io.ByteArrayInputStream(ExportImportTest.export(chart, FileFormat.XML)));
		ChartTest.paint(copy);
		// The copy's green count must equal the source's, so the ellipse keeps its shape through
		// the file.
		assertEquals(ChartTest.count(image, GREEN), ChartTest.count(ChartTest.paint(copy), GREEN));
	}

	@Test
	void aHiddenObjectAndOneKeptToThePlotAreaComeBackSoFromAFile()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		// The kept square starts at x -40, so part of its 80 width lies left of the plot and is
		// cut off.
		AnnotationRectangle hidden = rectangle(MAGENTA, 100, 100, 40), kept = rectangle(GREEN, -40, 100, 80);
		hidden.setVisible(false);
		kept.setPlotAreaOnly(true);
		annotations.getList().add(hidden);
		annotations.getList().add(kept);
		// This green count already reflects the clipping, so each copy must clip exactly as the
		// source did.
		int green = ChartTest.count(ChartTest.paint(chart), GREEN);
		for (FileFormat format : new FileFormat[] { FileFormat.BINARY, FileFormat.XML })
		{
			Chart copy = new Chart();
			copy.importChart(format, new java.io.ByteArrayInputStream(ExportImportTest.export(chart, format)));
			ChartTest.paint(copy);
			BufferedImage image = ChartTest.paint(copy);
			assertEquals(0, ChartTest.count(image, MAGENTA), format.toString());
			assertEquals(green, ChartTest.count(image, GREEN), format.toString());
		}
	}

	@Test
	void anObjectAddedMovedResizedOrRemovedOnAShownChartIsPaintedSo()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		// The chart is painted before any object exists, so each later change has to reach a chart
		// that is already shown.
		ChartTest.paint(chart);
		AnnotationRectangle rectangle = rectangle(GREEN, 100, 80, 40);
		annotations.getList().add(rectangle);
		assertTrue(ChartTest.count(ChartTest.paint(chart).getSubimage(100, 80, 40, 40), GREEN) > 500, "added");
		// Moved to x 200 and widened to 80, the square covers 200..280. The old spot 100..140 must
		// be empty, and 240..280 must be green.
		rectangle.setLeft(200);
		rectangle.setWidth(80);
		BufferedImage image = ChartTest.paint(chart);
		assertEquals(0, ChartTest.count(image.getSubimage(100, 80, 40, 40), GREEN), "moved");
		assertTrue(ChartTest.count(image.getSubimage(240, 80, 40, 40), GREEN) > 500, "resized");
		annotations.getList().remove(rectangle);
		// Once removed from the list, the object must leave no green behind.
		assertEquals(0, ChartTest.count(ChartTest.paint(chart), GREEN), "removed");
	}

	@Test
	void aGroupOfFlatObjectsIsWidenedWithItsObjects()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		AnnotationRectangle first = rectangle(GREEN, 10, 10, 20), second = rectangle(GREEN, 40, 10, 20);
		first.setHeight(0);
		second.setHeight(0);
		AnnotationGroup group = new AnnotationGroup(new AnnotationObject[] { first, second });
		annotations.getList().add(group);
		// The group has no height: its objects only keep their place up and down.
		group.setWidth(100);
		// The children span x 10..60, 50 wide, so a width of 100 doubles them from the left edge
		// at 10. The second child goes to 10 + (40 - 10) × 2 = 70, with width 40.
		assertEquals(new Rectangle(70, 10, 40, 0), second.getObjectBounds());
	}

	@Test
	void aCopiedPictureDrawsAnImageOfItsOwn()
	{
		TestLicense.install();
		Chart chart = new Chart();
		Annotations annotations = new Annotations();
		chart.getExtensions().add(annotations);
		BufferedImage green = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 40; y++)
			for (int x = 0; x < 40; x++)
				green.setRGB(x, y, 0xff000000 | GREEN);
		AnnotationPicture picture = new AnnotationPicture(green);
		picture.setLeft(100);
		picture.setTop(100);
		annotations.getList().add(picture);
		// A copy of the picture, whose image is then painted over: the source keeps its own.
		com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture copy = new com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture();
		copy.copyFrom((com.belnevo.chartfx.desktop.internal.Annotation.AnnotationPicture) AnnotationPicture.Resolver.getNETObject(picture));
		// The copy's picture is painted over in magenta through a public wrapper around the copy.
		Graphics2D graphics = ((BufferedImage) new AnnotationPicture(copy).getPicture()).createGraphics();
		graphics.setColor(new Color(MAGENTA));
		graphics.fillRect(0, 0, 40, 40);
		graphics.dispose();
		BufferedImage image = ChartTest.paint(chart);
		// The source still shows green and no magenta, so painting the copy's picture did not
		// change the source's.
		assertTrue(ChartTest.count(image, GREEN) > 1000, "source picture");
		assertEquals(0, ChartTest.count(image, MAGENTA));
	}
}
