/*
 * Shows an editable block of text in a bordered box, drawn with RichTextLayout and optionally
 * turned by quarter turns. Setting the text or font re-measures the box through refreshText when
 * an owner exists; otherwise it sets textDirty so onParentChanged measures later. Focusing the
 * object opens a TextBox editor over the text area, and unfocusing reads the editor's text back
 * and removes it. onActiveChanged keeps the editor aligned after moves and resizes. scale can swap
 * in a pixel-unit font, which restoreScale disposes and replaces with the saved one.
 */
package com.belnevo.chartfx.desktop.internal.Annotation;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.chartfx.desktop.internal.GraphicsContext;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Internal.DrawTextStyles;
import com.belnevo.chartfx.desktop.internal.RichTextLayout;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.ContentAlignment;
import com.belnevo.sfxnet.internal.ControlException;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.TextBox;

public class AnnotationText extends AnnotationObject
{
	/**
	 * A null value means the owner's font is used, through getEffectiveFont.
	 */
	public Font font = null;
	/**
	 * Holds the font field's previous value while a scaled font is in place; it can be null.
	 */
	public Font savedFont = null;
	/**
	 * Non-null exactly while the text is being edited, which is what isActive reports.
	 */
	public TextBox editor = null;
	public String text = null;
	/**
	 * Quarter turns from 0 to 3, as kept by rotate; odd values swap the measured width and height.
	 */
	public int orientation = 0;
	public Color textColor = new Color();
	public int lineAlignment = 0;
	public int align = 0;
	/**
	 * Set when refreshText could not measure because there was no owner.
	 */
	public boolean textDirty = false;

	/**
	 * Bit 0x400 turns word wrap on, and a set bit 0x200 turns clipping off. The constructor's 1024
	 * equals 0x400, so wrapping starts on and clipping starts on.
	 */
	private int textStyles = 0;

	/** Set while font holds a scaled font that restoreScale must swap back. */
	private boolean fontScaled = false;

	protected ObjectState getTextBounds()
	{
		// The text area is the display bounds shrunk by the border width on every side. The editor
		// is placed over it, and hitTest uses it.
		ObjectState r = displayBounds.copy();
		r.inflate(-borderSize.getWidth(), -borderSize.getWidth());
		return r;
	}

	protected Font getEffectiveFont()
	{
		if (font != null)
			return font;
		if (owner != null)
			return owner.getFont();
		return null;
	}
	
	public AnnotationText()
	{
		editor = null;
		textStyles = 1024;
		orientation = 0;
		align = 0;
		lineAlignment = 0;
		text = "Text";
		textColor.assign(Color.getBlack());
		textDirty = false;
	}

	public AnnotationText(String text)
	{
		this();
		this.text = text;
		// Measures only after the new text is stored, so the size fits it.
		refreshText();
	}

	public String getText()
	{
		return text;
	}
	public void setText(String value)
	{
		text = value;
		refreshText();
	}

	public Font getFont()
	{
		return font;
	}
	public void setFont(Font value)
	{
		font = value;
		refreshText();
	}

	public Color getTextColor()
	{
		return textColor;
	}
	public void setTextColor(Color value)
	{
		textColor.assign(value);
	}

	public int getAlign()
	{
		return align;
	}
	public void setAlign(int value)
	{
		align = value;
	}

	public int getLineAlignment()
	{
		return lineAlignment;
	}
	public void setLineAlignment(int value)
	{
		lineAlignment = value;
	}

	public int getOrientation()
	{
		return orientation;
	}
	public void setOrientation(int value)
	{
		orientation = value;
	}

	public boolean isWordWrap()
	{
		return (textStyles & 0x400) != 0;
	}

	public void setWordWrap(boolean value)
	{
		if (value)
			textStyles |= 0x400;
		else
			textStyles &= ~0x400;
	}

	public boolean isClip()
	{
		return (textStyles & 0x200) == 0;
	}
	
	public void setClip(boolean value)
	{
		// The bit's meaning is inverted: turning clipping off sets it.
		if (!value)
			textStyles |= 0x200;
		else
			textStyles &= ~0x200;
	}

	public boolean isActive()
	{
		return editor != null;
	}
	
