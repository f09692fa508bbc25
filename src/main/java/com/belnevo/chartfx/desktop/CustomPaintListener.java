/*
 * Listener interface through which CustomPaintEvent instances reach their handler.
 */
package com.belnevo.chartfx.desktop;

import java.util.EventListener;

public interface CustomPaintListener extends EventListener
{
   void customPaintEventHandler(CustomPaintEvent e);
}
