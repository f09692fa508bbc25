/*
 * Paints command cells onto a graphics context and measures them for layout. A cell can hold a
 * button background, an icon cut from one horizontal image strip, a check glyph, an 11-pixel
 * drop-down strip on its right edge, separator lines and a label. drawImage(Image, int, int) sets
 * the strip and derives the cell size from it, and drawText builds the colour-dependent brushes
 * and rebuilds them when it next runs after the system or palette colours have changed.
 * renderOverlay wraps an event image and drives render(RenderState) with the static shared
 * context, and render both reads and updates that context. The text formats, the shared context
 * and checkWidth are static and shared by all instances, while brushes, colours and cached image
 * attributes belong to each renderer.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.Brushes;
import com.belnevo.sfxnet.internal.ColorRemap;
import com.belnevo.sfxnet.internal.ColorStops;
import com.belnevo.sfxnet.internal.ColorTransform;
import com.belnevo.sfxnet.internal.SystemBrushes;
import com.belnevo.sfxnet.internal.Pens;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.FloatRect;
import com.belnevo.sfxnet.internal.GradientBrush;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ImageDrawAttributes;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.LineBuilder;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.OfficeColors;
import com.belnevo.sfxnet.internal.SystemColors;
import com.belnevo.sfxnet.internal.TextFormat;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * render(RenderTarget.DrawRequest) paints a bare button with an optional icon and drop-down strip.
 * render(TextRenderer.RenderState) also handles separators, check glyphs, custom painting by the
 * command collection, and the label.
 */
public final class DropDownCellRenderer extends com.belnevo.sfxnet.System.Object implements TextRenderer, RenderTarget {
   /**
    * DPI-scaled inset around the icon. It is also the fallback line weight in render(DrawRequest)
    * and the size getItem uses when given a negative argument.
    */
   private int padding = 0;
   /**
    * DPI-scaled spacing. Separators are offset by half of it, and getOffsetX reports it.
    */
   private int gap = 0;
   /**
    * Image draw attributes indexed by ButtonState value (0 Normal, 1 Faded, 2 Disabled), so the
    * length 3 matches ButtonState.Count. drawImage fills the slots lazily and disposeBrushes
    * empties them.
    */
   private ImageDrawAttributes[] brushCache = null;
   /**
    * Chooses the colour scheme: 0 uses system colours with flat blended brushes, 1 uses the
    * palette gradients. The constructor sets 1.
    */
   private int themeMode = 0;
   /**
    * Cell size: the scaled image size plus padding on each side plus 2. It starts as a square of
    * scaled 22 until drawImage(Image, int, int) recomputes it.
    */
   private int cellWidth = 0;
   private int cellHeight = 0;
   /**
    * X offset of the label column, always cellWidth + 2 wherever the cell size is set. The image
    * column to its left is filled separately from the label area.
    */
   private int contentX = 0;
   /**
    * Size of one frame in the strip, in unscaled pixels. Frame n starts at source x = n *
    * imageWidth.
    */
   private int imageWidth = 0;
   private int imageHeight = 0;
   /**
    * Copy of the whole strip, used for the second pass of Faded drawing. It is built on first need
    * and discarded whenever the strip changes.
    */
   private Bitmap highlightBitmap = null;
   private Image sourceImage = null;
   public Bitmap checkBitmap = null;
   private Font font = null;
   /**
    * Bit 1 enables the Faded image state. With that bit clear, drawImage draws Faded requests as
    * Normal.
    */
   private int style = 0;
   /**
    * Theme 0 fills, made by blending borderColor with white at alpha 64, 128 and 32 respectively.
    */
   private Brush lightBrush = null;
   private Brush mediumBrush = null;
   private Brush darkBrush = null;
   /**
    * The last control and border colours drawText saw. A mismatch with them is what triggers a
    * rebuild of brushes and palette colours.
    */
   private Color baseColor = new Color();
   private Color borderColor = new Color();
   private Color topColor = new Color();
   private Color bottomColor = new Color();
   private Color hoverTopColor = new Color();
   private Color hoverMidColor = new Color();
   private Color hoverBottomColor = new Color();
   private Color pressedTopColor = new Color();
   private Color pressedMidColor = new Color();
   private Color pressedBottomColor = new Color();
   /**
    * Half-transparent white, used in theme 1 as the flat fill when a button is neither active nor
    * read-only.
    */
   private Color disabledColor = new Color();
   /**
    * Pen for the button outline and the drop-down separator line. It is replaced each time
    * drawText rebuilds the theme.
    */
   private LineBuilder frameBrush = null;
   /**
    * Set by the first drawText call. render(DrawRequest) uses it to build the theme before its
    * first background.
    */
   private boolean initialized = false;
   private static TextFormat centerFormat = null;
   private static TextFormat centerNoWrapFormat = null;
   private static TextFormat leftFormat = null;
   /**
    * StyleState shared by every instance. drawText(true, ...) fills it, and renderOverlay writes
    * each render's margins back into it.
    */
   private static StyleState sharedContext = new StyleState();
   /**
    * Width of the default theme's text format, captured by drawText(true, ...). renderElement
    * subtracts it from the cell width.
    */
   private static int checkWidth = 0;
   /**
    * Supplies the fallback font and checkWidth. It must be set before drawText(true, ...) runs,
    * and before any call that falls back to it because font is null.
    */
   public static DesignContext defaultTheme = null;
   private static final int dropDownWidth = 11;

   /**
    * If scaleToDpi returns its argument unchanged, this yields padding 2, gap 4, a 22 x 22 cell
    * and contentX 24. drawImage(Image, int, int) later gives the same 22 x 22 for a 16 x 16 frame.
    */
   public DropDownCellRenderer() {
      this.padding = ChartElement.scaleToDpi(2);
      this.gap = ChartElement.scaleToDpi(4);
      this.cellHeight = ChartElement.scaleToDpi(22);
      this.cellWidth = this.cellHeight;
      this.contentX = this.cellWidth + 2;
      this.brushCache = new ImageDrawAttributes[3];
      this.style = 1;
      this.themeMode = 1;
   }

   public final Font getFont() {
      return this.font;
   }

   public final void setFont(Font value) {
      this.font = value;
   }

   public final int getStyle() {
      return this.style;
   }

   public final void setStyle(int value) {
      this.style = value;
   }

   /**
    * Midpoint of the icon measured from the label column. For example, contentX 24 with imageWidth
    * 16 gives 24 + 8 = 32.
    */
   public final int getWidth2() {
      return this.contentX + this.imageWidth / 2;
   }

   public final Image2 getBorderPen() {
      return new Image2(this.cellWidth, this.cellHeight);
   }

