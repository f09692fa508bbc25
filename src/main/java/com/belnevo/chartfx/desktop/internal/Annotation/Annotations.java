/*
 * Chart extension that keeps a list of annotation objects and routes the host chart's paint, mouse
 * and keyboard callbacks to that list. Attach links the extension, its command UI and every listed
 * object to a host, and PaintBefore and PaintAfter lay the objects out on either side of the
 * chart's own drawing. The mouse and key handlers edit the list only while the list's copyOnDrag
 * flag, exposed as EnableUI, is set; otherwise a left click or a hover activates the hit object's
 * link. The editing steps share state held on the list (hitObject, the dragMode bits, dragStart
 * and dragCurrent), and many of them end by raising Changed and refreshing the command states.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.Chart;
import com.belnevo.chartfx.desktop.internal.ChangeReason;
import com.belnevo.chartfx.desktop.internal.ChartContext;
import com.belnevo.chartfx.desktop.internal.CommandArgs;
import com.belnevo.chartfx.desktop.internal.CommandCollection;
import com.belnevo.chartfx.desktop.internal.CommandHandler;
import com.belnevo.chartfx.desktop.internal.AnnotationEventArgs;
import com.belnevo.chartfx.desktop.internal.AnnotationEventHandler;
import com.belnevo.chartfx.desktop.internal.ChangedHandler;
import com.belnevo.chartfx.desktop.internal.FocusZoomHandler;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.HandledIdEventArgs;
import com.belnevo.chartfx.desktop.internal.IResettable;
import com.belnevo.chartfx.desktop.internal.Internal.IExtensionX;
import com.belnevo.chartfx.desktop.internal.Internal.IKeyboardX;
import com.belnevo.chartfx.desktop.internal.Internal.ILinkedExtension;
import com.belnevo.chartfx.desktop.internal.Internal.IMouseX;
import com.belnevo.chartfx.desktop.internal.Internal.IPaintX;
import com.belnevo.chartfx.desktop.internal.NamedDescriptor;
import com.belnevo.chartfx.desktop.internal.PaletteSource;
import com.belnevo.chartfx.desktop.internal.Serializer2;
import com.belnevo.chartfx.desktop.internal.TargetProvider;
import com.belnevo.chartfx.desktop.internal.ToolBar;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ExtensionBase;
import com.belnevo.sfxnet.internal.Invalidatable;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.HostException;
import com.belnevo.sfxnet.internal.IToolTipHost;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.KeyEventArgs;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.ResourceSource;
import com.belnevo.sfxnet.internal.ResourceTable;
import com.belnevo.sfxnet.internal.UpdateFlags;

public class Annotations extends ExtensionBase implements IExtensionX, IKeyboardX, ILinkedExtension, IMouseX, IPaintX, IResettable, com.belnevo.chartfx.desktop.internal.IDataBindable, Disposable
{
	//region Fields
	private AnnotationList annotationList = null;
	/**
	 * Owns the toolbar and the command collection; disposed and set to null in disposeResources.
	 */
	private CommandsUI commandsUI = null;
	/**
	 * Loaded on first use by ensureStringsLoaded and disposed with the extension.
	 */
	private ResourceTable stringResources = null;
	/**
	 * Set by Attach when the host is a Chart and null for any other host, so getChart, getControl
	 * and getFont return null while detached.
	 */
	private Chart chart = null;
	/**
	 * Backing image for the graphics context below; kept alongside it so both are released
	 * together in disposeResources.
	 */
	private Bitmap bitmap = null;
	private Graphics2 graphics = null;
	//endregion

	//region Constants
	private static final int DEFAULT_INDEX = 0;
	//endregion

	//region Construction/Destruction
	public Annotations()
	{
		annotationList = new AnnotationList(this);
		commandsUI = new CommandsUI(this);
	}
	//endregion

	//region Graphics
	public Graphics2 getPaintContext()
	{
		// Created once, over a 1x1 bitmap, and reused by later calls until disposeResources clears
		// it.
		if (graphics == null)
		{
			bitmap = new Bitmap(1, 1);
			graphics = Graphics2.fromImage(bitmap);
		}
		return graphics;
	}
	//endregion

	//region IExtensionX interface
	public NamedDescriptor getExtensionInfo()
	{
		NamedDescriptor nd = new NamedDescriptor();
		nd.setName("Annotation");
		nd.setKind((short)0);
		return nd;
	}

	public PaletteSource getHost()
	{
		return chart;
	}

	/**
	 * True once at least one listener has been added through the private
	 * addObjectSelectedListener.
	 */
	public boolean hasObjectSelectedListeners()
	{
		return objectSelectedEvent != null;
	}
	//endregion

	//region Properties
	public Chart getChart()
	{
		return chart;
	}

	/** The control the objects are shown on (an editor is placed on it), or null when detached. */
	public com.belnevo.sfxnet.System.Object getControl()
	{
		return chart != null ? chart.getDraw() : null;
	}

	/** The font of text objects that have none of their own: the chart's. */
	public Font getFont()
	{
		return chart != null ? chart.getFont() : null;
	}

	public void setChart(Chart chart)
	{
		// Moves the extension from the old chart's extension collection to the new one and does
		// nothing when the chart is unchanged; the chart field itself is set by Attach, not here.
		if (this.chart != chart)
		{
			// The old registration is removed before the new one is added, so the extension never
			// sits in both collections at once.
			if (this.chart != null)
				this.chart.getExtensions().removeItem(this);
			if (chart != null)
				chart.getExtensions().Add(this);
		}
	}

	public Type getObjectType()
	{
		return annotationList.objectType;
	}

	/**
	 * The pending type is used by handleLeftButtonDown and the Insert key to create objects, and
	 * handleLeftButtonUp clears it once an object is created; commands are refreshed so their
	 * states match it.
	 */
	public void setObjectType(Type value)
	{
		annotationList.objectType = value;
		commandsUI.updateCommandStates();
	}

	public AnnotationList getAnnotationList()
	{
		return annotationList;
	}
	
	/**
	 * Returns the list's selection, not the list itself.
	 */
	public AnnotationListBase getAnnotationListBase()
	{
		return annotationList.selection;
	}
	
	/**
	 * EnableUI is backed by the list's copyOnDrag flag, which gates editing in the mouse and key
	 * handlers and the chart command added in InitializeCommands.
	 */
	public boolean isEnableUI()
	{
		return annotationList.copyOnDrag;
	}

	public void setEnableUI(boolean value)
	{
		annotationList.copyOnDrag = value;
		commandsUI.updateCommandStates();
	}

	public ToolBar getToolBar()
	{
		return commandsUI.getToolBar();
	}

	public CommandCollection getCommandCollection()
	{
		return commandsUI.getCommands();
	}

	public Color getDefaultFillColor()
	{
		return annotationList.foreColor;
	}

	public void setDefaultFillColor(Color value)
	{
		// The stored color is updated in place through assign rather than replaced, and the
		// commands are refreshed to show the new default.
		annotationList.foreColor.assign(value);
		commandsUI.updateCommandStates();
	}

	public Color getDefaultBorderColor()
	{
		return annotationList.backColor;
	}

	public void setDefaultBorderColor(Color value)
	{
		annotationList.backColor.assign(value);
		commandsUI.updateCommandStates();
	}

	public boolean isDirty()
	{
		// Backed by the list's modified flag; within this class only setDirty writes it.
		return annotationList.modified;
	}

	public void setDirty(boolean value)
	{
		annotationList.modified = value;
	}
	//endregion

	//region Clean-up

	public void dispose()
	{
		// Always disposes with disposing set to true.
		disposeResources(true);
	}

	/**
	 * Releases the annotation objects, the command UI and the drawing resources when disposing is true.
	 */
	protected void disposeResources(boolean disposing)
	{
		if (disposing)
		{
			// Each listed object is disposed before the list and the selection are emptied; the
			// cast requires every entry to implement Disposable.
			Iterator2 it = annotationList.getEnumerator();
			while (it.moveNext())
				((Disposable)it.getCurrent()).dispose();
			annotationList.Clear();
			annotationList.selection.Clear();
			if (stringResources != null)
				stringResources.dispose();
			if (commandsUI != null)
			{
				commandsUI.dispose();
				// Setting the field to null lets the null check skip it on a later call.
				commandsUI = null;
			}
			if (graphics != null)
			{
				graphics.dispose();
				graphics = null;
			}
			if (bitmap != null)
			{
				bitmap.dispose();
				bitmap = null;
			}
			// Clearing the chart leaves getHost, getChart and getControl returning null.
			chart = null;
		}
	}
	//endregion

	//region Serialization

	/**
	 * Writes or reads the annotation settings with the given serializer.
	 * @param writing true when writing, false when reading
	 * @param serializer the serializer used
	 */
	public void serialize(boolean writing, com.belnevo.chartfx.desktop.internal.IPropertyNotifier serializer)
	{
		// Zero serves both as the default and as the value written for _Build.
		int build = 0;

		// The caller's build is saved here and restored after all properties are handled,
		// so the build set below is visible only to this extension's properties.
		int callerBuild = serializer.getBuild();
		// When bit 2 of the serializer flags is set, _Build is not exchanged and the build stays
		// 0.
		if ((serializer.getFlags() & 2) == 0)
		{
			Serializer2.IntProperty bld = new Serializer2.IntProperty("_Build", build, build);
			serializer.notifyIntProperty(bld);
			build = bld.value;
		}
		serializer.setBuild(build);

		{
			// The list is exchanged only when bit 0x200 of the file contents is set; on reading,
			// resolveValue may put a different list instance in place, so the later steps work on
			// whatever list it returns.
			if ((serializer.getFileContents() & 0x200) != 0)
				annotationList = (AnnotationList)serializer.resolveValue("List", annotationList, null, 580);
		}

		// Each property is built from the current value, passed to the serializer and copied back,
		// so one sequence of steps handles both writing and reading.
		Serializer2.ColorProperty cProp = new Serializer2.ColorProperty("DefaultFillColor", annotationList.foreColor);
		serializer.notifyColorProperty(cProp);
		annotationList.foreColor.assign(cProp.color);
		Serializer2.ColorProperty cProp2 = new Serializer2.ColorProperty("DefaultBorderColor", annotationList.backColor);
		serializer.notifyColorProperty(cProp2);
		annotationList.backColor.assign(cProp2.color);

		// Enabled defaults to false and backs copyOnDrag, the EnableUI flag.
		Serializer2.BoolProperty bProp = new Serializer2.BoolProperty("Enabled", annotationList.copyOnDrag, false);
		serializer.notifyBooleanProperty(bProp);
		annotationList.copyOnDrag = bProp.enabled;
		// The toolbar settings go through the same serializer while this extension's build is
		// still in effect.
		commandsUI.updateToolBar(writing, serializer);

		serializer.setBuild(callerBuild);

		// After reading, the possibly new list is handed this extension.
		if (!writing)
			annotationList.setAnnotations(this);
	}
	//endregion

	//region Methods
	public String toString()
	{
		// Formats the list's current object index with the current culture; index 3 gives "3".
		return com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), "{0}",
				new com.belnevo.sfxnet.System.Object[]{Int32.box(annotationList.getCurrentObjectIndex())});
	}
	//endregion

	//region IExtensionX virtuals
	public boolean Attach(PaletteSource host)
	{
		// A null host detaches the command UI, and any other host attaches it.
		if (host == null)
			commandsUI.Detach();
		else
			commandsUI.attach(host);
		chart = host instanceof Chart ? (Chart)host : null;
		// Every listed object is re-attached so it sees the new host, including when the host is
		// null.
		Iterator2 it = annotationList.getEnumerator();
		while (it.moveNext())
			((AnnotationObject)it.getCurrent()).attach(this);
		// Returns true only when detaching.
		return host == null;
	}

	public boolean InitializeCommands(CommandCollection collection)
	{
		// The chart command is added only when attached to a Chart with EnableUI on; the method
		// returns false either way.
		if (chart != null && annotationList.copyOnDrag)
			commandsUI.addChartCommand(collection);
		return false;
	}
	//endregion

	//region ILinkedExtension interface
	public ChartContext GetUIObjectFromString(String[] items)
	{
		// Expects exactly one item, parsed as an object index; ["2"] returns the object at index
		// 2, and any other item count returns null.
		if (items.length != 1)
			return null;
	
		int index = Int32.parse(items[0]);
		return getAnnotationList().getItemAnnotationObject(index);
	}
	//endregion

	//region IPaintX interface
	public boolean PaintBackground(GraphicsContext g, ObjectState info, boolean all, int recipe, int depth)
	{
	
		return false;
	}

	public boolean PaintBefore(GraphicsContext g, ObjectState info, boolean all, int recipe, int depth)
	{
		// The layout receives info.copy() rather than the caller's state object; PaintBefore
		// passes true and PaintAfter false for the fourth argument, and both return false.
		annotationList.layoutObjects(g, info.copy(), all, true, recipe, depth);
		return false;
	}

	public boolean PaintAfter(GraphicsContext g, ObjectState info, boolean all, int recipe, int depth)
	{
		annotationList.layoutObjects(g, info.copy(), all, false, recipe, depth);
		return false;
	}

	public boolean PaintRecalc(GraphicsContext worker, ObjectState state, boolean all)
	{
	
		return false;
	}
	//endregion

	//region IMouseX interface

	// Button codes: 0x100000 (1048576) is the left button, 0x200000 (2097152) the right button.
	public boolean MouseDown(MouseEventArgs e)
	{
		// With EnableUI off, only a left press acts, activating the hit object's link; the right
		// button and the other buttons return false.
		if (!annotationList.copyOnDrag)
		{
			if (e.getButton() == 1048576)
				return activate(hitTest(e.getX(), e.getY()), false);
		}
		else
		{
			// Listeners are raised before dispatch; a press with a click count above 1 goes to the
			// double-click paths, a single press to the button-down handlers, and other buttons
			// give false.
			raiseMouseDown(e);
			int keys = com.belnevo.sfxnet.internal.Control.getModifierKeys();
			boolean rc = false;
			if (e.getClicks() > 1)
			{
				if (e.getButton() == 1048576)
					rc = handleDoubleClick(e.getX(), e.getY(), keys);
				else if (e.getButton() == 2097152)
					rc = hasSelectedObject(e.getX(), e.getY(), keys);
			}
			else if (e.getButton() == 1048576)
				rc = handleLeftButtonDown(e.getX(), e.getY(), keys);
			else if (e.getButton() == 2097152)
				rc = handleRightButtonDown(e.getX(), e.getY(), keys);
	
			return rc;
		}
		return false;
	}

	public boolean MouseUp(MouseEventArgs e)
	{
		// With EnableUI off, mouse-up does nothing and raises no event.
		if (!annotationList.copyOnDrag) return false;
	
		int keys = com.belnevo.sfxnet.internal.Control.getModifierKeys();
		boolean rc = false;
		raiseMouseUp(e);
	
		if (e.getButton() == 1048576)
			rc = handleLeftButtonUp(e.getX(), e.getY(), keys);
		else if (e.getButton() == 2097152)
			rc = handleRightButtonUp(e.getX(), e.getY(), keys);
	
		return rc;
	}

	public boolean MouseMove(MouseEventArgs e)
	{
		// The hit test runs on every move, before the EnableUI check, because the activate branch
		// needs it as well.
		AnnotationObject hitObject = hitTest(e.getX(), e.getY());
		// With the UI enabled and the pointer over nothing or an object that may be modified or
		// moved, the move goes to the list. Otherwise the hit object is activated and the host
		// repainted.
		if (annotationList.copyOnDrag && (hitObject == null || hitObject.canModify() || hitObject.canMove()))
		{
			raiseMouseMove(e);
	
			int x = e.getX();
			int y = e.getY();
			int keys = com.belnevo.sfxnet.internal.Control.getModifierKeys();
			Point2 pt = new Point2(0, 0);
			pt.setX(x);
			pt.setY(y);
			// Set when modifier bit 0x10000 is present, whatever other bits are set.
			boolean fMods = (keys & 0x10000) == 65536;
			if (annotationList.onMouseMove(pt.copy(), fMods))
				return true;
		}
		else if (activate(hitObject, true))
		{
			requestRepaint();
			return true;
		}
		return false;
	}

	private void requestRepaint()
	{
		// Refreshes the host's drawing surface; a HostException is swallowed so a failed repaint
		// does not interrupt mouse handling.
		try
		{
			((IToolTipHost)getHost().getDraw()).refresh();
		}
		catch (HostException e)
		{
		}
	}
	//endregion

	//region List Management

	public boolean handleLeftButtonDown(int x, int y, int keys)
	{
		Point2 pt = Point2.Empty.copy();
		AnnotationObject hitAnnotationObject = null;
	
		pt.set(x, y);
	
		// 0x8000: an object is being created by dragging
		if (annotationList.hitObject != null &&
			(annotationList.dragMode & 0x8000) == 32768)
		{
			annotationList.hitObject.beginCreate(x, y);
	
			// Start and current drag points are both set to the press point, so the drag begins
			// with zero length.
			annotationList.dragStart.assign(pt);
			annotationList.dragCurrent.assign(annotationList.dragStart);
			return true;
		}
	
		// A zero-size object is created when an object type is pending. Its dragMode is reset to
		// 2662 and then combined with the flags beginCreate returns.
		hitAnnotationObject = annotationList.createObject(annotationList.objectType, x, y, 0, 0);
		if (hitAnnotationObject != null)
		{
			// The new object becomes the list's hitObject, and its creation flags drive the
			// following drag.
			annotationList.hitObject = hitAnnotationObject;
			annotationList.dragMode = 2662;
			annotationList.dragMode |= annotationList.hitObject.beginCreate(x, y);
		}
		else
		{
			// With no object type pending, the current hitObject is used instead; an object that
			// can be neither modified nor moved is activated rather than dragged, returning true
			// when its link was applied.
			hitAnnotationObject = annotationList.hitObject;
			if (hitAnnotationObject != null && (!hitAnnotationObject.canModify() && !hitAnnotationObject.canMove()))
				if (activate(hitAnnotationObject, false))
				return true;
		}
	
		// Here fMods is true only when keys equals 0x10000 exactly, unlike the bit test in
		// MouseMove: keys 0x30000 gives false here but true there.
		boolean fMods = keys == 65536;
		// When startDrag declines and bit 0x10000 is clear, the selection is cleared, Changed is
		// raised and false is returned; with the bit set, the selection is kept.
		if (annotationList.startDrag(pt.copy(), fMods))
			return true;
		else if ((keys & 0x10000) != 65536)
		{
			annotationList.clearSelection();
			notifyChanged();
			commandsUI.updateCommandStates();
			return false;
		}
		return false;
	}

	public boolean handleLeftButtonUp(int x, int y, int keys)
	{
		Point2 pt = new Point2(x, y);
		boolean fMods = keys == 65536;
		// When the list finishes the release, a pending object type means an object was just
		// created, so ObjectCreated is raised for hitObject; the type is then cleared so the next
		// press does not create another object.
		if (annotationList.onMouseUp(pt.copy(), fMods))
		{
			if (annotationList.objectType != null)
				raiseObjectCreated(new AnnotationEventArgs(annotationList.hitObject));
			notifyChanged();
			annotationList.objectType = null;
			commandsUI.updateCommandStates();
			return true;
		}
		return false;
	}

	public boolean handleRightButtonDown(int x, int y, int keys)
	{
		// Acts only when there is a hitObject and dragMode bit 0x4000 is set, selecting that
		// object; bit 0x10000 in keys is passed on as the modifier flag.
		if (annotationList.hitObject != null &&
			(annotationList.dragMode & 0x4000) == 16384)
		{
			boolean fMods = (keys & 0x10000) == 65536;
			annotationList.selectObject(annotationList.hitObject, fMods, true);
			notifyChanged();
			return true;
		}
		return false;
	}

	public boolean handleRightButtonUp(int x, int y, int keys)
	{
		Point2 pt = Point2.Empty.copy();
		// Uses the same hitObject and 0x4000 test as handleRightButtonDown, then passes the
		// release point to the command UI.
		if (annotationList.hitObject != null && (annotationList.dragMode & 0x4000) != 0)
		{
			pt.setX(x);
			pt.setY(y);
			commandsUI.onChartUpdate(pt.copy(), 9);
			commandsUI.updateCommandStates();
			return true;
		}
		return false;
	}

	public boolean handleDoubleClick(int x, int y, int keys)
	{
		// A double click while an object is being created clears the creation bit and finishes the
		// creation as a left-button release; otherwise it tries to activate the current hitObject.
		if ((annotationList.dragMode & 0x8000) == 32768)
		{
			annotationList.dragMode &= ~0x8000;
			handleLeftButtonUp(x, y, keys);
			return true;
		}
		else if (activate(annotationList.hitObject, false))
			return true;
		return false;
	}

	public boolean hasSelectedObject(int x, int y, int keys)
	{
		// The result depends only on whether the list has a hitObject, not on the position or the
		// keys.
		if (annotationList.hitObject != null)
			return true;
		return false;
	}

	private boolean activate(AnnotationObject hitObject, boolean focus)
	{
		TargetProvider provider;
	
		// A null hit object, a missing link or a visible link all give false; only a link that is
		// not visible is styled on the host, with focus passed through.
		if (hitObject != null)
			provider = hitObject.getLink();
		else
			provider = null;
	
		if (provider != null && !provider.isVisible())
		{
			getHost().applyStyle(provider, focus);
			return true;
		}
		return false;
	}
	//endregion

	//region IKeyboardX interface

	public boolean KeyDown(KeyEventArgs e)
	{
		AnnotationObject obj = null;
		// With EnableUI off, keys are ignored and false is returned.
		if (!annotationList.copyOnDrag) return false;
	
		int mod = e.getModifiers();
		int key = e.getKeyCode();
		boolean ctrl = false;
		Point2 pt = Point2.Empty.copy();
	
		// Modifier bit 0x20000 marks Ctrl for the C, V and X cases.
		if ((mod & 0x20000) != 0)
			ctrl = true;
	
		switch (key)
		{
			case 27: // Escape
			{
				// Ends any drag at point (0, 0), returning true only when endDrag reports that it
				// handled the key.
				pt.setY(0);
				pt.setX(pt.getY());
				if (annotationList.endDrag(pt.copy(), false, true))
					return true;
				break;
			}
			case 46: // Delete
			{
				// After a deletion, the Command event is raised with DELETE and the commands are
				// refreshed.
				if (annotationList.deleteSelection())
				{
					requestDelete();
					commandsUI.updateCommandStates();
					return true;
				}
				break;
			}
			case 45: // Insert
			{
				// The screen mouse position is converted to client coordinates, and a 50x50 object
				// of the pending type is created there, selected and announced; true is returned
				// even when no object was created.
				pt.assign(((IToolTipHost)getHost().getDraw()).pointToClient(com.belnevo.sfxnet.internal.Control.getMousePosition().copy()));
				AnnotationObject hitObject;
				if ((hitObject = annotationList.createObject(annotationList.objectType, pt.getX(), pt.getY(), 50, 50)) != null)
				{
					raiseObjectCreated(new AnnotationEventArgs(hitObject));
					annotationList.selectObject(hitObject, false, false);
					notifyChanged();
					commandsUI.updateCommandStates();
				}
				return true;
			}
			case 67: // C
			{
				// Ctrl+C serializes the selection and Ctrl+V deserializes it; these cases and
				// Ctrl+X all fall through to return false.
				if (ctrl)
					annotationList.serializeSelection();
				break;
			}
			case 86: // V
			{
				if (ctrl)
					annotationList.deserializeSelection();
				break;
			}
			case 88: // X
			{
				if (ctrl)
				{
					// Ctrl+X serializes the selection, deletes it and then raises the DELETE
					// command, without refreshing the command states.
					annotationList.serializeSelection();
					annotationList.deleteSelection();
					requestDelete();
				}
				break;
			}
		}
	
		return false;
	}

	public boolean KeyUp(KeyEventArgs args)
	{
		return false;
	}
	//endregion

	//region Resource Management

	public boolean SetFocus(boolean gotFocus)
	{
		return false;
	}

	public static String qualifyResourceName(String name)
	{
		// Prefixes the name with the namespace of the Annotations type and a dot, for example
		// "Strings" becomes that namespace followed by ".Strings".
		return com.belnevo.sfxnet.System.String.concat(Type.typeOf(Annotations.class).getNamespace(), ".", name);
	}

	public static ResourceSource createResourceSource(String name, Type type)
	{
		return new ResourceSource(qualifyResourceName(name), Type.typeOf(Annotations.class).getAssembly(), type);
	}

	public ResourceTable loadResource(String name, Type type)
	{
		// Loads the table for the current UI culture from the assembly holding Annotations.
		return createResourceSource(name, type).load(CultureInfo.getCurrentUICulture(), true, true);
	}

	public void ensureStringsLoaded()
	{
		// Loads the table once, and later calls reuse it.
		if (stringResources == null)
			stringResources = loadResource("Strings", null);
	}

	public String getString(String name)
	{
		if (stringResources == null)
			ensureStringsLoaded();
		return stringResources.getString(name);
	}
	//endregion

	//region Operations
	public AnnotationObject hitTest(int x, int y)
	{
		// Hit flags start at 0; findObjectAt returns the object at the point, and MouseMove treats
		// a null result as empty space.
		AnnotationList.HitTestInfo hti = new AnnotationList.HitTestInfo(new Point2(x, y), 0);
		AnnotationList list = getAnnotationList();
		AnnotationObject res = list.findObjectAt(hti);
		int hf = hti.hitFlags;
		return res;
	}
	//endregion

	//region Raising Events

	public void raiseMouseDown(MouseEventArgs e)
	{
		// The mouse events pass the sender and the arguments as one array, while the other events
		// take them as two arguments; each raise method does nothing when no listener is
		// registered.
		if (mouseDownEvent != null)
			mouseDownEvent.invoke(new Object[]{this, e});
	}

	public void raiseMouseUp(MouseEventArgs e)
	{
		if (mouseUpEvent != null)
			mouseUpEvent.invoke(new Object[]{this, e});
	}

	public void raiseMouseMove(MouseEventArgs e)
	{
		if (mouseMoveEvent != null)
			mouseMoveEvent.invoke(new Object[]{this, e});
	}

	public void raiseObjectCreated(AnnotationEventArgs e)
	{
		if (objectCreatedEvent != null)
			objectCreatedEvent.invoke(this, e);
	}

	public void raiseChanged(ChangeReason reason)
	{
		if (changedEvent != null)
			changedEvent.invoke(this, reason);
	}

	public void notifyChanged()
	{
		// Every change notice from this class uses the GENERAL reason.
		raiseChanged(ChangeReason.GENERAL);
	}

	public void raiseCommand(CommandArgs e)
	{
		if (commandEvent != null)
			commandEvent.invoke(this, e);
	}

	public void requestDelete()
	{
		// Announces deletions through the Command event with DELETE.
		raiseCommand(CommandArgs.DELETE);
	}

	public void raiseFocusChanged(HandledIdEventArgs e)
	{
		if (focusEvent != null)
			focusEvent.invoke(this, e);
	}

	public void raiseZoomChanged(HandledIdEventArgs e)
	{
		if (zoomEvent != null)
			zoomEvent.invoke(this, e);
	}

	public void raiseObjectSelected(AnnotationEventArgs e)
	{
		if (objectSelectedEvent != null)
			objectSelectedEvent.invoke(this, e);
	}
	//endregion

	//region Object overrides
	@Override
	public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
	{
		// The list, the command UI, the resources, the chart and the drawing objects are shared by
		// reference with the source, so disposing either instance disposes what both use.
		super.copyFrom((Annotations)source);
		this.annotationList = ((Annotations)source).annotationList;
		this.commandsUI = ((Annotations)source).commandsUI;
		this.stringResources = ((Annotations)source).stringResources;
		this.chart = ((Annotations)source).chart;
		this.bitmap = ((Annotations)source).bitmap;
		this.graphics = ((Annotations)source).graphics;
		return this;
	}
	//endregion

	//region Static Members
	public static Assembly GetAssembly()
	{
		// Returns a new assembly object on each call.
		return new ChartFX_WinForms_Annotation();
	}
	//endregion

	//region Events

	private Invalidatable mouseDownEvent = null;

	/**
	 * Listeners are combined into the field, removal replaces it with the result of remove, and
	 * the raise methods skip the event while the field is null.
	 */
	public void addMouseDownListener(Invalidatable e)
	{
		mouseDownEvent = (Invalidatable)Invalidatable.combine(mouseDownEvent, e);
	}

	public void removeMouseDownListener(Invalidatable e)
	{
		mouseDownEvent = (Invalidatable)Invalidatable.remove(mouseDownEvent, e);
	}

	private Invalidatable mouseUpEvent = null;

	public void addMouseUpListener(Invalidatable e)
	{
		mouseUpEvent = (Invalidatable)Invalidatable.combine(mouseUpEvent, e);
	}

	public void removeMouseUpListener(Invalidatable e)
	{
		mouseUpEvent = (Invalidatable)Invalidatable.remove(mouseUpEvent, e);
	}

	private Invalidatable mouseMoveEvent = null;

	public void addMouseMoveListener(Invalidatable e)
	{
		mouseMoveEvent = (Invalidatable)Invalidatable.combine(mouseMoveEvent, e);
	}

	public void removeMouseMoveListener(Invalidatable e)
	{
		mouseMoveEvent = (Invalidatable)Invalidatable.remove(mouseMoveEvent, e);
	}

	private AnnotationEventHandler objectCreatedEvent = null;

	public void addObjectCreatedListener(AnnotationEventHandler e)
	{
		objectCreatedEvent = (AnnotationEventHandler)AnnotationEventHandler.combine(objectCreatedEvent, e);
	}

	public void removeObjectCreatedListener(AnnotationEventHandler e)
	{
		objectCreatedEvent = (AnnotationEventHandler)AnnotationEventHandler.remove(objectCreatedEvent, e);
	}

	private ChangedHandler changedEvent = null;

	public void addChangedListener(ChangedHandler e)
	{
		changedEvent = (ChangedHandler)ChangedHandler.combine(changedEvent, e);
	}

	public void removeChangedListener(ChangedHandler e)
	{
		changedEvent = (ChangedHandler)ChangedHandler.remove(changedEvent, e);
	}

	private CommandHandler commandEvent = null;

	public void addCommandListener(CommandHandler e)
	{
		commandEvent = (CommandHandler)CommandHandler.combine(commandEvent, e);
	}

	public void removeCommandListener(CommandHandler e)
	{
		commandEvent = (CommandHandler)CommandHandler.remove(commandEvent, e);
	}

	private AnnotationEventHandler objectSelectedEvent = null;

	/**
	 * Registration is private, so only this class can add ObjectSelected listeners, and
	 * hasObjectSelectedListeners reports on them.
	 */
	private void addObjectSelectedListener(AnnotationEventHandler e)
	{
		objectSelectedEvent = (AnnotationEventHandler)AnnotationEventHandler.combine(objectSelectedEvent, e);
	}

	private void removeObjectSelectedListener(AnnotationEventHandler e)
	{
		objectSelectedEvent = (AnnotationEventHandler)AnnotationEventHandler.remove(objectSelectedEvent, e);
	}

	private FocusZoomHandler focusEvent = null;

	public void addFocusListener(FocusZoomHandler e)
	{
		focusEvent = (FocusZoomHandler)FocusZoomHandler.combine(focusEvent, e);
	}

	public void removeFocusListener(FocusZoomHandler e)
	{
		focusEvent = (FocusZoomHandler)FocusZoomHandler.remove(focusEvent, e);
	}

	private FocusZoomHandler zoomEvent = null;

	public void addZoomListener(FocusZoomHandler e)
	{
		zoomEvent = (FocusZoomHandler)FocusZoomHandler.combine(zoomEvent, e);
	}

	public void removeZoomListener(FocusZoomHandler e)
	{
		zoomEvent = (FocusZoomHandler)FocusZoomHandler.remove(zoomEvent, e);
	}
	//endregion
}
