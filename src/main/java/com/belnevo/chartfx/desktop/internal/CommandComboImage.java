/*
 * A small control that shows a command as a drop-down combo and tracks which entry was picked. A
 * mouse press opens the command's popup through executeCommand, placed below the control; a pick
 * comes back to OnItemClick, which stores the index, repaints and raises SelectionChanged to the
 * handlers added with addSelectionChanged. Painting hands all drawing to the collection's renderer
 * together with the current selection and item count.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.InvalidStateException;
import com.belnevo.sfxnet.internal.PaintEventArgs;
import com.belnevo.sfxnet.internal.TimerCallback;
import com.belnevo.sfxnet.internal.SystemBrushes;

public final class CommandComboImage extends com.belnevo.sfxnet.internal.BindingSourceHost
	{
	public CommandComboImage(ICommandCollection commands, int index, int itemCount)
		{
		commandCollection = commands;
		commandItem = commands.getCommand(index);
		itemIndex = index;
		// -1 means no entry picked yet.
		selectedIndex = -1;
		this.itemCount = itemCount;
		}

	public int getSelectedIndex()
		{
		return selectedIndex;
		}

	public int getItemCount()
		{
		return itemCount;
		}

	/**
	 * The colour (ARGB) the combo was made with, which it stands for while no entry is picked.
	 */
	public int getCustomColor()
		{
		return itemCount;
		}

	private void drawDropDown(com.belnevo.sfxnet.internal.Graphics2 g)
		{
		com.belnevo.sfxnet.internal.ObjectState clipRect = GraphicsUtil.drawWithAlignment(g, getClientRectangle(), isEnabled());
		int commandId = 0;
		int style;
		// Renderer style 1 draws the focused look and 2 the unfocused one.
		if(isFocused())
			style = 1;
		else
			style = 2;
		StyleState margins = new StyleState();
		margins.fillBrush = isEnabled() ? SystemBrushes.getWindow() : SystemBrushes.getControl();
		// The rectangle is narrowed by one pixel and moved up and left by one before rendering.
		clipRect.setWidth(clipRect.getWidth() - 1);
		clipRect.offset(-1, -1);
		GraphicsWrapper graphics = new GraphicsWrapper(g);
		TextRenderer.RenderState renderer = new TextRenderer.RenderState(commandCollection, graphics, clipRect, 0x2218, commandItem, style, margins, selectedIndex, itemCount);
		commandCollection.getRenderer().render(renderer);
		// The renderer may adjust the rectangle and margins, so its results are copied back.
		clipRect.assign(renderer.clipRect);
		margins.copyFrom(renderer.margins);
		}

	@Override
	protected void onPaint(PaintEventArgs e)
		{
		drawDropDown(e.getGraphics());
		}

	public void OnItemClick(com.belnevo.sfxnet.System.Object sender, CommandEventArgs e)
		{
		// Stores the picked index, then invalidate queues a repaint with it before listeners are
		// told.
		selectedIndex = e.index;
		invalidate();
		raiseSelectionChanged(EventArgs.Empty);
		}

	@Override
	protected void onMouseDown(MouseEventArgs e)
		{
		// Each press toggles the open flag, and only a press that opens it shows the popup.
		dropDownOpen = !dropDownOpen;
		if(!dropDownOpen)
			return;
		try
		{
			// A focus failure is ignored so the popup still opens.
			focus();
		}catch(InvalidStateException e1) {}
		// The popup is placed at (0, control height), the control's lower-left corner; the handler
		// refers to OnItemClick by its name as a string, so that method's name must stay in step
		// with it.
		commandCollection.executeCommand(this, itemIndex, commandItem, new com.belnevo.sfxnet.internal.Point2(0, getSize().getHeight()).toPoint(), new CommandEventHandler(this, "OnItemClick"), 0);
		}

	private void showDropDown()
		{
		// Draws at once on a fresh Graphics, disposed afterwards, instead of waiting for the next
		// paint.
		com.belnevo.sfxnet.internal.Graphics2 g = createGraphics();
		drawDropDown(g);
		g.dispose();
		}

	@Override
	protected void onGotFocus(EventArgs e)
		{
		showDropDown();
		}

	@Override
	protected void onClick(EventArgs e)
		{
		showDropDown();
		}

	public void raiseSelectionChanged(EventArgs e)
		{
		// Without registered handlers nothing is raised; otherwise they get the sender and the
		// event args.
		if(selectionChangedHandler != null)
			selectionChangedHandler.invoke(new Object[] {this, e});
		}

	@Override
	public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object source)
		{
		super.assignFrom((CommandComboImage)source);
		// Registered SelectionChanged handlers are not copied, only the command link and the
		// selection state.
		commandCollection = ((CommandComboImage)source).commandCollection;
		commandItem = ((CommandComboImage)source).commandItem;
		itemIndex = ((CommandComboImage)source).itemIndex;
		dropDownOpen = ((CommandComboImage)source).dropDownOpen;
		selectedIndex = ((CommandComboImage)source).selectedIndex;
		itemCount = ((CommandComboImage)source).itemCount;
		return this;
		}

	public static Assembly GetAssembly()
		{
		return new ChartFX_WinForms();
		}

	private TimerCallback selectionChangedHandler = null;

	public void addSelectionChanged(TimerCallback handler)
	{
		// Handlers are combined into one multicast value; remove takes one back out.
		selectionChangedHandler = (TimerCallback)TimerCallback.combine(selectionChangedHandler, handler);
	}

	public void removeSelectionChanged(TimerCallback handler)
	{
		selectionChangedHandler = (TimerCallback)TimerCallback.remove(selectionChangedHandler, handler);
	}

	private ICommandCollection commandCollection = null;
	private CheckableCommand commandItem = null;
	private int itemIndex = 0;
	private boolean dropDownOpen = false;
	private int selectedIndex = 0;
	private int itemCount = 0;
	}
