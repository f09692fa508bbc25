package com.belnevo.chartfx.desktop.internal;

/**
 * An object bound to the chart that owns it. An implementor that keeps the owner under another name
 * (setOwner, setHost, setAmbient) overrides attach to forward to that setter; each form here forwards
 * to attach, so a caller reaches the implementor's method whichever form it uses.
 */
public interface Attachable
{
  default void attach(ChartContext2 owner)
  {
  }

  default void setAmbient(ChartContext2 ambient)
  {
    attach(ambient);
  }

  default void setChart(ChartContext2 chart)
  {
    attach(chart);
  }

  default void setHost(ChartContext2 host)
  {
    attach(host);
  }

  default void setOwner(ChartContext owner)
  {
    attach(owner instanceof ChartContext2 ? (ChartContext2)owner : null);
  }

}
