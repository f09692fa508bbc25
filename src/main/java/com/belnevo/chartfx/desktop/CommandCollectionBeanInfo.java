package com.belnevo.chartfx.desktop;

	public class CommandCollectionBeanInfo extends BridgeBeanInfo
	{
		/**
		 * Bean descriptors come from the inherited b, given this class.
		 */
		public CommandCollectionBeanInfo() {
			super(b(CommandCollectionBeanInfo.class));
		}
	}
