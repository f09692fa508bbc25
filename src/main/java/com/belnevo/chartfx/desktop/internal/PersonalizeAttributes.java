/*
 * Holds a chart's personalization settings, a name and PersonalizeFlags bits, and moves chart
 * state between the chart, a memory snapshot and a file in the user store. serialize exchanges the
 * name and flags with a property notifier, either bit by bit or as one flags value plus the
 * storage name. prepareStorage exports the chart into a memory stream and releaseStorage imports
 * it back and drops the stream, so they run as a pair. saveToFile and loadFromFile export and
 * import through a file whose name getFilePath builds from the name or the chart's qualified name.
 */
package com.belnevo.chartfx.desktop.internal;

public class PersonalizeAttributes extends com.belnevo.sfxnet.System.Object implements com.belnevo.chartfx.desktop.internal.AttributesHolder, com.belnevo.chartfx.desktop.internal.IResettable, com.belnevo.chartfx.desktop.internal.IDataBindable, com.belnevo.sfxnet.internal.Disposable {
  /**
   * Needed by getFilePath, prepareStorage, releaseStorage and the file methods; those fail if it
   * was never set.
   */
  private com.belnevo.chartfx.desktop.internal.Chart chart = null;

  private String m_name = null;
  private int m_flags = 0;
  private com.belnevo.sfxnet.internal.Stream storage = null;
  private String storageName = null;
  /**
   * Set by loadFromFile and never cleared in the code shown.
   */
  private boolean loaded = false;

  private static final char SAVE_CHAR = 'S';
  private static final char LOAD_CHAR = 'L';

  public PersonalizeAttributes() {
    // Default is 20 = EnableRestore (4) | EnableLoadSave (16): restore and load/save on, AutoLoad
    // and AutoSave off.
    m_flags = com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.Default;
  }

  public PersonalizeAttributes(com.belnevo.chartfx.desktop.internal.Chart chart) {
    this();
    this.chart = chart;
  }

  public int getFlags() {
    return m_flags;
  }

  public void setFlags(int flags) {
    m_flags = flags;
  }

  public String getName() {
    return m_name;
  }

  public void setName(String name) {
    m_name = name;
  }

  public boolean isAutoLoad() {
    return (m_flags & com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.AutoLoad) != 0;
  }

  public void setAutoLoad(boolean value) {
    // Sets or clears just this bit; from 20, setAutoLoad(true) gives 21.
    setFlagBit(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.AutoLoad, value);
  }

  public boolean isAutoSave() {
    return (m_flags & com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.AutoSave) != 0;
  }

  public void setAutoSave(boolean value) {
    setFlagBit(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.AutoSave, value);
  }

  public boolean isEnableRestore() {
    return (m_flags & com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.EnableRestore) != 0;
  }

  public void setEnableRestore(boolean value) {
    setFlagBit(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.EnableRestore, value);
  }

  public boolean hasStorage() {
    return storage != null;
  }

  /**
   * True once the settings were read from the file (loadFromFile), even if restored since.
   */
  public boolean isLoaded() {
    return loaded;
  }

  public boolean isEnabled() {
    return (m_flags & com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.EnableLoadSave) != 0;
  }

  public void setEnabled(boolean value) {
    // From 21, setEnabled(false) gives 21 & ~16 = 5.
    setFlagBit(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.EnableLoadSave, value);
  }

  public void serialize(boolean saving, com.belnevo.chartfx.desktop.internal.IPropertyNotifier notifier) {
    com.belnevo.chartfx.desktop.internal.IPropertyNotifier.StringPropertyArgs nameArgs = new com.belnevo.chartfx.desktop.internal.IPropertyNotifier.StringPropertyArgs("Name", m_name);
    notifier.notifyStringProperty(nameArgs);
    m_name = nameArgs.text;

    // With bit 2 of the notifier's flags set, each flag goes out as its own boolean property;
    // otherwise the whole flags value goes out as one enum value, followed by the storage name.
    if ((notifier.getFlags() & 2) != 0) {
      syncFlag(notifier, "AutoLoad", com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.AutoLoad, false);
      syncFlag(notifier, "AutoSave", com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.AutoSave, false);
      // These defaults match Default: AutoLoad and AutoSave false, EnableRestore and Enabled true.
      syncFlag(notifier, "EnableRestore", com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.EnableRestore, true);
      syncFlag(notifier, "Enabled", com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.EnableLoadSave, true);
    }
    else {
      // The current flags and Default go to resolveEnum, and the Underlying it returns is turned
      // back into an int.
      m_flags = com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.toIntEnum(notifier.resolveEnum(null, com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.fromInt(m_flags), com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.fromInt((int)(com.belnevo.chartfx.desktop.internal.PersonalizeFlags.Underlying.Default))));

      com.belnevo.chartfx.desktop.internal.IPropertyNotifier.StringPropertyArgs snArgs = new com.belnevo.chartfx.desktop.internal.IPropertyNotifier.StringPropertyArgs(null, storageName);
      notifier.notifyStringProperty(snArgs);
      storageName = snArgs.text;
    }
  }

  public void dispose() {
    if (storage != null) {
      storage.close();
    }
  }

  /**
   * Sends the bit's current value with its default and writes back whatever the notifier leaves in
   * args.enabled, so one call can both save and load a flag.
   */
  private void syncFlag(com.belnevo.chartfx.desktop.internal.IPropertyNotifier notifier, String name, int flag, boolean def) {
    boolean value = (m_flags & flag) != 0;
    com.belnevo.chartfx.desktop.internal.IPropertyNotifier.BooleanPropertyArgs args = new com.belnevo.chartfx.desktop.internal.IPropertyNotifier.BooleanPropertyArgs(name, value, def);
    notifier.notifyBooleanProperty(args);
    setFlagBit(flag, args.enabled);
  }

