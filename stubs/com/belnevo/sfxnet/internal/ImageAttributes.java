// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** Image draw attributes, as the logo and the alpha helpers make them. */
public class ImageAttributes extends ImageDrawAttributes
{
}
