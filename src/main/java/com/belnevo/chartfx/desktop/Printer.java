/*
 * Wraps an internal printer object and exposes its print settings together with the print,
 * print-dialog, preview and page-setup actions. Settings are converted on every access: page
 * settings through PageSettings, margins through InsetsConverter, and orientation and dialog
 * results through their enums. State lives only in the wrapped printer, and Resolver converts
 * between the wrapper and the internal object in each direction.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.DialogResult;
import com.belnevo.sfxnet.internal.InsetsConverter;
import com.belnevo.sfxnet.internal.PageSettings;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.io.Serializable;

public class Printer implements Serializable
{

  public Printer()
  {
    this(new com.belnevo.chartfx.desktop.internal.Printer());
  }

  /**
   * Page settings come from the internal print document rather than a separate field, and
   * setPageSettings stores the converted value back as that document.
   */
  public PageSettings getPageSettings()
  {
    return((PageSettings)PageSettings.getAPIObject(this.internalPrinter.getPrintDocument()));
  }

  public void setPageSettings(PageSettings value)
  {
    this.internalPrinter.setPrintDocument((com.belnevo.sfxnet.internal.PrintDocument)PageSettings.getNETObject(value));
  }

  public boolean isForceColors()
  {
    return(this.internalPrinter.isForceColors());
  }

  public void setForceColors(boolean value)
  {
    this.internalPrinter.setForceColors(value);
  }

  public boolean isCompress()
  {
    return(this.internalPrinter.isCompress());
  }

  public void setCompress(boolean value)
  {
    this.internalPrinter.setCompress(value);
  }

  public boolean isUsePrinterResolution()
  {
    return(this.internalPrinter.isUsePrinterResolution());
  }

  public void setUsePrinterResolution(boolean value)
  {
    this.internalPrinter.setUsePrinterResolution(value);
  }

  public PageOrientation getOrientation()
  {
    return(PageOrientation.getEnumValue(this.internalPrinter.getOrientation()));
  }

  public void setOrientation(PageOrientation value)
  {
    // A null orientation is rejected with IllegalArgumentException before conversion, leaving the
    // printer's orientation unchanged.
    if(value == null)
      throw new IllegalArgumentException();
    this.internalPrinter.setOrientation(PageOrientation.getUnderlyingValue(value));
  }

  public java.awt.Insets getMargins()
  {
    return(InsetsConverter.toJavaInsets(this.internalPrinter.getMargins()));
  }

  public void setMargins(java.awt.Insets value)
  {
    this.internalPrinter.setMargins(InsetsConverter.fromJavaInsets(value));
  }

  public boolean isDrawBackground()
  {
    return(this.internalPrinter.isDrawBackground());
  }

  public void setDrawBackground(boolean value)
  {
    this.internalPrinter.setDrawBackground(value);
  }

  /**
   * Reads the page counter from the internal printer; this wrapper keeps no page state of its own.
   */
  public int getCurrentPage()
  {
    return(this.internalPrinter.getCurrentPage());
  }

  public void print()
  {
    this.internalPrinter.print();
  }

  /**
   * The page bounds are passed unchanged to printPages.
   */
  public void print(int startPage, int stopPage)
  {
    this.internalPrinter.printPages(startPage, stopPage);
  }

  /**
   * The internal dialog result is converted to a DialogResult through getEnumValue, as in
   * printPreview and pageSetup.
   */
  public DialogResult printDialog()
  {
    return(DialogResult.getEnumValue(this.internalPrinter.showPrintDialog()));
  }

  public DialogResult printDialog(boolean allowSelection)
  {
    return(DialogResult.getEnumValue(this.internalPrinter.showPrintDialog()));
  }

  public DialogResult printPreview()
  {
    return(DialogResult.getEnumValue(this.internalPrinter.showPrintPreview()));
  }

  public DialogResult pageSetup()
  {
    return(DialogResult.getEnumValue(this.internalPrinter.showPageSetupDialog()));
  }

  /**
   * Every setting, action, equals, hashCode and serialization goes through this reference.
   */
  protected com.belnevo.chartfx.desktop.internal.Printer internalPrinter = null;

  public Printer(com.belnevo.chartfx.desktop.internal.Printer value)
  {
    this.internalPrinter = value;
  }

  @Override
  public String toString()
  {
    return(this.internalPrinter.toString());
  }

  @Override
  public boolean equals(Object obj)
  {
    // Equality compares the wrapped printers, so separate wrappers built around the same internal
    // printer are equal, and hashCode matches that.
    Printer sourceObj = (obj instanceof Printer) ? (Printer)obj : null;
    if(sourceObj == null)
      return(false);
    return(this.internalPrinter.equals(sourceObj.internalPrinter));
  }

  @Override
  public int hashCode()
  {
    return(this.internalPrinter.hashCode());
  }

  static
  {
    Resolver.init();
  }

  public static class Resolver
  {

    public static void init()
    {
      TypeRegistry.register(Printer.class, com.belnevo.chartfx.desktop.internal.Printer.class);
    }

    /**
     * Null maps to null and a wrapper to its internal printer; any other type raises
     * IllegalArgumentException, and getAPIObject below mirrors this in reverse.
     */
    public static Object getNETObject(Object value)
    {
      if(value == null)
        return(null);
      if(value instanceof Printer)
        return(((Printer)value).internalPrinter);
      throw new IllegalArgumentException();
    }

    public static Object getAPIObject(Object value)
    {
      if(value == null)
        return(null);
      if(value instanceof com.belnevo.chartfx.desktop.internal.Printer)
        return(new Printer((com.belnevo.chartfx.desktop.internal.Printer)value));
      throw new IllegalArgumentException();
    }

  }


  private static final long serialVersionUID = 2683190929065735290L;

  // a leading byte precedes the serialized internal object
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
  {
    // Writes a single 0 byte before the internal printer; readObject reads it back first to keep
    // the stream in step.
    out.write(0);
    cfx70desktopSerializer cfx70Serializer = new cfx70desktopSerializer();
    cfx70Serializer.writeInternalObject(out, internalPrinter, false);
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException
  {
    // Consumes the leading byte so the serializer starts at the internal printer.
    byte version = in.readByte();
    cfx70desktopSerializer cfx70Serializer = new cfx70desktopSerializer();
    internalPrinter = (com.belnevo.chartfx.desktop.internal.Printer)cfx70Serializer.readInternalObject(in, false);
  }

}
