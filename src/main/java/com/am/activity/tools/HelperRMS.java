/*
 * Saves and loads one int per numbered record in the record store "My RMS". writeToRMS encodes the
 * value as four bytes with DataOutputStream and overwrites an existing record. readFromRMS decodes
 * them the same way. Errors are printed rather than thrown, and every stream and the store are
 * closed in finally blocks.
 */
package com.am.activity.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class HelperRMS
{
	public static void writeToRMS(int level, int recordNum)
	{
		RecordStore rs = null;
		ByteArrayOutputStream b = null;
		DataOutputStream d = null;

		try
		{
			rs = RecordStore.openRecordStore("My RMS", true);
			b = new ByteArrayOutputStream();
			d = new DataOutputStream(b);

			d.writeInt(level);
			byte[] data = b.toByteArray();

			// An empty store is first seeded with three one-byte records, ids 1 to 3, for the
			// setRecord call.
			if (rs.getNumRecords() == 0)
			{
				byte[] base = {(byte) 1};
				rs.addRecord(base, 0, base.length);
				rs.addRecord(base, 0, base.length);
				rs.addRecord(base, 0, base.length);
			}
			// Record ids start at 1; an id with no record makes setRecord throw a
			// RecordStoreException, which is caught below and leaves nothing written.
			rs.setRecord(recordNum, data, 0, data.length);

		} catch (IOException ioe)
		{
			System.err.println("Failed work Output Stream");
		} catch (RecordStoreException rse)
		{
			System.err.println("Failed write record store");
		} finally
		{
			if (d != null)
			{
				try
				{
					d.close();
				} catch (IOException ioe)
				{
					System.err.println("Failed close d");
				}
			}

			if (b != null)
			{
				try
				{
					b.close();
				} catch (IOException ioe)
				{
					System.err.println("Failed close b");
				}
			}

			if (rs != null)
			{
				try
				{
					rs.closeRecordStore();
				} catch (RecordStoreException rse)
				{
					System.err.println("Failed close store");
				}
			}

		}

	}

	public static int readFromRMS(int recordNum)
	{
		RecordStore rs = null;
		ByteArrayInputStream b = null;
		DataInputStream d = null;
		int level = 0;

		try
		{
			// With false, a missing store throws RecordStoreNotFoundException, so the method
			// returns 0.
			rs = RecordStore.openRecordStore("My RMS", false);

			byte[] data = rs.getRecord(recordNum);
			b = new ByteArrayInputStream(data);
			d = new DataInputStream(b);

			// A seed record never overwritten holds one byte, so readInt throws EOFException and
			// level stays 0.
			level = d.readInt();

		} catch (IOException ioe)
		{
			System.err.println("Failed work Input Stream");
		} catch (RecordStoreException rse)
		{
			System.err.println("Failed read record store level");
		} finally
		{
			if (d != null)
			{
				try
				{
					d.close();
				} catch (IOException ioe)
				{
					System.err.println("Failed close d");
				}
			}

			if (b != null)
			{
				try
				{
					b.close();
				} catch (IOException ioe)
				{
					System.err.println("Failed close b");
				}
			}

			if (rs != null)
			{
				try
				{
					rs.closeRecordStore();
				} catch (RecordStoreException rse)
				{
					System.err.println("Failed close store");
				}
			}
		}
		// Returns 0 both for a stored zero and for any failure, so callers cannot tell them apart.
		return level;
	}
}
