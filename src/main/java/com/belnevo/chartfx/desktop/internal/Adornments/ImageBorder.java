/*
 * Draws a chart border from bitmap skin pieces: corner caps, stretched edges, margin bands, an
 * optional gradient and an optional nested border. A built-in type looks up a static typeTable
 * entry that names which resource set to load. The resulting definition is stored back in that
 * entry, so later instances of the same type reuse it. A path constructor instead loads a private
 * definition from a ".resources" file. Callers run draw and arrange with a pass number (0, 1 or
 * 2), and each pass hands a mutable holder object to a private layout method and copies the
 * results back. The shared definition's bounds are written during these passes, so they run under
 * the type's lock.
 */
package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.chartfx.desktop.internal.Internal.ElementColor;
import com.belnevo.chartfx.desktop.internal.AdornmentState;
import com.belnevo.chartfx.desktop.internal.Adornment;
import com.belnevo.chartfx.desktop.internal.Adornment2;
import com.belnevo.chartfx.desktop.internal.BorderAdornment;
import com.belnevo.chartfx.desktop.internal.AdornmentLayout;
import com.belnevo.chartfx.desktop.internal.Renderer;
import com.belnevo.chartfx.desktop.internal.AdornmentBase;
import com.belnevo.chartfx.desktop.internal.AdornmentState2;
import com.belnevo.chartfx.desktop.internal.ChartLayoutHandler;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.ChartDataHandler;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.ColorSource;
import com.belnevo.chartfx.desktop.internal.AdornmentUtils;
import com.belnevo.chartfx.desktop.internal.AdornmentContainer;
import com.belnevo.chartfx.desktop.internal.FrameStyle;
import com.belnevo.chartfx.desktop.internal.GraphicsWrapper;
import com.belnevo.chartfx.desktop.internal.ResourceLoader;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.ChartSettings;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.Resources;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.Element2;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.GradientBrush;
import com.belnevo.sfxnet.internal.Lock;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.Disposable;

public final class ImageBorder extends Element2 implements Adornment2, AttributesHolder, IDataBindable, ColorSource {
   /**
    * Painter built from definition by createPainter. It owns the colour, the palette (colorScheme)
    * and the image cache, and every piece is drawn through it. It is replaced together with
    * definition in applyType and in the path constructor.
    */
   private Adornment skin = null;
   /**
    * Holds the flags, bounds rectangles, piece layout and items that steer every layout method.
    * For a built-in type it may be the cached typeTable definition that other instances also use.
    */
   private AdornmentBase definition = null;
   /**
    * True after applyType and false for a file-loaded border. dispose releases definition only
    * when this is false, so a definition held in typeTable is not disposed by one of its users.
    */
   private boolean builtIn = false;
   /**
    * Current ImageBorderType value. applyType also uses it as the typeTable index, so it must lie
    * between 0 and the table length minus one.
    */
   private int type = 0;
   private ChartDataHandler host = null;
   /**
    * Index into typeTable for the lock and cache, or -1 for a definition loaded from a file.
    */
   private int typeIndex = 0;
   /**
    * One entry per ImageBorderType name. borderType names the resource set to load, owner caches
    * the loaded definition and layoutState is the lock that enterTypeLock takes.
    */
   private static AdornmentState2[] typeTable = null;
   /**
    * Set true by the static initializer, so each definition applyType loads is stored in its table
    * entry and enterTypeLock takes locks.
    */
   private static boolean cacheTypes = false;
   public static final String BORDER_BITMAP = "border01.bmp";
   public static final String MASK_BITMAP = "mask01.bmp";
   public static final String MASK_EXT_BITMAP = "maskExt01.bmp";

   /**
    * Type 18 is also the default that serialize passes. The static table maps it to the resources
    * of type 16.
    */
   public ImageBorder() {
      this(18);
   }

   /**
    * Color.Empty leaves the skin with the colour it was built with.
    */
   public ImageBorder(int type) {
      this(type, Color.Empty);
   }

   /**
    * No skin exists yet, so applyType is told not to dispose. The colour is applied only when
    * color.isEmpty() is false.
    */
   public ImageBorder(int type, Color color) {
      this.applyType(type, false);
      if (!color.isEmpty()) {
         this.skin.setColor(color);
      }

   }

   /**
    * Only a file name whose lower-cased form, under the invariant culture, ends in ".resources" is
    * loaded. Any other path leaves loaded null and throws LoadException. The layout text file is
    * expected beside it, at the same path with its extension stripped and ".txt" appended.
    */
   public ImageBorder(String path) {
      // -1 keeps enterTypeLock from touching typeTable, because this definition belongs to this
      // instance alone.
      this.typeIndex = -1;
      AdornmentBase loaded = null;
      String fileName = Resources.getFileName(path);
      fileName = com.belnevo.sfxnet.System.String.toLower(fileName, CultureInfo.getInvariantCulture());
      // With builtIn false, dispose will also dispose this definition.
      this.builtIn = false;
      if (fileName.endsWith(".resources")) {
         ResourceLoader loader = new ResourceLoader(null, path);
         loaded = new BorderAdornment(loader, null, loader, "border01.bmp", com.belnevo.sfxnet.System.String.concat(Resources.getPathWithoutExtension(path), ".txt"), null);
         // The loader is disposed right after the BorderAdornment is built, so nothing after this
         // line reads through it.
         loader.dispose();
      }

      if (loaded != null) {
         // skin and definition are always set as a pair. The later layout calls use both.
         this.skin = loaded.createPainter();
         this.definition = loaded;
      } else {
         throw new LoadException();
      }
   }

   /**
    * Reports the runtime class name, not a border type name.
    */
   public String getSkinName() {
      return this.getType().getJavaClass().getName();
   }

   public void setResourceName(String name) {
   }

   /**
    * Goes through the skin's resolveColor, not the raw skin.color field that hasColor and
    * serialize read.
    */
   public Color getColor() {
      return this.skin.resolveColor();
   }

   /**
    * The colour is written on the current skin in place. The host is invalidated with (false,
    * false), whereas setBorderType uses (true, true). Without a host, only the skin changes.
    */
   public void setColor(Color color) {
      this.skin.setColor(color);
      if (this.host != null) {
         this.host.invalidateContent(false, false);
      }

   }

   public int getBorderType() {
      return this.type;
   }

   /**
    * Setting the same type does nothing. Otherwise the old skin is disposed and the new type is
    * loaded, and applyType carries over its colour and palette.
    */
   public void setBorderType(int type) {
      if (this.type != type) {
         this.applyType(type, true);
         if (this.host != null) {
            this.host.invalidateContent(true, true);
         }

      }
   }

   /**
    * Starts from 16 and adds bits from definition.flags. Bit 67108864 adds 2, a clear bit 8 adds
    * 4, and bit 2 adds 8. For example, definition.flags 10 (bits 8 and 2) gives 16|8 = 24, and
    * definition.flags 0 gives 16|4 = 20.
    */
   public int getFlags() {
      int flags = 16;
      if ((this.definition.flags & 67108864) != 0) {
         flags |= 2;
      }

      if ((this.definition.flags & 8) == 0) {
         flags |= 4;
      }

      if ((this.definition.flags & 2) != 0) {
         flags |= 8;
      }

      return flags;
   }

   public ChartDataHandler getOwner() {
      return this.host;
   }

   /**
    * The host's layout becomes the skin's palette, which layoutFill reads for the gradient
    * colours.
    */
   public void setOwner(ChartDataHandler host) {
      this.host = host;
      // Passing null detaches the border and keeps the skin's palette.
      if (host != null) {
         this.skin.colorScheme = host.getLayout();
      }
      // Also pushes the element colour index to the new host. With a null host this step does
      // nothing.
      this.updateElementColor();
   }

