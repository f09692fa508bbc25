package com.belnevo.chartfx.desktop.internal;

/**
 * A collection whose items are saved and loaded with the keys that place them (series index,
 * series and point, row and column ...).
 */
public interface IndexedCollection
{
  /**
   * Fills info.names with the names of the keys and returns how many there are.
   */
  int describeKeys(ItemInfo info);

  /**
   * Gives the keys and the value of the enumerated item args.item.
   */
  void fillKeys(ItemArgs args);

  com.belnevo.sfxnet.System.Object getItem(int[] keys);

  void setItem(int[] keys, com.belnevo.sfxnet.System.Object value);

  void Clear();

  public static class ItemInfo
  {
    public String[] names;

    public ItemInfo(String[] names)
    {
      this.names = names;
    }
  }

  public static class ItemArgs
  {
    /**
     * The item as the collection enumerates it (the item itself, or a dictionary entry).
     */
    public com.belnevo.sfxnet.System.Object item;
    public int[] keys;
    public com.belnevo.sfxnet.System.Object value;

    public ItemArgs(com.belnevo.sfxnet.System.Object item, int[] keys, com.belnevo.sfxnet.System.Object value)
    {
      this.item = item;
      this.keys = keys;
      this.value = value;
    }
  }
}
