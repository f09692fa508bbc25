// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo;

/**
 * How the user closed a dialog.
 */
public enum DialogResult
{
	NONE(0),
	OK(1),
	CANCEL(2),
	ABORT(3),
	RETRY(4),
	IGNORE(5),
	YES(6),
	NO(7);

	private final int underlyingValue;

	private DialogResult(int val)
	{
		underlyingValue = val;
	}

	public static int getUnderlyingValue(DialogResult enumVal)
	{
		return enumVal.underlyingValue;
	}

	/**
	 * Exact match only; another value throws IllegalArgumentException.
	 */
	public static DialogResult getEnumValue(int val)
	{
		for (DialogResult p : values())
		{
			if (p.underlyingValue == val)
				return p;
		}
		throw new IllegalArgumentException();
	}
}
