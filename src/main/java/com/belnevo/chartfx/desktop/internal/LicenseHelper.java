/*
 * Obtains and checks component licenses. getLicense first reuses a key saved in the usage context
 * when one exists outside design mode. Otherwise it reads license text through the reader, and at
 * run time retries with a key taken from the calling assembly. findCallerLicenseKey finds that
 * caller by walking the stack past the licensed type's constructor and its own assembly, and
 * getPublicKeyToken renders an assembly's key token as hex. The validate methods split a key at
 * "*&", hand the parts to a session and copy its error code back into the request. The instance
 * members carry no state.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.EnumValue;
import com.belnevo.sfxnet.internal.LicenseException;
import com.belnevo.sfxnet.internal.LicenseReaderBase;
import com.belnevo.sfxnet.internal.LicenseUsageContext;
import com.belnevo.sfxnet.internal.MethodBase;
import com.belnevo.sfxnet.internal.ResourceProvider;
import com.belnevo.sfxnet.internal.SecurityException;
import com.belnevo.sfxnet.internal.StackTrace;
import com.belnevo.sfxnet.internal.TextBuffer;

public final class LicenseHelper extends EnumValue
{
  /**
   * In-out holder: fullKey is the input, and splitKey writes prefix and suffix.
   */
  private static class KeyParts
  {
    public String fullKey;
    public String prefix;
    public String suffix;

    private KeyParts(  String fullKey,   String prefix,   String suffix)
    {
      this.fullKey = null;
      this.prefix = null;
      this.suffix = null;
      this.fullKey = fullKey;
      this.prefix = prefix;
      this.suffix = suffix;
    }

  }

  private static class LicenseCheck
  {
    public String licenseFile;
    public String prefix;
    public String suffix;
    /**
     * Goes into the session as the starting status and comes back holding its error code.
     */
    public int status;

    private LicenseCheck(  String licenseFile,   String prefix,   String suffix,   int status)
    {
      this.licenseFile = null;
      this.prefix = null;
      this.suffix = null;
      this.status = 0;
      this.licenseFile = licenseFile;
      this.prefix = prefix;
      this.suffix = suffix;
      this.status = status;
    }

  }

  public static class LicenseRequestData
  {
    public String licenseFile;
    public String fullKey;
    public String prefix;
    public int status;

    public LicenseRequestData(  String licenseFile,   String fullKey,   String prefix,   int status)
    {
      this.licenseFile = null;
      this.fullKey = null;
      this.prefix = null;
      this.status = 0;
      this.licenseFile = licenseFile;
      this.fullKey = fullKey;
      this.prefix = prefix;
      this.status = status;
    }

  }

  public static class TypedLicenseRequest
  {
    public Type type;
    public String fullKey;
    public String prefix;
    public boolean usedAlternate;
    public int status;

    public TypedLicenseRequest(  Type type,   String fullKey,   String prefix,   boolean usedAlternate,   int status)
    {
      this.type = null;
      this.fullKey = null;
      this.prefix = null;
      this.usedAlternate = false;
      this.status = 0;
      this.type = type;
      this.fullKey = fullKey;
      this.prefix = prefix;
      this.usedAlternate = usedAlternate;
      this.status = status;
    }

  }

  /**
   * Stays null until setLicenseProvider is called, and until then lookupProvider and getLicenseKey
   * return null.
   */
  private static ResourceProvider licenseProvider = null;
  /**
   * Chooses which license file name validateWithFallback looks up; the static block leaves it
   * false.
   */
  public static boolean useJavaLicenseFile;
  /**
   * splitKey uses its own literal with the same value, so changing only this constant does not
   * change how keys are split.
   */
  public static final String keySeparator = "*&";

  static
  {
    LicenseHelper.useJavaLicenseFile = false;
    LicenseHelper.useJavaLicenseFile = false;
  }

  public LicenseHelper()
  {
    this.init();
  }

  public static void setLicenseProvider(  ResourceProvider provider)
  {
    LicenseHelper.licenseProvider = provider;
  }

  public static String getPublicKeyToken(  Assembly assembly)
  {
    if (assembly == null)
      return null;
    try
    {
      // Each token byte is formatted as two lowercase hex digits, so byte 10 gives "0a" and an
      // 8-byte token yields 16 characters.
      short[] publicKeyToken = assembly.getName().getPublicKeyToken();
      if (publicKeyToken != null)
      {
        TextBuffer builder = new TextBuffer(publicKeyToken.length);
        for (int i = 0; i < publicKeyToken.length; ++i)
        {
          com.belnevo.sfxnet.System.Byte b = com.belnevo.sfxnet.System.Byte.box(publicKeyToken[i]);
          builder.append(b.toString("x2", CultureInfo.getInvariantCulture()));
        }
        return builder.toString();
      }
      return null;
    }
    catch (SecurityException ex)
    {
      // Fall back to parsing the token out of the assembly's full name
      String string2 = assembly.getFullName();
      String string4 = "PublicKeyToken=";
      int pos = com.belnevo.sfxnet.System.String.indexOf(string2, string4);
      if (pos == -1)
      {
        return null;
      }
      else
      {
        // The token runs from just after the marker to the next comma, or to the end of the name;
        // "X, PublicKeyToken=ab12, Y" yields "ab12".
        pos += com.belnevo.sfxnet.System.String.getLength(string4);
        string4 = ",";
        int endPos = com.belnevo.sfxnet.System.String.indexOf(string2, string4.charAt(0), pos);
        if (endPos == -1)
        {
          endPos = com.belnevo.sfxnet.System.String.getLength(string2);
        }
        return com.belnevo.sfxnet.System.String.substring(string2, pos, endPos - pos);
      }
    }
  }

  public static String findCallerLicenseKey(  Type type,   String expectedToken)
  {
    String publicKeyToken;
    int st;
    StackTrace stackTrace;
    MethodBase frame;
    Assembly owner;
    int i;
    stackTrace = new StackTrace();
    st = 0;
    while (st < stackTrace.getFrameCount())
    {
      frame = stackTrace.getFrame(st).getMethod();
      // A frame matches when it is a constructor whose declaring type is assignable from type,
      // meaning type itself or one of its bases.
      if (frame.getDeclaringType().isAssignableFrom(type) && frame.isConstructor())
      {
        owner = frame.getDeclaringType().getAssembly();
        i = st + 1;
        // Skip the frames that belong to the licensed type's own assembly
        while (i < stackTrace.getFrameCount() && stackTrace.getFrame(i).getMethod().getDeclaringType().getAssembly() == owner)
        {
          i++;
        }
        // Scanning starts from the first frame outside that assembly. With no expected token, the
        // first such frame returns its token, which may be null. With an expected token, frames
        // are scanned until one matches.
        while (i < stackTrace.getFrameCount())
        {
          publicKeyToken = LicenseHelper.getPublicKeyToken(stackTrace.getFrame(i).getMethod().getDeclaringType().getAssembly());
          if (publicKeyToken == null)
          {
            if (expectedToken == null)
              return null;
          }
          else if (expectedToken == null || com.belnevo.sfxnet.System.String.areEqual(expectedToken, publicKeyToken))
          {
            return publicKeyToken;
          }
          i++;
        }
        // After the inner loop i equals the frame count, so the outer loop ends and only the first
        // matching constructor frame is ever examined.
        st = i;
      }
      st++;
    }
    return null;
  }

  public static SubscriptionLicense getLicense(  LicenseUsageContext context,   Type type,   com.belnevo.sfxnet.System.Object instance,   boolean allowExceptions,   LicenseReaderBase reader)
  {
    int num2 = 0;
    SubscriptionLicense license = null;
    String key = null;
    LicenseContext licenseContext;
    boolean flag = false;
    boolean flag2 = false;
    int designMode = 0;
    // The usage mode comes from the context and is 0 when there is none; mode 1 is reported as
    // "Design Time" below.
    if (context != null)
      designMode = context.getUsageMode();
    flag = designMode == 1;
    if (!flag)
    {
      // A saved key is used only when there is both a context and an entry assembly, and in that
      // case the license is built straight from it at the end.
      if (context != null && Assembly.getEntryAssembly() != null)
      {
        key = context.getSavedLicenseKey(type, null);
      }
      if (key == null)
      {
        // The retry with a caller key is allowed only in mode 0.
        flag2 = designMode == 0;
        flag = true;
      }
    }
    else
    {
      key = null;
    }
    if (flag)
    {
      int errCode = 0;
      String fileName = null;
      String callerKey = null;
      // The reader must be a LicenseContext, or the cast throws ClassCastException.
      licenseContext = (LicenseContext) reader;
      LicenseContext.LicenseSource source = new LicenseContext.LicenseSource(type, null, errCode);
      key = licenseContext.getLicenseText(source);
      errCode = source.errorCode;
      String text2 = key;
      if (text2 == null && flag2)
      {
        // At run time, when the first read found nothing, the calling assembly's token is passed
        // as the key for a second read.
        callerKey = LicenseHelper.findCallerLicenseKey(type, null);
        if (callerKey != null)
        {
          source = new LicenseContext.LicenseSource(type, callerKey, errCode);
          fileName = licenseContext.getLicenseText(source);
          errCode = source.errorCode;
          text2 = fileName;
        }
      }
      if (text2 != null)
      {
        license = new SubscriptionLicense(type, text2, flag, 0);
        if (callerKey != null)
        {
          // A license found through the caller key is accepted only if its details contain
          // "caller=" followed by that token. It is then flagged 0x8000000, has its data cleared
          // and is returned. Otherwise null is returned without an exception, even when
          // allowExceptions is set.
          if (license.getDetails() != null &&
              com.belnevo.sfxnet.System.String.indexOf(license.getDetails(), com.belnevo.sfxnet.System.String.concat("caller=", callerKey)) != -1)
          {
            license.setFlags(license.getFlags() | 0x8000000);
            license.clearLicenseData();
            return license;
          }
          return null;
        }
        // A directly read license whose details name a caller is refused, again returning null
        // without an exception.
        if (license.getDetails() != null && com.belnevo.sfxnet.System.String.indexOf(license.getDetails(), "caller=") != -1)
        {
          return null;
        }
        // num2 is still 0 here, so this runs in mode 0 only: a license with flag 0x80000 also
        // needs a caller assembly whose token equals the fixed token, and is dropped otherwise.
        if (designMode == num2 && (license.getFlags() & 0x80000) != 0)
        {
          String callerKey2 = LicenseHelper.findCallerLicenseKey(type, "a116d6eeb147887c");
          if (callerKey2 == null)
          {
            license = null;
            num2 |= 0x100000;
          }
        }
        // In design mode the text that was read is saved into the context for later runs, and only
        // then is remindIfExpiring called.
        if (context != null && designMode == 1)
        {
          context.setSavedLicenseKey(type, text2);
          if (license != null)
            license.remindIfExpiring();
        }
        if (license != null)
        {
          return license;
        }
      }
      // Reached when nothing was read or the license was dropped. With allowExceptions off this
      // returns null; with it on, mode 1 is named "Design Time" and any other mode "Run Time".
      String error = null;
      if (allowExceptions)
      {
        switch (designMode)
        {
          case 1:
              error = "Design Time";
              break;
          default:
              error = "Run Time";
             break;
        }
        throw new LicenseException(type, instance, com.belnevo.sfxnet.System.String.concat(new String[]{"Couldn't get ", error, " license for '", type.getFullName(), "'"}));
      }
      return null;
    }
    return new SubscriptionLicense(type, key, false, 0);
  }

  public static com.belnevo.sfxnet.System.Object lookupProvider(  String name)
  {
    if (LicenseHelper.licenseProvider == null)
      return null;
    return LicenseHelper.licenseProvider.getObject(name);
  }

  public static String getLicenseKey(  Type type,   String name)
  {
    String str;
    str = null;
    // With no type, the name alone is the resource key. With exactly one TypeNameKey attribute,
    // the key is namespace, attribute type name and name joined by dots. Otherwise it is the full
    // type name plus the name, so "A.B" with "License.xml" gives "A.B.License.xml".
    if (type == null)
    {
      str = name;
    }
    else
    {
      Type attributeType = Type.typeOf(TypeNameKey.class);
      com.belnevo.sfxnet.System.Object [] attrs = type.getCustomAttributes(attributeType, true);
      if (attrs == null || (attrs.length != 1))
        str = com.belnevo.sfxnet.System.String.concat(type.getFullName(), ".", name);
      else
      {
        TypeNameKey typeNameKey = (TypeNameKey) (Object) attrs[0];
        str = com.belnevo.sfxnet.System.String.concat(new String[]{type.getNamespace(), ".", typeNameKey.getTypeName(), ".", name});
      }
    }
    String id2 = com.belnevo.sfxnet.System.String.unbox(LicenseHelper.lookupProvider(str));
    return id2;
  }

  private static boolean validateLicense(  LicenseCheck check)
  {
    ChartFxSession chartFxSession;
    boolean success;
    ChartFxSession.ProcessArgs processArgs;
    chartFxSession = new ChartFxSession(check.licenseFile, 0);
    processArgs = new ChartFxSession.ProcessArgs(check.prefix, check.suffix, check.status);
    // The session's error code is copied back into check.status whether the check succeeded or
    // not, and the session is disposed before returning.
    success = chartFxSession.process((ChartFxSession.ProcessArgs) processArgs);
    check.status = processArgs.errorCode;
    chartFxSession.dispose();
    return (boolean) success;
  }

  public static boolean validateRequest(  LicenseRequestData request)
  {
    String suffix;
    LicenseCheck licenseCheck;
    boolean success;
    KeyParts keyParts = new KeyParts(request.fullKey, request.prefix, (String) null);
    LicenseHelper.splitKey((KeyParts) keyParts);
    // The prefix passed in is replaced by the one splitKey found.
    request.prefix = keyParts.prefix;
    suffix = keyParts.suffix;
    licenseCheck = new LicenseCheck(request.licenseFile, request.prefix, suffix, request.status);
    success = LicenseHelper.validateLicense((LicenseCheck) licenseCheck);
    request.status = licenseCheck.status;
    return (boolean) success;
  }

  public static boolean validateWithFallback(  TypedLicenseRequest request)
  {
    String suffix;
    LicenseCheck licenseCheck;
    boolean success;
    LicenseCheck toggleLicenseCheck;
    request.usedAlternate = false;
    KeyParts keyParts = new KeyParts(request.fullKey, request.prefix, (String) null);
    LicenseHelper.splitKey((KeyParts) keyParts);
    request.prefix = keyParts.prefix;
    suffix = keyParts.suffix;
    if (suffix == null)
    {
       // A null suffix stops the request with status 3145728 before any license file is looked up.
       request.status = 3145728;
      return false;
    }
    else
    {
      String key = LicenseHelper.useJavaLicenseFile ? "LicenseJava.xml" : "License.xml";
      licenseCheck = new LicenseCheck(LicenseHelper.getLicenseKey(request.type, key), request.prefix, suffix, request.status);
      success = LicenseHelper.validateLicense((LicenseCheck) licenseCheck);
      request.status = licenseCheck.status;
      // Retry against the alternate license file
      if (!(boolean)success && request.status == 8388608)
      {
        // Only status 8388608 from the first check leads to a second check against an alternate
        // file looked up without a type. The status is reset first, and usedAlternate records the
        // switch.
        request.status = 0;
        request.usedAlternate = true;
        toggleLicenseCheck = new LicenseCheck(LicenseHelper.getLicenseKey((Type) null, "BelneVo.AlternateLicense.xml"), request.prefix, suffix, request.status);
        success = LicenseHelper.validateLicense((LicenseCheck) toggleLicenseCheck);
        request.status = toggleLicenseCheck.status;
      }
    }
    return (boolean) success;
  }

  private static void splitKey(  KeyParts keyParts)
  {
    String keyseparator = "*&";
    int pos = 0;
    pos = com.belnevo.sfxnet.System.String.indexOf(keyParts.fullKey, keyseparator);
    // The key is split at the first "*&", so "AB*&CD" finds it at position 2 and gives prefix "AB"
    // and suffix "CD", which starts at position 4.
    keyParts.prefix = com.belnevo.sfxnet.System.String.substring(keyParts.fullKey, 0, pos);
    keyParts.suffix = (pos >= 0) ? com.belnevo.sfxnet.System.String.substring(keyParts.fullKey, pos + 2) : null;
  }

  public LicenseHelper assign(  LicenseHelper other)
  {
    return (LicenseHelper) copyFrom((com.belnevo.sfxnet.System.Object) other);
  }

  public LicenseHelper cloneLicense()
  {
    return (LicenseHelper) this.cloneObject();
  }

  public static LicenseHelper[] createArray(  int length)
  {
    LicenseHelper[] array = new LicenseHelper[length];
    for (int i = 0; i < length; ++i)
      array[i] = new LicenseHelper();
    return array;
  }

  protected boolean isEqual(  com.belnevo.sfxnet.System.Object value)
  {
    if (value == null)
      return false;
    if (!(value instanceof LicenseHelper))
      return false;
    // There are no instance fields, so any two instances compare equal, and getHashCodeValue
    // returns 0 to match.
    return true;
  }

  protected int getHashCodeValue()
  {
    return 0;
  }

  public void init()
  {
  }

  public static Assembly GetAssembly()
  {
    return new ChartFX_WinForms();
  }

  public EnumValue cloneBase()
  {
    return this.cloneLicense();
  }

}
