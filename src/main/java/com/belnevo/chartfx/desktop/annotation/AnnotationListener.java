/*
 * Callback contract for receiving AnnotationEvent objects, marked as a java.util.EventListener.
 */
package com.belnevo.chartfx.desktop.annotation;

import java.util.EventListener;

public interface AnnotationListener extends EventListener {
   /** Processes annotation events. */
   public void annotationEventHandler(AnnotationEvent e);
}
