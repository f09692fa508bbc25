/*
 * Public front for the internal annotations extension, whose chart, new-object type, lists,
 * toolbar, commands, default colors and dirty flag all delegate to internalAnnotations. Resolver
 * classes convert objects in both directions along the way. Six event kinds share one pattern: a
 * lazily created listener list plus a single bridging handler. The handler is attached to the
 * internal object when the first listener is added, and it is detached, with both fields reset to
 * null, when the last one is removed. The internal object calls the *Rely method named in the
 * handler, which converts the sender and event arguments and notifies each listener in turn.
 * Serialization writes a version byte and then the internal object through the serializer, and
 * reading mirrors that order.
 */
package com.belnevo.chartfx.desktop.annotation;

import com.belnevo.MouseEvent;
import com.belnevo.MouseListener;
import com.belnevo.chartfx.desktop.Chart;
import com.belnevo.chartfx.desktop.CommandCollection;
import com.belnevo.chartfx.desktop.IExtension;
import com.belnevo.chartfx.desktop.ToolBar;
import com.belnevo.chartfx.desktop.cfx70desktopSerializer;
import com.belnevo.chartfx.desktop.internal.AnnotationEventArgs;
import com.belnevo.chartfx.desktop.internal.AnnotationEventHandler;
import com.belnevo.chartfx.desktop.internal.HandledIdEventArgs;
import com.belnevo.chartfx.desktop.internal.FocusZoomHandler;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.Invalidatable;
import com.belnevo.sfxnet.internal.MouseEventArgs;
import com.belnevo.sfxnet.internal.TypeMap;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class Annotations implements IExtension, Serializable {

    public static class Resolver {
        public static void init() {
            TypeMap.register(Annotations.class, com.belnevo.chartfx.desktop.internal.Annotation.Annotations.class);
        }

        /**
         * Returns the wrapped internal object itself; only Annotations instances are accepted,
         * null maps to null, and anything else throws IllegalArgumentException.
         */
        public static Object getNETObject(Object apiObject) {
            if (apiObject == null) {
                return null;
            }
            if (apiObject instanceof Annotations) {
                return ((Annotations) apiObject).internalAnnotations;
            }
            throw new IllegalArgumentException();
        }

        /**
         * Creates a new wrapper on each call. Because equals and hashCode delegate to the internal
         * object, wrappers around the same internal object compare equal and hash alike.
         */
        public static Object getAPIObject(Object netObject) {
            if (netObject == null) {
                return null;
            }
            if (netObject instanceof com.belnevo.chartfx.desktop.internal.Annotation.Annotations) {
                return new Annotations((com.belnevo.chartfx.desktop.internal.Annotation.Annotations) netObject);
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * Creates a fresh internal annotations object and hands it to the wrapping constructor.
     */
    public Annotations() {
        this(new com.belnevo.chartfx.desktop.internal.Annotation.Annotations());
    }

    public Chart getChart() {
        // The internal chart is converted to its public wrapper by Chart.Resolver, and setChart
        // does the reverse conversion.
        return (Chart) Chart.Resolver.getAPIObject(this.internalAnnotations.getChart());
    }

    public void setChart(Chart value) {
        this.internalAnnotations.setChart((com.belnevo.chartfx.desktop.internal.Chart) Chart.Resolver.getNETObject(value));
    }

    /**
     * The type is given as the public class (of this package, with the same name); the list
     * creates objects of the internal class it wraps, which its Resolver registers when the public
     * class is initialised.
     */
    public Class<?> getNewObjectType() {
        // The internal class's simple name is looked up in this package. An internal
        // AnnotationText class, for example, resolves to this package's AnnotationText. If no such
        // public class can be loaded, the internal class is returned unchanged.
        Class<?> type = this.internalAnnotations.getObjectType().getJavaClass();
        try {
            return Class.forName(Annotations.class.getPackage().getName() + "." + type.getSimpleName());
        } catch (ClassNotFoundException e) {
            return type;
        }
    }

    public void setNewObjectType(Class<?> value) {
        try {
            // Loading with initialize set to true runs the public class's static block, so its
            // Resolver mapping is registered before the lookup below. A class that cannot be
            // loaded is reported as IllegalArgumentException, and the current object type is left
            // unchanged.
            Class.forName(value.getName(), true, value.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        // getMappedClass translates the public class into the internal class it stands for, and
        // that class is wrapped in a Type for the internal object.
        this.internalAnnotations.setObjectType(Type.typeOf(com.belnevo.sfxnet.internal.TypeRegistry.getMappedClass(value)));
    }

    public AnnotationList getList() {
        // Each call converts the internal list into a new public wrapper through
        // AnnotationList.Resolver; getSelectionList does the same with
        // AnnotationListBase.Resolver.
        return (AnnotationList) AnnotationList.Resolver.getAPIObject(this.internalAnnotations.getAnnotationList());
    }

    public AnnotationListBase getSelectionList() {
        return (AnnotationListBase) AnnotationListBase.Resolver.getAPIObject(this.internalAnnotations.getAnnotationListBase());
    }

    public boolean isEnableUI() {
        return this.internalAnnotations.isEnableUI();
    }

    public void setEnableUI(boolean value) {
        this.internalAnnotations.setEnableUI(value);
    }

    public ToolBar getToolBar() {
        return (ToolBar) ToolBar.Resolver.getAPIObject(this.internalAnnotations.getToolBar());
    }

    public CommandCollection getCommands() {
        return (CommandCollection) CommandCollection.Resolver.getAPIObject(this.internalAnnotations.getCommandCollection());
    }

    public Color getDefaultFillColor() {
        return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.internalAnnotations.getDefaultFillColor());
    }

    public void setDefaultFillColor(Color value) {
        this.internalAnnotations.setDefaultFillColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
    }

    public Color getDefaultBorderColor() {
        return com.belnevo.sfxnet.System.Drawing.Color.toAwtColor(this.internalAnnotations.getDefaultBorderColor());
    }

    public void setDefaultBorderColor(Color value) {
        this.internalAnnotations.setDefaultBorderColor(com.belnevo.sfxnet.System.Drawing.Color.fromAwtColor(value));
    }

    public boolean isDirty() {
        return this.internalAnnotations.isDirty();
    }

    public void setDirty(boolean value) {
        this.internalAnnotations.setDirty(value);
    }

    public AnnotationObject hitTest(int x, int y) {
        // The coordinates are passed through unchanged. Whatever object the internal hit test
        // returns is converted to its public type by AnnotationObject.Resolver.
        return (AnnotationObject) AnnotationObject.Resolver.getAPIObject(this.internalAnnotations.hitTest(x, y));
    }

    /**
     * The list stays null until the first listener is added. The handler is non-null exactly while
     * it is registered with the internal object.
     */
    private ArrayList<MouseListener> mouseDownListenerList = null;
    private Invalidatable mouseDownHandler = null;

    /**
     * Creates the list lazily on first use; the other event kinds below have matching protected
     * methods.
     */
    protected ArrayList<MouseListener> ensureMouseDownListeners() {
        if (this.mouseDownListenerList == null) {
            this.mouseDownListenerList = new ArrayList<>();
        }
        return this.mouseDownListenerList;
    }

    public MouseListener[] getMouseDownListeners() {
        // Returns a copy as an array. The dispatch loop walks this snapshot, so a listener that
        // adds or removes listeners during an event does not disturb the iteration.
        return ensureMouseDownListeners().toArray(new MouseListener[0]);
    }

    // Invoked by name from the internal object; forwards the event to the registered listeners.
    public void mouseDownRely(com.belnevo.sfxnet.System.Object sender, MouseEventArgs e) {
        // Each listener receives its own event, built from the sender's public wrapper and the
        // internal mouse arguments.
        for (MouseListener listener : getMouseDownListeners()) {
            listener.mouseEventHandler((MouseEvent) (Object) MouseEventArgs.toMouseEvent(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
        }
    }

    public void addMouseDownListener(MouseListener value) {
        // Duplicates are kept, so a listener added twice is called twice per event. The internal
        // handler is created and attached only once, on the first add.
        ensureMouseDownListeners().add(value);
        if (this.mouseDownHandler == null) {
            // The handler calls mouseDownRely by name, so renaming that method without updating
            // this string would stop event delivery.
            this.mouseDownHandler = new Invalidatable(this, "mouseDownRely");
            this.internalAnnotations.addMouseDownListener(this.mouseDownHandler);
        }
    }

    public void removeMouseDownListener(MouseListener value) {
        // Removes only one occurrence. When none remain, the handler is detached and both fields
        // go back to null, so a later add attaches a new handler.
        ensureMouseDownListeners().remove(value);
        if (getMouseDownListeners().length == 0) {
            this.internalAnnotations.removeMouseDownListener(this.mouseDownHandler);
            this.mouseDownHandler = null;
            this.mouseDownListenerList = null;
        }
    }

    private ArrayList<MouseListener> mouseUpListenerList = null;
    private Invalidatable mouseUpHandler = null;

    protected ArrayList<MouseListener> ensureMouseUpListeners() {
        if (this.mouseUpListenerList == null) {
            this.mouseUpListenerList = new ArrayList<>();
        }
        return this.mouseUpListenerList;
    }

    public MouseListener[] getMouseUpListeners() {
        return ensureMouseUpListeners().toArray(new MouseListener[0]);
    }

    public void mouseUpRely(com.belnevo.sfxnet.System.Object sender, MouseEventArgs e) {
        // Mouse-up dispatch follows the same snapshot-and-convert pattern as mouse-down.
        for (MouseListener listener : getMouseUpListeners()) {
            listener.mouseEventHandler((MouseEvent) (Object) MouseEventArgs.toMouseEvent(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
        }
    }

    public void addMouseUpListener(MouseListener value) {
        ensureMouseUpListeners().add(value);
        if (this.mouseUpHandler == null) {
            // This string must match the mouseUpRely method name, because the internal object
            // invokes it by name.
            this.mouseUpHandler = new Invalidatable(this, "mouseUpRely");
            this.internalAnnotations.addMouseUpListener(this.mouseUpHandler);
        }
    }

    public void removeMouseUpListener(MouseListener value) {
        ensureMouseUpListeners().remove(value);
        // Once no mouse-up listeners remain, the handler is detached from the internal object and
        // the state is reset, as for mouse-down.
        if (getMouseUpListeners().length == 0) {
            this.internalAnnotations.removeMouseUpListener(this.mouseUpHandler);
            this.mouseUpHandler = null;
            this.mouseUpListenerList = null;
        }
    }

    private ArrayList<MouseListener> mouseMoveListenerList = null;
    private Invalidatable mouseMoveHandler = null;

    protected ArrayList<MouseListener> ensureMouseMoveListeners() {
        if (this.mouseMoveListenerList == null) {
            this.mouseMoveListenerList = new ArrayList<>();
        }
        return this.mouseMoveListenerList;
    }

    public MouseListener[] getMouseMoveListeners() {
        return ensureMouseMoveListeners().toArray(new MouseListener[0]);
    }

    public void mouseMoveRely(com.belnevo.sfxnet.System.Object sender, MouseEventArgs e) {
        // Mouse-move events are converted per listener from the sender's public wrapper and the
        // internal arguments, as for mouse-down.
        for (MouseListener listener : getMouseMoveListeners()) {
            listener.mouseEventHandler((MouseEvent) (Object) MouseEventArgs.toMouseEvent(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
        }
    }

    public void addMouseMoveListener(MouseListener value) {
        ensureMouseMoveListeners().add(value);
        if (this.mouseMoveHandler == null) {
            // The handler that calls mouseMoveRely by name is created and attached only when the
            // first mouse-move listener is added.
            this.mouseMoveHandler = new Invalidatable(this, "mouseMoveRely");
            this.internalAnnotations.addMouseMoveListener(this.mouseMoveHandler);
        }
    }

    public void removeMouseMoveListener(MouseListener value) {
        ensureMouseMoveListeners().remove(value);
        if (getMouseMoveListeners().length == 0) {
            this.internalAnnotations.removeMouseMoveListener(this.mouseMoveHandler);
            this.mouseMoveHandler = null;
            this.mouseMoveListenerList = null;
        }
    }

    private ArrayList<AnnotationListener> objectCreatedListenerList = null;
    private AnnotationEventHandler objectCreatedHandler = null;

    protected ArrayList<AnnotationListener> ensureObjectCreatedListeners() {
        if (this.objectCreatedListenerList == null) {
            this.objectCreatedListenerList = new ArrayList<>();
        }
        return this.objectCreatedListenerList;
    }

    public AnnotationListener[] getObjectCreatedListeners() {
        return ensureObjectCreatedListeners().toArray(new AnnotationListener[0]);
    }

    public void objectCreatedRely(com.belnevo.sfxnet.System.Object sender, AnnotationEventArgs e) {
        for (AnnotationListener listener : getObjectCreatedListeners()) {
            // Object-created arguments are converted to a public AnnotationEvent by
            // AnnotationEvent.Resolver, together with the sender's public wrapper.
            listener.annotationEventHandler((AnnotationEvent) AnnotationEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
        }
    }

    public void addObjectCreatedListener(AnnotationListener value) {
        ensureObjectCreatedListeners().add(value);
        if (this.objectCreatedHandler == null) {
            // This bridge uses an AnnotationEventHandler instead of an Invalidatable because the
            // internal event carries AnnotationEventArgs. The method-name string must match
            // objectCreatedRely.
            this.objectCreatedHandler = new AnnotationEventHandler(this, "objectCreatedRely");
            this.internalAnnotations.addObjectCreatedListener(this.objectCreatedHandler);
        }
    }

    public void removeObjectCreatedListener(AnnotationListener value) {
        ensureObjectCreatedListeners().remove(value);
        if (getObjectCreatedListeners().length == 0) {
            this.internalAnnotations.removeObjectCreatedListener(this.objectCreatedHandler);
            this.objectCreatedHandler = null;
            this.objectCreatedListenerList = null;
        }
    }

    private ArrayList<AnnotationCommandListener> internalCommandListenerList = null;
    private FocusZoomHandler internalCommandHandler = null;

    protected ArrayList<AnnotationCommandListener> ensureInternalCommandListeners() {
        if (this.internalCommandListenerList == null) {
            this.internalCommandListenerList = new ArrayList<>();
        }
        return this.internalCommandListenerList;
    }

    public AnnotationCommandListener[] getInternalCommandListeners() {
        return ensureInternalCommandListeners().toArray(new AnnotationCommandListener[0]);
    }

    public void internalCommandRely(com.belnevo.sfxnet.System.Object sender, HandledIdEventArgs e) {
        for (AnnotationCommandListener listener : getInternalCommandListeners()) {
            // The HandledIdEventArgs from the internal object are converted to a public
            // AnnotationCommandEvent for each listener.
            listener.annotationCommandEventHandler((AnnotationCommandEvent) AnnotationCommandEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
        }
    }

    public void addInternalCommandListener(AnnotationCommandListener value) {
        ensureInternalCommandListeners().add(value);
        if (this.internalCommandHandler == null) {
            this.internalCommandHandler = new FocusZoomHandler(this, "internalCommandRely");
            // Internal-command listeners are bridged through the internal object's focus-listener
            // registration, which keeps them apart from the user-command listeners attached
            // through the zoom registration below.
            this.internalAnnotations.addFocusListener(this.internalCommandHandler);
        }
    }

    public void removeInternalCommandListener(AnnotationCommandListener value) {
        ensureInternalCommandListeners().remove(value);
        if (getInternalCommandListeners().length == 0) {
            // Detaches from the same focus registration that addInternalCommandListener used, so
            // both calls must stay paired.
            this.internalAnnotations.removeFocusListener(this.internalCommandHandler);
            this.internalCommandHandler = null;
            this.internalCommandListenerList = null;
        }
    }

    private ArrayList<AnnotationCommandListener> userCommandListenerList = null;
    private FocusZoomHandler userCommandHandler = null;

    protected ArrayList<AnnotationCommandListener> ensureUserCommandListeners() {
        if (this.userCommandListenerList == null) {
            this.userCommandListenerList = new ArrayList<>();
        }
        return this.userCommandListenerList;
    }

    public AnnotationCommandListener[] getUserCommandListeners() {
        return ensureUserCommandListeners().toArray(new AnnotationCommandListener[0]);
    }

    public void userCommandRely(com.belnevo.sfxnet.System.Object sender, HandledIdEventArgs e) {
        for (AnnotationCommandListener listener : getUserCommandListeners()) {
            // Uses the same conversion as internal commands, but it is reached through the
            // separate user-command bridge.
            listener.annotationCommandEventHandler((AnnotationCommandEvent) AnnotationCommandEvent.Resolver.getAPIObject(com.belnevo.sfxnet.System.Object.getAPIObject(sender), e));
        }
    }

    public void addUserCommandListener(AnnotationCommandListener value) {
        ensureUserCommandListeners().add(value);
        if (this.userCommandHandler == null) {
            this.userCommandHandler = new FocusZoomHandler(this, "userCommandRely");
            // User-command listeners are attached through the internal zoom-listener registration,
            // and removeUserCommandListener detaches through the matching zoom method.
            this.internalAnnotations.addZoomListener(this.userCommandHandler);
        }
    }

    public void removeUserCommandListener(AnnotationCommandListener value) {
        ensureUserCommandListeners().remove(value);
        if (getUserCommandListeners().length == 0) {
            this.internalAnnotations.removeZoomListener(this.userCommandHandler);
            this.userCommandHandler = null;
            this.userCommandListenerList = null;
        }
    }

    /**
     * The single internal object behind this wrapper. It is set by the constructor and replaced by
     * readObject, and every property, hit test and event registration goes through it.
     */
    protected com.belnevo.chartfx.desktop.internal.Annotation.Annotations internalAnnotations = null;
    private static final long serialVersionUID = 8490538549313541650L;

    /**
     * Stores the given internal object as it is. Resolver.getAPIObject and the no-argument
     * constructor both use this constructor.
     */
    public Annotations(com.belnevo.chartfx.desktop.internal.Annotation.Annotations netAnnotations) {
        this.internalAnnotations = netAnnotations;
    }

    @Override
    public String toString() {
        return this.internalAnnotations.toString();
    }

    @Override
    public boolean equals(Object obj) {
        Annotations api = obj instanceof Annotations ? (Annotations) obj : null;
        if (api == null) {
            return false;
        }
        // Two wrappers are equal when their internal objects are equal; null and other types give
        // false.
        return this.internalAnnotations.equals(api.internalAnnotations);
    }

    @Override
    public int hashCode() {
        // Uses the same internal object as equals, so the two stay consistent.
        return this.internalAnnotations.hashCode();
    }

    static {
        // Registers the public-to-internal class pair once, when the class is loaded, before any
        // Resolver lookup needs it.
        Resolver.init();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // serialization format version
        out.write(0);
        // After the version byte, the internal object is written by the serializer. Because
        // defaultWriteObject is not called, the listener lists and handlers are not written.
        new cfx70desktopSerializer().writeInternalObject(out, this.internalAnnotations, false);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The version byte has to be consumed first so that the stream position matches what
        // writeObject wrote before the internal object is read.
        int version = in.readByte();
        // Listener lists and handlers keep their null defaults after deserialization, so listeners
        // must be added again to receive events.
        this.internalAnnotations = (com.belnevo.chartfx.desktop.internal.Annotation.Annotations) new cfx70desktopSerializer().readInternalObject(in, false);
    }
}
