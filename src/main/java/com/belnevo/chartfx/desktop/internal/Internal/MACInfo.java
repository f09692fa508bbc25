/*
 * Builds a machine fingerprint from Windows Management Instrumentation queries and checks it
 * against an expected string. getMacInfo runs four queries in a fixed order through queryObjects.
 * queryObjects walks a SearcherWrapper's rows as ManagementObjectWrapper objects, can let a named
 * static handler inspect each row through one shared QueryArgs, and appends chosen property values
 * to a single TextBuffer. The third query's handler returns the Windows directory, and its drive
 * name feeds the fourth query. matches splits the collected text and compares it entry by entry
 * with MatchQuery.expected.
 */
package com.belnevo.chartfx.desktop.internal.Internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Char;
import com.belnevo.sfxnet.System.EventArgs;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.ActionDispatch;
import com.belnevo.sfxnet.internal.ChildList;
import com.belnevo.sfxnet.internal.Disposable;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.InvokeException;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.MethodHandler;
import com.belnevo.sfxnet.internal.TextBuffer;

import java.util.Arrays;
import java.util.EnumSet;

/**
 * Has no fields, so every instance is interchangeable, as isEqual and getHashCode below reflect.
 */
public final class MACInfo extends EnumValue{

	/**
	 * Names the per-query flag bits: queryObjects tests bit 1 (Multi) to collect every row, and
	 * appendProperty tests bit 2 (Trim) to trim values; getMacInfo passes them as plain ints.
	 */
	private static enum MatchMode
	{
		None(0),
		Multi(1),
		Trim(2);

		public final Underlying mUnderlyingValue;

		MatchMode(int value)
		{
			mUnderlyingValue =  new Underlying(value);
		}


		/**
		 * Mutable boxed MatchMode value; isFlags is false, yet combine and toSet still treat the
		 * values as bits.
		 */
		public static class Underlying extends com.belnevo.sfxnet.System.Enum
		{
			public final static int None = 0;
			public final static int Multi = 1;
			public final static int Trim = 2;

			public Underlying()
			{
				this(None);
			}


			public Underlying(int value)
			{
				mValue = value;
			}


			public Underlying(MatchMode value)
			{
				assign(value.mUnderlyingValue);
			}

			@Override
			public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object obj)
			{
				super.assignFrom(obj);
				mValue = ((Underlying)obj).mValue;
				return this;
			}

			public Underlying assign(Underlying value)
			{
				return (Underlying) assignFrom(value);
			}


			public Underlying copy()
			{
				return (Underlying)cloneObject();
			}


			public static Underlying of(int value)
			{
				return new Underlying(value);
			}


			public int mValue;


			public static int getValue(Underlying obj)
			{
				return obj.mValue;
			}


			public static int toValue(com.belnevo.sfxnet.System.Enum obj)
			{
				return getValue((Underlying)obj);
			}


			public static int getObjectValue(com.belnevo.sfxnet.System.Object obj)
			{
				return getValue((Underlying)obj);
			}


			public boolean isFlags()
			{
				return false;
			}


			public static Underlying getUnderlying(MatchMode value)
			{
				return value.mUnderlyingValue;
			}


			/**
			 * ORs the members' values, so {Multi, Trim} gives 3 and an empty set gives 0.
			 */
			public static Underlying combine(EnumSet<MatchMode> values)
			{
				int res = None;
				for(MatchMode value : values)
				{
					res |= value.mUnderlyingValue.mValue;
				}
				return new Underlying(res);
			}


			/**
			 * Linear search for a member with exactly this value; a value such as 3 matches none
			 * and throws IllegalArgumentException.
			 */
			public static MatchMode fromUnderlying(Underlying value)
			{
				for(MatchMode val : MatchMode.values())
				{
					MatchMode.Underlying val_u_value = val.mUnderlyingValue;
					if(val_u_value.mValue == value.mValue)
					{
						return val;
					}
				}

				throw new IllegalArgumentException();
			}


			/**
			 * None is 0, so its test (0 & value) == 0 always holds and None is in every result;
			 * for 3 the set is {None, Multi, Trim} and value ends at 0, while bits with no member
			 * are dropped silently.
			 */
			public static EnumSet<MatchMode> toSet(Underlying cvtValue)
			{
				MatchMode.Underlying u_value;
				MatchMode[] values = MatchMode.values();
				Arrays.sort(values);

				EnumSet<MatchMode> set = EnumSet.<MatchMode> noneOf(MatchMode.class);
				int value = cvtValue.mValue;
				for(MatchMode val : values)
				{
					u_value = val.mUnderlyingValue;
					if((u_value.mValue & value) == u_value.mValue)
					{
						value -= u_value.mValue;
						set.add(val);
					}
				}
				return set;
			}


