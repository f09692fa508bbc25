// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/** The calls the current thread is in, innermost first (this constructor's caller is frame 0). */
public class StackTrace extends com.belnevo.sfxnet.System.Object
{
	private final StackTraceElement[] frames;

	public StackTrace()
	{
		StackTraceElement[] all = java.lang.Thread.currentThread().getStackTrace();
		// drop getStackTrace and this constructor
		frames = java.util.Arrays.copyOfRange(all, Math.min(2, all.length), all.length);
	}

	public int getFrameCount()
	{
		return frames.length;
	}

	public Frame getFrame(int index)
	{
		return new Frame(frames[index]);
	}

	/** One call: its method. */
	public static final class Frame
	{
		private final StackTraceElement element;

		Frame(StackTraceElement element)
		{
			this.element = element;
		}

		/** The method of the call; its declaring type is Object when the class cannot be loaded. */
		public MethodBase getMethod()
		{
			Class<?> cls;
			try
			{
				cls = Class.forName(element.getClassName(), false, StackTrace.class.getClassLoader());
			}
			catch (ClassNotFoundException | LinkageError e)
			{
				cls = Object.class;
			}
			return new MethodBase(cls, element.getMethodName());
		}
	}
}
