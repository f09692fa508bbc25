package com.belnevo.chartfx.desktop;

/**
 *   Used to describe the DataValues class.
 *
 */
public class DataValuesBeanInfo extends BridgeBeanInfo {
  /**
   * JavaBeans introspection finds this class by the DataValues name plus the BeanInfo suffix.
   */
  public DataValuesBeanInfo() {
    super(BridgeBeanInfo.findDelegateClass(DataValuesBeanInfo.class));
  }
}
