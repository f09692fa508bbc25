package com.belnevo.chartfx.desktop.internal;

/**
 * An element that takes its environment (parent layout handler) from the element that hosts it.
 * Implementors override the form they keep; the other stays a no-op for them.
 */
public interface AmbientAware
{
  default void setParent(ChartLayoutHandler parent)
  {
  }

  default void setEnvironment(ChartLayoutHandler environment)
  {
    setParent(environment);
  }
}
