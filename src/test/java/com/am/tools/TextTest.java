/*
 * Reads text resources through both TextReader classes and both L10n classes and compares their
 * results.
 */
package com.am.tools;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import javax.microedition.lcdui.Font;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.am.poo.Phone;

/** By name, so the localisations are read before the MIDlet's start loads the default texts. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TextTest {

	@Test
	public void textReadersReadJoinedSplitAndWrappedText() throws IOException {
		String help = TextReader.getInstance().readTextToString("/text/help.txt");
		assertEquals(0, help.indexOf("Look after your pet and keep it happy. Main menu:"));
		// readFile and readTextToString return the same text for one resource.
		assertEquals(help, TextReader.getInstance().readFile("/text/help.txt"));

		com.am.activity.tools.TextReader reader = com.am.activity.tools.TextReader.getInstance();
		assertEquals(help, reader.readTextToString("/text/help.txt"));
		assertEquals(help, reader.readFile("/text/help.txt"));
		// strings.txt holds nine lines in KEY|value form, such as WON|You won! at index 2.
		String[] lines = reader.readFileToArray("/text/strings.txt");
		assertEquals(9, lines.length);
		assertEquals("WON|You won!", lines[2]);
		// Adjacent delimiters keep an empty part between them, so "a||b" splits into three parts,
		// not two.
		String[] parts = com.am.activity.tools.TextReader.split("a||b", "|");
		assertEquals(3, parts.length);
		assertEquals("", parts[1]);

		Phone.start();
		Font font = Font.getDefaultFont();
		// With the width of "aaa aaa" as the limit, four words wrap two to a line.
		String[] wrapped = com.am.activity.tools.TextReader.splitStringByWidth("aaa aaa aaa aaa", font,
				font.stringWidth("aaa aaa"));
		assertEquals(2, wrapped.length);
		assertEquals("aaa aaa", wrapped[0]);
		assertEquals("aaa aaa", wrapped[1]);
	}

	@Test
	public void bothLocalisationsReadKeyValueLines() throws IOException {
		// extra.txt gives DRAW as "Tie", adds EXTRA and maps EMPTY to an empty string.
		L10n.initTextRes("/text/extra.txt");
		assertEquals("Tie", L10n.get("DRAW"));
		assertEquals("more", L10n.get("EXTRA"));
		assertEquals("", L10n.get("EMPTY"));
		// Reloading the default texts replaces extra.txt, so WON reads "You won!" again and a
		// missing key returns a single space.
		L10n.initTextRes();
		assertEquals("You won!", L10n.get("WON"));
		assertEquals(" ", L10n.get("NO SUCH KEY"));

		com.am.activity.tools.L10n.initTextRes("/text/extra.txt");
		assertEquals("Tie", com.am.activity.tools.L10n.get("DRAW"));
		assertEquals("more", com.am.activity.tools.L10n.get("EXTRA"));
		com.am.activity.tools.L10n.initTextRes();
		assertEquals("Draw!", com.am.activity.tools.L10n.get("DRAW"));
		assertEquals(" ", com.am.activity.tools.L10n.get("NO SUCH KEY"));
	}
}
