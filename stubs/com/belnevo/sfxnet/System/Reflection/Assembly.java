// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.System.Reflection;

import com.belnevo.sfxnet.System.Type;
import com.belnevo.sfxnet.internal.AssemblyReference;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Describes one of the product's assemblies by its display name and file version. In Java an
 * assembly is a name over the class path: its types are the classes that load by name.
 */
public class Assembly extends com.belnevo.sfxnet.System.Object
{
	/** Where the classes of the product's named assemblies are (class name = name with '_' for '.'). */
	private static final String ASSEMBLY_CLASSES = "com.belnevo.chartfx.desktop.internal.Assemblies.";

	/** The primitive types, which load by no name. */
	private static final java.util.Map<String, Class<?>> PRIMITIVES = java.util.Map.of("boolean", boolean.class, "char", char.class,
		"byte", byte.class, "short", short.class, "int", int.class, "long", long.class, "float", float.class, "double", double.class);

	/** Display name in .NET form: "Name, Version=a.b.c.d, Culture=..., PublicKeyToken=...". */
	protected String fullName;
	protected String fileVersion;

	public Assembly()
	{
	}

	/** An assembly known only by its display name. */
	public Assembly(String fullName)
	{
		this.fullName = fullName;
	}

	/**
	 * Returns the Version part of the display name, or the file version when the name has none.
	 */
	public String getVersion()
	{
		if (fullName != null)
		{
			for (String part : fullName.split(","))
			{
				part = part.trim();
				if (part.startsWith("Version="))
					return part.substring("Version=".length());
			}
		}
		return fileVersion;
	}

	public String getFullName()
	{
		return fullName;
	}

	public AssemblyReference getName()
	{
		return new AssemblyReference(fullName);
	}

	/** The product's assembly of that name when it has one, else an assembly of the name alone. */
	public static Assembly load(String name)
	{
		return load(new AssemblyReference(name));
	}

	public static Assembly load(AssemblyReference name)
	{
		try
		{
			Class<?> c = Class.forName(ASSEMBLY_CLASSES + name.getName().replace('.', '_'));
			return (Assembly)c.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException | ClassCastException e)
		{
			return new Assembly(name.getFullName());
		}
	}

	/** The assembly of the code that calls this method. */
	public static Assembly getExecutingAssembly()
	{
		return assemblyOfCaller(1);
	}

	/** The assembly of the code that called the method calling this one. */
	public static Assembly getCallingAssembly()
	{
		return assemblyOfCaller(2);
	}

	private static Assembly assemblyOfCaller(int depth)
	{
		Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
				.walk(frames -> frames.skip(depth + 1).findFirst().map(StackWalker.StackFrame::getDeclaringClass).orElse(null));
		return caller == null ? null : Type.typeOf(caller).getAssembly();
	}

	/** The assembly of the program's main class, or null when it cannot be found. */
	public static Assembly getEntryAssembly()
	{
		for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
		{
			StackTraceElement[] frames = e.getValue();
			if (e.getKey().getName().equals("main") && frames.length > 0)
				return new Assembly(frames[frames.length - 1].getClassName());
		}
		return null;
	}

	/** The type of a full name ('+' or '$' before nested names, "[]" after an array's items), or null when none loads. */
	public Type getType(String name)
	{
		if (name.endsWith("[]"))
		{
			Type item = getType(name.substring(0, name.length() - 2));
			return item == null ? null : Type.typeOf(item.getJavaClass().arrayType());
		}
		if (PRIMITIVES.containsKey(name))
			return Type.typeOf(PRIMITIVES.get(name));
		name = name.replace('+', '$');
		while (true)
		{
			Type type = Type.forName(name);
			int dot = name.lastIndexOf('.');
			if (type != null || dot < 0)
				return type;
			// "a.b.Outer.Inner" may name a nested class
			name = name.substring(0, dot) + '$' + name.substring(dot + 1);
		}
	}

	/** The jar or folder that holds this assembly's classes. */
	public String getLocation()
	{
		CodeSource source = getClass().getProtectionDomain().getCodeSource();
		try
		{
			return source == null ? "" : new File(source.getLocation().toURI()).getPath();
		}
		catch (URISyntaxException e)
		{
			return "";
		}
	}

	/** The classes in this assembly's jar or folder (not initialized by this call). */
	public Type[] getTypes()
	{
		List<String> names = new ArrayList<>();
		File location = new File(getLocation());
		if (location.isDirectory())
			listClasses(location, "", names);
		else if (location.isFile())
		{
			try (JarFile jar = new JarFile(location))
			{
				for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();)
				{
					String entry = e.nextElement().getName();
					if (entry.endsWith(".class"))
						names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
				}
			}
			catch (IOException e)
			{
				// an unreadable jar has no types
			}
		}
		List<Type> types = new ArrayList<>();
		for (String name : names)
		{
			try
			{
				types.add(Type.typeOf(Class.forName(name, false, getClass().getClassLoader())));
			}
			catch (ClassNotFoundException | LinkageError e)
			{
				// a class that cannot load is no type of the assembly
			}
		}
		return types.toArray(new Type[0]);
	}

	private static void listClasses(File folder, String prefix, List<String> names)
	{
		File[] files = folder.listFiles();
		if (files == null)
			return;
		for (File f : files)
		{
			if (f.isDirectory())
				listClasses(f, prefix + f.getName() + ".", names);
			else if (f.getName().endsWith(".class"))
				names.add(prefix + f.getName().substring(0, f.getName().length() - 6));
		}
	}

	/** Assemblies are one per name: two objects of the same display name are the same assembly. */
	@Override
	public boolean isEqual(com.belnevo.sfxnet.System.Object other)
	{
		return other instanceof Assembly && java.util.Objects.equals(fullName, ((Assembly)other).fullName);
	}

	@Override
	public int getHashCode()
	{
		return java.util.Objects.hashCode(fullName);
	}

	@Override
	public String toString()
	{
		return fullName;
	}
}
