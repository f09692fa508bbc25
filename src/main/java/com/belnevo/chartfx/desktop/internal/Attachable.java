package com.belnevo.chartfx.desktop.internal;

/**
 * An object bound to the chart that owns it. Implementors keep the owner under the name that suits
 * them (attach, setOwner, setHost, setAmbient); each form here forwards to attach, so a caller
 * reaches the implementor's method whichever form it uses.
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
