/*
 * Event data that carries one AnnotationObject, set by the constructor and read through
 * getAnnotation. assign shares the source's annotation reference, so both event objects then point
 * at the same annotation.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Annotation.AnnotationObject;
import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Annotation;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Reflection.Assembly;

public class AnnotationEventArgs extends EventArgs
{
	private AnnotationObject annotation = null;

	public AnnotationEventArgs(AnnotationObject obj)
	{
		super();
		this.annotation = obj;
	}

	public AnnotationObject getAnnotation()
	{
		return this.annotation;
	}

	@Override
	public com.belnevo.sfxnet.System.Object assign(com.belnevo.sfxnet.System.Object object)
	{
		super.assign((AnnotationEventArgs) object);
		this.annotation = ((AnnotationEventArgs) object).annotation;
		return this;
	}

	/**
	 * Returns a new ChartFX_WinForms_Annotation object on each call.
	 */
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms_Annotation();
	}
}
