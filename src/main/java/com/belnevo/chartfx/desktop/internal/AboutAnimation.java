/*
 * Animates a chain of translucent boxes that drift across a host surface. Each box carries a
 * spinning line of text taken in turn from a fixed list. A timer calls Animate on every tick to
 * move the box and ask the host to repaint. When the box leaves the host's bounds, reset starts a
 * new pass with the next text and colour. After a set distance an animation spawns one successor,
 * and paint and dispose walk that linked chain from head to tail. The text and colour positions
 * are static, so every instance shares and advances them.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.RandomGenerator;
import com.belnevo.sfxnet.internal.TextFormat;
import com.belnevo.sfxnet.internal.TimerCallback;

public class AboutAnimation extends com.belnevo.sfxnet.System.Object implements com.belnevo.sfxnet.internal.Disposable {
    
    private ChartContext2 owner = null;
    private Color fillColor = new Color();
    private Color textColor = new Color();
    private int fontSize = 0;
    private int textAngle = 0;
    private int direction = 0;
    private double slope = 0.0;
    private int baseY = 0;
    /**
     * Distance travelled along the current pass. It starts at -100 for rightward passes and 0 for
     * leftward ones, and it drives X directly and Y through slope.
     */
    private int offsetX = 0;
    /**
     * Rectangle of the moving box in host coordinates; Animate tests it against the host bounds
     * and paint fills it.
     */
    private ObjectState bounds = new ObjectState();
    private String currentText = null;
    private IChartLayoutItem timer = null;
    private int elapsed = 0;
    /**
     * How many further animations this one may still spawn; each successor gets one less, so the
     * chain stops growing at zero.
     */
    private int chainLength = 0;
    private BindingSourceHost host = null;
    private RandomGenerator random = null;
    private AboutAnimation nextAnimation = null;
    
    /**
     * Static, so consecutive passes of all instances step through the list in order instead of
     * each starting at the first entry.
     */
    private static int textIndex = 0;
    
    private static int colorIndex = 0;
    
    private static String[] names = null;
    static {
        names = new String[] {
                "The\nChartFX\nTeam",
                "MarkT",
                "SaraB",
                "TomasK",
                "LindaP",
                "OscarV",
                "NinaD",
                "HugoL",
                "EmmaS",
                "VictorN",
                "ClaraW",
                "DanielF"};
    }
    
    private static final int BOX_WIDTH = 100;
    
    private static final int BOX_HEIGHT = 100;
    
    private static final int STEP = 2;
    
    private static final int TIMEOUT_MS = 10000;
    
    private static final int TRANSITION_STEPS = 40;
    
    public AboutAnimation(BindingSourceHost host, ChartContext2 owner, int chainLength, int interval) {
        super();
        this.chainLength = chainLength;
        this.host = host;
        this.owner = owner;
        this.random = new RandomGenerator();
        // reset runs before the timer is built, so the first Animate call already finds bounds,
        // text and colours set.
        this.reset();
        this.timer = new TimerWrapper(new TimerCallback(this, "Animate"), interval);
        this.timer.refresh();
    }
    
    /**
     * The first list entry always runs level (slope 0) and rightward from mid-height. Other
     * entries get a random slope in (-1, 1], a random start in the top half of the host, and a
     * rightward direction when nextInt(9) is below 5. Example for the first entry with host height
     * 400: baseY is 200, then loses half the box height, giving 150, so the box spans 150 to 250.
     */
    private void reset() {
        this.elapsed = 0;
        this.textAngle = 0;
        if (this.textIndex == 0) {
            this.slope = 0.0;
            this.direction = 2 * 1;
            this.baseY = this.host.getHeight() / 2;
        } else {
            this.slope = 1.0 - 2.0 * this.random.nextDouble();
            this.direction = this.random.nextInt(9) < 5 ? 2 * 1 : -2 * 1;
            this.baseY = this.random.nextInt(this.host.getHeight() / 2);
        }
        // Alpha 170 keeps the box translucent; the palette position wraps after 16 entries.
        this.fillColor.assign(GraphicsUtil.applyAlpha(170, this.owner.getPaletteColor(this.colorIndex).copy()));
        this.textColor.assign(this.owner.getColor(11));
        this.bounds.setBounds(0, 0, BOX_WIDTH * 1, BOX_HEIGHT * 1);
        this.fontSize = (this.textIndex == 0) ? 10 : 14;
        this.currentText = this.names[this.textIndex];
        // Both indices advance only after being read, so this pass shows the current entry and the
        // next reset shows the following one.
        this.textIndex = (this.textIndex + 1) % this.names.length;
        this.colorIndex = (this.colorIndex + 1) % 16;
        this.bounds.setBounds(0, 0, 100, 100);
        this.offsetX = (this.direction * 1 > 0) ? -BOX_WIDTH * 1 : 0;
        // The box starts just outside the edge it enters from: one box width left of zero, or at
        // the host's width.
        this.bounds.setX((this.direction * 1 > 0) ? -BOX_WIDTH * 1 : this.host.getWidth());
        // Level or rising slopes shift the start up by half the box height; negative slopes shift
        // it down by half of the height left over after the box.
        if (this.slope >= 0.0) {
            this.baseY -= BOX_HEIGHT * 1 / 2;
        } else {
            this.baseY += (this.host.getHeight() - BOX_HEIGHT * 1) / 2;
        }
    }
    
    public void Animate(com.belnevo.sfxnet.System.Object sender, EventArgs e) {
        // elapsed grows by 2 per tick, so after 100 ticks exactly one successor is created, with
        // one less chain length.
        if ((this.chainLength > 0) && (this.nextAnimation == null)
                && (this.elapsed == 200)) {
            this.nextAnimation = new AboutAnimation(this.host, this.owner, this.chainLength - 1, 1);
        }
        // Once the box no longer overlaps the host, the pass is over: reset picks new text and a
        // new start, and the host repaints.
        if (com.belnevo.sfxnet.internal.ObjectState.intersect(this.host.getBounds().copy(), this.bounds.copy())
                .isEmpty()) {
            this.reset();
            this.host.invalidate();
            return;
        }
        // Leftward boxes mirror offsetX from the host width. Adding 350 rather than subtracting 10
        // keeps the angle within 0 to 359.
        if (this.direction * 1 > 0) {
            this.bounds.setX(this.offsetX);
            this.textAngle = (this.textAngle + 10) % 360;
        } else {
            this.bounds.setX(this.host.getWidth() - this.offsetX);
            this.textAngle = (this.textAngle + 360 - 10) % 360;
        }
        // Y follows a straight line; for example, slope 0.5, baseY 100 and offsetX 40 give Y 120.
        this.bounds.setY((int) (this.offsetX * this.slope + this.baseY));
        this.offsetX += 2 * 1;
        this.elapsed += 2 * 1;
        // Only the tail of the chain asks for a repaint, and that also redraws the earlier boxes
        // because paint recurses.
        if (this.nextAnimation == null) {
            this.host.invalidate();
        }
        // The interval given at construction applies to the first tick only; every later tick uses
        // 80.
        this.timer.setInterval(80);
    }
    
    public void paint(com.belnevo.sfxnet.internal.Graphics2 g) {
        GraphicsWrapper wrapper = new GraphicsWrapper(g, false);
        wrapper.setRenderFlags(6);
        try {
            Brush brush = new SolidBrush(this.fillColor.copy());
            try {
                g.fillRectangle(brush, this.bounds.copy());
            } finally {
                brush.dispose();
            }
        } catch (Throwable e) {
            throw e;
        }
        Brush brush = new SolidBrush(this.textColor.copy());
        Font font = new Font("Arial", this.fontSize, 1);
        TextFormat sf = new TextFormat();
        sf.setLineAlignment(1);
        sf.setAlignment(1);
        ((GraphicsContext) wrapper).drawText(this.currentText, font, brush,
                Point2.toFloatPoint(new Point2(
                        (this.bounds.getX() + this.bounds.getRight()) / 2,
                        (this.bounds.getY() + this.bounds.getBottom()) / 2).copy()),
                sf, this.textAngle);
        sf.dispose();
        brush.dispose();
        font.dispose();
        // Successors paint after this box, so later boxes overlap earlier ones.
        if (this.nextAnimation != null) {
            this.nextAnimation.paint(g);
        }
        wrapper.dispose();
    }
    
    /**
     * Releases this timer, then each successor's timer down the chain.
     */
    public void dispose() {
        this.timer.setFlag(1, true);
        ((com.belnevo.sfxnet.internal.Disposable) this.timer).dispose();
        if (this.nextAnimation != null) {
            this.nextAnimation.dispose();
        }
    }
    
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom(source);
        this.owner = ((AboutAnimation) source).owner;
        this.fillColor.assign(((AboutAnimation) source).fillColor);
        this.textColor.assign(((AboutAnimation) source).textColor);
        this.fontSize = ((AboutAnimation) source).fontSize;
        this.textAngle = ((AboutAnimation) source).textAngle;
        this.direction = ((AboutAnimation) source).direction;
        this.slope = ((AboutAnimation) source).slope;
        this.baseY = ((AboutAnimation) source).baseY;
        this.offsetX = ((AboutAnimation) source).offsetX;
        this.bounds.assign(((AboutAnimation) source).bounds);
        this.currentText = ((AboutAnimation) source).currentText;
        this.timer = ((AboutAnimation) source).timer;
        this.elapsed = ((AboutAnimation) source).elapsed;
        this.chainLength = ((AboutAnimation) source).chainLength;
        this.host = ((AboutAnimation) source).host;
        this.random = ((AboutAnimation) source).random;
        this.nextAnimation = ((AboutAnimation) source).nextAnimation;
        return this;
    }
    
    @Override
    public void resetDefaults() {
        super.resetDefaults();
        this.resetFields();
    }
    
    public void resetFields() {
        this.fillColor = new Color();
        this.textColor = new Color();
        this.bounds = new ObjectState();
    }
    
    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
    
}
