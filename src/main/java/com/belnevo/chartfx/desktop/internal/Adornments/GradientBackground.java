package com.belnevo.chartfx.desktop.internal.Adornments;

import com.belnevo.chartfx.desktop.internal.Adornment2;
import com.belnevo.chartfx.desktop.internal.AttributesHolder;
import com.belnevo.chartfx.desktop.internal.ChartDataHandler;
import com.belnevo.chartfx.desktop.internal.ChartSettings;
import com.belnevo.chartfx.desktop.internal.FrameStyle;
import com.belnevo.chartfx.desktop.internal.GraphicsWrapper;
import com.belnevo.chartfx.desktop.internal.IBackground;
import com.belnevo.chartfx.desktop.internal.IDataBindable;
import com.belnevo.chartfx.desktop.internal.IPropertyNotifier;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.ArrayList;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Drawing.SolidBrush;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Single;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.BlendFactors;
import com.belnevo.sfxnet.internal.Brush;
import com.belnevo.sfxnet.internal.ColorBlend;
import com.belnevo.sfxnet.internal.Element2;
import com.belnevo.sfxnet.internal.GradientBrush;
import com.belnevo.sfxnet.internal.ICollection;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.MathUtil;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.RadialBrush;
import com.belnevo.sfxnet.internal.SplineBuilder;

/**
 * GradientBackground is the background adornment that creates its content using gradient fill.
 */
public class GradientBackground extends Element2 implements Adornment2, AttributesHolder, IDataBindable, IBackground {
    /**
     * ColorCollection is a collection of colors, part of the gradient background.
     */
    public static class ColorCollection extends Object implements ICollection {
        /**
         * Owner of the collection.
         */
        public ChartDataHandler owner = null;
        /**
         * Items contained in the collection.
         */
        public ArrayList /* of object: Color */ items = null;

        /**
         * Creates collection.
         */
        public ColorCollection() {
            items = new ArrayList();
        }
        /**
         * Gets the first color.
         * @return The first color.
         */
        public Color getFirst() {
            // An empty collection yields Color.Empty, which getStartColor treats as unset and
            // replaces with a layout color.
            Color result = Color.Empty;
            if (items.getCount() > 0) {
                result = (Color)items.getItemObject(0);
            }
            return result;
        }
        /**
         * Sets the first color.
         * @param value The color.
         */
        public void setFirst(Color value) {
            // The first color always lives at index 0; on an empty list the value is appended and
            // becomes index 0.
            if (items.getCount() > 0) {
                items.setItemObject(0, value);
            } else {
                items.add(value.copy());
            }
        }
        /**
         * Gets the last color.
         * @return The last color.
         */
        public Color getLast() {
            Color result = Color.Empty;
            // The last color needs at least two items, so a single item counts only as the first
            // color and getLast returns Color.Empty for it.
            if (items.getCount() > 1) {
                result = (Color)items.getItemObject(items.getCount() - 1);
            }
            return result;
        }
        /**
         * Sets the last color.
         * @param value The color.
         */
        public void setLast(Color value) {
            // With two or more items the final item is overwritten, so middle colors stay in
            // place.
            if (items.getCount() > 1) {
                items.setItemObject(items.getCount() - 1, value);
            } else {
                // On an empty list index 0 is padded with Color.Empty, so the new color lands at
                // index 1 and is never read back as the first color.
                if (items.getCount() == 0) {
                    items.add(Color.Empty.copy());
                }
                items.add(value.copy());
            }
        }
        /**
         * Copy items to array.
         * @return Array with the colors.
         */
        public Color[] toArray() {
            return (Color[])(Color[])Array.unwrap(items.toArray(Type.typeOf(Color.class)));
        }
        /**
         * Gets count of items.
         * @return Number of the items.
         */
        public int getCount() {
            return items.getCount();
        }
        /**
         * Gets empty flag.
         * @return True if collection is empty.
         */
        public boolean isEmpty() {
            return items.isEmpty();
        }
        /**
         * Gets the sync root of the underlying list.
         * @return The sync root.
         */
        public Object getSyncRoot() {
            return items.getSyncRoot();
        }
        /**
         * Gets item color.
         * @param index Index of the item.
         * @return Color value or Color.Empty if such item does not exist.
         */
        public Color getItemColor(int index) {
            Color result = Color.Empty;
            // Indexes at or past the end yield Color.Empty instead of throwing.
            if (index < items.getCount()) {
                result = (Color)items.getItemObject(index);
            }
            return result;
        }
        /**
         * Sets item color.
         * @param index Index of the item.
         * @param value Color value.
         */
        public void setItemColor(int index, Color value) {
            // Pads the gap up to index with Color.Empty so that index exists before it is set;
            // setting index 3 on an empty list leaves four items.
            for (int i = items.getCount(); i <= index; i++) {
                items.add(Color.Empty.copy());
            }
            items.setItemObject(index, value);
        }
        /**
         * Removes all items from the collection.
         */
        public void Clear() {
            items.Clear();
        }
        /**
         * Adds an item to the collection.
         * @param value Item to be added.
         */
        public void Add(Color value) {
            items.add(value.copy());
        }
        /**
         * Copies items to an array.
         * @param array Target array.
         * @param index Starting position of the target array.
         */
        public void copyTo(Array array, int index) {
            items.copyTo(array, index);
        }
        