   public final Image2 getFillBrush() {
      return new Image2(this.padding, this.padding);
   }

   public int getOffsetX() {
      return this.gap;
   }

   /**
    * Matches the width of the drop-down strip. renderOverlayCore subtracts this value from the
    * tagged area when drawing offscreen.
    */
   public int getOffsetY() {
      return 11;
   }

   /**
    * The highlight and check bitmaps are released and nulled, so later drawing recreates them on
    * demand. The brushes go through disposeBrushes.
    */
   public void dispose() {
      this.disposeHighlight();
      if (this.checkBitmap != null) {
         this.checkBitmap.dispose();
         this.checkBitmap = null;
      }

      this.disposeBrushes();
   }

   private void disposeHighlight() {
      if (this.highlightBitmap != null) {
         this.highlightBitmap.dispose();
         this.highlightBitmap = null;
      }
   }

   /**
    * Nulls each cached image attribute so that drawImage rebuilds it. The tinted brushes and the
    * frame pen are disposed without clearing their fields, and drawText assigns a new frameBrush
    * in both theme modes after calling this.
    */
   private void disposeBrushes() {
      for(int cnt = 0; cnt < 3; ++cnt) {
         if (this.brushCache[cnt] != null) {
            this.brushCache[cnt].dispose();
            this.brushCache[cnt] = null;
         }
      }

      if (this.lightBrush != null) {
         this.lightBrush.dispose();
      }

      if (this.mediumBrush != null) {
         this.mediumBrush.dispose();
      }

      if (this.darkBrush != null) {
         this.darkBrush.dispose();
      }

      if (this.frameBrush != null) {
         this.frameBrush.dispose();
      }
   }

   /**
    * Decodes the request bits: count bit 1 means a full redraw and count bit 4 selects the active
    * background. Level bit 1 marks the triangle as selected, level bit 2 forces the Disabled image
    * and level bit 16 adds the drop-down strip.
    */
   public void render(RenderTarget.DrawRequest request) {
      boolean bNeedFullRedraw = (request.count & 1) != 0;
      boolean bCheckButtonDisabled = (request.count & 4) != 0;
      boolean bTriangleSelected = (request.level & 1) != 0;
      boolean bForceFade = (request.level & 2) != 0;
      // With neither a full redraw nor a selected triangle, only the request's own style is drawn,
      // and only when count bit 2 is set. The rectangle is grown by one pixel for that draw and
      // shrunk back afterwards, so the request's options end unchanged.
      if (!bNeedFullRedraw && !bTriangleSelected) {
         if ((request.count & 2) != 0) {
            request.options.setWidth(request.options.getWidth() + 1);
            request.options.setHeight(request.options.getHeight() + 1);
            request.style.draw(request.owner, request.options.copy());
            request.options.setWidth(request.options.getWidth() - 1);
            request.options.setHeight(request.options.getHeight() - 1);
         }
      } else {
         // Builds the theme brushes before the first background is drawn. Without this, theme 0
         // would fill with a null brush.
         if (!this.initialized) {
            this.drawText(false, 0);
         }

         // A full redraw gets the read-only look and count bit 4 the active look; otherwise the
         // third scheme is used (darkBrush in theme 0, disabledColor in theme 1).
         this.drawButtonBackground(request.owner, request.options.getX(), request.options.getY(), request.options.getWidth(), request.options.getHeight(), bNeedFullRedraw, bCheckButtonDisabled, false);
      }

      if (request.index != -1) {
         int lineW = request.style.lineWeight;
         // A negative line weight from the style means none was given, so padding is used instead.
         // The icon is then placed one pixel inside that border.
         if (lineW < 0) {
            lineW = this.padding;
         }

         ObjectState bounds = new ObjectState(request.options.getX() + lineW + 1, request.options.getY() + lineW + 1, this.imageWidth, this.imageHeight);
         // The strip offset is the frame index times the frame width: index 3 with 16-pixel frames
         // reads from x = 48. A forced fade selects state 2 (Disabled).
         ImageDrawArgs imageArgs = new ImageDrawArgs(request.owner, bounds, request.index * this.imageWidth, bForceFade ? 2 : 0);
         this.drawImage(imageArgs);
         bounds.assign(imageArgs.bounds);
         // The drop-down strip is drawn only inside the index != -1 branch, so a request without
         // an icon never gets one.
         if ((request.level & 16) != 0) {
            this.drawDropDownButton(request.owner, request.options.getX(), request.options.getY(), request.options.getWidth(), request.options.getHeight(), bNeedFullRedraw, bForceFade);
         }

      }
   }

   /**
    * A negative size selects the renderer's own padding, while any other value is DPI-scaled
    * first. For example, 16-pixel frames with padding 2 at scale 1 give 16 + 4 + 2 = 22.
    */
   public Image2 getItem(int globSize) {
      return this.getSizeWithPadding(globSize < 0 ? this.padding : ChartElement.scaleToDpi(globSize));
   }

