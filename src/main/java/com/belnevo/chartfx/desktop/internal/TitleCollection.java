/*
 * Holds an ordered list of TitleDockable items and one layout handler in the context field, which
 * attachAmbient, setContext and assignFrom set. setContext rebinds every current item to the
 * handler through ExtensionBinder, and attachItem binds each item as it is added, so items added
 * before or after a handler is set both end up bound to it. Layout walks the items in list order:
 * layoutAll arranges all of them, layoutUntilDone stops at the first one after which the painter
 * reports done, and measureMaxWidth carries a running width through them.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.RequiresAmbientCollection;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.ObjectCollection;
import com.belnevo.sfxnet.internal.ObjectState;

public final class TitleCollection extends RequiresAmbientCollection implements AmbientAware
{
    /**
     * Inputs to measureMaxWidth; its layoutContext is overwritten there with each title's bounds,
     * so after the call it holds the bounds from the last non-null item.
     */
    public static class MeasureArgs
    {
        public GraphicsContext host = null;
        public int level = 0;
        public ObjectState layoutContext = new ObjectState();

        public MeasureArgs(GraphicsContext iHost, int iLevel, ObjectState aLayoutContext)
        {
            host = iHost;
            level = iLevel;
            layoutContext = aLayoutContext;
        }
    }

	/**
	 * Handler bound to each item on attach; while it is null, attachItem binds nothing.
	 */
	private ChartLayoutHandler context = null;

    public TitleCollection()
    {
        this((ChartContext2) null);
    }

    public TitleCollection(ChartContext2 aContext)
    {
        super(aContext, true, 559);
    }

    public TitleDockable getItemTitleDockable(int index)
    {
        return (TitleDockable) super.getItemObject(index);
    }

    public void setContext(ChartLayoutHandler aContext)
    {
        context = aContext;
        // Existing items are walked here because attachItem binds an item only at the moment it is
        // added.
        Iterator2 enumerator = ((ChildList) this).getEnumerator();
        try
        {
            while (enumerator.moveNext())
            {
                ExtensionBinder.bind(enumerator.getCurrent(), aContext);
            }
        }
        finally
        {
            
        }
    }

    /**
     * A docked element (the legend) binds its titles through here: they take its colours and font.
     */
    @Override
    public void setEnvironment(ChartLayoutHandler environment)
    {
        setContext(environment);
    }

    @Override
    protected void attachAmbient(ChartContext2 aAmbient)
    {
        super.attachAmbient(aAmbient);
        // Once the ambient is stored as context, items attached from now on are bound to it in
        // attachItem.
        context = aAmbient;
    }

    @Override
    protected void attachItem(com.belnevo.sfxnet.System.Object aItem, int index)
    {
        if (context != null)
        {
            // Binding comes before the base attach, so the item already has the handler when the
            // base collection registers it.
            ExtensionBinder.bind(aItem, context);
        }
        super.attachItem(aItem, index);
    }

    @Override
    protected com.belnevo.sfxnet.System.Object newItem()
    {
        return new TitleDockable();
    }

    public void layoutAll(SeriesPainter painter, ObjectState[] subAreas)
    {
        if (super.getCount() == 0)
        {
            return;
        }
        Iterator2 enumerator = ((ChildList) this).getEnumerator();
        try
        {
            while (enumerator.moveNext())
            {
                TitleDockable current = (TitleDockable) enumerator.getCurrent();
                // A new request is built per title from a copy of ObjectState.EMPTY, not from the
                // previous title's bounds.
                ObjectState bounds = ObjectState.EMPTY.copy();
                Title.ArrangeRequest arrange = new Title.ArrangeRequest(painter, subAreas, bounds, false, 0);
                current.layout(arrange);
                bounds.assign(arrange.bounds);
            }
        }
        finally
        {
            
        }
    }

    /**
     * Each request is seeded with the width so far, and the result is the width the last non-null
     * item reports: if the first title sets 120 and the second, seeded with 120, sets 150, the
     * result is 150. An empty list returns 0.
     */
    public int measureMaxWidth(MeasureArgs args)
    {
        int num = 0;
        Iterator2 enumerator = ((ChildList) this).getEnumerator();
        try
        {
            while (enumerator.moveNext())
            {
                TitleDockable current = (TitleDockable) enumerator.getCurrent();
                // Null entries are skipped and change neither the width nor layoutContext.
                if (current != null)
                {
                    Title.SizeRequest request = new Title.SizeRequest(args.host, args.level, args.layoutContext, num);
                    current.updateMaxWidth(request);
                    args.layoutContext.assign(request.bounds);
                    num = request.maxWidth;
                }
            }
            return num;
        }
        finally
        {
            
        }
    }

    /**
     * Returns the first item in list order whose dock position equals dock and which has none of
     * the bits in flags, or null; flags 1 skips PlotAreaOnly titles, while flags 0 matches the
     * first title at that dock.
     */
    public TitleDockable findDockable(int dock, int flags)
    {
        Iterator2 enumerator = ((ChildList) this).getEnumerator();
        try
        {
            TitleDockable current;
            while (true)
            {
                if (!enumerator.moveNext())
                {
                    return null;
                }
                current = (TitleDockable) enumerator.getCurrent();
                if (current.getDockPosition() == dock)
                {
                    if ((current.getFlags() & flags) == 0)
                    {
                        break;
                    }
                }
            }
            return current;
        }
        finally
        {
            
        }
    }

    /**
     * Lays out titles like layoutAll but returns the title after which the painter reports done,
     * leaving later titles unlaid; it returns null for an empty list or if the painter never
     * reports done.
     */
    public ChartContext layoutUntilDone(SeriesPainter painter, ObjectState[] subAreas)
    {
        if (super.getCount() == 0)
        {
            return null;
        }
        Iterator2 enumerator = ((ChildList) this).getEnumerator();
        try
        {
            while (enumerator.moveNext())
            {
                TitleDockable current = (TitleDockable) enumerator.getCurrent();
                ObjectState bounds = ObjectState.EMPTY.copy();
                Title.ArrangeRequest arrange = new Title.ArrangeRequest(painter, subAreas, bounds, false, 0);
                current.layout(arrange);
                bounds.assign(arrange.bounds);
                if (painter.isDone())
                {
                    return current;
                }
            }
            return null;
        }
        finally
        {
            
        }
    }

    public void appendAll(final TitleDockable[] items)
    {
        super.addRange((ObjectCollection) Array.wrap(items));
    }

    public void Add(TitleDockable item)
    {
        super.Add(item);
    }

    public void insertAt(int index, TitleDockable item)
    {
        super.insertItem(index, item);
    }

    public void removeDockable(TitleDockable item)
    {
        super.removeItem(item);
    }

    public void addRange(TitleDockable[] items, int index)
    {
        super.insertArray((com.belnevo.sfxnet.System.Object[]) items, index);
    }

    @Override
    public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object source)
    {
        // A source that is not a TitleCollection fails with ClassCastException here; afterwards
        // both collections refer to the same handler object.
        super.assignFrom((com.belnevo.sfxnet.System.Object) (TitleCollection) source);
        context = ((TitleCollection) source).context;
        return this;
    }

    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms();
    }

    }
