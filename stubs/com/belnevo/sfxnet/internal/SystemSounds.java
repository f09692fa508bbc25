// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * The system's sounds.
 */
public final class SystemSounds
{
	/**
	 * A sound that can be played.
	 */
	public interface Sound
	{
		void play();
	}

	private static final Sound beep = () -> java.awt.Toolkit.getDefaultToolkit().beep();

	public static Sound getBeep()
	{
		return beep;
	}
}