	public void setActive(boolean value)
	{
		// Calls setEditing only when the state changes, so repeated calls do not recreate the
		// editor.
		if (value != isActive())
			setEditing(value);
	}

	/** The list gives focus to a text object when its text is clicked (HitFlag Activate): it is then edited. */
	public @Override void setFocused(boolean value)
	{
		super.setFocused(value);
		setActive(value);
	}
	
	protected @Override void onActiveChanged(boolean changeKind)
	{
		super.onActiveChanged(changeKind);
		syncEditorBounds();
	}

	protected @Override void drawBody(GraphicsContext g, boolean active, ObjectState rect)
	{
		ObjectState temp = getInnerBounds(rect.copy()).copy();
		g.fillRect(fillBrush, temp.getX(), temp.getY(), temp.getWidth(), temp.getHeight());
		g.drawRect(linePen, temp.getX(), temp.getY(), temp.getWidth(), temp.getHeight());

		// The graphics tag is cleared only while the text is drawn and is then put back.
		com.belnevo.sfxnet.System.Object oldTag = g.getTag();
		if (oldTag != null)
			g.setTag(null);

		drawText(g);

		if (oldTag != null)
			g.setTag(oldTag);
	}
	
	protected void measure(Graphics2 paintContext)
	{
		// Measures with the effective font and swaps width and height for odd orientations. The
		// box becomes the text size plus the border on both sides plus one, so 50x12 text with
		// border 2 gives 55x17, with the position unchanged. It then clears textDirty and calls
		// onActiveChanged, which also moves the editor.
		Image2 image = paintContext.measureString(text, this.getEffectiveFont()).toSize().copy();
		if ((orientation & 1) == 1)
		{
			int value = image.getWidth();
			image.setWidth(image.getHeight());
			image.setHeight(value);
		}

		ObjectState bounds = objectBounds.copy();
		bounds.setWidth(image.getWidth() + borderSize.getWidth() * 2 + 1);
		bounds.setHeight(image.getHeight() + borderSize.getWidth() * 2 + 1);
		objectBounds.assign(bounds);

		textDirty = false;
		onActiveChanged(false);
	}
	
	public void drawText(GraphicsContext g)
	{
		ObjectState r = getTextBounds().copy();
		Point2 pt = new Point2((r.getLeft() + r.getRight() + 1) / 2, (r.getTop() + r.getBottom() + 1) / 2);
		// The rectangle is shifted so its center is at the origin. Each pass maps (l,t,r,b) to
		// (-b,l,-t,r): for example (-10,-5,10,5) becomes (-5,-10,5,10), which swaps width and
		// height before the rectangle is shifted back.
		r.offset(-pt.getX(), -pt.getY());
		// rotate the rectangle around its center by quarter turns
		for (int i = 0; i < orientation; ++i)
		{
			r.assign(ObjectState.fromLTRB(-r.getBottom(), r.getLeft(), -r.getTop(), r.getRight()));
		}
		r.offset(pt.getX(), pt.getY());
		r.assign(getInnerBounds(r.copy()));

		// The layout receives orientation multiplied by 900 and is disposed after drawing.
		RichTextLayout richTextLayout = new RichTextLayout(textColor.copy(), align, lineAlignment, textStyles, orientation * 900, true);
		RichTextLayout.DrawParams richDrawParams = new RichTextLayout.DrawParams(g, this.getEffectiveFont(), text, r);
		richTextLayout.drawRich(richDrawParams);
		r.assign(richDrawParams.bounds);

		richTextLayout.dispose();
	}

	public @Override void resize(int x, int y, boolean relative, int handle, boolean active)
	{
		super.resize(x, y, relative, handle, active);
		// A resize leaves no measurement pending.
		textDirty = false;
	}

	public void syncEditorBounds()
	{
		if (editor != null)
		{
			ObjectState r = getTextBounds().copy();
			editor.setLocation(new Point2(r.getX(), r.getY()));
			editor.setWidth(r.getWidth());
			editor.setHeight(r.getHeight());
			editor.refresh();
		}
	}
	
	public void refreshEditor()
	{
		try
		{
			// Exceptions from focusing or selecting are ignored.
			if (editor != null)
			{
				editor.focus();
				editor.selectAll();
			}
		}
		catch (ControlException ex)
		{
		}
	}
	
