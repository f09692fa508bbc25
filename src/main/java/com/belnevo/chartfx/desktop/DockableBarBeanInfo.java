package com.belnevo.chartfx.desktop;

/**
 *   Used to describe the DockableBar class and its derived class.
 *
 */
public class DockableBarBeanInfo extends BridgeBeanInfo {
  /**
   * JavaBeans introspection locates this class by the DockableBar name plus BeanInfo.
   */
  public DockableBarBeanInfo() {
    super(BridgeBeanInfo.findDelegateClass(DockableBarBeanInfo.class));
  }
}
