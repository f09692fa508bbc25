// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.EventArgs;

import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A control over Swing. A control with a peer (a JComponent) shows in it and takes its input
 * from it; a control without one is drawn by and gets its input through the nearest ancestor
 * with a peer. Mouse buttons and keys are reported in the runtime's codes (left 0x100000, right
 * 0x200000, middle 0x400000; Shift 0x10000, Control 0x20000, Alt 0x40000).
 */
public class Control extends com.belnevo.sfxnet.System.Windows.Forms.Control implements IToolTipHost
{
	protected JComponent peer = null;
	private JComponent input = null;
	private static int modifierKeys = 0;
	private Control parent = null;
	private final ControlCollection controls = new ControlCollection(this);
	private int left, top, width, height;
	private boolean visible = true;
	private boolean enabled = true;
	private boolean handleCreated = false;
	private String name = "";
	private String text = "";
	private Color backColor = null;
	private Color foreColor = null;
	private Font font = null;
	private Cursor cursor = null;
	private int rightToLeft = 2;
	private int tabIndex = 0;
	private boolean tabStop = true;
	private int anchor = AnchorStyles.Top | AnchorStyles.Left;
	private int dock = 0;
	private com.belnevo.sfxnet.System.Drawing.Image backgroundImage = null;
	private com.belnevo.sfxnet.System.Windows.Forms.BindingContext bindingContext = null;
	private int initCount = 0;
	private int styles = 0;
	private int layoutSuspended = 0;
	private boolean painting = false;
	private final ArrayList<DelegateBase> backColorChanged = new ArrayList<DelegateBase>();
	private final ArrayList<DelegateBase> click = new ArrayList<DelegateBase>();
	private final ArrayList<DelegateBase> lostFocus = new ArrayList<DelegateBase>();
	private final ArrayList<DelegateBase> keyDown = new ArrayList<DelegateBase>();
	private final ArrayList<DelegateBase> keyUp = new ArrayList<DelegateBase>();
	// Root only: where the mouse is, which child has the press, which child has the keys.
	private Control hoverChild = null;
	private Control pressChild = null;
	private Control focusChild = null;
	java.awt.Point pressPoint = null;
	private static java.awt.Point pointer = new java.awt.Point();
	private javax.swing.Timer hoverTimer = null;

	/**
	 * Forwards the size of the component it is told about to this control. The public chart calls
	 * it from its own layout.
	 */
	public final ComponentAdapter componentListener = new ComponentAdapter() {
		@Override
		public void componentResized(ComponentEvent e)
		{
			setSize(e.getComponent().getWidth(), e.getComponent().getHeight());
		}
	};

	public Control()
	{
	}

	/**
	 * A control that waits for initialize to give it the component it shows in.
	 */
	public Control(int handle)
	{
	}

	/**
	 * Makes the given component this control's peer: its size, paint requests and input come here.
	 */
	public void initialize(JComponent control)
	{
		setPeer(control);
	}

	protected void setPeer(JComponent c)
	{
		setPeer(c, c);
	}

