/*
 * Event arguments for a chart command, carrying a command id, an optional sub-command id and the
 * hit-test result that triggered the command. The constructor reads the hit result once and caches
 * its kind as the level. When the hit result's key is an EnumValueHolder, it also caches that key,
 * and the series and point getters read its major and minor values. Handlers mark the event
 * consumed through the handled flag. copyFrom copies every field from another instance.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class ActionDispatch extends EventArgs
{
  public int getCommandId()
  {
    return this.commandId;
  }
  
  public int getSubCommandId()
  {
    return this.subCommandId;
  }
  
  public com.belnevo.sfxnet.System.Object getSource()
  {
    return (com.belnevo.sfxnet.System.Object)this.source;
  }
  
  public int getLevel()
  {
    return this.level;
  }
  
  /**
   * Returns -1 when there was no hit result or when the hit key was not an EnumValueHolder;
   * getPoint below follows the same rule with the minor value.
   */
  public int getSeries()
  {
    return this.pointReference == null ? -1 : this.pointReference.majorValue;
  }
  
  public int getPoint()
  {
    return this.pointReference == null ? -1 : this.pointReference.minorValue;
  }
  
  public boolean isHandled()
  {
    return this.isHandled;
  }
  
  public void setHandled(boolean value)
  {
    this.isHandled = value;
  }
  
  public ActionDispatch(int commandId, int subCommandId, HitResult hitResult)
  {
    this.commandId = commandId;
    this.subCommandId = subCommandId;
    this.source = hitResult;
    // With no hit result the level falls back to 1, and pointReference keeps its null default, so
    // getSeries and getPoint both return -1.
    if (this.source != null)
    {
      this.level = this.source.getKind(); 
      com.belnevo.sfxnet.System.Object value = this.source.getKey();
      if ((value instanceof EnumValueHolder)) {
        this.pointReference = ((EnumValueHolder)value);
      } else {
        this.pointReference = null;
      }
    } else {
      this.level = 1;
    }
  }
  
  /**
   * Commands without a sub-command get -1 as their sub-command id.
   */
  public ActionDispatch(int commandId, HitResult hitResult)
  {
    this(commandId, -1, hitResult);
  }
  
  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object value)
  {
    // value must be an ActionDispatch, or these casts throw ClassCastException. The hit result and
    // point key are shared by reference, not duplicated.
    super.copyFrom((ActionDispatch)value);
    this.commandId = ((ActionDispatch)value).commandId;
    this.subCommandId = ((ActionDispatch)value).subCommandId;
    this.isHandled = ((ActionDispatch)value).isHandled;
    this.source = ((ActionDispatch)value).source;
    this.level = ((ActionDispatch)value).level;
    this.pointReference = ((ActionDispatch)value).pointReference;
    return this;
  }
  
  private int commandId = 0;
  private int subCommandId = 0;
  private boolean isHandled = false;
  private HitResult source = null;
  private int level = 0;
  private EnumValueHolder pointReference = null;
  
  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }
}
