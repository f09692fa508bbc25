/*
 * Static helpers that set up a chart's command collection, edit it and bind toolbars to it.
 * addCommands installs a shared command host through ensureCommands and loads command definitions
 * from the chart's "Tools.Commands" resource set. It then lets extensions add their own commands.
 * populateCommands and populateIfNeeded give a toolbar binder the collection and a fixed list of
 * item ids. addGalleryCommands and removeCommand add and remove sub-commands under command 27,
 * switching off the collection's dirty tracking while they edit.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ResourceTable;

public final class ChartCommands extends Object
{
  /**
   * A null item counts as unavailable; otherwise availability is just the item's visibility.
   */
  public static boolean isAvailable(VisualItem item)
  {
    if (item == null) {
      return false;
    }
    return item.isVisible();
  }
  
  public static Command getCommand(ICommandCollection commandColl, int item)
  {
    // Maps a one-based item number onto the collection starting at 41: item 1 fetches 41 and item
    // 3 fetches 43.
    return commandColl.getCommand(41 + (item - 1));
  }
  
  public static void ensureCommands()
  {
    // The host is installed only once; later calls keep whatever host is already set, so the first
    // caller decides it.
    if (CommandCollection.getHost() == null) {
      CommandCollection.setHost((DesignContext)new CommandRenderer());
    }
  }
  
  public static void addCommands(Chart chart, boolean designMode, boolean designTime)
  {
    // The host must exist before the collection is loaded, so this runs first.
    ensureCommands();
    com.belnevo.sfxnet.internal.ResourceSet res = chart.getResourceSet("Tools.Commands", null);
    ((Chart)chart).ensureCommandsUI(designMode);
    CommandCollection commandColl = ((Chart)chart).getCommands();
    ((ICommandCollection)commandColl).loadFromResources(res, 16, 29440, 30207, 29952, chart);
    
    ((Chart)chart).updateCommands(983040);
    // Extensions add their commands only outside design time, and only after the base set has been
    // loaded and updated.
    if ((chart.hasExtensions()) && (!designTime)) {
      chart.getExtensions().initializeCommands(commandColl);
    }
  }
  
  public static void populateCommands(ICommandCollection commandColl, ToolBarBinder b, boolean inplace, boolean unitProps)
  {
    int[] layout = null;
    // Picks one of three fixed id layouts. The two non-inplace layouts share their first 18
    // entries and differ only at the tail: with unitProps it ends with one more id (19 entries),
    // otherwise with two ids separated by -1 (21 entries). The inplace layout has 5 entries and
    // ignores unitProps.
    if (!inplace) {
      if (unitProps) {
        layout = new int[] { 29513, 29457, 29443, -1, 29467, 29517, 29518, -1, 29445, 29521, 29519, 29520, 29447, -1, 29522, 29466, 29453, 29456, 29553 };
      } else {
        layout = new int[] { 29513, 29457, 29443, -1, 29467, 29517, 29518, -1, 29445, 29521, 29519, 29520, 29447, -1, 29522, 29466, 29453, 29456, 29448, -1, 29449 };
      }
    } else {
      layout = new int[] { 29470, 29457, 29471, 29458, 29472 };
    }
    b.setCommands(commandColl);
    b.setItemIds(layout);
  }
  
  public static void populateIfNeeded(ICommandCollection commandColl, ToolBarBinder b, boolean inplace, boolean unitProps)
  {
    // A missing binder is skipped and a binder already marked dirty is left as it is, so only a
    // clean binder gets filled.
    if ((b == null) || (b.isDirty())) {
      return;
    }
    populateCommands(commandColl, b, inplace, unitProps);
  }
  
  public static void addGalleryCommands(Chart chart, IGalleryType galleryType)
  {
    Bitmap bmp = (Bitmap)galleryType.getProperty(0, 3, Int32.box(0), null);
    // Without a bitmap from the gallery type nothing is added, not even captions or ids.
    if (bmp == null) {
      return;
    }
    String[] captions = (String[])(String[])Array.unwrap((Array)galleryType.getProperty(0, 6, Int32.box(0), null));
    
    int itemsCount = Int32.unbox(galleryType.getProperty(0, 4, Int32.box(0), null));
    CommandCollection commandColl = chart.getCommands();
    ICommandCollection coll = commandColl;
    // Dirty tracking is switched off for the batch and then set back to its earlier value, so a
    // caller that had it on already keeps it on.
    boolean prevIgnoreDirty = coll.isIgnoreDirty();
    coll.setIgnoreDirty(true);
    int pictureIndex = commandColl.appendImage(bmp);
    bmp.dispose();
    Command parentCommand = coll.getCommand(27);
    // Allocates a block of consecutive ids; captions must have at least itemsCount entries.
    // Example: if allocateIds returns 500 for itemsCount 3 and appendImage returned picture index
    // 7, the loop creates commands 500, 501 and 502 with pictures 7, 8 and 9 and captions 0 to 2.
    int id = coll.allocateIds(itemsCount);
    int[] ids = new int[itemsCount];
    for (int i = 0; i < itemsCount; i++)
    {
      Command newCommand = new Command(id);
      commandColl.Add(newCommand);
      newCommand.setPictureIndex(pictureIndex++);
      newCommand.setCaption(captions[i]);
      // Each new id is mapped back to the gallery type and to the item's position in it.
      chart.getExtensions().mapGalleryType(id, galleryType, i);
      ids[i] = id;
      id++;
    }
    // All new ids are attached under command 27 in one call after the loop.
    parentCommand.getSubCommandCollection().addRange(ids);
    coll.setIgnoreDirty(prevIgnoreDirty);
  }
  
  public static void removeCommand(Chart chart, int id)
  {
    ICommandCollection coll = chart.getCommands();
    boolean prevIgnoreDirty = coll.isIgnoreDirty();
    coll.setIgnoreDirty(true);
    Command parentCommand = coll.getCommand(27);
    // The id is removed from command 27's sub-commands only if it is there; it is then removed
    // from the collection whether or not it was found.
    int index = parentCommand.getSubCommandCollection().indexOf(id);
    if (index >= 0) {
      parentCommand.getSubCommandCollection().removeAt(index);
    }
    coll.removeCommand(id);
    coll.setIgnoreDirty(prevIgnoreDirty);
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