        /**
         * Enumerator interface.
         * @return Enumerator that can be used to iterate through the collection.
         */
        public Iterator2 getEnumerator() {
            return items.getEnumerator();
        }
        /**
         * Copies items to an array.
         * @param array Target array.
         * @param index Starting position of the target array.
         */
        public void copyTo(Color[] array, int index) {
            items.copyTo(Array.wrap(array), index);
        }
        /**
         * Copies contents of the specified object.
         * @param obj Object to copy.
         * @return This.
         */
        @Override
        public Object assign(Object obj) {
            // The item list is shared, not duplicated. After assign, both collections add to and
            // read from the same list.
            super.assign((ColorCollection) obj);
            this.owner = ((ColorCollection) obj).owner;
            this.items = ((ColorCollection) obj).items;
            return this;
        }
    }
    
    /**
     * FloatCollection is a collection of values, part of the gradient background.
     */
    public static class FloatCollection extends Object implements ICollection {
        /**
         * Items contained in the collection.
         */
        public ArrayList /* of object : Float */ items = null;
        /**
         * Creates collection.
         */
        public FloatCollection() {
            items = new ArrayList();
        }
        
        /**
         * Gets count of items.
         * @return Number of items.
         */
        public int getCount() {
            return items.getCount();
        }
        /**
         * Gets empty flag.
         * @return True if collection is empty.
         */
        public boolean isEmpty() {
            return items.isEmpty();
        }
        /**
         * Gets the sync root of the underlying list.
         * @return The sync root.
         */
        public Object getSyncRoot() {
            return items.getSyncRoot();
        }
        /**
         * Gets item value.
         * @param index Index of the item.
         * @return Item value or 0 if such item does not exist.
         */
        public float getItemSingle(int index) {
            float result = 0;
            // Indexes at or past the end read as 0.
            if (index < items.getCount()) {
                result = Single.unbox(items.getItemObject(index));
            }
            return result;
        }
        /**
         * Sets item value.
         * @param index Index of the item.
         * @param value Item value.
         */
        public void setItemSingle(int index, float value) {
            // Pads the gap up to index with zero entries so that index exists before it is set.
            for (int i = items.getCount(); i <= index; i++) {
                items.add(Single.box(0.0F));
            }
            items.setItemObject(index, Single.box(value));
        }
        /**
         * Removes all items from the collection.
         */
        public void Clear() {
            items.Clear();
        }
        /**
         * Adds an item to the collection.
         * @param value Item to be added.
         */
        public void Add(float value) {
            items.add(Single.box(value));
        }
        /**
         * Copies items to an array.
         * @param array Target array.
         * @param index Starting position of the target array.
         */
        public void copyTo(Array array, int index) {
            items.copyTo(array, index);
        }
        
