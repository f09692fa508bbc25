// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.nio.charset.StandardCharsets;

/**
 * Turns characters into bytes as UTF-8.
 */
public class CharEncoder extends Encoding
{
	public CharEncoder()
	{
		super(StandardCharsets.UTF_8);
	}
}
