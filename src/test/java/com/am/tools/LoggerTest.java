/*
 * Captures System.out to check that Logger puts two spaces before a line for each indent level,
 * and that two decreases return to no indent.
 */
package com.am.tools;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LoggerTest {

	@Test
	public void eachLineIsPrintedAtTheCurrentIndent() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Logger.log("outer");
			Logger.increaseIndent();
			Logger.log("inner");
			Logger.increaseIndent();
			Logger.log("innermost");
			Logger.decreaseIndent();
			Logger.decreaseIndent();
			Logger.log("outer again");
		} finally {
			// Restored in finally so a failing log call leaves later tests printing normally.
			System.setOut(out);
		}
		String nl = System.getProperty("line.separator");
		assertEquals("outer" + nl + "  inner" + nl + "    innermost" + nl + "outer again" + nl, printed.toString());
	}
}
