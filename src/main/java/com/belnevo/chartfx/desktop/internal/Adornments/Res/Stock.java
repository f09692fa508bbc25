/*
 * Holds the Stock adornment style's resources the same way: a five-row static table with one text
 * resource followed by four round and square border and mask bitmaps. The static initializer fills
 * it once, and getContents and rowValue read it.
 */
package com.belnevo.chartfx.desktop.internal.Adornments.Res;

import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.internal.SkinResources;

import java.net.URL;

public class Stock extends SkinResources {

	private static Object[][] contents;
	
	static {
		initContents(Stock.class.getClassLoader());
	}
	protected Object[][] getContents() {
		return contents;
	}
	/**
	 * For example, rowValue(0) returns the stored Stock.txt text and rowValue(3) returns copy() of
	 * the ImgMaskRound bitmap; an i outside 0..4 throws ArrayIndexOutOfBoundsException.
	 */
	protected Object rowValue (int i) {
		// entries from index 1 on are bitmaps
		if (i >= 1)
			return ((Bitmap)(contents[i][1])).copy();
		else
			return (contents[i][1]);
	}
	private static void initContents(ClassLoader classLoader) {
		// Row order matters, because rowValue treats every row from index 1 on as a Bitmap.
		contents = new Object[5][2];
		contents[0][0] = "Stock.txt";
		contents[0][1] = readText (classLoader, "com/belnevo/chartfx/desktop/internal/Adornments/Res/Stock/Stock.txt.bin");
		contents[1][0] = "ImgBorderRound.bmp";
		// This single url variable is reused for all four image lookups, and each getResource
		// result goes straight to readImage.
		URL url = null;
		url = classLoader.getResource("com/belnevo/chartfx/desktop/internal/Adornments/Res/Stock/ImgBorderRound.bmp");
		contents[1][1] = readImage (url);
		contents[2][0] = "ImgBorderSquare.bmp";
		url = classLoader.getResource("com/belnevo/chartfx/desktop/internal/Adornments/Res/Stock/ImgBorderSquare.bmp");
		contents[2][1] = readImage (url);
		contents[3][0] = "ImgMaskRound.bmp";
		url = classLoader.getResource("com/belnevo/chartfx/desktop/internal/Adornments/Res/Stock/ImgMaskRound.bmp");
		contents[3][1] = readImage (url);
		contents[4][0] = "ImgMaskSquare.bmp";
		url = classLoader.getResource("com/belnevo/chartfx/desktop/internal/Adornments/Res/Stock/ImgMaskSquare.bmp");
		contents[4][1] = readImage (url);
	}
}
