// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Base of the chart's elements (adornments, panes, lines, point attributes ...). */
public class Element2 extends com.belnevo.sfxnet.System.Object
{
}
