/*
 * Lays out, paints and drives a chart toolbar whose buttons are ToolBarItem entries bound to
 * commands in a shared command collection. relayoutItems places each item's rectangle (its
 * commandState) one after another along the bar, across it or down it depending on bit 8 of
 * flags2. paintItems then hands every non-empty rectangle to the collection's renderer, and
 * hitTestItem and the mouse handlers use the same rectangles to track a hot item and a pressed
 * item. A release over the pressed item runs its command, and OnCommandChange repaints or
 * re-selects items when the collection reports a change. The collection must be set before layout,
 * painting or mouse handling, because those paths use it without a null check.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.SystemBrushes;
import com.belnevo.sfxnet.internal.ThemeColors;
import com.belnevo.sfxnet.internal.Image2;

public final class ToolBar extends ChartElement3 implements IHitTestable, IRenderable, AttributesHolder, IDataBindable, ToolBarBinder, IChartView, HitResult, IEventSink, IMouseTracker, com.belnevo.sfxnet.internal.ChildList {
    /**
     * Matches the 28 that handleEvent returns for event 1.
     */
    private static final int PreferredSize = 28;
    /**
     * Supplies commands, font, renderer and click notifications, and is dereferenced without a
     * null check by resolveFont, paintItems, relayoutItems and the mouse-up path.
     */
    private ICommandCollection commands = null;
    /**
     * Null means the bar has no items. The hot, hover and pressed indices all index into this
     * array, and each entry's commandState holds the rectangle the last relayout gave it.
     */
    private ToolBarItem[] items = null;
    // Bits: 2 = images hidden, 4 = items customized, 8 = vertical layout, 16 = hidden, 32 = command running.
    private int flags2 = 0;
    /**
     * Index of the highlighted item, or -1 for none. It is either an enabled item under the
     * pointer or, during a press, the pressed item.
     */
    private int hotIndex = 0;
    /**
     * Set to the same item as hotIndex, but it is not cleared for disabled commands, so getToolTip
     * can still show their text.
     */
    private int hoverIndex = 0;
    /**
     * Index of the item on which the button went down, or -1 when no press is in progress.
     */
    private int pressedIndex = 0;
    // Bits: 1 = hot, 4 = pointer over the pressed item.
    private int pressFlags = 0;
    /**
     * Bar bounds after insertState has inset them. onMouseMove tests its edges to decide whether
     * the pointer is inside the strip of items.
     */
    private com.belnevo.sfxnet.internal.ObjectState layoutRect = new com.belnevo.sfxnet.internal.ObjectState();
    /**
     * Measured size of one space in the bar font, first set when relayoutItems measures a text
     * item. Half its width feeds alignmentFlags in arrangeEntry.
     */
    private Image2 separatorSize = new Image2();

    public ToolBar() {
        super(14);
        // The indices start at -1 because the field default of 0 would name the first item as hot,
        // hovered or pressed.
        this.hotIndex = -1;
        this.hoverIndex = -1;
        this.pressedIndex = -1;
        this.setFlags(this.getFlags() | 11);
        this.setDockBorder(0);
        this.setZOrder(10);
        this.setAutoSize(true);
    }

    /**
     * Builds the bar with the usual defaults, then attaches it to the layout handler as its
     * parent.
     */
    public ToolBar(ChartLayoutHandler layoutHandler) {
        this();
        AmbientAware ambientAware = this;
        ambientAware.setParent(layoutHandler);
    }

    public int getKind() {
        return 14;
    }

    public com.belnevo.sfxnet.System.Object getKey() {
        return null;
    }

    public boolean hasItems() {
        return this.items != null;
    }

    public ICommandCollection getCommands() {
        return this.commands;
    }

    /**
     * The collection must be non-null. The handler routes the collection's change notifications to
     * OnCommandChange by method name.
     */
    public void setCommands(ICommandCollection commands) {
        this.commands = commands;
        this.commands.addClickHandler(new CommandEventHandler(this, "OnCommandChange"));
    }

    public boolean isDirty() {
        return (this.flags2 & 4) != 0;
    }

    /**
     * Clearing uses -5, which is ~4 and drops bit 4 only. For example, flags2 = 6 becomes 2.
     */
    public void setDirty(boolean dirty) {
        if (dirty) {
            this.flags2 |= 4;
        } else {
            this.flags2 &= -5;
        }

    }

    public Array getItemsArray() {
        return Array.wrap(this.items);
    }

    /**
     * Falls back to the parent element's font when the collection has none, so a parent must be
     * attached in that case.
     */
    private Font resolveFont() {
        Font font = this.commands.getFont();
        return font != null ? font : this.getParentElement().getFont();
    }

    @Override
    protected int getDefaultBorder() {
        return 0;
    }

    @Override
    protected int getDefaultDock() {
        return 1;
    }

    public int getLength() {
        return this.items.length;
    }

    public boolean isShowingImages() {
        return (this.flags2 & 2) == 0;
    }

    /**
     * -3 is ~2, so showing images clears bit 2 alone.
     */
    public void setShowImages(boolean showImages) {
        if (showImages) {
            this.flags2 &= -3;
        } else {
            this.flags2 |= 2;
        }

        // Items are measured with or without their images: a shown bar is laid out and painted anew.
        this.relayoutItems();
        this.invalidate();
    }

    public CommandCollection getCommandCollection() {
        return this.commands instanceof CommandCollection ? (CommandCollection)this.commands : null;
    }

    /**
     * The index must lie within the items array. There is no null or range check.
     */
    public ToolBarItem getItemToolBarItem(int index) {
        return this.items[index];
    }

    /**
     * Adopts the item and re-measures the bar, then sets bit 4 so that serialize writes the Items
     * list.
     */
    public void setItemToolBarItem(int index, ToolBarItem item) {
        this.items[index] = item;
        item.setToolBar(this);
        this.relayoutItems();
        this.flags2 |= 4;
    }

    @Override
    public String getName() {
        return "ToolBar";
    }

    /**
     * Only hides the bar when bit 16 is set. A cleared bit never makes it visible again.
     * handleEvent calls this for event 0.
     */
    private void applyHiddenFlag() {
        if ((this.flags2 & 16) != 0) {
            this.setVisible(false);
        }

    }

    /**
     * Round-trips the flags and the command collection, and the item list only when bit 4 marks it
     * customized. Items built by setItemIds without that bit are rebuilt elsewhere rather than
     * stored.
     */
    @Override
    public void serialize(boolean saving, IPropertyNotifier notifier) {
        super.serialize(saving, notifier);
        // Nothing of the bar's own state is read or written when bit 2 of the notifier's flags is
        // set.
        if ((notifier.getFlags() & 2) == 0) {
            this.flags2 = ToolFlags.Underlying.of(notifier.resolveEnum("Flags", ToolFlags.Underlying.ofValue(this.flags2), ToolFlags.Underlying.ofValue(0)));
            this.commands = (ICommandCollection)notifier.resolveValue("Commands", (com.belnevo.sfxnet.System.Object)this.commands, null, 0);
            if ((this.flags2 & 4) != 0) {
                this.items = (ToolBarItem[])Array.unwrap((Array)notifier.resolveValue("Items", Array.wrap(this.items), null, 32));
                if (!saving) {
                    ToolBarItem[] loadedItems = this.items;
                    int count = loadedItems.length;

                    // Loaded items must be told their owner before layout or painting reach back
                    // to the bar through them.
                    for(int index = 0; index < count; ++index) {
                        ToolBarItem item = loadedItems[index];
                        item.setToolBar(this);
                    }
                }
            }

            // After loading, the running-command bit is dropped, the change handler is registered
            // on the loaded collection, and the items are measured.
            if (!saving) {
                this.flags2 &= -33;
                this.commands.addClickHandler(new CommandEventHandler(this, "OnCommandChange"));
                this.relayoutItems();
            }

        }
    }

    /**
     * A null item list yields an empty enumerator, so callers never need a null check.
     */
    public com.belnevo.sfxnet.internal.Iterator2 getEnumerator() {
        return this.items == null ? Array.wrap(new ToolBarItem[0]).getEnumerator() : Array.wrap(this.items).getEnumerator();
    }

    /**
     * Returns the bar itself for every point. Choosing an item is left to the mouse handlers.
     */
    @Override
    public HitResult getHitResult(int x, int y) {
        return this;
    }

    /**
     * Draws only items whose rectangle is non-empty, so items that have never been laid out are
     * skipped. The style built by arrangeEntry is threaded from one item's render state into the
     * next.
     */
    private void paintItems(GraphicsContext graphics, com.belnevo.sfxnet.internal.ObjectState bounds) {
        StyleState style = new StyleState();
        if (this.items != null) {
            ToolBar.PaintContext paintContext = new ToolBar.PaintContext(style);
            int drawFlags = this.arrangeEntry(paintContext);
            style.assign(paintContext.paintState);
            int position = 0;
            ToolBarItem[] allItems = this.items;
            int count = allItems.length;
            TextRenderer renderer = this.commands.getRenderer();
            renderer.drawText(false, 0);

            // position always equals index, and it is compared with hotIndex and pressedIndex to
            // pick each item's visual state.
            for(int index = 0; index < count; ++index) {
                ToolBarItem item = allItems[index];
                com.belnevo.sfxnet.internal.ObjectState itemBounds = item.commandState.copy();
                if (!itemBounds.isEmpty()) {
                    int state = 0;
                    if (position == this.hotIndex) {
                        state |= 1;
                    }

                    // Bit 4 gives the pressed look only while the pointer is still over the
                    // pressed item, so dragging off releases the look without ending the press.
                    if (position == this.pressedIndex && (this.pressFlags & 4) != 0) {
                        state |= 4;
                    }

                    // Item rectangles are shifted by the origin of the bounds being painted.
                    itemBounds.offset(bounds.getLocation().copy());
                    TextRenderer.RenderState renderState = new TextRenderer.RenderState(this.commands, graphics, itemBounds, drawFlags, item.getCommand(), state, style, item.getCommandIndex(), 0);
                    renderer.render(renderState);
                    itemBounds.assign(renderState.clipRect);
                    // The margins the renderer returns become the style handed to the next item.
                    style.assign(renderState.margins);
                }

                ++position;
            }

            style.dispose();
        }

    }

    @Override
    protected boolean arrangeItems(ArrangeInfo info) {
        // Painting is done from the arrange pass, and true is always returned.
        this.paintItems(info.context.source, info.context.labels.copy());
        return true;
    }

    /**
     * Event 1 reports the bar's thickness and switches orientation. Event 2 re-measures the items,
     * and event 11 forwards 65536 to a ChartContext2 parent when there is one.
     */
    @Override
    protected int handleEvent(int eventId, com.belnevo.sfxnet.System.Object argument) {
        switch (eventId) {
            case 0:
                this.applyHiddenFlag();
                break;
            case 1:
                // isVerticalDock is true at the top or bottom (ChartElement3), where the items run
                // across, so bit 8 (items down the bar) is cleared there.
                if (this.isVerticalDock()) {
                    this.flags2 &= -9;
                } else {
                    this.flags2 |= 8;
                }

                // 28 is returned for this event, the same value as PreferredSize. Every other
                // event returns 0.
                return 28;
            case 2:
                this.relayoutItems();
                break;
            case 11:
                com.belnevo.sfxnet.System.Object parent = (com.belnevo.sfxnet.System.Object)this.getParentElement();

                ChartContext2 context = parent instanceof ChartContext2 ? (ChartContext2)parent : null;
                if (context != null) {
                    context.updateIndex(65536);
                }
        }

        return 0;
    }

    /**
     * Reports true only while images are shown, that is, while bit 2 is clear.
     */
    @Override
    public boolean needsRepaint() {
        return (this.flags2 & 2) == 0;
    }

    /**
     * The location is ignored, and the tip comes from the last hovered item. A separator (null
     * command) or no hovered item gives null.
     */
    @Override
    public String getToolTip(com.belnevo.sfxnet.internal.Point2 location) {
        if (this.hoverIndex >= 0) {
            CheckableCommand command = this.items[this.hoverIndex].getCommand();
            if (command != null) {
                return command.getText();
            }
        }

        return null;
    }

    /**
     * Sets bit 1, which getTitleMeasure and OnCommandChange treat as permission to search inside
     * drop-down sub-items. No method here clears it apart from serialize reloading the flags.
     */
    public void markNeedsRelayout() {
        this.flags2 |= 1;
    }

    /**
     * Does nothing when style bit 128 is set. With bit 64, the command also takes the image of the
     * command behind the chosen sub-item. For example, choosing entry 2 whose id maps to a command
     * with image 7 sets image 7.
     */
    public void selectSubItem(CheckableCommand command, int index) {
        if ((command.getStyle() & 128) == 0) {
            ISelectionList selection = command.getLayout();
            selection.setSelectedIndex(index);
            if ((command.getStyle() & 64) != 0) {
                command.setImageIndex(this.commands.getItemCommand(selection.getItemInt32(index)).getImageIndex());
            }

        }
    }

    /**
     * Replaces the list with one fresh item per id, in order. Bit 4 is left unset, and no repaint
     * is requested.
     */
    public void setItemIds(int[] ids) {
        int count = ids.length;
        this.items = new ToolBarItem[count];

        for(int index = 0; index < count; ++index) {
            this.items[index] = new ToolBarItem(this, ids[index]);
        }

        this.relayoutItems();
    }

    /**
     * Every structural change goes through here, so it marks the list customized, re-measures it
     * and repaints the whole bar.
     */
    private void replaceItems(ToolBarItem[] newItems) {
        this.flags2 |= 4;
        this.items = newItems;
        this.relayoutItems();
        this.invalidate();
    }

    public void paint(GraphicsContext graphics, com.belnevo.sfxnet.internal.ObjectState bounds) {
        this.arrange(graphics, bounds.copy());
    }

    /**
     * Fills the shared style with fill, shadow, text brush and font, and returns the renderer draw
     * flags. Base 2560 gains bit 1 for a horizontal bar. For example, a 4-pixel space gives
     * alignmentFlags 2, and it stays 0 until a text item has been measured.
     */
    private int arrangeEntry(ToolBar.PaintContext paintContext) {
        Color backColor = this.getBackColor().copy();
        Color darkerColor = new Color();
        Color darkestColor = new Color();
        GraphicsUtil.BaseColors baseColors = new GraphicsUtil.BaseColors(backColor, darkerColor, darkestColor);
        GraphicsUtil.computeBorderColors(baseColors);
        darkerColor.assign(baseColors.darker);
        darkestColor.assign(baseColors.darkest);
        paintContext.paintState.innerStyle = this;
        paintContext.paintState.fillBrush = new SolidBrush(Color.getLightGray().copy());
        paintContext.paintState.borderPen = null;
        paintContext.paintState.gridPen = null;
        paintContext.paintState.labelFont = this.resolveFont();
        paintContext.paintState.alignmentFlags = this.separatorSize.getWidth() / 2;
        paintContext.paintState.shadowBrush = SystemBrushes.getShadow();
        paintContext.paintState.textBrush = new SolidBrush(ThemeColors.getDefault().copy());
        paintContext.paintState.borderStyle = 0;
        paintContext.paintState.lineWeight = 0;
        // Hidden images are passed to the renderer as border-style bit 512.
        if ((this.flags2 & 2) != 0) {
            paintContext.paintState.borderStyle |= 512;
        }

        int drawFlags = 2560;
        if ((this.flags2 & 8) == 0) {
            drawFlags |= 1;
        }

        return drawFlags;
    }

    /**
     * Sizes the rectangle to the renderer's border size, centred across the bar's thickness and
     * stepped in by the margin along it. For example, on a horizontal bar 28 high with a border
     * size 22 high, y moves down by 3, and x moves by the margin width.
     */
    private void insertState(ToolBar.BoundsHolder holder) {
        Image2 borderSize = this.commands.getRenderer().getBorderPen();
        Image2 marginSize = this.commands.getRenderer().getFillBrush();
        if ((this.flags2 & 8) == 0) {
            int offset = (holder.bounds.getHeight() - borderSize.getHeight()) / 2;
            holder.bounds.setX(holder.bounds.getX() + marginSize.getWidth());
            holder.bounds.setY(holder.bounds.getY() + offset);
        } else {
            int offset = (holder.bounds.getWidth() - borderSize.getWidth()) / 2;
            holder.bounds.setX(holder.bounds.getX() + offset);
            holder.bounds.setY(holder.bounds.getY() + marginSize.getHeight());
        }

        holder.bounds.setSize(borderSize);
    }

    /**
     * Leaves every item rectangle untouched unless there are items, a parent and non-empty peer
     * bounds. layoutRect keeps the inset strip that onMouseMove later tests against.
     */
    private void relayoutItems() {
        if (this.items != null && this.getParentElement() != null) {
            this.layoutRect.assign(this.getPeerBounds());
            if (this.layoutRect.getWidth() != 0 && this.layoutRect.getHeight() != 0) {
                ToolBar.BoundsHolder holder = new ToolBar.BoundsHolder(this.layoutRect);
                this.insertState(holder);
                this.layoutRect.assign(holder.bounds);
                com.belnevo.sfxnet.internal.ObjectState cursor = this.layoutRect.copy();
                Image2 textSize = new Image2(0, 0);
                // The graphics object is created only once, and only if some item needs text
                // measuring. It is disposed after the loop.
                Graphics2 graphics = null;
                int separatorExtent = this.commands.getRenderer().getOffsetX();
                int dropDownExtent = this.commands.getRenderer().getOffsetY();
                boolean hideImages = (this.flags2 & 2) != 0;
                Font font = null;
                int textPadding = 0;
                ToolBarItem[] allItems = this.items;
                int count = allItems.length;

                for(int index = 0; index < count; ++index) {
                    ToolBarItem item = allItems[index];
                    CheckableCommand command = item.getCommand();
                    int extent;
                    if (command != null) {
                        // Hiding images makes every command count as image-less for this
                        // measurement.
                        int imageIndex = command.getImageIndex();
                        if (hideImages) {
                            imageIndex = -1;
                        }

                        // Items drawn with text are measured; image-only items take the full bar thickness.
                        if (imageIndex == -1 && (command.getStyle() & 16) == 0 || (command.getStyle() & 512) != 0) {
                            // textPadding is the width of "W", halved when images are shown. For
                            // example, a 12-pixel W gives 6 with images and 12 without.
                            if (graphics == null) {
                                graphics = this.createGraphics().getGraphics();
                                font = this.resolveFont();
                                this.separatorSize.assign(graphics.measureString(" ", font).toSize());
                                textPadding = graphics.measureString("W", font).toSize().getWidth();
                                if (!hideImages) {
                                    textPadding /= 2;
                                }
                            }

                            // Style bit 32 lets the collection measure the item through
                            // notifyDraw. With bit 64 as well, the selected sub-item's id is
                            // measured instead of the command's own.
                            if ((command.getStyle() & 32) != 0) {
                                int id = command.getID();
                                if ((command.getStyle() & 64) != 0) {
                                    id = command.getLayout().getItemInt32(command.getLayout().getSelectedIndex());
                                }

                                LabelEventArgs labelArgs = new LabelEventArgs(graphics, font, id, 0);
                                this.commands.notifyDraw(labelArgs);
                                if ((this.flags2 & 8) == 0) {
                                    extent = labelArgs.getMirrorX();
                                } else {
                                    extent = labelArgs.getMirrorY();
                                }
                            } else {
                                textSize.assign(graphics.measureString(command.getText(), font).toSize());
                                extent = textSize.getWidth() + textPadding;
                            }
                        } else if ((this.flags2 & 8) == 0) {
                            extent = cursor.getWidth();
                        } else {
                            extent = cursor.getHeight();
                        }

                        // Style bit 8 adds the drop-down arrow's extent, but only while images are
                        // shown.
                        if ((command.getStyle() & 8) != 0 && !hideImages) {
                            extent += dropDownExtent;
                        }
                    } else {
                        // A null command is laid out as a separator using the renderer's OffsetX.
                        extent = separatorExtent;
                    }

                    // Items are packed with a one-pixel gap. For example, x = 10 with extent 20
                    // gives a right edge of 30, and the next item starts at 31.
                    if ((this.flags2 & 8) == 0) {
                        item.commandState.setBounds(cursor.getX(), cursor.getY(), extent, cursor.getHeight());
                        cursor.setX(item.commandState.getRight() + 1);
                    } else {
                        item.commandState.setBounds(cursor.getX(), cursor.getY(), cursor.getWidth(), extent);
                        cursor.setY(item.commandState.getBottom() + 1);
                    }
                }

                if (graphics != null) {
                    graphics.dispose();
                }

            }
        }
    }

    /**
     * Writes count placeholder items, each with id -1, starting at slot start. The target must
     * have room for them.
     */
    private void fillEmptyItems(ToolBarItem[] target, int start, int count) {
        int filled = 0;

        for(int position = start; filled < count; ++filled) {
            target[position++] = new ToolBarItem(this, -1);
        }

    }

    /**
     * The index must be valid. The rectangle grows by one pixel on every side so that the item's
     * edges are repainted too.
     */
    private void invalidateItem(int index) {
        com.belnevo.sfxnet.internal.ObjectState itemBounds = this.items[index].commandState.copy();
        itemBounds.inflate(1, 1);
        this.getRenderer().invalidate(itemBounds.copy());
    }

    /**
     * Returns the first item whose command index equals lookup.commandId. When bit 1 is set, it
     * also returns the first drop-down item (style 8) whose sub-item list contains menuIndex, and
     * stores that sub-item's position in resultIndex. Items are checked in order, so an earlier
     * sub-item match wins over a later direct match. A direct match leaves resultIndex at -1.
     */
    private int getTitleMeasure(ToolBar.ItemLookup lookup) {
        lookup.resultIndex = -1;
        if (this.items == null) {
            return -1;
        } else {
            int count = this.items.length;
            boolean searchSubItems = (this.flags2 & 1) != 0;
            // Without sub-item search, menuIndex is overwritten with -1 in the caller's lookup.
            if (!searchSubItems) {
                lookup.menuIndex = -1;
            }

            for(int index = 0; index < count; ++index) {
                ToolBarItem item = this.items[index];
                int commandIndex = item.getCommandIndex();
                if (commandIndex != -1) {
                    if (commandIndex == lookup.commandId) {
                        return index;
                    }

                    if (searchSubItems) {
                        CheckableCommand command = this.commands.getCommand(commandIndex);
                        if ((command.getStyle() & 8) != 0) {
                            int subIndex = command.getLayout().indexOf(lookup.menuIndex);
                            if (subIndex != -1) {
                                lookup.resultIndex = subIndex;
                                return index;
                            }
                        }
                    }
                }
            }

            return -1;
        }
    }

    /**
     * The items array must be non-null. Items are assumed to be ordered along the layout axis, as
     * relayoutItems places them. Without a hot item, every rectangle is scanned in turn.
     */
    private int hitTestItem(int x, int y) {
        int count = this.items.length;
        int coordinate;
        if ((this.flags2 & 8) == 0) {
            coordinate = x;
        } else {
            coordinate = y;
        }

        if (this.hotIndex != -1) {
            int index = this.hotIndex;
            ToolBarItem item = this.items[index];
            if (item.commandState.contains(x, y)) {
                return index;
            }

            // For example, on a horizontal bar whose hot item spans 40 to 60, a pointer at x = 25
            // walks backward. It stops with -1 as soon as x is at or past an item's right edge,
            // because the pointer then sits in a gap.
            boolean backward;
            if ((this.flags2 & 8) == 0) {
                backward = coordinate < item.commandState.getLeft();
            } else {
                backward = coordinate < item.commandState.getTop();
            }

            // Walk from the hot item towards the pointer until it has been passed.
            do {
                if (backward) {
                    if (--index < 0) {
                        return -1;
                    }
                } else if (++index >= count) {
                    return -1;
                }

                item = this.items[index];
                if (item.commandState.contains(x, y)) {
                    return index;
                }

                if (backward) {
                    if ((this.flags2 & 8) == 0 ? coordinate >= item.commandState.getRight() : coordinate >= item.commandState.getBottom()) {
                        return -1;
                    }
                } else if ((this.flags2 & 8) == 0 ? coordinate < item.commandState.getLeft() : coordinate < item.commandState.getTop()) {
                    return -1;
                }
            } while(true);
        } else {
            for(int index = 0; index < count; ++index) {
                if (this.items[index].commandState.contains(x, y)) {
                    return index;
                }
            }

            return -1;
        }
    }

    /**
     * Repaints only when the hot item or the press flags changed. It repaints both the old and the
     * new hot item so that each loses or gains its highlight.
     */
    private void updateHotItem(int previousHot, int previousFlags) {
        if (this.hotIndex != previousHot || this.pressFlags != previousFlags) {
            if (previousHot != -1) {
                this.invalidateItem(previousHot);
            }

            if (this.hotIndex != -1) {
                this.invalidateItem(this.hotIndex);
            }

        }
    }

    /**
     * Moves are handled inside the bar, or anywhere while a press is in progress, so a drag that
     * leaves the bar still updates the pressed look. Returns true when the move was handled.
     */
    public boolean onMouseMove(MouseEventArgs mouse) {
        int x = mouse.getX();
        int y = mouse.getY();
        com.belnevo.sfxnet.internal.ObjectState bounds = this.getPeerBounds().copy();
        if (this.pressedIndex != -1 || bounds.contains(x, y)) {
            if (this.items == null) {
                return false;
            } else {
                boolean insideStrip;
                if ((this.flags2 & 8) == 0) {
                    insideStrip = y >= this.layoutRect.getTop() && y < this.layoutRect.getBottom();
                } else {
                    insideStrip = x >= this.layoutRect.getLeft() && x < this.layoutRect.getRight();
                }

                int previousHot = this.hotIndex;
                int previousFlags = this.pressFlags;
                // The flags restart at 1 on every move. Bit 4 is set again only if the pointer is
                // still over the pressed item.
                this.pressFlags = 1;
                if (insideStrip) {
                    if (this.pressedIndex == -1) {
                        this.hotIndex = this.hitTestItem(x, y);
                    } else {
                        if (this.items[this.pressedIndex].commandState.contains(x, y)) {
                            this.pressFlags |= 4;
                        }

                        this.hotIndex = this.pressedIndex;
                    }
                } else {
                    this.hotIndex = this.pressedIndex;
                }

                this.hoverIndex = this.hotIndex;
                // A disabled command stays in hoverIndex for its tooltip, but it loses the hot
                // highlight. Because onMouseDown needs a hot item, such a command also cannot be
                // pressed.
                if (this.hotIndex != -1 && this.hotIndex != this.pressedIndex) {
                    CheckableCommand command = this.items[this.hotIndex].getCommand();
                    if (command != null && !command.isEnabled()) {
                        this.hotIndex = -1;
                    }
                }

                this.updateHotItem(previousHot, previousFlags);
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Accepts only one button value, inside the bar and over a hot item. pressFlags 5 combines the
     * hot bit with the pointer-over-pressed bit.
     */
    public boolean onMouseDown(MouseEventArgs mouse) {
        if (mouse.getButton() != 1048576) {
            return false;
        } else {
            com.belnevo.sfxnet.internal.ObjectState bounds = this.getPeerBounds().copy();
            if (!bounds.contains(mouse.getX(), mouse.getY())) {
                return false;
            } else if (this.hotIndex == -1) {
                return false;
            } else {
                this.pressedIndex = this.hotIndex;
                this.pressFlags = 5;
                this.invalidateItem(this.hotIndex);
                return true;
            }
        }
    }

    public boolean onMouseUp(MouseEventArgs mouse) {
        // Bit 32 is set only while a command executes, so a mouse-up that arrives during execution
        // is ignored.
        if ((this.flags2 & 32) == 0 && this.pressedIndex != -1) {
            // The command runs only if the release happens over the pressed item. Releasing
            // anywhere else cancels the press and just repaints.
            if ((this.pressFlags & 4) != 0 && this.hotIndex != -1) {
                int executeFlags = 0;
                ToolBarItem item = this.items[this.hotIndex];
                this.flags2 |= 32;
                if ((this.flags2 & 2) != 0) {
                    executeFlags |= 2;
                }

                // The command receives the item's bottom-left corner, and flag 2 when images are
                // hidden.
                this.commands.executeCommand(this.getRenderer(), item.getCommandIndex(), item.getCommand(), new com.belnevo.sfxnet.internal.Point2(item.commandState.getLeft(), item.commandState.getBottom()).copy(), null, executeFlags);
                this.invalidateItem(this.hotIndex);
                this.flags2 &= -33;
            } else if (this.hotIndex != -1) {
                this.invalidateItem(this.hotIndex);
            }

            // Any handled release ends the press and the highlight.
            this.pressedIndex = -1;
            this.hotIndex = -1;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ignored while a command is executing. It does not clear pressedIndex.
     */
    public void cancelHover() {
        if ((this.flags2 & 32) == 0) {
            if (this.hotIndex != -1) {
                this.invalidateItem(this.hotIndex);
                this.hotIndex = -1;
            }

        }
    }

    /**
     * The peer hands the bar its mouse as to a tracker: moves go to onMouseMove, and leaving the
     * bar or cancelling ends the hover.
     */
    public boolean onDrag(MouseEventArgs mouse) {
        return this.onMouseMove(mouse);
    }

    public void onMouseEnter() {
    }

    public void onMouseLeave() {
        this.cancelHover();
    }

    public void onMouseHover() {
    }

    public void cancelDrag() {
        this.cancelHover();
    }

    public void onShown() {
    }

    public void onHidden() {
    }

    public void onDisposed() {
    }

    /**
     * Ignored while the bar's suspend count is non-zero. An index of -1 means the whole collection
     * changed, so the bar is re-measured and repainted.
     */
    public void OnCommandChange(com.belnevo.sfxnet.System.Object source, CommandEventArgs args) {
        if (this.getSuspendCount() == 0) {
            if (args.index == -1) {
                this.relayoutItems();
                this.invalidate();
            } else {
                boolean searchSubItems = (this.flags2 & 1) != 0;
                // A change this bar sent itself is skipped unless sub-item search is on.
                if (this != args.sender || searchSubItems) {
                    ToolBar.ItemLookup lookup = new ToolBar.ItemLookup(args.commandId, args.index, 0);
                    int itemIndex = this.getTitleMeasure(lookup);
                    int subIndex = lookup.resultIndex;
                    if (itemIndex != -1) {
                        if (searchSubItems) {
                            CheckableCommand command = this.items[itemIndex].getCommand();
                            // With sub-item search, a drop-down item has its matching sub-item
                            // selected. When this bar was the sender and there is nothing to
                            // select, it returns early and skips even the previous item's repaint.
                            if ((command.getStyle() & 8) != 0 && subIndex >= 0) {
                                this.selectSubItem(command, subIndex);
                            } else if (this == args.sender) {
                                return;
                            }
                        }

                        this.invalidateItem(itemIndex);
                    }
                }

                // The item for the previously selected command is repainted as well, so that it
                // loses its selected look.
                if (args.previousIndex != -1) {
                    ToolBar.ItemLookup previousLookup = new ToolBar.ItemLookup(args.previousCommandId, args.previousIndex, 0);
                    int previousIndex = this.getTitleMeasure(previousLookup);
                    if (previousIndex != -1) {
                        this.invalidateItem(previousIndex);
                    }
                }
            }

        }
    }

    @Override
    public boolean hasParent() {
        return this.getParentElement() != null;
    }

    @Override
    public com.belnevo.sfxnet.System.Object getParentObject() {
        return (com.belnevo.sfxnet.System.Object)this.getParentElement();
    }

    /**
     * The parent must be a ChartLayoutHandler. Any other type fails the cast.
     */
    @Override
    public void attachTo(com.belnevo.sfxnet.System.Object parent) {
        AmbientAware ambientAware = this;
        ambientAware.setParent((ChartLayoutHandler)parent);
    }

    /**
     * Leaves the list null and marked customized. Layout then does nothing until new items arrive.
     */
    public void Clear() {
        this.replaceItems((ToolBarItem[])null);
    }

    /**
     * Clips the range to the array, and a start at or past the end changes nothing. For example,
     * length 5 with start 3 and count 4 clips end to 5 and keeps items 0 to 2. The items array
     * must be non-null.
     */
    public void removeRange(int start, int count) {
        int length = this.items.length;
        if (start >= length) {
            return;
        }

        int end = start + count;
        if (end > length) {
            end = length;
        }

        ToolBarItem[] remaining = new ToolBarItem[length - (end - start)];
        Array.copy(Array.wrap(this.items), 0, Array.wrap(remaining), 0, start);
        Array.copy(Array.wrap(this.items), end, Array.wrap(remaining), start, length - end);
        this.replaceItems(remaining);
    }

    public void removeAt(int index) {
        this.removeRange(index, 1);
    }

    /**
     * Inserting into an empty bar pads the earlier slots with placeholders. For example, index 2
     * gives two placeholders followed by the item. An index past the end is clamped to an append:
     * length 3 with index 7 inserts at 3.
     */
    public void insertItem(int index, ToolBarItem item) {
        item.setToolBar(this);
        if (this.items == null) {
            this.items = new ToolBarItem[index + 1];
            this.fillEmptyItems(this.items, 0, index + 1);
            this.items[index] = item;
        } else {
            int length = this.items.length;
            int position = MathUtil.min(index, length);
            ToolBarItem[] expanded = new ToolBarItem[length + 1];
            Array.copy(Array.wrap(this.items), 0, Array.wrap(expanded), 0, position);
            if (position < length) {
                Array.copy(Array.wrap(this.items), position, Array.wrap(expanded), position + 1, length - position);
            }

            expanded[position] = item;
            item.setToolBar(this);
            this.replaceItems(expanded);
        }
    }

    public int getItemIndex(int commandId) {
        return this.indexOfCommandId(commandId);
    }

    /**
     * Matches on getCommandId, not on the command index used by getTitleMeasure, and returns the
     * first matching position or -1.
     */
    public int indexOfCommandId(int commandId) {
        int result;
        if (this.items == null) {
            result = -1;
        } else {
            result = 0;
            ToolBarItem[] allItems = this.items;
            int count = allItems.length;

            for(int index = 0; index < count; ++index) {
                ToolBarItem item = allItems[index];
                if (item.getCommandId() == commandId) {
                    return result;
                }

                ++result;
            }

            return -1;
        }

        return result;
    }

    /**
     * The source must be a ToolBar. The command collection and the items array are shared by
     * reference with the source, while the layout rectangle and separator size are assigned into
     * this bar's own objects.
     */
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom((ToolBar)source);
        this.commands = ((ToolBar)source).commands;
        this.items = ((ToolBar)source).items;
        this.flags2 = ((ToolBar)source).flags2;
        this.hotIndex = ((ToolBar)source).hotIndex;
        this.hoverIndex = ((ToolBar)source).hoverIndex;
        this.pressedIndex = ((ToolBar)source).pressedIndex;
        this.pressFlags = ((ToolBar)source).pressFlags;
        this.layoutRect.assign(((ToolBar)source).layoutRect);
        this.separatorSize.assign(((ToolBar)source).separatorSize);
        return this;
    }

    @Override
    public void resetDefaults() {
        super.resetDefaults();
        this.resetFields();
    }

    /**
     * Swaps in fresh layout and separator objects. resetDefaults calls this after the base reset.
     */
    @Override
    public void resetFields() {
        this.layoutRect = new com.belnevo.sfxnet.internal.ObjectState();
        this.separatorSize = new Image2();
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

    /**
     * In/out arguments for getTitleMeasure: commandId and menuIndex go in, and resultIndex comes
     * out.
     */
    private static class ItemLookup {
        public int commandId = 0;
        public int menuIndex = 0;
        public int resultIndex = 0;

        private ItemLookup(int commandId, int menuIndex, int resultIndex) {
            this.commandId = commandId;
            this.menuIndex = menuIndex;
            this.resultIndex = resultIndex;
        }
    }

    /**
     * Carries the style that arrangeEntry fills and paintItems then copies into its own state.
     */
    private static class PaintContext {
        public StyleState paintState = new StyleState();

        private PaintContext(StyleState paintState) {
            this.paintState = paintState;
        }
    }

    /**
     * Lets insertState reshape a rectangle in place. relayoutItems passes layoutRect itself and
     * reads the result back through bounds.
     */
    private static class BoundsHolder {
        public com.belnevo.sfxnet.internal.ObjectState bounds = new com.belnevo.sfxnet.internal.ObjectState();

        private BoundsHolder(com.belnevo.sfxnet.internal.ObjectState bounds) {
            this.bounds = bounds;
        }
    }
}