   @Override
   public String toString() {
      return "Image Skin";
   }

   /**
    * Runs the type and colour through the notifier, which may replace either value. Type defaults
    * to 18. The resulting colour is copied into skin.color in place. With skipApply true, type is
    * updated but the skin and definition stay those of the old type until applyType runs.
    */
   public void serialize(boolean skipApply, IPropertyNotifier notifier) {
      this.type = ImageBorderType.Underlying.getValueOf(notifier.resolveEnum("Type", ImageBorderType.Underlying.of(this.type),
            ImageBorderType.Underlying.of(18)));
      IPropertyNotifier.ColorPropertyArgs colorArgs = new IPropertyNotifier.ColorPropertyArgs("Color", this.skin.color);
      notifier.notifyColorProperty(colorArgs);
      // Assigned in place so the skin keeps its own Color instance.
      this.skin.color.assign(colorArgs.color);
      if (!skipApply) {
         this.applyType(this.type, true);
      }

   }

   /**
    * The skin cache is always cleared. The definition is released only for a file-loaded border,
    * because a built-in definition can sit in typeTable for other instances.
    */
   public void dispose() {
      this.skin.clearCache();
      if (!this.builtIn) {
         this.definition.dispose();
      }

   }

   public boolean hasHost() {
      return this.host != null;
   }

   public com.belnevo.sfxnet.System.Object getHostObject() {
      return (com.belnevo.sfxnet.System.Object) this.host;
   }

   public void setHostObject(com.belnevo.sfxnet.System.Object value) {
      // A value that is not a ChartDataHandler makes the cast throw ClassCastException.
      this.setOwner((ChartDataHandler)value);
   }

   /**
    * Replaces skin and definition with those for newType. It first captures the old skin's colour
    * and palette, because the skin is then disposed and replaced, and it restores both afterwards.
    * A cached definition is reused. Otherwise the resources named by the entry's borderType are
    * read and the result is cached.
    */
   private void applyType(int newType, boolean disposeCurrent) {
      Object previous = null;
      int count = 0;
      int index = newType;
      Object current = null;
      Color color = Color.Empty.copy();
      ChartLayoutHandler palette = null;
      // On the first call, from a constructor, there is no skin, so the colour stays empty and the
      // palette null.
      if (this.skin != null) {
         color.assign(this.skin.color);
         palette = this.skin.colorScheme;
      }

      // Must be false when skin is still null, since dispose dereferences skin.
      if (disposeCurrent) {
         this.dispose();
      }

      this.type = newType;
      this.typeIndex = index;
      // The owner is read from a clone, but the cache is written back to the table entry itself
      // further down.
      AdornmentState2 entry = typeTable[index].cloneAdornment();
      AdornmentBase loaded;
      if (entry.owner != null) {
         loaded = entry.owner;
      } else {
         // The piece name is newType's enum name, while the resource folder comes from
         // entry.borderType. For example, type 4 loads its pieces from type 2's resources.
         String name = ImageBorderType.Underlying.of(newType).toString();
         boolean readHeader = true;
         AdornmentContainer container = new ResourceLoader("Res.", ImageBorderType.Underlying.of(entry.borderType).toString());
         AdornmentContainer resources = container;
         if (readHeader) {
            // border.txt is read first. A non-empty context.error is treated as a path, and the
            // container is resolved against it.
            AdornmentBase.ReadContext context = new AdornmentBase.ReadContext(container, "border.txt", null);
            AdornmentBase.readFlags(context);
            String redirect = context.error;
            if (!com.belnevo.sfxnet.System.String.isNullOrEmpty(redirect)) {
               container = AdornmentUtils.resolvePath(container, redirect);
            }
         }

         // The (possibly redirected) container and the original resources are passed separately.
         loaded = new BorderAdornment(container, null, resources, name, null, null);
         if (cacheTypes) {
            // Writes to the table entry, not the clone, so the next applyType for this index takes
            // the reuse branch.
            typeTable[index].setOwner(loaded);
         }

         ((Disposable)resources).dispose();
         // A redirect gives a second container. Without a redirect both names refer to one object,
         // so it is disposed once.
         if (container != resources) {
            ((Disposable)container).dispose();
         }
      }

      this.skin = loaded.createPainter();
      this.definition = loaded;
      // Marks the definition as not owned, so dispose leaves it in place.
      this.builtIn = true;
      // The captured colour is copied onto the new skin only when color.isEmpty() is false; otherwise
      // the new skin keeps the colour it was built with.
      if (!color.isEmpty()) {
         this.skin.color.assign(color);
      }

      // The palette is restored even when it is null. setOwner supplies one later.
      this.skin.colorScheme = palette;
      this.updateElementColor();
   }

   /**
    * Draws one horizontal row: a left cap, a middle piece stretched across the gap and a right
    * cap. For example, a row 200 wide with caps 12 and 14 wide gets a 174-wide middle at left+12
    * and the right cap at left+186. rowY comes from style.offsetX and limit from
    * style.paddingRight. The row heights are written back to the holder for layoutCore.
    */
   private void layoutTop(TopLayout row) {
      Image2 leftImage = this.skin.getResource(row.leftId);
      Image2 midImage = this.skin.getResource(row.midId);
      Image2 rightImage = this.skin.getResource(row.rightId);
      // Bit 1024 of the left piece id makes the pieces hang upward from rowY instead of starting
      // at it. The bottom row ids set in layoutFill and layoutInner carry this bit, and the top
      // row ids do not.
      boolean alignBottom = (row.leftId & 1024) != 0;
      int leftWidth = leftImage.getWidth();
      int rowHeight = leftImage.getHeight();
      int rowY = row.style.offsetX;
      ObjectState bounds = new ObjectState(row.bounds.getLeft(), rowY, leftWidth, rowHeight);
      int limit = row.style.paddingRight;
      Bitmap buffer = null;
      GraphicsContext target = null;
      Point2 origin = bounds.getLocation().copy();
      // Paint into an off-screen bitmap first, then copy it to the real target
      if ((row.context.flags & 256) != 0) {
         // The buffer must hold the tallest of the three pieces.
         rowHeight = MathUtil.max(leftImage.getHeight(), midImage.getHeight());
         rowHeight = MathUtil.max(rowHeight, rightImage.getHeight());
         buffer = new Bitmap(row.bounds.getWidth(), rowHeight);
         target = row.context.source;
         Graphics2 graphics = Graphics2.fromImage(buffer);
         row.context.source = new GraphicsWrapper(graphics);
         bounds.setX(0);
         bounds.setY(0);
         // Inside the buffer, bottom-aligned pieces end at the buffer's lower edge. limit 0 stops
         // them from going above its top.
         rowY = rowHeight;
         limit = 0;
      }

      if (alignBottom) {
         // y = max(rowY - height, limit). For example, rowY 300, a piece 20 high and limit 250
         // give 280, while limit 290 gives 290.
         bounds.setY(MathUtil.max(rowY - leftImage.getHeight(), limit));
      }

      Adornment.DrawArgs leftArgs = new Adornment.DrawArgs(row.context.source, row.leftId, bounds);
      this.skin.drawPart(leftArgs);
      // The draw call may adjust the bounds, so the middle piece is placed from the bounds it
      // reports back.
      bounds.assign(leftArgs.bounds);
      bounds.offset(leftWidth, 0);
      bounds.setWidth(row.bounds.getWidth() - leftWidth - rightImage.getWidth());
      bounds.setHeight(midImage.getHeight());
      if (alignBottom) {
         bounds.setY(MathUtil.max(rowY - midImage.getHeight(), limit));
      }

      // Bottom rows pass definition.bounds height as the stretch value, and top rows pass its top.
      int stretchOffset = alignBottom ? this.definition.bounds.getHeight() : this.definition.bounds.getTop();
      Adornment.ScaledDrawArgs midArgs = new Adornment.ScaledDrawArgs(row.context.source, row.midId, bounds, stretchOffset, true);
      this.skin.drawScaled(midArgs);
      bounds.assign(midArgs.bounds);
      bounds.setX(bounds.getRight());
      bounds.setSize(rightImage);
      if (alignBottom) {
         bounds.setY(MathUtil.max(rowY - rightImage.getHeight(), limit));
      }

      Adornment.DrawArgs rightArgs = new Adornment.DrawArgs(row.context.source, row.rightId, bounds);
      this.skin.drawPart(rightArgs);
      bounds.assign(rightArgs.bounds);
      // rowHeight is the left cap height, or the tallest piece when buffered. layoutCore uses both
      // outputs to place the sides below this row.
      row.leftHeight = rowHeight;
      row.rightHeight = rightImage.getHeight();
      // With style flag 2, the row also widens paddingLeft to the left cap width and paddingTop to
      // the right cap width.
      if ((row.style.flags & 2) != 0) {
         row.style.paddingLeft = MathUtil.max(row.style.paddingLeft, leftWidth);
         row.style.paddingTop = MathUtil.max(row.style.paddingTop, rightImage.getWidth());
      }

      if (target != null) {
         // origin is the unaligned y, which is rowY. Moving it up by the buffer height makes the
         // buffer's bottom land on rowY.
         if (alignBottom) {
            origin.setY(origin.getY() - rowHeight);
         }

         target.drawImage(buffer, origin.getX(), origin.getY());
         ((Disposable)row.context.source).dispose();
         row.context.source = target;
         buffer.dispose();
      }

   }