			public Enum<?> toEnum()
			{
				return fromUnderlying(this);
			}


			public EnumSet<?> toEnumSet()
			{
				return toSet(this);
			}


			protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
			{
				if(obj == null)
				{
					return false;
				}

				// Exact class comparison, so an instance of a subclass is never equal even with
				// the same value.
				if(!obj.getClass().equals(Underlying.class))
				{
					return false;
				}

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

			public com.belnevo.sfxnet.System.Enum toEnumBase()
			{
				return copy();
			}


			public EnumValue copyBase()
			{
				return copy();
			}

		}


	}


	/**
	 * Carries the input and output of matches: flags picks the source and the answer for a null
	 * fingerprint, expected is the stored fingerprint, and resultFlags receives a mismatch
	 * position in bits from 20 up.
	 */
	public static class MatchQuery
	{
		public int flags;
		public String expected;
		public int resultFlags;


		public MatchQuery(int _flags, String _expected, int _result)
		{
			flags = 0;
			expected = (String)null;
			resultFlags = 0;

			flags = _flags;
			expected = _expected;
			resultFlags = _result;
		}
	}


	/**
	 * Wraps a management object searcher created by type name at run time; the type is loaded on
	 * the first construction and cached in a static field shared by all instances.
	 */
	private static class SearcherWrapper extends com.belnevo.sfxnet.System.Object implements Disposable
	{

		public SearcherWrapper(String _path, String _query)
		{
			if(SearcherWrapper.searcherType == null)
			{
				SearcherWrapper.searcherType = Assembly.load("System.Management, Version=2.0.0.0, Culture=neutral, PublicKeyToken=b03f5f7f11d50a3a").getType("com.belnevo.sfxnet.System.Management.ManagementObjectSearcher");
			}

			// The path and the query are the two constructor arguments; queryObjects always passes
			// an empty path.
			searcher = ActionDispatch.createInstance(SearcherWrapper.searcherType, new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString(_path), com.belnevo.sfxnet.System.String.fromString(_query)});
		}


		/**
		 * Calls the searcher's Get method and wraps the result so items come back as
		 * ManagementObjectWrapper; getEnumerator must be called on the returned list before
		 * moveNext or getCurrent.
		 */
		public ChildList getResultEnumerator()
		{
			// 276 = InvokeMethod | Public | Instance
			ChildList baseList = (ChildList)SearcherWrapper.searcherType.invokeMember("Get", 276, null, searcher, null);
			return new ResultEnumerator(baseList);
		}


		public void dispose()
		{
			((Disposable)searcher).dispose();
		}


