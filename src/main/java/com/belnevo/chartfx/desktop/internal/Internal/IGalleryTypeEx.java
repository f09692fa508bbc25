/*
 * Extends IGalleryType with operations that take indexes, a stateful host and a value descriptor,
 * and defines GalleryTypeState, the carrier of index, owner, layout and visibility that apply
 * receives.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

public interface IGalleryTypeEx extends IGalleryType {

	public boolean apply(IGalleryTypeEx.GalleryTypeState state);

	public boolean contains(int index, int index_Layer);

	public void update(int index, boolean index_Layer, int dataIndex, com.belnevo.chartfx.desktop.internal.IStatefulHost state);

	public boolean hasItem(int index);

	public void handle(com.belnevo.chartfx.desktop.internal.ValueDescriptor descriptor);

	 /**
	  * All four fields are public and mutable, so whatever receives this object in apply can read
	  * or change them directly.
	  */
	 public static class GalleryTypeState {

		public int index;
		public com.belnevo.chartfx.desktop.internal.GraphicsContext owner;
		public com.belnevo.sfxnet.internal.ObjectState layout;
		public boolean visible;

		/**
		* Sets properties.
		*/
		public GalleryTypeState(int index, com.belnevo.chartfx.desktop.internal.GraphicsContext owner, com.belnevo.sfxnet.internal.ObjectState layout, boolean visible) {
			// Defaults are set first and then overwritten by the arguments, so the ObjectState
			// built here is discarded, and a null layout argument leaves layout null.
			this.index = 0;
			this.owner = null;
			this.layout = new com.belnevo.sfxnet.internal.ObjectState();
			this.visible = false;
			this.index = index;
			this.owner = owner;
			this.layout = layout;
			this.visible = visible;
		}

	}

	public static class AsObject {

		/**
		 * Builds a new assembly object on each call instead of returning a cached one.
		 */
		public static com.belnevo.sfxnet.System.Reflection.Assembly GetAssembly() {
			return new com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms();
		}

	}

}