        /**
         * Enumerator interface.
         * @return Enumerator that can be used to iterate through the collection.
         */
        public Iterator2 getEnumerator() {
            return items.getEnumerator();
        }
        /**
         * Copies items to an array.
         * @param array Target array.
         * @param index Starting position of the target array.
         */
        public void copyTo(float[] array, int index) {
            items.copyTo(Array.wrap(array), index);
        }
        /**
         * Copies contents of the specified object.
         * @param obj Object to copy.
         * @return This.
         */
        @Override
        public Object assign(Object obj) {
            super.assign((FloatCollection) obj);
            // The item list is shared with obj, so later edits through either collection show in
            // both.
            this.items = ((FloatCollection) obj).items;
            return this;
        }
    }
    
    /**
     * Colors in order from start to end. fillBrush uses them as a multi-color blend only when more
     * than two are present.
     */
    private ColorCollection colors = null;
    /**
     * Null means no positions were given. fillBrush then derives them from effectArea for two
     * colors, or spreads them evenly for more. getPositions creates an empty collection, which
     * already counts as given.
     */
    private FloatCollection positions = null;
    /**
     * Null means no factors were given; with two colors fillBrush then derives them from
     * effectArea.
     */
    private FloatCollection factors = null;
    /**
     * Set by updateBounds. While it is empty, fillBrush sizes the brush from the draw bounds
     * instead.
     */
    private ObjectState bounds = new ObjectState();
    private ChartDataHandler owner = null;
    private int type = 0;
    private float angle = 0.0F;
    private int effectArea = 0;
    private static final int DEFAULT_EFFECT_AREA = 20;
    private static final float DEFAULT_ANGLE = 45.0F;

    /**
     * Creates background with vertical gradients.
     */
    public GradientBackground() {
        // Type 1 is GradientType VERTICAL.
        this(1);
    }
    /**
     * Creates background with specified gradient type.
     * @param gradientType Gradient type.
     */
    public GradientBackground(int gradientType) {
        colors = new ColorCollection();
        type = gradientType;
        angle = DEFAULT_ANGLE;
        effectArea = DEFAULT_EFFECT_AREA;
    }
    /**
     * Gets flags of the adornment.
     * @return Flags specifying the adornment.
     */
    public int getFlags() {
        return 0;
    }
    /**
     * Gets the owner of the adornment.
     * @return Owner of the adornment.
     */
    public ChartDataHandler getOwner() {
        return owner;
    }
    /**
     * Sets the owner of the adornment.
     * @param value Owner of the adornment.
     */
    public void setOwner(ChartDataHandler value) {
        owner = value;
        // The color collection keeps the same owner as the adornment.
        colors.owner = value;
    }
    /**
     * Gets the first color in the gradient.
     * @return First color of the gradient.
     */
        public Color getFirstColor() {
        return colors.getFirst();
    }
    /**
     * Sets the last color in the gradient.
     * @param value Last color value.
     */
    public void setLastColor(Color value) {
        colors.setLast(value);
    }
    /**
     * Gets type name of the adornment.
     * @return Name of the adornment type.
     */
    public String getTypeName() {
        return this.getType().getJavaClass().getName();
    }
    /**
     * Ignores the given type name.
     * @param value Name of the adornment type.
     */
    public void setName(String value) {
    }
    
