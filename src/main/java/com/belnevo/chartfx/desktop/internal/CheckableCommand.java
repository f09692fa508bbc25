/*
 * Declares a command whose state, style, image index, text, checked and enabled flags and index
 * can be read and written. Its ID, position, layout and owning command collection can only be
 * read. The nested AsObject class supplies an assembly object for the interface, since an
 * interface cannot carry the static GetAssembly method the classes below use.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public abstract interface CheckableCommand
{
  public abstract int getState();
  
  public abstract void setState(int value);
  
  public abstract int getStyle();
  
  public abstract void setStyle(int value);
  
  public abstract ISelectionList getLayout();
  
  public abstract int getImageIndex();
  
  public abstract void setImageIndex(int value);
  
  public abstract String getText();
  
  public abstract void setText(String value);
  
  public abstract int getID();
  
  public abstract int getPosition();
  
  public abstract boolean getChecked();
  
  public abstract void setChecked(boolean value);
  
  public abstract boolean isEnabled();
  
  public abstract void setEnabled(boolean value);
  
  public abstract ICommandCollection getCommands();
  
  public abstract int getIndex();
  
  public abstract void setIndex(int value);
  
  public static class AsObject
  {
    public static Assembly GetAssembly()
    {
      // Builds a new ChartFX_WinForms object on every call, so two calls never return the same
      // instance.
      return new ChartFX_WinForms();
    }
  }
}
