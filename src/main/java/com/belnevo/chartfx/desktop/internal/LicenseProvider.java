/*
 * Hands out one shared SubscriptionLicense and loads license text from resources. GetLicense
 * builds the license through LicenseHelper when none exists yet. It also builds a new one when the
 * shared license has flag bit 0x8000000 set and the request's usage mode is 1, testing again under
 * a static lock. Otherwise it either stores the license data in the request context or refreshes
 * the license. getLicenseText and loadLicenseText report failures through the errorCode of a
 * LicenseInfo instead of throwing.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.FileHelper;
import com.belnevo.sfxnet.internal.License;
import com.belnevo.sfxnet.internal.LicenseProviderBase;
import com.belnevo.sfxnet.internal.LicenseRequestContext;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.ResourceAccessException;
import com.belnevo.sfxnet.internal.ResourceReader;
import com.belnevo.sfxnet.internal.ResourceStore;
import com.belnevo.sfxnet.internal.Monitor;
import com.belnevo.sfxnet.internal.TextBuffer;
import com.belnevo.sfxnet.internal.TextReader;

public final class LicenseProvider
  extends LicenseProviderBase
  implements LicenseContext
{
  /**
   * The one license shared by every caller. GetLicense creates it, replaces it, or stores the
   * result of refresh in it.
   */
  public static SubscriptionLicense instance = null;
  /**
   * The monitor object that guards building the license; it is created in the static initializer.
   */
  private static com.belnevo.sfxnet.System.Object lock = null;
  
  public License GetLicense(LicenseRequestContext paramLicenseRequestContext, Type paramType, com.belnevo.sfxnet.System.Object paramObject, boolean paramBoolean)
  {
    // The first test runs without the lock, so calls that find a usable license never take the
    // lock.
    if ((instance == null) || (((instance.getFlags() & 0x8000000) != 0) && (paramLicenseRequestContext.getUsageMode() == 1))) {
      try
      {
        Monitor.enter(lock);
        try
        {
          // Repeated after taking the lock, because another thread may have built the license
          // between the first test and Monitor.enter; without it, both threads would build one.
          if ((instance == null) || (((instance.getFlags() & 0x8000000) != 0) && (paramLicenseRequestContext.getUsageMode() == 1))) {
            instance = LicenseHelper.getLicense(paramLicenseRequestContext, paramType, paramObject, paramBoolean, this);
          }
        }
        finally
        {
          Monitor.exit(lock);
        }
      }
      finally {}
    } else if ((paramLicenseRequestContext != null) && (paramLicenseRequestContext.getUsageMode() == 1)) {
      // When a license exists and the usage mode is 1, its data is saved in the request context
      // under paramType instead of being built again.
      paramLicenseRequestContext.setSavedLicenseKey(paramType, instance.getLicenseData());
    } else if ((instance.getFlags() & 0x100000) != 0) {
      // Adds bit 0x20000000 before refresh(true, false) replaces the shared license; for example,
      // flags 0x100000 become 0x20100000.
      instance.setFlags(instance.getFlags() | 0x20000000);
      instance = instance.refresh(true, false);
    }
    // The caller check runs on every branch, including right after a new license is built.
    instance.checkCaller(paramType);
    return instance;
  }
  
  // Skips the lines up to the first empty one, then joins the following lines up to the next empty one.
  private static String readLicenseText(String paramString)
  {
    if (!FileHelper.exists(paramString)) {
      return null;
    }
    TextReader localTextReader = null;
    String localObject = null;
    try
    {
      localTextReader = FileHelper.openText(paramString);
      do
      {
        localObject = localTextReader.readLine();
      } while (com.belnevo.sfxnet.System.String.getLength(localObject) != 0);
      TextBuffer localTextBuffer = new TextBuffer();
      localTextBuffer.append(localTextReader.readLine());
      String localLine;
      while ((localLine = localTextReader.readLine()) != null)
      {
        if (com.belnevo.sfxnet.System.String.getLength(localLine) == 0) {
          break;
        }
        localTextBuffer.append("\r\n");
        localTextBuffer.append(localLine);
      }
      localObject = localTextBuffer.toString();
    }
    catch (LoadException localLoadException) {}finally
    {
      if (localTextReader != null) {
        localTextReader.close();
      }
    }
    return !GraphicsUtil.isNullOrEmpty(localObject) ? localObject : null;
  }
  
  public String getLicenseText(LicenseContext.LicenseSource paramLicenseSource)
  {
    // The key name comes from LicenseHelper for the source type and the file name License.txt.
    // errorCode starts as the source's own value and is copied back after loading, so the caller
    // sees any failure code that was set.
    String str = LicenseHelper.getLicenseKey(paramLicenseSource.type, "License.txt");
    LicenseInfo localLicenseInfo = new LicenseInfo(str, paramLicenseSource.subName, paramLicenseSource.type, paramLicenseSource.errorCode);
    String localObject = loadLicenseText(localLicenseInfo);
    paramLicenseSource.errorCode = localLicenseInfo.errorCode;
    return localObject;
  }
  
  public static String loadLicenseText(LicenseInfo paramLicenseInfo)
  {
    // Builds a path of the form Licenses\baseName, with \subName added when a sub name is given;
    // baseName A with subName B gives Licenses\A\B.
    String localObject1 = com.belnevo.sfxnet.System.String.concat("Licenses\\", paramLicenseInfo.baseName);
    String localObject2 = null;
    if (paramLicenseInfo.subName != null) {
      localObject1 = localObject1 + com.belnevo.sfxnet.System.String.concat("\\", paramLicenseInfo.subName);
    }
    ResourceReader localObject3 = null;
    try
    {
      localObject3 = ResourceStore.current.open(localObject1);
    }
    catch (LoadException localLoadException)
    {
      // A ResourceAccessException gets a different error code from any other LoadException; null
      // is returned in both cases.
      if ((localLoadException instanceof ResourceAccessException)) {
        paramLicenseInfo.errorCode = 2097152;
      } else {
        paramLicenseInfo.errorCode = 9437184;
      }
      return null;
    }
    // A missing resource is reported with code 1048576 only when a type is set.
    if ((localObject3 == null) && (paramLicenseInfo.type != null))
    {
      paramLicenseInfo.errorCode = 1048576;
      return null;
    }
    localObject2 = null;
    try
    {
      // A null string from the resource sets code 10485760, while a LoadException sets 11534336;
      // either way the result is null.
      localObject2 = com.belnevo.sfxnet.System.String.unbox(localObject3.read(null));
      localObject3.close();
      if (localObject2 == null) {
        paramLicenseInfo.errorCode = 10485760;
      }
    }
    catch (LoadException localLoadException)
    {
      localObject2 = null;
      paramLicenseInfo.errorCode = 11534336;
    }
    return localObject2;
  }
  
  /**
   * Creates the lock object once, when the class loads, so it exists before GetLicense can first
   * use it.
   */
  static
  {
    lock = null;
    lock = new com.belnevo.sfxnet.System.Object();
  }
  
  /**
   * Carries the inputs of loadLicenseText and brings its error code back. errorCode keeps its
   * starting value unless a failure overwrites it.
   */
  public static class LicenseInfo
  {
    public String baseName = null;
    public String subName = null;
    public Type type = null;
    public int errorCode = 0;
    
    public LicenseInfo(String paramString1, String paramString2, Type paramType, int paramInt)
    {
      baseName = paramString1;
      subName = paramString2;
      type = paramType;
      errorCode = paramInt;
    }
  }
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
