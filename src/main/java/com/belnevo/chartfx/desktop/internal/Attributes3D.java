/*
 * Holds a chart's 3D view settings and reports each change to an owner chart as a property id
 * through updateIndex; without an owner the change is only stored. Rotation angles are kept as
 * 5-degree steps that index two static lookup tables shared by all instances. These tables feed
 * both the cached view angle and transformPoint, which rotates a point in place. Setters for
 * structural options switch 3D on first, and the angle and perspective setters also switch
 * rotation on, so one call can send several notifications. serialize passes every setting through
 * an IPropertyNotifier with its default and stores what comes back.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.MathUtil;

public final class Attributes3D extends com.belnevo.sfxnet.System.Object implements Attachable, AttributesHolder, IDataBindable {
    
    private ChartContext2 owner = null;
    
    private boolean rotated = false;
    
    private boolean enabled = false;
    
    private int perspective = 0;
    
    private int shadow = 0;
    
    private int boxThickness = 0;
    
    /**
     * Rotation round the horizontal axis in 5-degree steps; it indexes the lookup tables, whose 73
     * entries allow steps 0 to 72.
     */
    private int angleXStep = 0;
    
    private int angleYStep = 0;
    
    /**
     * Cached by updateViewAngle; every path that changes a step calls it again so the cache stays
     * current.
     */
    private double viewAngle = 0.0;
    
    private int depth = 0;
    
    private boolean cluster = false;
    
    private static final int ANGLE_UNIT = 5;
    
    private static final int DEFAULT_ANGLE = 30;
    
    /**
     * Built lazily by the first constructor with 73 values, one per 5 degrees from 0 to 360
     * inclusive.
     */
    private static double[] cosTable = null;
    
    private static double[] sinTable = null;
    
    /**
     * Mutable holder so transformPoint can rewrite coordinates that the caller still holds.
     */
    public static class PointHolder {
        
        public Point3D point = new Point3D();
        
        public PointHolder(Point3D point) {
            super();
            this.point = point;
        }
    }
    
    public Attributes3D() {
        this(null);
    }
    
    /**
     * Defaults: both angles 30 degrees (step 6), shadow 1, depth 100, with 3D and rotation off.
     * The view angle is computed last because it reads the tables built just before it.
     */
    public Attributes3D(ChartContext2 owner) {
        super();
        this.owner = owner;
        this.angleYStep = 30 / ANGLE_UNIT;
        this.angleXStep = this.angleYStep;
        this.shadow = 1;
        this.depth = 100;
        if (Attributes3D.cosTable == null) {
            Attributes3D.cosTable = new double[73];
            Attributes3D.sinTable = new double[73];
            for (int i = 0; i <= 72; i++) {
                Attributes3D.cosTable[i] = MathUtil.sin(GeometryMath.toRadians(i * 5));
                Attributes3D.sinTable[i] = MathUtil.cos(GeometryMath.toRadians(i * 5));
            }
        }
        this.updateViewAngle();
    }
    
    public double getViewAngle() {
        return this.viewAngle;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    public void setEnabled(boolean value) {
        this.enabled = value;
        this.notifyChanged(1310831);
    }
    
    /**
     * Set the Thickness (depth) of the 3D Series.
     */
    public int getBoxThickness() {
        return this.boxThickness;
    }
    
    public void setBoxThickness(int value) {
        this.boxThickness = value;
        // ensureEnabled may call setEnabled, which sends its own notification before this
        // setter's.
        this.ensureEnabled();
        this.notifyChanged(47);
    }
    
    /**
     * Set the three dimensional Depth of the Chart.
     */
    public int getDepth() {
        return this.depth;
    }
    
    public void setDepth(int value) {
        this.depth = value;
        this.ensureEnabled();
        this.notifyChanged(47);
    }
    
    /**
     * Displays 3D Clusters (rather than separate series)
     */
    public boolean isCluster() {
        return this.cluster;
    }
    
    public void setCluster(boolean value) {
        this.cluster = value;
        this.ensureEnabled();
        this.notifyChanged(65647);
    }
    
    /**
     * Sets the Shadows style, drawn by the 3D Series.
     */
    public int getShadow() {
        return this.shadow;
    }
    
    public void setShadow(int value) {
        this.shadow = value;
        this.ensureEnabled();
        this.notifyChanged(32);
    }
    
    /**
     * Rotate the X and Y axis values of the Panel in three dimensional View.
     */
    public boolean isRotated() {
        return this.rotated;
    }
    
    public void setRotated(boolean value) {
        this.rotated = value;
        this.ensureEnabled();
        this.notifyChanged(262191);
    }
    
    /**
     * Set the 3D View angle, rotated round the horizontal axis, in degrees.
     */
    public int getAngleX() {
        return this.angleXStep * ANGLE_UNIT;
    }
    
    /**
     * After normalizing, angles up to 180 are capped at 90 and larger ones raised to at least 270,
     * and integer division drops any remainder. Examples: 100 becomes 90 and step 18; 200 becomes
     * 270 and step 54; 47 becomes step 9, which reads back as 45.
     */
    public void setAngleX(int value) {
        GeometryMath.IntAngle axisAngle = new GeometryMath.IntAngle(value);
        GeometryMath.normalizeIntAngle(axisAngle);
        int angle = axisAngle.angle;
        if (angle <= 180) {
            angle = MathUtil.min(90, angle);
        } else {
            angle = MathUtil.max(270, angle);
        }
        angle = angle / ANGLE_UNIT;
        this.angleXStep = angle;
        this.updateViewAngle();
        // setRotated itself calls ensureEnabled, so an angle change can switch on both rotation
        // and 3D, each with its own notification.
        this.ensureRotated();
        this.notifyChanged(47);
    }
    
    /**
     * Set the 3D View angle, rotated round the vertical axis, in degrees.
     */
    public int getAngleY() {
        return this.angleYStep * ANGLE_UNIT;
    }
    
    /**
     * No clamping here, unlike setAngleX: the normalized angle is rounded down to a multiple of 5,
     * so 123 gives step 24 and reads back as 120.
     */
    public void setAngleY(int value) {
        GeometryMath.IntAngle axisAngle = new GeometryMath.IntAngle(value);
        GeometryMath.normalizeIntAngle(axisAngle);
        int angle = axisAngle.angle;
        angle = angle / ANGLE_UNIT;
        this.angleYStep = angle;
        this.updateViewAngle();
        this.ensureRotated();
        this.notifyChanged(47);
    }
    
    /**
     * Gets the perspective in a 3D Series
     */
    public int getPerspective() {
        return this.perspective;
    }
    
    public void setPerspective(int value) {
        this.perspective = value;
        this.ensureRotated();
        this.notifyChanged(48);
    }
    
    /**
     * Property ids are forwarded unchanged; the owner decides what they trigger.
     */
    public void notifyChanged(int propertyID) {
        if (this.owner != null) {
            this.owner.updateIndex(propertyID);
        }
    }
    
    private void ensureEnabled() {
        if (!this.isEnabled()) {
            this.setEnabled(true);
        }
    }
    
    private void ensureRotated() {
        if (!this.isRotated()) {
            this.setRotated(true);
        }
    }
    
    /**
     * Each property is offered with its current value and default, and whatever the serializer
     * leaves is written straight into the field. This bypasses the setters, so nothing is notified
     * and no enable or rotate side effects occur. AngleX and AngleY travel as steps with default
     * 6, not as degrees. The view angle is recomputed at the end because the steps may have
     * changed.
     */
    public void serialize(boolean clients, IPropertyNotifier serializer) {
        IPropertyNotifier.BooleanPropertyArgs enabled = new IPropertyNotifier.BooleanPropertyArgs("Enabled", this.enabled, false);
        serializer.notifyBooleanProperty(enabled);
        this.enabled = enabled.enabled;
        IPropertyNotifier.BooleanPropertyArgs rotated = new IPropertyNotifier.BooleanPropertyArgs("Rotated", this.rotated, false);
        serializer.notifyBooleanProperty(rotated);
        this.rotated = rotated.enabled;
        IPropertyNotifier.IntPropertyArgs angleX = new IPropertyNotifier.IntPropertyArgs("AngleX", this.angleXStep, 30 / ANGLE_UNIT);
        serializer.notifyIntProperty(angleX);
        this.angleXStep = angleX.value;
        IPropertyNotifier.IntPropertyArgs angleY = new IPropertyNotifier.IntPropertyArgs("AngleY", this.angleYStep, 30 / ANGLE_UNIT);
        serializer.notifyIntProperty(angleY);
        this.angleYStep = angleY.value;
        IPropertyNotifier.IntPropertyArgs perspective = new IPropertyNotifier.IntPropertyArgs("Perspective",
                this.perspective, 0);
        serializer.notifyIntProperty(perspective);
        this.perspective = perspective.value;
        IPropertyNotifier.IntPropertyArgs depth = new IPropertyNotifier.IntPropertyArgs("Depth", this.depth, 100);
        serializer.notifyIntProperty(depth);
        this.depth = depth.value;
        IPropertyNotifier.BooleanPropertyArgs cluster = new IPropertyNotifier.BooleanPropertyArgs("Cluster", this.cluster, false);
        serializer.notifyBooleanProperty(cluster);
        this.cluster = cluster.enabled;
        IPropertyNotifier.IntPropertyArgs boxThickness = new IPropertyNotifier.IntPropertyArgs("BoxThickness", this.boxThickness, 0);
        serializer.notifyIntProperty(boxThickness);
        this.boxThickness = boxThickness.value;
        this.shadow = Shadow.Underlying.getValue(serializer.resolveEnum("Shadow", Shadow.Underlying.fromInt(this.shadow),
                Shadow.Underlying.fromInt(1)));
        this.updateViewAngle();
    }
    
    /*
     * Recomputes the 3D view angle from the current rotation steps.
     */
    private void updateViewAngle() {
        // Example with the default step 6 on both axes: cosTable[6] is 0.5 and sinTable[6] about
        // 0.866, so atan2(0.577, 0.866) is about 33.7 degrees and the view angle about 123.7.
        this.viewAngle = 90.0 + GeometryMath.toDegrees(
                MathUtil.atan2(Attributes3D.cosTable[this.angleXStep] / Attributes3D.sinTable[this.angleXStep],
                        Attributes3D.sinTable[this.angleYStep]));
    }
    
    /**
     * Rotates round the vertical axis by the Y step, then round the horizontal axis by the X step
     * using the already rotated Z. Each result is truncated to int, and a zero step skips its
     * rotation. Example: with Y step 18 and X step 0, the point (10, 0, 0) becomes (0, 0, -10).
     */
    public void transformPoint(PointHolder pointHolder) {
        int resultX;
        int resultY;
        int resultZ;
        // Both new coordinates of a rotation are computed from these saved values, so writing one
        // field does not disturb the formula for the other.
        int sourceX = pointHolder.point.x;
        int sourceY = pointHolder.point.y;
        int sourceZ = pointHolder.point.z;
        if (this.angleYStep != 0) {
            pointHolder.point.z = (int) (sourceZ * Attributes3D.sinTable[this.angleYStep]
                    - sourceX * Attributes3D.cosTable[this.angleYStep]);
            pointHolder.point.x = (int) (sourceX * Attributes3D.sinTable[this.angleYStep]
                    + sourceZ * Attributes3D.cosTable[this.angleYStep]);
            resultX = pointHolder.point.x;
            resultZ = pointHolder.point.z;
            sourceX = resultX;
            sourceZ = resultZ;
        }
        if (this.angleXStep != 0) {
            pointHolder.point.y = (int) (sourceY * Attributes3D.sinTable[this.angleXStep]
                    + sourceZ * Attributes3D.cosTable[this.angleXStep]);
            pointHolder.point.z = (int) (sourceZ * Attributes3D.sinTable[this.angleXStep]
                    - sourceY * Attributes3D.cosTable[this.angleXStep]);
            resultY = pointHolder.point.y;
            resultZ = pointHolder.point.z;
            sourceY = resultY;
            sourceZ = resultZ;
        }
    }
    
    /**
     * Creates copy of this object without an owner.
     * 
     * @return New copy object.
     */
    public Attributes3D copyDetached() {
        // With a null owner, setters on the copy change only the copy and notify nowhere.
        Attributes3D copy = (Attributes3D) this.cloneObject();
        copy.owner = null;
        return copy;
    }
    
    @Override
    public String toString() {
        return "3D Attributes";
    }
    
    /** ExtensionBinder binds through here. */
    public void attach(ChartContext2 owner)
    {
        setOwner(owner);
    }

    public void setOwner(ChartContext2 value) {
        this.owner = value;
    }
    
    public boolean hasOwner() {
        return this.owner != null;
    }
    
    public com.belnevo.sfxnet.System.Object getOwner() {
        return (com.belnevo.sfxnet.System.Object) this.owner;
    }
    
    public void setOwnerObject(com.belnevo.sfxnet.System.Object value) {
        this.setOwner((ChartContext2) value);
    }
    
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object source) {
        super.copyFrom((Attributes3D) source);
        this.owner = ((Attributes3D) source).owner;
        this.rotated = ((Attributes3D) source).rotated;
        this.enabled = ((Attributes3D) source).enabled;
        this.perspective = ((Attributes3D) source).perspective;
        this.shadow = ((Attributes3D) source).shadow;
        this.boxThickness = ((Attributes3D) source).boxThickness;
        this.angleXStep = ((Attributes3D) source).angleXStep;
        this.angleYStep = ((Attributes3D) source).angleYStep;
        this.viewAngle = ((Attributes3D) source).viewAngle;
        this.depth = ((Attributes3D) source).depth;
        this.cluster = ((Attributes3D) source).cluster;
        return this;
    }
    
    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
    
}
