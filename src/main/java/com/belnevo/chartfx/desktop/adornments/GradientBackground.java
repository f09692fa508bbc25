package com.belnevo.chartfx.desktop.adornments;

import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.chartfx.desktop.cfx70desktopSerializerOptions;
import com.belnevo.sfxnet.System.Single;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.Graphics2;
import com.belnevo.sfxnet.internal.ObjectState;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Represents a gradient color fill.
 * <p>You can use this class to display a background adornment on any chart screen element.</p>
 * <p>Use this class by assigning an instance of <b>GradientBackground</b> to the BackgroundAdornment property of any screen element.</p>
 * <p>You can configure this instance by setting the following properties:</p>
 * <ul>
 * <li>Type is used to specify the mapping for this gradient fill. Set this property using a value from the GradientType enumeration: <b>HORIZONTAL</b>, <b>VERTICAL</b>,
 * <b>BACKWARD_DIAGONAL</b>, <b>FORWARD_DIAGONAL</b>, <b>RADIAL</b>, or <b>ANGLED</b>.</li>
 * <li>EffectArea is used to specify which part of the element's area should have the defined gradient effect applied.</li>
 * <li>ColorFrom and ColorTo are used to define the beginning and ending colors of the gradient.</li>
 * <li>Colors is used to specify an additional set of color-stops for this gradient.</li>
 * <li>Position and Factor are used along with the Colors property to define the position of each color. Since these two properties are FloatCollection properties, 
 * you can add indexed values to each one to adjust the position of the corresponding Colors entry.</li>
 * <li>Angle is used with the <b>ANGLED</b> gradient type to specify the angle of the gradient line.</li>
 * </ul>
 */
public class GradientBackground implements IBackgroundAdornment, Serializable {
    /**
     * Creates a default instance of GradientBackground.
     */
    public GradientBackground() {
        // All state lives in the wrapped internal object; this wrapper holds nothing but the inner
        // reference.
        this(new com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground());
    }

    /**
     * Creates an instance of GradientBackground of a specified type.
     * 
     * @param newValue the fill type.
     */
    public GradientBackground(GradientType newValue) {
        // getUnderlyingValue dereferences its argument, so a null type fails here with
        // NullPointerException rather than the IllegalArgumentException that setType throws.
        this(new com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground(GradientType.getUnderlyingValue(newValue)));
    }