	public @Override void onParentChanged(Annotations annotations)
	{
		// Leaving a list, or moving to a list with no host, ends editing before the base class
		// handles the parent. A pending measurement then runs now that an owner may exist.
		if (annotations == null || annotations.getHost() == null)
			setEditing(false);

		super.onParentChanged(annotations);

		if (textDirty)
			refreshText();
	}
	
	public @Override int hitTest(Point2 pt)
	{
		if (!visible)
			return 0;

		ObjectState bounds = ObjectState.EMPTY.copy();
		int flags = 0;

		// a hit on a handle takes precedence
		if ((flags = hitTestHandles(pt.copy())) > 0)
			return flags;

		// The text area counts only when no editor is open and bit 2 of allowFlags is set.
		if (editor == null && (allowFlags & 2) == 2)
		{
			bounds.assign(getTextBounds());
			if (bounds.contains(pt.copy()))
				return 8231;
		}

		// test the inflated bounds
		bounds.assign(displayBounds);
		// The bounds are grown by 3 pixels on each side so clicks just outside the box still hit;
		// allowFlags bits 1 and 2 add more flag bits to the result.
		bounds.inflate(3, 3);
		if (bounds.contains(pt.copy()))
		{
			flags = 32;
			if ((allowFlags & 1) == 1)
				flags |= 0x11;
			if ((allowFlags & 2) == 2)
				flags |= 0x4000;
			return flags;
		}
		return 0;
	}
	
	public @Override void setEditing(boolean editing)
	{
		// Does nothing when the object is already in the requested state.
		if (editor != null && editing || editor == null && !editing)
			return;

		if (editing)
		{
			editor = new TextBox();
			editor.setFont(getEffectiveFont());
			editor.setLocation(new Point2(0, 0));
			editor.setText(text);
			editor.setBorderStyle(0);
			editor.setMultiline(true);
			editor.setAcceptsReturn(true);
			// The editor background is white when the fill is transparent; otherwise it is the
			// fill color with alpha forced to 255.
			editor.setBackColor(Color.areEqual(fillColor.copy(), Color.getTransparent().copy()) ? Color.getWhite() : Color.fromArgb(255, fillColor.copy()));

			// Wrapped text wraps inside the editor; otherwise the editor gets scroll bars.
			if ((textStyles & 0x400) != 0)
				editor.setWordWrap(true);
			else
				editor.setScrollBars(3);

			// The editor is placed over the text area before it gets a parent and is shown.
			syncEditorBounds();

			editor.setParent((BindingSourceHost)owner.getControl());
			editor.show();
			
			refreshEditor();
		}
		else
		{
			editor.selectAll();
			// Selecting all and then reading the selection copies the whole edited content back
			// into text. Failures to hide or remove the editor are ignored, the editor is dropped,
			// and focus moves to the parent of the host control.
			text = editor.getSelectedText();
			try
			{
				editor.hide();
				editor.getParent().getControls().Remove(editor);

			}
			catch (ControlException ex)
			{
			}

			editor = null;
			
			if (owner != null)
				try {
					((BindingSourceHost)owner.getControl()).getParent().focus();
				} catch (ControlException ex) {
				}
		}

		invalidate();
	}
	
	public @Override void rotate(boolean cw, Point2 ctr)
	{
		// A clockwise turn adds 3 modulo 4 and the other direction adds 1, so orientation 0
		// becomes 3 or 1.
		orientation = (orientation + (cw ? 3 : 1)) % 4;
		super.rotate(cw, ctr.copy());
	}
	
	public @Override boolean scale(Point2 oldus, Point2 newus)
	{
		boolean scaled = super.scale(oldus.copy(), newus.copy());
		// Applies only when scaling succeeded with old y below new y, and only when the effective
		// font's unit is not 2. For example, size 9 with old y 1 and new y 2 becomes 9*96/72 = 12,
		// then 12*1/2 = 6. fontScaled tells restoreScale to undo the swap.
		if (scaled && oldus.getY() < newus.getY())
		{
			Font cur = getEffectiveFont();
			if (cur.getUnit() != 2)
			{
				// convert the point size to pixels at 96 dpi and apply the vertical scale
				Font scaleFont = new Font(cur.getName(), cur.getSize() * 96.0F / 72.0F * oldus.getY() / newus.getY(), cur.getStyle(), 2, cur.getGdiCharSet(), cur.getGdiVerticalFont());
				savedFont = font;
				font = scaleFont;
				fontScaled = true;
			}
		}
		return scaled;
	}

