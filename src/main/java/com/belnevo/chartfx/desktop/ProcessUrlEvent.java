package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.PointClickEventArgs;
import com.belnevo.sfxnet.internal.TypeRegistry;

import java.util.EventObject;

/**
 * Read-only event wrapper over a PointClickEventArgs handle. URL, target, hit type, point and series all come from
 * the handle.
 */
public final class ProcessUrlEvent extends EventObject
{
    public String getUrl()
    {
        return this.handle.getUrl();
    }

    public String getTarget()
    {
        return this.handle.getTarget();
    }

    /**
     * The handle's getHitType() int is mapped through HitType.getEnumValue.
     */
    public HitType getHitType()
    {
        return HitType.getEnumValue(this.handle.getHitType());
    }

    public int getPoint()
    {
        return this.handle.getPoint();
    }

    public int getSeries()
    {
        return this.handle.getSeries();
    }

    @Override
    public String toString()
    {
        return this.handle.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        // A null or another type becomes null, so equals returns false for it. Otherwise the
        // handles' equals decides equality.
        ProcessUrlEvent another = obj instanceof ProcessUrlEvent ? (ProcessUrlEvent)obj : null;
        if (another == null)
            return false;
        return this.handle.equals(another.handle);
    }

    @Override
    public int hashCode()
    {
        return this.handle.hashCode();
    }

    public static class Resolver
    {
        public static void init()
        {
            TypeRegistry.register(ProcessUrlEvent.class, PointClickEventArgs.class);
        }

        public static Object getNETObject(Object apiObj)
        {
            if (apiObj == null)
                return null;
            else if (apiObj instanceof ProcessUrlEvent)
                return ((ProcessUrlEvent)apiObj).handle;
            else
                throw new IllegalArgumentException();
        }

        /**
         * Builds a new event per call. A null handle gives null, and any type other than PointClickEventArgs throws
         * IllegalArgumentException.
         */
        public static Object getAPIObject(Object sender, Object netObj)
        {
            if (netObj == null)
                return null;
            else if (netObj instanceof PointClickEventArgs)
                return new ProcessUrlEvent(sender, (PointClickEventArgs)netObj);
            else
                throw new IllegalArgumentException();
        }
    }

    static
    {
        Resolver.init();
    }

    /**
     * EventObject rejects a null sender with IllegalArgumentException.
     */
    public ProcessUrlEvent(Object sender, PointClickEventArgs handle)
    {
        super(sender);
        this.handle = handle;
    }

    protected PointClickEventArgs handle = null;
}
