/*
 * Collects static designer helpers on an EnumValue subclass that has no state of its own: a
 * substring extractor, a routine that sets a Chart member on components with change notifications
 * around it, and a lazy lookup of types in a designer assembly. The instance members only supply
 * the copy, clone and type-matching hooks that EnumValue calls. initialize does nothing, and any
 * two DesignerItem instances count as the same type.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ChangeService;
import com.belnevo.sfxnet.internal.Component;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.MissingMemberException;
import com.belnevo.sfxnet.internal.PropertyCache;
import com.belnevo.sfxnet.internal.ServiceProvider;

public final class DesignerItem extends EnumValue
{
  private static Assembly designerAssembly = null;
  public static final double MaxValue = 1.79769E+308D;

  public DesignerItem()
  {
    initialize();
  }

  /**
   * Returns the text that follows the first occurrence of startText, or the whole string when
   * startText is null, up to but not including the next terminal, or to the end when no terminal
   * follows. Example: str "a=12;b", startText "a=" and terminal ';' give start 2 and end 4, so the
   * result is "12". When startText does not occur, String.Empty is returned.
   */
  public static String substringUntil(String str, String startText, char terminal)
  {
    int start = 0;
    if (startText == null) {
      start = 0;
    } else {
      int endStart = com.belnevo.sfxnet.System.String.indexOf(str, startText);
      if (endStart == -1)
        return com.belnevo.sfxnet.System.String.Empty;
      start = endStart + com.belnevo.sfxnet.System.String.getLength(startText);
    }
    int end = com.belnevo.sfxnet.System.String.indexOf(str, terminal, start);
    if (end == -1) {
      return com.belnevo.sfxnet.System.String.substring(str, start);
    }
    return com.belnevo.sfxnet.System.String.substring(str, start, end - start);
  }

  /**
   * For each component, looks up a ChangeService through the component's site and brackets the
   * reflective Chart call with onChanging and onChanged, then refreshes the component's cached
   * properties. A component with no site, or whose site lacks the service, is still updated, just
   * without notifications.
   */
  public static void invokeChartHandlers(Component[] handlers, Object param)
  {
    for (Component entry : handlers)
    {
      ServiceProvider cgItem = (ServiceProvider)entry.getSite();
      ChangeService cgHook = null;
      if (cgItem != null) {
        cgHook = (ChangeService)cgItem.getService(Type.typeOf(ChangeService.class));
      }
      if (cgHook != null)
      {
        cgHook.onChanging((Object)entry, null);
      }
      // A component with no Chart member is skipped silently, and onChanged and the refresh still
      // run for it.
      try
      {
        ((Object)entry).getType().invokeMember("Chart", 8192, null, (Object)entry, new Object[] { param });
      }
      catch (MissingMemberException ex)
      {
      }

      if (cgHook != null) {
        cgHook.onChanged((Object)entry, null, null, null);
      }

      PropertyCache.refresh((Object)entry);
    }
  }

  /**
   * Caches the loaded assembly in a static field and prefixes typeName with "ChartFX.Designer."
   * before asking the assembly for the type. A LoadException yields null and leaves the field
   * null, so the load is tried again on the next call.
   */
  public static Type findDesignerType(String typeName)
  {
    try {
      if (designerAssembly == null) {
        designerAssembly = Assembly.load("ChartFX.Designer, Version=7.0.1500.0");
      }

      if (designerAssembly == null) {
        return null;
      }

      String name = com.belnevo.sfxnet.System.String.concat("ChartFX.Designer.", typeName);
      return designerAssembly.getType(name);
    }
    catch (LoadException t) {
    }
    return null;
  }

  public DesignerItem assign(DesignerItem b)
  {
    return (DesignerItem)copyFrom((Object)b);
  }

  public DesignerItem duplicate()
  {
    return (DesignerItem)cloneObject();
  }

  /**
   * Fills every slot with a fresh instance, so the returned array never holds nulls. A negative
   * length fails at the array allocation.
   */
  public static DesignerItem[] createArray(int length)
  {
    DesignerItem[] pri = new DesignerItem[length];
    for (int i = 0; i < length; i++)
      pri[i] = new DesignerItem();
    return pri;
  }

  /**
   * Matches any non-null DesignerItem, since the class has no fields to compare. This fits the
   * constant hash seed below.
   */
  protected boolean isSameType(Object b)
  {
    if (b == null)
      return false;
    if (!(b instanceof DesignerItem))
      return false;
    return true;
  }

  protected int getHashSeed() {
    return 0;
  }
  public void initialize() {
  }
  public static Assembly GetAssembly() {
    return new ChartFX_WinForms();
  }
  public EnumValue cloneBase() {
    return duplicate();
  }
}
