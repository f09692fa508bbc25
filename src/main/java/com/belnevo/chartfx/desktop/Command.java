package com.belnevo.chartfx.desktop;

import com.belnevo.sfxnet.internal.ResolverRegistry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EnumSet;

/**
 * The menu item that users can choose to perform particular actions.
*/
public final class Command implements Serializable
{
	/**
	 * Static initializer.
	 * Registers the mapping between this API class and its internal class.
	 */
	static {
		// Runs when the class loads, so the registry holds this mapping before any conversion asks
		// for it.
		Command.Resolver.init();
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
			// Maps the API type to the internal type of the same simple name, which is why that
			// type is fully qualified.
			ResolverRegistry.register( Command.class, com.belnevo.chartfx.desktop.internal.Command.class );
		}

		/**
		 * Returns NET object for specified internal or API object.
		 * @param value - internal or API object.
		 * @return NET object
		 */
		public static Object getNETObject( Object value )
		{
			if( value == null ) return null;
			if( value instanceof Command )
				return ((Command)value).internalCommand;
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
			if( value instanceof com.belnevo.chartfx.desktop.internal.Command )
				return new Command( (com.belnevo.chartfx.desktop.internal.Command)value );
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Creates a Command instance.
	 * @param commandId - A <see cref="P:com.belnevo.chartfx.desktop.internal.Command.ID"/> property value.
	 */
	public Command(
		int commandId)
	{
		// The id goes straight to the internal constructor; this class does not validate it.
		this(	new com.belnevo.chartfx.desktop.internal.Command(
			commandId)
			);
	}

	/**
	 * Creates Command object associated with the specified NET object.
	 * @param netObject - NET object that will be associated with this Command object.
	 */
	public Command(
		com.belnevo.chartfx.desktop.internal.Command netObject)
	{
		internalCommand = netObject;
	}

	/**
	 * Internal NET object being run under the hood.
	 */
	protected com.belnevo.chartfx.desktop.internal.Command internalCommand = null;

	/**
	 * Changing this value makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 5223074897925597840L;

	/**
	 * Returns string representation of the object.
	 * @return String representation of the object.
	 */
	@Override
	public String toString()
	{
		return internalCommand.toString();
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
		Command comparedObject = obj instanceof Command ? (Command)obj : null;
		if( comparedObject == null ) return false;
		// Equality is whatever isSameAs reports for the wrapped commands, not wrapper identity.
		return internalCommand.equals( comparedObject.internalCommand );
	}

	@Override
	public int hashCode()
	{
		return internalCommand.hashCode();
	}

	/**
	 * Gets a value indicating whether the command is enabled on the command dialog box.
	 * @return a value indicating whether the command is enabled on the command dialog box.
	 */
	public boolean isEnabled()
	{
		return internalCommand.isEnabled();
	}

	/**
	 * Sets a value indicating whether the command is enabled on the command dialog box.
	 * @param value - a value indicating whether the command is enabled on the command dialog box.
	 */
	public void setEnabled(
		boolean value)
	{
		internalCommand.setEnabled( value );
	}

	/**
	 * Gets whether the menu item is checked. A checked menu item (checked=true) displays a checkmark next to the item's text. An unchecked menu item (checked=false) doesn't display a checkmark.
	 * @return a value indicating whether the menu item is checked.
	 */
	public boolean isChecked()
	{
		return internalCommand.getChecked();
	}

	/**
	 * Sets whether the menu item is checked.
	 * @param value - a value indicating whether the menu item is checked.
	 */
	public void setChecked(
		boolean value)
	{
		internalCommand.setChecked( value );
	}

	/**
	 * Gets the system-specific command identifier.
	 * @return the system-specific command identifier.
	 */
	public int getID()
	{
		return internalCommand.getID();
	}

	/**
	 * Gets the image index of the menu item.
	 * @return the image index of the menu item.
	 */
	public int getImageIndex()
	{
		// The API image index is stored internally as the picture index.
		return internalCommand.getPictureIndex();
	}

	/**
	 * Sets the image index of the menu item.
	 * @param value - the image index of the menu item.
	 */
	public void setImageIndex(
		int value)
	{
		internalCommand.setPictureIndex( value );
	}

	/**
	 * Gets the menu item text.
	 * @return the menu item text.
	 */
	public String getText()
	{
		// The API text is stored internally as the caption.
		return internalCommand.getCaption();
	}

	/**
	 * Sets the menu item text.
	 * @param value - the menu item text.
	 */
	public void setText(
		String value)
	{
		internalCommand.setCaption( value );
	}

	/**
	 * Gets the style of the menu item.
	 * @return the style of the menu item.
	 */
	public EnumSet<CommandStyles> getStyle()
	{
		// The internal style flags are turned into an EnumSet of CommandStyles.
		return CommandStyles.getEnumSetValue( internalCommand.getStyle() );
	}

	/**
	 * Sets the style of the menu item.
	 * @param value - the style of the menu item.
	 */
	public void setStyle(
		EnumSet<CommandStyles> value)
	{
		// Null is rejected; an empty set is accepted and converted like any other.
		if( value == null ) throw new IllegalArgumentException();
		internalCommand.setStyle( CommandStyles.getUnderlyingValue( value ) );
	}

	/**
	 * Gets a collection of sub commands that contains <see cref="T:sfxchart.Command"/> object.
	 * @return a collection of sub commands that contains <see cref="T:sfxchart.Command"/> object.
	 */
	public SubCommandCollection getSubCommands()
	{
		return (SubCommandCollection)SubCommandCollection.Resolver.getAPIObject( internalCommand.getSubCommandCollection() );
	}

	/**
	 * Gets a value indicating whether the command belongs to the predefined list of commands.
	 * @return a value indicating whether the command belongs to the predefined list of commands.
	 */
	public boolean isPredefined()
	{
		return internalCommand.isVisible();
	}

	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		// One marker byte comes before the payload; readObject consumes it, so both methods must
		// change together.
		stream.write( 0 );
		new cfx70desktopSerializer().writeInternalObject( stream, internalCommand, false );
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		int i = 0;
		// Skips the marker byte written by writeObject; its value is not checked.
		stream.readByte();
		internalCommand = (com.belnevo.chartfx.desktop.internal.Command)new cfx70desktopSerializer()
				.readInternalObject( stream, false );
	}
}
