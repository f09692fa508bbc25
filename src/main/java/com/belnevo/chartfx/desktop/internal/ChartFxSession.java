/*
 * Wraps a CryptoProvider handle for signing and verifying data. The handle comes from
 * createHandle, optionally with a key imported from a string or from a file's text. saveState
 * writes the key out in two forms. encodeShorts and encodeStream sign data into an encoded string.
 * process checks an encoded signature and reports failures through ProcessArgs.errorCode. dispose
 * clears the handle and nulls it, after which process returns false.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.CryptoProvider;
import com.belnevo.sfxnet.internal.Stream;
import com.belnevo.sfxnet.internal.EncodingUtil;
import com.belnevo.sfxnet.internal.FileHelper;
import com.belnevo.sfxnet.internal.HashProvider;
import com.belnevo.sfxnet.internal.ProviderOptions;
import com.belnevo.sfxnet.internal.StringOutput;
import com.belnevo.sfxnet.internal.TextFileReader;
import com.belnevo.sfxnet.internal.TextFileWriter;

public final class ChartFxSession extends com.belnevo.sfxnet.System.Object implements com.belnevo.sfxnet.internal.Disposable
{
/**
 * Carries the encoded data and signature into process and an error code back out; process writes
 * errorCode only on a failure path.
 */
public static class ProcessArgs
{

public ProcessArgs(String fst, String sec, int ecode)
{
	this.firstInput = fst;
	this.secondInput = sec;
	this.errorCode = ecode;
}
	public String firstInput = null;
	public String secondInput = null;
	public int errorCode = 0;
}
private final static String cfxPrefix;
private CryptoProvider handle = null;
public static String productName;
private static boolean preferAltCtor;
public ChartFxSession()
{
	this.handle = ChartFxSession.createHandle();
}
public ChartFxSession(String state_name)
{
	this.handle = ChartFxSession.openResolved(state_name);
}
/**
 * flags is not read; the name is imported directly as key text, whereas the single-string
 * constructor first reads the key text from that file.
 */
public ChartFxSession(String operName, int flags)
{
	this.handle = ChartFxSession.openHandle(operName);
}
// Tries the preferred constructor first and falls back to the other one; null if both fail.
private static CryptoProvider createHandle()
{
	CryptoProvider res = null;
	ProviderOptions opt = new ProviderOptions();
	opt.containerName = productName;
	opt.setFlags(1);
	try
	{
		// The static initializer leaves preferAltCtor false, so the no-argument constructor is
		// tried first, and the options (container productName, flags 1) are used only after its
		// NetException.
		if (ChartFxSession.preferAltCtor)
		{
			try
			{
				res = new CryptoProvider(opt);
			}
			catch (com.belnevo.sfxnet.internal.NetException e)
			{
				res = new CryptoProvider();
			}
		}
		else
		{
			try
			{
				res = new CryptoProvider();
			}
			catch (com.belnevo.sfxnet.internal.NetException e)
			{
				res = new CryptoProvider(opt);
			}
		}
		// A failure to turn off key persistence is ignored, so the handle is still returned.
		try
		{
			res.setPersistKey(false);
		}
		catch (com.belnevo.sfxnet.internal.NetException e)
		{
		}
	}
	catch (com.belnevo.sfxnet.internal.NetException eOuter)
	{
	}
	return res;
}
private static String resolveName(String n)
{
	TextFileReader s = FileHelper.openText(n);
	String res = s.readToEnd();
	s.close();
	return res;
}
/**
 * Returns null when the import throws NetException, so a session built from bad key text holds a
 * null handle.
 */
