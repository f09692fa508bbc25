/*
 * Wraps an internal ChartItem as a HitTestEvent carrying a sender, and its Resolver converts
 * between this wrapper and the ChartItem. Loading the class registers that type pair, while
 * toString and equals defer to the wrapped item.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.ChartItem;

public class HighlightingEvent extends HitTestEvent {

  static {
    Resolver.init();
  }

  public HighlightingEvent(Object sender, ChartItem anInternalObject) {
    super(sender, anInternalObject);
  }

  /**
  * Returns a `String` that represents the current HighlightingEvent.
  */
  @Override		
  public String toString() {
    return ((com.belnevo.chartfx.desktop.internal.ChartItem)internalEvent).toString();
  }
  
  /**
  * Determines whether the specified object is equal to the current HighlightingEvent.
  */
  @Override		
  public boolean equals(Object obj) {
    // A null argument or any object that is not a HighlightingEvent gives false, so only the
    // wrapped items are compared.
    HighlightingEvent a = obj instanceof HighlightingEvent ? (HighlightingEvent)obj : null;
    if (a == null) return false;
    return ((com.belnevo.chartfx.desktop.internal.ChartItem)internalEvent).equals(a.internalEvent);
  }
  

public static class Resolver {

public static void init() {
  com.belnevo.sfxnet.internal.TypeRegistry.register(HighlightingEvent.class, com.belnevo.chartfx.desktop.internal.ChartItem.class);
}

/**
 * Null maps to null, and any object other than a HighlightingEvent throws
 * IllegalArgumentException.
 */
public static Object getNETObject(java.lang.Object api) {
  if (api == null) {
    return null;
  } else if (api instanceof HighlightingEvent) {
    return (com.belnevo.chartfx.desktop.internal.ChartItem)((HighlightingEvent)api).internalEvent;
  }
  throw new IllegalArgumentException();
}

/**
 * The obj argument becomes the new event's sender; a null net returns null, and a non-ChartItem
 * throws.
 */
public static Object getAPIObject(Object obj, java.lang.Object net) {
  if (net == null) {
    return null;
  } else if (net instanceof com.belnevo.chartfx.desktop.internal.ChartItem) {
    return new HighlightingEvent(obj, (com.belnevo.chartfx.desktop.internal.ChartItem)net);
  }
  throw new IllegalArgumentException();
}

}

}
