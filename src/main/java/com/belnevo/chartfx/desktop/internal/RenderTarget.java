/*
 * Disposable drawing target. It draws an image with flags and a state, renders a DrawRequest, and
 * returns an Image2 by index. DrawRequest bundles the owning context, index, count, level, options
 * and style for one render call.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.sfxnet.System.Drawing.Image;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ObjectState;

public interface RenderTarget extends Disposable {
	static public class AsObject {
		static public Assembly GetAssembly() { return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms(); }
	}
	
	public class DrawRequest {
		public GraphicsContext owner = null;
		public int index = 0;
		public int count = 0;
		public int level = 0;
		public ObjectState options = new ObjectState();
		public StyleState style = new StyleState();
		
		public DrawRequest(GraphicsContext owner,
				int index,
				int count,
				int level,
				ObjectState options, StyleState style) {
			this.owner = owner;
			this.index = index;
			this.count = count;
			this.level = level;
			// The options and style objects passed in take the place of the instances made by the
			// field initializers, so the request shares them with the caller; null arguments are
			// stored as null.
			this.options = options;
			this.style = style;
			
		}
	}

	void drawImage(Image image, int flags, int iState);
	void render(DrawRequest request);
	Image2 getItem(int src);
}
