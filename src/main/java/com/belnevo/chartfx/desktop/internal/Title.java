/*
 * Holds a chart title's settings, sizes and places its text on one docked side of the chart,
 * paints it, and lets the user edit it in place. Setters that change only appearance call refresh,
 * which invalidates the environment; setters that change the text's size call invalidateLayout,
 * which passes the dock's bit to the environment's setMode. During sizing, updateMaxWidth reserves
 * room for the text. layout then takes a rectangle from the docked cell, paints it through
 * paintText and records it in bounds. startEdit places a TextBox over that recorded rectangle, and
 * OnEditKeyDown and OnEditLostFocus commit the edited text and remove the box. serialize reads or
 * writes groups of settings selected by the serializer's label mask.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.ControlException;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.TextBox;
import com.belnevo.sfxnet.internal.Element2;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.KeyEventArgs;
import com.belnevo.sfxnet.internal.KeyEventHandler;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.TextAlignment;
import com.belnevo.sfxnet.internal.TimerCallback;

/**
 * Chart title docked to one side of the chart. It measures, lays out and paints its text, supports
 * in-place editing through a temporary TextBox, and serializes its settings in groups chosen by
 * the serializer's label mask.
 */
public class Title
  extends Element2
  implements ChartObject, ChartContext, HitResult, Collectable, IFormattable, AmbientAware, IResettable, IDataBindable, Disposable
{
  /**
   * Set by attach and cleared by setEnvironment. The menu, editing and colour commands need it,
   * and isAttached requires both this and environment.
   */
  private ChartContext2 owner = null;
  /**
   * Resolves colours, fonts and spacing, and receives setMode and invalidate calls. While it is
   * null, setters only change fields and measured text gets no padding.
   */
  private ChartLayoutHandler environment = null;
  private ChartContext parent = null;
  /**
   * Null or empty text is neither measured nor painted: measureText returns Image2.Empty and
   * paintText returns at once.
   */
  private String text = null;
  private ColorIndexSpec textColor = new ColorIndexSpec();
  private ColorIndexSpec backColor = new ColorIndexSpec();
  /**
   * In paintText, 0 indents the text from the start and 2 shortens it at the end. The defaults
   * below are what isAlignmentChanged compares against and what serialize passes as defaults.
   */
  private int alignment = 0;
  private int defaultAlignment = 0;
  private int lineAlignment = 0;
  private int defaultLineAlignment = 0;
  /**
   * Index into ArrangeRequest.cells. layout takes width from the cell for 0 and 2 and height for 1
   * and 3, and paintText turns the text 90 degrees for 0 and 270 for 2.
   */
  private int dock = 0;
  private ChartFontHolder fontHolder = new ChartFontHolder();
  /**
   * Bit 0x1 is PlotAreaOnly and 0x10 is RichText. Bit 0x8 makes setDock ignore calls. Bit 0x2
   * always skips layout and sizing, and 0x8000 skips them unless the arrange request bypasses it.
   */
  private int flags = 0;
  /**
   * Extra height added to the measured text, scaled through environment.getSpacing; indentation
   * below is the matching extra width.
   */
  private int separation = 0;
  private int indentation = 0;
  /**
   * Created on first getLink, and may be replaced when serialize reads a link.
   */
  private Link link = null;
  /**
   * Last rectangle painted by layout on its non-cached path; beginEdit places the editor over it.
   */
  private ObjectState bounds = new ObjectState();
  private int index = 0;
  private static final int DEFAULT_SEPARATION = 2;
  private static final int DEFAULT_INDENTATION = 0;
  /**
   * Kept so OnEditLostFocus removes the same handler objects that beginEdit registered.
   */
  private TimerCallback lostFocusHandler = null; 
  private KeyEventHandler keyDownHandler = null; 
  /**
   * True when an edit must make the owner lay its parts out again; OnEditLostFocus clears it.
   */
  private boolean editPending = false;

  public Title()
  {
    // Flags 1 sets the PlotAreaOnly bit. Index stays -1 until setIndex, and getItemName(1) then
    // reports "T,-1".
    this.textColor.resetTo(11);
    // resetHolders applies the same colour indices 11 and 12 and the same font init.
    this.backColor.resetTo(12);
    this.fontHolder.init();
    this.dock = 1;
    this.alignment = 1;
    this.defaultAlignment = this.alignment;
    this.lineAlignment = 1;
    this.defaultLineAlignment = this.lineAlignment;
    this.flags = 1;
    this.separation = 2;
    this.indentation = 0;
    this.index = -1;
  }
  
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
  
  public int getKind()
  {
    return 6;
  }
  
  public com.belnevo.sfxnet.System.Object getUserData()
  {
    return null;
  }
  
  public ChartContext getParent()
  {
    return this.parent;
  }
  
  public void setParent(ChartContext parent)
  {
    this.parent = parent;
  }
  
  public int getFlags()
  {
    return this.flags;
  }
  
  public void setFlags(int flags)
  {
    this.flags = flags;
  }
  
  public int getDefaultLineAlignment()
  {
    return this.defaultLineAlignment;
  }
  
  public void setDefaultLineAlignment(int defaultLineAlignment)
  {
    this.defaultLineAlignment = defaultLineAlignment;
  }
  
  public int getDefaultAlignment()
  {
    return this.defaultAlignment;
  }
  
  public void setDefaultAlignment(int defaultAlignment)
  {
    this.defaultAlignment = defaultAlignment;
  }
  
  protected int getDockArea()
  {
    return this.dock;
  }
  
  /**
   * Decided by GraphicsUtil.isEvenMode on the dock value; the result decides width/height swaps in
   * measuring, layout and editing.
   */
  private boolean isVerticalDock()
  {
    return GraphicsUtil.isEvenMode(this.dock);
  }
  
  public int getDockPosition()
  {
    return this.dock;
  }
  
  public void setDock(int dock)
  {
    // With bit 0x8 set, the dock is locked and the call is ignored. No layout is invalidated
    // either way.
    if ((this.flags & 8) != 0) {
      return;
    }
    this.dock = dock;
  }
  
  public Color getTextColor()
  {
    // Passes the current environment, which is null until attach or setEnvironment.
    return this.textColor.resolveColor(this.environment);
  }
  
  public void setTextColor(Color textColor)
  {
    // A colour change only needs a repaint, so refresh is used here, while text, font, separation
    // and indentation changes call invalidateLayout.
    this.textColor.setFillColor(textColor.copy());
    refresh();
  }
  
  public String getText()
  {
    return this.text;
  }
  
  public void setText(String text)
  {
    this.text = text;
    invalidateLayout();
  }
  
  public Color getBackColor()
  {
    return this.backColor.resolveColor(this.environment);
  }
  
  public void setBackColor(Color backColor)
  {
    this.backColor.setFillColor(backColor.copy());
    refresh();
  }
  
  public int getAlignment()
  {
    return this.alignment;
  }
  
  public void setAlignment(int alignment)
  {
    this.alignment = alignment;
    refresh();
  }
  
  public int getLineAlignment()
  {
    return this.lineAlignment;
  }
  
  public void setLineAlignment(int lineAlignment)
  {
    this.lineAlignment = lineAlignment;
    refresh();
  }
  
  public Font getFont()
  {
    return this.fontHolder.resolveFont(this.environment);
  }
  
  public void setFont(Font font)
  {
    this.fontHolder.setFont(font);
    invalidateLayout();
  }
  
  public Link getLink()
  {
    if (this.link == null) {
      // Created with the current owner, which may still be null; attach later passes the new owner
      // to an existing link.
      this.link = new Link(this, owner, false);
    }
    return this.link;
  }
  
  public int getSeparation()
  {
    return this.separation;
  }
  
  public void setSeparation(int separation)
  {
    this.separation = separation;
    invalidateLayout();
  }
  
  public int getIndentation()
  {
    return this.indentation;
  }
  
  public void setIndentation(int indentation)
  {
    this.indentation = indentation;
    invalidateLayout();
  }
  
  public boolean isRichText()
  {
    return (getFlags() & 0x10) != 0;
  }
  
  public void setRichText(boolean value)
  {
    if (value) {
      setFlags(getFlags() | 0x10);
    } else {
      // The mask clears only bit 0x10; for example, flags 0x11 become 0x01, so PlotAreaOnly is
      // kept.
      setFlags(getFlags() & 0xFFFFFFEF);
    }
    refresh();
  }
  
  public void clearFont()
  {
    // Unlike setFont, this neither invalidates layout nor refreshes.
    this.fontHolder.setFont(null);
  }
  
  public void attach(ChartContext2 owner)
  {
    this.owner = owner;
    // An attached owner serves as both the command owner and the environment.
    this.environment = owner;
    if (this.link != null) {
      this.link.setContext(this, owner);
    }
    invalidateLayout();
  }
  
  public void setEnvironment(ChartLayoutHandler environment)
  {
    // Clearing the owner makes prepareMenu return -1 and startEdit do nothing until attach is
    // called again.
    this.owner = null;
    this.environment = environment;
    invalidateLayout();
  }
  
  public boolean isAttached()
  {
    return (this.owner != null) && (this.environment != null);
  }
  
  public com.belnevo.sfxnet.System.Object saveState()
  {
    // Captures only the owner and environment references; text and style are not part of the
    // state.
    return new TitleState(this.owner, this.environment);
  }
  
  public void restoreState(com.belnevo.sfxnet.System.Object s)
  {
    ((Collectable)((this instanceof Collectable) ? (Collectable)this : null)).attach(((s instanceof TitleState) ? (TitleState)s : null).owner);
    // attach gives an owner back as the environment too; setEnvironment, which clears the owner,
    // only brings back the environment of a title saved without one.
    if (((s instanceof TitleState) ? (TitleState)s : null).owner == null)
      ((AmbientAware)((this instanceof AmbientAware) ? (AmbientAware)this : null)).setEnvironment(((s instanceof TitleState) ? (TitleState)s : null).environment);
  }
  
  
  
  
  /**
   * One pass serves both reading and writing: each property is given the current value, and where
   * shown a default, and the value that comes back is stored in the field. Mask bit 0x1 covers
   * dock, alignments, link, flags and spacing; 0x200080 covers text; 0x10 covers colours; 0x2
   * covers the font.
   */
  public void serialize(boolean serialize, IPropertyNotifier ser)
  {
    int labelCount = ser.getFileContents();
    if ((labelCount & 0x1) != 0)
    {
      // An axis or pane title takes its dock from its owner, so its default is the current dock
      // and it is never stored; TitleDockable's getDockArea gives 1, so a chart title's is.
      this.dock = DockArea.Underlying.getValue(ser.resolveEnum("Dock", DockArea.Underlying.fromInt(this.dock), DockArea.Underlying.fromInt(getDockArea())));
      this.alignment = TextAlignment.Underlying.toInt(ser.resolveEnum("Alignment", TextAlignment.Underlying.fromInt(this.alignment), TextAlignment.Underlying.fromInt(this.defaultAlignment)));
      this.lineAlignment = TextAlignment.Underlying.toInt(ser.resolveEnum("LineAlignment", TextAlignment.Underlying.fromInt(this.lineAlignment), TextAlignment.Underlying.fromInt(this.defaultLineAlignment)));
      this.link = Link.readLink(ser, this.link);
      // With serializer flag 0x2, the two flag bits go through as separate properties,
      // PlotAreaOnly for bit 1 and RichText for bit 16, with fourth arguments true and false.
      // Otherwise the whole value is one Flags enum with default 1, matching the constructor.
      if ((ser.getFlags() & 0x2) != 0)
      {
        this.flags = ((int)GraphicsUtil.updateFlags(ser, "PlotAreaOnly", this.flags, 1L, true, true));
        this.flags = ((int)GraphicsUtil.updateFlags(ser, "RichText", this.flags, 16L, false, true));
      }
      else
      {
        this.flags = TitleFlags.Underlying.valueOfEnum(ser.resolveEnum("Flags", TitleFlags.Underlying.of(this.flags), TitleFlags.Underlying.of(1)));
      }
      // The defaults 0 and 2 match DEFAULT_INDENTATION and DEFAULT_SEPARATION and the
      // constructor's values.
      Serializer2.IntProperty indentationProp = new Serializer2.IntProperty("Indentation", this.indentation, 0);
      ser.notifyIntProperty(indentationProp);
      this.indentation = indentationProp.value;
      Serializer2.IntProperty separationProp = new Serializer2.IntProperty("Separation", this.separation, 2);
      ser.notifyIntProperty(separationProp);
      this.separation = separationProp.value;
    }
    if ((labelCount & 0x200080) != 0)
    {
      Serializer2.StringProperty textProp = new Serializer2.StringProperty("Text", this.text);
      ser.notifyStringProperty(textProp);
      this.text = textProp.text;
    }
    if ((labelCount & 0x10) != 0)
    {
      this.textColor.applyStyle("TextColor", ser);
      this.backColor.applyStyle("BackColor", ser);
    }
    if ((labelCount & 0x2) != 0) {
      this.fontHolder.applyFont("Font", ser);
    }
  }
  
  
  public void setIndex(int index)
  {
    this.index = index;
  }
  
  /**
   * Without an owner, returns -1 and touches no menu item. Otherwise command 29450, which starts
   * editing, is enabled only for plain text, and 36 is returned.
   */
  public int prepareMenu()
  {
    if (this.owner != null)
    {
      this.owner.getDataItem(29450).setEnabled(!isRichText());
      return 36;
    }
    return -1;
  }
  
  public void handleCommand(ChartContext.CommandArgs args)
  {
    // Any other command id only sets eventArgs.handled.
    switch (args.eventArgs.commandId)
    {
   case 29450:  
      // The editing command reports false back through args.result.
      args.result = false;
      startEdit();
      break;
   case 29465:  
      // The holder reports through args.result whether the font changed. The resolved font is
      // applied either way.
      GraphicsUtil.FontHolder h = new GraphicsUtil.FontHolder(getFont(), args.result);
      Font font = GraphicsUtil.resolveFont(h);
      args.result = h.fontChanged;
      setFont(font);
      break;
   case 29469:  
      // Needs an attached owner. The colour comes from the owner's border colour at
      // args.eventArgs.index.
      setTextColor(GraphicsUtil.applyAlpha(getTextColor().getA(), this.owner.getBorderColor(args.eventArgs.index).copy()));
      break;
    default: 
      args.eventArgs.handled = true;
    }
  }
  
  /**
   * Type 0 gives display text, with tags stripped when rich text is on. Type 1 gives an id built
   * in the invariant culture: "t,0,<parent id>" under a parent, else "T,<index>", for example
   * "T,2" for index 2. Other types give null.
   */
  public String getItemName(int descType)
  {
    switch (descType)
    {
    case 0: 
      if (isRichText()) {
        return RichTextLayout.stripTags(this.text);
      }
      return this.text;
    case 1: 
      if (this.parent != null) {
        return com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "{0},0,{1}", new com.belnevo.sfxnet.System.Object[] { Char.box('t'), com.belnevo.sfxnet.System.String.fromString(this.parent.getItemName(1)) });
      }
      return com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "{0},{1}", new com.belnevo.sfxnet.System.Object[] { Char.box('T'), Int32.box(this.index) });
    }
    return null;
  }

  /**
   * Type 2 returns the link field as it stands, which is null before the first getLink; types 3
   * and 4 return the resolved text colour.
   */
  public com.belnevo.sfxnet.System.Object getItemValue(int type)
  {
    switch (type)
    {
    case 2: 
      return this.link;
    case 3: 
    case 4: 
      return getTextColor();
    }
    return null;
  }
  
  public boolean hasCapability(int type, int flags)
  {
    return false;
  }
  
  public void OnEditKeyDown(com.belnevo.sfxnet.System.Object sender, KeyEventArgs e)
  {
    // Enter (13) only refreshes the owner.
    if (e.getKeyCode() == 13) {
      this.owner.refresh();
    } else if (e.getKeyCode() == 27) {
      ((TextBox)sender).setText(getText());
      this.owner.refresh();
    }
  }
  
  public void OnEditLostFocus(com.belnevo.sfxnet.System.Object sender, EventArgs e)
  {
    TextBox textEditor = (TextBox)sender;
    String txt = textEditor.getText();
    // A change is recorded only when the editor's text differs from the title text, or when
    // startEdit already set the flag.
    if ((!this.editPending) && (com.belnevo.sfxnet.System.String.notEquals(txt, getText()))) {
      this.editPending = true;
    }
    // An empty entry is stored as null, so the title is neither measured nor painted and
    // getItemName(0) returns null.
    setText(com.belnevo.sfxnet.System.String.getLength(txt) == 0 ? null : txt);
    try
    {
      // Removed before the editor is hidden and taken out of its parent, so later focus or key
      // events on it no longer reach this title.
      textEditor.removeLostFocus(this.lostFocusHandler);
      textEditor.removeKeyDown(this.keyDownHandler);
    }
    catch (ControlException ignored) {}
    this.owner.refresh();
    try
    {
      textEditor.hide();
      textEditor.getParent().getControls().Remove(textEditor);
    }
    catch (ControlException ignored) {}
    // Set when startEdit inserted the placeholder text or the text changed. The owner lays its
    // parts out anew once (0x1000; its reset() would reset the whole chart) and the flag is cleared.
    if (this.editPending)
    {
      this.owner.updateIndex(0x1000);
      this.editPending = false;
    }
  }
  
  /**
   * Needs an owner. The owner is cast to PaletteSource, and its getDraw result becomes the
   * editor's parent. Empty text is first replaced with the localized "Title" text, marked as a
   * pending change, and the host's update is called before beginEdit reads bounds.
   */
  public void startEdit()
  {
    if (this.owner == null) {
      return;
    }
    BindingSourceHost dataSource = (BindingSourceHost)((PaletteSource)this.owner).getDraw();
    if (com.belnevo.sfxnet.System.String.isNullOrEmpty(this.text))
    {
      setText(this.owner.getLocalizedText("Title"));
      this.editPending = true;
      dataSource.update();
    }
    beginEdit(dataSource);
  }
  
  private void beginEdit(BindingSourceHost dataSource)
  {
    boolean isVert = isVerticalDock();
    TextBox textEditor = new TextBox();
    textEditor.setText(this.text);
    textEditor.setBorderStyle(1);
    textEditor.setForeColor(getTextColor());
    Color back = getBackColor().copy();
    try
    {
      // A background that is not fully opaque (alpha other than 255) is replaced by the
      // environment's colour 0 in the editor.
      textEditor.setBackColor(back.getA() != 255 ? this.environment.getColor(0) : back);
    }
    catch (ControlException ignored) {}
    // Alignment 2 gives the editor's text alignment 1; any other alignment gives 2.
    textEditor.setTextAlign(this.alignment == 2 ? 1 : 2);
    // Vertical docks swap the editor's width and height.
    if (isVert)
    {
      // For example, bounds of width 30 and height 200 on dock 2 give an editor 200 wide and 30
      // high, whose left edge is the right edge minus 200 and whose top is the vertical middle.
      textEditor.setLeft(this.dock == 0 ? this.bounds.getX() : this.bounds.getRight() - this.bounds.getHeight());
      textEditor.setTop((this.bounds.getY() + this.bounds.getBottom()) / 2);
      textEditor.setSize(new Image2(this.bounds.getHeight(), this.bounds.getWidth()));
    }
    else
    {
      textEditor.setLeft(this.bounds.getX());
      textEditor.setTop(this.bounds.getY());
      textEditor.setSize(new Image2(this.bounds.getWidth(), this.bounds.getHeight()));
    }
    textEditor.setFont(getFont());
    textEditor.setParent(dataSource);
    textEditor.show();
    // Handlers are registered only after the editor is shown and focused.
    this.lostFocusHandler = new TimerCallback(this, "OnEditLostFocus");
    this.keyDownHandler = new KeyEventHandler(this, "OnEditKeyDown");
    try
    {
      textEditor.focus();
      textEditor.selectAll();
      textEditor.addLostFocus(this.lostFocusHandler);
      textEditor.addKeyDown(this.keyDownHandler);
    }
    catch (ControlException ignored) {}
  }
  
  public void layout(ArrangeRequest c)
  {
    // With bypassFlag, only bit 0x2 hides the title; otherwise 0x8002 does.
    int mask = c.bypassFlag ? 2 : 32770;
    
    GraphicsContext gc = c.context.graphics;
    if ((this.flags & mask) != 0) {
      return;
    }
    ObjectState textRect = new ObjectState();
    // Measured with the dock swap, so for side docks the width is the title's thickness.
    Image2 textSize = measureText(gc, true).copy();
    
    int dockArea = this.dock;
    boolean isVert = isVerticalDock();
    // With empty bounds and given cells, the title takes its strip from its cell. For example,
    // dock 1 with a cell at (0,0,400,300) and text height 20 gives a title rectangle (0,0,400,20)
    // and leaves the cell at (0,20,400,280).
    if ((c.bounds.isEmpty()) && (c.cells != null))
    {
      textRect.assign(c.cells[dockArea]);
      switch (this.dock)
      {
      default: 
        break;
      case 0: 
      case 2: 
        c.cells[dockArea].setX(c.cells[dockArea].getX() + textSize.getWidth());
        c.cells[dockArea].setWidth(c.cells[dockArea].getWidth() - textSize.getWidth());
        textRect.setWidth(textSize.getWidth());
        break;
      case 1: 
      case 3: 
        c.cells[dockArea].setY(c.cells[dockArea].getY() + textSize.getHeight());
        c.cells[dockArea].setHeight(c.cells[dockArea].getHeight() - textSize.getHeight());
        textRect.setHeight(textSize.getHeight());
      }
      // Unless limited to the plot area, span the full extent of cell 4.
      if ((this.flags & 0x1) == 0) {
        if (isVert)
        {
          textRect.setY(c.cells[4].getTop());
          textRect.setHeight(c.cells[4].getHeight());
        }
        else
        {
          textRect.setX(c.cells[4].getLeft());
          textRect.setWidth(c.cells[4].getWidth());
        }
      }
    }
    else if (isVert)
    {
      // Centres the text thickness across the given bounds; for example, left 0, right 100 and
      // width 30 give x = 35.
      textRect.setBounds((c.bounds.getLeft() + c.bounds.getRight() - textSize.getWidth()) / 2, c.bounds.getY(), textSize.getWidth(), c.bounds.getHeight());
    }
    else
    {
      textRect.setBounds(c.bounds.getX(), (c.bounds.getTop() + c.bounds.getBottom() - textSize.getHeight()) / 2, c.bounds.getWidth(), textSize.getHeight());
    }
    gc.setTag(this);
    if (c.context.useCache)
    {
      // On the cached path the rectangle is filled under the cache key and nothing is painted, and
      // bounds is not updated.
      c.context.graphics.fillBounds(c.context.cacheKey, textRect.copy());
    }
    else
    {
      Color textColor = getTextColor().copy();
      Color backColor = getBackColor().copy();
      // Colour mode 2 passes both colours through adjustColor.
      if (c.colorMode == 2)
      {
        backColor.assign(c.context.adjustColor(backColor.copy()));
        textColor.assign(c.context.adjustColor(textColor.copy()));
      }
      // With context flag 512, an opaque background becomes white with black text, and a
      // transparent background gets white text.
      if (c.context.hasFlag(512))
      {
        if (Color.notEquals(backColor.copy(), Color.getTransparent().copy()))
        {
          backColor.assign(Color.getWhite());
          textColor.assign(Color.getBlack());
        }
        else
        {
          textColor.assign(Color.getWhite());
        }
      }
      Brush brush;
      // A transparent background is not filled. The brush is disposed right after the fill.
      if (Color.notEquals(backColor.copy(), Color.getTransparent().copy()))
      {
        brush = new SolidBrush(backColor.copy());
        gc.fillBounds(brush, textRect.copy());
        brush.dispose();
      }
      // Recorded before paintText, which changes only its own copy of the rectangle.
      this.bounds.assign(textRect);
      paintText(c.context, textRect.copy(), isVert, textColor.copy());
    }
    gc.setTag(null);
  }
  
  /**
   * Indentation is scaled by the painter's scaler if present, else by the environment's spacing.
   * Alignment 0 moves the start and shrinks the rectangle, alignment 2 only shrinks it, and 1
   * leaves it. For example, indent 5, alignment 0 and x 10 width 100 give x 15 width 95. Vertical
   * rectangles are rotated about their centre before drawing.
   */
  private void paintText(SeriesPainter context, ObjectState textRect, boolean isVert, Color color)
  {
    if (com.belnevo.sfxnet.System.String.isNullOrEmpty(this.text)) {
      return;
    }
    int indent = this.indentation;
    if (context.scaler != null) {
      indent = context.scaler.scale(indent);
    } else if (this.environment != null) {
      indent = this.environment.getSpacing(indent);
    }
    if (isVert)
    {
      if (this.alignment == 0)
      {
        textRect.setY(textRect.getY() + indent);
        textRect.setHeight(textRect.getHeight() - indent);
      }
      else if (this.alignment == 2)
      {
        textRect.setHeight(textRect.getHeight() - indent);
      }
    }
    else if (this.alignment == 0)
    {
      textRect.setX(textRect.getX() + indent);
      textRect.setWidth(textRect.getWidth() - indent);
    }
    else if (this.alignment == 2)
    {
      textRect.setWidth(textRect.getWidth() - indent);
    }
    if (isVert)
    {
      GraphicsUtil.RotateArgs k = new GraphicsUtil.RotateArgs(textRect);
      GraphicsUtil.centerRotated(k);
      textRect.assign(k.bounds);
    }
    // Text angle in tenths of a degree.
    int orientation = this.dock == 0 ? 900 : this.dock == 2 ? 2700 : 0;
    // Rich text adds 0x1000 to the draw format, giving 4352 instead of 256.
    RichTextLayout rtl = new RichTextLayout(color.copy(), this.alignment, this.lineAlignment, isRichText() ? 4352 : 256, orientation, true);
    RichTextLayout.DrawParams params = new RichTextLayout.DrawParams(context.graphics, getFont(), this.text, textRect);
    rtl.drawRich(params);
    textRect.assign(params.bounds);
    rtl.dispose();
  }
  
  /**
   * Size is the measured text plus the scaled indentation on the width and the scaled separation
   * on the height, with no padding while environment is null. With withSeparation true on a
   * vertical dock, width and height are swapped.
   */
  private Image2 measureText(GraphicsContext gc, boolean withSeparation)
  {
    if (com.belnevo.sfxnet.System.String.isNullOrEmpty(this.text)) {
      return Image2.Empty;
    }
    Image2 size = gc.measureText(this.text, getFont()).toSize().copy();
    if (this.environment != null)
    {
      size.setWidth(size.getWidth() + this.environment.getSpacing(this.indentation));
      size.setHeight(size.getHeight() + this.environment.getSpacing(this.separation));
    }
    if ((withSeparation) && (isVerticalDock()))
    {
      GraphicsUtil.SwapSize h = new GraphicsUtil.SwapSize(size);
      GraphicsUtil.swapSizeDimensions(h);
      size.assign(h.size);
    }
    return size;
  }
  
  public int measureHeight(GraphicsContext gc)
  {
    // Uses the unswapped size, so this is the text line height plus separation whatever the dock.
    return measureText(gc, false).copy().getHeight();
  }
  
  /**
   * Acts only when the title's dock bit is in the request's mask and neither bit 0x2 nor 0x8000 is
   * set. maxWidth grows to at least the unswapped text width, and the request bounds are adjusted
   * by the text height for the matching dock bits.
   */
  public void updateMaxWidth(SizeRequest s)
  {
    int dockFlag = getDockFlag(this.dock);
    if (((dockFlag & s.dockMask) != 0) && ((this.flags & 0x8002) == 0))
    {
      Image2 textSize = measureText(s.graphics, false).copy();
      s.maxWidth = MathUtil.max(s.maxWidth, textSize.getWidth());
      GraphicsUtil.ResizeArgs f = new GraphicsUtil.ResizeArgs(s.bounds, dockFlag & s.dockMask, textSize.getHeight());
      GraphicsUtil.applyResizeDelta(f);
      s.bounds.assign(f.bounds);
    }
  }
  
  public static int getDockFlag(int dock)
  {
    // For example, dock 2 gives 4 and dock 3 gives 8.
    return 1 << dock;
  }
  
  protected void invalidateLayout()
  {
    if (this.environment != null) {
      // Reports only this title's dock bit to the environment; without an environment nothing
      // happens.
      this.environment.setMode(getDockFlag(this.dock));
    }
  }
  
  protected void refresh()
  {
    if (this.environment != null) {
      this.environment.invalidate();
    }
  }
  
 
  
  @Override
  public String toString()
  {
    return com.belnevo.sfxnet.System.String.isNullOrEmpty(this.text) ? "<empty>" : this.text;
  }
  
  public boolean isTextColorSet()
  {
    // These checks report whether a holder or alignment differs from its default value.
    return !this.textColor.isEmpty();
  }
  
  public boolean isBackColorSet()
  {
    return !this.backColor.isEmpty();
  }
  
  public boolean isFontSet()
  {
    return !this.fontHolder.isFontDefault();
  }
  
  public boolean isAlignmentChanged()
  {
    return this.alignment != this.defaultAlignment;
  }
  
  public boolean isLineAlignmentChanged()
  {
    return this.lineAlignment != this.defaultLineAlignment;
  }
  
  
  /**
   * Owner, environment, parent, link and edit handlers are shared by reference. The colour and
   * font holders copy their contents, and bounds is assigned. A value that is not a Title throws
   * ClassCastException.
   */
  @Override
  public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object value)
  {
    super.copyFieldsFrom((Title)value);
    this.owner = ((Title)value).owner;
    this.environment = ((Title)value).environment;
    this.parent = ((Title)value).parent;
    this.text = ((Title)value).text;
    this.textColor.copyFrom(((Title)value).textColor);
    this.backColor.copyFrom(((Title)value).backColor);
    this.alignment = ((Title)value).alignment;
    this.defaultAlignment = ((Title)value).defaultAlignment;
    this.lineAlignment = ((Title)value).lineAlignment;
    this.defaultLineAlignment = ((Title)value).defaultLineAlignment;
    this.dock = ((Title)value).dock;
    this.fontHolder.copyFrom(((Title)value).fontHolder);
    this.flags = ((Title)value).flags;
    this.separation = ((Title)value).separation;
    this.indentation = ((Title)value).indentation;
    this.link = ((Title)value).link;
    this.bounds.assign(((Title)value).bounds);
    this.index = ((Title)value).index;
    this.lostFocusHandler = ((Title)value).lostFocusHandler;
    this.keyDownHandler = ((Title)value).keyDownHandler;
    this.editPending = ((Title)value).editPending;
    return this;
  }
  
  
  @Override
  public void resetDefaults()
  {
    super.resetDefaults();
    resetHolders();
  }
  
  /**
   * Replaces the holders with new ones set to the constructor's defaults and empties bounds. Text,
   * dock, alignment, flags and spacing are left as they are.
   */
  public void resetHolders()
  {
    this.textColor = new ColorIndexSpec();
    this.backColor = new ColorIndexSpec();
    this.fontHolder = new ChartFontHolder();
    this.textColor.resetTo(11);
    this.backColor.resetTo(12);
    this.fontHolder.init();
    this.bounds = new ObjectState();
  }
  
  /**
   * Input and output of updateMaxWidth: maxWidth is raised in place, and bounds is updated through
   * assign, so the caller's object sees the change.
   */
  public static class SizeRequest
  {
    public GraphicsContext graphics = null;
    public int dockMask = 0;
    public ObjectState bounds = new ObjectState();
    public int maxWidth = 0;
    
    public SizeRequest(GraphicsContext gc, int dockMask, ObjectState bounds, int maxWidth)
    {
      this.graphics = gc;
      this.dockMask = dockMask;
      this.bounds = bounds;
      this.maxWidth = maxWidth;
    }
  }
  
  /**
   * Input of layout. cells is indexed by dock, with cell 4 giving the full extent; empty bounds
   * together with non-null cells selects the cell path.
   */
  public static class ArrangeRequest
  {
    public SeriesPainter context = null;
    public ObjectState[] cells = null;
    public ObjectState bounds = new ObjectState();
    public boolean bypassFlag = false;
    public int colorMode = 0;
    
    public ArrangeRequest(SeriesPainter context, ObjectState[] cells, ObjectState bounds, boolean bypassFlag, int colorMode)
    {
      this.context = context;
      this.cells = cells;
      this.bounds = bounds;
      this.bypassFlag = bypassFlag;
      this.colorMode = colorMode;
    }
  }
  
  /**
   * Owner and environment captured by saveState and reapplied by restoreState.
   */
  public static class TitleState
    extends com.belnevo.sfxnet.System.Object
  {
    public ChartContext2 owner = null;
    public ChartLayoutHandler environment = null;
    
    
    public TitleState(ChartContext2 owner, ChartLayoutHandler environment)
    {
      this.owner = owner;
      this.environment = environment;
    }
    
    
    @Override
    public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object value)
    {
      super.copyFieldsFrom((TitleState)value);
      this.owner = ((TitleState)value).owner;
      this.environment = ((TitleState)value).environment;
      return this;
    }
  }
}