	public @Override void restoreScale()
	{
		super.restoreScale();
		if (fontScaled)
		{
			font.dispose();
			font = savedFont;
			savedFont = null;
			fontScaled = false;
		}
	}
	
	public @Override void serialize(boolean storing, IPropertyNotifier propertyNotifier)
	{
		// The base class is serialized first, then Orientation, TextStyle, Text, TextColor, Font,
		// Align and LineAlignment. The TextStyle default of 1024 matches the constructor's value.
		super.serialize(storing, propertyNotifier);
		IPropertyNotifier.IntPropertyArgs orientationProperty = new IPropertyNotifier.IntPropertyArgs("Orientation", this.orientation, 0);
		propertyNotifier.notifyIntProperty(orientationProperty);
		this.orientation = orientationProperty.value;
		this.textStyles = DrawTextStyles.Underlying.enumToInt(propertyNotifier.resolveEnum("TextStyle", DrawTextStyles.Underlying.fromInt(textStyles), DrawTextStyles.Underlying.fromInt(1024)));
		IPropertyNotifier.StringPropertyArgs textProperty = new IPropertyNotifier.StringPropertyArgs("Text", this.text);
		propertyNotifier.notifyStringProperty(textProperty);
		this.text = textProperty.text;

		IPropertyNotifier.ColorPropertyArgs labelColorProperty = new IPropertyNotifier.ColorPropertyArgs("TextColor", this.textColor);
		propertyNotifier.notifyColorProperty(labelColorProperty);
		this.textColor.assign(labelColorProperty.color);

		IPropertyNotifier.FontPropertyArgs fontProperty = new IPropertyNotifier.FontPropertyArgs("Font", this.font);
		propertyNotifier.notifyFontProperty(fontProperty);
		this.font = fontProperty.font;
		this.align = ContentAlignment.Underlying.toInt(propertyNotifier.resolveEnum("Align", ContentAlignment.Underlying.fromInt(this.align), ContentAlignment.Underlying.fromInt(0)));
		this.lineAlignment = ContentAlignment.Underlying.toInt(propertyNotifier.resolveEnum("LineAlignment", ContentAlignment.Underlying.fromInt(this.lineAlignment), ContentAlignment.Underlying.fromInt(0)));
	}

	protected @Override void dispose(boolean param)
	{
		// The font held in the field is disposed together with the object.
		if (font != null)
		{
			font.dispose();
			font = null;
		}

		super.dispose(param);
	}

	public @Override com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object src)
	{
		super.copyFrom((AnnotationText)src);

		// Font, saved font and editor objects are shared with src, while the text color is
		// assigned into this object's own Color.
		this.font = ((AnnotationText)src).font;
		this.savedFont = ((AnnotationText)src).savedFont;
		this.fontScaled = ((AnnotationText)src).fontScaled;
		this.editor = ((AnnotationText)src).editor;
		this.text = ((AnnotationText)src).text;
		this.orientation = ((AnnotationText)src).orientation;

		this.textColor.assign(((AnnotationText)src).textColor);

		this.lineAlignment = ((AnnotationText)src).lineAlignment;
		this.align = ((AnnotationText)src).align;
		this.textDirty = ((AnnotationText)src).textDirty;
		this.textStyles = ((AnnotationText)src).textStyles;

		return this;
	}


	public @Override void resetState()
	{
		super.resetState();
		initValueFields();
	}

	public @Override void initValueFields()
	{
		// Gives the object its own new Color after resetState.
		textColor = new Color();
	}

	public void refreshText()
	{
		// Measures right away when an owner can supply a paint context; otherwise it defers the
		// measurement through textDirty.
		if (this.owner != null) {
			measure(owner.getPaintContext());
		} else
			textDirty = true;
	}

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms_Annotation();
	}
}