   /**
    * Draws one vertical piece stretched to the side's height. With a height of zero or less
    * nothing is drawn. The image height is returned in every case, and layoutCore uses it to place
    * the bottom row.
    */
   private int layoutSide(SideLayout side) {
      int stretchOffset = 0;
      Image2 image = this.skin.getResource(side.sideId);
      if (side.bounds.getHeight() > 0) {
         new ObjectState(0, side.offset, image.getWidth(), image.getHeight());
         // The left side id used by layoutFill, 6660, stretches with definition.bounds left. Every
         // other id uses its width.
         if (side.sideId == 6660) {
            stretchOffset = this.definition.bounds.getLeft();
         } else {
            stretchOffset = this.definition.bounds.getWidth();
         }

         // Bit 16384 marks a right-hand piece. It is shifted left by its own width so that it ends
         // on the frame's right edge instead of starting there.
         if ((side.sideId & 16384) != 0) {
            side.bounds.setX(side.bounds.getX() - image.getWidth());
         }

         side.bounds.setWidth(image.getWidth());
         Bitmap buffer = null;
         GraphicsContext target = null;
         Point2 origin = side.bounds.getLocation().copy();
         // Same off-screen path as layoutTop: draw at 0,0 into a bitmap of the side's size, then
         // copy it to origin.
         if ((side.context.flags & 256) != 0) {
            buffer = new Bitmap(image.getWidth(), side.bounds.getHeight());
            target = side.context.source;
            Graphics2 graphics = Graphics2.fromImage(buffer);
            side.context.source = new GraphicsWrapper(graphics);
            side.bounds.setX(0);
            side.bounds.setY(0);
         }

         Adornment.ScaledDrawArgs sideArgs = new Adornment.ScaledDrawArgs(side.context.source, side.sideId, side.bounds, stretchOffset, false);
         this.skin.drawScaled(sideArgs);
         side.bounds.assign(sideArgs.bounds);
         if (target != null) {
            target.drawImage(buffer, origin.getX(), origin.getY());
            ((Disposable)side.context.source).dispose();
            side.context.source = target;
            buffer.dispose();
         }
      }

      return image.getHeight();
   }

   /**
    * Refreshes the skin's cache for this definition and colour. It returns the same skin object,
    * not a new painter.
    */
   public Renderer createPainter(Color color) {
      this.skin.updateCache(this.definition, color.copy());
      return this.skin;
   }

   /**
    * True when the border differs from a built-in skin in its default colour: it was loaded from
    * a file, or a colour was set.
    */
   public boolean isModified() {
      // builtIn is false only for the path constructor.
      return !this.builtIn || this.hasColor();
   }

   public boolean hasColor() {
      return !this.skin.color.isEmpty();
   }

   public boolean supportsShadow() {
      return false;
   }

   /**
    * Goes through setColor, so the host is invalidated. hasColor becomes false afterwards.
    */
   public void resetColor() {
      this.setColor(Color.Empty);
   }

   /**
    * Paints the border directly onto a Graphics2 by running only draw pass 0. style.visible is
    * true, so layoutFill skips its background paint. The given colour goes into endColor, which
    * fills the margin bands and the skin cache.
    */
   public void paint(Graphics2 graphics, ObjectState bounds, Color color) {
      GraphicsWrapper wrapper = new GraphicsWrapper(graphics);
      FrameStyle style = new FrameStyle();
      style.visible = true;
      style.endColor.assign(color);
      ChartSettings settings = new ChartSettings();
      settings.primaryAxis = this;
      settings.source = wrapper;
      settings.extraData.assign(style);
      Adornment2.DrawArgs args = new Adornment2.DrawArgs(0, wrapper, bounds, style, settings);
      this.draw(args);
      bounds.assign(args.bounds);
      style.assign(args.style);
      settings.assign(args.settings);
      // Detaches the wrapper so it no longer refers to the caller's Graphics2.
      wrapper.setGraphics(null);
   }

   /**
    * Built-in types share one cached definition per type through typeTable, and drawing and
    * arranging write into that shared definition (contentBounds), so they are serialised on the
    * entry's layoutState lock, which this enters and returns. A typeIndex of -1 marks a definition
    * loaded from a file and owned by this instance alone: no lock, null. An entry with no lock
    * also gives null.
    */
   private Lock enterTypeLock() {
      Lock lock = null;
      if (cacheTypes && this.typeIndex != -1) {
         lock = typeTable[this.typeIndex].layoutState;
         if (lock != null) {
            lock.enter();
         }
      }
      return lock;
   }

   public int draw(Adornment2.DrawArgs args) {
      // The target's render flags are forced to 0 while the skin draws and are put back before returning.
      int savedFlags = args.graphics.getRenderFlags();
      args.graphics.setRenderFlags(0);
      // The lock is held for the whole pass, because each pass can write the shared definition's
      // contentBounds or textBounds.
      Lock lock = this.enterTypeLock();
      try {
         switch(args.pass) {
         case 0:
            FillLayout fill = new FillLayout(args.style, args.settings, args.bounds, true);
            this.layoutFill(fill);
            // The layout methods work on holder fields, so the results are copied back into the
            // caller's args with assign.
            args.style.assign(fill.state);
            args.settings.assign(fill.context);
            args.bounds.assign(fill.bounds);
            break;
         case 1:
            EdgeLayout edges = new EdgeLayout(args.settings, args.bounds, args.style.weight, args.style);
            this.layoutEdges(edges);
            args.settings.assign(edges.context);
            args.bounds.assign(edges.bounds);
            args.style.assign(edges.state);
            break;
         case 2:
            if ((this.definition.flags & 16777216) != 0) {
               InnerLayout inner = new InnerLayout(args.settings, args.bounds, args.style);
               this.layoutInner(inner);
               args.settings.assign(inner.context);
               args.bounds.assign(inner.bounds);
               args.style.assign(inner.state);
            }
         }
      } finally {
         if (lock != null) {
            lock.exit();
         }

      }

      args.graphics.setRenderFlags(savedFlags);
      return 1;
   }