  private void setFlagBit(int flag, boolean value) {
    if (value) {
      m_flags |= flag;
    }
    else {
      m_flags &= ~flag;
    }
  }

  /**
   * Example: name "/app/main/chart1" loses the leading slash and becomes "app.main.chart1.chf"; an
   * empty or null name falls back to the chart's qualified name.
   */
  private String getFilePath() {
    String name = m_name;

    if (com.belnevo.sfxnet.System.String.isNullOrEmpty(name)) {
      name = chart.getQualifiedName();
    }
    if (com.belnevo.sfxnet.System.String.charAt(name, 0) == '/') {
      name = com.belnevo.sfxnet.System.String.substring(name, 1);
    }
    return com.belnevo.sfxnet.System.String.concat(com.belnevo.sfxnet.System.String.replace(name, "/", "."), ".chf");
  }

  public void setChart(com.belnevo.chartfx.desktop.internal.Chart chart) {
    this.chart = chart;
  }

  public boolean hasChart() {
    return chart != null;
  }

  public com.belnevo.sfxnet.System.Object getChart() {
    return chart;
  }

  public void assignChart(com.belnevo.sfxnet.System.Object chart) {
    setChart((com.belnevo.chartfx.desktop.internal.Chart)chart);
  }

  @Override
  public String getDisplayName() {
    return "Personalization Attributes";
  }

  /**
   * Does nothing without a snapshot; otherwise it reloads the chart from the stream prepareStorage
   * wrote.
   */
  public void releaseStorage() {
    if (!hasStorage()) {
      return;
    }
    // Rewinds before importing, since the stream was last left wherever the export ended.
    storage.setPosition(0L);
    chart.importFrom(1, storage);
    // Cleared after the import so the restored state does not count as a change.
    chart.clearModified();
    storage.close();
    // Nulling the field makes hasStorage false, so a second call returns at once.
    storage = null;
    storageName = null;
  }

  public void prepareStorage() {
    // A second prepareStorage rewinds and writes into the same stream instead of creating a new
    // one.
    if (storage != null) {
      storage.setPosition(0L);
    }
    else {
      storage = new com.belnevo.sfxnet.internal.MemoryStream();
    }
    chart.export(1, storage);
    chart.clearModified();
    chart.invalidateParts(65536);
  }

  public boolean saveToFile() {
    boolean success = true;
    com.belnevo.sfxnet.internal.StorageFileStream storeFile = null;
    com.belnevo.sfxnet.internal.FileStore store;

    try {
      store = com.belnevo.sfxnet.internal.FileStore.getUserStore();
    }
    catch (com.belnevo.sfxnet.internal.StorageException e) {
      return false;
    }
    String path = getFilePath();

    // A delete that throws, for example because there is no earlier file, is ignored and the save
    // goes on.
    try {
      store.deleteFile(path);
    }
    catch (com.belnevo.sfxnet.internal.StorageException e) {
    }
    try {
      storeFile = new com.belnevo.sfxnet.internal.StorageFileStream(path, 1, store);
      chart.export(1, storeFile);
      storeFile.close();
    }
    catch (com.belnevo.sfxnet.internal.StorageException e) {
      if (storeFile != null) {
        storeFile.close();
      }
      success = false;
    }
    store.close();
    return success;
  }

  public boolean loadFromFile() {
    boolean success = true;
    com.belnevo.sfxnet.internal.StorageFileStream storeFile = null;
    com.belnevo.sfxnet.internal.FileStore store;

    try {
      store = com.belnevo.sfxnet.internal.FileStore.getUserStore();
    }
    catch (com.belnevo.sfxnet.internal.StorageException e) {
      return false;
    }
    // Set before the file is opened, so it becomes true once the user store opens, whether or not
    // the read succeeds.
    loaded = true;
    try {
      storeFile = new com.belnevo.sfxnet.internal.StorageFileStream(getFilePath(), 3, store);
      // Reading the settings would overwrite the current personalization flags
      int oldFlags = m_flags;
      chart.importFrom(1, storeFile);
      // Puts back the flags captured before the import.
      m_flags = oldFlags;
      storeFile.close();
    }
    catch (com.belnevo.sfxnet.internal.StorageException e) {
      success = false;
    }
    catch (com.belnevo.sfxnet.internal.FormatException e) {
      if (storeFile != null) {
        storeFile.close();
      }
      success = false;
    }
    store.close();
    return success;
  }

  /**
   * Copies references: afterwards both objects share the same chart and the same storage stream,
   * so releaseStorage or dispose on one closes the stream the other holds.
   */
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object src) {
    super.copyFrom((com.belnevo.chartfx.desktop.internal.PersonalizeAttributes) src);

    {
      chart = ((com.belnevo.chartfx.desktop.internal.PersonalizeAttributes)src).chart;
    }

    {
      m_name = ((com.belnevo.chartfx.desktop.internal.PersonalizeAttributes)src).m_name;
    }

    {
      m_flags = ((com.belnevo.chartfx.desktop.internal.PersonalizeAttributes)src).m_flags;
    }

    {
      storage = ((com.belnevo.chartfx.desktop.internal.PersonalizeAttributes)src).storage;
    }

    {
      storageName = ((com.belnevo.chartfx.desktop.internal.PersonalizeAttributes)src).storageName;
    }
    return this;
  }

  public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
    return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
  }

}
