/*
 * Wraps an internal AxisSection held in the inherited netObject and forwards each property get and
 * set to it, converting AWT colors and FontStyle enum sets into the internal forms on the way in
 * and back out. The nested Resolver registers the wrapper/internal type pair with TypeRegistry
 * when the class initializes and converts between the two in both directions. Custom serialization
 * writes and reads back one byte and does not touch netObject.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.FontStyle;
import com.belnevo.sfxnet.internal.TypeRegistry;

/**
 * Represents an axis section.
 */
public class AxisSection extends AxisSectionBase implements ILegendBoxItem, java.io.Serializable {
    static {
        // Registers the wrapper/internal type pair once, when this class is first initialized.
        Resolver.init();
    }
    
    ///#region Constructors and Destructors
    /**
     * Initializes a new instance of the AxisSection class.
     */
    public AxisSection() { this( new com.belnevo.chartfx.desktop.internal.AxisSection() ); }
    
    /**
     * Initializes a new instance of the AxisSection class with specified parameters.
     */
    public AxisSection( double from, double to, java.awt.Color backColor ) {
        // Only the color needs converting to the internal color type; from and to are passed to
        // the internal constructor unchanged.
        this( new com.belnevo.chartfx.desktop.internal.AxisSection( from, to,
                com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor( backColor ) ) );
    }
    
    ///#endregion
    
    ///#region Properties
    
    public double getFrom() { return ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).getFrom(); }
    
    public void setFrom( double from ) {
        ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).setFrom( from );
    }
    
    public double getTo() { return ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).getTo(); }
    
    public void setTo( double to ) { ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).setTo( to ); }
    
    public java.util.EnumSet<FontStyle> getFontStyle() {
        // Converts the internal font style value into an EnumSet of FontStyle; the setter below
        // converts in the other direction.
        return FontStyle.getEnumSetValue( ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).getFontStyle() );
    }
    
    public void setFontStyle( java.util.EnumSet<FontStyle> fontStyle ) {
        // Null is rejected with IllegalArgumentException before any conversion reaches the
        // internal object, while an empty set is passed on.
        if( fontStyle == null )
            throw new IllegalArgumentException();
        ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).setFontStyle( FontStyle.getUnderlyingValue( fontStyle ) );
        
    }
    
    public java.awt.Color getBackColor() {
        return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor( ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).getBackColor() );
    }
    
    public void setBackColor( java.awt.Color backColor ) {
        ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).setBackColor( com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor( backColor ) );
    }
    
    public boolean isVisible() { return ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).isVisible(); }
    
    public void setVisible( boolean visible ) {
        ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).setVisible( visible );
    }
    
    public String getText() { return ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).getText(); }
    
    public void setText( String text ) {
        ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).setText( text );
    }
    
    public int getSeries() { return ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).getSeries(); }
    
    public void setSeries( int series ) {
        ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).setSeries( series );
    }
    
    public int getPoint() { return ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).getPoint(); }
    
    public void setPoint( int point ) {
        ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).setPoint( point );
    }
    
    ///#endregion
    
    ///#region Methods
    
    public String toString() { return ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).toString(); }
    
    ///#endregion
    
    public AxisSection( com.belnevo.chartfx.desktop.internal.AxisSection net ) {
        // Hands net to the base class, and every accessor here reads it back through netObject,
        // cast to the internal AxisSection type.
        super( net );
    }
    
    public boolean equals( Object obj ) {
        // Any argument that is not an AxisSection, including null, gives false; otherwise equality
        // is decided by the two wrapped internal objects.
        AxisSection other = obj instanceof AxisSection ? (AxisSection) obj : null;
        if( other == null )
            return false;
        return ( (com.belnevo.chartfx.desktop.internal.AxisSection) netObject ).equals( other.netObject );
    }
    
    public static class Resolver {
        public static void init() {
            TypeRegistry.register( AxisSection.class, com.belnevo.chartfx.desktop.internal.AxisSection.class );
        }
        
        public static Object getNETObject( Object arg ) {
            if( arg == null )
                return null;
            
            // Null maps to null, and any object that is not an AxisSection wrapper throws
            // IllegalArgumentException.
            if( arg instanceof AxisSection )
                return (com.belnevo.chartfx.desktop.internal.AxisSection) ( (AxisSection) arg ).netObject;
            throw new IllegalArgumentException();
        }
        
        public static Object getAPIObject( Object arg ) {
            if( arg == null )
                return null;
            
            // Builds a new wrapper on each call, so two calls on the same internal object return
            // distinct wrappers that are still equal under equals.
            if( arg instanceof com.belnevo.chartfx.desktop.internal.AxisSection )
                return new AxisSection( (com.belnevo.chartfx.desktop.internal.AxisSection) arg );
            throw new IllegalArgumentException();
        }
    }
    
    private static final long serialVersionUID = -4549379418559405570L;
    
    /**
     * readObject must consume exactly this one byte so that the stream stays aligned for whatever
     * is read after it.
     */
    private void writeObject( java.io.ObjectOutputStream stream ) throws java.io.IOException {
        stream.write( 0 );
    }
    
    private void readObject( java.io.ObjectInputStream stream ) throws java.io.IOException,
            ClassNotFoundException {
        stream.readByte();
    }
}