   /**
    * Pass 0 measures the definition's items against the host and computes the frame and inner
    * bounds. Pass 1 shrinks the bounds for one side. Pass 2 arranges the nested or text area when
    * flag 16777216 is set. Other passes change nothing.
    */
   public void arrange(Adornment2.ArrangeArgs args) {
      switch(args.pass) {
      case 0:
         // Items are measured only when a host is attached.
         if (this.host != null && this.definition.items != null) {
            AdornmentLayout[] items = this.definition.items;
            int itemCount = items.length;

            for(int i = 0; i < itemCount; ++i) {
               AdornmentLayout item = items[i];
               item.measure(this.host);
            }
         }

         // With flag 8, only non-zero sides are laid out here. Side 0 is left unchanged in this
         // branch.
         if ((this.definition.flags & 8) != 0) {
            if (args.side != 0) {
               Adornment.LayoutArgs frameArgs = new Adornment.LayoutArgs(args.bounds, true, this.definition);
               this.skin.layoutBorder(frameArgs);
               args.bounds.assign(frameArgs.bounds);
            }
         } else {
            // The lock is taken because definition.contentBounds is written below and may be
            // shared across instances of the type.
            Lock lock = this.enterTypeLock();
            try {
               Adornment.OffsetArgs offsetArgs = new Adornment.OffsetArgs(args.bounds, this.definition.contentBounds);
               ObjectState content = this.skin.getInnerBounds(offsetArgs).copy();
               args.bounds.assign(offsetArgs.outerBounds);
               this.definition.contentBounds.assign(offsetArgs.padding);
               args.innerBounds.assign(content);
            } finally {
               if (lock != null) {
                  lock.exit();
               }
            }

            // Without flag 8, only side 0 gets the frame layout, the reverse of the flagged
            // branch.
            if (args.side == 0) {
               Adornment.LayoutArgs frameArgs = new Adornment.LayoutArgs(args.bounds, true, this.definition);
               this.skin.layoutBorder(frameArgs);
               args.bounds.assign(frameArgs.bounds);
            }
         }
         break;
      case 1:
         ShrinkState shrink = new ShrinkState(args.bounds, args.innerBounds, args.side);
         this.shrinkBounds(shrink);
         args.bounds.assign(shrink.bounds);
         args.innerBounds.assign(shrink.innerBounds);
         break;
      case 2:
         if ((this.definition.flags & 16777216) != 0) {
            OuterLayout outer = new OuterLayout(args.bounds);
            this.layoutOuter(outer);
            args.bounds.assign(outer.bounds);
         }
      }

   }

   /**
    * Sides for which isEvenKind holds report gradientBounds top and height as their insets. The
    * others report left and width.
    */
   public void measure(Adornment2.SizeArgs args) {
      if (AdornmentUtils.isEvenKind(args.side)) {
         args.startInset = this.definition.gradientBounds.getTop();
         args.endInset = this.definition.gradientBounds.getHeight();
      } else {
         args.startInset = this.definition.gradientBounds.getLeft();
         args.endInset = this.definition.gradientBounds.getWidth();
      }

   }

   /**
    * Tells the host which colour index the element uses. That is definition.colorType only when
    * both bits 1024 and 2048 are set, and 0 otherwise. For example, flags with only 1024 set give
    * 0.
    */
   private void updateElementColor() {
      if (this.host != null) {
         int colorIndex = 0;
         if ((this.definition.flags & 3072) == 3072) {
            colorIndex = this.definition.colorType;
         }

         this.host.setElementValue(1, ElementColor.Underlying.fromInt(colorIndex));
      }
   }

   /**
    * Draws a whole frame in this order: top row, left side, right side, bottom row. Each step's
    * measurements place the next. The sides start below their top cap and stop above the bottom
    * piece. For example, height 300, top-left cap 20 and a bottom piece 16 high give a left side
    * 264 high starting at top+20.
    */
   private void layoutCore(CoreLayout frame) {
      int sideHeight = 0;
      int initialLeftHeight = 0;
      int initialRightHeight = 0;
      ObjectState sideBounds = new ObjectState(0, 0, 0, 0);
      ObjectState original = frame.bounds.copy();
      int leftWidth = 0;
      int rightWidth = 0;
      Adornment.PaddingArgs insets = new Adornment.PaddingArgs(frame.bounds, this.definition);
      // The bounds are first fitted to the definition's padding. Every piece is placed inside the
      // fitted bounds.
      this.skin.fitToPadding(insets);
      frame.bounds.assign(insets.bounds);
      int widthDelta = original.getWidth() - frame.bounds.getWidth();
      int heightDelta = original.getHeight() - frame.bounds.getHeight();
      TopLayout top = new TopLayout(frame.context, frame.bounds, frame.style, frame.style.leftPos, frame.style.topPos, frame.style.rightPos, initialLeftHeight, initialRightHeight);
      this.layoutTop(top);
      frame.context.assign(top.context);
      frame.bounds.assign(top.bounds);
      frame.style.assign(top.style);
      int topLeftHeight = top.leftHeight;
      int topRightHeight = top.rightHeight;
      // Recorded before the bottom row is laid out, because layoutTop reads style.paddingRight as
      // its limit.
      frame.style.paddingRight = MathUtil.max(topLeftHeight, topRightHeight);
      sideBounds.setX(frame.bounds.getLeft());
      sideBounds.setY(frame.bounds.getTop() + topLeftHeight);
      sideBounds.setHeight(frame.bounds.getHeight() - (topLeftHeight + this.skin.getResource(frame.style.bottomPos).getHeight()));
      SideLayout leftSide = new SideLayout(frame.context, sideBounds, topLeftHeight, frame.style.innerPosA, frame.style);
      // Its returned image height, added to the top-left height, becomes the bottom row's offsetY.
      int leftSideHeight = this.layoutSide(leftSide);
      frame.context.assign(leftSide.context);
      sideBounds.assign(leftSide.bounds);
      frame.style.assign(leftSide.style);
      // The right side starts at the frame's right edge. layoutSide moves it back by its width
      // when its id has bit 16384.
      sideBounds.setX(frame.bounds.getRight());
      sideBounds.setY(frame.bounds.getTop() + topRightHeight);
      sideBounds.setHeight(frame.bounds.getHeight() - (topRightHeight + this.skin.getResource(frame.style.outerPosB).getHeight()));
      SideLayout rightSide = new SideLayout(frame.context, sideBounds, topLeftHeight, frame.style.innerPosB, frame.style);
      this.layoutSide(rightSide);
      frame.context.assign(rightSide.context);
      sideBounds.assign(rightSide.bounds);
      frame.style.assign(rightSide.style);
      int bottomOffset = topLeftHeight + leftSideHeight;
      frame.style.offsetY = bottomOffset;
      // layoutTop reads offsetX as rowY, so the bottom-aligned bottom row hangs up from the
      // frame's bottom edge.
      frame.style.offsetX = frame.bounds.getBottom();
      TopLayout bottom = new TopLayout(frame.context, frame.bounds, frame.style, frame.style.bottomPos, frame.style.outerPosA, frame.style.outerPosB, bottomOffset, topRightHeight);
      this.layoutTop(bottom);
      frame.context.assign(bottom.context);
      frame.bounds.assign(bottom.bounds);
      frame.style.assign(bottom.style);
      int bottomLeftHeight = bottom.leftHeight;
      int bottomRightHeight = bottom.rightHeight;
      // The bottom row's larger cap height is kept in the frame style.
      frame.style.paddingBottom = MathUtil.max(bottomLeftHeight, bottomRightHeight);
   }