		@Override
		public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object obj)
		{
			super.assignFrom(obj);
			searcher = ((SearcherWrapper)obj).searcher;

			return this;
		}


		private static Type searcherType = null;
		private com.belnevo.sfxnet.System.Object searcher = null;

		/**
		 * Serves as both list and iterator: getEnumerator replaces the inner iterator and returns
		 * this same object, so two enumerations from one instance share one position.
		 */
		private static final class ResultEnumerator extends com.belnevo.sfxnet.System.Object implements ChildList, Iterator2
		{

			public ResultEnumerator(ChildList baseList)
			{
				source = (ChildList)null;
				iterator = (Iterator2)null;

				source = baseList;
			}


			public com.belnevo.sfxnet.System.Object getCurrent()
			{
				// Each call wraps the current item in a new ManagementObjectWrapper, so two calls
				// on the same row give distinct wrappers over one object.
				com.belnevo.sfxnet.System.Object baseObj = iterator.getCurrent();
				return new ManagementObjectWrapper(baseObj);
			}

			public Iterator2 getEnumerator()
			{
				iterator = source.getEnumerator();

				return this;
			}


			public boolean moveNext()
			{
				return iterator.moveNext();
			}

			public void reset()
			{
				iterator.reset();
			}


			@Override
			public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object obj)
			{
				super.assignFrom(obj);
				source = ((ResultEnumerator)obj).source;
				iterator = ((ResultEnumerator)obj).iterator;

				return this;
			}


			private ChildList source = null;
			private Iterator2 iterator = null;
		}


	}


	/**
	 * Gives property access by name over a management object, loading the object type once into a
	 * static cache as SearcherWrapper does.
	 */
	private static class ManagementObjectWrapper extends com.belnevo.sfxnet.System.Object
	{

		public ManagementObjectWrapper(com.belnevo.sfxnet.System.Object obj)
		{
			if(ManagementObjectWrapper.objectType == null)
			{
				ManagementObjectWrapper.objectType = Assembly.load("System.Management, Version=2.0.0.0, Culture=neutral, PublicKeyToken=b03f5f7f11d50a3a").getType("com.belnevo.sfxnet.System.Management.ManagementObject");
			}

			// A null argument creates a fresh management object instead of keeping null.
			managementObject = (obj != null) ? (obj) : (ActionDispatch.createInstance(ManagementObjectWrapper.objectType, null));
		}


		/**
		 * Reads the object's indexed Item property with the name as its only index; callers unbox
		 * the returned value as a string.
		 */
		public com.belnevo.sfxnet.System.Object getProperty(String name)
		{
			// 4116 = GetProperty | Public | Instance
			return ManagementObjectWrapper.objectType.invokeMember("Item", 4116, null, managementObject, new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString(name)});
		}


		@Override
		public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object obj)
		{
			super.assignFrom(obj);
			managementObject = ((ManagementObjectWrapper)obj).managementObject;

			return this;
		}


		private static Type objectType = null;

		private com.belnevo.sfxnet.System.Object managementObject = null;

	}


	/**
	 * One instance serves every row of a query: queryObjects sets current, the handler sets skip
	 * and may set result, and result is never cleared between rows.
	 */
	private static class QueryArgs extends EventArgs
	{

		public QueryArgs()
		{
			current = (ManagementObjectWrapper)null;
			skip = false;
			result = (com.belnevo.sfxnet.System.Object)null;
		}


		@Override
		public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object obj)
		{
			super.assignFrom(obj);
			current = ((QueryArgs)obj).current;
			skip = ((QueryArgs)obj).skip;
			result = ((QueryArgs)obj).result;

			return this;
		}


		public ManagementObjectWrapper current = null;
		public boolean skip = false;
		public com.belnevo.sfxnet.System.Object result = null;

	}


	/**
	 * Binds a handler method, by instance or by type path and method name, whose single parameter
	 * is a QueryArgs; invoke passes its arguments straight to dynamicInvoke.
	 */
	private static class QueryHandler extends MethodHandler
	{

		/**
		 * Copy constructor used by duplicate.
		 */
		protected QueryHandler(QueryHandler rhs)
		{
			super(rhs);
		}


		public QueryHandler(Object instanceValue, String fullMethodName)
		{
			super(instanceValue, fullMethodName, new Class[] {QueryArgs.class});
		}


		public QueryHandler(String fullTypePath, String fullMethodName)
		{
			super(fullTypePath, fullMethodName, new Class[] {QueryArgs.class});
		}


		public void invoke(Object ...args) throws InvokeException
		{
			dynamicInvoke(args);
		}


		public com.belnevo.sfxnet.System.Object duplicate()
		{
			return new QueryHandler(this);
		}


	}


	public MACInfo()
	{
		init();
	}


	public void init()
	{
	}


	public MACInfo assign(MACInfo obj)
	{
		return (MACInfo) assignFrom((com.belnevo.sfxnet.System.Object) obj);
	}


	public MACInfo copy()
	{
		return (MACInfo)cloneObject();
	}


	/**
	 * Fills every slot with a new instance rather than leaving nulls; length 0 gives an empty
	 * array, and a negative length throws NegativeArraySizeException.
	 */
	public static MACInfo[] createArray(int length)
	{
		MACInfo[] result = new MACInfo[length];
		for(int i = 0; i < length; ++i)
		{
			result[i] = new MACInfo();
		}
		return result;
	}


	// Appends the property value (trimmed when flag 2 is set) followed by a "?" marker.
	private static void appendProperty(ManagementObjectWrapper current, String name, TextBuffer result, int flags)
	{
		try
		{
			com.belnevo.sfxnet.System.Object value = current.getProperty(name);
			String str = com.belnevo.sfxnet.System.String.unbox(value);
			if((flags & 2) != 0)
			{
				str = com.belnevo.sfxnet.System.String.trim(str);
			}

			result.append(str);
		}
		catch (LoadException e){}
		// Appended even after a LoadException, so a failed read leaves an empty entry and later
		// entries keep their positions.
		result.append("?");
	}


	// Runs a WMI query; flag 1 collects every matching row, otherwise only the first one is used.
	private static com.belnevo.sfxnet.System.Object queryObjects(String query, String nameA, String nameB, TextBuffer result, int flags, QueryHandler notify)
	{
		// The searcher is disposed only after the loop ends normally.
		SearcherWrapper searcher = new SearcherWrapper("", query);
		QueryArgs args = (QueryArgs)null;
		// Arguments exist only when a handler is given; without one the method returns null.
		if(notify != null)
		{
			args = new QueryArgs();
		}
		try
		{
			loop:
			{
			Iterator2 iterator = searcher.getResultEnumerator().getEnumerator();
			do
			{
				if(!iterator.moveNext())
				{
					break loop;
				}
				ManagementObjectWrapper current = (ManagementObjectWrapper)iterator.getCurrent();
				if(notify != null)
				{
					args.current = current;
					notify.invoke(new Object[]{args});
					// A skipped row appends nothing, and continue moves on to the next row.
					if(args.skip)
					{
						continue;
					}
				}

				appendProperty(current, nameA, result, flags);

				if(nameB != null)
				{
					appendProperty(current, nameB, result, flags);
				}

				// Without bit 1 the loop stops after the first row that was not skipped; with it
				// every accepted row is appended.
				if((flags & 1) == 0)
				{
					break loop;
				}
			}
			while(true);
			}
		}
		catch (Throwable ex)
		{
			throw ex;

		}
		// With bit 1 an extra marker follows the rows, ending the group with an empty entry that
		// matches treats as the end of the leading group; with no rows only this marker is added.
		if((flags & 1) != 0)
		{
			result.append("?");
		}
		searcher.dispose();
		return notify == null ? null : args.result;
	}


	/**
	 * Sets skip when either property cannot be read, either is null or empty, or the manufacturer
	 * starts with the excluded prefix; otherwise skip becomes false, clearing the value left from
	 * the previous row.
	 */
	public static void OnNetworkAdapter(QueryArgs args)
	{
		String str1 = null, str2 = null;

		try
		{
			str1 = com.belnevo.sfxnet.System.String.unbox(args.current.getProperty("Manufacturer"));
			str2 = com.belnevo.sfxnet.System.String.unbox(args.current.getProperty("MACAddress"));
		}
		catch (LoadException e)
		{
			args.skip = true;
			return;
		}

		args.skip = str1 == null || com.belnevo.sfxnet.System.String.getLength(str1) == 0 || str2 == null || com.belnevo.sfxnet.System.String.getLength(str2) == 0 || com.belnevo.sfxnet.System.String.startsWith(str1, "VMware");
	}


	/**
	 * Passes the WindowsDirectory value back through args.result and never sets skip, so with
	 * flags 0 the first row supplies both the result and the appended entries; a LoadException
	 * leaves result unchanged.
	 */
	public static void OnOperatingSystem(QueryArgs args)
	{
		try
		{
			String str = com.belnevo.sfxnet.System.String.unbox(args.current.getProperty("WindowsDirectory"));
			args.result = com.belnevo.sfxnet.System.String.fromString(str);
		}
		catch (LoadException e)
		{
		}
	}


	/**
	 * Fixed text that matches compares in place of the queried fingerprint when bit 262144 of the
	 * query flags is set.
	 */
	public static String getSourceTag()
	{
		return "Web";
	}


	/**
	 * Entries come out in a fixed order: each accepted adapter MAC and a closing empty entry,
	 * trimmed manufacturer and model, OS serial number and install date, then the volume serial of
	 * the Windows drive. A LoadException from any step returns null and discards what was
	 * collected.
	 */
	public static String getMacInfo()
	{
		TextBuffer result = null;
		String str = null, str1 = null;
		result = new TextBuffer();
		try
		{
			// The flag values 1 and 2 used here equal MatchMode.Multi and MatchMode.Trim.
			queryObjects("select MACAddress,Manufacturer from win32_networkadapter where Manufacturer<>'Microsoft'", "MACAddress", null, result, 1, new QueryHandler("com.belnevo.chartfx.desktop.internal.Internal.MACInfo", "OnNetworkAdapter"));
			queryObjects("select Manufacturer,Model from win32_computersystem", "Manufacturer", "Model", result, 2, null);
			str = com.belnevo.sfxnet.System.String.unbox(queryObjects("select WindowsDirectory,SerialNumber,InstallDate from win32_operatingsystem", "SerialNumber", "InstallDate", result, 0, new QueryHandler("com.belnevo.chartfx.desktop.internal.Internal.MACInfo", "OnOperatingSystem")));
			// Only when the handler produced a directory; otherwise no volume entry is added.
			if(str != null)
			{
				// Volume serial number of the drive holding the Windows directory
				str1 = com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "select VolumeSerialNumber from win32_logicaldisk where DriveType=3 and Name='{0}{1}'", new com.belnevo.sfxnet.System.Object[]{Char.box(com.belnevo.sfxnet.System.String.charAt(str, 0)), Char.box(com.belnevo.sfxnet.System.String.charAt(str, 1))});
				// The name tested is the first two characters of the directory, so C:\Windows
				// gives Name='C:'; flags 0 appends one entry from the first row.
				queryObjects(str1, "VolumeSerialNumber", null, result, 0, null);
			}
		}
		catch (LoadException e)
		{
			return null;
		}
		return result.toString();
	}


	// Compares the collected machine info with the expected value: any shared entry in the
	// leading group is a match, otherwise the remaining entries must agree one by one.
	public static boolean matches(MatchQuery query)
	{
		String str1 = null, str2 = null;
		int num = 0;
		int val1 = 0, val2 = 0;

		// Bit 262144 compares the fixed source tag instead of querying this machine.
		if((query.flags & 262144) != 0)
		{
			str1 = getSourceTag();
		}
		else
		{
			str1 = getMacInfo();
		}

		// Null means getMacInfo failed; the answer is then true unless bit 524288 is set.
		if(str1 == null)
		{
			return (query.flags & 524288) == 0;
		}

		// An exact match of the whole text succeeds before any splitting.
		if(com.belnevo.sfxnet.System.String.areEqual(str1, query.expected))
		{
			return true;
		}

		String[] arr1 = com.belnevo.sfxnet.System.String.split(query.expected, new char[]{});
		String[] arr2 = com.belnevo.sfxnet.System.String.split(str1, new char[]{});
		// Counts entries but leaves out one empty entry at the end, left by the final marker; nine
		// pieces ending in an empty one count as eight.
		int num2 = arr1.length - 1;
		if(com.belnevo.sfxnet.System.String.getLength(arr1[num2]) != 0)
		{
			num2 += 1;
		}

		num = arr2.length - 1;
		if(com.belnevo.sfxnet.System.String.getLength(arr2[num]) != 0)
		{
			num += 1;
		}

		// val1 becomes the index of the first empty entry, which ends the leading group; if no
		// entry is empty it stays 0, so the group is empty and the pairwise pass starts at index
		// 1, skipping entry 0.
		for(int i = 0; i < num2; ++i)
		{
			if(com.belnevo.sfxnet.System.String.getLength(arr1[i]) == 0)
			{
				val1 = i;
				break;
			}
		}

		for(int i = 0; i < num; ++i)
		{
			if(com.belnevo.sfxnet.System.String.getLength(arr2[i]) == 0)
			{
				val2 = i;
				break;
			}
		}

		// The group entries are compared exactly with areEqual, unlike the case-insensitive pass
		// below.
		for(int i = 0; i < val1; ++i)
		{
			str2 = arr1[i];

			for(int j = 0; j < val2; ++j)
			{
				if(com.belnevo.sfxnet.System.String.areEqual(str2, arr2[j]))
				{
					return true;
				}
			}
		}

		int num6 = 1;
		CultureInfo culture = CultureInfo.getCurrentCulture();

		// Pairs start just after each side's empty entry and stop at the shorter side, so extra
		// entries on either side are ignored. With collected A, B, empty, Man, Mod, Ser, Date, Vol
		// and a different expected Ser, num6 is 1 at Man, 2 at Mod and 3 at Ser, so resultFlags
		// gains 3 << 20 = 0x300000 and false is returned.
		for(int i = val1 + 1, j = val2 + 1; i < num2 && j < num; ++i, ++j)
		{
			// Ignores case and uses the current culture.
			if(com.belnevo.sfxnet.System.String.compare(arr1[i], arr2[j], true, culture) != 0)
			{
				query.resultFlags |= num6 << 20;
				return false;
			}

			++num6;
		}

		// Reached when every compared pair agrees, including when no pairs exist.
		return true;
	}


	/**
	 * Any MACInfo equals any other, matching the constant hash code below.
	 */
	protected boolean isEqual(com.belnevo.sfxnet.System.Object obj)
	{
		if(obj == null)
		{
			return false;
		}

		if(!(obj instanceof MACInfo))
		{
			return false;
		}

		return true;
	}


	protected int getHashCode()
	{
		return 0;
	}


	public static Assembly GetAssembly()
	{
		return new ChartFX_WinForms();
	}

	public EnumValue copyBase()
	{
		return copy();
	}

}
