/*
 * Maps a type or property name to display text held in one static StringTable shared by all
 * instances. The first resolveName call installs an empty table and then fills it from the XML
 * documentation file named after this class's assembly, under the path from
 * ChartFXPaths.getBinUri. Names missing from the table resolve to themselves. The table is
 * non-null from that first call onward, so a missing or unreadable file leaves it empty or partly
 * filled and loading is not attempted again; setSharedResolver can install another table at any
 * time.
 */
package com.belnevo.chartfx.desktop.internal;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.internal.DescriptionBase;
import com.belnevo.sfxnet.internal.Enumerable2;
import com.belnevo.sfxnet.internal.FileUtil;
import com.belnevo.sfxnet.internal.InvalidArgumentException;
import com.belnevo.sfxnet.internal.Iterator2;
import com.belnevo.sfxnet.internal.LoadException;
import com.belnevo.sfxnet.internal.StringTable;
import com.belnevo.sfxnet.internal.XmlAttribute2;
import com.belnevo.sfxnet.internal.XmlDocument2;
import com.belnevo.sfxnet.internal.XmlNode2;

public final class ChartNameResolver extends DescriptionBase {
    /**
     * Stays null until the first resolveName call or an explicit setSharedResolver.
     */
    private static StringTable sharedResolver = null;

    public ChartNameResolver() {
    }

    public ChartNameResolver(String typeName) {
        // The description is resolved once, at construction; later changes to the shared table do
        // not update it.
        setDescription(resolveName(typeName));
    }

    public static StringTable getSharedResolver() {
        return sharedResolver;
    }

    public static void setSharedResolver(StringTable value) {
        sharedResolver = value;
    }

    // Reads the property entries ("P:" members) of the assembly's XML documentation file.
    private void loadAliasesFromXml() {
        // The file name is the assembly's simple name plus ".xml".
        String dicPath = ChartFXPaths.getBinUri(com.belnevo.sfxnet.System.String.concat(getType().getAssembly().getName().getName(), ".xml"), false);
        // With no file, the shared table keeps whatever entries it already has.
        if (!FileUtil.exists(dicPath))
            return;
        // resolveName sets the shared table before calling here, so aliases is non-null on that
        // path.
        StringTable aliases = getSharedResolver();
        XmlDocument2 xml = new XmlDocument2();
        xml.load(dicPath);
        Iterator2 members = ((Enumerable2) xml.getDocumentElement().getChildNodes()).getEnumerator();
        while (members.moveNext()) {
            XmlNode2 member = (XmlNode2) members.getCurrent();
            // Only the first "members" child is scanned; the break after its loop ends the outer
            // walk.
            if (com.belnevo.sfxnet.System.String.areEqual(member.getName(), "members")) {

                Iterator2 properties = ((Enumerable2) member.getChildNodes()).getEnumerator();
                while (properties.moveNext()) {
                    XmlNode2 property = (XmlNode2) properties.getCurrent();
                    XmlAttribute2 nameAttr = property.getAttributes().getNamedItem("name");
                    if (nameAttr == null)
                        continue;
                    String name = nameAttr.getValue();
                    if (name == null || !com.belnevo.sfxnet.System.String.startsWith(name, "P:"))
                        continue;
                    // Keeps the last two dot-separated segments: "P:A.B.Chart.Title" finds the
                    // final dot before "Title", then the dot before "Chart", and yields
                    // "Chart.Title".
                    String propName = com.belnevo.sfxnet.System.String.substring(name, com.belnevo.sfxnet.System.String.lastIndexOf(name, '.', com.belnevo.sfxnet.System.String.lastIndexOf(name, '.') - 1) + 1);
                    // Keys from the ChartCore type are stored under the Chart prefix, so
                    // "ChartCore.Title" becomes "Chart.Title".
                    if (com.belnevo.sfxnet.System.String.startsWith(propName, "ChartCore.")) {
                        propName = com.belnevo.sfxnet.System.String.replace(propName, "ChartCore.", "Chart.");
                    }

                    try {
                        // The value is the inner text of the entry's first child node. An
                        // InvalidArgumentException from add is swallowed, so one rejected entry
                        // does not stop the rest from loading.
                        aliases.add(propName, property.getChildNodes().item(0).getInnerText());
                    } catch (InvalidArgumentException ex) {
                    }
                }

                break;
            }
        }
    }

    private String resolveName(String typeName) {
        // The table is installed before loading. A LoadException is caught and leaves whatever
        // entries were added before it.
        if (getSharedResolver() == null) {
            setSharedResolver(new StringTable());
            try {
                loadAliasesFromXml();
            } catch (LoadException ex) {
            }
        }

        // A null lookup means the name has no entry, and the input is returned unchanged.
        String res = getSharedResolver().get(typeName);
        if (res != null)
            return res;

        return typeName;
    }




    public static Assembly GetAssembly() {
        return new ChartFX_WinForms();
    }
}