    /**
     * Gets the start color of the gradient fill.
     * @return Start color of the gradient fill.
     */
    public Color getStartColor() {
        Color result = colors.getFirst().copy();
        if (result.isEmpty() && owner != null && owner.getLayout() != null) {
            // An unset start color falls back to layout color 1, while the end color falls back to
            // layout color 0.
            result = owner.getLayout().getColor(1);
        }
        return result;
    }
    /**
     * Sets the start color of the gradient fill.
     * @param value Start color of the gradient fill.
     */
    public void setStartColor(Color value) {
        colors.setFirst(value);
        if (owner != null) {
            // Each change asks the owner to redraw; with no owner only the field changes.
            owner.invalidateContent(false, false);
        }
    }
    /**
     * Gets the end color of the gradient fill.
     * @return End color of the gradient fill.
     */
    public Color getEndColor() {
        Color result = colors.getLast().copy();
        if (result.isEmpty() && owner != null && owner.getLayout() != null) {
            result = owner.getLayout().getColor(0);
        }
        return result;
    }
    /**
     * Sets the end color of the gradient fill.
     * @param value End color of the gradient fill.
     */
    public void setEndColor(Color value) {
        colors.setLast(value);
        if (owner != null) {
            owner.invalidateContent(false, false);
        }
    }
    /**
     * Gets the collection of enclosed colors.
     * @return Collection of enclosed colors.
     */
    public ColorCollection getColors() {
        return colors;
    }
    /**
     * Gets the collection of enclosed blend positions.
     * @return Collection of enclosed blend positions.
     */
    public FloatCollection getPositions() {
        if (positions == null) {
            positions = new FloatCollection();
        }
        return positions;
    }
    /**
     * Gets the collection of enclosed blend factors.
     * @return Collection of enclosed blend factors.
     */
    public FloatCollection getFactors() {
        if (factors == null) {
            factors = new FloatCollection();
        }
        return factors;
    }
    /**
     * Gets the angle of the linear gradient brush.
     * @return Angle of the linear gradient brush.
     */
    public float getAngle() {
        return angle;
    }
    /**
     * Sets the angle of the linear gradient brush.
     * @param value Angle of the linear gradient brush.
     */
    public void setAngle(float value) {
        angle = value;
        if (owner != null) {
            owner.invalidateContent(false, false);
        }
    }
    /**
     * Gets type of gradient.
     * @return Type of gradient.
     */
    public int getGradientType() {
        return type;
    }
    /**
     * Sets type of gradient.
     * @param value Type of gradient.
     */
    public void setGradientType(int value) {
        type = value;
        if (owner != null) {
            owner.invalidateContent(false, false);
        }
    }
    /**
     * Gets the effect area of the gradient, from 0 to 100.
     * @return Effect area of the gradient.
     */
    public int getEffectArea() {
        return effectArea;
    }
    /**
     * Sets the effect area of the gradient; the value is clamped to the range 0 to 100.
     * @param value Effect area of the gradient.
     */
    public void setEffectArea(int value) {
        // Clamps to 0..100, so 150 is stored as 100 and -5 as 0.
        effectArea = MathUtil.min(value, 100);
        effectArea = MathUtil.max(effectArea, 0);
        if (owner != null) {
            owner.invalidateContent(false, false);
        }
    }
    /**
     * Gets the name of the adornment.
     * @return Name of the adornment.
     */
    public String getName2() {
        return "Gradient";
    }
    /**
     * Serializes this object using specified serialization notifier.
     * @param writing Flag that is set for writing/serialization.
     * @param notifier Notifier to use for property resolve.
     */
    public void serialize(boolean writing, IPropertyNotifier notifier) {
        // The same method reads and writes: each value passes through the notifier and is assigned
        // back, with type 1, angle 45 and effect area 20 as defaults. Values restored here bypass
        // the clamp in setEffectArea and do not ask the owner to redraw.
        type = GradientType.Underlying.toInt(notifier.resolveEnum("Type", GradientType.Underlying.fromInt(type), GradientType.Underlying.fromInt(1)));
        IPropertyNotifier.FloatPairPropertyArgs args = new IPropertyNotifier.FloatPairPropertyArgs("Angle", angle, DEFAULT_ANGLE);
        notifier.notifyFloatPairProperty(args);
        angle = args.first;
        IPropertyNotifier.IntPropertyArgs args2 = new IPropertyNotifier.IntPropertyArgs("EffectArea", effectArea, DEFAULT_EFFECT_AREA);
        notifier.notifyIntProperty(args2);
        effectArea = args2.value;
        colors = (ColorCollection)notifier.resolveValue("Colors", colors, null, 68);
        positions = (FloatCollection)notifier.resolveValue("Position", positions, null, 68);
        factors = (FloatCollection)notifier.resolveValue("Factor", factors, null, 68);
    }
    /**
     * Draws gradient background on specified graphics using specified bounds.
     * @param gr Graphics to draw.
     * @param r Bounds of the area.
     * @param background Background color.
     */
    public void paint(Graphics2 gr, ObjectState r, Color background) {
        GraphicsWrapper wrapper = new GraphicsWrapper(gr);
        FrameStyle frameStyle = new FrameStyle();
        // The background color becomes the frame end color passed to fillBrush.
        frameStyle.endColor.assign(background);
        ChartSettings settings = new ChartSettings();
        settings.primaryAxis = this;
        settings.source = wrapper;
        Adornment2.DrawArgs args = new Adornment2.DrawArgs(3, wrapper, r, frameStyle, settings);
        this.draw(args);
        // Copies results back so the caller's r reflects any change fillBrush made to the bounds.
        r.assign(args.bounds);
        frameStyle.copyFrom(args.style);
        settings.copyFrom(args.settings);
        // Detaches the graphics from the wrapper once drawing is done.
        wrapper.setGraphics(null);
    }
    /**
     * Fills a brush using specified draw arguments.
     * @param args Draw arguments.
     * @return Always 1.
     */
    public int draw(Adornment2.DrawArgs args) {
        ObjectState r = new ObjectState();
        // Without stored bounds the brush covers the draw bounds.
        if (bounds.isEmpty()) {
            r.assign(args.bounds);
        } else {
            r.assign(bounds);
            // With flag 0x200 clear, stored bounds are made relative to the draw origin plus
            // margin. A bounds x of 50, draw x of 10 and margin x of 5 gives r.x 35.
            if ((args.settings.flags & 0x200) == 0) {
                r.setX(bounds.getX() - (args.bounds.getX() + args.style.margin.getX()));
                r.setY(bounds.getY() - (args.bounds.getY() + args.style.margin.getY()));
            } else {
                // With 0x200 set and 4 clear, stored bounds are ignored and the draw bounds are
                // used.
                if ((args.settings.flags & 4) == 0) {
                    r.assign(args.bounds);
                }
            }
        }
        // A zero-sized rectangle cannot define a gradient, so nothing is drawn; the return value
        // stays 1.
        if ((r.getWidth() == 0) || (r.getHeight() == 0)) {
            return 1;
        }
        BlendFactors blendFactors = null;
        ColorBlend colorBlend = null;
        if (colors.getCount() > 2) {
            float[] _positions = null;
            Color[] _colors = Color.createArray(colors.getCount());
            colors.copyTo(_colors, 0);
            // Explicit positions are used only when there is one per color; any other count falls
            // back to even spacing.
            if (positions != null && positions.getCount() == _colors.length) {
                _positions = new float[positions.getCount()];
                positions.copyTo(_positions, 0);
            } else {
                // Spread the colors evenly over the gradient
                _positions = new float[_colors.length];
                float step = 1.0f / (_positions.length - 1);
                for (int i = 0; i < _positions.length; i++) {
                    _positions[i] = i * step;
                }
                // Pins the last stop to exactly 1 so rounding in i * step cannot leave it short.
                // Four colors give 0, 1/3, 2/3 and 1.
                _positions[_positions.length - 1] = 1.0f;
            }
            colorBlend = new ColorBlend(_colors.length);
            colorBlend.setColors(_colors);
            colorBlend.setPositions(_positions);
        } else {
            float[] _positions = null;
            float[] _factors = null;
            // Any positions collection, even an empty one, replaces the effectArea defaults.
            if (positions != null) {
                _positions = new float[positions.getCount()];
                positions.copyTo(_positions, 0);
            } else {
                // With effect area 20 the default stops are 0, 0.2 and 1 with factors 0, 1 and 1,
                // so the blend reaches the end color at 20% and stays there. At 100 no default is
                // made and the plain two-color gradient is drawn.
                if (effectArea != 100) {
                    _positions = new float[] { 0.0f, effectArea / 100.0f, 1.0f };
                }
            }
            if (factors != null) {
                _factors = new float[factors.getCount()];
                factors.copyTo(_factors, 0);
            } else {
                if (effectArea != 100) {
                    _factors = new float[] { 0.0f, 1.0f, 1.0f };
                }
            }
            // Blend factors apply only when positions and factors pair up one to one; otherwise
            // the brush blends linearly.
            if (_factors != null && _positions != null && _factors.length == _positions.length) {
                blendFactors = new BlendFactors(_positions.length);
                blendFactors.setFactors(_factors);
                blendFactors.setPositions(_positions);
            }
        }
        Brush blend = null;
        // Start and end colors include the layout fallback when unset.
        Color colorFrom = this.getStartColor().copy();
        Color colorTo = this.getEndColor().copy();
        boolean radial = false;
        // Relies on HORIZONTAL to FORWARD_DIAGONAL being the contiguous values 0 to 3.
        if (type >= GradientType.Underlying.HORIZONTAL && type <= GradientType.Underlying.FORWARD_DIAGONAL) {
            int mode = 0;
            switch (type) {
                case GradientType.Underlying.HORIZONTAL : 
                    mode = 0;
                    break;
                case GradientType.Underlying.VERTICAL: 
                    mode = 1;
                    break;
                // For the diagonals the brush mode differs from the type value: BACKWARD_DIAGONAL
                // (2) maps to mode 3 and FORWARD_DIAGONAL (3) maps to mode 2. The switch therefore
                // cannot become mode = type.
                case GradientType.Underlying.BACKWARD_DIAGONAL: 
                    mode = 3;
                    break;
                case GradientType.Underlying.FORWARD_DIAGONAL: 
                    mode = 2;
                    break;
            }
            GradientBrush linBrush = new GradientBrush(r.copy(), colorFrom.copy(), colorTo.copy(), mode);
            if (blendFactors != null) {
                linBrush.setBlendFactors(blendFactors);
            } else {
                if (colorBlend != null) {
                    linBrush.setColorBlend(colorBlend);
                }
            }
            blend = linBrush;
        } else if (type == GradientType.Underlying.Angled) {
            // Only the Angled type uses the angle property.
            GradientBrush linBrush = new GradientBrush(r.copy(), colorFrom.copy(), colorTo.copy(), angle, true);
            if (blendFactors != null) {
                linBrush.setBlendFactors(blendFactors);
            } else {
                if (colorBlend != null) {
                    linBrush.setColorBlend(colorBlend);
                }
            }
            blend = linBrush;
        } else if (type == GradientType.Underlying.Radial) {
            SplineBuilder builder = new SplineBuilder();
            builder.setBounds(r.copy());
            RadialBrush radBrush = new RadialBrush(builder);
            if (blendFactors != null) {
                radBrush.setBlendFactors(blendFactors);
            } else {
                if (colorBlend != null) {
                    radBrush.setColorBlend(colorBlend);
                }
            }
            blend = radBrush;
            radBrush.setSurroundColors(new Color[] { colorFrom });
            radBrush.setCenterColor(colorTo);
            // Builds the spline once its bounds and the brush colors are set.
            builder.build();
            radial = true;
        }
        if (blend != null) {
            // Whatever part of the area the radial brush leaves unpainted keeps the start color
            // from this pass.
            if (radial) {
                // Fill the whole area with the start color first
                SolidBrush namedBrush = new SolidBrush(colorFrom.copy());
                args.graphics.fillBounds(namedBrush, args.bounds.copy());
                namedBrush.dispose();
            }
            // The fill always covers the full draw bounds; r only positions the gradient within
            // it. Any type outside 0..5 leaves blend null and draws nothing.
            args.graphics.fillBounds(blend, args.bounds.copy());
            blend.dispose();
        }
        return 1;
    }
        
