/*
 * Static helpers for turning type and assembly names into Type and Assembly objects, creating
 * instances by type, and clearing or filling collections. Instances come from an optional
 * TimerCallback or a parameterless constructor, and collections are handled through IList or a
 * reflected Clear/Add method. normalizeNamespace replaces the segment after "ChartFX." with
 * getProductName's value; loadAssembly and toChartName both route names through it. getCodeTable
 * builds a short table on first use and caches it in a static field.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.chartfx.desktop.internal.Galleries.Bar;
import com.belnevo.chartfx.desktop.internal.Internal.IGalleryType;
import com.belnevo.sfxnet.System.Array;
import com.belnevo.sfxnet.System.Collections.IList;
import com.belnevo.sfxnet.System.Drawing.Color;
import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Int32;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.AssemblyReference;
import com.belnevo.sfxnet.internal.ConstructorInfo;
import com.belnevo.sfxnet.internal.MethodInfo;
import com.belnevo.sfxnet.internal.Point2;
import com.belnevo.sfxnet.internal.SerializeException;
import com.belnevo.sfxnet.internal.TimerCallback;

public final class TypeHelper extends com.belnevo.sfxnet.System.Object {
    /**
     * Cached result of getCodeTable; it stays null until the first call.
     */
    private static short[] sharedShortTable = null;

    public static short[] getCodeTable() {
        // The table is built on the first call only, and later calls return the same array, so a
        // caller that modifies it changes it for every caller. It holds half as many entries as
        // the string has characters.
        if (sharedShortTable == null) {
            String s = "a1878e2052c08dce";
            short[] result = new short[com.belnevo.sfxnet.System.String.getLength(s) / 2];
            // each pair of hex digits is parsed into one entry
            for (int i = 0; i < result.length; i++) {
                result[i] = com.belnevo.sfxnet.System.Byte.parse(com.belnevo.sfxnet.System.String.substring(s, i * 2, 2), 515, CultureInfo.getCurrentCulture());
            }
            sharedShortTable = result;
        }
        return sharedShortTable;
    }

    /**
     * The segment that normalizeNamespace inserts after "ChartFX.".
     */
    public static String getProductName() {
        return "WinForms";
    }

    public static Type findType(Assembly assembly, String fullName) {
        // A direct lookup in the given assembly wins; the array fallback below runs only when that
        // lookup finds nothing.
        Type res = assembly.getType(fullName);
        if (res != null) {
            return res;
        }
        if (com.belnevo.sfxnet.System.String.endsWith(fullName, "[]") && com.belnevo.sfxnet.System.String.startsWith(fullName, "System.")) {
            // Cuts the 7-character "System." prefix and the "[]" suffix; for example,
            // "System.Xyz[]" has length 12, so substring(7, 12 - 2 - 7 = 3) gives "Xyz".
            String typeName = com.belnevo.sfxnet.System.String.substring(fullName, 7, (com.belnevo.sfxnet.System.String.getLength(fullName) - 2) - 7);
            // element type names are matched by their hash code only
            switch (typeName.hashCode()) {
                case 70807150:
                    return Type.typeOf(Int32[].class);
                case 2052876273:
                    return Type.typeOf(com.belnevo.sfxnet.System.Double[].class);
                default:
                    break;
            }
        }
        // Names lacking that prefix and suffix, or with an element name that matches no case, give
        // null.
        return null;
    }

    public static com.belnevo.sfxnet.System.Object createInstance(Type type, TimerCallback creating, Assembly thisAssembly) {
        com.belnevo.sfxnet.System.Object obj;
        // The creating callback gets the first chance. It is invoked with a null sender and a
        // TypeEventArgs; if it leaves non-null data there, that object is returned without
        // touching constructors.
        if (creating != null) {
            TypeEventArgs args = new TypeEventArgs(type, thisAssembly);
            creating.invoke(new Object[]{null, args});
            obj = args.getData();
            if (obj != null) {
                return obj;
            }
        }
        ConstructorInfo pi = type.getConstructor(Type.EmptyTypes);
        if (pi == null) {
            String name = type.getFullName();
            // A type without a parameterless constructor whose name ends in "[]" falls back to an
            // empty array of the element type; "Name[]" becomes "Name" by dropping the last two
            // characters.
            if (com.belnevo.sfxnet.System.String.endsWith(name, "[]")) {
                String s = com.belnevo.sfxnet.System.String.substring(name, 0, com.belnevo.sfxnet.System.String.getLength(name) - 2);
                if (com.belnevo.sfxnet.System.String.startsWith(s, "System.")) {
                    // element type names are matched by their hash code only
                    switch (s.hashCode()) {
                        case -1622769137:
                            return Array.wrap(new int[0]);
                        case 1091618928:
                            return Array.wrap(new double[0]);
                        default:
                            break;
                    }
                }
                // Other element types are looked up in the array type's own assembly and yield a
                // zero-length array. An unknown element type, or a non-array type, leaves the
                // result null.
                Type t = type.getAssembly().getType(s);
                if (t != null) {
                    return Array.createInstance(t, 0);
                }
            }
            obj = null;
        } else {
            obj = pi.invoke(0, null, new com.belnevo.sfxnet.System.Object[0], null);
        }
        return obj;
    }

    /**
     * Always throws. The message is the localized "ErrSerializeClass" string formatted with the
     * type's text.
     */
    public static void throwSerializeError(Type type) {
        throw new SerializeException(Chart.formatLocalizedString("ErrSerializeClass", new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString(type.toString())}));
    }

    public static Type resolveType(Type type, com.belnevo.sfxnet.System.Object self, Assembly executingAssembly, String typeName, String namespace) {
        Type res = null;
        // The fallback lookups use the assemblies and namespaces of these two types, in this
        // order.
        Type[] types = new Type[]{Type.typeOf(Bar.class), Type.typeOf(IGalleryType.class)};
        int count = types.length;
        int i = 0;
        Assembly asm = executingAssembly;
        String nsowner = namespace;
        // Each "$" becomes "+" before lookup; for example, "Outer$Inner" becomes "Outer+Inner".
        typeName = com.belnevo.sfxnet.System.String.replace(typeName, "$", "+");
        // try the given namespace first, then the namespaces of the fallback types
        while (true) {
            String fullName = com.belnevo.sfxnet.System.String.concat(nsowner, typeName);
            res = asm.getType(fullName);
            // The bound check follows the lookup, so at most three lookups run. At i=0 the given
            // namespace is tried; at i=1 and i=2 each fallback type's namespace is tried; at i=2
            // the loop stops whatever the result.
            if (i >= count) {
                break;
            }
            if (res != null) {
                break;
            } else {
                Type t = types[i];
                asm = t.getAssembly();
                nsowner = t.getNamespace();
                i++;
            }
        }
        // When every lookup fails, the runtime type of self is used; if self is null the result
        // stays null.
        if (res == null && self != null) {
            res = self.getType();
        }
        return res;
    }

    public static Assembly loadAssembly(String text, boolean thisAssembly) {
        // Only the part before the first comma is the simple name; for example, "Foo,
        // Culture=neutral" gives "Foo".
        int index = com.belnevo.sfxnet.System.String.indexOf(text, ',');
        String chartName = text;
        if (index != -1) {
            chartName = com.belnevo.sfxnet.System.String.substring(text, 0, index);
        }
        // Three well-known names map to the assemblies that contain Int32, Color and FormsType,
        // bypassing Assembly.load.
        if (com.belnevo.sfxnet.System.String.areEqual(chartName, "mscorlib")) {
            return Type.typeOf(Int32.class).getAssembly();
        }
        if (com.belnevo.sfxnet.System.String.areEqual(chartName, "System.Drawing")) {
            return Type.typeOf(Color.class).getAssembly();
        }
        if (com.belnevo.sfxnet.System.String.areEqual(chartName, "System.Windows.Forms")) {
            return Type.typeOf(com.belnevo.sfxnet.internal.FormsTypes.FormsType.class).getAssembly();
        }
        // Other names are normalized. When thisAssembly is set and the text had a comma, the
        // original suffix from the comma onward is appended back. For example, "ChartFX.Abc.Base,
        // Culture=neutral" becomes "ChartFX.WinForms.Base, Culture=neutral"; otherwise only the
        // bare name is loaded.
        chartName = normalizeNamespace(chartName);
        if (thisAssembly && index != -1) {
            chartName = com.belnevo.sfxnet.System.String.format(CultureInfo.getCurrentCulture(), "{0}{1}", new com.belnevo.sfxnet.System.Object[]{com.belnevo.sfxnet.System.String.fromString(chartName), com.belnevo.sfxnet.System.String.fromString(com.belnevo.sfxnet.System.String.substring(text, index))});
        }
        return Assembly.load(new AssemblyReference(chartName));
    }

    public static String getAssemblyName(Assembly assembly, boolean fullName) {
        // Unless fullName is requested, everything from the first comma onward is dropped, leaving
        // the simple name.
        String name = assembly.getFullName();
        if (!fullName) {
            int index = com.belnevo.sfxnet.System.String.indexOf(name, ',');
            if (index != -1) {
                name = com.belnevo.sfxnet.System.String.substring(name, 0, index);
            }
        }
        return name;
    }

    public static String toChartName(String chart) {
        return normalizeNamespace(chart);
    }

    public static String normalizeNamespace(String name) {
        String chartName = "ChartFX.";
        // Only the first "ChartFX." occurrence is handled, and the segment from its end up to the
        // next '.' is replaced. For example, "ChartFX.Abc.Base" gives index 8 and next 11, so
        // "Abc" becomes "WinForms" and the result is "ChartFX.WinForms.Base". "ChartFX.Abc" has no
        // following dot and is returned unchanged.
        int index = com.belnevo.sfxnet.System.String.indexOf(name, chartName);
        if (index >= 0) {
            index += com.belnevo.sfxnet.System.String.getLength(chartName);
            int next = com.belnevo.sfxnet.System.String.indexOf(name, '.', index);
            if (next >= 0) {
                String s = com.belnevo.sfxnet.System.String.insert(com.belnevo.sfxnet.System.String.remove(name, index, next - index), index, getProductName());
                name = s;
            }
        }
        return name;
    }

    public static boolean clearCollection(com.belnevo.sfxnet.System.Object collection) {
        // IList instances are cleared directly; any other collection needs a reflected Clear
        // method, and false means neither exists. collection must be non-null, because getType is
        // called on it.
        IList list = (collection instanceof IList) ? ((IList) collection) : null;
        if (list != null) {
            list.Clear();
            return true;
        }
        MethodInfo method = collection.getType().getMethod("Clear");
        if (method == null) {
            return false;
        }
        method.invoke(collection, 0, null, new com.belnevo.sfxnet.System.Object[0], null);
        return true;
    }

    public static boolean addToCollection(com.belnevo.sfxnet.System.Object collection, com.belnevo.sfxnet.System.Object item) {
        // Same order as clearCollection: IList.add first, then a reflected Add called with the
        // item, and false when no Add method is found.
        IList list = (collection instanceof IList) ? ((IList) collection) : null;
        if (list != null) {
            list.add(item);
            return true;
        }
        MethodInfo method = collection.getType().getMethod("Add");
        if (method == null) {
            return false;
        }
        method.invoke(collection, 0, null, new com.belnevo.sfxnet.System.Object[]{item}, null);
        return true;
    }

    public static boolean isSimpleType(Type typeCollection) {
        // True for primitive types, both string types, Point2 and Color; every other type counts
        // as not simple.
        return typeCollection.isPrimitive() || typeCollection == Type.typeOf(com.belnevo.sfxnet.System.String.class)
                || typeCollection == Type.typeOf(String.class)
                || typeCollection == Type.typeOf(Point2.class) || typeCollection == Type.typeOf(Color.class);
    }

    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
