/*
 * Builds an image border adornment from a container. load reads the item's settings, and readExtra
 * supplies the border and mask image sets. The constructor then fills those sets, either from
 * shared stock images chosen by flag bits or edge by edge from the non-zero sides of bounds.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public final class BorderAdornment extends AdornmentBase
{
  public AdornmentImages borderImage = null;
  public AdornmentImages maskImage = null;
  private static AdornmentImages2 roundStock = null;

  private static AdornmentImages2 squareStock = null;

  public BorderAdornment(AdornmentContainer container, AdornmentContainer unusedContainer, AdornmentContainer reader, String path, String resourceName, Bitmap bitmap)
  {
    CultureInfo.getCurrentCulture();
    load(reader, path, resourceName);
    // Bit 0x20 and bits 0x50 are exclusive branches. Both OR in the same constant, but only the
    // second merges stock images, so borderImage and maskImage must already be set by this point.
    if ((this.flags & 0x20) != 0)
    {
      this.flags |= 50331648;
    }
    else if ((this.flags & 0x50) != 0)
    {
      // This runs again on every such construction. roundStock and squareStock are static and
      // shared by all instances, and they are replaced only when the resources list Stock.txt.
      loadStock();

      this.flags |= 50331648;

      // Flags 0x10 picks the round stock, while flags 0x40 alone picks the square one.
      AdornmentImages2 stock = (this.flags & 0x10) != 0 ? roundStock : squareStock;

      this.borderImage.mergeFrom(stock, false);

      this.maskImage.mergeFrom(stock, true);
    }

    if ((this.flags & 0x200) != 0)
    {
      // Items 1 to 25 are refreshed in both sets; item 0 is not.
      for (int i = 1; i < 26; i++)
      {
        this.borderImage.updateItemBitmap(i, false);
        this.maskImage.updateItemBitmap(i, false);
      }
    }
    else
    {
      // Each non-zero side adds its own item; for example, only left and top set adds two edges.
      if (this.bounds.getLeft() != 0)
        addEdge(6660);

      if (this.bounds.getRight() != 0)
        addEdge(18949);

      if (this.bounds.getTop() != 0)
        addEdge(41218);

      if (this.bounds.getBottom() != 0)
        addEdge(41991);
    }
  }

  private void addEdge(int item)
  {
    this.borderImage.updateItemBitmap(item, true);

    // The border set is always updated, but the mask set only when bit 0x4 is set.
    if ((this.flags & 0x4) == 0)
      return;
    this.maskImage.updateItemBitmap(item, true);
  }

  @Override
  protected void readExtra(AdornmentContainer itemBorder)
  {
    Bitmap borderBitmap = (Bitmap)itemBorder.loadImage("ImgBorder.bmp");

    Bitmap maskBitmap = (Bitmap)itemBorder.loadImage("ImgMask.bmp");

    // Magenta pixels of the mask become transparent before its image set is built.
    maskBitmap.makeTransparent(Color.getMagenta().copy());

    this.borderImage = AdornmentImages.load(itemBorder, borderBitmap);

    if (this.borderImage == null)
      this.borderImage = new AdornmentImages();

    this.maskImage = AdornmentImages.load(itemBorder, maskBitmap);

    // When no mask set could be loaded, one is built from the border set and the mask bitmap.
    if (this.maskImage != null)
      return;
    this.maskImage = new AdornmentImages(this.borderImage, maskBitmap);
  }

  private static void loadStock()
  {
    ResourceLoader loader = new ResourceLoader("Res.", "Stock");

    if (loader.contains("Stock.txt"))
    {
      roundStock = new AdornmentImages2(loader, "Round");

      squareStock = new AdornmentImages2(loader, "Square");

      loader.clear();
    }

    loader.dispose();
  }

  @Override
  public void initialize()
  {
  }

  @Override
  public Adornment createPainter()
  {
    ImageBorderPainter painter = new ImageBorderPainter(this);

    // An empty colour leaves the painter's own colour in place.
    if (!(this.color.isEmpty()))
      painter.color.assign(this.color);

    return painter;
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((BorderAdornment)source);

    // The image sets are shared with the source, not rebuilt.
    this.borderImage = ((BorderAdornment)source).borderImage;

    this.maskImage = ((BorderAdornment)source).maskImage;
    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Adornments();
  }
}
