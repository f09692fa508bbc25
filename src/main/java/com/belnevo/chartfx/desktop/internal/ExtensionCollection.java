/*
 * Keeps a chart's extensions, indexed by the interfaces they implement, and maps gallery numbers
 * to gallery-type extensions. The base list at extensionLists[0] holds every added item, and the
 * other lists are created as needed for the paint, mouse, keyboard and data interfaces. addItem
 * sorts a new item into these lists, binds and attaches it to the chart and registers its
 * commands. invoke then sends an event through one typed list until an extension reports it
 * handled it. setChart, clearInternal and removeItem undo this work: they detach extensions,
 * remove gallery commands and recompute the chart's exclusive-extension flag. The galleryMap,
 * filled through mapGalleryType, is shared by the gallery lookups and by add.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.chartfx.desktop.internal.Internal.IDataX;
import com.belnevo.chartfx.desktop.internal.Internal.IExtensionX;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryTypeEx;
import com.belnevo.chartfx.desktop.internal.Internal.IKeyboardX;
import com.belnevo.chartfx.desktop.internal.Internal.IMouseX;
import com.belnevo.chartfx.desktop.internal.Internal.IPaintX;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Collections.Hashtable;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.ControlUpdater;
import com.belnevo.sfxnet.internal.DictionaryEntry;
import com.belnevo.sfxnet.internal.ICollection;
import com.belnevo.sfxnet.internal.Iterator;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.MethodInfo;
import com.belnevo.sfxnet.internal.ReusableExtension;
import com.belnevo.sfxnet.internal.TimerCallback;

final public class ExtensionCollection extends com.belnevo.sfxnet.System.Object implements IDataBindable, ICollection
{
  private static Type[] extensionTypes = null;
  static
  {

    // Order fixes the index into extensionLists and the index argument of invoke. Entry 0
    // must stay Object so every extension lands in the base list. Entries 1 to 4 line up with
    // ExtensionInterface values IPaintX to IDataX.
    extensionTypes = new Type[]
    {
      Type.typeOf(com.belnevo.sfxnet.System.Object.class),
      Type.typeOf(IPaintX.class),
      Type.typeOf(IMouseX.class),
      Type.typeOf(IKeyboardX.class),
      Type.typeOf(IDataX.class),
    };
  }

  /**
   * One galleryMap value, holding the gallery-type instance that owns a gallery number and the
   * offset stored with it.
   */
  public static final class GalleryEntry extends com.belnevo.sfxnet.System.Object
  {
    public IGalleryType galleryType = null;
    public int startOffset = 0;

    public GalleryEntry(IGalleryType galleryType, int startOffset)
    {
      this.galleryType = galleryType;
      this.startOffset = startOffset;
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source)
    {
      super.assign((GalleryEntry)source);
      this.galleryType = ((GalleryEntry)source).galleryType;
      this.startOffset = ((GalleryEntry)source).startOffset;
      return this;
    }
  }

  /**
   * In-out argument to getGalleryOffset and add: galleryType is the input, and offset is
   * overwritten with the result's start offset (0 when nothing is found).
   */
  public static class GalleryQuery
  {
    public IGalleryType galleryType = null;
    public int offset = 0;

    public GalleryQuery(IGalleryType galleryType, int offset)
    {
      this.galleryType = galleryType;
      this.offset = offset;
    }
  }

  /**
   * In-out argument to getGalleryType: key is the galleryMap key to look up, and offset is reset
   * to 0, then set to the entry's startOffset on a hit.
   */
  public static class IndexKey
  {
    public int key = 0;
    public int offset = 0;

    public IndexKey(int key, int offset)
    {
      this.key = key;
      this.offset = offset;
    }
  }

  /**
   * Runs parallel to extensionTypes. Only slot 0 exists from construction; slots 1 to 4 stay null
   * until addItem first stores an extension of that interface, and clearInternal sets them back to
   * null.
   */
  private ArrayList[] extensionLists = null; // index is types index
  private Chart chart = null;
  /**
   * Created on the first mapGalleryType call and set to null again when setChart(null) removes the
   * gallery commands. Keys are boxed gallery numbers and values are GalleryEntry objects.
   */
  private Hashtable galleryMap = null; // maps gallery index to gallery
  /**
   * OnReuseExtension calls this only when no ReusableExtension in the base list matches the
   * requested type; it may be null.
   */
  private TimerCallback eventHandler = null; // called when no extension can be reused

  // Creates and initializes a new instance of the ExtensionCollection class.
  public ExtensionCollection()
  {
    // Builds one slot per entry of extensionTypes so that invoke's bounds check matches the type
    // table.
    this.extensionLists = new ArrayList[extensionTypes.length];
    this.extensionLists[0] = new ArrayList();
  }

  public ExtensionCollection(Chart chart)
  {
    this();
    this.chart = chart;
  }

  /**
   * Entry 0 of extensionTypes is Object, so every extension stored through addItem's typed loop
   * lands here. Count, enumeration and lookup by index all read this list.
   */
  private ArrayList getBaseList()
  {
    return this.extensionLists[0];
  }

  // Specifies an interface used to handle events.
  public TimerCallback getEventHandler()
  {
    return this.eventHandler;
  }

  public void setEventHandler(TimerCallback value)
  {
    this.eventHandler = value;
  }

  // Returns the number of extensions in the collection.
  // Gets a number of items in the collection.
  public int getCount()
  {
    return getBaseList().getCount();
  }

  public com.belnevo.sfxnet.System.Object getSyncRoot()
  {
    return getBaseList().getSyncRoot();
  }

  // Gets a value indicating whether access to the collection is synchronized (thread-safe).
  public boolean isSynchronized()
  {
    return getBaseList().isSynchronized();
  }

  // Returns the extension in the collection at the specified index.
  public ExtensionItem getItemIExtension(int index)
  {
    // A negative index is not caught here and goes on to the list. An item that is not an
    // ExtensionItem gives null, the same as an index past the end.
    ArrayList baseList = getBaseList();
    if (index >= baseList.getCount()) return null;
    com.belnevo.sfxnet.System.Object item = baseList.getItemObject(index);
    return item instanceof ExtensionItem ? (ExtensionItem)item : null;
  }

  public void serialize(boolean loading, IPropertyNotifier notifier)
  {
    CultureInfo culture = notifier.getCulture();
    // With loading false, the "Count" value from the notifier decides how many "Item0", "Item1",
    // ... values are resolved and merged through replaceOrAddItem. Otherwise the current count and
    // each base-list item are passed out under the same names.
    if (!loading)
    {
      int count = 0;
      IPropertyNotifier.IntPropertyArgs countArgs = new IPropertyNotifier.IntPropertyArgs("Count", count, 0);
      notifier.notifyIntProperty(countArgs);
      count = countArgs.value;

      for (int i = 0; i < count; i++)
      {
        // Item names are built with the notifier's culture; for example, i = 2 gives "Item2".
        replaceOrAddItem(notifier.resolveValue(com.belnevo.sfxnet.System.String.concat("Item", Int32.box(i).toString(culture)), null, null, 64));
      }
    }
    else
    {
      int count = getBaseList().getCount();
      IPropertyNotifier.IntPropertyArgs countArgs = new IPropertyNotifier.IntPropertyArgs("Count", count, 0);
      notifier.notifyIntProperty(countArgs);
      count = countArgs.value;

      int i = 0;
      // The loop walks the base list itself, so the count set in countArgs above does not limit
      // how many items are passed.
      for (Iterator iter = ((ChildList)this.getBaseList()).getEnumerator(); iter.moveNext(); i++)
      {
        com.belnevo.sfxnet.System.Object obj = iter.getCurrent();
        notifier.resolveValue(com.belnevo.sfxnet.System.String.concat("Item", Int32.box(i).toString(culture)), obj, null, 64);
      }
    }
  }

  // Removes the extension from every typed list (base list included)
  // whose interface it implements.
  private void addToTypedLists(com.belnevo.sfxnet.System.Object extension)
  {
    int index = 0;
    // Each extension list whose type the extension implements has the extension removed. Entry 0
    // is Object, so the base list is always one of them.
    for (Type type : extensionTypes)
    {
      if (type.isInstanceOfType(extension) && this.extensionLists[index] != null) this.extensionLists[index].remove(extension);
      index++;
    }
  }

  /**
   * Merges an item read by serialize. In each typed list the item belongs to, any slot whose
   * current object's class the item is an instance of is overwritten, so a subclass instance
   * replaces its base-class entry. If nothing was replaced, the item is added through addItem with
   * no palette source, so Attach and command setup are skipped.
   */
  private void replaceOrAddItem(com.belnevo.sfxnet.System.Object item)
  {
    boolean replaced = false;

    int index = 0;
    for (Type type : extensionTypes)
    {
      if (type.isInstanceOfType(item))
      {
        ArrayList list = this.extensionLists[index];
        if (list != null)
        {
          for (int i = 0; i < list.getCount(); i++)
          {
            if (list.getItemObject(i) != null && list.getItemObject(i).getType().isInstanceOfType(item)) 
            {
              list.setItemObject(i, item);
              replaced = true;
            }
          }
        }
      }
      index++;
    }
    if (!replaced) addItem(null, item);
  }

  private void unregisterGalleryType(com.belnevo.sfxnet.System.Object item)
  {
    // Non-gallery items are ignored. For a gallery, its galleryMap key is removed and the chart
    // commands at that number are dropped.
    IGalleryType gallery = item instanceof IGalleryType ? (IGalleryType)item : null;
    if (gallery != null)
    {
      ExtensionCollection.GalleryQuery query = new ExtensionCollection.GalleryQuery(gallery, 0);
      int offset = this.getGalleryOffset(query);
      int at = offset;
      if (this.galleryMap != null) this.galleryMap.remove(Int32.box(at));
      if (this.chart != null)
      {
        ChartCommands.removeCommand(this.chart, at);
      }
    }

  }

  // Returns an enumerator that can be used to iterate through the collection.
  public Iterator2 getEnumerator()
  {
    return getBaseList().getEnumerator();
  }

  // Adds an extension to the collection, attaching it to the bound chart.
  public int indexOfItem(com.belnevo.sfxnet.System.Object item)
  {
    // Passes the bound chart as the palette source, so the extension is attached and its commands
    // initialized. The return value is whatever addItem returns, not a position in the list.
    return addItem(this.chart, item);
  }

  // Clears the Extension collection.
  public void clearInternal(boolean release)
  {
    // The chart is saved because setChart(null) clears the field. It is restored at the end, so a
    // released collection stays bound to the same chart while its extensions are detached.
    Chart tmp = this.chart;

    if (release)
    {
      for (Iterator iter = ((ChildList)this.getBaseList()).getEnumerator(); iter.moveNext();)
      {
        com.belnevo.sfxnet.System.Object item = iter.getCurrent();
        // Only the first extension that is the chart's current extended gallery is reset; the loop
        // stops there.
        if (resetGlobalAttributes(item, this.chart)) break;
      }
      this.setChart((Chart)null);
    }

    // Typed lists are set back to null, not just emptied, so invoke on them returns false until
    // addItem creates them again. The base list is only emptied because getBaseList and the other
    // members expect it to exist.
    for (int i = 1; i < this.extensionLists.length; i++)
    {
      if (this.extensionLists[i] != null)
      {
        this.extensionLists[i].Clear();
        this.extensionLists[i] = null;
      }
    }
    this.extensionLists[0].Clear();

    if (release)
    {
      this.chart = tmp;
    }
  }

  public IGalleryType getGalleryType(ExtensionCollection.IndexKey key)
  {
    // The offset is reset before the lookup, so a miss leaves both a null return and offset 0.
    key.offset = 0;
    if (this.galleryMap != null)
    {
      ExtensionCollection.GalleryEntry entry = (ExtensionCollection.GalleryEntry)this.galleryMap.get(Int32.box(key.key));
      if (entry != null)
      {
        key.offset = entry.startOffset;
        return entry.galleryType;
      }
    }
    return null;
  }

  // Returns the mapped index of the gallery type, or 29482 when it is not mapped.
  public int getGalleryOffset(ExtensionCollection.GalleryQuery query)
  {
    // The search compares gallery instances by reference, not by class, and returns the first
    // matching key found in map enumeration order.
    query.offset = 0;
    if (this.galleryMap == null) return 29482;
    for (Iterator iter = ((ChildList)this.galleryMap).getEnumerator(); iter.moveNext();)
    {
      DictionaryEntry element = (DictionaryEntry)iter.getCurrent();
      ExtensionCollection.GalleryEntry entry = (ExtensionCollection.GalleryEntry)element.getValue();
      if (entry.galleryType == query.galleryType)
      {
        query.offset = entry.startOffset;
        return Int32.unbox((com.belnevo.sfxnet.System.Object)element.getKey());
      }
    }
    return 29482;
  }

  // Returns the map key of a gallery type already registered, or 0 when it is not mapped.
  public int getGalleryId(com.belnevo.sfxnet.System.Object item)
  {
    // Converts getGalleryOffset's not-found value into 0. A non-gallery item or an empty map also
    // gives 0.
    IGalleryType gallery = item instanceof IGalleryType ? (IGalleryType)item : null;
    if (gallery == null || this.galleryMap == null) return 0;
    int at = this.getGalleryOffset(new ExtensionCollection.GalleryQuery(gallery, 0));
    return at == 29482 ? 0 : at;
  }

  // Adds a gallery type and returns its gallery number, with the index it paints in query.offset.
  public int add(ExtensionCollection.GalleryQuery query)
  {
    if (this.chart != null)
    {
      // A type of the chart's own galleries takes their number, the current gallery's first, so a
      // doughnut given pie attributes stays a doughnut, and the place of the chart's own instance,
      // as addItem puts a second instance of a class in place of the first.
      GlobalAttributes global = this.chart.getAllSeries();
      int current = global.getChartType();
      // With i = 0 the current chart type is tried first. Values of i from 1 to 20 then scan every
      // gallery number; a current type outside 1..20 is skipped, and when it is inside that range
      // it is checked a second time at its own i.
      for (int i = 0; i <= 20; i++)
      {
        int g = i == 0 ? current : i;
        if (g < 1 || g > 20) continue;
        GlobalAttributes.GalleryState state = new GlobalAttributes.GalleryState(g, null, null);
        global.resolveGallery(state);
        // The match is on exact runtime class, so a subclass of a built-in gallery type does not
        // take its number and falls through to addItem.
        if (state.galleryType != null && state.galleryType.getClass() == query.galleryType.getClass())
        {
          global.setGalleryType(g, query.galleryType, false);
          query.offset = g;
          return g;
        }
      }
    }
    // After storing the gallery, its number comes from the map. It is 29482 unless mapGalleryType
    // has already registered this exact instance, and query.offset gets the entry's start offset.
    this.addItem(this.chart, (com.belnevo.sfxnet.System.Object)query.galleryType);
    return this.getGalleryOffset(query);
  }

  // Adds an extension to the collection.
  public int addItem(PaletteSource gallery, com.belnevo.sfxnet.System.Object item)
  {
    // Binding happens before any list work, so even a gallery that only replaces an existing
    // instance is bound to the chart.
    if (this.chart != null) ExtensionBinder.bind(item, this.chart);

    IGalleryType gallery_ = item instanceof IGalleryType ? (IGalleryType)item : null;
    IExtensionX ext = item instanceof IExtensionX ? (IExtensionX)item : null;

    // A gallery type whose exact class is already in the base list takes that slot, keeping its
    // position, and the method returns early. Typed lists and command setup are skipped for it.
    if (gallery_ != null)
    {
      ArrayList list = this.extensionLists[0];
      for (int i = 0; i < list.getCount(); i++)
      {
        com.belnevo.sfxnet.System.Object item_ = list.getItemObject(i);
        if (item_.getType() == item.getType())
        {
          if (item != item_) list.setItemObject(i, item);
          if (this.galleryMap != null)
          {
            // The map is searched with the old instance, so the numbers it owned can be found and
            // retargeted. Property (0, 4) on the new gallery gives how many consecutive map keys,
            // starting at the old key, are pointed at it; for example, at = 30 and count = 3
            // update keys 30, 31 and 32.
            IGalleryType replacement_ = item_ instanceof IGalleryType ? (IGalleryType)item_ : null;
            ExtensionCollection.GalleryQuery query = new ExtensionCollection.GalleryQuery(replacement_, 0);
            int offset = this.getGalleryOffset(query);
            int at = offset;

            com.belnevo.sfxnet.System.Object count_obj = gallery_.getProperty(0, 4, Int32.box(0), null);
            int count = Int32.unbox(count_obj);
            for (int k = 0; k < count; k++)
            {
              ((ExtensionCollection.GalleryEntry)this.galleryMap.get(Int32.box((at + k)))).galleryType = gallery_;
            }
            return at;
          }
          return 0;
        }
      }
      // A gallery that is also an IExtensionX is not added here, because the typed loop below
      // stores it in the base list through the Object entry. Adding it here as well would list it
      // twice.
      if (ext == null) list.add((com.belnevo.sfxnet.System.Object)gallery_);

      if (this.chart != null) ChartCommands.addGalleryCommands(this.chart, gallery_);
    }

    if (ext != null)
    {
      // Runs before the extension is placed in its lists and before any command initialization
      // below.
      ChartCommands.ensureCommands();

      int index = 0;
      for (Type type : extensionTypes)
      {
        // An extension goes into every list whose type it implements; for example, one that
        // implements both IPaintX and IMouseX is stored in lists 0, 1 and 2.
        if (type.isInstanceOfType((com.belnevo.sfxnet.System.Object)ext))
        {
          ArrayList list = this.extensionLists[index];
          if (list == null)
            list = this.extensionLists[index] = new ArrayList();
          list.add((com.belnevo.sfxnet.System.Object)ext);
        }
        index++;
      }
      // Attach, exclusive-flag update and command setup happen only when a palette source is
      // given. This is the case through indexOfItem, Add and add, but not through
      // replaceOrAddItem.
      if (gallery != null)
      {
        ext.Attach(gallery);
        this.attachExtension(ext);

        if (this.chart.shouldSerializeCommands())
        {
          ICommandCollection commands = this.chart.getCommands();
          // The dirty flag is suppressed while the extension registers its commands, then returned
          // to its earlier state.
          boolean old = commands.isIgnoreDirty();
          commands.setIgnoreDirty(true);
          ext.InitializeCommands(this.chart.getCommands());
          commands.setIgnoreDirty(old);
        }
      }
    }

    if (this.chart != null && this.chart.isReady())
    {
      ControlUpdater.update(this.chart);
    }
    // Always 0; only the replacement branch above returns a gallery number.
    return 0;
  }

  public void mapGalleryType(int offset, IGalleryType gallery, int startOffset)
  {
    if (this.galleryMap == null)
      this.galleryMap = new Hashtable();
    // An existing key is overwritten, so the last mapping for a gallery number wins.
    this.galleryMap.put(Int32.box(offset), new ExtensionCollection.GalleryEntry(gallery, startOffset));
  }

  private static boolean isExclusive(IExtensionX e)
  {
    // Bit 1 of the extension info flags marks an exclusive extension.
    return (e.getExtensionInfo().getFlags() & 1) != 0;
  }

  // 0x4000000 marks the chart as having an exclusive extension.
  private void attachExtension(IExtensionX e)
  {
    // Only sets the chart flag. Clearing it is left to updateFlags, which rebuilds it from the
    // whole base list.
    if (isExclusive(e))
      this.chart.setInternalFlags(this.chart.getInternalFlags() | 0x4000000);
  }

  /**
   * Clears the exclusive bit, then sets it again only if some extension still in the base list is
   * exclusive, and stops at the first one found. Callers must remove or detach extensions first,
   * and the chart must still be set, or nothing is updated.
   */
  private void updateFlags()
  {
    if (this.chart == null) return;
    this.chart.setInternalFlags(this.chart.getInternalFlags() & ~0x4000000);

    for (Iterator enumerator = ((ChildList)this.getBaseList()).getEnumerator(); enumerator.moveNext(); )
    {
      com.belnevo.sfxnet.System.Object item_ = enumerator.getCurrent();
      IExtensionX exclusive = item_ instanceof IExtensionX ? (IExtensionX)item_ : null;
      if (exclusive != null)
      {
        if (isExclusive(exclusive))
        {
          this.chart.setInternalFlags(this.chart.getInternalFlags() | 0x4000000);
          return;
        }
      }
    }
  }

  /**
   * Sends command to each extension in list index, in insertion order, and returns true at the
   * first one that reports the event handled, so later extensions do not see it. It returns false
   * for an index with no list or when all extensions return false.
   */
  public boolean invoke(int index, com.belnevo.sfxnet.System.Enum command, com.belnevo.sfxnet.System.Object[] args)
  {
    if (index >= this.extensionLists.length || this.extensionLists[index] == null)
      return false;
    String name = command.toString();
    int code = command.intValue();
    for (Iterator enumerator = ((ChildList)this.extensionLists[index]).getEnumerator(); enumerator.moveNext(); )
    {
      com.belnevo.sfxnet.System.Object ext = enumerator.getCurrent();
      // The paint, mouse and keyboard interfaces are called directly: their arguments arrive
      // boxed (Boolean, Int32), which a reflective call would not unbox.
      int direct = invokeDirect(index, code, ext, args);
      if (direct == 1)
        return true;
      if (direct == 0)
        continue;
      // Reached for the data list (index 4) and for command codes invokeDirect does not know. The
      // method is looked up by the enum's name on the list's interface type, and its result must
      // unbox to a Boolean.
      MethodInfo method = extensionTypes[index].getMethod(name);
      if (method != null)
      {
        com.belnevo.sfxnet.System.Object result = method.invoke(ext, 0, null, args, CultureInfo.getInvariantCulture());
        if (com.belnevo.sfxnet.System.Boolean.unbox(result)) return true;
      }
    }
    return false;
  }

  /**
   * Calls method code of interface index (1 IPaintX, 2 IMouseX, 3 IKeyboardX) on ext: 1 when it
   * returned true, 0 when false, -1 when the call is not one of these (the caller then looks the
   * method up by name).
   */
  private static int invokeDirect(int index, int code, com.belnevo.sfxnet.System.Object ext, com.belnevo.sfxnet.System.Object[] args)
  {
    boolean result;
    // For paint, a missing or wrong-typed ObjectState becomes a new empty one. Recipe and depth
    // default to 0 when args has only three or four entries; for example, args of length 4 give
    // depth 0.
    if (index == 1 && ext instanceof IPaintX)
    {
      IPaintX paint = (IPaintX)ext;
      if (args.length < 3)
        return -1;
      GraphicsContext g = args[0] instanceof GraphicsContext ? (GraphicsContext)args[0] : null;
      com.belnevo.sfxnet.internal.ObjectState info = args[1] instanceof com.belnevo.sfxnet.internal.ObjectState ? (com.belnevo.sfxnet.internal.ObjectState)args[1] : new com.belnevo.sfxnet.internal.ObjectState();
      boolean all = com.belnevo.sfxnet.System.Boolean.unbox(args[2]);
      int recipe = args.length > 3 ? Int32.unbox(args[3]) : 0;
      int depth = args.length > 4 ? Int32.unbox(args[4]) : 0;
      switch (code)
      {
        case 0: result = paint.PaintBackground(g, info, all, recipe, depth); break;
        case 1: result = paint.PaintBefore(g, info, all, recipe, depth); break;
        case 2: result = paint.PaintAfter(g, info, all, recipe, depth); break;
        // The recalc call takes only the first three arguments.
        case 3: result = paint.PaintRecalc(g, info, all); break;
        default: return -1;
      }
    }
    else if (index == 2 && ext instanceof IMouseX)
    {
      IMouseX mouse = (IMouseX)ext;
      // The mouse and keyboard branches assume args[0] is present and of the expected event type.
      com.belnevo.sfxnet.internal.MouseEventArgs e = (com.belnevo.sfxnet.internal.MouseEventArgs)args[0];
      switch (code)
      {
        case 0: result = mouse.MouseDown(e); break;
        case 1: result = mouse.MouseUp(e); break;
        case 2: result = mouse.MouseMove(e); break;
        default: return -1;
      }
    }
    else if (index == 3 && ext instanceof IKeyboardX)
    {
      IKeyboardX keyboard = (IKeyboardX)ext;
      switch (code)
      {
        case 0: result = keyboard.KeyDown((com.belnevo.sfxnet.internal.KeyEventArgs)args[0]); break;
        case 1: result = keyboard.KeyUp((com.belnevo.sfxnet.internal.KeyEventArgs)args[0]); break;
        case 2: result = keyboard.SetFocus(com.belnevo.sfxnet.System.Boolean.unbox(args[0])); break;
        default: return -1;
      }
    }
    else
    {
      return -1;
    }
    return result ? 1 : 0;
  }

  // Initializes custom commands.
  public void initializeCommands(CommandCollection commands)
  {
    ICommandCollection commandList = commands;
    boolean old = commandList.isIgnoreDirty();
    commandList.setIgnoreDirty(true);
    // Only base-list items that implement IExtensionX are asked for commands; other gallery types
    // are skipped.
    for (Iterator iter = ((ChildList)this.getBaseList()).getEnumerator(); iter.moveNext(); )
    {
      com.belnevo.sfxnet.System.Object item = iter.getCurrent();
      IExtensionX ext = item instanceof IExtensionX ? (IExtensionX)item : null;
      if (ext != null)
      {
        ext.InitializeCommands(commands);
      }
    }
    commandList.setIgnoreDirty(old);
  }

  // Binds the collection of extensions to a chart.
  // Required. A chart object to bind the collection.
  public void setChart(Chart chart)
  {
    // Detaching: command ids are reset, every gallery command registered under a map key is
    // removed, and the map is dropped. Each extension is then detached from the last to the first.
    // updateFlags runs while this.chart is still set, because it returns without work once the
    // field is null.
    if (chart == null)
    {
      if (this.chart != null && this.chart.shouldSerializeCommands())
        ((ICommandCollection)this.chart.getCommands()).resetIds();

      if (this.chart != null && this.galleryMap != null)
      {
        for (Iterator iter = ((ChildList)this.galleryMap).getEnumerator(); iter.moveNext();)
        {
          DictionaryEntry element = (DictionaryEntry)iter.getCurrent();
          int index = Int32.unbox((com.belnevo.sfxnet.System.Object)element.getKey());
          ChartCommands.removeCommand(this.chart, index);
        }
        this.galleryMap = null;
      }

      for (int i = this.getBaseList().getCount() - 1; i >= 0; i--)
      {
        com.belnevo.sfxnet.System.Object obj = this.getBaseList().getItemObject(i);

        IExtensionX extension = obj instanceof IExtensionX ? (IExtensionX)obj : null;
        if (extension != null)
        {
          extension.Attach(null);
        }
      }
      this.updateFlags();
      this.chart = null;
    }
    else
    {
      this.chart = chart;

      // Attaching: ids are reset before extensions are bound and attached, so the commands they
      // then register start from fresh ids. Gallery commands are added in a last pass, after every
      // extension is attached.
      if (this.chart.shouldSerializeCommands())
        ((ICommandCollection)this.chart.getCommands()).resetIds();

      for (Iterator iter = ((ChildList)this.getBaseList()).getEnumerator(); iter.moveNext(); )
      {
        com.belnevo.sfxnet.System.Object item = iter.getCurrent();

        IExtensionX ext = item instanceof IExtensionX ? (IExtensionX)item : null;
        if (ext != null)
        {
          ExtensionBinder.bind(item, chart);
          ext.Attach(chart);
          attachExtension(ext);
        }
      }
      if (this.chart != null && this.chart.shouldSerializeCommands())
      {
        this.initializeCommands(this.chart.getCommands());
      }

      for (Iterator iter = ((ChildList)this.getBaseList()).getEnumerator(); iter.moveNext(); )
      {
        com.belnevo.sfxnet.System.Object obj = iter.getCurrent();
        IGalleryType gallery = obj instanceof IGalleryType ? (IGalleryType)obj : null;
        if (gallery != null)
        {
          ChartCommands.addGalleryCommands(chart, gallery);
        }
      }
    }
  }

  /**
   * Returns true only when the extension is the chart's current extended gallery. In that case the
   * chart goes back to its gallery 1 type before the extension goes away.
   */
  private static boolean resetGlobalAttributes(com.belnevo.sfxnet.System.Object extension, Chart chart)
  {
    IGalleryTypeEx gallery = extension instanceof IGalleryTypeEx ? (IGalleryTypeEx)extension : null;
    if (gallery != null && chart != null)
    {
      GlobalAttributes global = chart.getAllSeries();
      if (global.getGalleryTypeEx() == gallery)
      {
        global.applyGallery(1, 1, global.getGalleryType(1), null, false);
        return true;
      }
    }
    return false;
  }

  public void OnReuseExtension(com.belnevo.sfxnet.System.Object sender, EventArgs e)
  {
    TypeEventArgs ep = (TypeEventArgs)e;

    boolean filled = false;
    for (Iterator iter = ((ChildList)this.getBaseList()).getEnumerator(); iter.moveNext(); )
    {
      com.belnevo.sfxnet.System.Object item = iter.getCurrent();
      // Types are compared by their string form, not by identity, and only the first
      // ReusableExtension that matches is handed back through the event data.
      if (item instanceof ReusableExtension && com.belnevo.sfxnet.System.String.areEqual(item.getType().toString(), ep.getType().toString()))
      {
        ep.setData(item);
        filled = true;
        break;
      }
    }
    if (!filled)
    {
      // With no match, the same sender and event are passed on unchanged to the handler, if one is
      // set.
      if (this.eventHandler != null)
        this.eventHandler.invoke(new Object[]{ sender, e });
    }
  }

  // Adds an extension to the collection.
  // Required. An extension item to add to the collection.
  public void Add(ExtensionItem item)
  {
    this.addItem(this.chart, (com.belnevo.sfxnet.System.Object)item);
  }

  // Removes the specified extension from the collection.
  // Required. IExtension item to be removed.
  public void removeItem(ExtensionItem item)
  {
    // The order matters. The item leaves all lists first, so updateFlags no longer counts it, and
    // the chart's gallery is reset while the chart is still known. Its gallery number is dropped
    // last.
    this.addToTypedLists((com.belnevo.sfxnet.System.Object)item);
    resetGlobalAttributes((com.belnevo.sfxnet.System.Object)item, this.chart);

    IExtensionX extension = item instanceof IExtensionX ? (IExtensionX)item : null;
    if (extension != null)
    {
      extension.Attach(null);
      this.updateFlags();
    }
    this.unregisterGalleryType((com.belnevo.sfxnet.System.Object)item);
  }

  public ExtensionItem findItem(Type type)
  {
    ArrayList list = this.getBaseList();
    for (Iterator iter = list.getEnumerator(); iter.moveNext();)
    {
      com.belnevo.sfxnet.System.Object obj = iter.getCurrent();
      // The first base-list item that is an instance of type wins, subclasses included. If that
      // item is not an ExtensionItem, the result is null and the search does not go on.
      if (type.isInstanceOfType(obj))
      {
        return obj instanceof ExtensionItem ? (ExtensionItem)obj : null;
      }
    }
    return null;
  }

  public int indexOfExtension(ExtensionItem extension)
  {
    return getBaseList().indexOf((com.belnevo.sfxnet.System.Object)extension);
  }

  // Clears the Extension collection.
  public void Clear()
  {
    this.clearInternal(true);
  }

  // Copies the elements of the extension collection to an array, starting at a particular array index.
  // Required. An extension array that is the destination of the items copied from the collection.
  // Required. An index of the extension array at which the copying begins.
  public void copyTo(Array array, int index)
  {
    getBaseList().copyTo(array, index);
  }

  @Override
  public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object source)
  {
    super.assign((ExtensionCollection)source);
    // The list array and the gallery map are shared by reference, so later adds or removals on
    // either collection show up in both.
    this.extensionLists = ((ExtensionCollection)source).extensionLists;
    this.chart = ((ExtensionCollection)source).chart;
    this.galleryMap = ((ExtensionCollection)source).galleryMap;
    this.eventHandler = ((ExtensionCollection)source).eventHandler;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
