/*
 * Resolves installation folders from a registry key under a fixed product root. openRegistryKey
 * builds the key name from getRegistryRoot plus an optional subkey and switches to an empty
 * SerializationContext when the key has no value. getInstallPath reads the key's PathName string,
 * and getBinPath and getBinUri build on it unless customBinPath names the bin folder.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.RegistryRoots;

public final class ChartFXPaths extends com.belnevo.sfxnet.System.Object {
    /**
     * When non-null, getBinPath uses this instead of the installed "bin" folder.
     */
    public static String customBinPath = null;

    private ChartFXPaths() {
        super();
    }

    public static final String VERSION = "7.0";
    public static final String PRODUCT_KEY = "chartfx70";
    public static final String PRODUCT_NAME = "ChartFX for .NET";

    public static String getRegistryRoot() {
        // Product name and version are formatted into the root path with CultureInfo.getInvariantCulture().
        return com.belnevo.sfxnet.System.String.format(CultureInfo.getInvariantCulture(), "Software\\Example Vendor\\{0}\\{1}",
                new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString("ChartFX for .NET"),
                com.belnevo.sfxnet.System.String.fromString("7.0")});
    }

    public static String getInstallPath(String relativePath) {
        String pathName = null;
        IPropertyNotifier key = openRegistryKey(null);
        IPropertyNotifier.StringPropertyArgs args = new IPropertyNotifier.StringPropertyArgs("PathName", pathName);
        // The args start with a null text; whatever the key leaves in args.text becomes the path,
        // and the key is disposed right after reading.
        key.notifyStringProperty(args);
        pathName = args.text;
        ((com.belnevo.sfxnet.internal.IDisposable) key).dispose();
        // A missing value becomes the empty string, so a relative path such as "bin" then resolves
        // to just "bin" against the working directory.
        if (pathName == null) {
            pathName = com.belnevo.sfxnet.System.String.Empty;
        }
        if (relativePath != null) {
            pathName = java.nio.file.Paths.get(pathName, relativePath).toString();
        }
        return pathName;
    }

    public static IPropertyNotifier openRegistryKey(String subKey) {
        String name = getRegistryRoot();
        if (subKey != null) {
            // A subkey without a leading backslash gets one, so "Data" and "\Data" produce the
            // same name.
            if (com.belnevo.sfxnet.System.String.charAt(subKey, 0) != '\\') {
                name = name + "\\";
            }
            name = name + subKey;
        }
        IPropertyNotifier key = new ResourceRef(RegistryRoots.rootKey, name);
        // When the key reports no value for these arguments, an empty SerializationContext is
        // returned in its place, so callers get a key object to read and dispose in either case.
        if (key == null || !key.hasValue(null, null, 2)) {

            key = new SerializationContext(1);
        }
        return key;
    }

    public static String getBinPath(String relativePath) {
        String binPath = customBinPath;
        if (binPath == null) {
            binPath = getInstallPath("bin");
        }
        // Paths.get joins the parts with the platform separator; relativePath must not be null
        // here.
        return java.nio.file.Paths.get(binPath, relativePath).toString();
    }

    public static String getBinUri(String relativePath, boolean needForWPF) {
        String binPath = getBinPath(relativePath);
        return !needForWPF ? binPath : com.belnevo.sfxnet.System.String.concat("file:///",
                com.belnevo.sfxnet.System.String.replace(binPath, "\\", "/"));
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
