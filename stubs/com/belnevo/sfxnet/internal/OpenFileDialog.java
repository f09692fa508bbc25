// Stand-in for the maker's runtime, written from its callers in this project.
package com.belnevo.sfxnet.internal;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * The file chooser (JFileChooser) for opening a file. The filter lists pairs of a description
 * and patterns, all separated by '|', patterns by ';' (e.g. "Text (*.txt)|*.txt|All|*.*").
 * Answers 1 when a file was chosen, 2 otherwise.
 */
public class OpenFileDialog
{
	private final boolean save;
	private String filter = "";
	private int filterIndex = 1;
	private File file = null;

	public OpenFileDialog()
	{
		this(false);
	}

	protected OpenFileDialog(boolean save)
	{
		this.save = save;
	}

	public void setFilter(String value)
	{
		filter = value == null ? "" : value;
	}

	/**
	 * The position (from 1) of the filter the user chose.
	 */
	public int getFilterIndex()
	{
		return filterIndex;
	}

	public String getFileName()
	{
		return file == null ? "" : file.getPath();
	}

	public int showDialog()
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setAcceptAllFileFilterUsed(false);
		String[] parts = filter.split("\\|");
		for (int i = 0; i + 1 < parts.length; i += 2)
			chooser.addChoosableFileFilter(new PatternFilter(parts[i], parts[i + 1].split(";")));
		if (chooser.getChoosableFileFilters().length >= filterIndex)
			chooser.setFileFilter(chooser.getChoosableFileFilters()[filterIndex - 1]);
		int answer = save ? chooser.showSaveDialog(null) : chooser.showOpenDialog(null);
		if (answer != JFileChooser.APPROVE_OPTION)
			return 2;
		file = chooser.getSelectedFile();
		filterIndex = java.util.Arrays.asList(chooser.getChoosableFileFilters()).indexOf(chooser.getFileFilter()) + 1;
		if (save && !file.getName().contains(".") && chooser.getFileFilter() instanceof PatternFilter)
		{
			String ext = ((PatternFilter)chooser.getFileFilter()).extension();
			if (ext != null)
				file = new File(file.getPath() + ext);
		}
		return 1;
	}

	/**
	 * The chosen file, opened for reading (or, to save, for writing).
	 */
	public Stream getStream()
	{
		try
		{
			return save ? StreamAdapter.fromOutputStream(new java.io.FileOutputStream(file)) : StreamAdapter.fromInputStream(new java.io.FileInputStream(file));
		}
		catch (IOException e)
		{
			throw new LoadException(e.getMessage(), e);
		}
	}

	private static final class PatternFilter extends FileFilter
	{
		private final String description;
		private final String[] patterns;

		PatternFilter(String description, String[] patterns)
		{
			this.description = description;
			this.patterns = patterns;
		}

		@Override
		public boolean accept(File f)
		{
			if (f.isDirectory())
				return true;
			for (String p : patterns)
			{
				String regex = p.trim().replace(".", "\\.").replace("*", ".*").replace("?", ".");
				if (f.getName().toLowerCase().matches(regex.toLowerCase()))
					return true;
			}
			return false;
		}

		@Override
		public String getDescription()
		{
			return description;
		}

		String extension()
		{
			String p = patterns[0].trim();
			return p.startsWith("*.") && !p.equals("*.*") ? p.substring(1) : null;
		}
	}
}
