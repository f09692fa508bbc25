package com.belnevo.chartfx.desktop;

/**
 * Provides a {@link com.belnevo.chartfx.desktop.HitTestEvent} event that is raised when the user clicks the mouse over some area of the Chart.
 */
public interface HitTestListener extends java.util.EventListener {
  /**
   * Occurs when the user clicks the mouse over some area of the Chart.
   *
   * @param eventArgs A HitTestEvent that contains the event data.
   */
  public void hitTestEventHandler(HitTestEvent eventArgs);

}
