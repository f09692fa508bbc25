package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.ResolverRegistry;

import java.awt.Font;
import java.awt.Image;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A collection of commands.
*/
public final class CommandCollection implements Serializable, Iterable<Command>, Collection<Command>
{
	/**
	 * Static initializer.
	 * Registers the mapping between this API class and its internal class.
	 */
	static {
		// Runs when the class loads, so the registry holds this mapping before any conversion asks
		// for it.
		CommandCollection.Resolver.init();
	}

	/**
	 * Converts internal (NET) objects into API and vice versa in a type-safe manner.
	 */
	public static class Resolver {
		
		/**
		 * Registers the mapping between this API class and its internal class.
		 */
		public static void init()
		{
			ResolverRegistry.register( CommandCollection.class, com.belnevo.chartfx.desktop.internal.CommandCollection.class );
		}

		/**
		 * Returns NET object for specified internal or API object.
		 * @param value - internal or API object.
		 * @return NET object
		 */
		public static Object getNETObject( Object value )
		{
			if( value == null ) return null;
			if( value instanceof CommandCollection )
				return ((CommandCollection)value).internalCollection;
			throw new IllegalArgumentException();
		}

		/**
		 * Returns API object for specified internal NET object.
		 * @param value - internal NET object.
		 * @return API object
		 */
		public static Object getAPIObject( Object value )
		{
			if( value == null ) return null;
			if( value instanceof com.belnevo.chartfx.desktop.internal.CommandCollection )
				return new CommandCollection( (com.belnevo.chartfx.desktop.internal.CommandCollection)value );
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Creates a CommandCollection instance.
	 */
	public CommandCollection()
	{
		// Starts from a new, empty internal collection.
		this(	new com.belnevo.chartfx.desktop.internal.CommandCollection(										)
			);
	}

	/**
	 * Creates CommandCollection object associated with the specified NET object.
	 * @param netObject - NET object that will be associated with this CommandCollection object.
	 */
	public CommandCollection(
		com.belnevo.chartfx.desktop.internal.CommandCollection netObject)
	{
		internalCollection = netObject;
	}

	/**
	 * Internal NET object being run under the hood.
	 */
	protected com.belnevo.chartfx.desktop.internal.CommandCollection internalCollection = null;

	private static final long serialVersionUID = 8023950609981224270L;

	/**
	 * Returns string representation of the object.
	 * @return String representation of the object.
	 */
	@Override
	public String toString()
	{
		return internalCollection.toString();
	}

	/**
	 * Determines whether the specified object is logically the same as the current one.
	 * @param obj - another object to compare with.
	 * @return <code>true</code> if the specified object is logically the same as the current one, otherwise <code>false</code>.
	 */
	@Override
	public boolean equals(
		Object obj)
	{
		CommandCollection comparedObject = obj instanceof CommandCollection ? (CommandCollection)obj : null;
		if( comparedObject == null ) return false;
		return internalCollection.equals( comparedObject.internalCollection );
	}

	@Override
	public int hashCode()
	{
		return internalCollection.hashCode();
	}

	/**
	 * Gets the font used in the commands.
	 * @return the font used in the commands.
	 */
	public Font getFont()
	{
		return com.belnevo.sfxnet.System.Drawing.Font.toAwtFont( internalCollection.getFont() );
	}

	/**
	 * Sets the font used in the commands.
	 * @param value - the font used in the commands.
	 */
	public void setFont(
		Font value)
	{
		internalCollection.setFont( com.belnevo.sfxnet.System.Drawing.Font.fromAwtFont( value ) );
	}

	/**
	 * Gets the image used in the commands.
	 * @return the image used in the commands.
	 */
	public Image getImage()
	{
		return com.belnevo.sfxnet.System.Drawing.Image.toAwtImage( internalCollection.getPicture() );
	}

	/**
	 * Retrieves a command for the specified command ID.
	 * @param itemId - the command ID to retrieve.
	 * @return The retrieved ommand. If a command is not found, then the returned result is <b>null</b>.
	 */
	public Command get(
		CommandId itemId)
	{
		if( itemId == null ) throw new IllegalArgumentException();
		// Null ids are rejected; an id with no command gives null, because the resolver maps null
		// to null.
		return (Command)Command.Resolver.getAPIObject( internalCollection.getItemCommand( CommandId.getUnderlyingValue( itemId ) ) );
	}

	/**
	 * Retrieves a command for the specified command ID.
	 * @param itemId - the command ID to retrieve.
	 * @return The retrieved ommand. If a command is not found, then the returned result is <b>null</b>.
	 */
	public Command get(
		int itemId)
	{
		// Takes the raw id, so values outside CommandId can be looked up.
		return (Command)Command.Resolver.getAPIObject( internalCollection.getItemCommand( itemId ) );
	}

	/**
	 * Disposes the resources used.
	 */
	public void dispose()
	{
		internalCollection.dispose();
	}

	/**
	 * Replaces the image in the command.
	 * @param index - the image index to replace.
	 * @param image - the image to replace with.
	 */
	public void replaceImage(
		int index,
		Image image)
	{
		internalCollection.setItemImage( index, com.belnevo.sfxnet.System.Drawing.Image.fromAwtImage( image ) );
	}

	/**
	 * Appends a new image to the command.
	 * @param image - the image to append.
	 * @return a new image index.
	 */
	public int appendImage(
		Image image)
	{
		// The returned index is the one replaceImage expects.
		return internalCollection.appendImage( com.belnevo.sfxnet.System.Drawing.Image.fromAwtImage( image ) );
	}

	/**
	 * Adds a range of new commands to the collection.
	 * @param commands - a list of commands to add to the collection.
	 */
	public void addRange(
		Command[] commands)
	{
		// Each command is unwrapped into its internal object; a null array throws
		// NullPointerException, while null elements become null entries.
		com.belnevo.chartfx.desktop.internal.Command[] internalCommands = new com.belnevo.chartfx.desktop.internal.Command[commands.length];
		for( int ii = 0; ii < commands.length; ii++ )
			{
				internalCommands[ii] = (com.belnevo.chartfx.desktop.internal.Command)Command.Resolver.getNETObject( commands[ii] );
			}
		internalCollection.addAll( internalCommands );
	}

	/**
	 * Copies the entire CommandCollection to a compatible one-dimensional array, starting at the specified index of the target array.
	 * @param array - the one-dimensional array that is the destination of the elements copied from the collection.The array must have zero-based indexing.
	 * @param arrayIndex - the zero-based index in the array at which copying begins.
	 */
	public void copyTo(
		Command[] array,
		int arrayIndex)
	{
		com.belnevo.chartfx.desktop.internal.Command[] internalCommands = new com.belnevo.chartfx.desktop.internal.Command[array.length];
		for( int ii = 0; ii < array.length; ii++ )
			{
				internalCommands[ii] = (com.belnevo.chartfx.desktop.internal.Command)Command.Resolver.getNETObject( array[ii] );
			}
		internalCollection.copyTo( internalCommands, arrayIndex );
		for( int ii = arrayIndex; ii < arrayIndex + size(); ii++ )
			{
				array[ii] = (Command)Command.Resolver.getAPIObject( internalCommands[ii] );
			}
	}

	/**
	 * Adapts the internal moveNext/getCurrent cursor to java.util.Iterator, which must answer
	 * hasNext before next is called.
	 */
	private static class IteratorImpl implements Iterator<Command>
	{
		Iterator2 internalIterator;

		public Command next()
		{
			if( !hasNext() ) throw new NoSuchElementException();
			// Reads the current element before advancing, since advance moves the internal cursor
			// past it.
			Command tmp = (Command)Command.Resolver.getAPIObject( (com.belnevo.chartfx.desktop.internal.Command)internalIterator.getCurrent() );
			advance();
			return tmp;
		}

		boolean hasNextValue = false;

		IteratorImpl(Iterator2 internalIterator)
		{
			this.internalIterator = internalIterator;
			// Moves once up front so hasNext knows whether a first element exists; an empty
			// collection reports false at once.
			advance();
		}

		public boolean hasNext() { return hasNextValue; }

		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		/**
		 * hasNext only reads this cached result; calling moveNext from hasNext would skip
		 * elements.
		 */
		private void advance()
		{		hasNextValue = internalIterator.moveNext();
		}
	}

	public Iterator<Command> iterator()
	{
		// Each call starts from a fresh internal enumerator, so iterators do not share a position.
		return new IteratorImpl( internalCollection.getEnumerator() );
	}

	public int size()
	{
		return internalCollection.getCount();
	}

	public boolean isEmpty()
	{
		return size() == 0;
	}

	public boolean add(
		Command item)
	{
		internalCollection.Add( (com.belnevo.chartfx.desktop.internal.Command)Command.Resolver.getNETObject( item ) );
		// Always reports a change; the internal Add returns no result to pass on.
		return true;
	}

	public boolean remove(
		Object o)
	{
		// Removal is unsupported, so removeAll throws for any non-empty argument, and retainAll
		// throws as soon as it reaches an element the argument does not contain.
		throw new UnsupportedOperationException();
	}

	public boolean contains(
		Object o)
	{
		// Linear scan that matches through equals, so a hit means isSameAs on the internal
		// commands; non-Command arguments give false.
		if( o instanceof Command )
			{
				for( Command item : this )
					{
						if( item.equals( o ) ) return true;
					}
			}
		return false;
	}

	public void clear()
	{
		throw new UnsupportedOperationException();
	}

	public boolean addAll(
		Collection<? extends Command> c)
	{
		// Because add always returns true, any non-empty argument gives true.
		boolean result = false;
		for( Command item : c )
			{
				if( add( item ) ) result = true;
			}
		return result;
	}

	public boolean containsAll(
		Collection<?> c)
	{
		// An empty argument gives true.
		for( Object item : c )
			{
				if( !contains( item ) ) return false;
			}
		return true;
	}

	public boolean removeAll(
		Collection<?> c)
	{
		boolean result = false;
		for( Object item : c )
			{
				if( remove( item ) ) result = true;
			}
		return result;
	}

	public boolean retainAll(
		Collection<?> c)
	{
		boolean result = false;
		for( Command item : this )
			{
				if( !c.contains( item ) && remove( item ) ) result = true;
			}
		return result;
	}

	public Object[] toArray()
	{
		Command[] items = new Command[size()];
		copyItemsTo( items );
		return items;
	}

	/**
	 * Writes from index 0 in iteration order; the caller must supply at least size() slots or
	 * ArrayIndexOutOfBoundsException follows.
	 */
	private void copyItemsTo(Object[] items)
	{
		int i = 0;
		Iterator<Command> enumerator = iterator();
		while( enumerator.hasNext() )
			{
				items[i++] = enumerator.next();
			}
	}

	@SuppressWarnings("unchecked")
	public <T> T[] toArray(T[] a)
	{
		// The component type must accept Command: Object[] passes, String[] throws
		// ArrayStoreException.
		if( !a.getClass().getComponentType().isAssignableFrom(Command.class) )
			throw new ArrayStoreException();
		// A large enough array is filled in place and returned; otherwise a new one of exactly
		// size() elements is made.
		if( a.length >= size() )
			{
				copyItemsTo( a );
				return a;
			}
		else
			{
				// the given array is too small: allocate one of the same component type
				T[] items = (T[])Array.newInstance( a.getClass().getComponentType(), size() );
				copyItemsTo( items );
				return items;
			}
	}

	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		// Uses the Collection serializer option; readObject must use the same option to read the
		// stream back.
		stream.write( 0 );
		new cfx70desktopSerializer( EnumSet.of( cfx70desktopSerializerOptions.Collection ) )
				.writeInternalObject( stream, internalCollection, false );
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		int i = 0;
		// Skips the marker byte written by writeObject; its value is not checked.
		stream.readByte();
		internalCollection = (com.belnevo.chartfx.desktop.internal.CommandCollection)new cfx70desktopSerializer( EnumSet.of( cfx70desktopSerializerOptions.Collection ) )
				.readInternalObject( stream, false );
	}
}
