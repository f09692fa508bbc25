package com.belnevo.chartfx.desktop;

/**
 * Provides the mechanism for the Data Highlighting component to send notifications
 * through a {@link com.belnevo.chartfx.desktop.HighlightingEvent}.
 */
public interface HighlightingListener extends java.util.EventListener {
  /**
   * Occurs when a highlighting event is raised.
   *
   * @param eventArgs A HighlightingEvent that contains the event data.
   */
  public void highlightingEventHandler(HighlightingEvent eventArgs);

}