   /**
    * Builds the theme state, not text. It reads the current system colours and, if the control or
    * border colour differs from the cached pair, disposes and rebuilds the brushes for the active
    * theme mode. With bOverlay it also refills the static shared context.
    */
   public void drawText(boolean bOverlay, int borderThickness) {
      this.initialized = true;
      // Alpha is dropped so that the comparison below depends only on R, G and B.
      Color themeColor = stripAlpha(SystemColors.getControl().copy()).copy();
      Color borderColor = Color.Empty.copy();
      switch(this.themeMode) {
      case 0:
         borderColor.assign(stripAlpha(SystemColors.getHighlight().copy()));
         break;
      case 1:
         borderColor.assign(OfficeColors.getBorderColor());
         break;
      default:
         break;
      }

      // Nothing is rebuilt while both colours still match the cached ones. That is why repeated
      // calls after the first are cheap.
      if (Color.notEquals(themeColor.copy(), this.baseColor.copy()) || Color.notEquals(borderColor.copy(), this.borderColor.copy())) {
         this.baseColor.assign(themeColor);
         this.borderColor.assign(borderColor);
         this.disposeBrushes();
         if (this.themeMode == 0) {
            // With border R = 0, the blends give 0*64/255 + 191 = 191, 0*128/255 + 127 = 127 and
            // 0*32/255 + 223 = 223 for alpha 64, 128 and 32. darkBrush is therefore the palest of
            // the three.
            this.lightBrush = createBrush(this.borderColor.copy(), 64);
            this.mediumBrush = createBrush(this.borderColor.copy(), 128);
            this.darkBrush = createBrush(this.borderColor.copy(), 32);
            this.frameBrush = (LineBuilder)Pens.getControlDark().copy();
         } else {
            this.topColor.assign(OfficeColors.getTopColor());
            this.bottomColor.assign(OfficeColors.getBottomColor());
            this.hoverTopColor.assign(OfficeColors.getHoverTopColor());
            this.hoverMidColor.assign(OfficeColors.getHoverMidColor());
            this.hoverBottomColor.assign(OfficeColors.getHoverBottomColor());
            // Alpha 128 over white lets about half of the background show through this flat fill.
            this.disabledColor.assign(Color.fromArgb(128, 255, 255, 255));
            this.pressedTopColor.assign(OfficeColors.getPressedTopColor());
            this.pressedMidColor.assign(OfficeColors.getPressedMidColor());
            this.pressedBottomColor.assign(OfficeColors.getPressedBottomColor());
            this.frameBrush = new LineBuilder(OfficeColors.getFrameColor().copy());
         }
      }

      // The shared context is disposed and repopulated, because it is static and the previous
      // overlay may have left brushes in it.
      if (bOverlay) {
         sharedContext.dispose();
         sharedContext.alignmentFlags = this.getWidth2();
         sharedContext.textBrush = new SolidBrush(SystemColors.getGrayText().copy());
         sharedContext.fillBrush = new SolidBrush(SystemColors.getMenu().copy());
         // defaultTheme must be non-null when no font has been set on this renderer.
         sharedContext.labelFont = this.font != null ? this.font : defaultTheme.getFont();
         sharedContext.shadowBrush = SystemBrushes.getControlText();
         sharedContext.borderStyle = borderThickness;
         // checkWidth is static, so the last overlay initialisation decides the value that every
         // renderer's renderElement uses.
         checkWidth = defaultTheme.getTextFormat().getWidth();
      }

   }

   /**
    * Scales only the image size; the padding is added as given. For example, a 16 x 16 frame with
    * globSize 2 at scale 1 gives 16 + 4 + 2 = 22 each way.
    */
   private Image2 getSizeWithPadding(int globSize) {
      return new Image2(ChartElement.scaleToDpi(this.imageWidth) + 2 * globSize + 2, ChartElement.scaleToDpi(this.imageHeight) + 2 * globSize + 2);
   }

   /**
    * Sets the strip and one frame's size, then derives the cell and label column from them. For
    * example, 20 x 20 frames with padding 2 at scale 1 give a 26 x 26 cell and contentX 28.
    */
   public void drawImage(Image image, int width, int height) {
      this.sourceImage = image;
      this.imageWidth = width;
      this.imageHeight = height;
      Image2 targetSize = this.getSizeWithPadding(this.padding).copy();
      this.cellWidth = targetSize.getWidth();
      this.cellHeight = targetSize.getHeight();
      this.contentX = this.cellWidth + 2;
      // The cached highlight copy was made from the previous strip, so it must be dropped before
      // the next Faded draw.
      this.disposeHighlight();
   }

   /**
    * The strip occupies the rightmost 11 pixels of the rectangle and shows glyph column 1 centred
    * in it. The bTriangleSelected argument reaches drawCheckMark as bEnabled, which tints the
    * glyph.
    */
   private void drawDropDownButton(GraphicsContext graphics, int x, int y, int width, int height, boolean bNeedFullRedraw, boolean bTriangleSelected) {
      int imageX = x + width - 11;
      this.drawCheckMark(graphics, 1, imageX, y, 11, height, bTriangleSelected);
      if (bNeedFullRedraw) {
         // The separator line at the strip's left edge is drawn only on a full redraw.
         graphics.drawLine(this.frameBrush, imageX, y, imageX, y + height);
      }

   }

   /**
    * In theme 1 a second line is drawn one pixel right and down with gridPen. The coordinates in
    * lineArgs are shifted in place, so the caller sees the moved values afterwards.
    */
   private void drawLine(DropDownCellRenderer.LineDrawArgs lineArgs) {
      lineArgs.graphics.drawLine(lineArgs.context.borderPen, lineArgs.startX, lineArgs.startY, lineArgs.endX, lineArgs.endY);
      if (this.themeMode == 1) {
         ++lineArgs.startX;
         ++lineArgs.endX;
         ++lineArgs.startY;
         ++lineArgs.endY;
         lineArgs.graphics.drawLine(lineArgs.context.gridPen, lineArgs.startX, lineArgs.startY, lineArgs.endX, lineArgs.endY);
      }

   }

