/*
 * Keeps a table of rectangular regions cut from one or two shared bitmaps, addressed by an item
 * code whose low five bits pick the region and whose higher bits choose the bitmap or a tiling
 * direction. readItems and load fill the regions from a container, and mergeFrom adds up to eight
 * regions from another set at slots 15 to 22. getItemImageInfo looks a region up. updateItemBitmap
 * may replace a region with a newly tiled bitmap, and from its first run every slot resolves
 * through itemBitmaps.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms_Adornments;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Drawing.Bitmap;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.ObjectState;

public final class AdornmentImages extends com.belnevo.sfxnet.System.Object {

    /**
     * Region bounds indexed by item & 0x1F; null means nothing was loaded, which isEmpty reports.
     */
    private ObjectState[] items = null;
    /**
     * Per-slot bitmaps, null until updateItemBitmap first runs; once set, getItemImageInfo ignores
     * bit 0x10000.
     */
    private Bitmap[] itemBitmaps = null;
    private Bitmap defaultBitmap = null;
    private Bitmap alternateBitmap = null;

    private AdornmentImages(ObjectState[] states, Bitmap bitmap) {
        items = states;
        alternateBitmap = bitmap;
        defaultBitmap = alternateBitmap;
    }

    public AdornmentImages() {
    }

    public AdornmentImages(AdornmentImages adornmentImages, Bitmap bitmap) {
        this((ObjectState[]) Array.unwrap((Array) Array.wrap(adornmentImages.items).copy()), bitmap);
    }

    public boolean isEmpty() {
        return items == null;
    }

    public BitmapAdornment getItemImageInfo(int item) {
        Bitmap bitmap;
        // Example: item 0x10003 gives index 3 with bit 0x10000 set, so without itemBitmaps the
        // alternate bitmap is used.
        int index = item & 0x1F;
        // An out-of-range index yields empty bounds and a null bitmap instead of an exception.
        if (items == null || index >= items.length) {
            return new BitmapAdornment(ObjectState.EMPTY.copy(), (Bitmap) null);
        }
        if (itemBitmaps != null) {
            bitmap = itemBitmaps[index];
        } else {
            boolean useDefault = (item & 0x10000) == 0;
            bitmap = useDefault ? defaultBitmap : alternateBitmap;
        }
        return new BitmapAdornment(items[index].copy(), bitmap);
    }

    /**
     * Reads successive integers through getCount: the total count (-1 for none), the number of
     * defined entries, then for each entry an index followed by x, y, width and height.
     */
    public static ObjectState[] readItems(AdornmentContainer container) {
        int count = container.getCount();
        if (count == -1) {
            return null;
        }
        if (count < 0) {
            throw new IllegalArgumentException("Invalid adornment item count: " + count);
        }
        ObjectState[] states = ObjectState.newArray(count);
        int definedCount = container.getCount();
        int next = 0;
        for (int i = 0; i < definedCount; i++) {
            int index = container.getCount();
            // Example: count 5 with entries at indexes 1 and 3 empties slots 0 and 2, sets bounds
            // on 1 and 3, and leaves slot 4 as newArray made it.
            if (index < 0 || index >= count || next >= count) {
                throw new IllegalArgumentException("Invalid adornment item index: " + index);
            }
            // items skipped up to the stored index stay empty
            while (next < index) {
                states[next++].assign(ObjectState.EMPTY);
            }
            int x = container.getCount();
            int y = container.getCount();
            int width = container.getCount();
            int height = container.getCount();
            states[next++].setBounds(x, y, width, height);
        }
        return states;
    }

    public static AdornmentImages load(AdornmentContainer container, Bitmap bitmap) {
        ObjectState[] states = readItems(container);
        if (states == null) {
            return null;
        }
        return new AdornmentImages(states, bitmap);
    }

    /**
     * Builds a 23-slot table with this set's regions from slot 0 and the other's from slot 15.
     * updateItemBitmap later maps slots 15 to 22 to alternateBitmap, so other.regions must fit in
     * those eight slots.
     */
    public void mergeFrom(AdornmentImages2 other, boolean useMask) {
        ObjectState[] states = ObjectState.newArray(23);
        Array.copy(Array.wrap(items), 0, Array.wrap(states), 0, items.length);
        Array.copy(Array.wrap(other.regions), 0, Array.wrap(states), 15, other.regions.length);
        alternateBitmap = useMask ? other.maskImage : other.borderImage;
        items = states;
    }

    // Repeats the source region across the target, horizontally or vertically.
    private void drawItem(Bitmap source, ObjectState bounds, Bitmap target, boolean horizontal) {
        int width = bounds.getWidth();
        int height = bounds.getHeight();
        int left = bounds.getX();
        int top = bounds.getY();
        int offsetX = 0;
        int offsetY = 0;
        // Copies start at the target's top-left corner. Horizontal runs clip columns at the target
        // width, while vertical runs copy whole tiles, so the target height must be a multiple of
        // the tile height.
        while (true) {
            for (int x = 0; x < width && offsetX + x < target.getWidth(); x++) {
                for (int y = 0; y < height; y++) {
                    target.setPixel(offsetX + x, offsetY + y, source.getPixel(x + left, y + top).copy().copy());
                }
            }
            if (horizontal) {
                if ((offsetX += width) < target.getWidth()) continue;
                return;
            }
            if ((offsetY += height) >= target.getHeight()) break;
        }
    }

    /**
     * Returns false only when tiling is requested and the code has neither 0x8000 (horizontal) nor
     * 0x800 (vertical); an item without a bitmap returns true.
     */
    public boolean updateItemBitmap(int item, boolean tile) {
        BitmapAdornment adornment = getItemImageInfo(item).copy();
        if (adornment.bitmap == null) {
            return true;
        }
        Image2 size = adornment.bounds.getSize().copy();
        Image2 tileSize = size.copy();
        if (tile) {
            int extent = 200;
            if ((item & 0x8000) != 0) {
                size.setWidth(extent);
            } else if ((item & 0x800) != 0) {
                // Gives a multiple of the tile height above 200, as the vertical copy in drawItem
                // needs: a tile height of 30 gives 200+30-20 = 210, and 40 gives 240.
                size.setHeight(extent + tileSize.getHeight() - extent % tileSize.getHeight());
            } else {
                return false;
            }
        }
        Bitmap bitmap = new Bitmap(size.getWidth(), size.getHeight());
        drawItem(adornment.bitmap, adornment.bounds.copy(), bitmap, (item & 0x8000) != 0);
        // Slots 15 to 22 get alternateBitmap and the others defaultBitmap, so items not yet
        // replaced keep their images.
        if (itemBitmaps == null) {
            itemBitmaps = new Bitmap[items.length];
            for (int i = 0; i < items.length; i++) {
                boolean useAlternate = i >= 15 && i <= 22;
                itemBitmaps[i] = useAlternate ? alternateBitmap : defaultBitmap;
            }
        }
        int index = item & 0x1F;
        items[index].setBounds(0, 0, size.getWidth(), size.getHeight());
        itemBitmaps[index] = bitmap;
        return true;
    }

    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object object) {
        // Assigns references, so both objects then share the same region and bitmap arrays.
        super.copyFrom((AdornmentImages) object);
        items = ((AdornmentImages) object).items;
        itemBitmaps = ((AdornmentImages) object).itemBitmaps;
        defaultBitmap = ((AdornmentImages) object).defaultBitmap;
        alternateBitmap = ((AdornmentImages) object).alternateBitmap;
        return this;
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms_Adornments();
    }
}