   /**
    * Does the main fill and frame for draw pass 0, and is reused by layoutEdges with hasInner
    * false. In order it draws the optional gradient, refreshes the skin cache and fits the
    * padding. It then paints the margin bands, computes the content area and paints the
    * background. Last, it draws the frame through layoutCore, arranges the items and lays out the
    * border.
    */
   private void layoutFill(FillLayout fill) {
      ObjectState inner = new ObjectState();
      Object previous = null;
      ObjectState outer = fill.bounds.copy();
      int marginX = 0;
      int marginY = 0;
      GraphicsContext graphics = fill.context.source;
      // With flag 256, the background mask regions get a gradient. The start colour is the palette
      // entry for colorType when skin.color.isEmpty() holds, and the skin colour otherwise.
      if ((this.definition.flags & 256) != 0) {
         ObjectState[] regions = this.skin.computeLayoutBounds(this.definition.borders, fill.bounds.copy());
         if (regions != null) {
            Color startColor = (this.skin.color.isEmpty() ? this.skin.colorScheme.getColor(this.definition.colorType) : this.skin.color).copy();
            Color endColor = this.skin.colorScheme.getColor(this.definition.gradientColorType).copy();
            Brush gradient = new GradientBrush(outer.copy(), startColor.copy(), endColor.copy(), this.definition.gradientMode);
            fill.context.source.fillRect(gradient, regions);
            // The brush is disposed as soon as the regions are filled.
            gradient.dispose();
         }
      }

      // The cache is refreshed with this pass's endColor before any piece is drawn.
      this.skin.updateCache(this.definition, fill.state.endColor.copy());
      Adornment.PaddingArgs insets = new Adornment.PaddingArgs(fill.bounds, this.definition);
      this.skin.fitToPadding(insets);
      fill.bounds.assign(insets.bounds);
      // These deltas measure how much fitToPadding shrank the bounds. They widen the bottom and
      // right bands to cover the lost strip. For example, an outer height of 200 fitted to 190
      // gives a delta of 10, so a bottom margin of 6 is filled 16 high, from bottom-16.
      int widthDelta = outer.getWidth() - fill.bounds.getWidth();
      int heightDelta = outer.getHeight() - fill.bounds.getHeight();
      // The margin bands are filled with endColor only when Color.notEquals reports it differs from
      // Color.getTransparent(). Otherwise inner is left empty.
      if (Color.notEquals(fill.state.endColor.copy(), Color.getTransparent().copy())) {
         Brush brush = new SolidBrush(fill.state.endColor.copy());
         ObjectState margins = this.definition.innerBounds.copy();
         if (margins.getTop() != 0) {
            inner.setBounds(outer.getLeft(), outer.getTop(), outer.getWidth(), margins.getTop());
            graphics.fillBounds(brush, inner.copy());
         }

         if (margins.getLeft() != 0) {
            inner.setBounds(outer.getLeft(), outer.getTop(), margins.getLeft(), outer.getHeight());
            graphics.fillBounds(brush, inner.copy());
         }

         if (margins.getHeight() != 0) {
            inner.setBounds(outer.getLeft(), outer.getBottom() - margins.getHeight() - heightDelta, outer.getWidth(), margins.getHeight() + heightDelta);
            graphics.fillBounds(brush, inner.copy());
         }

         if (margins.getWidth() != 0) {
            inner.setBounds(outer.getRight() - margins.getWidth() - widthDelta, outer.getTop(), margins.getWidth() + widthDelta, outer.getHeight());
            graphics.fillBounds(brush, inner.copy());
         }

         brush.dispose();
         // Flag 128 adds the skin's content drawing, which is only reached when the bands were
         // filled.
         if ((this.definition.flags & 128) != 0) {
            Adornment.ContentArgs contentArgs = new Adornment.ContentArgs(fill.context, outer);
            this.skin.drawContent(contentArgs);
            fill.context.assign(contentArgs.content);
            outer.assign(contentArgs.bounds);
         }
      } else {
         inner.setBounds(0, 0, 0, 0);
      }

      Adornment.OffsetArgs offsetArgs = new Adornment.OffsetArgs(fill.bounds, this.definition.contentBounds);
      ObjectState content = this.skin.getInnerBounds(offsetArgs).copy();
      fill.bounds.assign(offsetArgs.outerBounds);
      // Writes the shared definition's contentBounds, which is why draw holds the type lock.
      this.definition.contentBounds.assign(offsetArgs.padding);
      inner.assign(content);
      // When the state's highlight differs from the context's, the two are painted as separate
      // passes. Each pass is skipped at one extreme of startColor.getA() (255 or 0).
      if (!fill.state.visible) {
         AdornmentUtils.PaintArgs paintArgs;
         if (fill.state.highlight != fill.context.secondaryAxis) {
            if (fill.state.startColor.getA() != 255) {
               paintArgs = new AdornmentUtils.PaintArgs(fill.context, inner, fill.state.highlight, fill.state.startColor);
               AdornmentUtils.paintAdornment(paintArgs);
               fill.context.assign(paintArgs.state);
               inner.assign(paintArgs.bounds);
            }

            if (fill.state.startColor.getA() != 0) {
               paintArgs = new AdornmentUtils.PaintArgs(fill.context, inner, fill.context.secondaryAxis, fill.state.startColor);
               AdornmentUtils.paintAdornment(paintArgs);
               fill.context.assign(paintArgs.state);
               inner.assign(paintArgs.bounds);
            }
         } else {
            paintArgs = new AdornmentUtils.PaintArgs(fill.context, inner, fill.context.secondaryAxis, fill.state.startColor);
            AdornmentUtils.paintAdornment(paintArgs);
            fill.context.assign(paintArgs.state);
            inner.assign(paintArgs.bounds);
         }
      }

      // layoutEdges reads this padding as the area it trims side by side.
      fill.state.padding.assign(inner);
      AdornmentState frame = new AdornmentState();
      frame.flags = 0;
      frame.offsetY = 0;
      // offsetX becomes the top row's rowY in layoutTop. paddingRight starts at 0, so that row's
      // limit is 0.
      frame.offsetX = fill.bounds.getTop();
      frame.colorA.assign(fill.state.startColor);
      frame.colorB.assign(fill.state.endColor);
      // Piece ids for layoutCore: leftPos, topPos and rightPos for the top row, bottomPos,
      // outerPosA and outerPosB for the bottom row, and innerPosA and innerPosB for the sides.
      frame.leftPos = 4353;
      frame.topPos = 41218;
      frame.rightPos = 16643;
      frame.bottomPos = 5126;
      frame.outerPosA = 41991;
      frame.outerPosB = 17416;
      frame.innerPosA = 6660;
      frame.innerPosB = 18949;
      CoreLayout core = new CoreLayout(fill.context, fill.bounds, frame);
      this.layoutCore(core);
      fill.context.assign(core.context);
      fill.bounds.assign(core.bounds);
      frame.assign(core.style);
      // Items are arranged only on the draw pass 0 path (hasInner true), when the state carries a
      // border and the definition has items.
      if (fill.hasInner && fill.state.border != null && this.definition.items != null) {
         AdornmentLayout[] items = this.definition.items;
         int itemCount = items.length;

         for(int i = 0; i < itemCount; ++i) {
            AdornmentLayout item = items[i];
            AdornmentLayout.LayoutArgs itemArgs = new AdornmentLayout.LayoutArgs(fill.state.border, fill.context.source, fill.bounds);
            item.arrange(itemArgs);
            fill.bounds.assign(itemArgs.bounds);
         }
      }

      // Runs last with false, while arrange calls the same layout with true.
      Adornment.LayoutArgs frameArgs = new Adornment.LayoutArgs(fill.bounds, false, this.definition);
      this.skin.layoutBorder(frameArgs);
      fill.bounds.assign(frameArgs.bounds);
   }

