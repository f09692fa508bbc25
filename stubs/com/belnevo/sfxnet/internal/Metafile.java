// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.image.BufferedImage;

/**
 * A picture of a chart for export. Java has no Windows metafile, so the picture is kept as an ARGB
 * raster of the frame's size (in pixels) and written to the stream, if one was given, as PNG when
 * it is disposed.
 */
public class Metafile extends RenderSource
{
   private final Stream stream;

   /** The reference device only tells the resolution, 96 dpi here; unit and type are the given pixels and EMF+. */
   public Metafile(long referenceHdc, ObjectState frame, int unit, int type)
   {
      this(null, referenceHdc, frame, unit, type);
   }

   public Metafile(Stream stream, long referenceHdc, ObjectState frame, int unit, int type)
   {
      super(new BufferedImage(Math.max(1, frame.getWidth()), Math.max(1, frame.getHeight()), BufferedImage.TYPE_INT_ARGB));
      this.stream = stream;
   }

   @Override
   public void dispose()
   {
      if (stream != null)
      {
         save(stream, ImageFormat.getPng());
      }
      super.dispose();
   }
}