   /**
    * Decodes the flags: bit 2 marks an element row with an image column, bit 8192 marks offscreen
    * drawing and bit 512 ignores the image. The format supplies the style and state bits, and
    * args.index carries the hover bits.
    */
   public void render(TextRenderer.RenderState args) {
      ObjectState bounds = new ObjectState();
      int x = args.clipRect.getX();
      int y = args.clipRect.getY();
      int width = args.clipRect.getWidth();
      int height = args.clipRect.getHeight();
      boolean bElement = (args.flags & 2) != 0;
      boolean bOffscreen = (args.flags & 8192) != 0;
      boolean bIgnoreImage = (args.flags & 512) != 0;
      // Element rows first fill the image column, which is contentX wide, separately from the
      // label area.
      if (bElement) {
         int shortcutWidth = this.contentX;
         // Flag 128 widens the rectangle 4 pixels to the left and makes the filled column span the
         // whole row.
         if ((args.flags & 128) != 0) {
            x -= 4;
            width += 4;
            shortcutWidth = width + 1;
         }

         boolean disposeBrush = false;
         Brush brush;
         // Flag 32 selects the pressed look: the system menu-bar brush in theme 0, a pressed
         // gradient in theme 1.
         if ((args.flags & 32) != 0) {
            if (this.themeMode == 0) {
               brush = SystemBrushes.getMenuBar();
            } else {
               disposeBrush = true;
               brush = createGradientBrush(false, x, y, shortcutWidth, height, this.pressedTopColor.copy(), this.pressedMidColor.copy(), this.pressedBottomColor.copy());
            }
         } else {
            brush = args.margins.fillBrush;
         }

         args.layout.fillRect(brush, x, y, shortcutWidth, height);
         // Only the gradient built here is disposed. The system brush and the margins' fill brush
         // belong to others.
         if (disposeBrush) {
            brush.dispose();
         }
      }

      if (args.format == null) {
         // The separator pens are created on the margins the first time they are needed and kept
         // there. Theme 1 also needs gridPen for the offset second line.
         if (args.margins.borderPen == null) {
            if (this.themeMode == 0) {
               args.margins.borderPen = new LineBuilder(SystemColors.getControlDark().copy());
            } else {
               args.margins.borderPen = new LineBuilder(OfficeColors.getSeparatorColor().copy());
               args.margins.gridPen = new LineBuilder(OfficeColors.getSeparatorHighlightColor().copy());
            }
         }

         // For element rows, the label area right of the column is filled one pixel larger each
         // way. Flag 256 adds a rule from the alignment offset to the right edge.
         if (bElement) {
            int textState = x + this.contentX;
            bounds.setBounds(textState, y, width - this.contentX + 1, height + 1);
            args.layout.fillBounds(args.margins.fillBrush, bounds.copy());
            if ((args.flags & 256) != 0) {
               args.layout.drawLine(args.margins.borderPen, x + args.margins.alignmentFlags, y, args.clipRect.getRight(), y);
            }
         } else if ((args.flags & 1) != 0) {
            int textOffset = x + this.gap / 2;
            DropDownCellRenderer.LineDrawArgs lineArgs = new DropDownCellRenderer.LineDrawArgs(args.layout, textOffset, y + 3, textOffset, y + this.cellHeight - 5, args.margins);
            this.drawLine(lineArgs);
            args.margins.assign(lineArgs.context);
         } else {
            // Otherwise a horizontal separator spanning one cell width is drawn half a gap below
            // the top.
            int lineY = y + this.gap / 2;
            DropDownCellRenderer.LineDrawArgs lineArgs = new DropDownCellRenderer.LineDrawArgs(args.layout, x, lineY, x + this.cellWidth, lineY, args.margins);
            this.drawLine(lineArgs);
            args.margins.assign(lineArgs.context);
         }

         // Items without a format are separators or blank slots; nothing more to draw.
         return;
      }

      // Onscreen buttons are 2 pixels shorter than the clip. The text below still centres on the
      // full clip height.
      if (!bOffscreen) {
         height -= 2;
      }

      int style = args.format.getStyle();
      int state = args.format.getState();
      ISelectionList itemList = args.format.getLayout();
      // top is set for a state with bit 1, unless flag 64 is present. It selects the checked look.
      int top = (state & 1) != 0 && (args.flags & 64) == 0 ? 1 : 0;
      // State bit 2 or flag 16384 makes the item read-only, which also suppresses hover.
      boolean bReadOnly = (state & 2) != 0 || (args.flags & 16384) != 0;
      boolean bHover = (args.index & 1) != 0;
      boolean bForceHover = (args.index & 4) != 0;
      // Style bit 8 adds a drop-down strip unless flag 8 is set.
      boolean bCheckButtonDisabled = (style & 8) != 0 && (args.flags & 8) == 0;
      if (bReadOnly) {
         bHover = false;
      }

      // A plain item gets a background only when index bit 2 asks for it. Element rows shift that
      // background past the image column.
      if (!bHover && top == 0) {
         if ((args.index & 2) != 0) {
            bounds.setBounds(x, y, args.clipRect.getWidth() + 1, args.clipRect.getHeight());
            if (bElement) {
               bounds.setX(bounds.getX() + this.contentX);
               bounds.setWidth(bounds.getWidth() - this.contentX);
            }

            args.margins.draw(args.layout, bounds.copy());
         }
      } else {
         // In theme 1, drawText never assigns mediumBrush, so this call runs on each highlighted
         // paint. It only rebuilds when the colours have changed.
         if (this.mediumBrush == null) {
            this.drawText(false, 0);
         }

         // For a checked element, the row is either hovered as a whole or filled right of the
         // column. Then a square of side min(width, height) at the left marks the checked state.
         if (top != 0 && bElement) {
            if (bHover) {
               this.drawButtonBackground(args.layout, x, y, width, height, true, false, bOffscreen);
            } else {
               args.layout.fillRect(args.margins.fillBrush, x + this.contentX, y, width + 1 - this.contentX, height + 1);
            }

            this.drawButtonBackground(args.layout, x, y, MathUtil.min(width, height), height, bHover, false, bOffscreen);
         } else {
            // Other highlighted items fill the clip first; bForceHover selects the active scheme.
            args.margins.draw(args.layout, args.clipRect.copy());
            this.drawButtonBackground(args.layout, x, y, width, height, bHover, bForceHover, bOffscreen);
         }
      }

      // Flag 256 requests the label up front. Style or border-style bit 512 requests text only,
      // skipping custom paint, icon and drop-down strip.
      boolean bFormatText = (args.flags & 256) != 0;
      if (((args.margins.borderStyle | style) & 512) != 0) {
         bFormatText = true;
      } else {
         // Style bit 32 or flag 1024 hands painting to the command collection with a packed option
         // word: 32 as the base, plus 1 for hover, 8192 for flag 2048, 4096 for selected-index
         // mode and 4 for read-only.
         if ((style & 32) != 0 || (args.flags & 1024) != 0) {
            int item = args.offsetX;
            int shortcutSize = 32;
            if (bHover) {
               shortcutSize |= 1;
            }

            if ((args.flags & 2048) != 0) {
               shortcutSize |= 8192;
            }

            // Style bit 64 takes precedence over bit 128. It passes the selected entry's integer
            // instead of the selected index.
            if ((style & 64) != 0) {
               item = itemList.getItemInt32(itemList.getSelectedIndex());
            } else if ((style & 128) != 0 && bIgnoreImage) {
               if ((args.flags & 16) == 0) {
                  item = itemList.getSelectedIndex();
               }

               shortcutSize |= 4096;
            }

            if (bReadOnly) {
               shortcutSize |= 4;
            }

            // The 11-pixel drop-down strip is excluded from the custom paint area and given back
            // afterwards, so the strip drawn later does not overlap it.
            if (bCheckButtonDisabled) {
               width -= 11;
            }

            args.commands.notifyPaint(args.layout.getGraphics(), args.margins.labelFont, args.format.getID(), item, x, y, width, height, shortcutSize, args.offsetY);
            if (bCheckButtonDisabled) {
               width += 11;
            }
         }

         int imageIndex = args.format.getImageIndex();
         // Flag 4 hides the icon even when the format names one.
         if ((args.flags & 4) != 0) {
            imageIndex = -1;
         }

         if (imageIndex != -1) {
            int sourceIndex = imageIndex * this.imageWidth;
            int textOffset;
            int textState;
            // Offscreen icons sit 1 or 3 pixels in (1 when the image is ignored) and at the top.
            // Onscreen icons sit padding + 1 in both directions.
            if (bOffscreen) {
               textOffset = bIgnoreImage ? 1 : 3;
               textState = 0;
            } else {
               textOffset = this.padding + 1;
               textState = this.padding + 1;
            }

            bounds.setBounds(x + textOffset, y + textState, this.imageWidth, this.imageHeight);
            // Read-only items draw their icon in state 2 (Disabled).
            ImageDrawArgs imageArgs = new ImageDrawArgs(args.layout, bounds, sourceIndex, bReadOnly ? 2 : 0);
            this.drawImage(imageArgs);
            bounds.assign(imageArgs.bounds);
         } else {
            // Without an icon, a checked element shows glyph column 0 centred in one cell. The
            // glyph is tinted when the item is read-only.
            if (bElement && top != 0) {
               this.drawCheckMark(args.layout, 0, x, y, this.cellWidth, this.cellHeight, bReadOnly);
            }

            // An item without an icon gets its label unless custom paint owns it through style bit
            // 32.
            if ((style & 32) == 0) {
               bFormatText = true;
            }
         }

         if (bCheckButtonDisabled) {
            this.drawDropDownButton(args.layout, x, y, width, height, bHover, bReadOnly);
         }
      }

      if (bFormatText) {
         String text = args.format.getText();
         // bDisabled is set only when bit 2 is set and bit 4 is clear: state 2 gives true, state 6
         // gives false.
         boolean bDisabled = (state & 6) == 2;
         if (bElement) {
            if (leftFormat == null) {
               leftFormat = new TextFormat();
               leftFormat.setLineAlignment(1);
               leftFormat.setHotkeyPrefix(1);
            }

            int item;
            // The label's x offset is fixed at 20 or 21 offscreen. Onscreen it comes from the
            // shared alignment value for pressed rows or from contentX otherwise, and flag 4096
            // adds 12.
            if (bOffscreen) {
               item = bIgnoreImage ? 20 : 21;
            } else {
               item = (args.flags & 32) != 0 ? args.margins.alignmentFlags : this.contentX;
            }

            if ((args.flags & 4096) != 0) {
               item += 12;
            }

            Font font = args.margins.labelFont;
            // State bit 4 draws with a font derived from the label font using style 1. That
            // derived font is disposed right after the text.
            if ((state & 4) != 0) {
               font = new Font(font, 1);
            }

            args.layout.drawText(text, font, bDisabled ? args.margins.textBrush : args.margins.shadowBrush, x + item, y + args.clipRect.getHeight() / 2, leftFormat);
            if ((state & 4) != 0) {
               font.dispose();
            }
         } else {
            // The formats are static and created once for all instances. The no-wrap variant
            // copies the centred one and adds format flag 2.
            if (centerFormat == null) {
               centerFormat = new TextFormat();
               centerFormat.setLineAlignment(1);
               centerFormat.setAlignment(1);
               centerFormat.setHotkeyPrefix(1);
               centerNoWrapFormat = new TextFormat(centerFormat);
               centerNoWrapFormat.setFormatFlags(centerNoWrapFormat.getFormatFlags() | 2);
            }

            // Flag 1 selects the centred format; every other case uses the no-wrap variant.
            args.layout.drawText(text, args.margins.labelFont, bDisabled ? args.margins.textBrush : args.margins.shadowBrush, FloatRect.fromRect(args.clipRect.copy()).copy(), (args.flags & 1) != 0 ? centerFormat : centerNoWrapFormat);
            if (bCheckButtonDisabled) {
               this.drawDropDownButton(args.layout, x, y, width, height, bHover, bReadOnly);
            }
         }
      }

      // Runs for every item that has a format, after all visible drawing.
      this.renderOverlayCore(args.commands, args.layout, args.format, args.clipRect.copy(), bOffscreen);
   }

