// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Options for rendering a chart into an image.
 */
public class ExportOptions extends com.belnevo.sfxnet.System.Object
{
}
