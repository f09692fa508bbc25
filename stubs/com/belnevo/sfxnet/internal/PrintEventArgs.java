// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The start or end of a print job.
 */
public class PrintEventArgs extends com.belnevo.sfxnet.System.EventArgs
{
}