   /**
    * Does anything only for interactive collections. The bounds, narrowed by the drop-down width
    * when offscreen, are filled with a transparent brush while the graphics tag holds the boxed
    * item ID. The tag is then cleared so later drawing is untagged.
    */
   private void renderOverlayCore(ICommandCollection collection, GraphicsContext graphics, CheckableCommand item, ObjectState bounds, boolean offset) {
      if (collection.isInteractive()) {
         if (offset) {
            bounds.setWidth(bounds.getWidth() - this.getOffsetY());
         }

         graphics.setTag(com.belnevo.sfxnet.System.Int32.box(item.getID()));
         graphics.fillBounds(Brushes.getTransparent(), bounds.copy());
         graphics.setTag(null);
      }
   }

   /**
    * Fills the label event with the cell's font and size. A null item gets a scaled 3 x 3 square;
    * layout bit 256 gives a text row sized from the label column plus the measured text. Other
    * cases give the cell or custom size minus checkWidth and 4.
    */
   public void renderElement(ICommandCollection collection, LabelEventArgs e, int layout, CheckableCommand item, int style) {
      e.font = this.font != null ? this.font : defaultTheme.getFont();
      if (item == null) {
         e.setMirrorY(ChartElement.scaleToDpi(3));
         e.setMirrorX(e.getMirrorY());
      } else if ((layout & 256) != 0) {
         e.setMirrorY(this.cellHeight + 1);
         if ((layout & 32) != 0) {
            e.setMirrorX(this.getWidth2());
         } else {
            e.setMirrorX(this.contentX);
         }

         if ((layout & 32) != 0) {
            e.setMirrorX(e.getMirrorX() + ChartElement.scaleToDpi(12));
         }

         // The measured text width is truncated to an int.
         e.setMirrorX(e.getMirrorX() + (int)e.getOwner().measureString(item.getText(), e.getFont()).getWidth());
      } else {
         Image2 targetSize = new Image2();
         if ((item.getStyle() & 32) != 0) {
            // Custom-painted items let the collection write their size into the event before the
            // common adjustment below.
            collection.notifyDraw(e);
            targetSize.set(e.getMirrorX(), e.getMirrorY());
         } else {
            targetSize.set(this.cellWidth, this.cellHeight);
         }

         // For example, a 22-pixel cell with checkWidth 10 gives a width of 22 - 10 - 4 = 8.
         e.setMirrorX(targetSize.getWidth() - checkWidth - 4);
         e.setMirrorY(targetSize.getHeight());
      }
   }

