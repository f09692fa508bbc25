/*
 * Serves as a DesignContext that reports design mode and takes its font and text format from
 * DesignDefaults. applyEdit builds a CommandPopup from a command collection, a command, its
 * handlers and a ChartContext, and then shows it at a point over the target object.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.ICommandCollection;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.CommandPopup;
import com.belnevo.sfxnet.internal.DesignDefaults;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.Point2;

public final class CommandRenderer extends com.belnevo.sfxnet.System.Object implements DesignContext {
    public Font getFont() {
        return DesignDefaults.getFont();
    }

    public Image2 getTextFormat() {
        return DesignDefaults.getTextFormat();
    }

    /**
     * Returns true in every case, whatever the state of the object.
     */
    public boolean isDesignMode() {
        return true;
    }

    /**
     * Only bit 0 of flags is read, and it becomes the boolean passed to populateMenu: flags 3
     * gives true and flags 2 gives false. The collection goes to executeCommand with the command's
     * style before populateMenu fills the popup.
     */
    private static CommandPopup buildCommands(ICommandCollection collection, CheckableCommand command, CommandEventHandler handler, int flags, CommandEventHandler secondaryHandler, ChartContext context) {
        CommandPopup popup = new CommandPopup();
        CommandMenuItem.executeCommand(collection, command.getStyle());
        CommandMenuItem.populateMenu(collection, command, popup, handler, (flags & 1) != 0, secondaryHandler, context);
        return popup;
    }

    public void applyEdit(com.belnevo.sfxnet.System.Object target, Point2 location, ICommandCollection collection, CheckableCommand command, CommandEventHandler handler, int flags, CommandEventHandler secondaryHandler, ChartContext context) {
        CommandPopup popup = buildCommands(collection, command, handler, flags, secondaryHandler, context);
        // A target that is not a BindingSourceHost is not rejected; show receives null as its host
        // instead.
        popup.show((BindingSourceHost)(target instanceof BindingSourceHost?(BindingSourceHost)target:null), location.copy());
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
