/*
 * Resource container for adornments. The constructor picks its source from two cases. Without a
 * data name, it opens a resource set named by the id. With one, it gets a resource manager for the
 * data name joined to the id and takes the set for the culture current at construction. find,
 * loadImage and contains all read from that set. contains also loads the found string into a byte
 * buffer and opens a ResourceReader over it, which getCount and getName then query. clear closes
 * that reader, and dispose closes the reader and the set. format builds file names, and getChild
 * opens a loader for a subfolder.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ResourceManager;
import com.belnevo.sfxnet.internal.ResourceReader;
import com.belnevo.sfxnet.internal.MemoryStream;
import com.belnevo.sfxnet.internal.ResourceObject;
import com.belnevo.sfxnet.internal.ByteConverter;

public final class ResourceLoader extends com.belnevo.sfxnet.System.Object implements AdornmentContainer
{
  public ResourceLoader(String adornment, String adornment_id)
  {
    m_dataName = adornment;
    // On this path m_resSet stays null, so getChild returns null for every name except ".".
    if (m_dataName == null)
    {
      m_rsxManager = new com.belnevo.sfxnet.internal.ResourceSet(adornment_id);
      return;
    }
    m_resSet = AdornmentUtils.getResource(com.belnevo.sfxnet.System.String.concat(m_dataName, adornment_id));
    // The culture is captured once here, so later culture changes do not affect this loader.
    m_rsxManager = m_resSet.getResourceSet(CultureInfo.getCurrentCulture(), true, true);
  }
  
  public ResourceObject find(String key)
  {
    return (ResourceObject)(Object)m_rsxManager.getObject(key, true);
  }
  
  public Image loadImage(String name)
  {
    return (Image)m_rsxManager.getObject(name, true);
  }
  
  /**
   * Needs a prior contains call that returned true; until then, and after clear, m_rsxReader is
   * null. The same holds for getName.
   */
  public int getCount()
  {
    return m_rsxReader.getCount();
  }
  
  public String getName()
  {
    return m_rsxReader.getName();
  }
  
  public boolean contains(String adornment)
  {
    String text = com.belnevo.sfxnet.System.String.unbox(m_rsxManager.getObject(adornment, true));
    if (text == null) {
      return false;
    }
    // The buffer stays in a field, so the stream the reader reads from lives as long as the
    // loader.
    m_adornmentBuffer = ByteConverter.toBytes(text);
    MemoryStream stream = new MemoryStream(m_adornmentBuffer, false);
    m_rsxReader = new ResourceReader(stream);
    return true;
    
  }
  
  public void clear()
  {
    if (m_rsxReader != null)
    {
      m_rsxReader.close();
      m_rsxReader = null;
    }
  }
  
  public String format(String adornment, String num, String str, int resource_id)
  {
    String nm = com.belnevo.sfxnet.internal.Resources.getFileNameWithoutExtension(num);
    
    com.belnevo.sfxnet.internal.TextBuffer tb = new com.belnevo.sfxnet.internal.TextBuffer(128);
    String suffix = com.belnevo.sfxnet.internal.Resources.getDirectoryName(adornment);
    if ((suffix != null) && (com.belnevo.sfxnet.System.String.getLength(suffix) != 0))
    {
      tb.append(suffix);
      tb.append(com.belnevo.sfxnet.internal.Resources.directorySeparatorChar);
    }
    tb.append(nm);
    // unless bit 2 is set, a trailing "01" is dropped from the name
    if (((resource_id & 0x2) == 0) && (com.belnevo.sfxnet.System.String.endsWith(nm, "01"))) {
      tb.setLength(tb.getLength() - 2);
    }
    // bit 1 appends a two-digit index placeholder
    if ((resource_id & 0x1) != 0) {
      tb.append("{0:d2}");
    }
    // A non-null str replaces num's extension entirely.
    tb.append(str == null ? com.belnevo.sfxnet.internal.Resources.getExtension(num) : str);
    
    String result = tb.toString();
    
    return result;
  }
  
  public AdornmentContainer getChild(String dataName)
  {
    String dataFile = null;
    // "." returns this same loader, not a new one.
    if (com.belnevo.sfxnet.System.String.areEqual(dataName, ".")) {
      return this;
    }
    if (m_resSet == null) {
      return null;
    }
    // Only the directory part of dataName is kept, so a file name on the end is ignored.
    dataName = com.belnevo.sfxnet.internal.Resources.getDirectoryName(dataName);
    // a leading parent-directory reference is stripped
    if (com.belnevo.sfxnet.System.String.startsWith(dataName, "..\\")) {
      dataFile = com.belnevo.sfxnet.System.String.substring(dataName, 3);
    } else {
      dataFile = dataName;
    }
    // The child reuses this loader's data name and uses the subfolder as its id.
    return new ResourceLoader(m_dataName, dataFile);
  }
  
  public void dispose()
  {
    clear();
    m_resSet = null;
    // dispose first closes the reader through clear, then drops the manager and closes the set.
    if (m_rsxManager != null)
    {
      m_rsxManager.close();
      m_rsxManager = null;
    }
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
  {
    super.copyFrom((ResourceLoader)value);
    // The reader, manager, set and buffer are shared by reference, so both loaders then hold the
    // same objects.
    m_rsxReader = ((ResourceLoader)value).m_rsxReader;
    m_resSet = ((ResourceLoader)value).m_resSet;
    m_rsxManager = ((ResourceLoader)value).m_rsxManager;
    m_adornmentBuffer = ((ResourceLoader)value).m_adornmentBuffer;
    m_dataName = ((ResourceLoader)value).m_dataName;
    
    return this;
  }
  
  private ResourceReader m_rsxReader = null;
  private ResourceManager m_resSet = null;
  private com.belnevo.sfxnet.internal.ResourceSet m_rsxManager = null;
  private short[] m_adornmentBuffer = null;
  private String m_dataName = null;
  public static final String RESOURCE_PREFIX = "Res.";
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Adornments();
  }
}