   /**
    * Paints one item into the event's image through the shared context. Bit 1 of the event state
    * selects 1, otherwise 2, and that value is passed into the render state.
    */
   public void renderOverlay(ICommandCollection collection, ToolTipException e, int layout, CheckableCommand item, int style) {
      ObjectState rect = e.getBounds().copy();
      int state;
      if ((e.getState() & 1) != 0) {
         state = 1;
      } else {
         state = 2;
      }

      // Without layout bit 8192, the rectangle loses one pixel of width before painting.
      if ((layout & 8192) == 0) {
         rect.setWidth(rect.getWidth() - 1);
      }

      // The shared context is built on first use; defaultTheme must be set by then.
      if (sharedContext.fillBrush == null) {
         this.drawText(true, 0);
      }

      // The wrapper is disposed in the finally block even if rendering throws.
      GraphicsWrapper graphics = new GraphicsWrapper(e.getImage(), false);
      try {
         TextRenderer.RenderState arguments = new TextRenderer.RenderState(collection, graphics, rect, layout, item, state, sharedContext, style, 0);
         this.render(arguments);
         // The clip and margins changed by render, such as the separator pens created lazily, are
         // copied back into the shared context for later items.
         rect.assign(arguments.clipRect);
         sharedContext.assign(arguments.margins);
      } finally {
         graphics.dispose();
      }

   }

   /**
    * The check bitmap is loaded once on first use and shared with copies made by copyFieldsFrom().
    * The glyph is 7x6, taken from column state*7 and centred: a width of 22 puts it at x+7. When bEnabled is
    * true it is drawn through a transform built from the gray text colour, scaled from 0-255 to
    * 0-1.
    */
   private void drawCheckMark(GraphicsContext graphics, int state, int x, int y, int width, int height, boolean bEnabled) {
      if (this.checkBitmap == null) {
         this.checkBitmap = new Bitmap(Type.typeOf(Chart.class), "Res.Check.png");
      }

      // Without bEnabled, the glyph is copied with its own colours.
      if (bEnabled) {
         ImageDrawAttributes attributes = new ImageDrawAttributes();
         ColorTransform matrix = new ColorTransform();
         Color color = SystemColors.getGrayText().copy();
         matrix.setMatrix40((float)color.getR() / 255.0F);
         matrix.setMatrix41((float)color.getG() / 255.0F);
         matrix.setMatrix42((float)color.getB() / 255.0F);
         attributes.setColorTransform(matrix, 0, 1);
         graphics.drawImage(this.checkBitmap, (new ObjectState(x + (width - 7) / 2, y + (height - 6) / 2, 7, 6)).copy(), state * 7, 0, 7, 6, 2, attributes);
         attributes.dispose();
      } else {
         graphics.drawImage(this.checkBitmap, x + (width - 7) / 2, y + (height - 6) / 2, (new ObjectState(state * 7, 0, 7, 6)).copy());
      }

   }

   /**
    * When color2.isEmpty() is false, a three-stop blend at 0, 0.5 and 1 places color2 at the midpoint.
    * The caller owns and disposes the returned brush.
    */
   private static Brush createGradientBrush(boolean vertical, int x, int y, int width, int height, Color color1, Color color2, Color color3) {
      // An empty color2 leaves a plain two-colour blend from color1 to color3.
      GradientBrush linearBrush = new GradientBrush((new ObjectState(x, y, width, height)).copy(), color1.copy(), color3.copy(), vertical ? 1 : 0);
      if (!color2.isEmpty()) {
         ColorStops colorBlend = new ColorStops(3);
         colorBlend.setColors(new Color[]{color1, color2, color3});
         colorBlend.setPositions(new float[]{0.0F, 0.5F, 1.0F});
         linearBrush.setColorBlend(colorBlend);
      }

      return linearBrush;
   }

   /**
    * The background scheme depends on the theme. In theme 0: read-only plus active uses
    * mediumBrush, read-only alone uses lightBrush, and anything else uses darkBrush. In theme 1:
    * active uses the hover gradient, read-only uses the border-to-bottom gradient, and anything
    * else uses the disabled fill. The frame is skipped when bCheckButtonHidden is true.
    */
   private void drawButtonBackground(GraphicsContext graphics, int x, int y, int width, int height, boolean bReadOnly, boolean bActive, boolean bCheckButtonHidden) {
      Brush brush;
      boolean disposeBrush = false;
      if (this.themeMode == 0) {
         if (bReadOnly) {
            if (bActive) {
               brush = this.mediumBrush;
            } else {
               brush = this.lightBrush;
            }
         } else {
            brush = this.darkBrush;
         }
      } else {
         Color color1 = new Color();
         Color color2 = new Color();
         Color color3 = new Color();
         if (bActive) {
            color1.assign(this.hoverTopColor);
            color2.assign(this.hoverMidColor);
            color3.assign(this.hoverBottomColor);
         } else if (bReadOnly) {
            color1.assign(this.borderColor);
            color2.assign(this.topColor);
            color3.assign(this.bottomColor);
         } else {
            color1.assign(this.disabledColor);
            color2.assign(Color.Empty);
            color3.assign(Color.Empty);
         }

         disposeBrush = true;
         // The disabled scheme leaves color3 empty, so it gets a solid brush instead of a
         // gradient.
         if (color3.isEmpty()) {
            brush = new SolidBrush(color1.copy());
         } else {
            brush = createGradientBrush(true, x, y, width, height, color1.copy(), color2.copy(), color3.copy());
         }
      }

      graphics.fillRect(brush, x, y, width, height);
      if (!bCheckButtonHidden) {
         graphics.drawRect(this.frameBrush, x, y, width, height);
      }

      // Only the brushes built in theme 1 are disposed; the theme 0 brushes stay cached on the
      // renderer.
      if (disposeBrush) {
         brush.dispose();
      }

   }

   /**
    * Redraws the full width of the source strip into a new bitmap through the given attributes.
    * The caller owns the result; drawImage keeps it in highlightBitmap.
    */
   private Bitmap renderHighlight(Image bitmap, ImageDrawAttributes attributes) {
      int width = this.sourceImage.getSize().getWidth();
      ObjectState bounds = new ObjectState(0, 0, width, this.imageHeight);
      Bitmap newBitmap = new Bitmap(width, this.imageHeight);
      Graphics2 newGfx = Graphics2.fromImage(newBitmap);
      newGfx.drawImage(bitmap, bounds.copy(), 0, 0, width, this.imageHeight, 2, attributes);
      newGfx.dispose();
      return newBitmap;
   }

   private static void setGradient(ImageDrawAttributes attributes, Color color1, Color color2) {
      ColorRemap[] gradient = new ColorRemap[]{new ColorRemap()};
      gradient[0].setOldColor(color1);
      gradient[0].setNewColor(color2);
      attributes.setRemapTable(gradient);
   }