    /**
     * Stores the bounds given in the arrangement arguments.
     * @param args Arrangement arguments such as the bounds of container.
     */
    public void arrange(Adornment2.ArrangeArgs args) {
        // The stored padding overrides the draw bounds in fillBrush until resetBounds.
        bounds.assign(args.bounds);
    }

    /**
     * Resets layout offsets.
     * @param args Size offsets.
     */
    public void measure(Adornment2.SizeArgs args) {
        args.startInset = args.endInset = 0;
    }
    /**
     * True when colors other than the default start and end colors are set.
     */
    public boolean hasCustomColors() {
        return hasStartColor() || hasEndColor() || colors.getCount() > 2;
    }

    /**
     * True when the angle differs from the default 45 degrees.
     */
    public boolean hasCustomAngle() {
        return angle != DEFAULT_ANGLE;
    }

    /**
     * Checks if background has start color set.
     * @return True if background has start color set.
     */
    public boolean hasStartColor() {
        if (colors.getCount() == 0) {
            return false;
        }
        // A start color cleared to Color.Empty counts as not set.
        return !(colors.getItemColor(0).isEmpty());
    }

    /**
     * Clears start color of the background.
     */
    public void clearStartColor() {
        if (colors.getCount() != 0) {
            // Clearing keeps the item in place as Color.Empty, so the other colors keep their
            // indexes.
            colors.setItemColor(0, Color.Empty);
        }
    }
    /**
     * Checks if background has last color set.
     * @return True if background has last color set.
     */
    public boolean hasEndColor() {
        int count = colors.getCount();
        // As in getLast, a single color counts only as the start color.
        if (count <= 1) {
            return false;
        }
        return !(colors.getItemColor((count - 1)).isEmpty());
    }

