/*
 * Draws a banner background over a chart's frame: a filled area, up to two logo images, a scaled
 * snapshot of the chart and two lines of localized text, laid out by the available width and
 * height. attachToFrame must run before drawing. It saves the frame's current back adornment as
 * childAdornment, installs this object in its place and moves the dock panel's non-Draw controls
 * into a private HostPanel. Detach and detachFromFrame undo those steps. The snapshot is exported
 * on first draw and cached in logoImage until Detach or Dispose. The product name and upgrade
 * address come from "key=value;" entries in the license details.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.DockableFrame;
import com.belnevo.chartfx.desktop.internal.Internal.UI.DevStudioPrompt;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Windows.Forms.Control;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.ColorMatrix;
import com.belnevo.sfxnet.internal.ExportOptions;
import com.belnevo.sfxnet.internal.FloatRect;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.HostPanel;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ImageAttributes;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.Lock;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.PlatformException;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.ProcessStarter;
import com.belnevo.sfxnet.internal.StringFormat;
import com.belnevo.sfxnet.internal.TextFormat;

public final class DevStudioLogoAdornment extends Object implements Adornment2, ChartContext
{
  private Chart chart = null;
  private Chart chartBase = null;
  private ChartDataHandler owner = null;
  /**
   * The back adornment that was installed before this one. It is painted under the banner and
   * handed back to the chart on Detach.
   */
  private Adornment2 childAdornment = null;
  /**
   * Cached chart snapshot made by draw. Detach and Dispose dispose it and set it to null, so the
   * next draw exports it again.
   */
  private Image logoImage = null;
  /**
   * Created lazily by getItemValue and reused afterwards.
   */
  private Link link = null;

  /**
   * Static, so every instance shares it while loading and drawing logo resources.
   */
  private static Lock renderLock = new Lock();

  private DockableFrame dockFrame = null;
  /**
   * Holds the dock panel's moved controls between attachFrame and detachFromFrame.
   */
  private HostPanel frameState = null;

  public Color getBackground()
  {
    return Color.Empty;
  }

  public void setBackground(Color value)
  {
  }

  public ChartDataHandler getOwner()
  {
    return owner;
  }

  public void setOwner(ChartDataHandler value)
  {
    owner = value;
  }

  public int getFlags()
  {
    return 0;
  }

  public int getPriority()
  {
    return (1);
  }

  public DevStudioLogoAdornment(Chart chart)
  {
    this.chart = chart;
    this.chartBase = this.chart;
    Object obj = (Object) this.chart.getDockFrame();
    // attachToFrame, Detach and draw all use dockFrame, so they need the chart's dock frame to be
    // a DockableFrame.
    dockFrame = obj instanceof DockableFrame ? (DockableFrame)obj : null;

    owner = this.chart;
  }

  public Object getLinkedObject()
  {
    return null;
  }

  public void attachToFrame()
  {
    // The old back adornment must be read before setAdornmentBack replaces it, or it could not be
    // painted or restored later.
    childAdornment = dockFrame.getAdornmentBack();
    dockFrame.setAdornmentBack(this);
    attachFrame(dockFrame);
  }

  public void Detach()
  {
    if (logoImage != null)
    {
      logoImage.dispose();
      logoImage = null;
    }

    detachFromFrame();

    // Gives the chart back the adornment saved in attachToFrame.
    chart.setBackgroundObject(childAdornment);
  }

  // Keeps only the Draw child in the source and moves every other child to the container.
  private static void moveChildren(BindingSourceHost control, BindingSourceHost container)
  {
	Control.ControlCollection aFrom = control.getControls();
	Control.ControlCollection newHost = container.getControls();
	Draw zoomTool = null;
	ArrayList aForm = new ArrayList();
    BindingSourceHost aControl;
    for (Iterator2 enum_ = ((ChildList)aFrom).getEnumerator(); enum_.moveNext();)
    {
      aControl = (BindingSourceHost) enum_.getCurrent();

      if (zoomTool == null)
      {
        // Only the first Draw child is kept; any later Draw children are neither kept nor moved.
        zoomTool = aControl instanceof Draw ? (Draw)aControl : null;
      }
      if (!(aControl instanceof Draw))
      {
        aForm.add(aControl);
      }
    }
    aFrom.Clear();
    aFrom.Add(zoomTool);
    for (Iterator2 enum_ = ((ChildList)aForm).getEnumerator(); enum_.moveNext();)
    {
      newHost.Add((BindingSourceHost)enum_.getCurrent());
    }
  }

  private void applyFrameState(DockableFrame dockFrame)
  {
    dockFrame.setControls(frameState.getControls());
  }

  private static void refreshFrame(DockableFrame dockFrame)
  {
    dockFrame.setControls(dockFrame.getDockPanel().getControls());
  }

  private static void launchUrl(String url)
  {
    ProcessStarter.start(url);
  }

  /**
   * A showModal result of 2 returns with license state untouched. Any other result clears the
   * suspension, turns throttling on, and updates the banner and the chart. If more info was
   * chosen, the upgrade address is opened first; when launching throws PlatformException, the
   * chart shows a localized message containing the URL instead.
   */
  public static void promptDevStudio(Chart aChart)
  {
    DevStudioPrompt devStudioPrompt = new DevStudioPrompt(aChart);
    if (devStudioPrompt.showModal(null) == 2)
    {
      return;
    }

    String url;
    if (devStudioPrompt.moreInfoSelected)
    {
      url = com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), "http://{0}", new Object[] { com.belnevo.sfxnet.System.String.fromString(DevStudioLogoAdornment.getUpgradeUrl(aChart)) });

      try
      {
        DevStudioLogoAdornment.launchUrl(url);
      }
      catch (PlatformException ex)
      {
        aChart.showMessage(com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), ((aChart instanceof Chart) ? (Chart)aChart : null).getLocalizedText("DevStudioLink"), new Object[] { com.belnevo.sfxnet.System.String.fromString(url) }), null);
      }

    }

    aChart.getLicense().clearSuspended();
    SubscriptionLicense.setThrottling(true);
    aChart.updateLicenseBanner();
    aChart.refresh();
  }

  /**
   * Moves the dock panel's non-Draw controls into a new HostPanel, points the frame at that
   * panel's controls, then rearranges the frame.
   */
  public void attachFrame(DockableFrame dockFrame)
  {
    frameState = new HostPanel();
    moveChildren(dockFrame.getDockPanel(), frameState);

    dockFrame.setControls(frameState.getControls());

    dockFrame.arrange((GraphicsContext) null, 17);
  }

  public void detachFromFrame()
  {
    // Needs attachFrame to have run first, because frameState is null until then.
    moveChildren(frameState, dockFrame.getDockPanel());
    frameState.dispose();

    dockFrame.setControls(dockFrame.getDockPanel().getControls());

    dockFrame.arrange((GraphicsContext) null, 1);
  }

  public void arrange(Adornment2.ArrangeArgs e)
  {
  }

  public void measure(Adornment2.SizeArgs e)
  {
    // Reserves no space at either end.
    e.startInset = 0;
    e.endInset = 0;
  }

  public void paint(Graphics2 graphics, ObjectState bounds, Color backColor)
  {
  }

  private static Image loadLogo(String name)
  {
    // A null name means no image and is used to leave a logo out; otherwise the resource name plus
    // ".png" is loaded.
    if (name == null)
    {
      return null;
    }

    return (Image)Chart.getResourceObject(com.belnevo.sfxnet.System.String.concat(name, ".png"), true);
  }

  public int draw(Adornment2.DrawArgs args)
  {
    Point2 offset = new Point2(0, 0);
    Color baseColor = args.style.endColor.copy();
    boolean drawBanner = true;
    ObjectState layout = args.bounds.copy();
    ObjectState iBox = args.bounds.copy();

    Brush brush = new SolidBrush(baseColor.copy());

    args.graphics.setTag(this);
    args.graphics.fillBounds(brush, args.bounds.copy());
    args.graphics.setTag(null);
    brush.dispose();

    // iBox starts as the chart's marker insets as a rectangle. copyBoxes works on both rectangles
    // through a BoxPair, and the results are written back into args.bounds and iBox.
    iBox.assign(RectInsets.toRectangle(chartBase.getScaleInfo().markers.copy()));

    GraphicsUtil.BoxPair boxPair = new GraphicsUtil.BoxPair(args.bounds, iBox);
    GraphicsUtil.copyBoxes(boxPair);
    args.bounds.assign(boxPair.destination);
    iBox.assign(boxPair.source);

    Point2 logoLocation = new Point2(0, 0);
    Point2 devStudioLocation = new Point2(0, 0);

    String logoName = "LogoSmall";
    String dsLogoName = null;
    int msgFontSize = 8;
    // Backgrounds brighter than 0.5 get black text and darker ones get white; for example, a
    // brightness of 0.8 gives black.
    Color textColor = baseColor.getBrightness() > 0.5D ? Color.getBlack().copy() : Color.getWhite().copy();

    String productName = getProductName(chart);
    String msgText = com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), chartBase.getLocalizedText("DevStudioMsg"), new Object[] { com.belnevo.sfxnet.System.String.fromString(productName) });
    String useText = chartBase.getLocalizedText("DevStudioUse");

    int msgHeight = measureText(args.graphics, msgFontSize, msgText, args.bounds.copy());

    int textHeight;
    int textBounds;
    logoLocation.setY(args.bounds.getTop() + 10 + offset.getY());

    int textOffset = 54;

    // Widths under 200 use the single large logo with text 82 pixels down; widths from 200 to 599
    // add the small second image; 600 and over use the large second image. Example: width 450
    // gives DevStudioSmall, textHeight 12 and textOffset 54.
    if (args.bounds.getWidth() < 200)
    {
      logoName = "Logo";
      textOffset = 82;
      textHeight = 10;
    }
    else if (args.bounds.getWidth() < 600)
    {
      dsLogoName = "DevStudioSmall";
      textHeight = 12;
    }
    else
    {
      dsLogoName = "DevStudio";
      textHeight = 14;
    }

    int msgOffset = measureText(args.graphics, textHeight, useText, args.bounds.copy());
    // Example: top 0 puts the logo at y 10 and textBounds at 64, and a 15-pixel first line puts
    // msgLocation at 79.
    textBounds = logoLocation.getY() + textOffset;
    int msgLocation = textBounds + msgOffset;

    // Fall back to the small logo, then to no logo, when the area is too short.
    if (args.bounds.getHeight() < msgLocation)
    {
      logoName = "LogoSmall";
      textOffset = 54;
      logoLocation.setY(args.bounds.getTop() + offset.getY());

      textBounds = logoLocation.getY() + textOffset;
      msgLocation = textBounds + msgOffset;
      if (args.bounds.getHeight() < msgLocation)
      {
        logoName = null;
        textOffset = 0;
        textBounds = logoLocation.getY();
        msgLocation = textBounds + msgOffset;
      }

      // Either fallback removes the second image.
      dsLogoName = null;
    }

    ImageAttributes colorAttributes = null;
    int xOffset = 0;

    renderLock.enter();
    Image devStudioImg1 = loadLogo(logoName);
    Image tooFakeImg = loadLogo(dsLogoName);
    // A missing first logo counts as zero width in the centring below.
    int aLogoWidth = devStudioImg1 != null ? devStudioImg1.getWidth() : 0;
    Image2 devStudioSize = (tooFakeImg != null ? tooFakeImg.getSize() : Image2.Empty).copy();
    renderLock.exit();

    layout.copy().setLocation(offset.copy());

    if (tooFakeImg != null)
    {
      colorAttributes = new ImageAttributes();

      // Tint the logo with the text color when drawing on a dark background.
      if (Color.areEqual(textColor.copy(), Color.getWhite().copy()))
      {
        ColorMatrix mapper = new ColorMatrix();
        mapper.setMatrix40((float)textColor.getR() / 255.0F);
        mapper.setMatrix41((float)textColor.getG() / 255.0F);
        mapper.setMatrix42((float)textColor.getB() / 255.0F);

        colorAttributes.setColorTransform(mapper, 0, 1);
      }

      xOffset = aLogoWidth + devStudioSize.getWidth();

      // Centres both images as one row. Example: left 0, width 400 and image widths 50 and 150
      // give the logo x 100 and the second image x 150, which is centred vertically within
      // textOffset.
      logoLocation.setX(args.bounds.getLeft() + (args.bounds.getWidth() - xOffset) / 2 + offset.getX());

      devStudioLocation.setX(logoLocation.getX() + aLogoWidth);
      devStudioLocation.setY(logoLocation.getY() + (textOffset - devStudioSize.getHeight()) / 2);
    }
    else
    {
      logoLocation.setX((args.bounds.getLeft() + args.bounds.getRight() - aLogoWidth) / 2);
    }

    args.graphics.getGraphics().setClip(layout.copy());

    // Paints the saved back adornment inside the clip before the logos and text are drawn over it.
    childAdornment.paint(args.graphics.getGraphics(), layout.copy(), Color.Empty.copy());

    if (drawBanner)
    {
      // When the message does not fit, a font size of 0 makes drawText skip it.
      if (args.bounds.getHeight() < msgLocation + msgHeight)
      {
        msgHeight = 0;
        msgFontSize = 0;
      }

      Image2 devStudioLogoSize = Image2.Empty.copy();

      if ((tooFakeImg != null) && (args.bounds.getWidth() > 200))
      {
        // The snapshot spans both image widths at a 5:3 ratio. If it does not fit the space left,
        // it shrinks to availableHeight minus 10 when more than 80 pixels remain; otherwise it is
        // dropped. Example: widths 200 give 200x120, and with availableHeight 100 it becomes
        // 150x90.
        devStudioLogoSize.setWidth(aLogoWidth + devStudioSize.getWidth());
        devStudioLogoSize.setHeight(devStudioLogoSize.getWidth() * 3 / 5);

        int availableHeight = args.bounds.getHeight() - (msgLocation + msgHeight);
        if (availableHeight - devStudioLogoSize.getHeight() < 0)
        {
          if (availableHeight > 80)
          {
            devStudioLogoSize.setHeight(availableHeight - 10);
            devStudioLogoSize.setWidth(devStudioLogoSize.getHeight() * 5 / 3);
          }
          else
          {
            devStudioLogoSize.assign(Image2.Empty);
          }
        }

        if (!devStudioLogoSize.isEmpty())
        {
          // Centres the snapshot in the remaining height by moving both logos and both text rows
          // down by the same amount.
          xOffset = (availableHeight - devStudioLogoSize.getHeight()) / 2;
          logoLocation.setY(logoLocation.getY() + xOffset);
          devStudioLocation.setY(devStudioLocation.getY() + xOffset);
          textBounds += xOffset;
          msgLocation += xOffset;
        }

      }

      renderLock.enter();
      if (devStudioImg1 != null)
      {
        args.graphics.drawImage(devStudioImg1, logoLocation.getX(), logoLocation.getY());
      }

      if (tooFakeImg != null)
      {
        if (colorAttributes == null)
        {
          args.graphics.drawImage(tooFakeImg, devStudioLocation.getX(), devStudioLocation.getY());
        }
        else
        {
          ObjectState aSource = new ObjectState(devStudioLocation.copy(), devStudioSize.copy());

          args.graphics.drawImage(tooFakeImg, aSource.copy(), 0, 0, devStudioSize.getWidth(), devStudioSize.getHeight(), 2, colorAttributes);

          // The attributes are only used once, so they are disposed right after this draw.
          colorAttributes.dispose();
        }

      }
      renderLock.exit();

      if (!devStudioLogoSize.isEmpty())
      {
        ObjectState aSource = null;
        Adornment2 oldCanvas = null;
        Color oldColor = Color.Empty.copy();
        boolean mustReset = false;

        // Render a snapshot of the chart itself once, with the adornments detached.
        if (logoImage == null)
        {
          mustReset = true;

          oldCanvas = dockFrame.getAdornment();
          if (chart.shouldSerializeBackColor())
          {
            oldColor.assign(chart.getBackColor());
          }
          // Removing both adornments and putting the controls back lets the export show the plain
          // chart. Everything is restored in the mustReset block below.
          dockFrame.setAdornmentBack((Adornment2) null);
          dockFrame.setAdornment((Adornment2) null);
          applyFrameState(dockFrame);

          chart.getLicense().clearSuspended();
          try
          {
            chart.setPlainExport(true);
            // Exports at four times the target size and retries at twice the size on
            // PlatformException; drawImage then scales the result down to devStudioLogoSize.
            chart.setSize(new Image2(devStudioLogoSize.getWidth() * 4, devStudioLogoSize.getHeight() * 4));
            logoImage = chart.exportBitmap((com.belnevo.sfxnet.internal.Stream) null);
          }
          catch (PlatformException ex)
          {
            chart.setSize(new Image2(devStudioLogoSize.getWidth() * 2, devStudioLogoSize.getHeight() * 2));
            logoImage = chart.exportBitmap((com.belnevo.sfxnet.internal.Stream) null);
          }
          chart.setPlainExport(false);
          chart.getLicense().markSuspended();
        }

        // Centres the snapshot under the pair of images, with its top at msgLocation.
        xOffset = logoLocation.getX() + (aLogoWidth + devStudioSize.getWidth() - devStudioLogoSize.getWidth()) / 2;
        aSource = new ObjectState(xOffset, msgLocation, devStudioLogoSize.getWidth(), devStudioLogoSize.getHeight());

        args.graphics.drawImage(logoImage, FloatRect.fromRect(aSource.copy()).copy());

        if (mustReset)
        {
          dockFrame.setAdornmentBack(this);
          dockFrame.setAdornment(oldCanvas);
          refreshFrame(dockFrame);

          if (!oldColor.isEmpty())
          {
            chart.setBackColor(oldColor);
          }
          chart.setSize(Image2.Empty);
          dockFrame.arrange((GraphicsContext) null, 3);
        }

      }

      drawText(args.graphics, iBox.copy(), textBounds, textHeight, useText, textColor.copy());

      // A yPos of -1 leaves the rectangle's y alone and uses line alignment 2 instead of a fixed
      // row.
      drawText(args.graphics, iBox.copy(), -1, msgFontSize, msgText, textColor.copy());
    }

    args.graphics.getGraphics().flush();

    return 1;
  }

  public void Dispose()
  {
    if (logoImage != null)
    {
      logoImage.dispose();

      logoImage = null;
    }

    // Also releases the HostPanel that attachFrame created.
    GraphicsUtil.disposeIfDisposable(frameState);
  }

  public int getSelectedIndex()
  {
    return -1;
  }

  public void onInteract(ChartContext.Args args)
  {
  }

  public Object getItemValue(int index)
  {
    if (index == 2)
    {
      if (link == null)
      {
        link = new Link();
        link.setUrl(com.belnevo.sfxnet.System.String.concat("http://", DevStudioLogoAdornment.getUpgradeUrl(chart)));
      }
      return link;
    }

    return null;
  }

  public boolean isHot(int index, int mouseButtons)
  {
    return false;
  }

  public String getItemName(int index)
  {
    return null;
  }

  // Reads the value of a "key=value;" entry from the license details.
  private static String getSetting(Chart sender, String key, String defaultValue)
  {
    String details = sender.getLicense().getDetails();
    String name = com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), "{0}=", new Object[] { com.belnevo.sfxnet.System.String.fromString(key) });
    int constLen = com.belnevo.sfxnet.System.String.getLength(name);
    // Example: details "A=1;DSN=Foo;" and key DSN give "Foo". An entry with no trailing ';' is
    // read to the end, and null details or a missing key return defaultValue.
    int begining = details == null ? -1 : com.belnevo.sfxnet.System.String.indexOf(details, name);
    if (begining == -1)
    {
      return defaultValue;
    }
    begining += constLen;

    int end = com.belnevo.sfxnet.System.String.indexOf(details, ';', begining);
    if (end == -1)
    {
      end = com.belnevo.sfxnet.System.String.getLength(details);
    }
    return com.belnevo.sfxnet.System.String.substring(details, begining, end - begining);
  }

  public static String getUpgradeUrl(Chart sender)
  {
    return getSetting(sender, "DSU", "www.vendor.example/upgradedevstudio/");
  }

  public static String getProductName(Chart sender)
  {
    return getSetting(sender, "DSN", "Example Vendor");
  }

  private static int measureText(GraphicsContext graphics, int fontSize, String text, ObjectState rect)
  {
    // Font size 0 returns 0 without creating a font. A null text gives one line of the font's
    // height, and other text is measured wrapped to rect's width. The result is truncated to an
    // int.
    if (fontSize == 0)
    {
      return 0;
    }
    Font devFont = new Font("Verdana", fontSize);
    double height = 0.0D;
    if (text == null)
    {
      height = devFont.getHeight(graphics.getGraphics());
    }
    else
    {
      height = graphics.getGraphics().measureString(text, devFont, rect.getWidth()).getHeight();
    }
    devFont.dispose();
    return (int)height;
  }

  public static void drawText(GraphicsContext graphics, ObjectState rect, int yPos, int fontSize, String text, Color color)
  {
    if (fontSize == 0)
    {
      return;
    }
    Font devFont = new Font("Verdana", fontSize);
    Brush brush = new SolidBrush(color.copy());
    TextFormat format = new TextFormat();

    Image2 textSize = graphics.measureText(text, devFont).toSize().copy();

    // Text is centred horizontally. With a yPos of 0 or more, rect's top moves to yPos, and text
    // wider than rect switches to alignment 0. rect is changed in place, which is why callers pass
    // a copy.
    format.setAlignment(1);

    if (yPos < 0)
    {
      format.setLineAlignment(2);
    }
    else
    {
      rect.setY(yPos);
      if (textSize.getWidth() > rect.getWidth())
      {
        format.setAlignment(0);
      }
    }

    graphics.drawText(text, devFont, brush, FloatRect.fromRect(rect.copy()).copy(), format);

    format.dispose();

    brush.dispose();
    devFont.dispose();
  }

  @Override
  public Object copyFrom(Object src) {
	  super.copyFrom((DevStudioLogoAdornment) src);
	  
	  this.chart = ((DevStudioLogoAdornment) src).chart;
	  this.chartBase = ((DevStudioLogoAdornment) src).chartBase;
	  this.owner = ((DevStudioLogoAdornment) src).owner;
	  this.childAdornment = ((DevStudioLogoAdornment) src).childAdornment;
	  // Both objects end up sharing the same snapshot image, link and HostPanel, so disposing one
	  // releases them for the other.
	  this.logoImage = ((DevStudioLogoAdornment) src).logoImage;
	  this.link = ((DevStudioLogoAdornment) src).link;
	  this.dockFrame = ((DevStudioLogoAdornment) src).dockFrame;
	  this.frameState = ((DevStudioLogoAdornment) src).frameState;
	  
	  return this;
  }
  public static Assembly GetAssembly() { return new ChartFX_WinForms();}
}
