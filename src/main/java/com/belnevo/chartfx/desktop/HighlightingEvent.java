package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.hy;

/**
 * Declares no accessors of its own. Hit data comes from the HitTestEvent getters, which read the
 * internal event object.
 */
public class HighlightingEvent extends HitTestEvent {

  static {
    Resolver.init();
  }

  public HighlightingEvent(Object sender, hy anInternalObject) {
    super(sender, anInternalObject);
  }

  /**
  * Returns a `String` that represents the current HighlightingEvent.
  */
  @Override		
  public String toString() {
    return ((com.belnevo.chartfx.desktop.internal.hy)AH).n();
  }
  
  /**
  * Determines whether the specified object is equal to the current HighlightingEvent.
  */
  @Override		
  public boolean equals(Object obj) {
    HighlightingEvent a = obj instanceof HighlightingEvent ? (HighlightingEvent)obj : null;
    if (a == null) return false;
    return ((com.belnevo.chartfx.desktop.internal.hy)AH).l(a.AH);
  }
  

public static class Resolver {

public static void init() {
  com.belnevo.sfxnet.internal.yc.c(HighlightingEvent.class, com.belnevo.chartfx.desktop.internal.hy.class);
}

public static Object getNETObject(java.lang.Object api) {
  if (api == null) {
    return null;
  } else if (api instanceof HighlightingEvent) {
    return (com.belnevo.chartfx.desktop.internal.hy)((HighlightingEvent)api).AH;
  }
  throw new IllegalArgumentException();
}

public static Object getAPIObject(Object obj, java.lang.Object net) {
  if (net == null) {
    return null;
  } else if (net instanceof com.belnevo.chartfx.desktop.internal.hy) {
    // Creates a new event wrapper on every call and passes the sender through to the constructor.
    return new HighlightingEvent(obj, (com.belnevo.chartfx.desktop.internal.hy)net);
  }
  throw new IllegalArgumentException();
}

}

}
