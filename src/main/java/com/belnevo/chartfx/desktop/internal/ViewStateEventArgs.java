/*
 * Carries an adornment's layout state through an event, together with the owner, its data handler
 * and the graphics context. The constructor seeds the snapshot, committed and dirty states from
 * one source state. commitChanges then moves the snapshot into the committed state and, while
 * tracking, hands it to the owner's arrange step, writing the arranged bounds back.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ObjectState;

/**
 * Event arguments that carry the layout state of an adornment.
 */
  public final class ViewStateEventArgs extends EventArgs
  {
    public Adornment2 owner = null;
    public ChartDataHandler context = null;
    public ObjectState snapshot = new ObjectState();
    public ObjectState pendingChanges = new ObjectState();
    public ObjectState dirtyItems = new ObjectState();
    public ObjectState committedItems = new ObjectState();
    public GraphicsContext source = null;

    public ObjectState baseline = new ObjectState();
    public ObjectState extraItems = new ObjectState();

    public boolean pending = false;

    public boolean tracking = false;

    public int m_flags = 0;

    /**
     * Creates the event; the snapshot, committed and dirty states all start as copies of the source state.
     */
    public ViewStateEventArgs(Adornment2 adornment, ChartDataHandler context,
                              ObjectState sourceState, GraphicsContext source, int flags) {
      super();

      this.owner = adornment;
      this.context = context;
      // pendingChanges, baseline and extraItems are not seeded here and keep their freshly created
      // initial states.
      this.committedItems.assign(sourceState);
      this.snapshot.assign(sourceState);
      this.dirtyItems.assign(sourceState);
      this.source = source;

      // Both flags start true. pending stays true until commitChanges runs, and tracking decides
      // whether commitChanges calls the owner.
      tracking = true;
      pending = true;
      m_flags = flags;
    }

    /**
     * Commits the snapshot and, while tracking, lets the owner arrange it.
     */
    public void commitChanges() {
      // The committed state takes the snapshot before arrange runs, so it keeps the pre-arrange
      // layout while the snapshot is afterwards overwritten with the arranged bounds.
      committedItems.assign(snapshot);
      pending = false;

      if (tracking && (owner != null)) {
      ObjectState eventFixed = snapshot.copy();
      Adornment2.ArrangeArgs arrangeEvent = new Adornment2.ArrangeArgs(
                  0,
                  snapshot,
                  eventFixed,
                  1);

      owner.arrange(arrangeEvent);

      snapshot.assign(arrangeEvent.bounds);
      eventFixed.assign(arrangeEvent.innerBounds);
    }
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object obj) {
      // Owner, context and source are shared by reference, while each ObjectState field is filled
      // through assign into this object's own instance.
      super.copyFrom((ViewStateEventArgs)obj);
      this.owner = ((ViewStateEventArgs)obj).owner;
      this.context = ((ViewStateEventArgs)obj).context;
      this.snapshot.assign( ((ViewStateEventArgs)obj).snapshot);
      this.pendingChanges.assign( ((ViewStateEventArgs)obj).pendingChanges);
      this.dirtyItems.assign( ((ViewStateEventArgs)obj).dirtyItems);
      this.committedItems.assign( ((ViewStateEventArgs)obj).committedItems);
      this.source = ((ViewStateEventArgs)obj).source;
      this.baseline.assign( ((ViewStateEventArgs)obj).baseline);
      this.extraItems.assign( ((ViewStateEventArgs)obj).extraItems);
      this.pending = ((ViewStateEventArgs)obj).pending;
      this.tracking = ((ViewStateEventArgs)obj).tracking;
      this.m_flags = ((ViewStateEventArgs)obj).m_flags;

      return this;
    }

    public void clear() {
      super.resetDefaults();
      resetCollections();
    }

    /**
     * Replaces every state with a new object instead of clearing it, so references taken earlier
     * keep their old contents and no longer belong to this event.
     */
    public void resetCollections() {
      this.snapshot = new ObjectState();
      this.pendingChanges = new ObjectState();
      this.dirtyItems = new ObjectState();
      this.committedItems = new ObjectState();
      this.baseline = new ObjectState();
      this.extraItems = new ObjectState();
    }

    public static Assembly GetAssembly() {
      return new ChartFX_WinForms();
    }
  }
