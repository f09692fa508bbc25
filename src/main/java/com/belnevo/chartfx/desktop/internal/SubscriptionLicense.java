/*
 * Decodes and holds the state of one license. The constructors or parseNotice() store an encoded
 * license string, and validate() has LicenseHelper check and unwrap it. It then decodes a binary
 * record whose fields are present according to bits in m_flags, and updateState() turns dates and
 * notice settings into the m_flags and resultFlags bits that callers read through the accessors.
 * The statics throttling, checkCounter and macChecked are shared by every instance, so one
 * successful MAC check skips that check for later instances. Until validate() succeeds, the date,
 * edition and property accessors see only the constructor's defaults.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Internal.MACInfo;
import com.belnevo.sfxnet.System.DateTime;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.System.UInt32;
import com.belnevo.sfxnet.internal.BinaryDataReader;
import com.belnevo.sfxnet.internal.CharEncoder;
import com.belnevo.sfxnet.internal.CopyableObject;
import com.belnevo.sfxnet.internal.DataSlot;
import com.belnevo.sfxnet.internal.DataSlots;
import com.belnevo.sfxnet.internal.Stream;
import com.belnevo.sfxnet.internal.FileUtil;
import com.belnevo.sfxnet.internal.InstallPaths;
import com.belnevo.sfxnet.internal.LineReader;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.MemoryDataStream;
import com.belnevo.sfxnet.internal.NetworkAdapters;
import com.belnevo.sfxnet.internal.RegKey;
import com.belnevo.sfxnet.internal.RegistryRoots;
import com.belnevo.sfxnet.internal.Resources;
import com.belnevo.sfxnet.internal.TextDecoder;
import com.belnevo.sfxnet.internal.VersionInfo;

public final class SubscriptionLicense extends com.belnevo.sfxnet.internal.License implements IStatusInfo
{
	/**
	 * When true, shouldCheck() lets only every fifth call through; shared by all instances.
	 */
	private static boolean throttling = false;
	
	private Type ownerType = null;
	private String licenseData = null;
	
	/**
	 * Low bits tell validate() which fields the decoded record holds, and high bits carry state:
	 * updateState() only proceeds while 0x2000000 is set, and 0x20000000 marks suspension.
	 */
	private int m_flags = 0;
	/**
	 * Zero after a successful validate() and updateState(); otherwise bits for why checking
	 * stopped, such as 1 for an ended time limit, 0x800 for a MAC mismatch or 0x2000 for a company
	 * mismatch.
	 */
	private int resultFlags = 0;

	private DateTime issueDate = new DateTime();
	private int serialNumber = 0;
	private int durationDays = 0;
	private int graceDays = 0;

	private char edition = ' ';
	private char secondaryEdition = ' ';
	private String message = null;
	private int noticeFlags = 0;
	private String warningMessage = null;
	private String expiredMessage = null;

	/**
	 * Set once a MAC check has passed or been waived; later validations in the process then skip
	 * the adapter lookup.
	 */
	private static boolean macChecked = false;

	private String seed = null;
	private String properties = null;
	private String macAddress = null;

	private static int checkCounter = 0;
	private String callerName = null;
	private String callerAppName = null;

	private String noticeText = null;
	
	
	/**
	 * Nonzero newResultFlags are ORed onto the 0x1000000 set by the other constructor. validate()
	 * then runs with bValidate as requireMAC and no key, so it takes the typed fallback path.
	 */
	public SubscriptionLicense(Type ownerType, String licenseData, boolean bValidate, int newResultFlags)
	{
		this(ownerType);
		this.licenseData = licenseData;
		if (newResultFlags != 0)
		{
			resultFlags |= newResultFlags;
		}
		validate(bValidate, null);
	}

	/**
	 * Defaults describe a 30-day 'T' edition with noticeFlags 3, so updateState() keeps 0x10000000
	 * whether or not the grace period has ended. Also sets a static LicenseHelper switch for the
	 * whole process.
	 */
	public SubscriptionLicense(Type ownerType)
	{
		super();
		this.ownerType = ownerType;
		this.resultFlags = 0x1000000;
		this.durationDays = 30;
		this.edition = 'T';
		this.secondaryEdition = 'T';
		this.noticeFlags = 3;
		LicenseHelper.useJavaLicenseFile = true;
	}

	public String getLicenseData() { return licenseData; }
	/**
	 * A graceDays of zero or less never expires. Otherwise the result is true once today falls
	 * outside issueDate through issueDate plus graceDays, including any day before issueDate.
	 */
	public boolean isTrialExpired() 
	{
		if (graceDays <= 0) 
		{
			return false;
		}
		return !isWithinDays(graceDays);
	}
	public int getResultFlags() { return resultFlags; }
	public void setResultFlags(int resultFlags) { this.resultFlags = resultFlags; }
	public int getFlags() { return m_flags; }
	public void setFlags(int flags) { m_flags = flags; }
	public static boolean isThrottling() { return throttling; }
	public static void setThrottling(boolean value) { throttling = value; }
	public char getEdition() { return edition; }
	public char getSecondaryEdition() { return secondaryEdition; }
	public boolean isSubscription() { return (durationDays != 0) && (edition == 'S'); }
	public String getDetails() { return properties; }
	public boolean isValid() { return durationDays != 0; }
	/**
	 * True when today lies outside the issueDate-to-duration window, either after its end or
	 * before its start; remindIfExpiring() shows its reminder directly in that case.
	 */
	public boolean isEnabled() { return !isWithinDays(durationDays); }
	public String getSource() { return computeActivationCode(); }
	public String getMessage() { return message; }
	/**
	 * Days from today to issueDate plus durationDays, negative once that day has passed; issued on
	 * day 0 with 30 days, on day 20 it gives 10.
	 */
	public int getErrorCode() 
	{
		final DateTime today = DateTime.getNow().getDate().copy(); 
		return (int)this.issueDate.addDays(this.durationDays).copy().copy().subtract(today.copy()).getDays();
	}

	/**
	 * Skips lines up to and including the first empty one and hands the rest to parseNotice(). If
	 * a read throws before an empty line is found, nothing is parsed.
	 */
	public void readLicense(Stream stream) 
	{
		LineReader reader = new LineReader(stream);

		boolean isEof = true;
		do
		{
			String line = null;
			try
			{
				line = reader.readLine();
			}
			catch (LoadException e)
			{
				break;
			}

			if (com.belnevo.sfxnet.System.String.getLength(line) == 0) 
			{
				isEof = false;
				break;
			}
		}
		while (true);

		if (!isEof) 
		{
			parseNotice(reader.readToEnd());
		}

		reader.dispose();
	}

	/**
	 * Splits on the literal "*&", which the regex escapes. With three or more pieces, the first is
	 * the notice text and the next two are rejoined as license data, so "N*&A*&B" gives notice "N"
	 * and data "A*&B". With fewer pieces the notice is a placeholder lacking the phrases
	 * isCompanyMatch() needs, so validate() stops with 0x2000.
	 */
	public void parseNotice(String licenseText)
	{
		String[] lines = licenseText.split("\\*&");

		boolean isTextOnly = true;

		if (lines.length < 3) 
		{
			noticeText = "non existant Notice section";
			isTextOnly = false;
		} 
		else 
		{
			noticeText = lines[0];
		}

		licenseData = lines[isTextOnly ? 1 : 0] + "*&" + lines[isTextOnly ? 2 : 1];

		validate(false, null);
	}

	public void initialize()
	{
		// nothing to do
	}

	public void validate(boolean requireMAC, String ms49Key)
	{
		// Clears MAC and caller details first so that an early return leaves none from an earlier
		// validation.
		macAddress = null;
		callerName = callerAppName = null;

		// These marks are set before any check, so every early return leaves at least 0x2000000 in
		// resultFlags unless a later step overwrites it.
		m_flags |= 0x1000000;
		resultFlags |= 0x2000000;

		if (licenseData == null) 					return;
		
		String licenseText = null;
		
		boolean isTrial = false;
		
		// With a key, LicenseHelper.validateRequest checks it; otherwise validateWithFallback
		// checks against the owner type and reports through usedAlternate whether the alternate
		// path was taken. Both return the payload text in prefix and the status, which becomes
		// resultFlags.
		if (ms49Key != null)
		{
			LicenseHelper.LicenseRequestData requestData = new LicenseHelper.LicenseRequestData(ms49Key, licenseData, licenseText, resultFlags);
			boolean isValid = LicenseHelper.validateRequest(requestData);

			licenseText = requestData.prefix;
			resultFlags = requestData.status;
			if (!isValid)  return;
		}
		else
		{
			LicenseHelper.TypedLicenseRequest requestData = new LicenseHelper.TypedLicenseRequest(ownerType, licenseData, licenseText, isTrial, resultFlags);
			boolean isValid = LicenseHelper.validateWithFallback(requestData);
			
			licenseText = requestData.prefix;
			isTrial = requestData.usedAlternate;
			resultFlags = requestData.status;
			if (!isValid)  return;
		}
		
		short[] data = null;
		try
		{
			// A text that cannot be decoded ends validation quietly with the helper's status in
			// place.
			data = TextDecoder.decode(licenseText);
		}
		catch (LoadException e)
		{
			return;
		}
		
		MemoryDataStream stream = new MemoryDataStream(data, false);
		BinaryDataReader reader = new BinaryDataReader(stream);

		// The first integer is read and then overwritten; the second is ORed into m_flags as the
		// field mask.
		int versionNumber = reader.readInt32();
		int oldFlags = m_flags;
		m_flags |= reader.readInt32();

		// Bit 0x40000000 marks a wrapped record: a double, an integer, a string and then a format
		// version. Versions above 1 are rejected with 0x40000000; otherwise the inner mask is
		// combined with the bits held before decoding.
		if ((m_flags & 0x40000000) != 0) 
		{
			reader.readDouble();
			versionNumber = reader.readInt32();
			reader.readString();
			versionNumber = reader.readInt32();
			if (versionNumber > 1)
			{
				resultFlags = 0x40000000;
				return;
			}
			m_flags = oldFlags | reader.readInt32();
		}

		// A record with 0x100000 carries only a status code, which becomes resultFlags and ends
		// validation.
		if ((m_flags & 0x100000) != 0) 
		{
			resultFlags = reader.readInt32();
			return;
		}
		// Fields must be read in exactly this order, which is not ascending by bit, since each
		// read advances the stream; skipped fields are still read to keep the position. issueDate
		// is an OLE Automation date, cut to its date part. Duration, grace days and noticeFlags
		// reset to zero when absent, while editions keep their previous value when absent or
		// empty.
		if ((m_flags & 0x1) != 0) 		issueDate.assign(GraphicsUtil.fromOADate(reader.readDouble()).getDate());
		if ((m_flags & 0x2) != 0) 		serialNumber = reader.readInt32();
		if ((m_flags & 0x4) != 0) 		durationDays = reader.readInt32(); else durationDays = 0;
		if ((m_flags & 0x8) != 0) 		reader.readInt32();
		if ((m_flags & 0x10) != 0) 		seed = reader.readString();
		if ((m_flags & 0x20) != 0) 		reader.readString();
		if ((m_flags & 0x40) != 0) 		properties = reader.readString();
		if ((m_flags & 0x200) != 0) 	reader.readInt32();
		if ((m_flags & 0x100) != 0) 		
		{
			String value = reader.readString();
			if (value != null && com.belnevo.sfxnet.System.String.getLength(value) > 0) 
			{
				edition = com.belnevo.sfxnet.System.String.charAt(value, 0);
			}
		}
		if ((m_flags & 0x400) != 0) 	graceDays = reader.readInt32(); else graceDays = 0;
		if ((m_flags & 0x20000) != 0) 	{ reader.readString(); reader.readInt32(); }
		if ((m_flags & 0x80) != 0) 		reader.readString();
		if ((m_flags & 0x1000) != 0)
		{
			String value = reader.readString();
			if (value != null && com.belnevo.sfxnet.System.String.getLength(value) > 0) 
			{
				secondaryEdition = com.belnevo.sfxnet.System.String.charAt(value, 0);
			}
		}
		if ((m_flags & 0x800) != 0) 	macAddress = reader.readString();
		if ((m_flags & 0x2000) != 0) 	reader.readString();
		if ((m_flags & 0x4000) != 0) 	noticeFlags = reader.readInt32(); else noticeFlags = 0;
		if ((m_flags & 0x8000) != 0) 	warningMessage = reader.readString();
		if ((m_flags & 0x10000) != 0) 	expiredMessage = reader.readString();

		// The alternate path forces a 60-day term and sets bits 0x1 and 0x4, so updateState()
		// treats the license as time-limited from issueDate.
		if (isTrial) 
		{
			durationDays = 60;
			m_flags |= 5;
		}
		
		// 0x12000000 adds 0x10000000 and 0x2000000, the bit that lets updateState() run.
		resultFlags = 0;
		m_flags |= 0x12000000;

		reader.dispose();
		stream.dispose();

		// The MAC check runs when it is required or the record sets 0x80000, and only if an
		// address was decoded. A mismatch fails with 0x800 unless 0x80000 is set and the MAC is
		// not required. In that case 0x20100000 is set, and its 0x20000000 part makes
		// updateState() report suspension.
		if ((requireMAC || (m_flags & 0x80000) != 0) && macAddress != null)
		{
			if (!macChecked)
			{
				MACInfo.MatchQuery macQuery = new MACInfo.MatchQuery(m_flags, macAddress, resultFlags);
				boolean macMatched = NetworkAdapters.hasAddress(macAddress);
				resultFlags = macQuery.resultFlags;
				if (!macMatched)
				{
					if (((m_flags & 0x80000) == 0) || requireMAC)
					{
						resultFlags |= 0x800;
						return;
					}
					m_flags |= 0x20100000;
				}
				macChecked = true;
			}
		}
		else if ((m_flags & 0x80000) != 0 && macAddress == null)
		{
			m_flags |= 0x20100000;
		}

		// Check the company named in the notice against the license properties.
		if (noticeText != null && !isCompanyMatch())
		{
			resultFlags |= 0x2000;
			return;
		}

		// Read caller names used by checkCaller().
		callerName = getProperty("caller"); 
		callerAppName = getProperty("callerApp");
		
		updateState();
	}

	/**
	 * Clears 0x2000000 on entry, so any early return leaves it clear and a second call does
	 * nothing; only the final success path sets it again.
	 */
	public void updateState()
	{
		if ((m_flags & 0x2000000) == 0) return;
		
		m_flags &= ~0x2000000;

		boolean isTrialExpired = isTrialExpired();
		// The warning message is used when present and replaced by the expired message once the
		// grace period ends. Bit 2 of noticeFlags keeps 0x10000000 after expiry and bit 1 keeps it
		// before.
		if ((m_flags & 0x8000) != 0) message = warningMessage;
		if (isTrialExpired) message = expiredMessage;

		if (isTrialExpired)
		{
			if ((noticeFlags & 2) == 0) m_flags &= ~0x10000000;
		}
		else
		{
			if ((noticeFlags & 1) == 0) m_flags &= ~0x10000000;
		}

		// A limit applies only when both the issue date and the duration were decoded.
		// Subscriptions fail when isOutdatedBuild() is false; other editions fail when today is
		// outside the window.
		boolean bTimeLimited = (m_flags & 0x1) != 0 && (m_flags & 0x4) != 0;
		if (bTimeLimited && (isSubscription() ? !isOutdatedBuild() : !isWithinDays(durationDays)))
		{
			resultFlags = 1;
			return;
		}

		if ((m_flags & 0x20000000) != 0)
		{
			resultFlags = 0x20000000;
			return;
		}

		m_flags |= 0x2000000;
		resultFlags = 0;
	}

	/**
	 * Both ends are inclusive: issued on day 0 with dayCount 30, days 0 through 30 pass while day
	 * -1 and day 31 do not.
	 */
	public boolean isWithinDays(int dayCount)
	{
		DateTime today = DateTime.getNow().getDate().copy(); 
		return (today.copy().compareTo(issueDate.copy()) >= 0 && today.copy().compareTo(issueDate.addDays(dayCount).copy()) <= 0);
	}
	
	/**
	 * Returns false when the running assembly's public key token differs from expectedHash.
	 * Otherwise the build date follows the auto-version scheme: build counts days from the base
	 * date and revision counts two-second steps, so build 10 with revision 1800 is ten days plus
	 * one hour in. The result is true when the subscription end is on or after that date.
	 */
	public boolean isOutdatedBuild()
	{
		final Assembly assem = Assembly.getExecutingAssembly();
		if (com.belnevo.sfxnet.System.String.notEquals(LicenseHelper.getPublicKeyToken(assem), expectedHash)) return false;
		
		// Build date derived from the assembly version's build and revision numbers.
		final VersionInfo assemVer = assem.getName().getVersion();
		DateTime buildDate = new DateTime(2000, 1, 1).addDays(assemVer.getBuild()).addSeconds(assemVer.getRevision() * 2).copy();
		DateTime releaseDate = issueDate.addDays(durationDays).copy();

		return (releaseDate.copy().compareTo(buildDate.copy()) >= 0);
	}
	
	/**
	 * Finds the first "key=" in the semicolon-separated properties and returns the text up to the
	 * next ';' or the end. With "Company=N;caller=Y", key "caller" gives "Y". Null properties or a
	 * missing key give null.
	 */
	public String getProperty(String key)
	{
		int propPos = properties == null ? -1 : com.belnevo.sfxnet.System.String.indexOf(this.properties, com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "{0}=", new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString(key)}));
		if (propPos == -1) return null;
		int valuePos = com.belnevo.sfxnet.System.String.indexOf(this.properties, ';', propPos);
		if (valuePos == -1) valuePos = com.belnevo.sfxnet.System.String.getLength(this.properties);
		propPos += com.belnevo.sfxnet.System.String.getLength(key) + 1; 
		return com.belnevo.sfxnet.System.String.substring(this.properties, propPos, valuePos - propPos);
	}
	
	/**
	 * A graceDays of -1 always fails, and a suspended license fails. Outside runtime, a license
	 * without 0x80000 passes. Once a match sets 0x40000000, later calls pass without checking
	 * adapters again.
	 */
	public boolean verifyMac(boolean isRuntime)
	{
		if (graceDays == -1) return false;

		if (!isRuntime && (m_flags & 0x80000) == 0) return true;

		if ((m_flags & 0x20000000) != 0) return false;

		if ((m_flags & 0x40000000) == 0) 
		{
			MACInfo.MatchQuery macQuery = new MACInfo.MatchQuery(m_flags | 0x80000, macAddress, 0);
			boolean macMatched = MACInfo.matches(macQuery);
			int resultFlags = macQuery.resultFlags;
			
			// Verify that the license has a MAC specified and that the given MAC matches.
			if (macAddress != null && macMatched)
			{
				m_flags |= 0x40000000;
				return true;
			} 
			else return false;
		}
		else
		{
			return true;
		}
	}

	public SubscriptionLicense copy()
	{
		return (SubscriptionLicense)cloneObject();
	}
		
	/**
	 * Works on a copy when asked. A forced or due check marks suspension in both flag words;
	 * otherwise only the suspension bit in resultFlags is cleared.
	 */
	public SubscriptionLicense refresh(boolean makeCopy, boolean forceRecheck)
	{
		SubscriptionLicense license = makeCopy ? copy() : this;
		
		if (!forceRecheck && !shouldCheck()) 	
		{
			license.resultFlags &= ~0x20000000;
		}
		else
		{
			license.markSuspended();
		}
		return license;
	}
	
	public boolean isSuspended()
	{
		return (resultFlags & 0x20000000) != 0;
	}
	
	/**
	 * With throttling off every call passes. With it on, the shared counter lets every fifth call
	 * through and then turns throttling off, so from counter 0, calls one to four return false and
	 * the fifth and later return true.
	 */
	public boolean shouldCheck()
	{
		if (!throttling) return true;

		checkCounter++;
		if (checkCounter % 5 == 0)
		{
			throttling = false;					
			return true;
		}
		else return false;
	}

	public void markSuspended()
	{
		m_flags |= 0x20000000;
		resultFlags |= 0x20000000;
	}

	public void clearSuspended()
	{
		m_flags &= ~0x20000000;
		resultFlags &= ~0x20000000;
	}

	public void clearLicenseData()
	{
		licenseData = null;
	}
	
	/**
	 * result is the serial padded to six digits. The checksum starts from the serial as an
	 * unsigned value times 5967 (13*27*17) and is multiplied by each seed code up to the first
	 * zero, keeping 32 bits per step.
	 */
	public String computeActivationCode()
	{
		final CultureInfo c = CultureInfo.getInvariantCulture();
		String result = com.belnevo.sfxnet.System.String.padLeft(Int32.box(serialNumber).toString(c), serialLength, '0');
	
		long serialNumber = (this.serialNumber & 0xffffffffL);
		serialNumber *= 13L; 
		serialNumber *= 27L; 
		serialNumber *= 17L; 
		
		short[] seed = new CharEncoder().getBytes(this.seed); 
		for (int i = 0; (i < seed.length && seed[i] != 0); i++)
		{
			serialNumber = (serialNumber * (seed[i] & 0xffffffffL)) & 0xffffffffL;
		}

		String key = com.belnevo.sfxnet.System.String.padLeft(UInt32.box(serialNumber).toString(c), serialLength, '0');
	
		int idx = com.belnevo.sfxnet.System.String.getLength(this.seed) - 1;
		String licenseKey = this.seed;
		// Append serial digits interleaved with the checksum digits in reverse order.
		for (int i = 0, j = 0; i < 12; i++, j++)
		{
			licenseKey = com.belnevo.sfxnet.System.String.insert(licenseKey, com.belnevo.sfxnet.System.String.getLength(licenseKey), com.belnevo.sfxnet.System.String.substring(result, j, 1));
			i++;
			licenseKey = com.belnevo.sfxnet.System.String.insert(licenseKey, com.belnevo.sfxnet.System.String.getLength(licenseKey), com.belnevo.sfxnet.System.String.substring(key, serialLength - j - 1, 1));
		}
		
		return licenseKey;
	}

	/**
	 * callerApp takes precedence and is compared with the calling assembly's public key token;
	 * otherwise caller is compared with the key found for callerType. A mismatch sets 0xc00000,
	 * and no set names means no check.
	 */
	public void checkCaller(Type callerType)
	{
		if (!GraphicsUtil.isNullOrEmpty(callerAppName))
		{
			String publicKeyToken = LicenseHelper.getPublicKeyToken(Assembly.getCallingAssembly());
	
			if (com.belnevo.sfxnet.System.String.notEquals(callerAppName, publicKeyToken))
			{
				resultFlags |= 0xc00000;
			}
		}
		else if (!GraphicsUtil.isNullOrEmpty(callerName))
		{
			String key = LicenseHelper.findCallerLicenseKey(callerType, null);
			
			if (com.belnevo.sfxnet.System.String.notEquals(callerName, key))
			{
				resultFlags |= 0xc00000;
			}
		}
	}

	/**
	 * An empty key fails without setting flags; only an actual mismatch sets 0xc00000.
	 */
	private boolean checkAssembly(String key, String callerKey)
	{
		if (GraphicsUtil.isNullOrEmpty(key)) return false;
		
		if (com.belnevo.sfxnet.System.String.areEqual(key, callerKey)) return true;
		
		resultFlags |= 0xc00000;
		return false;
	}
	
	/**
	 * Subscriptions only, and once per process: the named slot is filled at the end whatever
	 * happened. Outside the window the reminder always shows, with negative days after the end.
	 */
	public void remindIfExpiring()
	{
		if (!isSubscription()) return;
		
		final DataSlot reminderMutex = DataSlots.getNamedSlot("SFX.SubscriptionExpired"); 
		if (DataSlots.getData(reminderMutex) == null)
		{
			if (isEnabled())
			{
				showReminder(getErrorCode());
			}
			else
			{
				int errorCode = getErrorCode();
				// Within 60 days of the end, the last reminder date stored in the registry
				// throttles reminders: daily at 7 days or fewer, every 3 days up to 30, otherwise
				// weekly. With 20 days left and a reminder 2 days ago, nothing is shown. A missing
				// or unparseable date shows the reminder, and today's date is stored before it
				// appears.
				if (errorCode <= 60)
				{
					boolean showReminder = true;
					// Opened writable and created when missing, since LastReminder may be written
					// below.
					final RegKey licenseKey = RegistryRoots.rootKey.openSubKey("Software\\Software FX, Inc.\\Subscription", true);
					final RegKey regKey = licenseKey != null ? licenseKey : RegistryRoots.rootKey.createSubKey("Software\\Software FX, Inc.\\Subscription", 2);
					final com.belnevo.sfxnet.System.Object lastReminder = regKey.getAttribute("LastReminder");
					if (lastReminder != null)
					{
						final DateTime reminderDate = new DateTime();
						final DateTime.TryParseArgs result = new DateTime.TryParseArgs(lastReminder.toString(), reminderDate);
						boolean valid = DateTime.tryParse(result);
						reminderDate.assign(result.result);
						if (valid)
						{
							int reminderDays = errorCode <= 7 ? 1 : (errorCode <= 30 ? 3 : 7);
							showReminder = DateTime.getNow().getDate().copy().subtract(reminderDate.copy()).getDays() >= reminderDays;
						}
					}
					
					if (showReminder)
					{
						regKey.setValue("LastReminder", com.belnevo.sfxnet.System.String.fromString(DateTime.getNow().getDate().toString()));
						showReminder(errorCode);
					}
					regKey.dispose();
				}				
			}
			DataSlots.setData(reminderMutex, com.belnevo.sfxnet.System.Boolean.box(true));
		}
	}
	
	private void showReminder(int errorCode)
	{
		SubscriptionDialog.showDialog(errorCode, computeActivationCode());
	}

	// support for copyFrom()
	@Override
    public com.belnevo.sfxnet.System.Object copyFrom(com.belnevo.sfxnet.System.Object copyObject)
    {
		// The cast throws for any object that is not a SubscriptionLicense; returns this so calls
		// can be chained.
		SubscriptionLicense source = (SubscriptionLicense)copyObject;
		super.copyFrom(source);
		
		this.ownerType = source.ownerType;
		this.licenseData = source.licenseData;
		this.m_flags = source.m_flags;
		this.resultFlags = source.resultFlags;

		this.issueDate.assign(source.issueDate);
		this.serialNumber = source.serialNumber;
		this.durationDays = source.durationDays;
		this.graceDays  = source.graceDays;
		this.edition = source.edition;
		this.secondaryEdition = source.secondaryEdition;

		this.message = source.message;
		this.noticeFlags = source.noticeFlags;
		this.warningMessage = source.warningMessage;
		this.expiredMessage = source.expiredMessage;
		
		this.seed = source.seed;
		this.properties = source.properties;
		this.macAddress = source.macAddress;

		this.callerName = source.callerName;
		this.callerAppName = source.callerAppName;
		return this;
    }

	@Override
    public void resetDefaults()
    {
	    super.resetDefaults();
		
	    // Replaces issueDate with a new default DateTime after the base reset.
	    this.resetIssueDate();
    }

	public void resetIssueDate() { issueDate = new DateTime(); }   

    public static Assembly GetAssembly()
    { 
    	return new ChartFX_WinForms();
	}

	/**
	 * Reads only the first line of the license file under the install path. A missing file gives
	 * null, and an exception is printed and leaves text as it was.
	 */
	private static String readLicenseFile()
	{
		String text = null;
		
		String licensePath = Resources.combinePath(InstallPaths.getInstance().getPath("chartfx70"), "cfxjava70.lic");
		if (FileUtil.exists(licensePath))
		{
			try
			{
				Stream fs = FileUtil.open(licensePath, 3, 1);
				text = new LineReader(fs).readLine();
				fs.dispose();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		return text;
	}

	/**
	 * Takes the text between the first "the sole use of" and "and is bound by", trimmed, and
	 * compares it exactly and case-sensitively with the Company property. A missing phrase or
	 * property fails.
	 */
	private boolean isCompanyMatch()
	{
		String pre = "the sole use of";
		String post = "and is bound by";

		if (noticeText.contains(pre) && noticeText.contains(post))
		{
			String licenseCompanyName = noticeText.substring(noticeText.indexOf(pre) + pre.length(), noticeText.indexOf(post)).trim();

			String jarCompanyName = getProperty("Company");
			
			if (jarCompanyName == null) return false;
			return licenseCompanyName.equals(jarCompanyName);
		}
		
		return false;
	}

	/**
	 * Compared with the running assembly's public key token in isOutdatedBuild().
	 */
	public static final String expectedHash = "a1878e2052c08dce";

	/**
	 * Padding width of the serial and checksum strings; the interleave reads exactly six digits of
	 * each.
	 */
	private static final int serialLength = 6;
	
	@SuppressWarnings("unused")
	private static final String registryPath = "Software\\Software FX, Inc.\\Subscription";
}
