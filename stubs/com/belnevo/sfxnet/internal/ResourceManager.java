// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import com.belnevo.sfxnet.System.Globalization.CultureInfo;
import com.belnevo.sfxnet.System.Reflection.Assembly;
import com.belnevo.sfxnet.System.Type;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Finds the resource sets of a base name ("a.b.Name") on the class path, per culture. For each
 * candidate culture of java.util.ResourceBundle (Name_de_CH, Name_de, Name) the set is, in this
 * order: the class of that name when it is a ResourceSet (the string tables); with a set type
 * given, that type built over the file "a/b/Name.bin" (or empty when there is none); else the
 * folder "a/b/Name/" with one file per key (see ResourceSet). Each set falls back to the next
 * more general one.
 */
public class ResourceManager extends com.belnevo.sfxnet.System.Object
{
	private static final ResourceBundle.Control CONTROL = ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_CLASS);

	private final String baseName;
	private final Type setType;

	public ResourceManager(String baseName, Assembly assembly, Type setType)
	{
		this.baseName = baseName;
		this.setType = setType;
	}

	public String getBaseName()
	{
		return baseName;
	}

	/**
	 * The set for the culture. With tryParents false only the culture's own set is looked in;
	 * createIfNotExists is kept for the callers' form: a set (perhaps empty) is always made.
	 */
	public ResourceTable getResourceSet(CultureInfo culture, boolean createIfNotExists, boolean tryParents)
	{
		Locale locale = culture == null ? Locale.ROOT : CultureInfo.toLocale(culture);
		List<Locale> candidates = CONTROL.getCandidateLocales(baseName, locale);
		ResourceTable result = null;
		for (int i = candidates.size() - 1; i >= 0; i--)
		{
			ResourceTable set = createSet(CONTROL.toBundleName(baseName, candidates.get(i)), i == candidates.size() - 1);
			if (set == null)
				continue;
			if (result != null && tryParents)
				set.setParent(result);
			result = set;
		}
		return result != null ? result : new ResourceTable();
	}

	/** The set of one bundle name, or null when a culture has none of its own. */
	private ResourceTable createSet(String bundleName, boolean neutral)
	{
		try
		{
			Class<?> c = Class.forName(bundleName, false, ResourceManager.class.getClassLoader());
			if (ResourceTable.class.isAssignableFrom(c))
				return (ResourceTable)c.getDeclaredConstructor().newInstance();
		}
		catch (ClassNotFoundException e)
		{
			// no class: look for files
		}
		catch (ReflectiveOperationException e)
		{
			throw new ResourceException("Cannot create resources " + bundleName + ": " + e);
		}
		String path = bundleName.replace('.', '/');
		ClassLoader loader = ResourceManager.class.getClassLoader();
		if (setType != null && ResourceTable.class.isAssignableFrom(setType.getJavaClass()))
		{
			try
			{
				java.io.InputStream in = loader.getResourceAsStream(path + ".bin");
				if (in == null)
					return neutral ? (ResourceTable)setType.getJavaClass().getDeclaredConstructor().newInstance() : null;
				byte[] b;
				try (java.io.InputStream data = in)
				{
					b = data.readAllBytes();
				}
				Constructor<?> ctor = setType.getJavaClass().getConstructor(Stream.class);
				return (ResourceTable)ctor.newInstance(new MemoryStream(Stream.Bytes.toShorts(b, 0, b.length), false));
			}
			catch (ReflectiveOperationException | java.io.IOException e)
			{
				throw new ResourceException("Cannot create resources " + bundleName + ": " + e);
			}
		}
		if (!neutral && loader.getResource(path + "/") == null)
			return null;
		ResourceTable set = new ResourceTable();
		set.setFolder(path + "/");
		return set;
	}
}
