/*
 * Interface for a disposable, named container of resources. It loads images by path, looks up
 * resources by key, counts, checks and clears entries, formats strings from a name and state, and
 * returns nested containers by name.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.NamedResource;

public interface AdornmentContainer extends Disposable {
	public Image loadImage(String path);
	public NamedResource find(String key);
	public String getName();
	int getCount();
	boolean contains(String name);
	void clear();
	String format(String format, String name, String otherProperties, int iState);
	AdornmentContainer getChild(String name);
	static public class AsObject {
		static public Assembly GetAssembly() { return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments(); }
	}
}
