/*
 * Scans each argument, case-insensitively, for five options and prints the package's specification
 * or implementation version, the client library version, the build date, or, for -setup, a license
 * key made from a serial number and license type once that serial is valid. Several options may be
 * combined and run left to right; usage is printed if none matched.
 */
package com.belnevo.chartfx.desktop;

import com.belnevo.chartfx.desktop.internal.Assemblies.ChartFX_WinForms;
import com.belnevo.sfxnet.internal.BuildInfo;
import com.belnevo.sfxnet.sfxUtils.licensing.LicenseManager;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * This class implements an application entry point.
 */
public class EntryPoint
{
	/**
	 * Package.getPackage returns null for this name when the package is unknown, and the version
	 * lines are then skipped.
	 */
	private static final String packageName = "com.belnevo.chartfx.desktop";

	/**
	 * This method is the application entry point.
	 *
	 * @param args application arguments.	 
	 */
	public static void main(String[] args)
	{		
		boolean recognized = false;
		if (args.length >= 1)
		{			
			for (int index = 0; index < args.length; index++)
			{
				if (args[index].equalsIgnoreCase("-version"))
				{
					recognized = true;
					Package pkg = Package.getPackage(packageName);
					if (pkg != null)
					{
						System.out.println("Version : " + pkg.getSpecificationVersion());
					}
				}
				else if (args.length >= 2 && args[index].equalsIgnoreCase("-setup"))
				{
					recognized = true;
					// Both values must follow -setup; a lone -setup with no other arguments never
					// reaches this branch because of the length check above, and falls through to
					// the usage line.
					if (args.length > index+2 && args[index+1] != null && args[index+2] != null)
					{
						String serialNumber = args[index+1];
						String licenseType = args[index+2];
						LicenseManager license = new LicenseManager(serialNumber);
						if (license.isValid())
						{
							String ret = license.createLicenseKey(licenseType, false);
							if (ret != null)
							{
								System.out.println(ret + "nochk2");
							}
						}
						else
						{
							System.out.println("Invalid serial number");
						}
					}
					else
					{
						System.out.println("Missing serial number or License type!");
					}
					// Stops the loop so the serial number and license type are not scanned as
					// options; anything after them is ignored.
					break;
				}
				else if (args[index].equalsIgnoreCase("-implversion"))
				{
					recognized = true;
					Package pkg = Package.getPackage(packageName);
					if (pkg != null)
					{
						System.out.println("Implementation Version : " + pkg.getImplementationVersion());
					}
				}
				else if (args[index].equalsIgnoreCase("-clientversion"))
				{
					recognized = true;
					ChartFX_WinForms dllRef = new ChartFX_WinForms();
					System.out.println("Client DLL version : " + dllRef.getVersion());
				}
				else if (args[index].equalsIgnoreCase("-builddate"))
				{
					recognized = true;
					Calendar buildDate = BuildInfo.getBuildDate(Package.getPackage(packageName));
					String calStr = (buildDate != null ? DateFormat.getDateTimeInstance().format(buildDate.getTime()) : "No build date found!");					
					System.out.println("Build Date : " + calStr);
				}
			}
		}
		if (! recognized)
		{	
			System.out.println("Usage: java -jar chartfx70.desktop.jar [-version] [-setup serialNumber licenseType] [-implversion] [-clientversion] [-builddate]");
		}
	}
}
