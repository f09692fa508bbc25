package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.TypeRegistry;

/**
 * Represents attributes of a ChartFX 3D.
 */
public final class Attributes3D implements java.io.Serializable {
    static {
        // Registers the mapping between this wrapper and the internal Attributes3D when the class
        // is first loaded, so the type registry can resolve either type from the other.
        Resolver.init();
    }
    
    ///#region Fields
    
    protected com.belnevo.chartfx.desktop.internal.Attributes3D internalAttributes = null;
    
    private static final long serialVersionUID = 5767869329526908610L;
    ///#endregion
    
    ///#region Constructors and Destructors
    
    /**
     * Initializes a new instance of the Attributes3D
     */
    public Attributes3D( com.belnevo.chartfx.desktop.internal.Attributes3D internalAttributes ) {
        // The internal object is stored as given, not copied. Every accessor below reads and
        // writes it directly, so wrappers built over the same internal object share state.
        this.internalAttributes = internalAttributes;
    }
    ///#endregion
    
    ///#region Properties
    
    /**
     * Gets or sets a value indicating whether the charts will be displayed using ChartFX's 3D effects.
     */
    public boolean isEnabled() { return internalAttributes.isEnabled(); }
    
    public void setEnabled( boolean enabled ) { internalAttributes.setEnabled( enabled ); }
    
    /**
     * Gets or sets the thickness of the axes surrounding a 3D chart.
     */
    public int getBoxThickness() { return internalAttributes.getBoxThickness(); }
    
    public void setBoxThickness( int thickness ) { internalAttributes.setBoxThickness( thickness ); }
    
    /**
     * Gets or sets the depth of each series in a 3D chart.
     */
    public int getDepth() { return internalAttributes.getDepth(); }
    
    public void setDepth( int depth ) { internalAttributes.setDepth( depth ); }
    
    /**
     * Gets or sets a value indicating whether the charts will be displayed 3D in cluster mode (series will be shown as separate clusters)
     */
    public boolean isCluster() { return internalAttributes.isCluster(); }
    
    public void setCluster( boolean cluster ) { internalAttributes.setCluster( cluster ); }
    
    /**
     * Gets or sets the Shadow parameter.
     */
    public Shadow getShadow() { return Shadow.getEnumValue( internalAttributes.getShadow() ); }
    
    public void setShadow( Shadow shadow ) {
        // A null shadow is rejected before the internal object is touched, so a failed call leaves
        // the current setting unchanged.
        if( shadow == null )
            throw new IllegalArgumentException();
        internalAttributes.setShadow( Shadow.getUnderlyingValue( shadow ) );
        
    }
    
    /**
     * Gets or sets the Rotated parameter.
     */
    public boolean isRotated() { return internalAttributes.isRotated(); }
    
    public void setRotated( boolean rotated ) { internalAttributes.setRotated( rotated ); }
    
    /**
     * Gets or sets the AngleX parameter.
     */
    public int getAngleX() { return internalAttributes.getAngleX(); }
    
    public void setAngleX( int angle ) { internalAttributes.setAngleX( angle ); }
    
    /**
     * Gets or sets the AngleY parameter.
     */
    public int getAngleY() { return internalAttributes.getAngleY(); }
    
    public void setAngleY( int angle ) { internalAttributes.setAngleY( angle ); }
    
    /**
     * Gets or sets the Perspective parameter.
     */
    public int getPerspective() { return internalAttributes.getPerspective(); }
    
    public void setPerspective( int perspective ) { internalAttributes.setPerspective( perspective ); }
    
    ///#endregion
    
    ///#region Methods
    
    public String toString() { return internalAttributes.toString(); }
    
    public boolean equals( Object obj ) {
        // Null and any object that is not an Attributes3D compare unequal. Two wrappers are equal
        // when their internal objects match, even if they are different wrapper instances.
        Attributes3D other = obj instanceof Attributes3D ? (Attributes3D) obj : null;
        if( other == null )
            return false;
        return internalAttributes.equals( other.internalAttributes );
    }
    
    public int hashCode() { return internalAttributes.hashCode(); }
    
    ///#endregion
    
    
    public static class Resolver {
        public static void init() {
            TypeRegistry.register( Attributes3D.class, com.belnevo.chartfx.desktop.internal.Attributes3D.class );
        }
        
        /**
         * Null maps to null. Any type other than Attributes3D is rejected with
         * IllegalArgumentException.
         */
        public static Object getNETObject( Object arg ) {
            if( arg == null )
                return null;
            
            if( arg instanceof Attributes3D )
                return ( (Attributes3D) arg ).internalAttributes;
            throw new IllegalArgumentException();
        }
        
        public static Object getAPIObject( Object arg ) {
            if( arg == null )
                return null;
            
            if( arg instanceof com.belnevo.chartfx.desktop.internal.Attributes3D )
                return new Attributes3D( (com.belnevo.chartfx.desktop.internal.Attributes3D) arg );
            throw new IllegalArgumentException();
        }
    }
    
    private void writeObject( java.io.ObjectOutputStream stream ) throws java.io.IOException {
        // readObject consumes this leading zero byte before the serializer reads the internal
        // object. Both methods pass the same flag to the serializer and must stay in step.
        stream.write( 0 );
        new cfx70desktopSerializer().writeInternalObject( stream, internalAttributes, false );
    }
    
    private void readObject( java.io.ObjectInputStream stream ) throws java.io.IOException,
            ClassNotFoundException {
        stream.readByte();
        this.internalAttributes =
                (com.belnevo.chartfx.desktop.internal.Attributes3D) new cfx70desktopSerializer().readInternalObject( stream,
                        false );
    }

}
