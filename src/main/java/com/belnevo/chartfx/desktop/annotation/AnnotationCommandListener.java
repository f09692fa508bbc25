package com.belnevo.chartfx.desktop.annotation;

/** Listener for command click events in the annotation panel.
 */
public interface AnnotationCommandListener extends java.util.EventListener
{
    /** Handler for command click events in the annotation panel.
     */
    public void annotationCommandEventHandler(AnnotationCommandEvent e);
}
