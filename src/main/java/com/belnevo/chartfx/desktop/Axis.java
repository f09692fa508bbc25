package com.belnevo.chartfx.desktop;

import com.belnevo.StringTrimming;
import com.belnevo.sfxnet.internal.TypeRegistry;

/**
 * Implements a base class for chart axis.
 */
abstract public class Axis extends AxisSectionBase
        implements ILegendBoxItem, ILegendBoxItemCollection, java.io.Serializable {
    static {
        // Runs registration when Axis is first loaded, mapping this wrapper type to the internal
        // Axis type.
        Resolver.init();
    }

    ///#region Properties

    /**
     * Gets a value indicating the type of data managed by this axis.
     */
    public ValueFormat getDataFormat() {
        // The data format comes back as a wrapper built by the ValueFormat resolver, not as the
        // internal object.
        return (ValueFormat) ValueFormat.Resolver.getAPIObject( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getValueFormat() );
    }

    /**
     * Gets or sets the unit for this axis.
     */
    public double getScaleUnit() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getScaleUnit();
    }

    public void setScaleUnit( double scaleUnit ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setScaleUnit( scaleUnit );
    }

    /**
     * Gets or sets the step amount for the axis.
     */
    public double getStep() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getStep();
    }

    public void setStep( double step ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setStep( step );
    }

    /**
     * Gets or sets the step amount for the minor gridlines.
     */
    public double getMinorStep() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getMinorStep();
    }

    public void setMinorStep( double minorStep ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setMinorStep( minorStep );
    }

    /**
     * Gets or sets the logarithm base.
     */
    public double getLogBase() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getLogBase();
    }

    public void setLogBase( double logBase ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setLogBase( logBase );
    }

    /**
     * The font used on the axis labels
     */
    public java.awt.Font getFont() {
        return com.belnevo.sfxnet.System.Drawing.Font.toAwtFont( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getFont() );
    }

    public void setFont( java.awt.Font font ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setFont( com.belnevo.sfxnet.System.Drawing.Font.fromAwtFont( font ) );
    }

    /**
     * The style of this axis and its label.
     */
    public java.util.EnumSet<AxisStyles> getStyle() {
        return AxisStyles.getEnumSetValue( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getStyle() );
    }

    public void setStyle( java.util.EnumSet<AxisStyles> style ) {
        // A null set is rejected before the internal axis is changed. An empty set is converted
        // and passed through like any other set.
        if( style == null )
            throw new IllegalArgumentException();
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setStyle( AxisStyles.getUnderlyingValue( style ) );
        
    }

    /**
     * Gets or sets the number of pixels allocated for each unit of the scale.
     */
    public double getPixelsPerUnit() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getPixelsPerUnit();
    }

    public void setPixelsPerUnit( double pixelsPerUnit ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setPixelsPerUnit( pixelsPerUnit );
    }

    /**
     * Gets or sets a value indicating whether the axis scrolls automatically.
     */
    public boolean isAutoScroll() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).isAutoScroll();
    }

    public void setAutoScroll( boolean autoScroll ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setAutoScroll( autoScroll );
    }

    /**
     * Gets or sets the label value of this axis.
     */
    public double getLabelValue() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getLabelValue();
    }

    public void setLabelValue( double labelValue ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setLabelValue( labelValue );
    }

    /**
     * A Collection with all labels on this axis.
     */
    public LabelCollection getLabels() {
        // Labels and key labels come from two separate internal collections, each wrapped through
        // the LabelCollection resolver.
        return (LabelCollection) LabelCollection.Resolver.getAPIObject( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getLabels() );
    }

    /**
     * Gets the key labels of this axis.
     */
    public LabelCollection getKeyLabels() {
        return (LabelCollection) LabelCollection.Resolver.getAPIObject( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getKeyLabels() );
    }

    /**
     * Gets or sets the angle of the axis labels.
     */
    public short getLabelAngle() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getLabelAngle();
    }

    /**
     * The label angle is carried as a short on both the public and internal side.
     */
    public void setLabelAngle( short langle ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setLabelAngle( langle );
    }

    /**
     * Value indicating if there should be automatic scale setting.
     */
    public boolean isAutoScale() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).isAutoScale();
    }

    public void setAutoScale( boolean autoScale ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setAutoScale( autoScale );
    }

    /**
     * Gets or sets the notify flag of this axis.
     */
    public boolean isNotify() {
        // The public name isNotify maps onto the internal getNotify accessor.
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getNotify();
    }

    public void setNotify( boolean notify ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setNotify( notify );
    }

    /**
     * Gets or sets the index of the first label on this axis.
     */
    public int getFirstLabel() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getFirstLabel();
    }

    public void setFirstLabel( int firstLabel ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setFirstLabel( firstLabel );
    }

    /**
     * Boolean value indicating if labels should be staggered.
     */
    public boolean isStaggered() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).isStaggered();
    }

    public void setStaggered( boolean staggered ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setStaggered( staggered );
    }

    /**
     * Gets or sets a flag indicating whether the axis should be displayed upside down.
     */
    public boolean isInverted() {
        // The public name isInverted maps onto the internal getInverted accessor.
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getInverted();
    }

    public void setInverted( boolean inverted ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setInverted( inverted );
    }

    /**
     * Gets or sets the separation used by this axis.
     */
    public int getSeparation() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getSeparation();
    }

    public void setSeparation( int separation ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setSeparation( separation );
    }

    /**
     * Gets or sets the axis line attributes.
     */
    public Line getLine() {
        // The public Line property maps onto the internal AxisLine property in both the getter and
        // the setter.
        return (Line) Line.Resolver.getAPIObject( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getAxisLine() );
    }

    public void setLine( Line line ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setAxisLine( (com.belnevo.chartfx.desktop.internal.Line) Line.Resolver.getNETObject( line ) );
    }

    /**
     * The position of the scroll bar in scrollable charts
     */
    public int getScrollPosition() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getScrollPosition();
    }

    public void setScrollPosition( int scrollPosition ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setScrollPosition( scrollPosition );
    }

    /**
     * The size of the scroll bar in scrollable charts
     */
    public int getScrollSize() {
        // This is read-only here. There is no public setter, so the value can only change through
        // the internal axis.
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getScrollSize();
        
    }

    /**
     * Gets a value indicating whether the Axis is horizontal or vertical.
     */
    public boolean isHorizontal() {
        // This is read-only. Orientation is reported by the internal axis and cannot be set
        // through this wrapper.
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).isHorizontal();
    }

    /**
     * Gets or sets the custom steps that will be iterated through when showing labels.
     */
    public double[] getCustomSteps() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getCustomSteps();
    }

    public void setCustomSteps( double [] customSteps ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setCustomSteps( customSteps );
    }

    /**
     * Gets or sets the line spacing used by this axis.
     */
    public double getLineSpacing() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getLineSpacing();
    }

    public void setLineSpacing( double lineSpacing ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setLineSpacing( lineSpacing );
    }

    public int getMaxSizePercentage() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getMaxSizePercentage();
    }

    public void setMaxSizePercentage( int percentage ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setMaxSizePercentage( percentage );
    }

    /**
     * Gets or sets the StringTrimming mode used to fit the text inside the bound of the axis label.
     */
    public StringTrimming getLabelTrimming() {
        return StringTrimming.getEnumValue( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getLabelTrimming() );
    }

    public void setLabelTrimming( StringTrimming trimming ) {
        // A null trimming mode is rejected before the internal axis is changed.
        if( trimming == null )
            throw new IllegalArgumentException();
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setLabelTrimming( StringTrimming.getUnderlyingValue( trimming ) );
        
    }

    /**
     * Gets or sets the collection of custom grid lines of this axis.
     */
    public CustomGridLineCollection getCustomGridLines() {
        return (CustomGridLineCollection) CustomGridLineCollection.Resolver.getAPIObject( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getCustomGridLines() );
    }

    public void setCustomGridLines( CustomGridLineCollection collection ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setCustomGridLines( (com.belnevo.chartfx.desktop.internal.CustomGridLineCollection) CustomGridLineCollection.Resolver.getNETObject( collection ) );
    }

    /**
     * Gets or sets a collection of AxisSection objects indicating custom sections of this axis.
     */
    public AxisSectionCollection getSections() {
        return (AxisSectionCollection) AxisSectionCollection.Resolver.getAPIObject( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getSections() );
    }

    public void setSections( AxisSectionCollection collection ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setSections( (com.belnevo.chartfx.desktop.internal.AxisSectionCollection) AxisSectionCollection.Resolver.getNETObject( collection ) );
    }

    /**
     * Gets or sets the Min value visible in this axis.
     */
    public double getMin() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getMin();
    }

    public void setMin( double min ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setMin( min );
    }

    /**
     * Gets or sets the Max value visible in this axis.
     */
    public double getMax() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getMax();
    }

    public void setMax( double max ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setMax( max );
    }

    /**
     * Gets or sets a value indicating whether this axis will be visible in the chart.
     */
    public boolean isVisible() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).isVisible();
    }

    public void setVisible( boolean visible ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setVisible( visible );
    }

    /**
     * Gets or sets the format used for the axis labels.
     */
    public ValueFormat getLabelsFormat() {
        return (ValueFormat) ValueFormat.Resolver.getAPIObject( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getLabelsFormat() );
    }

    public void setLabelsFormat( ValueFormat format ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setLabelsFormat( (com.belnevo.chartfx.desktop.internal.ValueFormat) ValueFormat.Resolver.getNETObject( format ) );
    }

    /**
     * Gets or sets a value indicating the dimension and appearance of the chart titles of this axis.
     */
    public Title getTitle() {
        return (Title) Title.Resolver.getAPIObject( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getTitle() );
    }

    public void setTitle( Title title ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setTitle( (com.belnevo.chartfx.desktop.internal.Title) Title.Resolver.getNETObject( title ) );
    }

    /**
     * Gets or sets a value indicating whether zero should be forced into the axis limits.
     */
    public boolean isForceZero() {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).isForceZero();
    }

    public void setForceZero( boolean forceZero ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setForceZero( forceZero );
    }

    /**
     * Gets or sets the Position of the axis on the chart area.
     */
    public AxisPosition getPosition() {
        return AxisPosition.getEnumValue( ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).getPosition() );
    }

    public void setPosition( AxisPosition position ) {
        // A null position is rejected before the internal axis is changed.
        if( position == null )
            throw new IllegalArgumentException();
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).setPosition( AxisPosition.getUnderlyingValue( position ) );
        
    }

    ///#endregion

    ///#region Methods
    public void setScrollView( double minimum, double maximum ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).zoomToRange( minimum, maximum );
    }

    /**
     * Holder that wraps a single internal ValueRange, so getScrollView can pass one object in and
     * read the range back from it.
     */
    public static class GetScrollView_Double_r_Double_r {
        static {
            // Inside this class, Resolver names the nested Resolver below, which shadows
            // Axis.Resolver. The call therefore registers this holder against the internal
            // ValueRange type.
            Resolver.init();
        }

        public GetScrollView_Double_r_Double_r( double min, double max ) {
            // Builds a fresh internal range from the given limits. This constructor does no check
            // of its own that min is below max.
            this( new com.belnevo.chartfx.desktop.internal.Axis.ValueRange( min, max ) );
        }

        protected com.belnevo.chartfx.desktop.internal.Axis.ValueRange scrollView = null;

        public GetScrollView_Double_r_Double_r( com.belnevo.chartfx.desktop.internal.Axis.ValueRange range ) {
            // Keeps the given range instance itself, not a copy.
            scrollView = range;
        }

        public static class Resolver {
            public static void init() {
                TypeRegistry.register( GetScrollView_Double_r_Double_r.class, com.belnevo.chartfx.desktop.internal.Axis.ValueRange.class );
            }

            public static Object getNETObject( Object arg ) {
                if( arg == null )
                    return null;

                // Null maps to null. Anything other than this holder type is rejected with
                // IllegalArgumentException.
                if( arg instanceof GetScrollView_Double_r_Double_r )
                    return ( (GetScrollView_Double_r_Double_r) arg ).scrollView;
                throw new IllegalArgumentException();
            }

            public static Object getAPIObject( Object arg ) {
                if( arg == null )
                    return null;

                if( arg instanceof com.belnevo.chartfx.desktop.internal.Axis.ValueRange )
                    return new GetScrollView_Double_r_Double_r( (com.belnevo.chartfx.desktop.internal.Axis.ValueRange) arg );
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * The holder's own ValueRange instance is passed to normalizeRange, so any change made to it
     * is visible through the same holder afterwards. A null holder passes null.
     */
    public void getScrollView( GetScrollView_Double_r_Double_r range ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).normalizeRange( (com.belnevo.chartfx.desktop.internal.Axis.ValueRange) GetScrollView_Double_r_Double_r.Resolver.getNETObject( range ) );
    }

    /**
     * zoom forwards to beginZoom, and zoomOff forwards to endZoom.
     */
    public void zoom( double minimum, double maximum ) {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).zoomToRange( minimum, maximum );
    }

    public void zoomOff() {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).resetZoom();
    }

    /**
     * The result is an int pixel. Converting it back with pixelToValue generally yields a nearby
     * value rather than the original, because the fractional pixel position is dropped.
     */
    public int valueToPixel( double value ) {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).valueToPixelPosition( value );
    }

    public double pixelToValue( int pixel ) {
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).pixelToValuePosition( pixel );
    }

    /**
     * resetScale forwards to resetRange, while adjustScale forwards to refreshRange.
     */
    public void resetScale() {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).resetRange();
    }

    public void adjustScale() {
        ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).refreshRange();
    }

    ///#endregion

    public Axis( com.belnevo.chartfx.desktop.internal.Axis net ) {
        // Hands the internal axis to the base class. Every accessor in this class casts netObject
        // back to the internal Axis type.
        super( net );
    }

    public String toString() { return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).describe(); }

    public boolean equals( Object obj ) {
        // Null and any non-Axis object compare unequal. Equality is decided by matches on the
        // internal objects, not by wrapper identity.
        Axis other = obj instanceof Axis ? (Axis) obj : null;
        if( other == null )
            return false;
        return ( (com.belnevo.chartfx.desktop.internal.Axis) netObject ).matches( other.netObject );
    }

    public static class Resolver {
        public static void init() {
            TypeRegistry.register( Axis.class, com.belnevo.chartfx.desktop.internal.Axis.class );
        }

        public static Object getNETObject( Object arg ) {
            if( arg == null )
                return null;

            // Only AxisX and AxisY are dispatched, with AxisX checked first. Any other Axis
            // subclass, or any non-Axis object, is rejected with IllegalArgumentException.
            if( arg instanceof AxisX )
                return AxisX.Resolver.getNETObject( arg );
            else if( arg instanceof AxisY )
                return AxisY.Resolver.getNETObject( arg );
            throw new IllegalArgumentException();
        }

        public static Object getAPIObject( Object arg ) {
            if( arg == null )
                return null;

            // The concrete internal type decides which wrapper is built. An internal object that
            // is neither AxisX nor AxisY is rejected.
            if( arg instanceof com.belnevo.chartfx.desktop.internal.AxisX )
                return AxisX.Resolver.getAPIObject( arg );
            else if( arg instanceof com.belnevo.chartfx.desktop.internal.AxisY )
                return AxisY.Resolver.getAPIObject( arg );
            throw new IllegalArgumentException();
        }
    }

    private static final long serialVersionUID = 5331813020994070710L;

    private void writeObject( java.io.ObjectOutputStream stream ) throws java.io.IOException {
        // Writes only one zero byte. readObject must read exactly one byte back so the stream
        // stays aligned.
        stream.write( 0 );
    }

    private void readObject( java.io.ObjectInputStream stream ) throws java.io.IOException, ClassNotFoundException {
        stream.readByte();
    }
}