    /**
     * Gets the gradient starting color.
     * 
     * @return the gradient starting color.
     */
    public Color getColorFrom() {
        // The color is converted from the internal representation on every call; no AWT Color is
        // kept in this wrapper.
        return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.inner.getStartColor());
    }

    /**
     * Sets the gradient starting color.
     * 
     * @param newValue the gradient starting color.
     */
    public void setColorFrom(Color newValue) {
        // The AWT color is converted before it is stored, so later changes go through the setter,
        // not through the Color object passed in.
        this.inner.setStartColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(newValue));
    }

    /**
     * Gets the gradient ending color.
     * 
     * @return the gradient ending color.
     */
    public Color getColorTo() {
        return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.inner.getEndColor());
    }

    /**
     * Sets the gradient ending color.
     * 
     * @param newValue the gradient ending color.
     */
    public void setColorTo(Color newValue) {
        this.inner.setEndColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(newValue));
    }

    /**
     * Gets the gradient colors collection.
     * 
     * @return the gradient colors collection.
     */
    public ColorCollection getColors() {
        // Each call builds a new ColorCollection wrapper, so two calls never return the same
        // object; compare them with equals. A null inner collection yields null.
        return (ColorCollection)ColorCollection.Resolver.getAPIObject(this.inner.getColors());
    }

    /**
     * Gets the gradient colors position collection.
     * 
     * @return the gradient colors position collection.
     */
    public FloatCollection getPosition() {
        // Each call returns a new wrapper, as with getColors.
        return (FloatCollection)FloatCollection.Resolver.getAPIObject(this.inner.getPositions());
    }

    /**
     * Gets the gradient colors factor collection.
     * 
     * @return the gradient colors factor collection.
     */
    public FloatCollection getFactor() {
        // Each call returns a new wrapper, as with getColors.
        return (FloatCollection)FloatCollection.Resolver.getAPIObject(this.inner.getFactors());
    }

    /**
     * Gets the gradient bounds angle.
     * 
     * @return the gradient bounds angle.
     */
    public float getAngle() {
        return this.inner.getAngle();
    }

    /**
     * Sets the gradient bounds angle.
     * 
     * @param newValue the gradient bounds angle.
     */
    public void setAngle(float newValue) {
        this.inner.setAngle(newValue);
    }

    /**
     * Gets the gradient type.
     * 
     * @return the gradient type.
     */
    public GradientType getType() {
        // Throws IllegalArgumentException if the inner object holds an int that matches no
        // GradientType constant.
        return GradientType.getEnumValue(this.inner.getGradientType());
    }

    /**
     * Sets the gradient type.
     * 
     * @param newValue the gradient type.
     */
    public void setType(GradientType newValue) {
        // Null is rejected here, before anything reaches the inner object.
        if(newValue == null)
            throw new IllegalArgumentException();
        this.inner.setGradientType(GradientType.getUnderlyingValue(newValue));
    }

    /**
     * Gets the gradient area.
     * 
     * @return the gradient area.
     */
    public int getEffectArea() {
        // The area is a raw int passed through with no range check in this class.
        return this.inner.getEffectArea();
    }

    /**
     * Sets the gradient area.
     * 
     * @param newValue the gradient area.
     */
    public void setEffectArea(int newValue) {
        this.inner.setEffectArea(newValue);
    }

    public String toString() {
        return this.inner.toString();
    }


    /**
     * Each AWT argument is converted to its internal counterpart before the call; the argument
     * order is kept.
     */
    public void draw(Graphics2D g, Rectangle r, Color colorScale) {
        this.inner.paint(Graphics2.fromGraphics2D(g), ObjectState.fromRectangle(r), com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(colorScale));
    }

    /**
     * Represents a collection of gradient colors.
     */
    public static class ColorCollection implements Serializable, Iterable<Color>, Collection<Color> {
        /**
         * Initializes a new instance of GradientBackground.ColorCollection.
         */
        public ColorCollection() {
            this(new com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.ColorCollection());
        }

        /**
         * Gets an element in the collection.
         * 
         * @param index the index.
         */
        public Color get(int index) {
            return (com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.inner.getItemColor(index)));
        }

        /**
         * Sets an element in the collection.
         * 
         * @param index the index.
         * @param newValue the new value.
         */
        public void set(int index, Color newValue) {
            this.inner.setItemColor(index, com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(newValue));
        }

        /**
         * Copies the elements of the <b>ColorCollection</b> to the specified array.
         * 
         * @param a the destination array.
         * @param startIndex the starting index.
         */
        public void copyTo(Color[] a, int startIndex) {
            // The scratch array has the caller's length and is seeded from the caller's contents,
            // so entries the inner copy leaves alone keep their old values.
            com.belnevo.sfxnet.System.Drawing.Color[] srcApi = new com.belnevo.sfxnet.System.Drawing.Color[a.length];
            for(int i = 0; i < a.length; i++)
            	srcApi[i] = com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor((Color)a[i]);
            this.inner.copyTo(srcApi, startIndex);
            // write the copied colors back into the caller's array
            for(int i = 0; i < a.length; i++)
            	if(srcApi[i] != null)
            		a[i] = com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(srcApi[i]);
        }

        /**
         * The only state of the collection. The constructors set it, and readObject replaces it
         * wholesale.
         */
        protected com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.ColorCollection inner = null;

        /**
         * Creates an instance of ColorCollection wrapping the specified original object.
         * 
         * @param newValue the original object to be wrapped.
         */
        public ColorCollection(com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.ColorCollection newValue) {
            inner = newValue;
        }

        public String toString() {
        	return this.inner.toString();
        }

        public boolean equals(Object o) {
        	// Null and any non-ColorCollection map to null here, so equals returns false for them.
        	ColorCollection t = (ColorCollection)(o instanceof ColorCollection ? o : null);
        	if(t == null)
        		return false;
        	// Equality is decided by the wrapped objects, so two separate wrappers around equal
        	// inner collections compare equal.
        	return this.inner.equals(t.inner);
        }

        @Override
        public int hashCode() {
        	return inner.hashCode();
        }
        
        /**
         * The iterator reads one step ahead. The constructor primes hasNextValue, so hasNext never
         * touches the source.
         */
        private static class IteratorImpl implements Iterator<Color> {
            IteratorImpl(Iterator2 source) {
                this.source = source;
                advance();
            }

            public boolean hasNext() {
                return hasNextValue;
            }

            public Color next() {
                if (!hasNext())
                    throw new NoSuchElementException();
                // The value is read before advance is called; swapping these two calls would
                // change which element is returned.
                Color next = com.belnevo.sfxnet.System.Drawing.Color.toAwtColor((com.belnevo.sfxnet.System.Drawing.Color)this.source.getCurrent());
                advance();
                return next;
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }

            private void advance() {
                hasNextValue = source.moveNext();
            }

            boolean hasNextValue = false;
            Iterator2 source;
        }


        /**
         * Maps between the public wrapper and the internal type. getAPIObject always creates a new
         * wrapper, and any other type throws IllegalArgumentException.
         */
        public static class Resolver {
            public static void init() {
                TypeRegistry.register(ColorCollection.class, com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.ColorCollection.class);
            }

            public static Object getNETObject(Object o) {
                if(o == null)
                    return null;
                if(o instanceof ColorCollection)
                    return ((ColorCollection)o).inner;
                throw new IllegalArgumentException();
            }

            public static Object getAPIObject(Object o) {
                if(o == null)
                    return null;
                if(o instanceof com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.ColorCollection)
                    return new ColorCollection((com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.ColorCollection)o);
                throw new IllegalArgumentException();
            }
        }

        static {
            // Runs when the class is initialized, so the wrapper and internal types are registered
            // before any instance is used.
            Resolver.init();
        }


        public Iterator<Color> iterator() {
            // Every call starts a fresh pass over the inner collection.
            return new IteratorImpl(inner.getEnumerator());
        }


        public int size() {
            return inner.getCount();
        }


        public boolean isEmpty() {
            return size() == 0;
        }


        public boolean add(Color t) {
            inner.Add(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(t));
            // Always reports a change, so addAll returns true whenever its argument is non-empty.
            return true;
        }


        /**
         * removeAll and retainAll route through this method and throw whenever they call it.
         * removeAll with an empty argument returns false.
         */
        public boolean remove(Object o) {
            throw new UnsupportedOperationException();
        }


        public boolean contains(Object o) {
            // Null and non-Color arguments return false without scanning.
            if(!(o instanceof Color))
                return false;
            Iterator<Color> it = iterator();
            // This is a linear scan, and it compares the converted AWT colors with Color.equals.
            while(it.hasNext()) {
                if(it.next().equals(o))
                    return true;
            }
            return false;
        }


        public void clear() {
            inner.Clear();
        }


        public boolean addAll(Collection<? extends Color> c) {
            boolean modified = false;
            Iterator<? extends Color> it = c.iterator();
            while(it.hasNext()) {
                if(add(it.next()))
                    modified = true;
            }
            return modified;
        }


        public boolean containsAll(Collection<?> c) {
            Iterator<?> it = c.iterator();
            while(it.hasNext()) {
                if(!contains(it.next()))
                    return false;
            }
            return true;
        }


        public boolean removeAll(Collection<?> c) {
            boolean modified = false;
            Iterator<?> it = c.iterator();
            while(it.hasNext()) {
                if(remove(it.next()))
                    modified = true;
            }
            return modified;
        }


        public boolean retainAll(Collection<?> c) {
            boolean modified = false;
            Iterator<?> it = iterator();
            while(it.hasNext()) {
                Object element = it.next();
                if(!c.contains(element) && remove(element))
                    modified = true;
            }
            return modified;
        }


        public Object[] toArray() {
            // The runtime type is Color[], so callers may cast the result to Color[].
            Object[] r = new Color[size()];
            fillArray(r);
            return r;
        }


        /**
         * The caller must supply at least size() slots. Slots after the last element are left
         * untouched.
         */
        private void fillArray(Object[] r) {
            int i = 0;
            Iterator<Color> it = iterator();
            while(it.hasNext())
                r[i++] = it.next();
        }


        @SuppressWarnings("unchecked")
		public <T> T[] toArray(T[] r) {
            // The component type must be a supertype of Color, such as Object or Paint, otherwise
            // nothing is written.
            if(!r.getClass().getComponentType().isAssignableFrom(Color.class))
                throw new ArrayStoreException();
            // A large enough array is reused. Otherwise a new one of the same component type and
            // exact size is made; for example, an Object[0] with 3 colors gives a new Object[3].
            if(r.length >= size()) {
                fillArray(r);
                return r;
            }
            r = (T[])Array.newInstance(r.getClass().getComponentType(), size());
            fillArray(r);
            return r;
        }

        private static final long serialVersionUID = 871157406342370010L;
        /**
         * The stream format is one leading byte, 0x00, followed by the inner object written with
         * the Collection option. readObject must read the same layout with the same options.
         */
        private void writeObject(ObjectOutputStream stream) throws IOException {
            stream.write(0x00);
            cfx70desktopSerializer serializer = new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
            serializer.writeInternalObject(stream, inner, false);
        }
        private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
            // Consumes the leading byte so the stream is positioned at the inner object.
            int version = stream.readByte();
            cfx70desktopSerializer serializer = new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
            inner = (com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.ColorCollection)serializer.readInternalObject(stream, false);
        }
    }

    /**
     * Represents a collection of float values.
     */
    public static class FloatCollection implements Serializable, Iterable<Float>, Collection<Float> {
        /**
         * Initializes a new instance of GradientBackground.FloatCollection.
         */
        public FloatCollection() {
            this(new com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.FloatCollection());
        }

        /**
         * Gets an element in the collection.
         * 
         * @param index the index.
         */
        public float get(int index) {
            // Returns a primitive float, so there is no null element to handle.
            return (this.inner.getItemSingle(index));
        }

        /**
         * Sets an element in the collection.
         * 
         * @param index the index.
         * @param newValue the new value.
         */
        public void set(int index, float newValue) {
            this.inner.setItemSingle(index, newValue);
        }

        /**
         * Copies the elements of the <b>FloatCollection</b> to the specified array.
         * 
         * @param a the destination array.
         * @param startIndex the starting index.
         */
        public void copyTo(float[] a, int startIndex) {
            // Unlike ColorCollection.copyTo, the caller's array is passed straight to the inner
            // object with no conversion.
            this.inner.copyTo(a, startIndex);
        }

        protected com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.FloatCollection inner = null;

        /**
         * Creates an instance of FloatCollection wrapping the specified original object.
         * 
         * @param newValue the original object to be wrapped.
         */
        public FloatCollection(com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.FloatCollection newValue) {
            this.inner = newValue;
        }

        public String toString() {
        	return this.inner.toString();
        }

        public boolean equals(Object o) {
        	// Null and any non-FloatCollection return false.
        	FloatCollection t = (FloatCollection)(o instanceof FloatCollection ? o : null);
        	if(t == null)
        		return false;
        	return this.inner.equals(t.inner);
        }

        @Override
        public int hashCode() {
        	return inner.hashCode();
        }
        
        private static class IteratorImpl implements Iterator<Float> {
            IteratorImpl(Iterator2 source) {
                this.source = source;
                advance();
            }

            public boolean hasNext() {
                return hasNextValue;
            }

            public Float next() {
                if (!hasNext())
                    throw new NoSuchElementException();
                // Read-then-advance order, the same as in the color iterator.
                Float next = Single.unbox(this.source.getCurrent());
                advance();
                return next;
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }

            private void advance() {
                hasNextValue = source.moveNext();
            }

            boolean hasNextValue = false;
            Iterator2 source;
        }

        /**
         * Same mapping rules as ColorCollection.Resolver: null gives null, a new wrapper per call,
         * and any other type throws.
         */
        public static class Resolver {
            public static void init() {
                TypeRegistry.register(FloatCollection.class, com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.FloatCollection.class);
            }

            public static Object getNETObject(Object o) {
                if(o == null)
                    return null;
                if(o instanceof FloatCollection)
                    return ((FloatCollection)o).inner;
                throw new IllegalArgumentException();
            }

            public static Object getAPIObject(Object o) {
                if(o == null)
                    return null;
                if(o instanceof com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.FloatCollection)
                    return new FloatCollection((com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.FloatCollection)o);
                throw new IllegalArgumentException();
            }
        }

        static {
            // Registers the type pair when the class is first initialized.
            Resolver.init();
        }


        public Iterator<Float> iterator() {
            return new IteratorImpl(inner.getEnumerator());
        }


        public int size() {
            return inner.getCount();
        }


        public boolean isEmpty() {
            return size() == 0;
        }


        public boolean add(Float t) {
            inner.Add(t);
            return true;
        }


        public boolean remove(Object o) {
            // removeAll and retainAll throw whenever they reach this method.
            throw new UnsupportedOperationException();
        }


        public boolean contains(Object o) {
            // The comparison uses Float.equals, so it works by bit pattern: NaN matches NaN, but
            // 0.0f does not match -0.0f.
            if(!(o instanceof Float))
                return false;
            Iterator<Float> it = iterator();
            while(it.hasNext()) {
                if(it.next().equals(o))
                    return true;
            }
            return false;
        }


        public void clear() {
            inner.Clear();
        }


        public boolean addAll(Collection<? extends Float> c) {
            boolean modified = false;
            Iterator<? extends Float> it = c.iterator();
            while(it.hasNext()) {
                if(add(it.next()))
                    modified = true;
            }
            return modified;
        }


        public boolean containsAll(Collection<?> c) {
            Iterator<?> it = c.iterator();
            while(it.hasNext()) {
                if(!contains(it.next()))
                    return false;
            }
            return true;
        }


        public boolean removeAll(Collection<?> c) {
            boolean modified = false;
            Iterator<?> it = c.iterator();
            while(it.hasNext()) {
                if(remove(it.next()))
                    modified = true;
            }
            return modified;
        }


        public boolean retainAll(Collection<?> c) {
            boolean modified = false;
            Iterator<?> it = iterator();
            while(it.hasNext()) {
                Object element = it.next();
                if(!c.contains(element) && remove(element))
                    modified = true;
            }
            return modified;
        }


        public Object[] toArray() {
            // The runtime type is Float[].
            Object[] r = new Float[size()];
            fillArray(r);
            return r;
        }


        private void fillArray(Object[] r) {
            int i = 0;
            Iterator<Float> it = iterator();
            while(it.hasNext())
                r[i++] = it.next();
        }


        @SuppressWarnings("unchecked")
		public <T> T[] toArray(T[] r) {
            // The component type must be a supertype of Float, such as Number or Object.
            if(!r.getClass().getComponentType().isAssignableFrom(Float.class))
                throw new ArrayStoreException();
            if(r.length >= size()) {
                fillArray(r);
                return r;
            }
            r = (T[])Array.newInstance(r.getClass().getComponentType(), size());
            fillArray(r);
            return r;
        }

        private static final long serialVersionUID = 7643057054148413350L;
        /**
         * Same byte layout as ColorCollection: a 0x00 byte, then the inner object with the
         * Collection option.
         */
        private void writeObject(ObjectOutputStream stream) throws IOException {
            stream.write(0x00);
            cfx70desktopSerializer serializer = new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
            serializer.writeInternalObject(stream, inner, false);
        }
        private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
            // Reads past the leading byte before the inner object is deserialized.
            int version = stream.readByte();
            cfx70desktopSerializer serializer = new cfx70desktopSerializer(EnumSet.of(cfx70desktopSerializerOptions.Collection));
            inner = (com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.FloatCollection)serializer.readInternalObject(stream, false);
        }
    }

    /**
     * All gradient state lives here. The constructors set it, and readObject replaces it.
     */
    protected com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground inner = null;

    /**
     * Creates an instance of GradientBackground wrapping the specified original object.
     * 
     * @param newValue the original object to be wrapped.
     */
    public GradientBackground(com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground newValue) {
        inner = newValue;
    }

    public boolean equals(Object o) {
    	// Null and any non-GradientBackground return false. Otherwise equality is decided by the
    	// inner objects.
    	GradientBackground t = (GradientBackground)(o instanceof GradientBackground ? o : null);
    	if(t == null)
    		return false;
    	return this.inner.equals(t.inner);
    }

    @Override
    public int hashCode() {
    	return inner.hashCode();
    }
    
    public static class Resolver {
        public static void init() {
            TypeRegistry.register(GradientBackground.class, com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground.class);
        }

        public static Object getNETObject(Object o) {
            if(o == null)
                return null;
            if(o instanceof GradientBackground)
                return ((GradientBackground)o).inner;
            throw new IllegalArgumentException();
        }

        /**
         * Builds a new wrapper on every call, so identity is never preserved across conversions.
         */
        public static Object getAPIObject(Object o) {
            if(o == null)
                return null;
            if(o instanceof com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground)
                return new GradientBackground((com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground)o);
            throw new IllegalArgumentException();
        }
    }

    static {
        // Registration runs once, when this class is initialized.
        Resolver.init();
    }


    private static final long serialVersionUID = -1330205773537951040L;
    /**
     * A leading 0x00 byte, then the inner object written with default serializer options, unlike
     * the collections, which use the Collection option.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.write(0x00);
        cfx70desktopSerializer serializer = new cfx70desktopSerializer();
        serializer.writeInternalObject(stream, inner, false);
    }
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Reads the leading byte so the inner object is read from the right position, with the
        // same options used to write it.
        int version = stream.readByte();
        cfx70desktopSerializer serializer = new cfx70desktopSerializer();
        inner = (com.belnevo.chartfx.desktop.internal.Adornments.GradientBackground)serializer.readInternalObject(stream, false);
    }
}
