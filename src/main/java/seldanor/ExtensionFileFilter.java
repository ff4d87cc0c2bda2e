package seldanor;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter
{
	private Set extensions;
	private String description;

	@SuppressWarnings("unused")
	private ExtensionFileFilter()
	{
		// private constructor; don't use
	}
	
	public ExtensionFileFilter(String description,
							   String[] extensions)
	{
		this.description = description;
		this.extensions = new HashSet();
		
		if (extensions == null || extensions.length == 0)
			return;
		
		// Sort the extensions (this also sorts the caller's array)
		Arrays.sort(extensions);
		this.description += text.s[1];
		
		for (int i = 0; i < extensions.length; i++)
		{
			// Does the user want to accept every file?
			if (extensions[i].isEmpty())
				extensions[i] = "*";
			
			this.extensions.add(extensions[i]);
			
			// Create a nice description
			this.description += text.s[0] + extensions[i];
			
			if (i < extensions.length - 1)
				this.description += text.s[2];
		}
		
		this.description += ")";
	}

	/** The extensions this filter accepts ("*" for every file). */
	public String[] getExtensions()
	{
		return (String[]) extensions.toArray(new String[extensions.size()]);
	}

	@Override
	public boolean accept(File file)
	{
		// Directories are always shown, so users can navigate to the location
		// of the file they're looking for
		if (file.isDirectory())
		{
			return true;
		}
		
		// Determine the filename's extension
		String name = file.getName();
		int extensionStart = name.lastIndexOf('.');
		
		if (extensionStart <= 0 || extensionStart >= name.length() - 1)
			return extensions.contains("*");

		String extension = name.substring(extensionStart + 1).toLowerCase();
		
		if (extensions.contains(extension) || extensions.contains("*"))
			return true;
		
		return false;
	}

	@Override
	public String getDescription()
	{
		return description;
	}
	
	private static final String[] strings =
	{
		/* 0 */ "",
		/* 1 */ "",
		/* 2 */ "",
	};
	
	private static final Strings text = new Strings(); static { text.decrypt(); }
	
	private static final class Strings
	{
		public String[] s;
		
		private Strings() {}
		
		public void decrypt()
		{
			s = new String[strings.length];

			for (int i = s.length; --i >= 0;)
				s[i] = decrypt(i);
		}
		
		public String decrypt(int index)
		{
			char[] chars = strings[index].toCharArray();
			
			for (int i = chars.length; --i >= 0;)
			{
				switch (i % 5)
				{
					case 0: chars[i] ^= 62; break;
					case 1: chars[i] ^= 1; break;
					case 2: chars[i] ^= 2; break;
					case 3: chars[i] ^= 124; break;
					default: chars[i] ^= 26; break;
				}
			}
			
			return new String(chars).intern();
		}
	}
}