   /**
    * Handles draw pass 1 for one side (edge.side). With flag 8, a solid strip of lineWidth or
    * lineStyle is cut off, painted with endColor and followed by a full layoutFill. Otherwise the
    * side's share of the padding from layoutFill is consumed and painted. If the state is not
    * enabled, a three-piece edge is drawn, and the bounds then shrink by the gradientBounds width
    * or shadowBounds height.
    */
   private void layoutEdges(EdgeLayout edge) {
      edge.context.source.setClip(null); // the clip is reset before each strip
      if ((this.definition.flags & 8) != 0) {
         int stripX = 0;
         int stripY = 0;
         ObjectState strip = new ObjectState();
         if (AdornmentUtils.isEvenKind(edge.side)) {
            int edgeWidth = this.definition.lineWidth;
            // For example, bounds x 10 and width 300 with lineWidth 8 give width 292. Side 2 takes
            // the strip at x 10 and moves the bounds to x 18. Other sides take the strip at the
            // right, x 302.
            edge.bounds.setWidth(edge.bounds.getWidth() - edgeWidth);
            int x;
            if (edge.side == 2) {
               x = edge.bounds.getX();
               edge.bounds.setX(edge.bounds.getX() + edgeWidth);
            } else {
               x = edge.bounds.getRight();
            }

            strip.setBounds(x, edge.bounds.getY(), edgeWidth, edge.bounds.getHeight());
         } else {
            int edgeHeight = this.definition.lineStyle;
            edge.bounds.setHeight(edge.bounds.getHeight() - edgeHeight);
            int y;
            if (edge.side == 3) {
               y = edge.bounds.getY();
               edge.bounds.setY(edge.bounds.getY() + edgeHeight);
            } else {
               y = edge.bounds.getBottom();
            }

            strip.setBounds(edge.bounds.getX(), y, edge.bounds.getWidth(), edgeHeight);
         }

         AdornmentUtils.PaintArgs paintArgs = new AdornmentUtils.PaintArgs(edge.context, strip, null, edge.state.endColor);
         AdornmentUtils.paintAdornment(paintArgs);
         edge.context.assign(paintArgs.state);
         strip.assign(paintArgs.bounds);
         // hasInner is false, so this fill does not arrange the definition's items.
         FillLayout fill = new FillLayout(edge.state, edge.context, edge.bounds, false);
         this.layoutFill(fill);
         edge.state.assign(fill.state);
         edge.context.assign(fill.context);
         edge.bounds.assign(fill.bounds);
      } else {
         // Starts from the padding that layoutFill recorded, so pass 0 must have run on this state
         // first.
         ObjectState area = edge.state.padding.copy();
         AdornmentState frame = new AdornmentState();
         int offset = 0;
         if (AdornmentUtils.isEvenKind(edge.side)) {
            int consumed;
            if (edge.side == 0) {
               // Without flag 2, the dirtyBounds and clipBounds edges are added to the consumed
               // width. With flag 2, only the span between the padding and the edge is used.
               if ((this.definition.flags & 2) == 0) {
                  area.setWidth(area.getLeft() - edge.bounds.getLeft() + edge.bounds.getWidth());
                  area.setWidth(area.getWidth() + this.definition.dirtyBounds.getLeft());
                  consumed = area.getWidth() + this.definition.clipBounds.getLeft();
               } else {
                  area.setWidth(edge.bounds.getLeft() - area.getLeft() + edge.bounds.getWidth());
                  consumed = area.getWidth();
               }

               // The padding shrinks by what this side used, so sides run later see only what is
               // left.
               edge.state.padding.setX(edge.state.padding.getX() + consumed);
            } else {
               area.setWidth(area.getRight() - edge.bounds.getRight() + edge.bounds.getWidth() - this.definition.dirtyBounds.getWidth());
               area.setX(edge.state.padding.getRight() - area.getWidth());
               consumed = area.getWidth() + this.definition.clipBounds.getWidth();
            }

            edge.state.padding.setWidth(edge.state.padding.getWidth() - consumed);
         } else {
            int consumed;
            if (edge.side == 1) {
               if ((this.definition.flags & 2) == 0) {
                  area.setHeight(area.getTop() - edge.bounds.getTop() + edge.bounds.getHeight());
                  area.setHeight(area.getHeight() + this.definition.dirtyBounds.getTop());
                  consumed = area.getHeight() + this.definition.clipBounds.getTop();
               } else {
                  area.setHeight(edge.bounds.getTop() - area.getTop() + edge.bounds.getHeight());
                  consumed = area.getHeight();
               }

               edge.state.padding.setY(edge.state.padding.getY() + consumed);
            } else {
               area.setHeight(area.getBottom() - edge.bounds.getBottom() + edge.bounds.getHeight() - this.definition.dirtyBounds.getHeight());
               area.setY(edge.state.padding.getBottom() - area.getHeight());
               consumed = area.getHeight() + this.definition.clipBounds.getHeight();
            }

            edge.state.padding.setHeight(edge.state.padding.getHeight() - consumed);
         }

         if (!edge.state.visible) {
            AdornmentUtils.PaintArgs paintArgs = new AdornmentUtils.PaintArgs(edge.context, area, edge.context.secondaryAxis, edge.state.startColor);
            AdornmentUtils.paintAdornment(paintArgs);
            edge.context.assign(paintArgs.state);
            area.assign(paintArgs.bounds);
         }

         // Reset to the edge bounds so the pieces are placed from the edge and not from the
         // painted area.
         area.assign(edge.bounds);
         if (AdornmentUtils.isEvenKind(edge.side)) {
            // Pieces 2057, 2058 and 2059 form a vertical edge: a start cap, a stretched middle and
            // an end cap. frame.filled is set per side, but this frame is not passed on.
            if (!edge.state.enabled) {
               Image2 startImage = this.skin.getResource(2057);
               Image2 endImage = this.skin.getResource(2059);
               if (edge.side == 0) {
                  area.setX(area.getRight() - this.definition.lineWidth);
                  frame.filled = false;
               } else {
                  area.setX(area.getX() + this.definition.gradientBounds.getLeft());
                  frame.filled = true;
               }

               area.setY(area.getY() - this.definition.gradientBounds.getTop());
               area.setSize(startImage);
               Adornment.DrawArgs startArgs = new Adornment.DrawArgs(edge.context.source, 2057, area);
               this.skin.drawPart(startArgs);
               area.assign(startArgs.bounds);
               area.setY(area.getY() + startImage.getHeight());
               // Middle height = edge height + gradientBounds top + gradientBounds height - both
               // caps. For example, 200 + 4 + 6 - (10 + 12) = 188.
               area.setHeight(edge.bounds.getHeight() + this.definition.gradientBounds.getTop() + this.definition.gradientBounds.getHeight() - (startImage.getHeight() + endImage.getHeight()));
               area.setWidth(this.skin.getResource(2058).getWidth());
               Adornment.ScaledDrawArgs midArgs = new Adornment.ScaledDrawArgs(edge.context.source, 2058, area, this.definition.bounds.getLeft(), false);
               this.skin.drawScaled(midArgs);
               area.assign(midArgs.bounds);
               area.setY(edge.bounds.getBottom() - endImage.getHeight() + this.definition.gradientBounds.getHeight());
               area.setSize(endImage);
               Adornment.DrawArgs endArgs = new Adornment.DrawArgs(edge.context.source, 2059, area);
               this.skin.drawPart(endArgs);
               area.assign(endArgs.bounds);
            }

            // The bounds shrink whether or not pieces were drawn. Side 2 also moves its x inward.
            int edgeWidth = this.definition.gradientBounds.getWidth();
            if (edge.side == 2) {
               edge.bounds.setX(edge.bounds.getX() + edgeWidth);
            }

            edge.bounds.setWidth(edge.bounds.getWidth() - edgeWidth);
         } else {
            if (!edge.state.enabled) {
               // Pieces 32780, 32781 and 32782 are the horizontal counterpart, sized from
               // shadowBounds instead of gradientBounds.
               Image2 startImage = this.skin.getResource(32780);
               Image2 endImage = this.skin.getResource(32782);
               if (edge.side == 1) {
                  area.setY(area.getBottom() - this.definition.lineStyle);
                  frame.filled = false;
               } else {
                  area.setY(area.getY() + this.definition.shadowBounds.getTop());
                  frame.filled = true;
               }

               area.setX(area.getX() - this.definition.shadowBounds.getLeft());
               area.setSize(startImage);
               Adornment.DrawArgs startArgs = new Adornment.DrawArgs(edge.context.source, 32780, area);
               this.skin.drawPart(startArgs);
               area.assign(startArgs.bounds);
               area.setX(area.getX() + startImage.getWidth());
               area.setWidth(edge.bounds.getWidth() + this.definition.shadowBounds.getLeft() + this.definition.shadowBounds.getWidth() - (startImage.getWidth() + endImage.getWidth()));
               area.setHeight(this.skin.getResource(32781).getHeight());
               Adornment.ScaledDrawArgs midArgs = new Adornment.ScaledDrawArgs(edge.context.source, 32781, area, this.definition.bounds.getLeft(), true);
               this.skin.drawScaled(midArgs);
               area.assign(midArgs.bounds);
               area.setX(edge.bounds.getRight() - endImage.getWidth() + this.definition.shadowBounds.getWidth());
               area.setSize(endImage);
               Adornment.DrawArgs endArgs = new Adornment.DrawArgs(edge.context.source, 32782, area);
               this.skin.drawPart(endArgs);
               area.assign(endArgs.bounds);
            }

            int edgeHeight = this.definition.shadowBounds.getHeight();
            if (edge.side == 3) {
               edge.bounds.setY(edge.bounds.getY() + edgeHeight);
            }

            edge.bounds.setHeight(edge.bounds.getHeight() - edgeHeight);
         }
      }

   }

