/*
 * Runs the command-line entry point with chosen switches and checks the text it prints.
 */
package com.belnevo.chartfx.desktop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class EntryPointTest
{
	/**
	 * Swaps System.out for an in-memory buffer, runs main, and puts the old stream back in the
	 * finally block even if main throws.
	 */
	private static String run(String... args)
	{
		PrintStream saved = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try
		{
			EntryPoint.main(args);
		}
		finally
		{
			System.setOut(saved);
		}
		return buffer.toString().trim();
	}

	@Test
	void switchesRunInOrderAndSetupRefusesEverySerial()
	{
		// Both switches print, and the line endings are normalised to \n, yet only one version
		// line is expected.
		assertEquals("Client DLL version : 7.0.4454.19247\nInvalid serial number",
			run("-clientversion", "-setup", "1234", "X", "-clientversion").replace("\r", ""));
		// A serial with no licence type after it gets the missing-argument message.
		assertEquals("Missing serial number or License type!", run("-setup", "1234"));
		assertEquals(true, run().startsWith("Usage: java -jar chartfx70.desktop.jar"));
	}
}