    /**
     * Clears end color of the background.
     */
    public void clearEndColor() {
        int count = colors.getCount();
        if (count > 1) {
            colors.setItemColor((count - 1), Color.Empty);
        }
    }

    /**
     * Gets the flag that specifies if this element size depends on how much area is allocated to it.
     * @return Flag specifying if the size of this element is dependant on the allocated area.
     */
    public boolean isSizeDependent() {
        return false;
    }
    /**
     * Does nothing for this adornment.
     */
    public void clear() {
    }
    /**
     * Checks if gradient background has associated owner.
     * @return True if gradient background has associated owner.
     */
    public boolean hasOwner() {
        return owner != null;
    }
    /**
     * Gets the owner of this attributes holder.
     * @return Owner of this attributes holder.
     */
    public Object getOwnerObject() {
        return (Object) owner;
    }
    /**
     * Sets the owner of this attributes holder.
     * @param value Owner of this attributes holder.
     */
    public void setOwnerObject(Object value) {
        (this instanceof Adornment2 ? this : null).setOwner((ChartDataHandler) value);
    }
    /**
     * Copies contents of the specified object.
     * @param obj Object to copy.
     * @return This.
     */
    @Override
    public Object assign(Object obj) {
        super.assign((GradientBackground) obj);
        // Collections are shared with obj by reference, while bounds are copied into this object's
        // own state.
        this.colors = ((GradientBackground) obj).colors;
        this.positions = ((GradientBackground) obj).positions;
        this.factors = ((GradientBackground) obj).factors;
        this.bounds.assign(((GradientBackground) obj).bounds);
        this.owner = ((GradientBackground) obj).owner;
        this.type = ((GradientBackground) obj).type;
        this.angle = ((GradientBackground) obj).angle;
        this.effectArea = ((GradientBackground) obj).effectArea;
        return this;
    }
    /**
     * Resets the state of this object and its stored bounds.
     */
    @Override
    public void resetDefaults() {
        super.resetDefaults();
        this.resetBounds();
    }
    /**
     * Resets the bounds of the adornment.
     */
    public void resetBounds() {
        // An empty bounds state makes fillBrush fall back to the draw bounds.
        bounds = new ObjectState();
    }
    /**
     * Gets the assembly of this class.
     * @return Assembly of this class.
     */
    public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Adornments();
    }
}