private static CryptoProvider openHandle(String operName)
{
	CryptoProvider nwh = ChartFxSession.createHandle();
	try
	{
		nwh.importKey(operName);
	}
	catch (com.belnevo.sfxnet.internal.NetException e)
	{
		nwh = null;
	}
	return nwh;
}
private static CryptoProvider openResolved(String op)
{
	return ChartFxSession.openHandle(ChartFxSession.resolveName(op));
}
private static void writeState(CryptoProvider dr, String nm1, String nm2)
{
	TextFileWriter out = null;
	// nm1 receives exportKey(false) and nm2 receives exportKey(true); each writer is closed before
	// the next file is created.
	out = FileHelper.createText(nm1);
	out.write(dr.exportKey(false));
	out.close();
	out = FileHelper.createText(nm2);
	out.write(dr.exportKey(true));
	out.close();
}
public void dispose()
{
	if (this.handle != null)
	{
		this.handle.Clear();
		this.handle = null;
	}
}
public void saveState(String nm1, String nm2)
{
	ChartFxSession.writeState(this.handle, nm1, nm2);
}
public String encodeShorts(short[] src, boolean expand)
{
	HashProvider param = new HashProvider();
	short[] nwb = this.handle.signData(src, param);
	StringOutput result = new StringOutput(CultureInfo.getInvariantCulture());
	String last = EncodingUtil.encode(nwb);
	// With expand, the result is the encoded source, the separator '*&', then the encoded
	// signature, so encoded data D and signature S give 'D*&S'; without expand, it is only S.
	if (expand)
	{
		result.write(EncodingUtil.encode(src));
		result.write("*&");
	}
	result.write(last);
	result.close();
	param.Clear();
	return result.getText();
}
public String encodeStream(Stream src, boolean expand)
{
	// Seeks to 0 first, so the whole stream is signed whatever its current position.
	int sz = (int)src.getLength();
	short[] buf = new short[sz];
	src.seek(0L);
	src.read(buf, 0, sz);
	return this.encodeShorts(buf, expand);
}
public boolean process(ChartFxSession.ProcessArgs arg)
{
	short[] buff = null;
	try
	{
		buff = EncodingUtil.decode(arg.firstInput);
	}
	catch (com.belnevo.sfxnet.internal.NetException eInner)
	{
		// Either decode failure sets 4194304 and returns before any HashProvider is created.
		arg.errorCode = 4194304;
		return false;
	}
	short[] key = null;
	try
	{
		key = EncodingUtil.decode(arg.secondInput);
	}
	catch (com.belnevo.sfxnet.internal.NetException eInner)
	{
		arg.errorCode = 4194304;
		return false;
	}
	HashProvider param = null;
	try
	{
		param = new HashProvider();
	}
	catch (com.belnevo.sfxnet.internal.NetException eOuter)
	{
		arg.errorCode = 5242880;
		return false;
	}
	boolean ret = false;
	// A missing handle returns false without setting errorCode, after clearing the hash provider.
	if (this.handle == null)
	{
		param.Clear();
		return false;
	}
	try
	{
		// A false verification sets 8388608 and a NetException during it sets 7340032; in both
		// cases the hash provider is still cleared.
		if (this.handle.verifyData(buff, param, key))
		{
			ret = true;
		}
		else
		{
			arg.errorCode = 8388608;
		}
	}
	catch (com.belnevo.sfxnet.internal.NetException eInner)
	{
		arg.errorCode = 7340032;
	}
	param.Clear();
	return ret;
}
static
{
	// productName is assigned twice; the later string is the container name that createHandle
	// passes in its options.
	cfxPrefix = "__##cfx__";
	ChartFxSession.productName = null;
	ChartFxSession.preferAltCtor = false;
	ChartFxSession.productName = "BelneVo_ChartFX";
	ChartFxSession.preferAltCtor = false;
}

	@Override
	public com.belnevo.sfxnet.System.Object assignFrom(com.belnevo.sfxnet.System.Object source)
{
   super.assignFrom((ChartFxSession)source);
   // Shares the handle reference, so disposing either session calls Clear on the provider the
   // other one still holds.
   this.handle = ((ChartFxSession)source).handle;
   return this;
}
	public static Assembly GetAssembly()
{
		return new ChartFX_WinForms();
}
	}