	/**
	 * The component shown, and the one inside it that takes the input (the same for most).
	 */
	protected void setPeer(JComponent shown, JComponent c)
	{
		peer = shown;
		input = c;
		c.setFocusable(true);
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) { dispatchMouse(0, e); }
			public void mouseReleased(java.awt.event.MouseEvent e) { dispatchMouse(1, e); }
			public void mouseMoved(java.awt.event.MouseEvent e) { dispatchMouse(2, e); }
			public void mouseDragged(java.awt.event.MouseEvent e) { dispatchMouse(2, e); }
			public void mouseExited(java.awt.event.MouseEvent e) { dispatchMouse(3, e); }
			public void mouseClicked(java.awt.event.MouseEvent e) { dispatchMouse(4, e); }
			public void mouseWheelMoved(MouseWheelEvent e) { dispatchMouse(5, e); }
		};
		c.addMouseListener(mouse);
		c.addMouseMotionListener(mouse);
		c.addMouseWheelListener(mouse);
		c.addKeyListener(new KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e) { dispatchKey(true, e); }
			public void keyReleased(java.awt.event.KeyEvent e) { dispatchKey(false, e); }
		});
		c.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) { keyTarget().onEnter(EventArgs.Empty); keyTarget().onGotFocus(EventArgs.Empty); }
			public void focusLost(FocusEvent e) { keyTarget().raiseLostFocus(); }
		});
		shown.addHierarchyListener(e -> {
			if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0)
				setHandleCreated(shown.isDisplayable());
		});
		// Swing shows and hides components too (the pages of a tab control); the control follows.
		shown.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) { syncVisible(true); }
			@Override
			public void componentHidden(ComponentEvent e) { syncVisible(false); }
		});
		if (width > 0 || height > 0)
			placePeer();
	}

	// ---- tree ----

	public ControlCollection getControls()
	{
		return controls;
	}

	public Control getParent()
	{
		return parent;
	}

	public void setParent(Control value)
	{
		if (value == null)
		{
			if (parent != null)
				parent.getControls().Remove(this);
		}
		else
			value.getControls().Add(this);
	}

	/**
	 * Called by the child collection when this control joins or leaves a parent.
	 */
	public void attachTo(Control newParent)
	{
		Control root = peerHost();
		if (peer != null && peer.getParent() != null)
		{
			Container c = peer.getParent();
			c.remove(peer);
			c.repaint();
		}
		if (root != null && root.focusChild == this)
			root.focusChild = null;
		parent = newParent;
		if (peer != null && parent != null)
		{
			Control host = parent.peerHost();
			if (host != null)
			{
				host.addPeerChild(this);
				placePeer();
			}
		}
		if (parent != null && parent.handleCreated)
			setHandleCreated(true);
		onParentChanged(EventArgs.Empty);
		invalidate();
	}

	/**
	 * Puts the peer of a child (or of a descendant drawn by no other peer) into this control's
	 * peer, behind the ones added before (the first child is on top).
	 */
	protected void addPeerChild(Control child)
	{
		peer.add(child.peer);
	}

	/**
	 * The Swing container of a control that holds other controls: it paints the control (and the
	 * children it draws) and lays its children out at their own bounds.
	 */
	protected static class HostComponent extends javax.swing.JPanel
	{
		private final Control owner;

		public HostComponent(Control owner)
		{
			super(null);
			this.owner = owner;
		}

		@Override
		protected void paintComponent(java.awt.Graphics g)
		{
			super.paintComponent(g);
			owner.paintGraphics((Graphics2D)g);
		}
	}

	/**
	 * The nearest control, this one or an ancestor, that has a peer.
	 */
	protected Control peerHost()
	{
		Control c = this;
		while (c != null && c.peer == null)
			c = c.parent;
		return c;
	}

	/**
	 * This control's offset from the control that shows it.
	 */
	private java.awt.Point offsetInHost()
	{
		int x = 0, y = 0;
		for (Control c = this; c != null && c.peer == null; c = c.parent)
		{
			x += c.left;
			y += c.top;
		}
		return new java.awt.Point(x, y);
	}

	public Control getChildAtPoint(Point pt)
	{
		for (Control c : controls)
		{
			if (c.visible && pt.getX() >= c.left && pt.getY() >= c.top && pt.getX() < c.left + c.width && pt.getY() < c.top + c.height)
				return c;
		}
		return null;
	}

	private Control lightChildAt(int x, int y)
	{
		for (Control c : controls)
		{
			if (c.peer == null && c.visible && x >= c.left && y >= c.top && x < c.left + c.width && y < c.top + c.height)
				return c;
		}
		return null;
	}

	// ---- bounds ----

	public int getLeft() { return left; }
	public int getTop() { return top; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }

	public void setLeft(int value)
	{
		setBounds(value, top, width, height);
	}

	public void setTop(int value)
	{
		setBounds(left, value, width, height);
	}

	public void setWidth(int value)
	{
		setBounds(left, top, value, height);
	}

	public void setHeight(int value)
	{
		setBounds(left, top, width, value);
	}

	public void setSize(int w, int h)
	{
		setBounds(left, top, w, h);
	}

	public void setSize(Image2 value)
	{
		setBounds(left, top, value.getWidth(), value.getHeight());
	}

	public Image2 getSize()
	{
		return new Image2(width, height);
	}

	public void setLocation(Point2 value)
	{
		setBounds(value.getX(), value.getY(), width, height);
	}

	public Point2 getLocation()
	{
		return new Point2(left, top);
	}

	/**
	 * Scales location and size by the given factors (for screens of other than 96 dpi).
	 */
	public void setScaledSize(Size factor)
	{
		setBounds(left * factor.getWidth(), top * factor.getHeight(), width * factor.getWidth(), height * factor.getHeight());
	}

	/**
	 * Turns a point on the screen into one in this control.
	 */
	public Point2 pointToClient(Point2 screen)
	{
		java.awt.Point origin = screenOrigin();
		return new Point2(screen.getX() - origin.x, screen.getY() - origin.y);
	}

	public Point2 pointToScreen(Point2 client)
	{
		java.awt.Point origin = screenOrigin();
		return new Point2(client.getX() + origin.x, client.getY() + origin.y);
	}

	public ObjectState rectangleToScreen(Rectangle client)
	{
		java.awt.Point origin = screenOrigin();
		return new ObjectState(client.getX() + origin.x, client.getY() + origin.y, client.getWidth(), client.getHeight());
	}

	private java.awt.Point screenOrigin()
	{
		Control host = peerHost();
		java.awt.Point p = offsetInHost();
		if (host != null && host.peer.isShowing())
			SwingUtilities.convertPointToScreen(p, host.peer);
		return p;
	}

	/**
	 * Where the mouse pointer is on the screen.
	 */
	public static Point2 getMousePosition()
	{
		// Without a display there is no pointer to ask: the place of the last mouse event stands in.
		if (java.awt.GraphicsEnvironment.isHeadless())
			return Point2.fromAwt(pointer);
		return Point2.fromAwt(java.awt.MouseInfo.getPointerInfo().getLocation());
	}

	/**
	 * The modifier keys (Shift 0x10000, Control 0x20000, Alt 0x40000) held at the last input event
	 * a control received.
	 */
	public static int getModifierKeys()
	{
		return modifierKeys;
	}

	public void setBounds(int x, int y, int w, int h)
	{
		boolean sized = w != width || h != height;
		if (!sized && x == left && y == top)
			return;
		int dw = w - width, dh = h - height;
		invalidate();
		left = x;
		top = y;
		width = w;
		height = h;
		placePeer();
		invalidate();
		if (sized)
		{
			layoutChildren(dw, dh);
			onResize(EventArgs.Empty);
		}
	}

	/**
	 * Keeps docked children on their edge and anchored children at their distance from the
	 * anchored edges after this control grew by (dw, dh).
	 */
	private void layoutChildren(int dw, int dh)
	{
		if (layoutSuspended > 0)
			return;
		ObjectState area = getDisplayRectangle();
		for (Control c : controls)
		{
			int x = c.left, y = c.top, w = c.width, h = c.height;
			switch (c.dock)
			{
				case 1: x = area.getX(); y = area.getY(); w = area.getWidth(); break;
				case 2: x = area.getX(); y = area.getBottom() - h; w = area.getWidth(); break;
				case 3: x = area.getX(); y = area.getY(); h = area.getHeight(); break;
				case 4: x = area.getRight() - w; y = area.getY(); h = area.getHeight(); break;
				case 5: x = area.getX(); y = area.getY(); w = area.getWidth(); h = area.getHeight(); break;
				default:
					if ((c.anchor & AnchorStyles.Right) != 0)
					{
						if ((c.anchor & AnchorStyles.Left) != 0)
							w += dw;
						else
							x += dw;
					}
					if ((c.anchor & AnchorStyles.Bottom) != 0)
					{
						if ((c.anchor & AnchorStyles.Top) != 0)
							h += dh;
						else
							y += dh;
					}
					break;
			}
			c.setBounds(x, y, w, h);
		}
		onLayout(EventArgs.Empty);
	}

	/**
	 * The area docked children fill: the client area, unless a control keeps a margin.
	 */
	public ObjectState getDisplayRectangle()
	{
		return new ObjectState(0, 0, width, height);
	}

	/**
	 * The children have been placed after a change of size.
	 */
	protected void onLayout(EventArgs e)
	{
	}

	private void placePeer()
	{
		if (peer == null || parent == null)
			return;
		java.awt.Point p = parent.offsetInHost();
		peer.setBounds(p.x + left, p.y + top, width, height);
		peer.revalidate();
	}

	/**
	 * Where this control is in its parent, and its size.
	 */
	public ObjectState getBounds()
	{
		return new ObjectState(left, top, width, height);
	}

	public Rectangle getClientRectangle()
	{
		return new Rectangle(0, 0, width, height);
	}

	public Size getClientSize()
	{
		return new Size(width, height);
	}

	// ---- state ----

	public boolean isVisible()
	{
		return visible && (parent == null || parent.isVisible());
	}

	public void setVisible(boolean value)
	{
		if (visible == value)
			return;
		if (!value)
			invalidate();
		visible = value;
		if (peer != null && parent != null)
			peer.setVisible(value);
		raiseVisibleChanged();
		invalidate();
	}

	private void syncVisible(boolean shown)
	{
		if (visible != shown && parent != null)
		{
			visible = shown;
			raiseVisibleChanged();
		}
	}

	/**
	 * Tells this control, and each shown control inside it, that it was shown or hidden.
	 */
	protected void raiseVisibleChanged()
	{
		onVisibleChanged(EventArgs.Empty);
		for (Control c : controls)
			if (c.visible)
				c.raiseVisibleChanged();
	}

	public void show()
	{
		setVisible(true);
	}

	public void hide()
	{
		setVisible(false);
	}

	public boolean isEnabled()
	{
		return enabled && (parent == null || parent.isEnabled());
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
		if (peer != null)
			peer.setEnabled(value);
		invalidate();
	}

	public String getName()
	{
		return name;
	}

	/** A control placed outside a designer has no site. */
	public ISite getSite()
	{
		return null;
	}

	public void setName(String value)
	{
		name = value == null ? "" : value;
		if (peer != null)
			peer.setName(name);
	}

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value == null ? "" : value;
		invalidate();
		if (parent != null)
			parent.onChildTextChanged(this);
	}

	/**
	 * A child's text changed (a container that shows its children's texts updates them).
	 */
	protected void onChildTextChanged(Control child)
	{
	}

	/**
	 * 0 left to right, 1 right to left, 2 as the parent (or, for a control in a window, as the
	 * window's component orientation when that is set).
	 */
	public int getRightToLeft()
	{
		if (rightToLeft != 2)
			return rightToLeft;
		if (peer != null && parent == null)
		{
			ComponentOrientation o = peer.getComponentOrientation();
			if (o == ComponentOrientation.RIGHT_TO_LEFT)
				return 1;
			if (o == ComponentOrientation.LEFT_TO_RIGHT)
				return 0;
		}
		return 2;
	}

	public void setRightToLeft(int value)
	{
		rightToLeft = value;
		if (peer != null && value != 2)
			peer.applyComponentOrientation(value == 1 ? ComponentOrientation.RIGHT_TO_LEFT : ComponentOrientation.LEFT_TO_RIGHT);
	}

	public int getTabIndex()
	{
		return tabIndex;
	}

	/**
	 * The order in which the focus moves through the controls of a window.
	 */
	public void setTabIndex(int value)
	{
		tabIndex = value;
	}

	public void setTabStop(boolean value)
	{
		tabStop = value;
		if (input != null)
			input.setFocusable(value);
	}

	public void setAccessibleName(String value)
	{
		if (peer != null)
			peer.getAccessibleContext().setAccessibleName(value);
	}

	public void setAccessibleDescription(String value)
	{
		if (peer != null)
			peer.getAccessibleContext().setAccessibleDescription(value);
	}

	/**
	 * The edges of the parent (AnchorStyles) this control keeps its distance to.
	 */
	public void setAnchor(int value)
	{
		anchor = value;
	}

	/**
	 * The edge of the parent this control fills (1 top, 2 bottom, 3 left, 4 right, 5 all; 0 none).
	 */
	public void setDock(int value)
	{
		dock = value;
		if (parent != null && value != 0)
			parent.layoutChildren(0, 0);
	}

	/**
	 * The input method state; Swing components take the input method of their window, so only
	 * Disable (3) changes anything: it turns input methods off for this control.
	 */
	public void setImeMode(int value)
	{
		if (input != null)
			input.enableInputMethods(value != 3);
	}

	public void setBackgroundImage(com.belnevo.sfxnet.System.Drawing.Image value)
	{
		backgroundImage = value;
		invalidate();
	}

	public com.belnevo.sfxnet.System.Drawing.Image getBackgroundImage()
	{
		return backgroundImage;
	}

	/**
	 * The bindings of this control: its parent's, or for a control without one its own.
	 */
	public com.belnevo.sfxnet.System.Windows.Forms.BindingContext getBindingContext()
	{
		if (bindingContext == null && parent != null)
			return parent.getBindingContext();
		if (bindingContext == null)
			bindingContext = new com.belnevo.sfxnet.System.Windows.Forms.BindingContext();
		return bindingContext;
	}

	public boolean getDesignMode()
	{
		return java.beans.Beans.isDesignTime();
	}

	/**
	 * Swing components keep their native resources across changes, so a handle is never being
	 * recreated.
	 */
	public boolean isRecreatingHandle()
	{
		return false;
	}

	public boolean isHandleCreated()
	{
		return handleCreated;
	}

	private void setHandleCreated(boolean value)
	{
		if (value == handleCreated)
			return;
		handleCreated = value;
		if (value)
			onHandleCreated(EventArgs.Empty);
		else
		{
			// A control without its window gets no more hovers.
			if (hoverTimer != null)
				hoverTimer.stop();
			onHandleDestroyed(EventArgs.Empty);
		}
		for (Control c : controls)
			if (c.peer == null)
				c.setHandleCreated(value);
	}

	/**
	 * Holds back docking of the children until resumeLayout.
	 */
	public void suspendLayout()
	{
		layoutSuspended++;
	}

	public void resumeLayout()
	{
		resumeLayout(true);
	}

	/**
	 * Ends a suspendLayout; with performLayout the docked children are placed at once.
	 */
	public void resumeLayout(boolean performLayout)
	{
		if (layoutSuspended > 0)
			layoutSuspended--;
		if (layoutSuspended == 0 && performLayout)
			layoutChildren(0, 0);
	}

	/**
	 * Turns control style bits on or off: 0x20000 or 0x10000 paint through a buffer, 4 paints
	 * every pixel (opaque).
	 */
	public void setStyle(int flags, boolean value)
	{
		styles = value ? styles | flags : styles & ~flags;
		if (peer != null && parent != null)
		{
			peer.setDoubleBuffered((styles & 0x30000) != 0);
			peer.setOpaque((styles & 4) != 0);
		}
	}

	public boolean getStyle(int flag)
	{
		return (styles & flag) == flag;
	}

	public void beginInit()
	{
		initCount++;
	}

	public void endInit()
	{
		if (initCount > 0 && --initCount == 0)
			invalidate();
	}

	// ---- colours, font, cursor ----

	public Color getBackColor()
	{
		if (backColor != null)
			return backColor;
		if (parent != null)
			return parent.getBackColor();
		return Color.fromAwtColor(javax.swing.UIManager.getColor("Panel.background"));
	}

	public void setBackColor(Color value)
	{
		backColor = value;
		if (peer != null && value != null)
		{
			peer.setBackground(Color.toAwtColor(value));
			input.setBackground(Color.toAwtColor(value));
		}
		raise(backColorChanged, EventArgs.Empty);
		invalidate();
	}

	public Color getForeColor()
	{
		if (foreColor != null)
			return foreColor;
		if (parent != null)
			return parent.getForeColor();
		return Color.fromAwtColor(javax.swing.UIManager.getColor("Panel.foreground"));
	}

	public void setForeColor(Color value)
	{
		foreColor = value;
		if (peer != null && value != null)
		{
			peer.setForeground(Color.toAwtColor(value));
			input.setForeground(Color.toAwtColor(value));
		}
		invalidate();
	}

	public Font getFont()
	{
		if (font != null)
			return font;
		if (parent != null)
			return parent.getFont();
		return Font.fromAwtFont(javax.swing.UIManager.getFont("Label.font").deriveFont(java.awt.Font.PLAIN));
	}

	public void setFont(Font value)
	{
		font = value;
		if (peer != null && value != null)
		{
			peer.setFont(Font.toAwtFont(value, true));
			input.setFont(Font.toAwtFont(value, true));
		}
		invalidate();
		// The children that take this font are laid out anew for it.
		for (Control c : controls)
			if (c.font == null)
				c.onLayout(EventArgs.Empty);
	}

	public Cursor getCursor()
	{
		return cursor != null ? cursor : parent != null ? parent.getCursor() : Cursors.getDefault();
	}

	public void setCursor(Cursor value)
	{
		cursor = value;
		Control host = peerHost();
		if (host != null)
			host.peer.setCursor(value == null ? null : value.toAwt());
	}

	/**
	 * Back to the parent's cursor.
	 */
	public void resetCursor()
	{
		setCursor(null);
		Control host = peerHost();
		if (host != null && cursor == null)
			host.peer.setCursor(getCursor().toAwt());
	}

	// ---- painting ----

	/**
	 * Asks for this control to be painted again. Asked while its window is painting, it is
	 * dropped: the paint under way draws the controls after the one that asked, and it keeps a
	 * paint from asking for the next one without end.
	 */
	public void invalidate()
	{
		Control host = peerHost();
		if (host == null || host.painting)
			return;
		java.awt.Point p = offsetInHost();
		host.peer.repaint(p.x, p.y, width, height);
	}

	public void invalidate(Rectangle rect)
	{
		Control host = peerHost();
		if (host == null || host.painting)
			return;
		java.awt.Point p = offsetInHost();
		host.peer.repaint(p.x + rect.getX(), p.y + rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void invalidate(ObjectState rect)
	{
		invalidate(new Rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
	}

	/**
	 * The repaint invalidate() asked for is left to Swing, which paints it once the event that
	 * asked is done. Painting at once would run the window's whole paint and layout in the middle
	 * of the change that asked, which the callers do not expect: Annotations.Attach docks its
	 * toolbar, whose refresh asks for a repaint, before it takes the chart it lays its objects out in.
	 */
	public void update()
	{
	}

	public void refresh()
	{
		invalidate();
		update();
	}

	/**
	 * Graphics on this control's area of its window; a control not yet shown measures on an
	 * off-screen image instead.
	 */
	public Graphics2 createGraphics()
	{
		Control host = peerHost();
		java.awt.Graphics g = host != null ? host.peer.getGraphics() : null;
		if (g == null)
			return Graphics2.fromGraphics2D(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics());
		java.awt.Point p = offsetInHost();
		g.translate(p.x, p.y);
		return Graphics2.fromGraphics2D((Graphics2D)g);
	}

	/** A control shown in a component of its own takes that component's size before it paints. */
	protected void takePeerSize()
	{
		if (peer != null && parent == null && (peer.getWidth() != width || peer.getHeight() != height))
			setSize(peer.getWidth(), peer.getHeight());
	}

	/**
	 * Paints this control and the children it draws, each clipped to its bounds. The component
	 * that is this control's peer calls it from its own paint.
	 */
	public void paintGraphics(Graphics2D g)
	{
		takePeerSize();
		java.awt.Rectangle clip = g.getClipBounds();
		if (clip == null)
			clip = new java.awt.Rectangle(0, 0, width, height);
		PaintEventArgs args = new PaintEventArgs(Graphics2.fromGraphics2D(g), new Rectangle(clip.x, clip.y, clip.width, clip.height));
		boolean nested = painting;
		painting = true;
		try
		{
			onPaintBackground(args);
			onPaint(args);
			for (int i = controls.getCount() - 1; i >= 0; i--)
			{
				Control c = controls.getItem(i);
				if (c.peer != null || !c.visible || c.width <= 0 || c.height <= 0 || !clip.intersects(c.left, c.top, c.width, c.height))
					continue;
				Graphics2D cg = (Graphics2D)g.create(c.left, c.top, c.width, c.height);
				try
				{
					c.paintGraphics(cg);
				}
				finally
				{
					cg.dispose();
				}
			}
		}
		finally
		{
			painting = nested;
		}
	}

	/**
	 * Paints behind the control's content; the base leaves the background as it is.
	 */
	protected void onPaintBackground(PaintEventArgs e)
	{
	}

	protected void onPaint(PaintEventArgs e)
	{
	}

	/**
	 * While captured, this control gets the mouse events of its window until the button is
	 * released, wherever the pointer is. (A control with its own component gets them from Swing
	 * during every drag.)
	 */
	public void setCapture(boolean value)
	{
		Control host = peerHost();
		if (host == null || host == this)
			return;
		if (value)
			host.pressChild = this;
		else if (host.pressChild == this)
			host.pressChild = null;
	}

	// ---- focus and keys ----

	public boolean focus()
	{
		if (peer != null)
		{
			focusChild = null;
			return input.requestFocusInWindow();
		}
		Control host = peerHost();
		if (host == null)
			return false;
		host.focusChild = this;
		return host.input.isFocusOwner() || host.input.requestFocusInWindow();
	}

	public boolean isFocused()
	{
		Control host = peerHost();
		return host != null && host.input.isFocusOwner() && host.keyTarget() == this;
	}

	private Control keyTarget()
	{
		return focusChild != null && focusChild.peerHost() == this ? focusChild : this;
	}

	/**
	 * Keys for which this is false (Tab and the arrows) move the focus instead of reaching the
	 * control.
	 */
	protected boolean isInputKey(int keyCode)
	{
		int key = keyCode & 0xFFFF;
		return key != 9 && (key < 37 || key > 40);
	}

	private void dispatchKey(boolean down, java.awt.event.KeyEvent e)
	{
		Control target = keyTarget();
		int code = toKeyCode(e.getKeyCode());
		modifierKeys = modifiers(e);
		if (!target.isInputKey(code | modifiers(e)) && !(target.input instanceof javax.swing.text.JTextComponent))
		{
			if (down && code == 9)
			{
				if (e.isShiftDown())
					input.transferFocusBackward();
				else
					input.transferFocus();
			}
			return;
		}
		KeyEventArgs args = new KeyEventArgs(code | modifiers(e));
		if (down)
			target.onKeyDown(args);
		else
			target.onKeyUp(args);
		if (args.isHandled())
			e.consume();
	}

	private static int toKeyCode(int vk)
	{
		switch (vk)
		{
			case java.awt.event.KeyEvent.VK_ENTER: return 13;
			case java.awt.event.KeyEvent.VK_DELETE: return 46;
			case java.awt.event.KeyEvent.VK_INSERT: return 45;
			case java.awt.event.KeyEvent.VK_SHIFT: return 16;
			case java.awt.event.KeyEvent.VK_CONTROL: return 17;
			case java.awt.event.KeyEvent.VK_ALT: return 18;
			default: return vk;
		}
	}

	private static int modifiers(java.awt.event.InputEvent e)
	{
		return (e.isShiftDown() ? 0x10000 : 0) | (e.isControlDown() ? 0x20000 : 0) | (e.isAltDown() ? 0x40000 : 0);
	}

	protected void onKeyDown(KeyEventArgs e)
	{
		raise(keyDown, e);
	}

	protected void onKeyUp(KeyEventArgs e)
	{
		raise(keyUp, e);
	}

	protected void onEnter(EventArgs e)
	{
	}

	protected void onLeave(EventArgs e)
	{
	}

	protected void onGotFocus(EventArgs e)
	{
	}

	protected void onLostFocus(EventArgs e)
	{
	}

	private void raiseLostFocus()
	{
		onLeave(EventArgs.Empty);
		onLostFocus(EventArgs.Empty);
		raise(lostFocus, EventArgs.Empty);
	}

	// ---- mouse ----

	private void dispatchMouse(int kind, java.awt.event.MouseEvent e)
	{
		int x = e.getX(), y = e.getY();
		modifierKeys = modifiers(e);
		pointer = e.getLocationOnScreen();
		Control target = pressChild != null ? pressChild : this;
		if (pressChild == null)
		{
			for (Control c = lightChildAt(x, y); c != null; c = c.lightChildAt(x, y))
			{
				x -= c.left;
				y -= c.top;
				target = c;
			}
		}
		else
		{
			java.awt.Point p = pressChild.offsetInHost();
			x -= p.x;
			y -= p.y;
		}
		int button = SwingUtilities.isLeftMouseButton(e) ? 0x100000 : SwingUtilities.isRightMouseButton(e) ? 0x200000 : SwingUtilities.isMiddleMouseButton(e) ? 0x400000 : 0;
		int delta = e instanceof MouseWheelEvent ? -((MouseWheelEvent)e).getWheelRotation() * 120 : 0;
		MouseEventArgs args = new MouseEventArgs(button, e.getClickCount(), x, y, delta);
		if (kind != 3 && target != hoverChild)
		{
			if (hoverChild != null)
				hoverChild.onMouseLeave(EventArgs.Empty);
			hoverChild = target;
			target.onMouseEnter(EventArgs.Empty);
		}
		if (!target.isEnabled())
			return;
		switch (kind)
		{
			case 0:
				if (target != this)
					pressChild = target;
				pressPoint = e.getPoint();
				target.onMouseDown(args);
				break;
			case 1:
				pressChild = null;
				// The runtime raises the click events before MouseUp; Swing reports a click after
				// the release, when it is where the press was.
				if (e.getPoint().equals(pressPoint))
					raiseClick(target, args, e);
				pressPoint = null;
				target.onMouseUp(args);
				break;
			case 2:
				target.onMouseMove(args);
				restartHover();
				break;
			case 3:
				if (pressChild == null && hoverChild != null)
				{
					hoverChild.onMouseLeave(EventArgs.Empty);
					hoverChild = null;
				}
				break;
			case 4:
				// Raised with the release.
				break;
			default:
				// The wheel goes to the control that has the keys, as the keyboard does.
				keyTarget().onMouseWheel(args);
				break;
		}
	}

	private static void raiseClick(Control target, MouseEventArgs args, java.awt.event.MouseEvent e)
	{
		if (e.getClickCount() == 2)
			target.onMouseDoubleClick(args);
		else
		{
			// A button reports its own clicks (also from the keyboard).
			if (!(target.input instanceof javax.swing.AbstractButton))
				target.onClick(EventArgs.Empty);
			target.onMouseClick(args);
		}
	}

	private void restartHover()
	{
		if (hoverTimer == null)
		{
			hoverTimer = new javax.swing.Timer(500, e -> {
				// Only while the pointer rests on the control: not once the control moved from
				// under it (the window resized) or a drag holds the pointer elsewhere.
				if (hoverChild != null && hoverChild.rectangleToScreen(hoverChild.getClientRectangle()).contains(getMousePosition()))
					hoverChild.onMouseHover(EventArgs.Empty);
			});
			// While the mouse rests the hover repeats: a highlight counts hovers (its speed)
			// before it shows.
			hoverTimer.setRepeats(true);
		}
		hoverTimer.restart();
	}

	protected void onMouseDown(MouseEventArgs e)
	{
	}

	protected void onMouseUp(MouseEventArgs e)
	{
	}

	protected void onMouseMove(MouseEventArgs e)
	{
	}

	protected void onMouseWheel(MouseEventArgs e)
	{
	}

	protected void onMouseEnter(EventArgs e)
	{
	}

	public void onMouseLeave(EventArgs e)
	{
	}

	public void onMouseHover(EventArgs e)
	{
	}

	protected void onClick(EventArgs e)
	{
		raise(click, e);
	}

	/**
	 * A click of a mouse button, after onClick.
	 */
	protected void onMouseClick(MouseEventArgs e)
	{
	}

	protected void onMouseDoubleClick(MouseEventArgs e)
	{
	}

	// ---- other notifications ----

	protected void onResize(EventArgs e)
	{
		onSizeChanged(e);
	}

	protected void onSizeChanged(EventArgs e)
	{
	}

	protected void onVisibleChanged(EventArgs e)
	{
	}

	protected void onParentChanged(EventArgs e)
	{
	}

	protected void onHandleCreated(EventArgs e)
	{
	}

	protected void onHandleDestroyed(EventArgs e)
	{
	}

	// ---- events ----

	public void addBackColorChanged(EventHandler value) { backColorChanged.add(value); }
	public void removeBackColorChanged(EventHandler value) { backColorChanged.remove(value); }
	public void addClickHandler(TimerCallback value) { click.add(value); }
	public void removeClickHandler(TimerCallback value) { click.remove(value); }
	public void addLostFocus(DelegateBase value) { lostFocus.add(value); }
	public void removeLostFocus(DelegateBase value) { lostFocus.remove(value); }
	public void addKeyDown(KeyEventHandler value) { keyDown.add(value); }
	public void removeKeyDown(KeyEventHandler value) { keyDown.remove(value); }
	public void addKeyUp(KeyEventHandler value) { keyUp.add(value); }
	public void removeKeyUp(KeyEventHandler value) { keyUp.remove(value); }

	/**
	 * Calls every handler in the list with this control as sender.
	 */
	protected void raise(ArrayList<? extends DelegateBase> handlers, EventArgs e)
	{
		for (DelegateBase h : new ArrayList<DelegateBase>(handlers))
			h.dynamicInvoke(new Object[] { this, e });
	}

	// ---- disposal ----

	public void dispose()
	{
		dispose(true);
	}

	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			for (int i = controls.getCount() - 1; i >= 0; i--)
				controls.getItem(i).dispose();
		}
		if (hoverTimer != null)
			hoverTimer.stop();
		setParent(null);
		setHandleCreated(false);
	}
}
