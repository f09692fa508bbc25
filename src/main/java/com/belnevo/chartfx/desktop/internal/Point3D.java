/*
 * A mutable integer 3-D point with value equality and an invariant-culture "x,y,z" text form.
 * Copying goes through the framework's assign: copyFrom overwrites this point's coordinates from
 * another point, while copy and cloneValue return a new object obtained from cloneObject.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

public final class Point3D extends EnumValue {
    /**
     * The fields are public, so callers can change coordinates directly; there is no validation or
     * range limit.
     */
    public int x = 0;
    public int y = 0;
    public int z = 0;

    public Point3D(int x, int y, int z) {
        super();
        this.setCoordinates(x, y, z);
    }

    public Point3D() {
        super();
        this.initialize();
    }

    @Override
    public String toString() {
        // Invariant culture keeps the text independent of locale; for example, (1, -2, 3) prints
        // as "1,-2,3".
        return com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "{0},{1},{2}", new com.belnevo.sfxnet.System.Object[]{Int32.box(this.x), Int32.box(this.y), Int32.box(this.z)});
    }

    @Override
    public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object object) {
        super.assign((Point3D) object);
        this.x = ((Point3D) object).x;
        this.y = ((Point3D) object).y;
        this.z = ((Point3D) object).z;
        return this;
    }

    public EnumValue cloneValue() {
        return this.copy();
    }

    public Point3D copyFrom(Point3D value) {
        // Returns this same instance after assign, not a new point.
        return (Point3D) this.assign((com.belnevo.sfxnet.System.Object) value);
    }

    public Point3D copy() {
        return (Point3D) this.cloneObject();
    }

    public static Point3D[] createArray(int length) {
        // Every slot gets its own new point at 0,0,0, so no entry is null or shared. Length 0
        // gives an empty array, and a negative length throws NegativeArraySizeException.
        Point3D[] x = new Point3D[length];
        for (int i = 0; i < length; i++) {
            x[i] = new Point3D();
        }
        return x;
    }

    protected boolean equalsCore(com.belnevo.sfxnet.System.Object s) {
        // Null and non-Point3D arguments compare unequal; otherwise all three coordinates must
        // match.
        if (s == null) {
            return false;
        }
        if (!(s instanceof Point3D)) {
            return false;
        }
        if (this.x != ((Point3D) s).x) {
            return false;
        }
        if (this.y != ((Point3D) s).y) {
            return false;
        }
        if (this.z != ((Point3D) s).z) {
            return false;
        }
        return true;
    }

    protected int getHashCode() {
        // Adds the hash codes of the three boxed coordinates; int overflow in the sum wraps
        // around.
        return 0 + Int32.box(this.x).hashCode() + Int32.box(this.y).hashCode() + Int32.box(this.z).hashCode();
    }

    public void setCoordinates(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void initialize() {
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
