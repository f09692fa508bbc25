package com.belnevo.chartfx.desktop;

	public class CommandCollectionBeanInfo extends BridgeBeanInfo
	{
		/**
		 * Bean descriptors come from the inherited findDelegateClass, given this class.
		 */
		public CommandCollectionBeanInfo() {
			super(findDelegateClass(CommandCollectionBeanInfo.class));
		}
	}
