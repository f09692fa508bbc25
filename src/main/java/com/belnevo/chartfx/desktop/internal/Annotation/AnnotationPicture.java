/*
 * Shows an Image inside a filled and framed box in one of three ways: at natural size cropped to
 * the box, stretched over it (mode 1) or tiled across the clip area (mode 2). The image and the
 * stream it may have been read from are owned here. setImage, setImageData, serialize and dispose
 * go through releaseImage, which disposes the image and closes the stream. The cached imageWidth
 * and imageHeight drive both updateBounds, which sizes the object to the picture plus its frame,
 * and drawBody.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Serializer2;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Brushes;
import com.belnevo.sfxnet.internal.Stream;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;

public final class AnnotationPicture extends AnnotationObject
{
  private Image image = null;
  /**
   * Set only by setImageData; closed and cleared whenever the image is released.
   */
  private Stream imageData = null;
  /**
   * Cached pixel size of the image; a null image passed to setImage leaves the previous values.
   */
  private int imageWidth = 0; 
  private int imageHeight = 0;
  private int mode = 0;

  public AnnotationPicture()
  {
    this.mode = 0;
  }

  public AnnotationPicture(Image image)
  {
    this();
    this.setImage(image);
    this.updateBounds();
  }

  public int getMode()
  {
    return this.mode;
  }

  public void setMode(int value)
  {
    this.mode = value;
  }

  public Image getImage()
  {
    if (this.image != null)
      return this.image;

    return null;
  }

  public void setImage(Image value)
  {
    // Releasing also closes imageData, so an image set here is held with no stream.
    this.releaseImage();

    this.image = value;
    if (this.image != null)
    {
      this.imageWidth = this.image.getWidth();
      this.imageHeight = this.image.getHeight();
    }
  }

  @Override
  protected void drawBody(GraphicsContext g, boolean layoutOnly, ObjectState clip)
  {
    ObjectState r = getInnerBounds(clip.copy()).copy();
    // A layout pass only fills the inner area black and draws neither frame nor image.
    if (layoutOnly)
    {
      g.fillBounds(Brushes.getBlack(), r.copy());
      return;
    }

    // The fill and frame are drawn even when there is no image.
    g.fillRect(fillBrush, r.getX(), r.getY(), r.getWidth(), r.getHeight());
    g.drawRect(linePen, r.getLeft(), r.getTop(), r.getWidth(), r.getHeight());

    if (this.image == null) return;

    int w = 0; 
    int h = 0; 
    int scaledW = 0; int scaledH = 0; int deltaW = 0; int deltaH = 0; int stepW = 0; 
    int stepH = 0; 
    // mode 2 repeats the picture across the clip area
    boolean clonable = false; 
    double dpiX = 0.0D; 
    double dpiY = 0.0D;
    
    Graphics2 sfxGraphics = g.getGraphics();
    int sfxWidth = 0; 
    int sfxHeight = 0;

    // Sizes come from the object's own bounds, not from the clip.
    Image2 dstBounds = getBounds().getSize();

    Image2 imageBounds = dstBounds.copy();
    if (this.line.getStyle() != 0)
    {
      // Line width 3 gives lineW 5, so a 200x100 area becomes 195x95; with line style 0 nothing is
      // taken off.
      int lineW = this.line.getWidth() * 2 - 1;
      imageBounds.setWidth(imageBounds.getWidth() - lineW);

      imageBounds.setHeight(imageBounds.getHeight() - lineW);
    }
    switch (this.mode)
    {
    // The whole image, imageWidth by imageHeight, is the source and is drawn into the full inner
    // size.
    case 1: 
      w = imageBounds.getWidth();
      h = imageBounds.getHeight();

      scaledW = this.imageWidth;
      scaledH = this.imageHeight;

      break;
    default: 
      clonable = this.mode == 2;
      dpiX = 0.000393701 * sfxGraphics.getDpiX();
      dpiY = 0.000393701 * sfxGraphics.getDpiY();

      deltaW = this.imageWidth; 
      deltaH = this.imageHeight;

      // Destination and source share one extent here, so a 300-pixel-wide image in a 195-wide area
      // shows its first 195 pixels unscaled.
      w = MathUtil.min(deltaW, imageBounds.getWidth());
      h = MathUtil.min(deltaH, imageBounds.getHeight());

      scaledW = (int)((w / dpiX)); 
      scaledH = (int)((h / dpiY));
    }

    // A clip whose left is past its right, or top past its bottom, mirrors the image: the source
    // starts at its far edge and the extent is negated.
    boolean flipH = clip.getLeft() > clip.getRight();
    boolean flipV = clip.getTop() > clip.getBottom();

    // Drawing starts inside the frame, offset by the line width.
    int x = r.getLeft() + this.line.getWidth();
    int y = r.getTop() + this.line.getWidth();
    do
    {
      deltaW = this.mode == 1 ? scaledW : w;
      deltaH = this.mode == 1 ? scaledH : h;

      g.drawImage(this.image, new ObjectState(x, y, w, h).copy(), flipH ? this.imageWidth : 0, flipV ? this.imageHeight : 0, flipH ? -deltaW : deltaW, flipV ? -deltaH : deltaH, 2, null);

      // Only mode 2 draws more than once.
      if (!clonable) break;
      x += w;

      ObjectState clipBounds = clip.copy();
      // Past the clip's right edge, tiling wraps to the clip's left edge one tile height down and
      // stops once it reaches the clip's bottom.
      if (x >= clipBounds.getRight())
      {
        x = clipBounds.getLeft();
        y += h;
        if (y >= clipBounds.getBottom())
          break;
      }
      // Edge tiles are cut to the space left: on a wrapped row, a 100-wide image over a clip from
      // 0 to 250 draws tiles 100, 100 and 50 wide.
      w = MathUtil.min(this.imageWidth, clipBounds.getRight() - x);
      scaledW = (int)((w / dpiX)); 
      h = MathUtil.min(this.imageHeight, clipBounds.getBottom() - y);
      scaledH = (int)((h / dpiY)); } while (clonable);
  }

  /**
   * setImage runs first because its releaseImage would otherwise close the stream stored here.
   */
  public void setImageData(Stream imageData)
  {
    setImage(Image.fromStream(imageData));
    this.imageData = imageData;
  }

  /**
   * The frame counts on both sides: a 100x50 image with line width 2 gives 104x54; only the size
   * changes, not the position.
   */
  public void updateBounds()
  {
    ObjectState r = this.objectBounds.copy();
    r.setWidth(this.imageWidth + this.line.getWidth() * 2); 
    r.setHeight(this.imageHeight + this.line.getWidth() * 2);
    this.objectBounds.assign(r);
    refresh();
  }

  @Override
  public void serialize(boolean writing, IPropertyNotifier s)
  {
    // Base properties first, then Mode with default 0, then Picture.
    super.serialize(writing, s);

    this.mode = AnnImageMode.Underlying.getValue(s.resolveEnum("Mode", AnnImageMode.Underlying.fromValue(this.mode), AnnImageMode.Underlying.fromValue(0)));

    Serializer2.ImagePropertyArgs imgProp = new Serializer2.ImagePropertyArgs("Picture", this.image);
    s.notifyImageProperty(imgProp);
    // When the notifier returns a different image, the old one is disposed and any stream closed
    // before the new one is kept; sizes are refreshed only when reading.
    if (imgProp.image != this.image)
      this.releaseImage();
    this.image = imgProp.image;

    if ((!writing) && (this.image != null))
    {
      this.imageWidth = this.image.getWidth();
      this.imageHeight = this.image.getHeight();
    }
  }

  private void releaseImage()
  {
    if (this.image != null)
    {
      this.image.dispose();
      this.image = null;
    }

    if (this.imageData != null)
    {
      this.imageData.close();
      this.imageData = null;
    }
  }

  @Override
  protected void dispose(boolean disposing)
  {
    // The image and stream are released before the base disposal runs.
    releaseImage();
    super.dispose(disposing);
  }

  @Override
  public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source)
  {
    super.copyFrom((AnnotationPicture)source);
    // The copy draws from its own copy of the Image and holds no stream, so releasing either object
    // leaves the other's image and stream alone.
    this.image = ((AnnotationPicture)source).image == null ? null : new Bitmap(((AnnotationPicture)source).image.getBufferedImage()).copy();
    this.imageData = null;
    this.imageWidth = ((AnnotationPicture)source).imageWidth;
    this.imageHeight = ((AnnotationPicture)source).imageHeight;
    this.mode = ((AnnotationPicture)source).mode;

    return this;
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms_Annotation();
  }
}
