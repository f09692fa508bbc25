// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Windows.Forms;

import com.belnevo.sfxnet.internal.BindingSourceHost;
import com.belnevo.sfxnet.internal.MenuContainer;
import com.belnevo.sfxnet.internal.MenuItemBase;

import java.util.ArrayList;

/**
 * A menu: the base of popup menus and of menu items, which hold items of their own.
 */
public abstract class Menu extends com.belnevo.sfxnet.System.Object implements MenuContainer
{
	private final MenuItemCollection items = new MenuItemCollection();

	/**
	 * The items of a menu, in order.
	 */
	public class MenuItemCollection
	{
		private final ArrayList<MenuItemBase> list = new ArrayList<MenuItemBase>();

		public void add(MenuItemBase item)
		{
			list.add(item);
			item.setParent(Menu.this);
		}

		public int getCount()
		{
			return list.size();
		}

		public MenuItemBase getItem(int index)
		{
			return list.get(index);
		}
	}

	public MenuItemCollection getMenuItems()
	{
		return items;
	}

	/**
	 * The control the menu was opened on.
	 */
	public abstract BindingSourceHost getSourceHost();
}
