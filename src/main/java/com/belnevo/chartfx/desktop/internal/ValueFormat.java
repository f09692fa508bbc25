/*
 * Formats and parses chart values as numbers, percentages or dates, using a format string in the
 * style of .NET. The active string lives in customFormat: it is either the user's own format,
 * marked by the CustomFormat bit in m_flags, or one built from formatType and decimals, such as
 * "N2". updateFormatString rebuilds the built-in string after each setter and tells the owner
 * through updateIndex. customFormatSeparator marks the first ';' so date formatting can use only
 * the part before it. The culture comes from a CultureHolder resolved against the owner. serialize
 * moves Format, Decimals, CustomFormat and Culture through an IPropertyNotifier.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.EnumValue;

import java.util.EnumSet;

public final class ValueFormat extends com.belnevo.sfxnet.System.Object implements Attachable, AttributesHolder, IDataBindable
{
    /**
     * A private one-bit flag set; its only member marks that customFormat holds a user format
     * rather than a built-in one.
     */
    private static enum CustomFormatFlag
    {
        CustomFormat(1) 
;
        public static class Underlying extends com.belnevo.sfxnet.System.Enum
        {
        	public static final int CustomFormat = 1;
    	 public int mValue;
        	public Underlying() { this(0); }
        	public Underlying(int i) { mValue = i; }
        	/**
        	 * Assigns the constant's value into a separate wrapper rather than sharing the
        	 * constant's own object.
        	 */
        	public Underlying(com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag mirroredEnum) { assign(mirroredEnum.mUnderlyingValue); }
    	 @Override
    	 public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object x)
    	 {
    		 super.copyFrom(x);
    		 mValue = ((Underlying)x).mValue;
    		 return this;
    	 }

         public Underlying assign(Underlying x) { return (Underlying)copyFrom((com.belnevo.sfxnet.System.Object)x); }
    	 public Underlying cloneUnderlying() { return (Underlying)cloneObject(); }
    	 public static Underlying ofValue(int x) { return new Underlying(x); }
         public static int toValue(Underlying x) { return x.mValue; }
         public static int of(com.belnevo.sfxnet.System.Enum x) { return toValue((Underlying)x); }
         public static int ofObject(com.belnevo.sfxnet.System.Object x) { return toValue((Underlying)x); }
    	 public boolean isFlags() { return true; }
        	/**
        	 * Returns the constant's shared wrapper object itself, not a new one.
        	 */
        	public static Underlying fromEnum(com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag enumeration) { return enumeration.mUnderlyingValue; }
    	 public static Underlying fromEnumSet(EnumSet<com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag> enumSet)
    	 {
    		 int acc = 0;
        	 
    		 for (com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag enumeration: enumSet)
    			 acc |= enumeration.mUnderlyingValue.mValue;
        	 
    		 return new Underlying(acc);
    	 }

        	/**
        	 * Only the exact value 1 matches; 0 or any other value throws
        	 * IllegalArgumentException.
        	 */
        	public static com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag toEnum(Underlying x)
        	{
        		for (com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag v: com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag.values())
        		{
        			if (v.mUnderlyingValue.mValue == x.mValue)
        				return v;
        		}        
        		throw new IllegalArgumentException();
        	}

    	 /**
    	  * Value 1 gives {CustomFormat}, while 0 or any value without bit 1 gives an empty set;
    	  * any other bits are ignored.
    	  */
    	 public static EnumSet<com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag> toEnumSet(Underlying x)
    	 {
    		 com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag[] enumValues = com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag.values();
    		 java.util.Arrays.sort(enumValues);

    		 int flags = x.mValue;
    		 EnumSet<com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag> result = EnumSet.noneOf(com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag.class);

    		 for(com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag enumeration: enumValues)
    		 {
    			 if((enumeration.mUnderlyingValue.mValue & flags) == enumeration.mUnderlyingValue.mValue)
    			 {
    				 flags -= enumeration.mUnderlyingValue.mValue;        
                	 
    				 result.add(enumeration);
    			 }
    		 }
        	 
    		 return result;
    	 }


         public Enum asEnum()
         {
        	 return com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag.Underlying.toEnum(this);
         }

         public EnumSet asEnumSet()
         {
        	 return com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag.Underlying.toEnumSet(this);
         }

         /**
          * Requires the exact nested Underlying class before comparing values.
          */
         protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
    	 {
    		 if (obj == null)
    			 return false;
    		 if (!obj.getClass().equals(Underlying.class))
    			 return false;
        	 
    		 return mValue == ((Underlying)obj).mValue;
    	 }

         protected int getHashCode()
         {
        	 return Underlying.class.hashCode() + mValue;
         }

         public static Assembly GetAssembly()
         {
             return new ChartFX_WinForms();
         }
 
 	public com.belnevo.sfxnet.System.Enum cloneAsEnum() { return cloneUnderlying(); }
 
 	public EnumValue cloneAsEnumValue() { return cloneUnderlying(); }

}

        public final com.belnevo.chartfx.desktop.internal.ValueFormat.CustomFormatFlag.Underlying mUnderlyingValue;
        private CustomFormatFlag(int customFormatFlag)
        {
            // Built through ofValue, so each constant owns a separate wrapper holding its bit.
            mUnderlyingValue = Underlying.ofValue(customFormatFlag);
        }
    }

    private ChartContext2 owner;
    /**
     * Only the CustomFormat bit (1) is read or written in this class.
     */
    private int m_flags;
    private int formatType;
    /**
     * Holds either the user's format or the built-in one; getCustomFormat returns "" in the
     * built-in case, so the built-in string is never shown to callers.
     */
    private String customFormat;
    private int decimals;
    /**
     * Index of the first ';' in a user format, or -1 when there is none or when the format is
     * built-in.
     */
    private int customFormatSeparator;
    private CultureHolder cultureHolder;
    /**
     * ORed into the flags that updateFormatString passes to owner.updateIndex.
     */
    private int hostFlags;
    
    public ValueFormat()
    {
    	owner = null;
    	m_flags = 0;
    	formatType = 0;
    	customFormat = null;
    	decimals = 0;
    	customFormatSeparator = 0;
    	cultureHolder = new CultureHolder();
    	hostFlags = 0;
        
        // Builds the starting format "f0" (type 0, 0 decimals) without notifying anyone, since no
        // owner exists yet.
        updateFormatString(false);
        customFormatSeparator = -1;
        cultureHolder.init();
    }

    public ValueFormat(ChartContext2 owner)
    {
    	// Delegates to the no-argument constructor first, so the starting format is built before
    	// the owner is set and no updateIndex call happens during construction.
    	this();
        this.owner = owner;
    }

    public int getHostFlags()
    {
        return hostFlags;
    }

    public void setHostFlags(int value)
    {
        hostFlags = value;
    }

    public String getCustomFormat()
    {
        if ((m_flags & CustomFormatFlag.CustomFormat.mUnderlyingValue.mValue) != 0)
            return customFormat;
        else
            return "";
    }

    public void setCustomFormat(String value)
    {
        customFormat = value;

        if (!com.belnevo.sfxnet.System.String.isNullOrEmpty(customFormat))
        {
            m_flags |= CustomFormatFlag.CustomFormat.mUnderlyingValue.mValue;
            // For "0.00;-0.00" the separator is 4; formatDateTime uses it, while number formatting
            // passes the whole string.
            customFormatSeparator = com.belnevo.sfxnet.System.String.indexOf(customFormat, ';');
        }
        else
        {
            // A null or empty value drops the user format, and updateFormatString then rebuilds
            // the string from the type and decimals.
            m_flags &= ~CustomFormatFlag.CustomFormat.mUnderlyingValue.mValue;
            customFormatSeparator = -1;
        }

        updateFormatString(true);
    }

    public int getFormatType()
    {
        return formatType;
    }

    public void setFormatType(int value)
    {
        // Has no effect on the format string while a user format is set, because
        // updateFormatString keeps it.
        formatType = value;
        updateFormatString(true);
    }

    public int getDecimals()
    {
        return decimals;
    }

    public void setDecimals(int value)
    {
        decimals = value;
        updateFormatString(true);
    }

    public CultureInfo getCulture()
    {
        return cultureHolder.resolveCulture(owner);
    }

    public void setCulture(CultureInfo value)
    {
        cultureHolder.setCulture(value);
    }

    public boolean isDateTimeType()
    {
        // Any type above 8 also counts as date/time here, although isDateType and isTimeType cover
        // only 5 to 8.
        return formatType >= 5;
    }

    public boolean isDateType()
    {
        return formatType == 5 || formatType == 6;
    }

    public boolean isTimeType()
    {
        return formatType == 8 || formatType == 7;
    }

    public boolean isPercentType()
    {
        return formatType == 4;
    }

    public void serialize(boolean writing, IPropertyNotifier notify)
    {
        // Read or written through the AxisFormat enum, with 0 as the default.
        formatType = AxisFormat.Underlying.getEnumValue(notify.resolveEnum("Format", AxisFormat.Underlying.ofValue(formatType), AxisFormat.Underlying.ofValue(0)));

        IPropertyNotifier.IntPropertyArgs argsDecimals = new IPropertyNotifier.IntPropertyArgs("Decimals", decimals, 0);
        notify.notifyIntProperty(argsDecimals);
        decimals = argsDecimals.value;

        // When no user format is set, CustomFormat is written as null, so the built-in string is
        // never saved.
        if (writing && (m_flags & CustomFormatFlag.CustomFormat.mUnderlyingValue.mValue) == 0)
        {
            IPropertyNotifier.StringPropertyArgs argsCustomFormat = new IPropertyNotifier.StringPropertyArgs("CustomFormat", null);
            notify.notifyStringProperty(argsCustomFormat);
            String customFormat = argsCustomFormat.text;
        }
        else
        {
            if (!writing)
            {
                // A read starts from "no user format", so if the stored data has no CustomFormat
                // entry, the built-in format is used.
                customFormat = null;
                m_flags &= ~CustomFormatFlag.CustomFormat.mUnderlyingValue.mValue;
                customFormatSeparator = -1;
            }

            IPropertyNotifier.StringPropertyArgs argsCustomFormat = new IPropertyNotifier.StringPropertyArgs("CustomFormat", customFormat);
            notify.notifyStringProperty(argsCustomFormat);
            customFormat = argsCustomFormat.text;

            // Only a non-empty stored value sets the flag and records the separator again.
            if (!writing && !com.belnevo.sfxnet.System.String.isNullOrEmpty(customFormat))
            {
                m_flags |= CustomFormatFlag.CustomFormat.mUnderlyingValue.mValue;
                customFormatSeparator = com.belnevo.sfxnet.System.String.indexOf(customFormat, ';');
            }
        }

        cultureHolder.applyCultureName("Culture", writing, notify);

        // After a read, the built-in string is rebuilt to match the loaded type and decimals,
        // without telling the owner.
        if (!writing)
            updateFormatString(false);
    }

    /** ExtensionBinder binds through here. */
    public void attach(ChartContext2 owner)
    {
        setOwner(owner);
    }

    public void setOwner(ChartContext2 owner)
    {
    	this.owner = owner;
    }

    public boolean hasOwner()
    {
        return owner != null;
    }

    public com.belnevo.sfxnet.System.Object getOwner()
    {
        return (com.belnevo.sfxnet.System.Object) owner;
    }

    /**
     * The owner must be a ChartContext2, or the cast throws ClassCastException.
     */
    public void setOwnerObject(com.belnevo.sfxnet.System.Object owner)
    {
    	((ValueFormat)(this instanceof Attachable ? this : null)).setOwner((ChartContext2)owner);
    }

    public char getFirstFormatChar()
    {
        // Returns '_' for an empty or null format, so updateFormatString treats a string going
        // from empty to filled as a letter change.
        return com.belnevo.sfxnet.System.String.isNullOrEmpty(customFormat) ? '_' : com.belnevo.sfxnet.System.String.charAt(customFormat, 0);
    }

    /**
     * Keeps a user format as it is (the owner is still told of it). With update false, or no owner,
     * the string is rebuilt without notifying anyone.
     */
    public void updateFormatString(boolean update)
    {
        char oldLetter = getFirstFormatChar();
        if ((m_flags & CustomFormatFlag.CustomFormat.mUnderlyingValue.mValue) == 0)
            customFormat = buildFormatString();

        if (update && owner != null)
        {
            // 0x20 and 0x100 are always sent. For example, switching the type from 0 to 1 with 2
            // decimals turns "f2" into "N2", so 2097152 is added; changing only the decimals, "f2"
            // to "f3", does not add it.
            int flags = hostFlags | 0x20 | 0x100;
            char newLetter = getFirstFormatChar();

            // extra flag when the leading format letter has changed
            if (newLetter != oldLetter)
                flags |= 2097152;

            owner.updateIndex(flags);
        }
    }

    private String buildFormatString()
    {
        String format = null;

        // Types 0 to 4 append the decimals to a letter, so type 1 with 2 decimals gives "N2". The
        // date and time types 5 to 8 ignore decimals, and any unknown type falls back to the type
        // 0 form.
        switch (formatType)
        {
            case 0:
                format = com.belnevo.sfxnet.System.String.intern("f");
                format = com.belnevo.sfxnet.System.String.concat(format, Int32.toString(decimals));
                break;
            case 1:
                format = com.belnevo.sfxnet.System.String.intern("N");
                format = com.belnevo.sfxnet.System.String.concat(format, Int32.toString(decimals));
                break;
            case 2:
                format = com.belnevo.sfxnet.System.String.intern("C");
                format = com.belnevo.sfxnet.System.String.concat(format, Int32.toString(decimals));
                break;
            case 3:
                format = com.belnevo.sfxnet.System.String.intern("E");
                format = com.belnevo.sfxnet.System.String.concat(format, Int32.toString(decimals));
                break;
            case 4:
                format = com.belnevo.sfxnet.System.String.intern("P");
                format = com.belnevo.sfxnet.System.String.concat(format, Int32.toString(decimals));
                break;
            case 5:
                format = "d";
                break;
            case 6:
                format = "D";
                break;
            case 7:
                format = "T";
                break;
            case 8:
                format = "G";
                break;
            default:
                format = com.belnevo.sfxnet.System.String.intern("f");
                format = com.belnevo.sfxnet.System.String.concat(format, Int32.toString(decimals));
                break;
        }

        return format;
    }

    private String formatValue(double value, CultureInfo culture)
    {
        switch (formatType)
        {
            case 4:
                // The percent pattern is set on the object returned by cloneInfo, not on the
                // culture that was passed in.
                CultureInfo percextCulture = (CultureInfo)culture.cloneInfo();
                percextCulture.getNumberFormat().setPercentPattern(1);
                String result;

                try 
                {
                	result = com.belnevo.sfxnet.System.Double.box(value).toString(customFormat, percextCulture);
                }
                catch (Throwable t)
                {
                	throw t;
                }
               
                return result;

            case 5:
            case 6:
            case 7:
            case 8:
                // Date and time types treat the double as an OLE Automation date before formatting
                // it.
                DateTime dt = GraphicsUtil.fromOADate(value);
                return formatDateTime(dt.copy(), culture);

            default:
                return com.belnevo.sfxnet.System.Double.box(value).toString(customFormat, culture);
        }
    }

    private double parseValue(String data, CultureInfo culture)
    {
    	// Every type starts from the same base style bits, and the cases below OR extra bits onto
    	// them for each type.
    	int style = 60;
    	double k = 1.0;

        switch (formatType)
        {
            case 1:
                style |= 0x40;
                break;
            case 2:
                style |= 0x140;
                break;
            case 3:
                style |= 0x80;
                break;
            case 4:
                // Percent text is cut at the first '%' and divided by 100: "12.5%" becomes "12.5"
                // and then 0.125.
                k = 100;
                int index = com.belnevo.sfxnet.System.String.indexOf(data, '%');
                if (index >= 0)
                    data = com.belnevo.sfxnet.System.String.substring(data, 0, index);
                style |= 0x42;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                // Date and time types skip the number style and return the parsed date converted
                // back to an OLE Automation double.
                DateTime dt = DateTime.parse(data, culture);
                return GraphicsUtil.toOADate(dt.copy());
        }

        return com.belnevo.sfxnet.System.Double.parse(data, style, culture) / k;
    }

    public ValueFormat cloneFormat()
    {
        return (ValueFormat)cloneObject();
    }

    public String formatWithDefault(double value)
    {
        // Swaps in the built-in format and a -1 separator just for this call, then restores the
        // user's values, so a custom format is bypassed only here.
        String oldFormat = customFormat;
        int oldSeparator = customFormatSeparator;
        customFormat = buildFormatString();
        customFormatSeparator = -1;
        String text = format(value);
        customFormat = oldFormat;
        customFormatSeparator = oldSeparator;
        return text;
    }

    public String getFormatName()
    {
        return AxisFormat.Underlying.toFormat(AxisFormat.Underlying.ofValue(formatType)).name();
    }

    public String format(double value)
    {
        return formatValue(value, getCulture());
    }

    public String format(DateTime value)
    {
        return formatDateTime(value.copy(), getCulture());
    }

    public String formatDateTime(DateTime time, CultureInfo provider)
    {
        // A separator greater than 0 keeps only the part before it: "d;yyyy" formats with "d". A
        // format that starts with ';' (separator 0) is used whole.
        if (customFormatSeparator > 0)
        {
            String format = com.belnevo.sfxnet.System.String.substring(customFormat, 0, customFormatSeparator);
            return time.toString(format, provider);
        }
        else
        {
            return time.toString(customFormat, provider);
        }
    }

    public double parse(String text)
    {
        return parseValue(text, getCulture());
    }
    
    @Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object src)
    {        
        super.copyFrom((ValueFormat)src);
        owner = ((ValueFormat)src).owner;
        m_flags = ((ValueFormat)src).m_flags;
        formatType = ((ValueFormat)src).formatType;
        customFormat = ((ValueFormat)src).customFormat;
        decimals = ((ValueFormat)src).decimals;
        customFormatSeparator = ((ValueFormat)src).customFormatSeparator;
        // The source holder's state is assigned into this instance's own holder, while the owner
        // reference is shared.
        cultureHolder.assign(((ValueFormat)src).cultureHolder);
        hostFlags = ((ValueFormat)src).hostFlags;
        return this;
    }

    public void reset()
    {
        super.resetDefaults();
        resetCulture();
    }

    public void resetCulture()
    {
        // Besides the base defaults, only the culture is reset; the format type, decimals and any
        // user format stay as they were.
        cultureHolder = new CultureHolder();
    }
    
    public static Assembly GetAssembly()
    {
        return new ChartFX_WinForms();
    }
}
