package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Collections.Hashtable;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.Stream;
import com.belnevo.sfxnet.internal.Image2;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.ResourceDataReader;
import com.belnevo.sfxnet.internal.ResourceReader;
import com.belnevo.sfxnet.internal.ResourceTable;
import com.belnevo.sfxnet.internal.TypeConverters;
import com.belnevo.sfxnet.internal.ValueConverter;
import com.belnevo.sfxnet.internal.ValueObject;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Loads component property values from a binary resource stream.
 */
public class ComponentResources
	extends ResourceTable
{
	public ComponentResources()
	{
	}
	/**
	 * Reads the assemblies, types, property names and the stored properties of each component.
	 */
	public ComponentResources(Stream source)
	{
		ResourceDataReader reader = new ResourceDataReader(source);
		Hashtable ht = this.ht;
		CultureInfo cultureInfo = CultureInfo.getInvariantCulture();
		Assembly[] assemblies = null;
		Type[] types = null;
		ValueConverter[] converters = null;
		String[] strings = null;
		short nAsm = reader.readShort();
		assemblies = new Assembly[nAsm];
		for (short i = 0; i < nAsm; i++)
		{
			String assemblyName = reader.readString();
			// Names starting with "System," take the Boolean type's assembly instead of
			// being loaded.
			if (com.belnevo.sfxnet.System.String.startsWith(assemblyName, "System,"))
				assemblies[i] = Type.typeOf(com.belnevo.sfxnet.System.Boolean.class).getAssembly();
			else
				assemblies[i] = TypeHelper.loadAssembly(assemblyName, false);
		}
		short nTypes = reader.readShort();
		types = new Type[nTypes];
		converters = new ValueConverter[nTypes];
		for (short i = 0; i < nTypes; i ++)
		{
			// The assembly index refers to the table above; the converter kept per type parses
			// extra property values.
			short nAsm1 = reader.readShort();
			String typeName = reader.readString();
			types[i] = assemblies[nAsm1].getType(typeName);
			converters[i] = TypeConverters.getConverter(types[i]);
		}
		short nStr = reader.readShort();
		strings = new String[nStr];
		for (short i = 0; i < nStr; i ++)
			strings[i] = reader.readString();
		short nComponents = reader.readShort();
		for (short i = 0; i < nComponents; i ++)
		{
			String id = reader.readString();
			// propKey bits follow ComponentProperty: 1 Location, 2 Size, 4 TabIndex, 8 Text, 0x40
			// extra properties; 16 and 32 read nothing. Fields appear in that bit order, e.g. 0x0B
			// reads Location, Size, Text.
			short propKey = reader.readShort();
			if ((propKey & ComponentProperty.Underlying.Location) != 0)
			{
				short x1 = reader.readShort();
				short y1 = reader.readShort();
				// Stored under "<id>.Location"; the other fixed properties use the same
				// id-plus-suffix keys.
				ht.put(com.belnevo.sfxnet.System.String.fromString(com.belnevo.sfxnet.System.String.concat(id, ".Location")), new Point2(x1, y1));
			}
			if ((propKey & ComponentProperty.Underlying.Size) != 0)
			{
				short x2 = reader.readShort();
				short y2 = reader.readShort();
				ht.put(com.belnevo.sfxnet.System.String.fromString(com.belnevo.sfxnet.System.String.concat(id, ".Size")), new Image2(x2, y2));
			}
			if ((propKey & ComponentProperty.Underlying.TabIndex) != 0)
			{
				short tabIndex = reader.readShort();
				ht.put(com.belnevo.sfxnet.System.String.fromString(com.belnevo.sfxnet.System.String.concat(id, ".TabIndex")), Int32.box(tabIndex));
			}
			if ((propKey & ComponentProperty.Underlying.Text) != 0)
			{
				String text1 = reader.readString();
				ht.put(com.belnevo.sfxnet.System.String.fromString(com.belnevo.sfxnet.System.String.concat(id, ".Text")),com.belnevo.sfxnet.System.String.fromString(text1));
			}
			if ((propKey & ComponentProperty.Underlying.ExtraProp) != 0)
			{
				short nProps = reader.readShort();
				for (short l = 0; l < nProps; l ++)
				{
					short nType = reader.readShort();
					short nStr2 = reader.readShort();
					String value = reader.readString();
					// Key is id, ".", then the name from the string table; the value is converted
					// with the culture taken once before reading.
					ht.put(com.belnevo.sfxnet.System.String.fromString(com.belnevo.sfxnet.System.String.concat(id, ".", strings[nStr2])), converters[nType].convertFrom(null, cultureInfo, com.belnevo.sfxnet.System.String.fromString(value)));
				}
			}
		}
		source.close();
		reader.close();
	}
	public ComponentResources(ResourceReader reader)
	{
		super(reader);
	}
	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}
	/**
	 * Flags telling which properties of a component are stored.
	 */
	private enum ComponentProperty
	{
		/**
		 * Underlying value is <b>1</b>.
		 */
		Location(Underlying.Location),
		/**
		 * Underlying value is <b>2</b>.
		 */
		Size(Underlying.Size),
		/**
		 * Underlying value is <b>4</b>.
		 */
		TabIndex(Underlying.TabIndex),
		/**
		 * Underlying value is <b>8</b>.
		 */
		Text(Underlying.Text),
		/**
		 * Underlying value is <b>16</b>.
		 */
		@SuppressWarnings("unused")
		Hidden(Underlying.Hidden),
		/**
		 * Underlying value is <b>32</b>.
		 */
		@SuppressWarnings("unused")
		Disabled(Underlying.Disabled),
		/**
		 * Underlying value is <b>64</b>.
		 */
		ExtraProp(Underlying.ExtraProp);
		/**
		 * Underlying enumerator of the <b>ComponentProperty</b> class.
		 */
		public static class Underlying
	    	extends com.belnevo.sfxnet.System.Enum
	    {
	        public static final int Location = 1;
	        public static final int Size = 2;
	        public static final int TabIndex = 4;
	        public static final int Text = 8;
	        public static final int Hidden = 16;
	        public static final int Disabled = 32;
	        public static final int ExtraProp = 64;
	        public int mValue;
			/**
			 * Initializes a new instance of the enumerator.
			 */
	        public Underlying()
			{
	        	this(0);
			}
			public Underlying(int value)
			{
				mValue = value;
			}
			public Underlying(ComponentProperty source)
			{
				// Copies the constant's value into this new object instead of sharing the
				// constant's instance.
				assignFrom(source.mUnderlyingValue);
			}
			/**
			 * Copies the value of another enumerator of the same type.
			 */
			@Override
			public com.belnevo.sfxnet.System.Object copyFieldsFrom(com.belnevo.sfxnet.System.Object source)
			{
				super.copyFieldsFrom(source);
				mValue = ((Underlying)source).mValue;
				return this;
			}
			public Underlying assignFrom(Underlying underlying)
			{
				return (Underlying)copyFieldsFrom(underlying);
			}
			public Underlying copyValue()
			{
				return (Underlying)cloneObject();
			}
			/**
			 * Translates <b>int</b> into <b>Underlying</b> enumeration's object.
			 * @param value
			 * the source int value representation.
			 */
			public static Underlying fromInt(int value)
			{
				return new Underlying(value);
			}
			/**
			 * Translates <b>Underlying</b> enumeration's object into <b>int</b>.
			 * @param underlying
			 * the source Underlying enumerator to get the int representation from.
			 */
			public static int toInt(Underlying underlying)
			{
				return underlying.mValue;
			}
			/**
			 * Same thing as <b>Underlying.toInt(Underlying)</b> but allows to "unbox" <b>Underlying</b>
			 * when it is passed as <b>Enum</b>.
			 */
	        public static int toIntFromEnum(com.belnevo.sfxnet.System.Enum enumeration)
	        {
	        	return toInt((Underlying)enumeration);
	        }
			/**
			 * Same thing as <b>Underlying.toInt(Underlying)</b> but allows to "unbox" <b>Underlying</b>
			 * when it is passed as <b>Object</b>.
			 */
	        public static int toIntFromObject(com.belnevo.sfxnet.System.Object obj)
	        {
	        	return toInt((Underlying)obj);
	        }		
	        public boolean isFlags()
	        {
	        	return false;
	        }			
			/**
			 * Translates <b>ComponentProperty</b> enumeration's object into <b>Underlying</b>.
			 * @param type
			 * the source ComponentProperty enumeration object to get the Underlying object from.
			 */
			public static Underlying fromEnum(ComponentProperty type)
			{
				return type.mUnderlyingValue;
			}
			/**
			 * Returns the counted combined Underlying values based on <b>ComponentProperty</b> set.
			 * @param types
			 * the source EnumSet of ComponentProperty objects
			 */
			public static Underlying combine(EnumSet<ComponentProperty> types)
			{
				// An empty set combines to 0.
				int intType = 0;
				for (ComponentProperty enumType : types)
					intType |= enumType.mUnderlyingValue.mValue;
				return new Underlying(intType);
			}
			/**
			 * Translates <b>Underlying</b> enumeration's object into <b>ComponentProperty</b>.
			 * @param enumeration
			 * the source Underlying enumeration to get the ComponentProperty object.
			 */
			public static ComponentProperty toEnumConstant(Underlying enumeration)
			{
				// Needs an exact single value; a combination such as 3 throws
				// IllegalArgumentException.
				for (ComponentProperty type : ComponentProperty.values())
					if (type.mUnderlyingValue.mValue == enumeration.mValue)
						return type;
				throw new IllegalArgumentException();
			}
			/**
			 * Translates <b>Underlying</b> enumeration's object into <b>EnumSet</b> of <b>ComponentProperty</b>.
			 * @param type
			 * the source Underlying object to get EnumSet of ComponentProperty objects.
			 */
			public static EnumSet<ComponentProperty> toEnumSet(Underlying type)
			{
				// Adds every constant whose bits are all present, Hidden and Disabled included;
				// unmatched bits are ignored. 0x0B gives Location, Size, Text; 0 gives an empty
				// set.
				ComponentProperty[] values = ComponentProperty.values();
				Arrays.sort(values);
				EnumSet<ComponentProperty> enumSets = EnumSet.noneOf(ComponentProperty.class);
				int rest = type.mValue;
				for (ComponentProperty value : values)
					if ((value.mUnderlyingValue.mValue & rest) == value.mUnderlyingValue.mValue)
					{
						rest -= value.mUnderlyingValue.mValue;
						enumSets.add(value);
					}
				return enumSets;
			}
			public Enum<?> toEnum()
			{
				return toEnumConstant(this);
			}
			public EnumSet<?> toEnumSet()
			{
				return toEnumSet(this);
			}
	        protected boolean sameValue(com.belnevo.sfxnet.System.Object obj)
			{
		    	if (obj == null)
		    		return false;					
				// Exact class match, so subclasses never compare equal.
				if (!obj.getClass().equals(Underlying.class))
					return false;					
				return mValue == ((Underlying)obj).mValue;					
			}
			protected int valueHash()
			{
				// Equal mValue gives equal hash, consistent with sameValue.
				return Underlying.class.hashCode() + mValue;					
			}
			public static Assembly GetAssembly()
			{
				return new ChartFX_WinForms();
			}
			public com.belnevo.sfxnet.System.Enum copyAsEnum()
			{
				return copyValue();
			}
			public ValueObject copyAsValue()
			{
				return copyValue();
			}
	    };
		/**
		 * Underlying value of this constant.
		 */
		public final Underlying mUnderlyingValue;
		private ComponentProperty(int value)
		{
			mUnderlyingValue = new Underlying(value);
		}
	}
}
