package com.belnevo.chartfx.desktop;

/**
 * Passes its own class to the inherited findDelegateClass and hands the result to BridgeBeanInfo.
 */
public class DataGridBeanInfo extends BridgeBeanInfo
{
   public DataGridBeanInfo()
   {
      super(findDelegateClass(DataGridBeanInfo.class));
   }
}
