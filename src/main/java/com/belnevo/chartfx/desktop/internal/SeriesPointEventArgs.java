/*
 * Mouse-event data for a chart hit, adding a chart location, a hit source, series and point
 * indices and a numeric value. The full constructor copies the mouse fields; with a host it
 * converts the location to screen coordinates and then through the host transform, otherwise it
 * copies the location. With a source, index comes from the source's kind and loadPoint reads the
 * source key; without one, index is 1.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.MouseEventInfo;
import com.belnevo.sfxnet.internal.Point2;

public class SeriesPointEventArgs extends MouseEventInfo {

    private boolean handled = false;
    private Point2 data = new Point2();
    private int index = 0;
    private HitResult source = null;
    private com.belnevo.sfxnet.System.Object rawValue = null;
    private double value = 0.0d;
    private EnumValueHolder seriesPoint = null;

    public boolean isHandled() {
        return this.handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public Point2 getData() {
        return this.data;
    }

    public int getSeries() {
        // Gives -1 unless the hit key was an EnumValueHolder; getPoint below follows the same
        // rule.
        return (this.seriesPoint != null ? this.seriesPoint.majorValue : -1);
    }

    public int getPoint() {
        return (this.seriesPoint != null ? this.seriesPoint.minorValue : -1);
    }

    public int getIndex() {
        return this.index;
    }

    public com.belnevo.sfxnet.System.Object getSource() {
        return (com.belnevo.sfxnet.System.Object)this.source;
    }

    public double getValue() {
        return this.value;
    }

    public SeriesPointEventArgs(HitResult source) {
        // Builds a fixed MouseEventInfo at the origin with no host, so the location is copied as
        // given.
        this(new MouseEventInfo(1048576, 1, 0, 0, 0), null, source);
    }

    public SeriesPointEventArgs(MouseEventInfo args, BindingSourceHost host, HitResult source) {
        super(args.getButton(), args.getClicks(), args.getX(), args.getY(), args.getDelta());
        if(host != null) {
            // Converts the mouse location to desktop coordinates first, then applies the host
            // transform.
            try {
                // Works on copies of the mouse location and the converted point before the result
                // is assigned into data.
                Point2 location = host.pointToScreen(args.getLocation().copy()).copy();
                this.data.assign(host.getTransform().transform(location.copy()));
            } catch (LoadException ignored) {
                // the location stays empty when it cannot be converted
            }
        } else {
            this.data.assign(args.getLocation());
        }
        this.source = source;
        if(source != null) {
            this.index = source.getKind();
            this.loadPoint();
        } else {
            this.index = 1;
        }
    }

    /**
     * Requires source to be non-null. An EnumValueHolder key supplies series and point; a boxed
     * Double supplies value. Any other key leaves value at 0.0 and the indices at -1.
     */
    private void loadPoint() {
        this.rawValue = this.source.getKey();
        this.seriesPoint = (this.rawValue instanceof EnumValueHolder ? (EnumValueHolder)this.rawValue : null);
        if(this.rawValue instanceof com.belnevo.sfxnet.System.Double) {
            this.value = com.belnevo.sfxnet.System.Double.unbox(this.rawValue);
        }
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object other) {
        super.copyFrom((SeriesPointEventArgs)other);
        this.handled = ((SeriesPointEventArgs)other).handled;
        // data is assigned in place, so the two events keep separate Point2 objects.
        this.data.assign(((SeriesPointEventArgs)other).data);
        this.index = ((SeriesPointEventArgs)other).index;
        this.source = ((SeriesPointEventArgs)other).source;
        this.rawValue = ((SeriesPointEventArgs)other).rawValue;
        this.value = ((SeriesPointEventArgs)other).value;
        this.seriesPoint = ((SeriesPointEventArgs)other).seriesPoint;
        return this;
    }

    public void reset() {
        super.resetDefaults();
        this.resetData();
    }

    public void resetData() {
        // Replaces data with a new Point2, so a Point2 obtained earlier from getData keeps its old
        // contents.
        this.data = new Point2();
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }

}
