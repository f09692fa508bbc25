/*
 * Wires a chart's command collection to chart behaviour. init hooks the update, measure and paint
 * handlers once per collection. updateCommandStates copies the chart's current settings into the
 * checked and enabled state of commands, one group per flag bit. An executed command enters
 * OnCommandEvent, which first offers it to dispatchCommand and then routes it either to the target
 * context or to the id switch in the second OnCommandEvent, whose default case falls through to
 * executeCommand. Command ids map to collection positions by subtracting 29440, so id 29445 is
 * position 5, and a true handled result makes the chart repaint.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.CommandStates;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.AccessException;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Stream;
import com.belnevo.sfxnet.internal.ExecutionException;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.OpenFileDialog;
import com.belnevo.sfxnet.internal.Rectangle;
import com.belnevo.sfxnet.internal.SaveFileDialog;
import com.belnevo.sfxnet.internal.SystemColors;
import com.belnevo.sfxnet.internal.Pens;

public class CommandsUI extends com.belnevo.sfxnet.System.Object
{
	/**
	 * Carries a command to executeCommand and brings its handled result back, since that method
	 * clears handled for commands that should not cause a repaint.
	 */
	private static class FallbackCommandRequest
	{
		public CommandEventArgs event = null;
		public boolean handled = false;

		private FallbackCommandRequest(CommandEventArgs event, boolean handled)
		{
			this.event = event;
			this.handled = handled;
		}
	}

	/**
	 * Holder passed to dispatchCommand; handled starts as the caller's value and is overwritten
	 * there.
	 */
	public static class CommandRequest
	{
		public CommandEventArgs event = null;
		public boolean handled = false;

		public CommandRequest(CommandEventArgs event, boolean handled)
		{
			this.event = event;
			this.handled = handled;
		}
	}

	/**
	 * Holder for the id switch in OnCommandEvent, adding the sender so axis commands can be
	 * forwarded with it.
	 */
	public static class SenderCommandRequest
	{
		public com.belnevo.sfxnet.System.Object sender = null;
		public CommandEventArgs event = null;
		public boolean handled = false;

		public SenderCommandRequest(com.belnevo.sfxnet.System.Object value, CommandEventArgs event, boolean handled)
		{
			sender = value;
			this.event = event;
			this.handled = handled;
		}
	}

	private Chart chart = null;
	private ChartContext2 chartView = null;
	public static final int CMD_FIRST_ID = 29951;
	public static final int CMD_SECOND_ID = 29952;
	/**
	 * Degrees added or removed on each use of the angle commands 29519 and 29520.
	 */
	private static final int ANGLE_STEP = 15;
	/**
	 * Compaction steps indexed by the position chosen under command 29559; updateCommandStates
	 * checks positions 119 to 124, which line up one to one with these six entries.
	 */
	private double[] compactIntervals = null;
	/**
	 * When true, the next executed command turns zoom off first and clears this flag, so it acts
	 * only once.
	 */
	public boolean zoomReset = false;

	/**
	 * Constructor.
	 * 
	 * The compact intervals are hard-coded to: 1, 7, 30, 90, 365
	 * That is except the first value that will always be 0 so we have
	 * a menu item to reset this during runtime.
	 */
	public CommandsUI()
	{
		this.compactIntervals = new double[]
		{
			0,
			1,
			7,
			30,
			90,
			365
		};
	}

	/**
	 * Whether the modifier that reverses the rotation direction is held.
	 * @return
	 */
	private boolean isInverted()
	{
		int flags = BindingSourceHost.getModifierKeys();
		return ((flags & 0x10000) != 0);
	}

	public void init(Chart value)
	{
		this.chart = value;
		// The same object fills both fields, so a Chart passed here must also be a ChartContext2.
		this.chartView = value;

		ICommandCollection commands = this.chart.getCommands();

		// A second init on the same collection must not hook the handlers twice: every command
		// would then run twice, and toggles would undo themselves.
		if (this.hookedCommands == commands)
			return;
		this.hookedCommands = commands;

		// fireUpdateAt raises every executed command, with its target.
		commands.addUpdateHandler(new CommandEventHandler(this, "OnCommandEvent")); //$NON-NLS-1$
		// OnMeasureItem reports a size only for the palette item 29518.
		commands.addDrawHandler(new DrawEventHandler(this, "OnMeasureItem")); //$NON-NLS-1$

		// The paint handler is added after the guard above, so it too is hooked once per
		// collection.
		registerDrawHandlers(commands);
	}

	/**
	 * The collection the handlers were last attached to; init compares against it to skip
	 * re-hooking.
	 */
	private ICommandCollection hookedCommands = null;

	/**
	 * Sets the six per-axis commands from the axis state: Y uses ids 29523 to 29528 and X uses
	 * 29529 to 29534, each turned into a position by subtracting 29440, so the first Y entry is
	 * position 83 and the first X entry is 89. All six are enabled only when bit 4096 of the
	 * series flags is set.
	 */
	public void updateAxisCommands(ICommandCollection commands, boolean isY)
	{
		Axis axis = null;
		int offset = 0;

		if(isY)
		{
			axis = this.chart.getAxisY();
			offset = 29523;
		}
		else
		{
			axis = this.chart.getAxisX();
			offset = 29529;
		}

		boolean flag2 = isY;

		if(this.chartView.getScaleInfo().enabled)
		{
			flag2 = !flag2;
		}

		boolean flag3 = false;

		flag3 = (this.chart.getAllSeries().getFlags() & 4096L) != 0;

		Command item = null;
		int index = Integer.MIN_VALUE;

		index = offset - 29440;
		item = commands.getCommand(index);
		item.setChecked(axis.getGrids().getMajorLines().isVisible());
		item.setEnabled(flag3);

		offset++;
		index = offset - 29440;
		item = commands.getCommand(index);
		item.setChecked(axis.getGrids().isInterlaced());
		item.setEnabled(flag3);

		offset++;
		index = offset - 29440;
		item = commands.getCommand(index);
		item.setChecked(axis.isVisible());
		item.setEnabled(flag3);

		offset++;
		index = offset - 29440;
		item = commands.getCommand(index);
		// Checked when style bit 1 is clear, the opposite sense of the bit-4 check further down.
		item.setChecked((axis.getStyle() & 1) == 0);
		item.setEnabled(flag3);

		offset++;
		index = offset - 29440;
		item = commands.getCommand(index);
		// Checked for any non-zero label angle, of either sign.
		item.setChecked(axis.getLabelAngle() != 0);
		item.setEnabled(flag3);

		offset++;
		index = offset - 29440;
		item = commands.getCommand(index);
		item.setChecked((axis.getStyle() & 4) != 0);
		item.setEnabled(flag3);

		offset++;
	}

	/**
	 * Checks the command at id minus 29440 by whether ChartCommands.isAvailable accepts the given
	 * item, and returns that answer; callers pass null for an item the chart would not serialize.
	 */
	public static boolean applyChecked(ICommandCollection commands, VisualItem visualItem, int id)
	{
		Command commandItem = commands.getCommand(id - 29440);
		boolean flag = ChartCommands.isAvailable(visualItem);

		commandItem.setChecked(flag);

		return flag;
	}

	/**
	 * Refreshes command states by group, one flags bit per group: 131072 for the gallery, 65536
	 * for general options, 524288 for the axes and 262144 for the 3D view. The last block tests
	 * 327680, so it runs when either 65536 or 262144 is set. Nothing happens unless the chart
	 * serializes its commands.
	 */
	public void updateCommandStates(int flags)
	{
		if(!this.chart.shouldSerializeCommands())
		{
			return;
		}

		ICommandCollection commands = this.chart.getCommands();

		if((flags & 131072) != 0)
		{
			int selectedIndex = this.chart.getGallery();
			Command command;

			// Gallery values up to 20 are resolved by ChartCommands; larger values are looked up
			// with indexOf, and a value not in the collection checks nothing.
			if(selectedIndex <= 20)
			{
				command = ChartCommands.getCommand(commands, selectedIndex);
			}
			else
			{
				int index = commands.indexOf(selectedIndex);

				command = (index != -1) ? commands.getCommand(index) : null;
			}

			if(command != null)
			{
				command.setChecked(true);
			}
		}

		boolean flag = false;

		flag = (this.chart.getAllSeries().getFlags() & 4096L) != 0;

		if((flags & 65536) != 0)
		{
			// Positions are ids minus 29440: 25 is the font command 29465, and 2, 3, 104 and 4 are
			// the print, print dialog, preview and page setup commands 29442, 29443, 29544 and
			// 29444, all gated by allow-change bit 256.
			commands.getCommand(25).setEnabled(this.chart.hasAllowChange(128));

			boolean pointEnabled = this.chart.hasAllowChange(1024);
			commands.getCommand(17).setEnabled(pointEnabled);

			boolean imageEnabled = this.chart.hasAllowChange(256);
			commands.getCommand(2).setEnabled(imageEnabled);
			commands.getCommand(3).setEnabled(imageEnabled);
			commands.getCommand(104).setEnabled(imageEnabled);
			commands.getCommand(4).setEnabled(imageEnabled);

			// Radio groups: the current value is added to the first position of its group, so a
			// stacked value of 2 checks position 63.
			commands.getCommand(61 + this.chart.getAllSeries().getStacked()).setChecked(true);
			commands.getCommand(64 + this.chart.getAxesStyle()).setChecked(true);
			commands.getCommand(68 + this.chart.getAllSeries().getFillMode()).setChecked(true);
			commands.getCommand(77).setChecked(this.chart.isAntialiasing());
			commands.getCommand(82).setEnabled(flag);
			commands.getCommand(95).setEnabled(flag);
			commands.getCommand(26).setChecked(this.chart.getAllSeries().getLabelAttributes().isVisible());

			applyChecked(commands, this.chart.shouldSerializeToolBar() ? this.chart.getToolBar() : null, 29454);
			applyChecked(commands, this.chart.shouldSerializeMenuBar() ? this.chart.getMenuBar() : null, 29455);
			applyChecked(commands, this.chart.shouldSerializeDataGrid() ? this.chart.getDataGrid() : null, 29453);
			applyChecked(commands, this.chart.shouldSerializeLegendBox() ? this.chart.getLegendBox() : null, 29456);

			commands.getCommand(76).setEnabled(this.chart.getPersonalize().isEnableRestore());
			commands.getCommand(75).setEnabled(this.chart.getPersonalize().isEnabled());
			commands.getCommand(74).setEnabled(this.chart.getPersonalize().isEnabled());
			// Title editing needs allow-change bit 64 and either no titles or a first title that
			// is not rich text; the count test comes first, so getItemTitleDockable(0) is not
			// asked for on an empty list.
			commands.getCommand(10).setEnabled((this.chart.hasAllowChange(64)) && ((this.chart.getTitles().getCount() == 0) || (!this.chart.getTitles().getItemTitleDockable(0).isRichText())));

			((CheckableCommand)commands.getCommand(97)).setState(CommandStates.Underlying.Disabled | CommandStates.Underlying.MenuTitle);
			((CheckableCommand)commands.getCommand(98)).setState(CommandStates.Underlying.Disabled | CommandStates.Underlying.MenuTitle);
		}

		if((flags & 524288) != 0)
		{
			updateAxisCommands(commands, true);
			updateAxisCommands(commands, false);

			// Compaction choices are marked only for a date-time X axis.
			if(this.chart.getAxisX().getLabelsFormat().isDateTimeType())
			{
				double compactedBy = this.chart.getData().getCompactedBy();
				int index = 0;

				// Picks the first interval at or above the current compaction: a compactedBy of 10
				// gives 30 at position 3, which checks command 122. A value above 365 matches
				// nothing and leaves position 0, the reset entry.
				for(int i = 0;i < this.compactIntervals.length;i++)
				{
					if(this.compactIntervals[i] >= compactedBy)
					{
						index = i;
						break;
					}
				}

				commands.getCommand(119 + index).setChecked(true);
			}
		}

		if((flags & 262144) != 0)
		{
			boolean view3DEnabled = this.chart.getView3D().isEnabled();
			Command item = commands.getCommand(5);
			item.setChecked(view3DEnabled);
			// 3D can be toggled only when series flag bit 8192 is clear and allow-change bit 16 is
			// held.
			item.setEnabled(((this.chart.getAllSeries().getFlags() & 8192L) == 0L) && (this.chart.hasAllowChange(16)));

			// Rotation needs 3D on, allow-change bit 512, and both series bits 8192 and 16384
			// clear (24576 is their sum); the angle commands at positions 80 and 79 also need
			// rotation to be on already.
			boolean z1 = (view3DEnabled && this.chart.hasAllowChange(512) && ((this.chart.getAllSeries().getFlags() & 24576L) == 0L));

			item = commands.getCommand(81);
			item.setEnabled(z1);
			item.setChecked(this.chart.getView3D().isRotated());

			boolean z2 = (this.chart.getView3D().isRotated() && z1);

			commands.getCommand(80).setEnabled(z2);
			commands.getCommand(79).setEnabled(z2);

			item = commands.getCommand(7);
			item.setChecked(this.chart.getView3D().isCluster());
			// Clustering needs 3D on and neither bit 8 nor bit 8388608 of the series flags set;
			// those two bits sum to the mask 8388616.
			item.setEnabled((view3DEnabled) && ((this.chart.getAllSeries().getFlags() & 8388616L) == 0L));
		}

		if((flags & 327680) != 0)
		{
			Command item = commands.getCommand(8);
			// Zoom, at position 8, is enabled when series bit 4096 or bit 33554432 is set, but
			// never while the 3D view is rotated.
			item.setEnabled(((flag) || ((this.chart.getAllSeries().getFlags() & 33554432L) != 0L)) && !this.chart.getView3D().isRotated());
			item.setChecked(this.chart.isZoom());
		}
	}

	/**
	 * Gives the chart the first claim on an executed command and returns true when it was
	 * consumed, which ends OnCommandEvent. Only action 0 counts as execution; any other action
	 * returns false with handled false, so the id switch still sees queries such as the palette
	 * count. Ids under 29440 go to raiseCommand and always count as consumed, while ids 29440 to
	 * 30207 go to raiseInternalCommand and count only if marked handled. Otherwise the chart is
	 * flagged modified and handled stays true.
	 */
	public boolean dispatchCommand(CommandRequest event)
	{
		event.handled = true;

		if(event.event.action != 0)
		{
			event.handled = false;
			return false;
		}

		if(this.zoomReset)
		{
			this.chart.setZoom(false);
			this.zoomReset = false;
		}

		if(event.event.commandId <= 30207)
		{
			ActionDispatch value = new ActionDispatch(event.event.commandId, event.event.index, event.event.target instanceof HitResult ? (HitResult) event.event.target : null);

			if(event.event.commandId < 29440)
			{
				this.chart.raiseCommand(value);
				return true;
			}

			this.chart.raiseInternalCommand(value);

			if(value.isHandled())
			{
				return true;
			}
		}

		this.chart.setModified();

		return false;
	}

	/**
	 * Entry point for every command update. A command that dispatchCommand does not consume goes
	 * to its target context when that target is not the chart's own drawing context; the target
	 * may set redirect to hand the command back to the chart's switch. A true handled result from
	 * whichever path ran triggers a repaint.
	 */
	public void OnCommandEvent(com.belnevo.sfxnet.System.Object sender, CommandEventArgs args)
	{
		boolean flag = false;
		boolean flag2 = false;
		ChartContext context = args.target;
		final CommandRequest request = new CommandRequest(args, false);
		boolean dispatched = dispatchCommand(request);
		flag = request.handled;

		if(dispatched)
		{
			return;
		}

		if((context != null) && (context != this.chart.getDraw()))
		{
			// Reset before dispatch so a leftover value from an earlier pass cannot cause a
			// redirect.
			args.redirect = false;

			final ChartContext.TargetRequest targetRequest = new ChartContext.TargetRequest(sender, args, flag);
			context.dispatch(targetRequest);
			flag2 = targetRequest.handled;

			if(args.redirect)
			{
				final SenderCommandRequest senderRequest = new SenderCommandRequest(sender, args, flag2);
				OnCommandEvent(senderRequest);
				flag2 = senderRequest.handled;
			}
		}
		else
		{
			final SenderCommandRequest _event = new SenderCommandRequest(sender, args, flag);
			OnCommandEvent(_event);
			flag2 = _event.handled;
		}

		if(flag2)
		{
			this.chart.invalidate();
		}
	}

	/**
	 * Executes chart-level commands by id, mostly toggles that flip a single setting. handled
	 * arrives true for executed commands and false for other actions, and any case that clears it
	 * suppresses the repaint in the caller.
	 */
	public void OnCommandEvent(SenderCommandRequest event)
	{
		int num = event.event.commandId;
		int index = event.event.index;

		switch(num)
		{
			case 29445:
				this.chart.getView3D().setEnabled(!this.chart.getView3D().isEnabled());
				break;
			case 29447:
				this.chart.getView3D().setCluster(!this.chart.getView3D().isCluster());
				break;
			case 29448:
				this.chart.setZoom(!this.chart.isZoom());
				break;
			case 29453:
				this.chart.getDataGrid().setVisible(!this.chart.getDataGrid().isVisible());
				break;
			case 29454:
				this.chart.getToolBar().setVisible(!this.chart.getToolBar().isVisible());
				break;
			case 29455:
				this.chart.getMenuBar().setVisible(!this.chart.getMenuBar().isVisible());
				break;
			case 29456:
				this.chart.getLegendBox().setVisible(!this.chart.getLegendBox().isVisible());
				break;
			case 29466:
				this.chart.getAllSeries().getLabelAttributes().setVisible(!this.chart.getAllSeries().getLabelAttributes().isVisible());
				break;
			case 29467:
				// Only action 0 changes the gallery; other actions pass through with no effect.
				if(event.event.action == 0)
				{
					this.chart.changeGallery(-1, index);
				}
				break;
			case 29468:
				if(event.event.action == 0)
				{
					this.chart.setBackColor(this.chartView.getBorderColor(index));
				}
				break;
			// The gallery id passed is 29481 plus the chosen item position.
			case 29481:
				this.chart.changeGallery(-1, 29481 + index);
				break;
			case 29501:
				this.chart.getAllSeries().setStacked(0 + index);
				break;
			case 29504:
				this.chart.setAxesStyle(0 + index);
				break;
			case 29508:
				this.chart.getAllSeries().setFillMode(0 + index);
				break;
			case 29514:
				this.chart.getPersonalize().loadFromFile(); // reads the settings back
				break;
			case 29515:
				this.chart.getPersonalize().saveToFile(); // writes the settings
				// Saving changes nothing visible, so no repaint is requested.
				event.handled = false;
				break;
			case 29516:
				this.chart.getPersonalize().releaseStorage();
				break;
			case 29517:
				this.chart.setAntialiasing(!this.chart.isAntialiasing());
				break;
			case 29518:
				{
					String[] names = this.chart.getSchemeNames();

					// Action 0 applies the scheme at index; action 1 stores the scheme count in
					// valueStore and action 2 writes it into index, so a caller can learn how many
					// entries to show.
					switch(event.event.action)
					{
						case 0:
							this.chart.setPalette(names[index]);
							break;
						case 1:
							event.event.valueStore.set(names.length, 1);
							break;
						case 2:
							event.event.index = names.length;
							break;
					}
				}
				break;
			case 29519:
				{
					int angle;
					int currentAngle = this.chart.getView3D().getAngleY();

					// The Y angle moves by 15 degrees with no wrapping here, so repeated uses from
					// 0 give 15, 30 and so on.
					if(isInverted())
					{
						angle = currentAngle - ANGLE_STEP;
					}
					else
					{
						angle = currentAngle + ANGLE_STEP;
					}

					this.chart.getView3D().setAngleY(angle);
				}
				break;
			case 29520:
				{
					int angle;
					int currentAngle = this.chart.getView3D().getAngleX();

					// Tilt skips the span between 90 and 270: going up, 75 becomes 90, then jumps
					// to 270, then 285; going down, 285 becomes 270, then jumps to 90.
					if(isInverted())
					{
						if(currentAngle == 270)
						{
							angle = 90;
						}
						else
						{
							angle = currentAngle - ANGLE_STEP;
						}
					}
					else
					{
						if(currentAngle == 90)
						{
							angle = 270;
						}
						else
						{
							angle = currentAngle + ANGLE_STEP;
						}
					}

					this.chart.getView3D().setAngleX(angle);
				}
				break;
			case 29521:
				this.chart.getView3D().setRotated(!this.chart.getView3D().isRotated());
				break;
			case 29523:
			case 29524:
			case 29525:
			case 29526:
			case 29527:
			case 29528:
				{
					// Y-axis commands are handed to the Y axis context, and its handled result
					// replaces the current one.
					ChartContext.TargetRequest request = new ChartContext.TargetRequest(event.sender, event.event, event.handled);
					((ChartContext)this.chart.getAxisY()).dispatch(request);
					event.handled = request.handled;
				}
				break;
			case 29529:
			case 29530:
			case 29531:
			case 29532:
			case 29533:
			case 29534:
				// X ids are shifted onto the Y range before forwarding so the axis context handles
				// one set of ids, turning 29531 into 29525. The change is written into the shared
				// event object.
				event.event.commandId = (num - 29529 + 29523);
				{
					ChartContext.TargetRequest request = new ChartContext.TargetRequest(event.sender, event.event, event.handled);
					((ChartContext)this.chart.getAxisX()).dispatch(request);
					event.handled = request.handled;
				}
				break;
			case 29554:
				this.chart.setZoom(false);
				break;
			case 29555:
				this.chart.zoomPercent(150);
				break;
			case 29556:
				this.chart.zoomPercent(200);
				break;
			case 29557:
				this.chart.zoomPercent(400);
				break;
			case 29559:
				// Position 0 of compactIntervals holds 0, so it resets compaction instead of
				// compacting by zero; position 2 compacts by 7.
				if(index != 0)
				{
					this.chart.getData().setCompactedBy(this.compactIntervals[index]);
					break;
				}

				// Reset compaction
				this.chart.getData().uncompact();
				break;
			default:
				{
					// Ids with no case here fall through to executeCommand, which reports back
					// through its own holder.
					final FallbackCommandRequest req = new FallbackCommandRequest(event.event, event.handled);
					executeCommand(req);
					event.handled = req.handled;
				}
		}
	}

	/**
	 * Sizes the palette entry 29518 at 90 by 20, scaled to the display DPI; other items keep their
	 * default size.
	 */
	public void OnMeasureItem(com.belnevo.sfxnet.System.Object sender, LabelEventArgs args)
	{
		switch(args.getIndex())
		{
			case 29518:
				args.setMirrorX(ChartElement.scaleToDpi(90));
				args.setMirrorY(ChartElement.scaleToDpi(20));
				break;
		}
	}

	private void registerDrawHandlers(ICommandCollection commands)
	{
		commands.addPaintHandler(new DrawItemHandler(this, "OnDrawItem")); //$NON-NLS-1$
	}

	/**
	 * Runs the file, print, clipboard, title, font and property commands. Most cases clear handled
	 * because they open dialogs or write outside the chart, so no repaint follows; 29440 and 29444
	 * keep it. Access failures show the localized no-permission text, and execution failures show
	 * their own message.
	 */
	private void executeCommand(FallbackCommandRequest event)
	{
		switch(event.event.commandId)
		{
			case 29440:
				importFile();
				break;
			case 29441:
				event.handled = false;
				exportFile();
				break;
			case 29442:
				event.handled = false;
				try
				{
					this.chart.getPrinter().print();
				}
				catch(AccessException ex)
				{
					showNoPermission(ex);
				}
				catch(ExecutionException ex)
				{
					this.chart.showMessage(ex.getMessage(), null);
				}
				break;
			case 29443:
				event.handled = false;
				try
				{
					this.chart.getPrinter().showPrintDialog();
				}
				catch(AccessException ex)
				{
					showNoPermission(ex);
				}
				break;
			case 29444:
				try
				{
					this.chart.getPrinter().showPageSetupDialog();
				}
				catch(ExecutionException ex)
				{
					this.chart.showMessage(ex.getMessage(), null);
				}
				break;
			// Same code for both cases
			case 29446:
			case 29449:
				event.handled = false;
				this.chart.showProperties(null, 0);
				break;
			case 29450:
				event.handled = false;

				// Creates a first title when none exists, so the edit below always has an item at
				// position 0.
				if(this.chart.getTitles().getCount() == 0)
				{
					this.chart.getTitles().Add(new TitleDockable());
				}

				this.chart.getTitles().getItemTitleDockable(0).startEdit();
				break;
			case 29461:
				event.handled = false;
				try
				{
					this.chart.copyToClipboard(4);
				}
				catch(AccessException ex)
				{
					showNoPermission(ex);
				}
				break;
			case 29462:
				event.handled = false;
				try
				{
					this.chart.copyToClipboard(5);
				}
				catch(AccessException ex)
				{
					// When copying with format 5 is refused, format 4 is tried instead; the
					// message appears only if that copy also fails.
					event.handled = false;
					try
					{
						this.chart.copyToClipboard(4);
					}
					catch(AccessException ex2)
					{
						showNoPermission(ex2);
					}
				}
				break;
			case 29463:
				event.handled = false;
				try
				{
					this.chart.copyToClipboard(3);
				}
				catch(AccessException ex)
				{
					showNoPermission(ex);
				}
				break;
			case 29465:
			{
				// handled follows whether the font was changed, and the resulting font is applied
				// either way.
				GraphicsUtil.FontHolder value = new GraphicsUtil.FontHolder(this.chart.getFont(), event.handled);
				Font font = GraphicsUtil.resolveFont(value);
				event.handled = value.fontChanged;
				this.chart.setFont(font);
				break;
			}
			case 29535:
				// A repaint follows only when the properties view returns true.
				if(!this.chart.showProperties(null, 2))
				{
					event.handled = false;
				}
				break;
			case 29544:
				event.handled = false;
				try
				{
					this.chart.getPrinter().showPrintPreview();
				}
				catch(ExecutionException ex)
				{
					this.chart.showMessage(ex.getMessage(), null);
				}
				break;
		}
	}

	/**
	 * Shows the localized NoPermission text; the exception's own details are not displayed.
	 */
	public void showNoPermission(RuntimeException ex)
	{
		this.chart.showMessage(this.chartView.getLocalizedText("NoPermission"), null); //$NON-NLS-1$
	}

	/**
	 * Custom paint for swatch-style items: 29459, 29468, 29469 and 29512 draw a color box and
	 * 29518 draws a palette sample; other ids are left to default drawing.
	 */
	public void OnDrawItem(com.belnevo.sfxnet.System.Object sender, ToolTipException args)
	{
		int index = args.getIndex();

		switch(index)
		{
			case 29459:
			case 29468:
			case 29469:
			case 29512:
				drawCommandItem(args, index);
				break;
			case 29518:
				drawPaletteItem(args);
				break;
		}
	}

	/**
	 * Paints a filled, outlined color box inside the item bounds. The base color uses the mode
	 * value as a border-color index, and negative modes read index 0. State bit 4 makes both fill
	 * and outline transparent; otherwise state bit 0x1000 substitutes a color: context item 3 for
	 * 29468, item 4 for 29469, or the level value as ARGB for other commands when the mode is
	 * negative.
	 */
	public void drawCommandItem(ToolTipException args, int command)
	{
		com.belnevo.sfxnet.internal.ObjectState bounds = args.getBounds().copy();
		int index = args.getMode();
		Color color = this.chartView.getBorderColor(index < 0 ? 0 : index).copy();

		ChartContext context = this.chart.getDraw().effectiveTarget();
		int inset;

		// Every box except the one for 29459 is made square using the item height.
		if(command != 29459)
		{
			bounds.setWidth(bounds.getHeight());
		}

		// Shrinks the box by 3 DPI-scaled pixels on each side so it sits inside the item.
		inset = -ChartElement.scaleToDpi(3);
		bounds.inflate(inset, inset);

		if((args.getState() & 4) == 0)
		{
			if((args.getState() & 0x1000) != 0)
			{
				if(command == 29468)
				{
					color.assign((Color)context.getItemValue(3));
				}
				else if(command == 29469)
				{
					color.assign((Color)context.getItemValue(4));
				}
				else if(index < 0)
				{
					color.assign(Color.fromArgb(args.getLevel()));
				}
			}
		}
		else
		{
			color.assign(Color.getTransparent());
		}

		Brush brush;
		LineBuilder pen = null;

		if((args.getState() & 4) == 0)
		{
			pen = new LineBuilder(SystemColors.getWindow().copy());
		}
		else
		{
			pen = Pens.getTransparent();
		}

		brush = new SolidBrush(color.copy());

		args.getImage().fillRectangle(brush, bounds.copy());
		args.getImage().drawRectangle(pen, bounds.copy());

		// Only the pen created above is disposed; the transparent pen comes from Pens and is left
		// alone.
		if((args.getState() & 4) == 0)
		{
			pen.dispose();
		}

		brush.dispose();
	}

	/**
	 * Draws swatches for the scheme whose position is the item's mode, and skips drawing when
	 * state bit 0x1000 is set; state bit 1 is passed through as the last drawing flag.
	 */
	public void drawPaletteItem(ToolTipException args)
	{
		if((args.getState() & 0x1000) != 0)
		{
			return;
		}

		String name = this.chart.getSchemeNames()[args.getMode()];

		GraphicsUtil.drawPaletteSwatches(args.getImage(), args.getBounds().copy(), name, (args.getState() & 1) != 0);
	}

	/**
	 * Reads a chart file chosen in an open dialog, proceeding only when showDialog returns 1. The
	 * 1-based filter index picks a format code from aModel, so the second filter imports with code
	 * 3. A LoadException shows the localized ErrRead text with the exception message, and the
	 * stream is closed after success or that failure.
	 */
	public void importFile()
	{
		OpenFileDialog dialog = new OpenFileDialog();

		dialog.setFilter(this.chartView.getLocalizedText("ImportFilter")); //$NON-NLS-1$

		if(dialog.showDialog() == 1)
		{
			final int[] aModel = new int[]
			{
				0,
				3,
				2
			};

			Stream stream = dialog.getStream();

			try
			{
				this.chart.importFrom(aModel[dialog.getFilterIndex() - 1], stream);
			}
			catch(LoadException ex)
			{
				this.chart.showMessage(this.chartView.getLocalizedText("ErrRead"), ex.getMessage()); //$NON-NLS-1$
			}

			stream.close();
		}
	}

	/**
	 * Mirrors importFile with a save dialog and five format codes, so the fourth filter exports
	 * with code 4 and the fifth with code 5; write failures show ErrWrite.
	 */
	public void exportFile()
	{
		SaveFileDialog dialog = new SaveFileDialog();

		dialog.setFilter(this.chartView.getLocalizedText("ExportFilter")); //$NON-NLS-1$

		if(dialog.showDialog() == 1)
		{
			final int[] aModel = new int[]
			{
				0,
				3,
				2,
				4,
				5
			};

			Stream stream = dialog.getStream();

			try
			{
				this.chart.export(aModel[dialog.getFilterIndex() - 1], stream);
			}
			catch(LoadException ex)
			{
				this.chart.showMessage(this.chartView.getLocalizedText("ErrWrite"), ex.getMessage()); //$NON-NLS-1$
			}

			stream.close();
		}
	}

	/**
	 * Copies state from another CommandsUI, which value must be; the chart, the view and the
	 * compaction array are shared by reference, not duplicated.
	 */
	@Override
	public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object value)
	{
		super.copyFieldsFrom((CommandsUI)value);
		this.chart = ((CommandsUI)value).chart;
		this.chartView = ((CommandsUI)value).chartView;
		this.compactIntervals = ((CommandsUI)value).compactIntervals;
		this.zoomReset = ((CommandsUI)value).zoomReset;
		return this;
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
