/*
 * Checks the record store helper in the emulator's in-memory store: a record never written reads
 * 0, each write to records 1 to 3 sets only that record, and a value written to record 4 is not
 * read back.
 */
package com.am.activity.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.am.poo.Phone;

public class HelperRMSTest {

	@Test
	public void theFirstWriteSeedsThreeRecordsAndSetsOneLikeLaterWrites() {
		Phone.start();
		assertEquals(0, HelperRMS.readFromRMS(1));

		HelperRMS.writeToRMS(7, 1);
		assertEquals(7, HelperRMS.readFromRMS(1));
		assertEquals(0, HelperRMS.readFromRMS(3));

		HelperRMS.writeToRMS(42, 3);
		assertEquals(7, HelperRMS.readFromRMS(1));
		assertEquals(0, HelperRMS.readFromRMS(2));
		assertEquals(42, HelperRMS.readFromRMS(3));

		HelperRMS.writeToRMS(9, 4);
		assertEquals(0, HelperRMS.readFromRMS(4));
	}
}
