package com.belnevo.chartfx.desktop;

/**
 * Passes its own class to the inherited findDelegateClass and hands the result to BridgeBeanInfo.
 */
public class DataSourceSettingsBeanInfo extends BridgeBeanInfo
{
   public DataSourceSettingsBeanInfo()
   {
      super(findDelegateClass(DataSourceSettingsBeanInfo.class));
   }
}
