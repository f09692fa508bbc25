/*
 * Holds a layout stream and hands it out positioned at its start, so each reader begins at offset
 * 0 whatever position an earlier reader left.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Object;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Stream;

public class LayoutHolder extends Object {
	public Stream layout = null;
	public LayoutHolder(Stream layout) {
		this.layout = layout;
	}
	public Stream getLayout() {
		// rewind before handing the layout out
		if (layout != null) {
			layout.seek(0L, 0);
		}
		return layout;
	}
	
	@Override
	public Object assign(Object obj) {
		super.assign((Object)(LayoutHolder)obj);
		// The stream is shared rather than duplicated, so both holders move one position, and only
		// the next getLayout call rewinds it.
		this.layout = ((LayoutHolder)obj).layout;
		return this;
	}
	
	public static Assembly GetAssembly() { return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation(); }
}