   /**
    * Handles draw pass 2. If the skin carries a nested border, its pass 0 is drawn with the skin
    * colour as endColor. Otherwise a second frame is drawn from a different piece set, chosen by
    * flag 33554432, through layoutCore and layoutOuter.
    */
   private void layoutInner(InnerLayout inner) {
      ObjectState original = inner.bounds.copy();
      int leftWidth = 0;
      int topHeight = 0;
      int rightWidth = 0;
      int bottomHeight = 0;
      int horizontalId = 0;
      int verticalId = 0;
      Adornment2 innerBorder = this.skin.border;
      if (innerBorder != null) {
         Color savedColor = inner.state.endColor.copy();
         // The nested border draws in this skin's colour. The caller's endColor is restored after
         // the call.
         inner.state.endColor.assign(this.skin.resolveColor());
         Adornment2.DrawArgs drawArgs = new Adornment2.DrawArgs(0, inner.context.source, inner.bounds, inner.state, inner.context);
         innerBorder.draw(drawArgs);
         inner.bounds.assign(drawArgs.bounds);
         inner.state.assign(drawArgs.style);
         inner.context.assign(drawArgs.settings);
         inner.state.endColor.assign(savedColor);
      } else {
         Adornment.PaddingArgs insets = new Adornment.PaddingArgs(inner.bounds, this.definition);
         this.skin.fitToPadding(insets);
         inner.bounds.assign(insets.bounds);
         int widthDelta = original.getWidth() - inner.bounds.getWidth();
         int heightDelta = original.getHeight() - inner.bounds.getHeight();
         int topId;
         int leftId;
         int rightId;
         int bottomId;
         // Without flag 33554432 the inner frame reuses the edge middle pieces 32781 and 2058 for
         // its rows and sides.
         if ((this.definition.flags & 33554432) == 0) {
            topId = 32781;
            leftId = 2058;
            rightId = 2058;
            bottomId = 32781;
         } else {
            topId = 106768;
            leftId = 72210;
            rightId = 84499;
            bottomId = 107541;
         }

         AdornmentState frame = new AdornmentState();
         frame.flags = 1;
         // The inner area is filled only when both Color.notEquals checks pass. Frame flag 2 records that
         // the fill was done.
         boolean fillInner = Color.notEquals(inner.state.startColor.copy(), inner.state.endColor.copy()) && Color.notEquals(inner.state.startColor.copy(), Color.getTransparent().copy());
         if (fillInner) {
            frame.flags |= 2;
         }

         frame.offsetY = 0;
         frame.offsetX = inner.bounds.getTop();
         frame.colorA.assign(inner.state.startColor);
         frame.colorB.assign(inner.state.endColor);
         frame.leftPos = 69903;
         frame.topPos = topId;
         frame.rightPos = 82193;
         frame.bottomPos = 70676;
         frame.outerPosA = bottomId;
         frame.outerPosB = 82966;
         frame.innerPosA = leftId;
         frame.innerPosB = rightId;
         if (fillInner) {
            // The gradientBorders regions are filled with the solid startColor, only when
            // fillInner holds.
            ObjectState[] regions = this.skin.computeLayoutBounds(this.definition.gradientBorders, inner.bounds.copy());
            if (regions != null) {
               Brush brush = new SolidBrush(inner.state.startColor.copy());
               inner.context.source.fillRect(brush, regions);
               brush.dispose();
            }
         }

         CoreLayout core = new CoreLayout(inner.context, inner.bounds, frame);
         this.layoutCore(core);
         inner.context.assign(core.context);
         inner.bounds.assign(core.bounds);
         frame.assign(core.style);
         OuterLayout outer = new OuterLayout(inner.bounds);
         this.layoutOuter(outer);
         inner.bounds.assign(outer.bounds);
      }

   }

   /**
    * Handles arrange pass 1 for one side. Framed definitions (flag 8) first run the frame layout
    * and use lineWidth or lineStyle as the edge thickness. Others use gradientBounds width or
    * shadowBounds height. innerBounds shrink by a clipBounds edge. For example, side 2 with edge 8
    * and clip width 5 moves bounds x by 8 and innerBounds x by 5, and narrows them by 8 and 5.
    */
   private void shrinkBounds(ShrinkState shrink) {
      int outerSize = 0;
      int innerSize = 0;
      boolean framed = (this.definition.flags & 8) != 0;
      if (framed) {
         Adornment.LayoutArgs frameArgs = new Adornment.LayoutArgs(shrink.bounds, true, this.definition);
         this.skin.layoutBorder(frameArgs);
         shrink.bounds.assign(frameArgs.bounds);
      }

      if (AdornmentUtils.isEvenKind(shrink.side)) {
         int edgeWidth;
         if (framed) {
            edgeWidth = this.definition.lineWidth;
         } else {
            edgeWidth = this.definition.gradientBounds.getWidth();
         }

         int width;
         if (shrink.side == 2) {
            width = this.definition.clipBounds.getWidth();
            shrink.bounds.setX(shrink.bounds.getX() + edgeWidth);
            shrink.innerBounds.setX(shrink.innerBounds.getX() + width);
         } else {
            width = this.definition.clipBounds.getLeft();
         }

         shrink.bounds.setWidth(shrink.bounds.getWidth() - edgeWidth);
         shrink.innerBounds.setWidth(shrink.innerBounds.getWidth() - width);
      } else {
         int edgeHeight;
         if (framed) {
            edgeHeight = this.definition.lineStyle;
         } else {
            edgeHeight = this.definition.shadowBounds.getHeight();
         }

         int height;
         // Only sides 2 and 3 move an origin. The other sides shrink from the far edge.
         if (shrink.side == 3) {
            height = this.definition.clipBounds.getHeight();
            shrink.bounds.setY(shrink.bounds.getY() + edgeHeight);
            shrink.innerBounds.setY(shrink.innerBounds.getY() + height);
         } else {
            height = this.definition.clipBounds.getTop();
         }

         shrink.bounds.setHeight(shrink.bounds.getHeight() - edgeHeight);
         shrink.innerBounds.setHeight(shrink.innerBounds.getHeight() - height);
      }

   }

