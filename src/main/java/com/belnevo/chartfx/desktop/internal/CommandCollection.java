/*
 * Keeps a chart's toolbar-style commands in one array and ties them to a horizontal picture strip
 * of item images. Base commands come from a resource set and sit at fixed indices, with id =
 * idStart + index; commands added later sit after them and are found by a linear id search.
 * Entries are created lazily by getOrCreateCommand. A bit mask records which parts changed, so
 * serialize writes or reads only those parts. Checkable commands are kept in groups by
 * findGroupLeader, which reports results through update and click handlers. loadFromResources must
 * run before lookups, since it sets baseCount, the id range and the array.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Internal.CommandStates;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ShortStreamReader;
import com.belnevo.sfxnet.internal.ShortStream;
import com.belnevo.sfxnet.internal.StringDecoder;

public final class CommandCollection extends com.belnevo.sfxnet.internal.Element2 implements com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection, IDataBindable, com.belnevo.sfxnet.internal.Disposable, com.belnevo.sfxnet.internal.Collection2
{
  /**
   * Holds the current resource set and the short stream and reader decoded from its "Commands"
   * entry; loadFromResources and appendFromResources swap these in and out.
   */
  private ChartSettings2 resources = new ChartSettings2();
  /**
   * Number of used slots in commands; slots below it may still be null until getOrCreateCommand
   * fills them.
   */
  private int count = 0;
  /**
   * Slots 0 to baseCount-1 hold base commands, whose ids are idStart plus the slot index.
   */
  private int baseCount = 0;
  private Command[] commands = null;
  private int idStart = 0;
  private int idEnd = 0;
  /**
   * nextId is the next free id for appended commands; initialNextId keeps its starting value so
   * resetIds and isPendingId can use it.
   */
  private int initialNextId = 0;
  private int nextId = 0;
  /**
   * One image wide strip in which slot k starts at x = itemWidth * k.
   */
  private Image picture = null;
  private int itemWidth = 0;
  private int itemHeight = 0;
  private TextRenderer renderer = null;
  /**
   * Bit mask of Flags.Underlying values; starts as Default, which is Interactive only.
   */
  private int m_flags = 0;
  /**
   * Static, so one design context and its cached design-mode flag are shared by every collection.
   */
  private static DesignContext host = null;
  private static boolean hostFlag = false;
  private CultureInfo culture = null;
  private IStringFormatter layout = null;

  public CommandCollection()
  {
    renderer = new DropDownCellRenderer();
    culture = CultureInfo.getCurrentCulture();
    m_flags = Flags.Underlying.Default;
  }

  /**
   * Flag bits for m_flags; Interactive and Default both have the value 32.
   */
  public enum Flags
  {
    None(0),
    DirtyBaseCommands(1),
    DirtyPicture(2),
    DirtyUserCommands(4),
    IgnoreDirty(16),
    Interactive(32),
    Default(32);

    public final Underlying mUnderlyingValue;

    Flags(final int value)
    {
      this.mUnderlyingValue = new Underlying(value);
    }

    public static class Underlying extends com.belnevo.sfxnet.System.Enum
    {
      public int mValue;

      public Underlying()
      {
        this(0);
      }

      public Underlying(final int mValue)
      {
        this.mValue = mValue;
      }

      public Underlying(final Flags flags)
      {
        assign(flags.mUnderlyingValue);
      }

      @Override
      public com.belnevo.sfxnet.System.Object copyFrom(final com.belnevo.sfxnet.System.Object other)
      {
        super.copyFrom(other);
        mValue = (((CommandCollection.Flags.Underlying) other).mValue);
        return this;
      }

      public Underlying assign(final Underlying other)
      {
        return (Underlying)copyFrom((com.belnevo.sfxnet.System.Object)other);
      }

      public Underlying copy()
      {
        return (Underlying)cloneObject();
      }

      /**
       * Create instance of Underlying with initial mValue
       */
      public static Underlying of(final int mValue)
      {
        return new Underlying(mValue);
      }

      public static int toInt(final Underlying instance)
      {
        return instance.mValue;
      }

      public static int toIntFromEnum(final com.belnevo.sfxnet.System.Enum instance)
      {
        return toInt((Underlying)instance);
      }

      public static int toIntFromObject(final com.belnevo.sfxnet.System.Object instance)
      {
        return toInt((Underlying)instance);
      }

      public boolean isFlags()
      {
        return true;
      }

      // Direct conversion from Flags.
      public static Underlying fromFlags(final CommandCollection.Flags flags)
      {
        return flags.mUnderlyingValue;
      }

      // Conversion from EnumSet<Flags>
      public static Underlying fromFlagSet(final java.util.EnumSet<CommandCollection.Flags> flagSet)
      {
        // ORs each member's bits together, e.g. {DirtyBaseCommands, DirtyPicture} gives 1 | 2 = 3.
        int composite = 0;
        for (final CommandCollection.Flags flag : flagSet)
        {
          composite |= flag.mUnderlyingValue.mValue;
        }
        return new CommandCollection.Flags.Underlying(composite);
      }

      // Convert from previously coerced mValue back to Flags
      public static CommandCollection.Flags toFlags(final Underlying value)
      {
        // Needs an exact match with one member, so a combined value such as 3 throws
        // IllegalArgumentException; 32 returns Interactive because it comes before Default in
        // declaration order.
        for (final CommandCollection.Flags flag : CommandCollection.Flags.values())
        {
          if (flag.mUnderlyingValue.mValue == value.mValue)
          {
            return flag;
          }
        }
        throw new IllegalArgumentException();
      }

      // Convert from previously coerced mValue back to EnumSet<Flags>
      public static java.util.EnumSet<CommandCollection.Flags> toFlagSet(final Underlying value)
      {
        // Subtracts each matched member's bits from mask; None matches any value because 0 & mask
        // is 0. Tracing 32: None is added, Interactive is added and mask drops to 0, then Default
        // no longer matches, giving {None, Interactive}.
        int mask = value.mValue;
        final CommandCollection.Flags[] values = CommandCollection.Flags.values();
        java.util.Arrays.sort(values);
        final java.util.EnumSet<CommandCollection.Flags> result = java.util.EnumSet.noneOf(CommandCollection.Flags.class);
        for (final CommandCollection.Flags flag : values)
        {
          if ((flag.mUnderlyingValue.mValue & mask) == flag.mUnderlyingValue.mValue)
          {
            mask -= flag.mUnderlyingValue.mValue;
            result.add(flag);
          }
        }
        return result;
      }

      public Enum<?> asEnum()
      {
        return toFlags(this);
      }

      public java.util.EnumSet<?> asEnumSet()
      {
        return toFlagSet(this);
      }

      /**
       * Value equality: same type and same mValue.
       */
      protected boolean isEqual(final com.belnevo.sfxnet.System.Object object)
      {
        if (object == null)
        {
          return false;
        }

        // Compares exact classes, so a subclass instance holding the same mValue is not equal.
        if (!object.getClass().equals(CommandCollection.Flags.Underlying.class))
        {
          return false;
        }

        return mValue == ((Underlying)object).mValue;
      }

      /**
       * Hash code derived from the type and mValue.
       */
      protected int getHashCode()
      {
        return CommandCollection.Flags.Underlying.class.hashCode() + mValue;
      }

      public static final int None = 0;

      public static final int DirtyBaseCommands = 1;

      public static final int DirtyPicture = 2;

      public static final int DirtyUserCommands = 4;

      public static final int IgnoreDirty = 16;

      public static final int Interactive = 32;

      public static final int Default = 32;

      public static Assembly GetAssembly() {
        return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
      }

      public com.belnevo.sfxnet.System.Enum cloneEnum()
      {
        return copy();
      }

      public com.belnevo.sfxnet.internal.EnumValue cloneEnumValue()
      {
        return copy();
      }

    }
  }
  public static DesignContext getHost()
  {
    return host;
  }
  /**
   * value must not be null, because isDesignMode is called on it; the result is cached in
   * hostFlag, which gates click events and lazy picture loading for all collections.
   */
  public static void setHost(final DesignContext value)
  {
    host = value;
    hostFlag = host.isDesignMode();
    DropDownCellRenderer.defaultTheme = value;
  }
  public CultureInfo getCulture()
  {
    return culture;
  }
  public TextRenderer getRenderer()
  {
    return renderer;
  }
  public void setRenderer(final TextRenderer value)
  {
    renderer = value;
  }
  public IStringFormatter getLayout()
  {
    return layout;
  }
  public boolean isIgnoreDirty()
  {
    return(m_flags & Flags.Underlying.IgnoreDirty) != 0;
  }
  public void setIgnoreDirty(final boolean value)
  {
    // Sets or clears only the IgnoreDirty bit and keeps the other bits.
    m_flags = (value) ? (m_flags | Flags.Underlying.IgnoreDirty) : (m_flags & ~Flags.Underlying.IgnoreDirty);
  }
  public boolean isInteractive()
  {
    return(m_flags & Flags.Underlying.Interactive) != 0;
  }
  public void setInteractive(final boolean value)
  {
    m_flags = (value) ? (m_flags | Flags.Underlying.Interactive) : (m_flags & ~Flags.Underlying.Interactive);
  }
  public Font getFont()
  {
    return renderer.getFont();
  }
  public void setFont(final Font value)
  {
    renderer.setFont(value);
  }
  public Image getPicture()
  {
    return picture;
  }
  public int getCount()
  {
    return count;
  }
  public boolean isReadOnly()
  {
    // Reports on the backing array wrapper, not on the collection's own rules.
    return Array.wrap(commands).isReadOnly();
  }
  public com.belnevo.sfxnet.System.Object getSyncRoot()
  {
    return Array.wrap(commands).getSyncRoot();
  }
  /**
   * With idStart 100 and baseCount 20, id 105 maps straight to slot 5 and is created if empty; id
   * 130 falls through to the id search over the appended commands.
   */
  public Command getItemCommand(final int id)
  {
    int result = 0;
    if((id >= idStart) && (id - idStart < baseCount))
    {
      return getOrCreateCommand(id - idStart);
    }

    result = findCommandIndex(id);
    if(result != -1)
    {
      return commands[result];
    }

    // not found
    return null;
  }
  /**
   * Each resource is released once and its field cleared, so a second call skips it.
   */
  public void dispose()
  {
    if(renderer != null)
    {
      ((com.belnevo.sfxnet.internal.Disposable)renderer).dispose();
      renderer = null;
    }
    if(picture != null)
    {
      picture.dispose();
      picture = null;
    }
    // commandStream is closed together with commandReader; both are set whenever commandReader is.
    if(resources.commandReader != null)
    {
      resources.commandReader.close();
      resources.commandStream.close();
    }
  }
  /**
   * Runs in both directions through one host: saving writes changed commands, loading rebuilds
   * them. Host flag bit 2 skips the whole exchange. m_flags passes through the host first, so on
   * load the stored flags decide which parts follow.
   */
  public void serialize(final boolean saving, final IPropertyNotifier host)
  {
    if((host.getFlags() & 2) != 0)
    {
      return;
    }
    m_flags = Flags.Underlying.toIntFromEnum(host.resolveEnum("Flags", Flags.Underlying.of(m_flags), Flags.Underlying.of(Flags.Underlying.Default)));
    if((m_flags & (Flags.Underlying.DirtyBaseCommands | Flags.Underlying.DirtyUserCommands)) != 0)
    {
      if(saving)
      {
        int index = 0;
        // Starts after the base commands unless the base commands are dirty, in which case it
        // starts from slot 0; limit keeps the count from before the host call.
        int n = baseCount;
        int limit = count;
        if((m_flags & Flags.Underlying.DirtyBaseCommands) != 0)
        {
          n = 0;
        }
        IPropertyNotifier.IntPropertyArgs countArgs = new IPropertyNotifier.IntPropertyArgs("CommandCount", count, 0);
        host.notifyIntProperty(countArgs);
        count = countArgs.value;
        for(index = n; index < limit; index += 1)
        {
          Command t = commands[index];
          if(t != null && (t.getState() & CommandStates.Underlying.Dirty) != 0)
          {
            // Only commands whose state carries the Dirty bit are written; null slots are skipped.
            host.resolveValue("Command", (com.belnevo.sfxnet.System.Object)t, null, 0);
          }
        }
        // Terminating entry
        host.resolveValue("Command", (com.belnevo.sfxnet.System.Object)(new Command(this, -1, 0)), null, 0);
      }
      else
      {
        IPropertyNotifier.IntPropertyArgs countArgs = new IPropertyNotifier.IntPropertyArgs("CommandCount", 0, 0);
        host.notifyIntProperty(countArgs);
        int n = countArgs.value;
        // Grows the array only when the stored count is larger; commands already in place are
        // kept.
        if(n > count)
        {
          ensureCapacity(n);
        }
        count = n;
        while(true)
        {
          // Each read fills a fresh Command until one comes back with position -1; a position must
          // be below the array length or the store fails.
          Command t = new Command(this);
          host.resolveValue("Command", (com.belnevo.sfxnet.System.Object)t, "Command", 0);
          if(t.getPosition() == -1)
          {
            break;
          }
          // Commands are placed by position; there may be empty positions within range.
          commands[t.getPosition()] = t;
        }
      }
    }
    // The picture strip goes through the host only when it was marked changed by setItemImage or
    // appendImage.
    if((m_flags & Flags.Underlying.DirtyPicture) != 0)
    {
      IPropertyNotifier.ImagePropertyArgs imageArgs = new IPropertyNotifier.ImagePropertyArgs("Picture", picture);
      host.notifyImageProperty(imageArgs);
      picture = imageArgs.image;
    }
  }
  private Image loadImage(final String pictureName)
  {
    com.belnevo.sfxnet.System.Object temp;

    // The resource object is cast to Image, so the entry must hold an image.
    temp = resources.resourceSet.getObject(pictureName);
    return(Image)temp;
  }
  /**
   * Loads the "Image" entry on first use, so resources.resourceSet must be set. The strip height
   * becomes itemHeight, and the renderer gets the strip with the item size.
   */
  private void refreshPicture()
  {
    if(picture == null)
    {
      // Lazy-load the picture strip
      picture = loadImage("Image");
    }
    itemHeight = picture.getSize().getHeight();
    renderer.drawImage(picture, itemWidth, itemHeight);
  }
  /**
   * Allocates exactly capacity slots and copies the first count entries, so capacity must be at
   * least count.
   */
  private void ensureCapacity(final int capacity)
  {
    Command[] temp = new Command[capacity];

    if(commands != null)
    {
      Array.copy(Array.wrap(commands), 0, Array.wrap(temp), 0, count);
    }
    commands = temp;
  }
  public boolean isInRange(final int id)
  {
    // Both ends are inclusive, e.g. with idStart 100 and idEnd 120, ids 100 to 120 count as base
    // ids.
    return(id >= idStart && id <= idEnd);
  }
  /**
   * Returns false and changes nothing while IgnoreDirty is set; otherwise the id range decides
   * whether base or user commands are marked dirty.
   */
  public boolean markDirty(final int id)
  {
    if((m_flags & Flags.Underlying.IgnoreDirty) != 0)
    {
      return false;
    }
    if(isInRange(id))
    {
      m_flags |= Flags.Underlying.DirtyBaseCommands;
    }
    else
    {
      m_flags |= Flags.Underlying.DirtyUserCommands;
    }
    return true;
  }
  public boolean ensureLoaded(final boolean load)
  {
    // Loads the picture only when it is missing and either the static host is in design mode or
    // the caller forces it with load.
    if(picture == null && (hostFlag || load))
    {
      refreshPicture();
      return true;
    }
    return false;
  }
  /**
   * The command data may be stored either as an encoded string or as a short array. Either way it
   * ends up in a fresh stream and reader, and any earlier reader is closed first. A call made
   * after a resource set is already present and with idStart -1 only refreshes base command texts.
   */
  public void loadFromResources(final com.belnevo.sfxnet.internal.ResourceSet resources, final int itemWidth, final int idStart, final int idEnd, final int initialNextId, final IStringFormatter layout)
  {
    com.belnevo.sfxnet.internal.ResourceSet saveResources = this.resources.resourceSet;

    // Track resources during initialization
    this.resources.resourceSet = resources;
    com.belnevo.sfxnet.System.Object temp = null;
    temp = this.resources.resourceSet.getObject("Commands");
    String temps = null;
    short[] temps2 = null;
    if (temp instanceof com.belnevo.sfxnet.System.String)
    {
      temps = com.belnevo.sfxnet.System.String.unbox(temp);
    }
    if(temps != null)
    {
      temps2 = StringDecoder.decode(temps);
    }
    else
    {
      temps2 = ((short[])Array.unwrap(((com.belnevo.sfxnet.System.Array)temp)));
    }
    if(this.resources.commandReader != null)
    {
      this.resources.commandReader.close();
      this.resources.commandStream.close();
    }
    this.resources.commandStream = new ShortStream(temps2, false);
    this.resources.commandReader = new ShortStreamReader(this.resources.commandStream);

    if(saveResources != null && idStart == -1)
    {
      // Re-translate the texts of the base commands
      for(int index = 0; index < baseCount; index += 1)
      {
        Command t2 = commands[index];
        if(t2 != null)
        {
          t2.setText(resources.getString(com.belnevo.sfxnet.System.Int32.box(index).toString(culture)));
        }
      }
    }
    else
    {
      // The first int of the command stream is the number of base commands.
      baseCount = this.resources.commandReader.readInt();
      // count is taken from the resources only when nothing has been loaded yet, so commands read
      // earlier keep their count.
      if(count == 0)
      {
        count = baseCount;
      }
      this.idStart = idStart;
      // An idEnd of -1 means the base range ends at baseCount.
      this.idEnd = (idEnd == -1) ? baseCount : idEnd;
      nextId = initialNextId;
      this.initialNextId = nextId;
      if(commands == null)
      {
        commands = new Command[count];
      }
      this.itemWidth = itemWidth;
      // Runs after itemWidth and the new resource set are in place, since refreshPicture reads
      // both.
      refreshPicture();
      this.layout = layout;
    }
  }
  /**
   * Appends appendCount commands described by another resource set. Their images are appended to
   * the strip and their ids are reserved in one block. The previous resource set, stream and
   * reader are put back afterwards. Returns the first new id, e.g. with nextId 5000 and
   * appendCount 3 it returns 5000 and leaves nextId at 5003.
   */
  public int appendFromResources(final com.belnevo.sfxnet.internal.ResourceSet resources, final int appendCount)
  {
    // The strip must exist before appendImage widens it.
    ensureLoaded(true);

    com.belnevo.sfxnet.internal.ResourceSet saveResources = this.resources.resourceSet;
    ShortStream saveStream = this.resources.commandStream;
    ShortStreamReader saveReader = this.resources.commandReader;

    // Temporarily switch to the appended resources
    this.resources.resourceSet = resources;
    com.belnevo.sfxnet.System.Object temp = null;
    temp = this.resources.resourceSet.getObject("Commands");
    String temps = null;
    short[] temps2 = null;
    if (temp instanceof com.belnevo.sfxnet.System.String)
    {
      temps = com.belnevo.sfxnet.System.String.unbox(temp);
    }
    if(temps != null)
    {
      temps2 = StringDecoder.decode(temps);
    }
    else
    {
      temps2 = ((short[])Array.unwrap(((com.belnevo.sfxnet.System.Array)temp)));
    }
    this.resources.commandStream = new ShortStream(temps2, false);
    this.resources.commandReader = new ShortStreamReader(this.resources.commandStream);

    Image srcImage = loadImage("Image");
    // offset is the strip slot of the first appended image, e.g. with a 320 pixel strip and
    // itemWidth 16 it is 20.
    int offset = appendImage(srcImage);
    // The source image is no longer needed once its pixels have been copied into the strip.
    srcImage.dispose();

    int newId = allocateIds(appendCount);
    int oldCount = count;
    ensureCapacity(count + appendCount);
    for(int n = 0; n < appendCount; n += 1)
    {
      // Each command gets its final slot as position, its number in the appended block, the first
      // id of the block and the image offset.
      Command t = new Command(this, this.resources.cloneSettings(), count, n, newId, offset);
      commands[count++] = t;
    }

    // The temporary stream and reader belong to this call only; they are closed before the saved
    // ones are restored.
    this.resources.commandStream.close();
    this.resources.commandReader.close();
    this.resources.resourceSet = saveResources;
    this.resources.commandStream = saveStream;
    this.resources.commandReader = saveReader;
    // Runs after the resources are restored; commands with style bit 8 tell their sub-collection
    // the id of the command that owns it.
    for(int n = 0; n < appendCount; n += 1)
    {
      Command t = commands[oldCount + n];
      if((t.getStyle() & 8) != 0)
      {
        t.getSubCommandCollection().setCommandId(t.getID());
      }
    }
    return newId;
  }
  /**
   * Unknown ids are ignored. Other slots stay null, and count shrinks only when the last slot is
   * removed. A base slot that has been cleared is created again by a later getOrCreateCommand for
   * that index.
   */
  public void removeCommand(final int id)
  {
    int index = findCommandIndex(id);

    if(index == -1)
    {
      return;
    }
    // Leave a hole which won't be restored during serialization.
    commands[index] = null;
    if(index == count - 1)
    {
      count -= 1;
    }
  }
  public int indexOf(final int id)
  {
    return findCommandIndex(id);
  }
  /**
   * Base ids map to slots by arithmetic without checking the slot. Appended ids are searched from
   * baseCount to count, skipping null slots, and -1 means not found.
   */
  private int findCommandIndex(final int id)
  {
    int n;

    if((id >= idStart) && (id - idStart < baseCount))
    {
      return id - idStart;
    }
    // user commands: search by id
    for(n = baseCount; n < count; n += 1)
    {
      Command t = commands[n];
      if(t != null && t.getID() == id)
      {
        return n;
      }
    }
    return -1;
  }
  public Command getCommand(final int index)
  {
    return getOrCreateCommand(index);
  }
  /**
   * index must lie inside the array; an empty slot gets a new command built from a clone of the
   * current settings, with idStart passed as the base id.
   */
  public Command getOrCreateCommand(final int index)
  {
    Command t = commands[index];

    if(t == null)
    {
      commands[index] = new Command(this, resources.cloneSettings(), index, index, idStart, 0);
      t = commands[index];
    }
    return t;
  }
  /**
   * Wraps the entry for findGroupLeader and returns the offset it computes through args.flags.
   */
  public int handleQuery(final com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection.CommandEntry args)
  {
    CommandArgs args2 = new CommandArgs(args.value, args.index, args.item, args.flags);

    int temp = findGroupLeader(args2);
    args.flags = args2.offset;
    return temp;
  }
  /**
   * Applies a click to a command according to its style bits. Bit 0x80 selects an entry by negated
   * index. Bits 1 and 2 make the command checkable, and bit 2 makes its group exclusive. It
   * returns the id to report, leaves the distance to the group head in args.offset, and may raise
   * a click event.
   */
  public int findGroupLeader(final CommandArgs args)
  {
    int id = args.command.getID();
    boolean tryFire = false;
    int old = -1;
    int oldID = -1;
    int result = id;

    args.offset = 0;
    if((args.command.getStyle() & 0x80) != 0)
    {
      args.command.getLayout().setSelectedIndex(-args.index);
      tryFire = true;
      result = -args.index;
    }
    else if((args.command.getStyle() & 3) != 0)
    {
      boolean exclusive = (args.command.getStyle() & 2) != 0;
      CheckableCommand t = null;

      // A nonzero getIndex names the slot of the owning command whose layout lists the group; it
      // stays null otherwise.
      if(args.command.getIndex() != 0)
      {
        t = getOrCreateCommand(args.command.getIndex());
      }

      // A command marked SelectorList relies on t, so getIndex must be nonzero. It unchecks the
      // first checked id in t's list, checks itself, and reports t's id with its own id as offset.
      if((args.command.getState() & CommandStates.Underlying.SelectorList) != 0)
      {
        com.belnevo.sfxnet.internal.Iterator2 enu = ((com.belnevo.sfxnet.internal.Enumerable2)t.getLayout()).getEnumerator();

        while(enu.moveNext())
        {
          int moreID = Int32.unbox(enu.getCurrent());
          int index = findCommandIndex(moreID);
          Command t2 = commands[index];

          if((t2.getState() & CommandStates.Underlying.Checked) != 0)
          {
            t2.setState(t2.getState() & ~CommandStates.Underlying.Checked);
            old = index;
            oldID = moreID;
            break;
          }
        }
        args.command.setState(args.command.getState() | CommandStates.Underlying.Checked);
        args.offset = id;
        result = t.getID();
      }
      else if((args.command.getState() & CommandStates.Underlying.Checked) != 0 && !exclusive)
      {
        // In a non-Exclusive mutex group -- all can be false
        args.command.setState(args.command.getState() & ~CommandStates.Underlying.Checked);
      }
      else
      {
        // In an exclusive group the backward walk unchecks every checked command up to the group
        // head, which has style bits 2 and 4 both set. The head's distance is stored in offset,
        // e.g. head at slot 10 and click at slot 13 gives offset 3. If no head is found, offset
        // stays 0.
        if(exclusive)
        {
          int n;

          // Search backwards to the start of the group, unchecking the checked command
          n = args.index;
          while(n >= 0)
          {
            Command t2 = getOrCreateCommand(n);
            if((t2.getState() & CommandStates.Underlying.Checked) != 0)
            {
              t2.setState(t2.getState() & ~CommandStates.Underlying.Checked);
              old = n;
              oldID = t2.getID();
            }
            if((t2.getStyle() & 6) == 6)
            {
              args.offset = args.index - n;
              break;
            }
            n -= 1;
          }
          // Search forwards
          if(old == -1)
          {
            n = args.index + 1;
            while(n < count)
            {
              Command t2 = getOrCreateCommand(n);

              if((t2.getStyle() & 6) == 6)
              {
                break;
              }
              else if((t2.getStyle() & 2) == 0)
              {
                break;
              }
              if((t2.getState() & CommandStates.Underlying.Checked) != 0)
              {
                t2.setState(t2.getState() & ~CommandStates.Underlying.Checked);
                old = n;
                oldID = t2.getID();
                break;
              }
              n += 1;
            }
          }
        }
        args.command.setState(args.command.getState() | CommandStates.Underlying.Checked);
        // With offset the distance to the head, this reports the head's id; with offset 0 it
        // reports the clicked command's own id.
        result = commands[args.command.getPosition() - args.offset].getID();
      }
      tryFire = true;
      // An owner with style bit 8 moves its selection to the clicked id, and with bit 0x40 it also
      // takes the clicked command's image.
      if(t != null && (t.getStyle() & 8) != 0)
      {
        t.getLayout().setSelectedIndex(t.getLayout().indexOf(id));
        if((t.getStyle() & 0x40) != 0)
        {
          t.setImageIndex(args.command.getImageIndex());
        }
      }
    }
    // Click handlers run only when the static host flag is set; old and oldID stay -1 when nothing
    // was unchecked.
    if(tryFire && hostFlag && clickHandler != null)
    {
      fireClick(args.sender, args.command.getPosition(), id, old, oldID);
    }
    return result;
  }
  /**
   * Returns true only when the command has list entries and more is false; otherwise it raises an
   * update, with the leader id and offset, or with the command id and leader id when more is set.
   */
  public boolean tryExecute(final com.belnevo.sfxnet.System.Object sender, final int index, final CheckableCommand command, final boolean more, final ChartContext maybeExecute)
  {
    if(command == null)
    {
      return false;
    }

    ISelectionList layout = null;
    CommandArgs args = new CommandArgs(sender, index, command, 0);

    int id = findGroupLeader(args);
    int idOffset = args.offset;

    layout = command.getLayout();
    if(layout == null || layout.getCount() == 0)
    {
      fireUpdateAt(id, idOffset, maybeExecute);
      return false;
    }
    if(more)
    {
      fireUpdateAt(command.getID(), id, maybeExecute);
      return false;
    }
    return true;
  }
  public void executeCommand(final com.belnevo.sfxnet.System.Object sender, final int index, final CheckableCommand command, final com.belnevo.sfxnet.internal.Point2 offset, final CommandEventHandler work, final int workParam)
  {
    com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection host = this;

    // Dispatches only when tryExecute returns true; the point is copied so later changes by the
    // caller do not reach the edit.
    if(!host.tryExecute(sender, index, command, false, null))
    {
      return;
    }
    host.dispatchCommand(command, index, sender, offset.copy(), work, workParam, null);
  }
  public void dispatchCommand(final CheckableCommand command, final int index, final com.belnevo.sfxnet.System.Object sender, final com.belnevo.sfxnet.internal.Point2 offset, final CommandEventHandler work, final int workParam, final ChartContext maybeExecute)
  {
    CheckableCommand resolvedCommand = command;

    if(resolvedCommand == null)
    {
      resolvedCommand = getOrCreateCommand(index);
    }
    // Uses the static host, so setHost must have been called before any command is dispatched.
    host.applyEdit(sender, offset.copy(), this, resolvedCommand, work, workParam, updateHandler, maybeExecute);
  }
  public int allocateIds(final int idCount)
  {
    int temp = nextId;

    // Reserves idCount consecutive ids and returns the first one.
    nextId += idCount;
    return temp;
  }
  public void resetIds()
  {
    nextId = initialNextId;
  }
  public void addUpdateHandler(final CommandEventHandler handler)
  {
    // Handlers are combined into one multicast value; removing a handler takes it back out, and
    // the field may become null.
    updateHandler = (CommandEventHandler)CommandEventHandler.combine(updateHandler, handler);
  }
  public void removeUpdateHandler(final CommandEventHandler handler)
  {
    updateHandler = (CommandEventHandler)CommandEventHandler.remove(updateHandler, handler);
  }
  public void addClickHandler(final CommandEventHandler handler)
  {
    clickHandler = (CommandEventHandler)CommandEventHandler.combine(clickHandler, handler);
  }
  public void removeClickHandler(final CommandEventHandler handler)
  {
    clickHandler = (CommandEventHandler)CommandEventHandler.remove(clickHandler, handler);
  }
  public void addPaintHandler(final DrawItemHandler handler)
  {
    paintHandler = (DrawItemHandler)DrawItemHandler.combine(paintHandler, handler);
  }
  public void removePaintHandler(final DrawItemHandler handler)
  {
    paintHandler = (DrawItemHandler)DrawItemHandler.remove(paintHandler, handler);
  }
  public void addDrawHandler(final DrawEventHandler handler)
  {
    drawHandler = (DrawEventHandler)DrawEventHandler.combine(drawHandler, handler);
  }
  public void removeDrawHandler(final DrawEventHandler handler)
  {
    drawHandler = (DrawEventHandler)DrawEventHandler.remove(drawHandler, handler);
  }
  public void addLayoutHandler(final LayoutEventHandler handler)
  {
    layoutHandler = (LayoutEventHandler)LayoutEventHandler.combine(layoutHandler, handler);
  }
  public void removeLayoutHandler(final LayoutEventHandler handler)
  {
    layoutHandler = (LayoutEventHandler)LayoutEventHandler.remove(layoutHandler, handler);
  }
  public void fireUpdate(final CommandEventArgs args)
  {
    if(updateHandler != null)
    {
      updateHandler.invoke(this, args);
    }
  }
  public void notifyUpdate(final CommandEventArgs args)
  {
    fireUpdate(args);
  }
  /**
   * Does nothing without update handlers; the execution context travels in the args' target field.
   */
  private void fireUpdateAt(final int id, final int idOffset, final ChartContext maybeExecute)
  {
    if(updateHandler != null)
    {
      CommandEventArgs temp = new CommandEventArgs(id, idOffset);

      temp.target = maybeExecute;
      updateHandler.invoke(this, temp);
    }
  }
  public void notifyClick(final com.belnevo.sfxnet.System.Object sender, final int index, final int id, final int old, final int oldID)
  {
    fireClick(sender, index, id, old, oldID);
  }
  private void fireClick(final com.belnevo.sfxnet.System.Object sender, final int index, final int id, final int old, final int oldID)
  {
    if(clickHandler != null)
    {
      CommandEventArgs args = new CommandEventArgs(sender, index, id, old, oldID);
      clickHandler.invoke(this, args);
    }
  }
  public void notifyPaint(final com.belnevo.sfxnet.internal.Graphics2 graphics, final Font font, final int mirrorX, final int mirrorY, final int x, final int y, final int width, final int height, final int scalableIconIndex, final int iconIndex)
  {
    if(paintHandler != null)
    {
      com.belnevo.sfxnet.internal.ObjectState t = new com.belnevo.sfxnet.internal.ObjectState(x, y, width, height);
      // The ObjectState carries the item rectangle; note that the args constructor takes mirrorX,
      // scalableIconIndex, mirrorY and iconIndex in that order.
      paintHandler.invoke(this, new ToolTipException(graphics, font, t, mirrorX, scalableIconIndex, mirrorY, iconIndex));
    }
  }
  public void notifyDraw(final LabelEventArgs args)
  {
    // Sets both mirror values to 18 scaled for the current DPI, even when no draw handler is
    // attached.
    args.setMirrorX(ChartElement.scaleToDpi(18));
    args.setMirrorY(args.getMirrorX());
    if(drawHandler != null)
    {
      drawHandler.invoke(this, args);
    }
  }
  public void notifyLayout(final NameIndexEventArgs args)
  {
    if(layoutHandler != null)
    {
      layoutHandler.invoke(this, args);
    }
  }
  public Image getImage(final String imageName)
  {
    return(Image)loadImage(imageName);
  }
  public boolean isPendingId(final int id)
  {
    // Both ends are inclusive, so nextId itself counts as pending even though it has not been
    // handed out.
    return(id >= initialNextId && id <= nextId);
  }
  /**
   * Walks back from the item's slot to the nearest group head and returns its id, with the
   * distance in args.index. It returns -1 when there is no head or when the item is not found,
   * because the loop starts at -1.
   */
  public int findGroupHead(final com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection.ItemIndex args)
  {
    args.index = 0;
    int index = findCommandIndex(args.item.getID());
    for(int n = index; n >= 0; n--)
    {
      Command t = getOrCreateCommand(n);
      if((t.getStyle() & 6) == 6)
      {
        args.index = index - n;
        return t.getID();
      }
    }
    return -1;
  }
  public void setItemImage(final int index, final Image image)
  {
    ensureLoaded(true);
    // The picture is marked dirty unless IgnoreDirty is set, so serialize stores the changed
    // strip.
    if((m_flags & Flags.Underlying.IgnoreDirty) == 0)
    {
      m_flags |= Flags.Underlying.DirtyPicture;
    }

    com.belnevo.sfxnet.internal.Graphics2 graphics = com.belnevo.sfxnet.internal.Graphics2.fromImage(picture);

    // Draws into slot index at x = itemWidth * index, using the image's width and the strip's full
    // height.
    graphics.drawImage(image, itemWidth * index, 0, image.getWidth(), picture.getHeight());
    graphics.dispose();
  }
  public int appendImage(final Image image)
  {
    ensureLoaded(true);
    if((m_flags & Flags.Underlying.IgnoreDirty) == 0)
    {
      m_flags |= Flags.Underlying.DirtyPicture;
    }

    int oldWidth = picture.getWidth();
    int oldHeight = picture.getHeight();
    int imageWidth = image.getWidth();
    com.belnevo.sfxnet.internal.Graphics2 finalPicture = null;
    // A new bitmap wider by the image's width gets the old strip at x = 0 and the new image after
    // it, stretched to the strip height. Then the old strip is disposed and replaced.
    Image pictureCopy = new Bitmap(oldWidth + imageWidth, oldHeight);

    finalPicture = com.belnevo.sfxnet.internal.Graphics2.fromImage(pictureCopy);
    finalPicture.drawImage(picture, 0, 0, oldWidth, oldHeight);
    finalPicture.drawImage(image, oldWidth, 0, imageWidth, oldHeight);
    finalPicture.dispose();

    picture.dispose();
    picture = pictureCopy;
    renderer.drawImage(picture, itemWidth, itemHeight);
    // Returns the slot where the new image starts, e.g. old width 320 with itemWidth 16 gives 20.
    return oldWidth / itemWidth;
  }
  public void addAll(final Command[] commands)
  {
    // Grows once for the whole batch, so Add does not grow again inside the loop.
    ensureCapacity(count + commands.length);
    for(final Command command : commands)
    {
      Add(command);
    }
  }
  public void Add(final Command command)
  {
    // Grows by ten slots when full or when no array exists yet; attachTo gives the command its
    // slot before count moves past it.
    if(commands == null || count == commands.length)
    {
      ensureCapacity(count + 10);
    }
    commands[count] = command;
    command.attachTo(this, count);
    count += 1;
  }
  public void copyTo(final Command[] commands, final int index)
  {
    // Commands are made when first asked for, as the enumerator does; the array's slots past
    // count are not copied.
    for(int i = 0; i < count; i++)
    {
      commands[index + i] = getOrCreateCommand(i);
    }
  }
  public com.belnevo.sfxnet.internal.Iterator2 getEnumerator()
  {
    return new CommandCollectionEnumerator(this);
  }
  /**
   * Works on the backing array directly and does not call getOrCreateCommand, unlike the overload
   * above.
   */
  public void copyTo(final com.belnevo.sfxnet.System.Array array, final int index)
  {
    Array.wrap(commands).copyTo(array, index);
  }
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(final com.belnevo.sfxnet.System.Object other)
  {
    // Copies references, so the command array, picture strip and renderer are shared with the
    // source rather than duplicated.
    super.copyFrom((CommandCollection)other);
    resources.assign(((CommandCollection)other).resources);
    count = ((CommandCollection)other).count;
    baseCount = ((CommandCollection)other).baseCount;
    commands = ((CommandCollection)other).commands;
    idStart = ((CommandCollection)other).idStart;
    idEnd = ((CommandCollection)other).idEnd;
    initialNextId = ((CommandCollection)other).initialNextId;
    nextId = ((CommandCollection)other).nextId;
    picture = ((CommandCollection)other).picture;
    itemWidth = ((CommandCollection)other).itemWidth;
    itemHeight = ((CommandCollection)other).itemHeight;
    renderer = ((CommandCollection)other).renderer;
    m_flags = ((CommandCollection)other).m_flags;
    culture = ((CommandCollection)other).culture;
    layout = ((CommandCollection)other).layout;
    return this;
  }
  @Override
  public void resetDefaults()
  {
    super.resetDefaults();
    resetState();
  }
  /**
   * Replaces only the resource holder; commands, ids, picture and flags stay as they are.
   */
  public void resetState()
  {
    resources = new ChartSettings2();
  }
  public static Assembly GetAssembly() {
    return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
  }
  private CommandEventHandler updateHandler = null;
  private void chainUpdateHandler(CommandEventHandler restoredHandler)
  {
    updateHandler = (CommandEventHandler)CommandEventHandler.combine(updateHandler, restoredHandler);
  }
  private void unchainUpdateHandler(CommandEventHandler unchainedHandler)
  {
    updateHandler = (CommandEventHandler)CommandEventHandler.remove(updateHandler, unchainedHandler);
  }
  private CommandEventHandler clickHandler = null;
  private void chainClickHandler(CommandEventHandler restoredHandler)
  {
    clickHandler = (CommandEventHandler)CommandEventHandler.combine(clickHandler, restoredHandler);
  }
  private void unchainClickHandler(CommandEventHandler unchainedHandler)
  {
    clickHandler = (CommandEventHandler)CommandEventHandler.remove(clickHandler, unchainedHandler);
  }
  private DrawItemHandler paintHandler = null;
  private void chainPaintHandler(DrawItemHandler restoredHandler)
  {
    paintHandler = (DrawItemHandler)DrawItemHandler.combine(paintHandler, restoredHandler);
  }
  private void unchainPaintHandler(DrawItemHandler unchainedHandler)
  {
    paintHandler = (DrawItemHandler)DrawItemHandler.remove(paintHandler, unchainedHandler);
  }
  private DrawEventHandler drawHandler = null;
  private void chainDrawHandler(DrawEventHandler restoredHandler)
  {
    drawHandler = (DrawEventHandler)DrawEventHandler.combine(drawHandler, restoredHandler);
  }
  private void unchainDrawHandler(DrawEventHandler unchainedHandler)
  {
    drawHandler = (DrawEventHandler)DrawEventHandler.remove(drawHandler, unchainedHandler);
  }
  private LayoutEventHandler layoutHandler = null;
  private void chainLayoutHandler(LayoutEventHandler restoredHandler)
  {
    layoutHandler = (LayoutEventHandler)LayoutEventHandler.combine(layoutHandler, restoredHandler);
  }
  private void unchainLayoutHandler(LayoutEventHandler unchainedHandler)
  {
    layoutHandler = (LayoutEventHandler)LayoutEventHandler.remove(layoutHandler, unchainedHandler);
  }
  /**
   * Carries a click through findGroupLeader: sender, slot and command go in, and offset comes out
   * as the distance to the group head.
   */
  public static class CommandArgs
  {
    public com.belnevo.sfxnet.System.Object sender = null;
    public int index = 0;
    public CheckableCommand command = null;
    public int offset = 0;

    public CommandArgs(final com.belnevo.sfxnet.System.Object sender, final int index, final CheckableCommand command, final int offset)
    {
      super();
      this.sender = sender;
      this.index = index;
      this.command = command;
      this.offset = offset;
    }
  }

}
