/*
 * Builds a ten-row table once, when the class loads, pairing each resource name with its loaded
 * content: eight text resources read from .bin files and two bitmaps resolved through the class
 * loader. The static initializer fills a static array that every instance shares, and getContents
 * and rowValue expose it to the SkinResources base. rowValue hands back text values as the stored
 * objects and bitmaps through copy().
 */
package com.belnevo.chartfx.desktop.internal.Adornments.Res;

import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.internal.SkinResources;

import java.net.URL;

/**
 * Resource table for the Solid adornment style. Rows 0 to 7 hold text resources and rows 8 and 9
 * hold bitmaps, and this order is what rowValue relies on.
 */
public class Solid extends SkinResources {

	/**
	 * Each row is {name, value}: column 0 holds the lookup name and column 1 the loaded text or
	 * Bitmap.
	 */
	private static Object[][] contents;
	
	static {
		initContents(Solid.class.getClassLoader());
	}
	protected Object[][] getContents() {
		return contents;
	}
	/**
	 * For example, rowValue(3) returns the stored OpenRivet text and rowValue(9) returns copy() of
	 * the ImgMask bitmap; an i outside 0..9 throws ArrayIndexOutOfBoundsException.
	 */
	protected Object rowValue (int i) {
		// entries from index 8 on are bitmaps
		if (i >= 8)
			return ((Bitmap)(contents[i][1])).copy();
		else
			return (contents[i][1]);
	}
	private static void initContents(ClassLoader classLoader) {
		// The length 10 must cover the highest row written below, which is 9.
		contents = new Object[10][2];
		contents[0][0] = "Open.txt";
		contents[0][1] = readText (classLoader, "com/belnevo/chartfx/desktop/internal/Adornments/Res/Solid/Open.txt.bin");
		contents[1][0] = "OpenLines.txt";
		contents[1][1] = readText (classLoader, "com/belnevo/chartfx/desktop/internal/Adornments/Res/Solid/OpenLines.txt.bin");
		contents[2][0] = "OpenLinesRivet.txt";
		contents[2][1] = readText (classLoader, "com/belnevo/chartfx/desktop/internal/Adornments/Res/Solid/OpenLinesRivet.txt.bin");
		contents[3][0] = "OpenRivet.txt";
		contents[3][1] = readText (classLoader, "com/belnevo/chartfx/desktop/internal/Adornments/Res/Solid/OpenRivet.txt.bin");
		contents[4][0] = "Solid.txt";
		contents[4][1] = readText (classLoader, "com/belnevo/chartfx/desktop/internal/Adornments/Res/Solid/Solid.txt.bin");
		contents[5][0] = "SolidLines.txt";
		contents[5][1] = readText (classLoader, "com/belnevo/chartfx/desktop/internal/Adornments/Res/Solid/SolidLines.txt.bin");
		contents[6][0] = "SolidLinesRivet.txt";
		contents[6][1] = readText (classLoader, "com/belnevo/chartfx/desktop/internal/Adornments/Res/Solid/SolidLinesRivet.txt.bin");
		contents[7][0] = "SolidRivet.txt";
		contents[7][1] = readText (classLoader, "com/belnevo/chartfx/desktop/internal/Adornments/Res/Solid/SolidRivet.txt.bin");
		contents[8][0] = "ImgBorder.bmp";
		// Image rows first resolve a URL with getResource, which yields null when the resource is
		// absent, and that value goes to readImage unchanged.
		URL url = null;
		url = classLoader.getResource("com/belnevo/chartfx/desktop/internal/Adornments/Res/Solid/ImgBorder.bmp");
		contents[8][1] = readImage (url);
		contents[9][0] = "ImgMask.bmp";
		url = classLoader.getResource("com/belnevo/chartfx/desktop/internal/Adornments/Res/Solid/ImgMask.bmp");
		contents[9][1] = readImage (url);
	}
}
