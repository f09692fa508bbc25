package com.belnevo.chartfx.desktop;

/**
 * Passes its own class to the inherited findDelegateClass and hands the result to BridgeBeanInfo.
 */
public class DataArrayBeanInfo extends BridgeBeanInfo
{
   public DataArrayBeanInfo()
   {
      super(findDelegateClass(DataArrayBeanInfo.class));
   }
}