   /**
    * Handles arrange pass 2. A nested border arranges itself through its own pass 0 for side 0,
    * and only its outer bounds are kept. Without one, the bounds become the content area computed
    * from textBounds, and the padding is written back into the definition's textBounds.
    */
   private void layoutOuter(OuterLayout outer) {
      Adornment2 innerBorder = this.skin.border;
      if (innerBorder != null) {
         ObjectState innerBounds = outer.bounds.copy();
         Adornment2.ArrangeArgs arrangeArgs = new Adornment2.ArrangeArgs(0, outer.bounds, innerBounds, 0);
         innerBorder.arrange(arrangeArgs);
         outer.bounds.assign(arrangeArgs.bounds);
         innerBounds.assign(arrangeArgs.innerBounds);
      } else {
         Adornment.OffsetArgs offsetArgs = new Adornment.OffsetArgs(outer.bounds, this.definition.textBounds);
         ObjectState content = this.skin.getInnerBounds(offsetArgs).copy();
         outer.bounds.assign(offsetArgs.outerBounds);
         this.definition.textBounds.assign(offsetArgs.padding);
         outer.bounds.assign(content);
      }

   }

   /**
    * Assigns references, so the source and this instance share one skin and definition. A later
    * colour change on either is visible through both.
    */
   @Override
   public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
      super.copyFrom((ImageBorder)source);
      this.skin = ((ImageBorder)source).skin;
      this.definition = ((ImageBorder)source).definition;
      this.builtIn = ((ImageBorder)source).builtIn;
      this.type = ((ImageBorder)source).type;
      this.host = ((ImageBorder)source).host;
      this.typeIndex = ((ImageBorder)source).typeIndex;
      return this;
   }

   public static Assembly GetAssembly() {
      return new ChartFX_WinForms_Adornments();
   }

   static {
      typeTable = null;
      cacheTypes = false;
      cacheTypes = true;
      // The table size equals the number of ImageBorderType names, so a type index beyond them
      // fails in applyType.
      int typeCount = com.belnevo.sfxnet.System.Enum.getNames(Type.typeOf(ImageBorderType.Underlying.class)).getLength();
      typeTable = AdornmentState2.createArray(typeCount);

      for(int i = 0; i < typeCount; ++i) {
         // By default each type loads its own resource set.
         typeTable[i].borderType = i;
      }

      // Variants that share the resources of a base border type
      typeTable[3].borderType = 2;
      typeTable[4].borderType = 2;
      typeTable[5].borderType = 2;
      typeTable[7].borderType = 6;
      typeTable[8].borderType = 6;
      typeTable[9].borderType = 6;
      typeTable[10].borderType = 6;
      typeTable[11].borderType = 6;
      typeTable[12].borderType = 6;
      typeTable[13].borderType = 6;
      typeTable[17].borderType = 16;
      typeTable[18].borderType = 16;
      typeTable[19].borderType = 16;
   }

   /**
    * Holds the in/out arguments for layoutTop. leftId, midId and rightId pick the row pieces, and
    * leftHeight and rightHeight carry back the heights that were drawn.
    */
   private static class TopLayout {
      public ChartSettings context = new ChartSettings();
      public ObjectState bounds = new ObjectState();
      public AdornmentState style = new AdornmentState();
      public int leftId = 0;
      public int midId = 0;
      public int rightId = 0;
      public int leftHeight = 0;
      public int rightHeight = 0;

      private TopLayout(ChartSettings context, ObjectState bounds, AdornmentState style, int leftId, int midId, int rightId, int leftHeight, int rightHeight) {
         this.context = context;
         this.bounds = bounds;
         this.style = style;
         this.leftId = leftId;
         this.midId = midId;
         this.rightId = rightId;
         this.leftHeight = leftHeight;
         this.rightHeight = rightHeight;
      }
   }

   /**
    * Holds the arguments for layoutSide. sideId picks the piece and how it stretches, and bounds
    * is updated to the area that was drawn.
    */
   private static class SideLayout {
      public ChartSettings context = new ChartSettings();
      public ObjectState bounds = new ObjectState();
      public int offset = 0;
      public int sideId = 0;
      public AdornmentState style = new AdornmentState();

      private SideLayout(ChartSettings context, ObjectState bounds, int offset, int sideId, AdornmentState style) {
         this.context = context;
         this.bounds = bounds;
         this.offset = offset;
         this.sideId = sideId;
         this.style = style;
      }
   }

   private static class CoreLayout {
      public ChartSettings context = new ChartSettings();
      public ObjectState bounds = new ObjectState();
      public AdornmentState style = new AdornmentState();

      private CoreLayout(ChartSettings context, ObjectState bounds, AdornmentState style) {
         this.context = context;
         this.bounds = bounds;
         this.style = style;
      }
   }

   /**
    * Holds the arguments for layoutFill. hasInner is true only on the draw pass 0 path and enables
    * item arrangement.
    */
   private static class FillLayout {
      public FrameStyle state = new FrameStyle();
      public ChartSettings context = new ChartSettings();
      public ObjectState bounds = new ObjectState();
      public boolean hasInner = false;

      private FillLayout(FrameStyle state, ChartSettings context, ObjectState bounds, boolean hasInner) {
         this.state = state;
         this.context = context;
         this.bounds = bounds;
         this.hasInner = hasInner;
      }
   }

   /**
    * side comes from the style's weight in draw pass 1 and selects which edge layoutEdges trims.
    */
   private static class EdgeLayout {
      public ChartSettings context = new ChartSettings();
      public ObjectState bounds = new ObjectState();
      public int side = 0;
      public FrameStyle state = new FrameStyle();

      private EdgeLayout(ChartSettings context, ObjectState bounds, int side, FrameStyle state) {
         this.context = context;
         this.bounds = bounds;
         this.side = side;
         this.state = state;
      }
   }

   private static class InnerLayout {
      public ChartSettings context = new ChartSettings();
      public ObjectState bounds = new ObjectState();
      public FrameStyle state = new FrameStyle();

      private InnerLayout(ChartSettings context, ObjectState bounds, FrameStyle state) {
         this.context = context;
         this.bounds = bounds;
         this.state = state;
      }
   }

   /**
    * Holds the outer and inner bounds that shrinkBounds reduces for one side.
    */
   private static class ShrinkState {
      public ObjectState bounds = new ObjectState();
      public ObjectState innerBounds = new ObjectState();
      public int side = 0;

      private ShrinkState(ObjectState bounds, ObjectState innerBounds, int side) {
         this.bounds = bounds;
         this.innerBounds = innerBounds;
         this.side = side;
      }
   }

   /**
    * Holds the bounds that layoutOuter replaces with the arranged or content area.
    */
   private static class OuterLayout {
      public ObjectState bounds = new ObjectState();

      private OuterLayout(ObjectState bounds) {
         this.bounds = bounds;
      }
   }
}
