package com.belnevo.chartfx.desktop;

/**
 * BeanInfo class for CompactFormulas.
 * @see CompactFormulas
 */
public class CompactFormulasBeanInfo extends BridgeBeanInfo
{

	/**
	 * Creates an instance of the BeanInfo class for CompactFormulas.
	 */
	public CompactFormulasBeanInfo()
	{
		// The superclass receives whatever BridgeBeanInfo.findDelegateClass derives from this class.
		super(BridgeBeanInfo.findDelegateClass(CompactFormulasBeanInfo.class));
	}

}
