/*
 * Sets the microedition.platform property to sample device strings and checks that both
 * SystemProperties classes and both L10n classes read it alike. The property is process-wide, so
 * each test restores it afterwards.
 */
package com.am.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class PlatformTest {

	private static final String PLATFORM = "microedition.platform";

	/**
	 * Read when JUnit builds the instance, before the test changes the property.
	 */
	private final String platform = System.getProperty(PLATFORM);

	@After
	public void restorePlatform() {
		// If the property was unset at first, it stays as the test left it, which is cleared.
		if (platform != null) {
			System.setProperty(PLATFORM, platform);
		}
	}

	/**
	 * Joins the four flags into one string so one assertion checks them all; a Nokia501 string
	 * gives "truetruefalsefalse".
	 */
	private static String flags() {
		return "" + SystemProperties.isAsha() + SystemProperties.isAsha10() + SystemProperties.isAsha11()
				+ SystemProperties.isS40();
	}

	private static String activityFlags() {
		return "" + com.am.activity.tools.SystemProperties.isAsha()
				+ com.am.activity.tools.SystemProperties.isAsha10()
				+ com.am.activity.tools.SystemProperties.isAsha11()
				+ com.am.activity.tools.SystemProperties.isS40();
	}

	@Test
	public void bothSystemPropertiesReportMemoryAndTellThePlatforms() {
		assertTrue(SystemProperties.getFreeMemory() > 0);
		assertTrue(SystemProperties.getFreeMemory() <= SystemProperties.getTotalMemory());
		assertTrue(com.am.activity.tools.SystemProperties.getFreeMemory()
				<= com.am.activity.tools.SystemProperties.getTotalMemory());

		String[] platforms = { "Nokia501/14.0.4", "Nokia515/05.24", "Nokia308/07.59", "MicroEmulator" };
		// Order is isAsha, isAsha10, isAsha11, isS40: the 501 sets the first two, the 515 isAsha
		// and isAsha11, the 308 only isS40.
		String[] expected = { "truetruefalsefalse", "truefalsetruefalse", "falsefalsefalsetrue",
				"falsefalsefalsefalse" };
		for (int i = 0; i < platforms.length; i++) {
			System.setProperty(PLATFORM, platforms[i]);
			assertEquals(platforms[i], SystemProperties.getPlatform());
			assertEquals(platforms[i], com.am.activity.tools.SystemProperties.getPlatform());
			assertEquals(platforms[i], expected[i], flags());
			assertEquals(platforms[i], expected[i], activityFlags());
		}
		System.clearProperty(PLATFORM);
		assertEquals("falsefalsefalsefalse", flags());
		assertEquals("falsefalsefalsefalse", activityFlags());
	}

	@Test
	public void bothLocalisationsPickTheIdByPlatform() {
		String[] platforms = { "Nokia501/14.0.4", "Nokia515/05.24", "MicroEmulator" };
		int[] ids = { 1, 2, 3 };
		// The two L10n classes differ only for the emulator, 3 against 4, which also holds once
		// the property is cleared.
		int[] activityIds = { 1, 2, 4 };
		for (int i = 0; i < platforms.length; i++) {
			System.setProperty(PLATFORM, platforms[i]);
			assertEquals(platforms[i], ids[i], L10n.getID());
			assertEquals(platforms[i], activityIds[i], com.am.activity.tools.L10n.getID());
		}
		System.clearProperty(PLATFORM);
		assertEquals(3, L10n.getID());
		assertEquals(4, com.am.activity.tools.L10n.getID());
	}
}
