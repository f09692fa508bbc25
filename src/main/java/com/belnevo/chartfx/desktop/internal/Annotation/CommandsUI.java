/*
 * Builds and runs the annotation command set: a CommandCollection loaded from the "Commands"
 * resource, a hidden ToolBar bound to it, and handlers that turn command events into edits of the
 * annotation list. The constructor creates the collection and the toolbar. attach then places the
 * toolbar on a chart view, addChartCommand adds a toggle under the view's command 29478, and
 * Detach removes both again. OnCommand applies each command to the current selection, while
 * updateCommandStates pushes selection state back into the enabled, checked and selected values of
 * the commands. OnDrawItem and OnMeasureItem paint colour swatches and line samples inside the
 * command items.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.ChartElement3;
import com.belnevo.chartfx.desktop.internal.ToolTipException;
import com.belnevo.chartfx.desktop.internal.Command;
import com.belnevo.chartfx.desktop.internal.CommandCollection;
import com.belnevo.chartfx.desktop.internal.CommandEventArgs;
import com.belnevo.chartfx.desktop.internal.CommandEventHandler;
import com.belnevo.chartfx.desktop.internal.DrawEventHandler;
import com.belnevo.chartfx.desktop.internal.DrawItemHandler;
import com.belnevo.chartfx.desktop.internal.PaletteSource;
import com.belnevo.chartfx.desktop.internal.HandledIdEventArgs;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.IStringFormatter;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.chartfx.desktop.internal.LabelEventArgs;
import com.belnevo.chartfx.desktop.internal.LayoutHolder;
import com.belnevo.chartfx.desktop.internal.ToolBar;
import com.belnevo.chartfx.desktop.internal.ToolBarBinder;
import com.belnevo.chartfx.desktop.internal.VisualItem;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.IList;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Drawing2D.DashStyle;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Clipboard;
import com.belnevo.sfxnet.internal.FontDialog;
import com.belnevo.sfxnet.internal.IEnumerable;
import com.belnevo.sfxnet.internal.IEnumerator;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.OpenFileDialog;
import com.belnevo.sfxnet.internal.Pens;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.ResourceTable;

public class CommandsUI extends com.belnevo.sfxnet.System.Object {

    public CommandsUI(Annotations creator) {
        // Index 0 is null. Entry i is the type chosen by sub-item i of command 25856, so index 2
        // selects AnnotationCircle. updateCommandStates relies on the same order when it checks
        // command 25856 plus the index.
        this.annotationTypes = new Type[] { null, Type.typeOf(AnnotationRectangle.class),
                Type.typeOf(AnnotationCircle.class), Type.typeOf(AnnotationArrow.class),
                Type.typeOf(AnnotationArc.class), Type.typeOf(AnnotationPicture.class),
                Type.typeOf(AnnotationText.class), Type.typeOf(AnnotationBalloon.class),
                Type.typeOf(AnnotationPolygon.class) };

        annotations = creator;
        // chartView is still null at this point, so the first resource load in initCommands
        // receives no string formatter.
        initializeControls();
        chartCommandId = 0;
    }

    private ToolBar toolBar = null;

    public ToolBar getToolBar() {
        return this.toolBar;
    }

    private CommandCollection commands = null;

    public CommandCollection getCommands() {
        return this.commands;
    }

    private Annotations annotations = null;

    private PaletteSource chartView = null;

    private int chartCommandId = 0;

    private Type[] annotationTypes = null;

    public void updateToolBar(boolean save, IPropertyNotifier serializer) {

        // Lets the serializer swap in its own ToolBar instance, so after loading, the field may
        // refer to a different toolbar than the one built in initializeControls.
        toolBar = (ToolBar) serializer.resolveValue("ToolBar", toolBar, null, 0);

        if (!save && toolBar != null) {

            // A toolbar marked dirty keeps its current commands and layout; only the visibility
            // listener is added to it.
            if (!((ToolBarBinder) toolBar).isDirty()) {
                CommandCollection cmds = this.commands;
                this.commands = toolBar.getCommandCollection();
                // Reloads command definitions when the toolbar supplies a collection and either
                // bit 0 of the serializer flags is clear or the collection differs from the one
                // held before.
                if ((this.commands != null) && (0 == (serializer.getFlags() & 1) ||
                        cmds != this.commands)) {
                    initCommands();
                }

                setToolBarLayout();
            }

            toolBar.addListener(new ChartElement3.ChangeListener(this, "OnToolBarVisibleChanged"));
        }
    }

    public void dispose() {
        // Detaches first, so the toolbar and the menu item leave the view before the commands they
        // use are disposed.
        Detach();
        if (this.commands != null)
            this.commands.dispose();
    }

    private void initializeControls() {
        // The collection is filled before the toolbar exists, so setCommands binds the toolbar to
        // commands that are already loaded.
        commands = new CommandCollection();
        initCommands();

        toolBar = new ToolBar();
        ((ToolBarBinder) toolBar).setCommands(this.commands);
        setToolBarLayout();
        // The toolbar starts hidden; becoming visible later enables the annotation UI through
        // OnToolBarVisibleChanged.
        toolBar.setVisible(false);
        toolBar.addListener(new ChartElement3.ChangeListener(this, "OnToolBarVisibleChanged"));
    }

    public void OnToolBarVisibleChanged(com.belnevo.sfxnet.System.Object sender,
            ChartElement3.StateChangedArgs e) {
        // Only the change to visible is acted on; hiding the toolbar leaves the UI enable state as
        // it is.
        if (toolBar.isVisible())
            annotations.setEnableUI(true);
    }

    private void initCommands() {
        ((ICommandCollection) commands).addUpdateHandler(new CommandEventHandler(this, "OnCommand"));
        // The command definitions come from the "Commands" resource. The formatter argument is
        // used only when the attached view implements IStringFormatter; otherwise it is null.
        ResourceTable xmlReader = annotations.loadResource("Commands", null);
        ((ICommandCollection) commands).loadFromResources(xmlReader, 16, 25856, 26112, 26111,
                chartView instanceof IStringFormatter ? (IStringFormatter) chartView : null);
        ((ICommandCollection) commands).addPaintHandler(new DrawItemHandler(this, "OnDrawItem"));
        ((ICommandCollection) commands).addDrawHandler(new DrawEventHandler(this, "OnMeasureItem"));
        ((ICommandCollection) commands).setInteractive(false);
    }

    private void setToolBarLayout() {
        // Sets the ordered list of item ids that the toolbar shows, fixing which commands appear
        // on it.
        final int[] supportedCommands = { 25856, 25857, 25858, 25859, 25860, 25861, 25862, 25863,
                25864, -1, 25865, 25866, -1, 25868, 25869, -1, 25870, 25871, -1, 25872, 25873, -1,
                25874, 25875, 25876, 25877 };

        ((ToolBarBinder) this.toolBar).setItemIds(supportedCommands);
    }

    public void addChartCommand(CommandCollection chartCommands) {
        ICommandCollection commandColletion = (ICommandCollection) chartCommands;
        // Asks the chart's collection for one fresh id. Detach later uses this id to find and
        // remove the menu item, and it resets the field to 0.
        this.chartCommandId = commandColletion.allocateIds(1);
        Command command = new Command(this.chartCommandId);
        chartCommands.Add(command);
        command.setCaption(annotations.getString("Toolbar"));
        command.setStyle(1);
        command.setPictureIndex(-1);
        // The new item starts with its checked state matching the current toolbar visibility.
        command.setChecked(this.toolBar.isVisible());
        // Adds the new id to the sub-commands of the chart command 29478, which is where Detach
        // looks it up again.
        chartCommands.getItemCommand(29478).getSubCommandCollection()
                .Add(this.chartCommandId);
        commandColletion.addUpdateHandler(new CommandEventHandler(this, "OnChartCommand"));
    }

    public void attach(PaletteSource view) {
        // When ensureLoaded reports true, the toolbar is asked to recheck its relation before it
        // is added to the view.
        if (((ICommandCollection) this.commands).ensureLoaded(true))
            ((VisualItem) this.toolBar).checkRelation(2, null);

        this.chartView = view;
        chartView.addElement(this.toolBar, false);

        // Syncs the view's toggle item only after addChartCommand has assigned an id, since 0
        // means none is registered.
        if (this.chartCommandId != 0)
            view.getCommands().getItemCommand(this.chartCommandId)
                    .setChecked(this.toolBar.isVisible());

        updateCommandStates();
    }

    public void Detach() {
        // Calling Detach when nothing is attached does nothing, so dispose can call it
        // unconditionally.
        if (this.chartView == null)
            return;

        CommandCollection coll = this.chartView.getCommands();
        // Saves the collection's ignore-dirty setting and sets it true during the removals, then
        // restores the saved value afterwards.
        boolean isDirty = ((ICommandCollection) coll).isIgnoreDirty();
        ((ICommandCollection) coll).setIgnoreDirty(true);

        Command viewMenu = coll.getItemCommand(29478);
        // A negative index means the item is not in the sub-commands, and removal is then skipped.
        int itemIndex = viewMenu.getSubCommandCollection().indexOf(this.chartCommandId);
        if (itemIndex >= 0)
            viewMenu.getSubCommandCollection().removeAt(itemIndex);

        this.chartView.removeElement(toolBar);
        ((ICommandCollection) coll).setIgnoreDirty(isDirty);
        this.chartView = null;

        ((ICommandCollection) coll).removeUpdateHandler(new CommandEventHandler(this, "OnChartCommand"));
        // Clearing the id means a later attach skips the checked-state sync until addChartCommand
        // runs again.
        this.chartCommandId = 0;
    }

    public void OnChartCommand(com.belnevo.sfxnet.System.Object sender, CommandEventArgs e) {
        // Only action 0 on the toggle's own id flips toolbar visibility; all other events are
        // ignored here.
        if (e.action == 0 && e.commandId == this.chartCommandId) {
            toolBar.setVisible(!this.toolBar.isVisible());
        }
    }

    private boolean shouldHandle(CommandEventArgs e) {
        // Every action other than 0 passes without raising any event.
        if (e.action != 0)
            return true;

        int commandId = e.commandId;
        // Adds a positive sub-item index to the id, so command 25856 with index 3 is reported as
        // 25859.
        if (e.index > 0)
            commandId += e.index;

        HandledIdEventArgs args = new HandledIdEventArgs(commandId);

        // The test uses the unadjusted id. Ids from 25856 up go to the focus-changed event, where
        // a handler can set handled to stop further processing. Lower ids raise the zoom-changed
        // event and are never processed by the switch.
        if (e.commandId >= 25856) {
            annotations.raiseFocusChanged(args);
            if (args.handled)
                return false;
        } else {
            annotations.raiseZoomChanged(args);
            return false;
        }

        return true;
    }

    public void OnCommand(com.belnevo.sfxnet.System.Object sender, CommandEventArgs e) {
        // A null sender skips the shouldHandle check, so calls made without a sender go straight
        // to the switch.
        if (sender != null && !shouldHandle(e))
            return;

        switch (e.commandId) {
            case 25856:
                annotations.getAnnotationList().objectType = annotationTypes[e.index];
                break;
            case 25865:
            case 25866:
                switch (e.action) {
                    case 0:
                        // The boolean is true for 25865. updateCommandStates ties 25865 to the
                        // fill colour and 25866 to the line colour.
                        annotations.getAnnotationList().setPaletteColor(e.index,
                                e.commandId == 25865);
                        break;
                    default:
                        break;
                }
                break;
            case 25867:
                // Serializes the selection before deleting it, then requests the delete and
                // refreshes the command states.
                annotations.getAnnotationList().serializeSelection();
                annotations.getAnnotationList().deleteSelection();
                annotations.requestDelete();
                updateCommandStates();
                break;
            case 25868:
                annotations.getAnnotationList().serializeSelection();
                updateCommandStates();
                // After serializing, this recomputes whether command 25869 can be enabled from the
                // clipboard contents.
                updateRemoveEnabled();
                break;
            case 25869:
                // Deserializes only when updateRemoveEnabled reports that the UI is enabled and
                // the clipboard holds LayoutHolder data.
                if (updateRemoveEnabled()) {
                    annotations.getAnnotationList().deserializeSelection();
                    annotations.notifyChanged();
                    updateCommandStates();
                }
                break;
            case 25870:
                annotations.getAnnotationList().bringToFront();
                break;
            case 25871:
                annotations.getAnnotationList().sendToBack();
                break;
            case 25872:
                annotations.getAnnotationList().groupSelection();
                annotations.notifyChanged();
                updateCommandStates();
                break;
            case 25873:
                annotations.getAnnotationList().ungroupSelection();
                annotations.notifyChanged();
                updateCommandStates();
                break;
            case 25874:
                // Each flip or rotate is bracketed by refreshSelection(true) before the change and
                // refreshSelection(false) after it.
                annotations.getAnnotationList().refreshSelection(true);
                annotations.getAnnotationList().selection.flipAll(false, -1);
                annotations.getAnnotationList().refreshSelection(false);
                break;
            case 25875:
                annotations.getAnnotationList().refreshSelection(true);
                annotations.getAnnotationList().selection.flipAll(true, -1);
                annotations.getAnnotationList().refreshSelection(false);
                break;
            case 25876:
                annotations.getAnnotationList().refreshSelection(true);
                annotations.getAnnotationList().selection.rotateAll(true, Point2.Empty.copy());
                annotations.getAnnotationList().refreshSelection(false);
                break;
            case 25877:
                annotations.getAnnotationList().refreshSelection(true);
                annotations.getAnnotationList().selection.rotateAll(false, Point2.Empty.copy());
                annotations.getAnnotationList().refreshSelection(false);
                break;
            case 25879:
                // Resets the selection item at the chosen sub-item index.
                annotations.getAnnotationList().selection.resetItem(0 + e.index);
                break;
            case 25882: {
                // A checked item stores 2 and an unchecked item stores 3 in property 6.
                // updateCommandStates later checks 25882 when bit 0 of the combined value is
                // clear, so a stored 2 keeps the item checked.
                int enabledValue = commands.getItemCommand(25882).getChecked() ? 2 : 3;
                annotations.getAnnotationList().selection.setItemValue(6, 0,
                        EnableAttrEnum.Underlying.fromInt(enabledValue));
                updateCommandStates();
                break;
            }
            case 25883:
                annotations.getAnnotationList().deleteSelection();
                annotations.requestDelete();
                updateCommandStates();
                break;
            case 25885:
                switch (e.action) {
                    case 0:
                        // Sub-item index i sets a line width of i + 1, which mirrors the width
                        // minus 1 that updateCommandStates selects.
                        annotations.getAnnotationList().selection.setItemValue(3, 0,
                                Int32.box(e.index + 1));
                        annotations.getAnnotationList().refreshSelection(true);
                        break;
                    case 1:
                        e.valueStore.set(5, 1);
                        break;
                    default:
                        break;
                }
                break;
            case 25886:
                switch (e.action) {
                    case 0:
                        // The sub-item index is used directly as the dash style;
                        // updateCommandStates selects the same index from the line style.
                        annotations.getAnnotationList().selection.setItemValue(4, 0,
                                DashStyle.Underlying.fromInt(e.index));
                        annotations.getAnnotationList().refreshSelection(true);
                        break;
                    case 1:
                        e.valueStore.set(5, 1);
                        break;
                    default:
                        break;
                }
                break;
            case 25887:
                try {
                    // Assumes the first selected item is an AnnotationText. updateCommandStates
                    // enables 25887 only for a single selection of that type. A LoadException
                    // thrown here is caught and ignored.
                    AnnotationText text = (AnnotationText) annotations.getAnnotationList().selection
                            .getItemAnnotationObject(0);
                    FontDialog action = new FontDialog();
                    action.setShowColor(true);
                    action.setColor(text.getTextColor());
                    action.setFont(text.getFont());
                    // A dialog result of 1 applies both the font and the colour; any other result
                    // leaves the text unchanged.
                    if (action.showDialog() == 1) {
                        text.setFont(action.getFont());
                        text.setTextColor(action.getColor());
                        text.refresh();
                    }
                } catch (LoadException ex) {
                }
                break;
            case 25888:
                try {
                    AnnotationPicture pa = (AnnotationPicture) annotations.getAnnotationList().selection
                            .getItemAnnotationObject(0);
                    OpenFileDialog od = new OpenFileDialog();
                    // The file filter comes from the "PictureFilter" string of the annotations.
                    od.setFilter(annotations.getString("PictureFilter"));
                    if (od.showDialog() == 1) {
                        pa.refresh();
                        pa.setImageData(com.belnevo.sfxnet.internal.File.open(od.getFileName(), 3, 1, 1));
                        // Bounds are recomputed from the image only in mode 0, between two refresh
                        // calls around the image change.
                        if (pa.getMode() == 0)
                            pa.updateBounds();
                        pa.refresh();
                    }
                } catch (LoadException ex) {
                }
                break;
            default:
                break;
        }
    }

    public void OnMeasureItem(com.belnevo.sfxnet.System.Object sender, LabelEventArgs args) {
        switch (args.getIndex()) {
            case 25885:
            case 25886:
                args.setMirrorX(90);
                break;
            default:
                break;
        }
    }

    /**
     * The item id picks the painter: 25865 and 25866 get a colour swatch, and 25885 and 25886 get
     * a line sample.
     */
    public void OnDrawItem(com.belnevo.sfxnet.System.Object sender, ToolTipException e) {
        int commandId = e.getIndex();
        switch (commandId) {
            case 25865:
            case 25866:
                drawColorSwatch(e, commandId);
                break;
            case 25885:
            case 25886:
                drawLine(e, commandId);
                break;
            default:
                break;
        }
    }

    public void drawColorSwatch(ToolTipException e, int commandId) {
        ObjectState bounds = e.getBounds().copy();

        // The item's mode is used as the palette index, with negative values clamped to 0.
        int seriesIndex = e.getMode();
        seriesIndex = seriesIndex < 0 ? 0 : seriesIndex;

        Color color = this.chartView.getPaletteColors()[seriesIndex].copy();
        // Makes the swatch square, using the item height.
        bounds.setWidth(bounds.getHeight());

        // With state bit 0x1000, draws a strip 5 high along the bottom, inset 2 at each side. For
        // 20 by 20 bounds at the origin, this gives x 2, y 15, width 16. Otherwise the square
        // shrinks by 3 on every side, giving 14 by 14 at (3, 3).
        if ((e.getState() & 0x1000) != 0) {
            bounds.setX(bounds.getX() + 2);
            bounds.setY(bounds.getBottom() - 5);
            bounds.setWidth(bounds.getWidth() - 4);
            bounds.setHeight(5);
        } else {
            bounds.inflate(-3, -3);
        }

        Brush b = new SolidBrush(color.copy());
        e.getImage().fillRectangle(b, bounds.copy());
        e.getImage().drawRectangle(Pens.getBlack(), bounds.copy());
        b.dispose();
    }

    public void drawLine(ToolTipException e, int commandId) {
        // A negative mode draws no sample.
        if (e.getMode() < 0)
            return;

        ObjectState bounds = e.getBounds().copy();
        if ((e.getState() & 0x1000) != 0)
            bounds.setWidth(bounds.getHeight());

        LineBuilder pen = null;
        // Width items draw a black pen of width mode + 1, so mode 0 gives 1. Style items draw a
        // pen of width 2 whose dash style is the mode.
        if (commandId == 25885)
            pen = new LineBuilder(Color.getBlack().copy(), e.getMode() + 1);
        else {
            pen = new LineBuilder(Color.getBlack().copy(), 2.0F);
            pen.setDashStyle(e.getMode());
        }

        // Draws one horizontal line at the vertical midpoint, inset 2 from the left and right
        // edges.
        int midDestY = (bounds.getY() + bounds.getBottom()) / 2;
        e.getImage().drawLine(pen, bounds.getX() + 2, midDestY, bounds.getRight() - 2, midDestY);
        pen.dispose();
    }

    private boolean updateRemoveEnabled() {
        boolean enableRemove = false;

        try {
            // enableRemove stays false when the UI is disabled or when reading the clipboard
            // throws a LoadException.
            if (annotations.isEnableUI())
                enableRemove = Clipboard.getDataObject().hasData(Type.typeOf(LayoutHolder.class));
        } catch (LoadException ex) {
        }

        commands.getItemCommand(25869).setEnabled(enableRemove);
        return enableRemove;
    }

    public void updateCommandStates() {
        // Checks the type command whose offset from 25856 is the index of the current object type
        // in annotationTypes.
        int typeIndex = ((IList) Array.wrap(this.annotationTypes)).indexOf(
                annotations.getAnnotationList().objectType);

        if (typeIndex >= 0) {
            int firstCommand = 25856;
            commands.getItemCommand(firstCommand + typeIndex).setChecked(true);
        }

        // Starts with both low bits set and ANDs in each selected item's property 6. Any item
        // without bit 2 disables the selection commands. For example, values 3 and 2 leave 2 and
        // keep them enabled, while values 3 and 1 leave 1 and disable them.
        int selectAttr = 3;
        boolean enable = annotations.getAnnotationList().hasSelection();
        if (enable) {
            IEnumerator items = ((IEnumerable) annotations.getAnnotationList().selection).getEnumerator();
            while (items.moveNext()) {
                int attr = EnableAttrEnum.Underlying.getObjectValue(
                        ((AnnotationObject) items.getCurrent()).getProperty(6, 0));
                selectAttr &= attr;
                if ((attr & 2) == 0)
                    enable = false;
            }
        }

        for (int i = 25870; i <= 25881; i++)
            commands.getItemCommand(i).setEnabled(enable);

        // The text and picture commands, 25887 and 25888, also require that the selection is not a
        // multiple one.
        for (int i = 25883; i <= 25888; i++)
            commands.getItemCommand(i).setEnabled(enable && (i < 25887
                    || !annotations.getAnnotationList().hasMultipleSelection()));

        commands.getItemCommand(25883).setEnabled(enable);
        commands.getItemCommand(25867).setEnabled(enable);
        commands.getItemCommand(25868).setEnabled(enable);

        // Colour commands follow bit 2 of the combined value alone. With nothing selected it stays
        // 3, so they remain enabled.
        boolean colorsEnabled = (selectAttr & 2) != 0;
        commands.getItemCommand(25865).setEnabled(colorsEnabled);
        commands.getItemCommand(25866).setEnabled(colorsEnabled);
        boolean hasMultipleSelection = annotations.getAnnotationList().hasMultipleSelection();

        // Palette selection is synced only for a single item or for no selection; with no
        // selection, the list's foreColor and backColor are used.
        if (!enable || !hasMultipleSelection) {
            Color fillColor = new Color();
            Color lineColor = new Color();

            if (enable) {
                AnnotationObject annotation = annotations.getAnnotationList().selection
                        .getItemAnnotationObject(0);
                fillColor.assign(annotation.getColor());
                lineColor.assign(annotation.getLine().getColor());
            } else {
                fillColor.assign(annotations.getAnnotationList().foreColor);
                lineColor.assign(annotations.getAnnotationList().backColor);
            }

            if (this.chartView != null) {
                Color[] colors = this.chartView.getPaletteColors();

                // A colour that is not found in the palette leaves that sub-collection's selection
                // unchanged.
                int fillIndex = Array.wrap(colors).indexOf(fillColor.copy());
                if (fillIndex >= 0)
                    commands.getItemCommand(25865).getSubCommandCollection()
                            .setSelectedIndex(fillIndex);

                int lineIndex = Array.wrap(colors).indexOf(lineColor.copy());
                if (lineIndex >= 0)
                    commands.getItemCommand(25866).getSubCommandCollection()
                            .setSelectedIndex(lineIndex);
            }
        }

        // The remaining group, shape and line states are only meaningful when there is a
        // selection.
        if (!enable)
            return;

        boolean canUngroup = annotations.getAnnotationList().isSingleSelectionFixed();
        commands.getItemCommand(25872).setEnabled(hasMultipleSelection);
        commands.getItemCommand(25873).setEnabled(canUngroup);
        // Group is enabled for a multiple selection, and its checked state mirrors whether ungroup
        // applies.
        commands.getItemCommand(25872).setChecked(canUngroup);
        commands.getItemCommand(25882).setChecked((selectAttr & 1) == 0);

        if (!hasMultipleSelection) {
            AnnotationObject annotation = annotations.getAnnotationList().selection
                    .getItemAnnotationObject(0);
            int shape = annotation.getShape();
            // Shape, width and style items are checked or selected from the single selected
            // annotation. For example, a line width of 3 selects sub-item 2.
            commands.getItemCommand(25879 + shape).setChecked(true);
            commands.getItemCommand(25885).getSubCommandCollection()
                    .setSelectedIndex(annotation.getLine().getWidth() - 1);

            commands.getItemCommand(25886).getSubCommandCollection()
                    .setSelectedIndex(annotation.getLine().getStyle());
            commands.getItemCommand(25887).setEnabled(annotation instanceof AnnotationText);
            commands.getItemCommand(25888).setEnabled(annotation instanceof AnnotationPicture);
        }

        ((ICommandCollection) commands).notifyClick(null, -1, -1, -1, -1);
    }

    public void onChartUpdate(Point2 parentLoc, int flags) {
        // Refreshes the command states before dispatching. This relies on chartView being set by
        // attach.
        updateCommandStates();
        ((ICommandCollection) this.commands).dispatchCommand(null, 28, chartView.getDraw(),
                parentLoc.copy(), null, 0, null);
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
        // Copies references only, so both objects then share the same toolbar, command collection,
        // annotations and type array.
        super.copyFrom((CommandsUI) object);
        toolBar = ((CommandsUI) object).toolBar;
        commands = ((CommandsUI) object).commands;
        annotations = ((CommandsUI) object).annotations;
        chartView = ((CommandsUI) object).chartView;
        chartCommandId = ((CommandsUI) object).chartCommandId;
        annotationTypes = ((CommandsUI) object).annotationTypes;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Annotation();
    }
}
