/*
 * Holds Displayable items whose text serves as labels and caches two derived facts about them. The
 * first is the largest measured label size, with the widest and tallest indexes and the font used.
 * The second is the number of non-empty labels. createRenderer and getOffset fill the caches
 * lazily, and updateCachedItem patches them one item at a time when an item is attached, removed
 * or relabelled. resetCache drops them on removal, clearing and refresh. After each patch the
 * ambient context gets a notifyChange call whose flags depend on whether anything cached changed,
 * unless its legend has flag 8.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.RequiresAmbientCollection;
import com.belnevo.sfxnet.System.Drawing.Font;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.Image2;

public abstract class LabelAwareCollection extends RequiresAmbientCollection implements DataSource, Collectable, IResettable, IDataBindable, AttributesCollection, Invalidatable
{
	protected LabelAwareCollection( boolean forClipboard, int id )
	{
		this( null, forClipboard, id );
	}

	/**
	 * The caches are cleared first, then the owner, when given, is invalidated.
	 */
	protected LabelAwareCollection( ChartContext2 owner, boolean forClipboard, int id )
	{
		super( owner, forClipboard, id );
		resetCache();
		if( owner != null )
		{
			owner.invalidate();
		}
	}

	/**
	 * Returns the count of non-empty labels, recounting every item only when the count cache is
	 * invalid.
	 */
	public int getOffset()
	{
		if( !this.countCacheValid )
		{
			this.countNonEmpty();
		}
		return this.nonEmptyCount;
	}

	public boolean isEmpty()
	{
		return getCount() == 0;
	}

	public String getLabel( int index )
	{
		com.belnevo.sfxnet.System.Object item = getItemObject( index );
		Displayable obj = item instanceof Displayable ? (Displayable) item : null;
		com.belnevo.sfxnet.internal.Debug.assertTrue( obj != null );
		return obj.getText();
	}

	/**
	 * True only while setLabel is inside obj.setText. The finally clears it even if setText
	 * throws, so a failed set does not leave later calls stuck in the cache-only path.
	 */
	private boolean settingLabel = false;

	public void setLabel( int index, String value )
	{
		// An item whose text is being set tells its owner of the new text through this same
		// method (Invalidatable.setLabel); that notice only updates the cached size.
		if( this.settingLabel )
		{
			this.updateCachedItem( index, value );
			return;
		}
		com.belnevo.sfxnet.System.Object item = getItemObject( index );
		Displayable obj = item instanceof Displayable ? (Displayable) item : null;
		com.belnevo.sfxnet.internal.Debug.assertTrue( obj != null );
		this.settingLabel = true;
		try
		{
			obj.setText( value );
		}
		finally
		{
			this.settingLabel = false;
		}
	}

	@Override
	public void setAmbient( ChartContext2 combo )
	{
		super.attachAmbient( combo );
		// When the legend has flag 0x8000, both caches are dropped before the context is
		// invalidated.
		if( combo.getLegend().hasFlag( 0x8000 ) )
		{
			invalidateCache();
		}
		combo.invalidate();
	}

	/**
	 * Outside design mode both caches are dropped, so they are rebuilt on next use.
	 */
	public void serialize( boolean designMode, IPropertyNotifier ser )
	{
		invalidateUnless( designMode );
	}

	protected void invalidateUnless( boolean good )
	{
		if( !good )
		{
			invalidateCache();
		}
	}

	public void refresh()
	{
		this.resetCache();
	}

	public Image2 createRenderer( ItemStyle args )
	{
		Image2 result = new Image2();
		// The font is compared by reference. This path measures with the new font but writes
		// nothing back, so maxSize and cachedFont keep the old measurement.
		if( this.widthCacheValid && ( args.font != this.cachedFont || getAmbient().getLegend().isDirty() ) && args.style != null )
		{
			// Only the cached widest and tallest labels are measured again
			String widestText, tallestText;
			widestText = this.getLabel( this.widestIndex );
			int width = (int) ( args.style.measureText( widestText, args.font ) ).getWidth();
			tallestText = this.getLabel( this.tallestIndex );
			int height = (int) ( args.style.measureText( tallestText, args.font ) ).getHeight();
			args.wrapText = true;
			result.set( width, height );
		}
		else
		{
			args.wrapText = false;
			// Does a full measure. The result is kept as valid only when autoSize is set;
			// otherwise the next call measures every label again.
			if( !this.widthCacheValid )
			{
				this.measureItems( args.style, args.font );
				args.wrapText = true;
				if( args.autoSize )
				{
					this.widthCacheValid = true;
					this.cachedFont = args.font;
				}
			}
			result.assign( this.maxSize );
		}
		return result;
	}

	private void invalidateCache()
	{
		widthCacheValid = countCacheValid = false;
	}

	/**
	 * A strict greater-than keeps the first of equally wide or tall labels. Example: labels "ab",
	 * "abcd" and "xy" give widestIndex 1. With no items, maxSize stays 0 by 0.
	 */
	private void measureItems( GraphicsContext gdi, Font f )
	{
		this.maxSize.set( 0, 0 );
		DataSource _this = this;
		int pos = 0;
		for( int t = getCount(); pos < t; ++pos )
		{
			Image2 size = ( gdi.measureText( _this.getLabel( pos ), f ) ).toSize();
			if( size.getWidth() > this.maxSize.getWidth() )
			{
				this.maxSize.setWidth( size.getWidth() );
				this.widestIndex = pos;
			}
			if( size.getHeight() > this.maxSize.getHeight() )
			{
				this.maxSize.setHeight( size.getHeight() );
				this.tallestIndex = pos;
			}
		}
	}

	private void countNonEmpty()
	{
		// The cache is marked valid before counting. Null and empty labels are not counted.
		this.countCacheValid = true;
		this.nonEmptyCount = 0;
		DataSource _this = this;
		for( int pos = 0; pos < getCount(); ++pos )
		{
			if( !com.belnevo.sfxnet.System.String.isNullOrEmpty( _this.getLabel( pos ) ) )
			{
				this.nonEmptyCount += 1;
			}
		}
	}

	protected void resetCache()
	{
		this.widestIndex = this.tallestIndex = this.nonEmptyCount = 0;
		this.maxSize.set( 0, 0 );
		this.widthCacheValid = this.countCacheValid = false;
	}

	/**
	 * Expects the item's text before the change: getLabel(index) supplies the old text, and an
	 * index outside 0 to count-1 counts as empty. Null on either side is treated as empty.
	 */
	protected void updateCachedItem( int index, String newItem )
	{
		int count = getCount();
		String o = ( index < 0 || index >= count ) ? com.belnevo.sfxnet.System.String.Empty : this.getLabel( index );
		if( o == null )
		{
			o = com.belnevo.sfxnet.System.String.Empty;
		}
		if( newItem == null )
		{
			newItem = com.belnevo.sfxnet.System.String.Empty;
		}
		boolean notify = false;
		// Only a change between empty and non-empty moves the count. Example: "" to "A" adds 1,
		// while "A" to "B" leaves it alone.
		if( this.countCacheValid )
		{
			boolean wasEmpty = com.belnevo.sfxnet.System.String.getLength( o ) == 0;
			boolean isEmpty = com.belnevo.sfxnet.System.String.getLength( newItem ) == 0;
			if( wasEmpty && !isEmpty )
			{
				notify = true;
				this.nonEmptyCount += 1;
			}
			else
				if( !wasEmpty && isEmpty )
				{
					notify = true;
					this.nonEmptyCount -= 1;
				}
		}
		if( this.widthCacheValid )
		{
			Image2 oldSize = Image2.Empty.copy();
			Image2 newSize = Image2.Empty.copy();
			// Measures with cachedFont, the font the cached size was built with. A LoadException
			// makes the width cache invalid instead of propagating.
			GraphicsContext gdi = GraphicsUtil.wrapPainter( (com.belnevo.sfxnet.System.Object) this.getAmbient() );
			try
			{
				oldSize.assign( ( gdi.measureText( o, this.cachedFont ).toSize() ) );
				newSize.assign( ( gdi.measureText( newItem, this.cachedFont ).toSize() ) );
			}
			catch( com.belnevo.sfxnet.internal.LoadException ex )
			{
				this.widthCacheValid = false;
			}
			( (com.belnevo.sfxnet.internal.Disposable) gdi ).dispose();
			// The cached size stays usable unless the widest label got narrower
			if( this.widthCacheValid && ( newSize.getWidth() > oldSize.getWidth() || oldSize.getWidth() != this.maxSize.getWidth() ) )
			{
				// Example with a cached max width of 80: going from 50 to 90 raises the max to 90
				// and moves widestIndex here. Going from 50 to 60 keeps 80. Going from 80 to 70
				// takes the else branch and drops the width cache.
				if( newSize.getWidth() > this.maxSize.getWidth() )
				{
					this.maxSize.setWidth( newSize.getWidth() );
					this.widestIndex = index;
					notify = true;
				}
				if( newSize.getHeight() > this.maxSize.getHeight() )
				{
					this.maxSize.setHeight( newSize.getHeight() );
					this.tallestIndex = index;
					notify = true;
				}
			}
			else
			{
				this.widthCacheValid = false;
				notify = true;
			}
		}
		else
			notify = true;
		// No notice is sent without an ambient or when its legend has flag 8. Otherwise the base
		// flags are always sent, with 0x101f added when a cached value changed, and 0x10000 added
		// too when getCount was 0 at entry.
		if( this.getAmbient() != null && !this.getAmbient().getLegend().hasFlag( 8 ) )
		{
			int flags = 1048608;
			if( notify )
			{
				flags |= 0x101f;
				if( count == 0 )
				{
					flags |= 0x10000;
				}
			}
			this.getAmbient().notifyChange( flags );
		}
	}

	public void updateItem( int index, String newItem )
	{
		this.updateCachedItem( index, newItem );
	}

	@Override
	protected void attachItem( com.belnevo.sfxnet.System.Object item, int index )
	{
		super.attachItem( item, index );
		Displayable obj = item instanceof Displayable ? (Displayable) item : null;
		com.belnevo.sfxnet.internal.Debug.assertTrue( obj != null );
		obj.setOwner( this );
		this.updateCachedItem( index, obj.getText() );
	}

	@Override
	public void removeAt( int index )
	{
		// Runs before the removal so the old text can still be read for the count and the notice.
		this.updateCachedItem( index, com.belnevo.sfxnet.System.String.Empty );
		super.removeAt( index );
		// The labels after it move down, so the cached widest and tallest indexes no longer hold.
		this.resetCache();
	}

	@Override
	public void Clear()
	{
		// The cached indexes and counts refer to removed items, so they are zeroed.
		super.Clear();
		this.resetCache();
	}

	@Override
	public com.belnevo.sfxnet.System.Object copyFrom( com.belnevo.sfxnet.System.Object src )
	{
		// Copies the whole cache state. maxSize is copied into this object's own Image2, while
		// cachedFont is shared by reference.
		super.copyFrom( (com.belnevo.sfxnet.System.Object) (LabelAwareCollection) src );
		this.widthCacheValid = ( (LabelAwareCollection) src ).widthCacheValid;
		this.countCacheValid = ( (LabelAwareCollection) src ).countCacheValid;
		this.widestIndex = ( (LabelAwareCollection) src ).widestIndex;
		this.tallestIndex = ( (LabelAwareCollection) src ).tallestIndex;
		this.maxSize.assign( ( (LabelAwareCollection) src ).maxSize );
		this.nonEmptyCount = ( (LabelAwareCollection) src ).nonEmptyCount;
		this.cachedFont = ( (LabelAwareCollection) src ).cachedFont;
		return this;
	}

	public void reset()
	{
		super.resetDefaults();
		resetMaxSize();
	}

	/**
	 * Replaces maxSize with a new Image2 without touching widthCacheValid or the indexes.
	 */
	public void resetMaxSize()
	{
		maxSize = new Image2();
	}

	/**
	 * True when maxSize, widestIndex and tallestIndex hold measurements made with cachedFont.
	 */
	private boolean widthCacheValid = false;
	private boolean countCacheValid = false;
	private int widestIndex = 0;
	private int tallestIndex = 0;
	private Image2 maxSize = new Image2();
	private int nonEmptyCount = 0;
	private Font cachedFont = null;

	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
}