   /**
    * Draws one frame from the strip, with colour attributes chosen by the state index. The
    * attributes are cached per state, so each state builds its transform once until disposeBrushes
    * clears the cache.
    */
   private void drawImage(DropDownCellRenderer.ImageDrawArgs e) {
      // Faded needs style bit 1. With the bit clear, the request is drawn as Normal.
      if (e.stateIndex == 1 && (this.style & 1) == 0) {
         e.stateIndex = 0;
      }

      ImageDrawAttributes attributes = this.brushCache[e.stateIndex];
      if (attributes == null) {
         Color color = Color.Empty.copy();
         ColorTransform matrix = null;
         attributes = new ImageDrawAttributes();
         switch(e.stateIndex) {
         // Faded keeps the colours unchanged and scales alpha to 0.75.
         case 1:
            matrix = new ColorTransform();
            matrix.setMatrix00(1.0F);
            matrix.setMatrix11(1.0F);
            matrix.setMatrix22(1.0F);
            matrix.setMatrix33(0.75F);
            matrix.setMatrix44(1.0F);
            break;
         case 2:
            // Disabled converts to grey using weights 0.3, 0.59 and 0.11, and halves alpha.
            matrix = new ColorTransform(new float[][]{{0.3F, 0.3F, 0.3F, 0.0F, 0.0F}, {0.59F, 0.59F, 0.59F, 0.0F, 0.0F}, {0.11F, 0.11F, 0.11F, 0.0F, 0.0F}, {0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F}, {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F}});
            matrix.setMatrix33(0.5F);
            break;
         default:
            break;
         }

         if (matrix != null) {
            attributes.setColorTransform(matrix, 0, 1);
            // Slot 0 must exist whenever a transform is built, because the Faded second pass draws
            // with brushCache[0].
            if (this.brushCache[0] == null) {
               this.brushCache[0] = new ImageDrawAttributes();
            }
         }

         if (!color.isEmpty()) {
            setGradient(attributes, Color.getWhite().copy(), color.copy());
         }

         this.brushCache[e.stateIndex] = attributes;
      }

      ObjectState bounds = e.bounds.copy();
      // Only the destination size is DPI-scaled. The source rectangle stays in unscaled strip
      // pixels.
      bounds.setWidth(ChartElement.scaleToDpi(e.bounds.getWidth()));
      bounds.setHeight(ChartElement.scaleToDpi(e.bounds.getHeight()));
      e.graphics.drawImage(this.sourceImage, bounds.copy(), e.imageIndex, 0, this.imageWidth, this.imageHeight, 2, attributes);
      // Faded draws twice: first the transformed frame, then the same frame from the cached
      // highlight copy with the plain slot-0 attributes.
      if (e.stateIndex == 1) {
         if (this.highlightBitmap == null) {
            ImageDrawAttributes attributesNormal = new ImageDrawAttributes();
            attributesNormal.setColorKey(Color.getWhite().copy(), Color.fromRgb(255, 255, 248).copy());
            this.highlightBitmap = this.renderHighlight(this.sourceImage, attributesNormal);
            attributesNormal.dispose();
         }

         e.graphics.drawImage(this.highlightBitmap, bounds.copy(), e.imageIndex, 0, this.imageWidth, this.imageHeight, 2, this.brushCache[0]);
      }

   }

   /**
    * Mixes each channel with white in integer steps. For example, R = 51 at alpha 128 gives
    * 51*128/255 = 25, plus 127, which is 152.
    */
   private static Color blendWithWhite(Color color, int alpha) {
      return Color.fromRgb(color.getR() * alpha / 255 + 255 - alpha, color.getG() * alpha / 255 + 255 - alpha, color.getB() * alpha / 255 + 255 - alpha);
   }

   private static SolidBrush createBrush(Color color, int alpha) {
      return new SolidBrush(blendWithWhite(color.copy(), alpha).copy());
   }

   private static Color stripAlpha(Color color) {
      return Color.fromRgb(color.getR(), color.getG(), color.getB());
   }

