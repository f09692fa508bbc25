// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.awt.Graphics2D;

/** Themed drawing of controls, in the colours of the current Swing look and feel. */
public final class VisualStyles
{
   private VisualStyles()
   {
   }

   /** Whether the look and feel in use is the desktop's own. */
   public static boolean isEnabled()
   {
      return javax.swing.UIManager.getLookAndFeel().isNativeLookAndFeel();
   }

   /** A drop-down button; state 1 is normal, 3 pressed, 4 disabled. */
   public static void drawComboButton(Graphics2 graphics, ObjectState r, int state)
   {
      Graphics2D g = graphics.getGraphics2D();
      java.awt.Color face = javax.swing.UIManager.getColor("ComboBox.buttonBackground");
      g.setColor(face != null ? face : java.awt.Color.LIGHT_GRAY);
      g.fillRect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
      if (state != 4)
      {
         NativePaint.drawArrow(g, r.getX(), r.getY(), r.getWidth(), r.getHeight());
      }
   }
}
