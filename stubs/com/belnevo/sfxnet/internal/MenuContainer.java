// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

/**
 * Something that holds menu items: a popup menu or a menu item with a submenu.
 */
public interface MenuContainer
{
	com.belnevo.sfxnet.System.Windows.Forms.Menu.MenuItemCollection getMenuItems();
}
