// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Drawing.Font;

/**
 * What the dialog builders set on any control they make or hold in a list.
 */
public interface IToolTipHost
{
	void setLocation(Point2 value);
	void setSize(Image2 value);
	void setTabIndex(int value);
	void setAccessibleDescription(String value);
	void setAccessibleName(String value);
	void setText(String value);
	void setAnchor(int value);
	void setCursor(Cursor value);
	void setDock(int value);
	void setEnabled(boolean value);
	boolean isEnabled();
	void setFont(Font value);
	void setImeMode(int value);
	void setRightToLeft(int value);
	void setVisible(boolean value);
	void setName(String value);
	void setScaledSize(Size factor);
	void refresh();
	Point2 pointToClient(Point2 screen);
}