   @Override
   public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object obj) {
      super.copyFieldsFrom((DropDownCellRenderer)obj);
      this.cellWidth = ((DropDownCellRenderer)obj).cellWidth;
      this.cellHeight = ((DropDownCellRenderer)obj).cellHeight;
      this.contentX = ((DropDownCellRenderer)obj).contentX;
      this.imageWidth = ((DropDownCellRenderer)obj).imageWidth;
      this.imageHeight = ((DropDownCellRenderer)obj).imageHeight;
      this.highlightBitmap = ((DropDownCellRenderer)obj).highlightBitmap;
      this.sourceImage = ((DropDownCellRenderer)obj).sourceImage;
      this.checkBitmap = ((DropDownCellRenderer)obj).checkBitmap;
      this.font = ((DropDownCellRenderer)obj).font;
      this.style = ((DropDownCellRenderer)obj).style;
      this.lightBrush = ((DropDownCellRenderer)obj).lightBrush;
      this.mediumBrush = ((DropDownCellRenderer)obj).mediumBrush;
      this.darkBrush = ((DropDownCellRenderer)obj).darkBrush;
      this.baseColor.assign(((DropDownCellRenderer)obj).baseColor);
      this.borderColor.assign(((DropDownCellRenderer)obj).borderColor);
      this.topColor.assign(((DropDownCellRenderer)obj).topColor);
      this.bottomColor.assign(((DropDownCellRenderer)obj).bottomColor);
      this.hoverTopColor.assign(((DropDownCellRenderer)obj).hoverTopColor);
      this.hoverMidColor.assign(((DropDownCellRenderer)obj).hoverMidColor);
      this.hoverBottomColor.assign(((DropDownCellRenderer)obj).hoverBottomColor);
      this.pressedTopColor.assign(((DropDownCellRenderer)obj).pressedTopColor);
      this.pressedMidColor.assign(((DropDownCellRenderer)obj).pressedMidColor);
      this.pressedBottomColor.assign(((DropDownCellRenderer)obj).pressedBottomColor);
      this.disabledColor.assign(((DropDownCellRenderer)obj).disabledColor);
      this.frameBrush = ((DropDownCellRenderer)obj).frameBrush;
      this.initialized = ((DropDownCellRenderer)obj).initialized;
      return this;
   }

   @Override
   public void resetDefaults() {
      super.resetDefaults();
      this.resetColors();
   }

   /**
    * Replaces every cached colour with a new Color object, so the next drawText compares the
    * current colours against these fresh values.
    */
   public void resetColors() {
      this.baseColor = new Color();
      this.borderColor = new Color();
      this.topColor = new Color();
      this.bottomColor = new Color();
      this.hoverTopColor = new Color();
      this.hoverMidColor = new Color();
      this.hoverBottomColor = new Color();
      this.pressedTopColor = new Color();
      this.pressedMidColor = new Color();
      this.pressedBottomColor = new Color();
      this.disabledColor = new Color();
   }

   public static Assembly GetAssembly() {
      return new ChartFX_WinForms();
   }

   /**
    * Arguments for drawImage. imageIndex is a source x offset in pixels (frame index times
    * imageWidth), not a frame number, and drawImage may rewrite stateIndex.
    */
   private static class ImageDrawArgs {
      public GraphicsContext graphics = null;
      public ObjectState bounds = new ObjectState();
      public int imageIndex = 0;
      public int stateIndex = 0;

      private ImageDrawArgs(GraphicsContext graphics, ObjectState bounds, int imageIndex, int stateIndex) {
         this.graphics = graphics;
         this.bounds = bounds;
         this.imageIndex = imageIndex;
         this.stateIndex = stateIndex;
      }
   }

   /**
    * Arguments for drawLine. The coordinates are changed in place when theme 1 draws its second
    * line.
    */
   private static class LineDrawArgs {
      public GraphicsContext graphics = null;
      public int startX = 0;
      public int startY = 0;
      public int endX = 0;
      public int endY = 0;
      public StyleState context = new StyleState();

      private LineDrawArgs(GraphicsContext graphics, int startX, int startY, int endX, int endY, StyleState context) {
         this.graphics = graphics;
         this.startX = startX;
         this.startY = startY;
         this.endX = endX;
         this.endY = endY;
         this.context = context;
      }
   }

   /**
    * Image states whose values index brushCache. Count equals the cache length.
    */
   private static enum ButtonState {
      Normal(0),
      Faded(1),
      Disabled(2),
      Count(3);

      public final DropDownCellRenderer.ButtonState.Underlying mUnderlyingValue;

      private ButtonState(int value) {
         this.mUnderlyingValue = new DropDownCellRenderer.ButtonState.Underlying(value);
      }

      public static class Underlying extends com.belnevo.sfxnet.System.Enum {
         public static final int Normal = 0;
         public static final int Faded = 1;
         public static final int Disabled = 2;
         public static final int Count = 3;
         public int mValue;

         public Underlying() {
            this(0);
         }

         public Underlying(int value) {
            this.mValue = value;
         }

         public Underlying(DropDownCellRenderer.ButtonState obj) {
            this.assignFrom(obj.mUnderlyingValue);
         }

         @Override
         public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object obj) {
            super.copyFieldsFrom(obj);
            this.mValue = ((DropDownCellRenderer.ButtonState.Underlying)obj).mValue;
            return this;
         }

         public DropDownCellRenderer.ButtonState.Underlying assignFrom(DropDownCellRenderer.ButtonState.Underlying obj) {
            return (DropDownCellRenderer.ButtonState.Underlying)this.copyFieldsFrom(obj);
         }

         public DropDownCellRenderer.ButtonState.Underlying duplicate() {
            return (DropDownCellRenderer.ButtonState.Underlying)this.cloneObject();
         }

         public static DropDownCellRenderer.ButtonState.Underlying ofValue(int value) {
            return new DropDownCellRenderer.ButtonState.Underlying(value);
         }

         public static int getValue(DropDownCellRenderer.ButtonState.Underlying obj) {
            return obj.mValue;
         }

         public static int getEnumValue(com.belnevo.sfxnet.System.Enum obj) {
            return getValue((DropDownCellRenderer.ButtonState.Underlying)obj);
         }

         public static int getObjectValue(com.belnevo.sfxnet.System.Object value) {
            return getValue((DropDownCellRenderer.ButtonState.Underlying)value);
         }

         public boolean isFlags() {
            return false;
         }

         public static DropDownCellRenderer.ButtonState.Underlying toUnderlying(DropDownCellRenderer.ButtonState composite) {
            return composite.mUnderlyingValue;
         }

         /**
          * ORs the values together. For example, Faded and Disabled give 1 | 2 = 3, which happens
          * to equal Count's value.
          */
         public static DropDownCellRenderer.ButtonState.Underlying combine(EnumSet<DropDownCellRenderer.ButtonState> flags) {
            int val = 0;
            for (DropDownCellRenderer.ButtonState elem : flags) {
               val |= elem.mUnderlyingValue.mValue;
            }

            return new DropDownCellRenderer.ButtonState.Underlying(val);
         }

         /**
          * Returns the first constant with an equal value. A value such as 5 matches none and
          * throws IllegalArgumentException.
          */
         public static DropDownCellRenderer.ButtonState fromUnderlying(DropDownCellRenderer.ButtonState.Underlying composite) {
            for (DropDownCellRenderer.ButtonState elem : DropDownCellRenderer.ButtonState.values()) {
               if (elem.mUnderlyingValue.mValue == composite.mValue) {
                  return elem;
               }
            }

            throw new IllegalArgumentException();
         }

         /**
          * Walks the constants in ordinal order, taking each one whose bits are all still present
          * and then removing those bits. Normal (0) always matches. For example, 3 yields Normal,
          * then Faded (leaving 2), then Disabled (leaving 0), so Count is not included.
          */
         public static EnumSet<DropDownCellRenderer.ButtonState> splitFlags(DropDownCellRenderer.ButtonState.Underlying composite) {
            DropDownCellRenderer.ButtonState[] values = DropDownCellRenderer.ButtonState.values();
            Arrays.sort(values);
            EnumSet<DropDownCellRenderer.ButtonState> result = EnumSet.noneOf(DropDownCellRenderer.ButtonState.class);
            int value = composite.mValue;
            for (DropDownCellRenderer.ButtonState elem : values) {
               if ((elem.mUnderlyingValue.mValue & value) == elem.mUnderlyingValue.mValue) {
                  value -= elem.mUnderlyingValue.mValue;
                  result.add(elem);
               }
            }

            return result;
         }

         public Enum<?> toEnum() {
            return fromUnderlying(this);
         }

         public EnumSet<?> toEnumSet() {
            return splitFlags(this);
         }

         /**
          * Matches only objects of exactly this class that hold the same value.
          */
         protected boolean sameValue(com.belnevo.sfxnet.System.Object obj) {
            if (obj == null) {
               return false;
            } else if (!obj.getClass().equals(DropDownCellRenderer.ButtonState.Underlying.class)) {
               return false;
            } else {
               return this.mValue == ((DropDownCellRenderer.ButtonState.Underlying)obj).mValue;
            }
         }

         protected int valueHash() {
            return DropDownCellRenderer.ButtonState.Underlying.class.hashCode() + this.mValue;
         }

         public static Assembly GetAssembly() {
            return new ChartFX_WinForms();
         }

         public com.belnevo.sfxnet.System.Enum copyAsEnum() {
            return this.duplicate();
         }

         public EnumValue copyAsValue() {
            return this.duplicate();
         }
      }
   }
}
