package com.am.activity.tools;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * 
 * Class performs reading text.  
 */
public class TextReader {
	
	private static TextReader instance;
	/**
	 * This field is static and not final, and all three readers below decode with it. Changing it
	 * affects every caller of the shared instance.
	 */
	private static String ENCODE = "UTF-8";

	/**
	 * The instance is created on the first call and shared afterwards. TextReader has no instance
	 * fields, so sharing it carries no per-call state.
	 */
	public static TextReader getInstance() {
		if (instance == null) instance = new TextReader();
		return instance;
	}

	/**
	 * Reading text from file
	 * @param filename
	 * @return String
	 * @throws UnsupportedEncodingException
	 */
	public String readTextToString(String filename) throws UnsupportedEncodingException {
		
		// A missing resource makes getResourceAsStream return null. The reader then fails with an
		// unchecked exception before any text is read, not with an IOException.
		InputStreamReader reader = new InputStreamReader(
							   getClass().getResourceAsStream(filename),
							   ENCODE
							   );
		String line = null;
		// The result starts as "", so an empty resource yields "", whereas readFile yields null.
		String result = "";

		try {

			// Line terminators are dropped and lines are joined with no separator, so "ab\ncd"
			// becomes "abcd". A read error is caught, and the text read so far is returned.
			while ((line = readLine(reader)) != null) {

				result = result + line;
			}
		} catch (IOException e) {
      		e.printStackTrace();
         }
		
		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
         }
		return result;
	}

	/**
	 * Reading text from file
	 * @param filename
	 * @return String, or null if the file is empty
	 * @throws IOException
	 */
	public String readFile(String filename) throws IOException {

		InputStreamReader reader = new InputStreamReader(
								   getClass().getResourceAsStream(filename),
								   ENCODE
								   );

		String line = null;
		// The result starts as null, so an empty resource returns null rather than "".
		String result = null;

		while ((line = readLine(reader)) != null) {

			result = (result == null) ? line : result + line;
		}

		reader.close();
		return result;
	}

	/**
	 * Reading text by lines and put in array
	 * @param filename
	 * @return String[]
	 * @throws IOException
	 */
	public String[] readFileToArray(String filename) throws IOException {

		InputStreamReader reader = new InputStreamReader(
								   getClass().getResourceAsStream(filename),
								   ENCODE
								   );

		String line = null;
		Vector lines = new Vector();

		while ((line = readLine(reader)) != null) {

			// A trailing newline does not add an empty last element, because readLine returns null
			// right after it. For example, "a\nb\n" gives ["a","b"], while "a\n\nb" gives
			// ["a","","b"].
			lines.addElement(line);
		}

		// An empty resource gives a zero-length array, never null.
		String[] result = new String[lines.size()];
		if (lines.size() > 0) {
			for (int loop = 0; loop < lines.size(); loop++) {
				result[loop] = (String) lines.elementAt(loop);
			}
		}

		reader.close();
		return result;
	}

	/** Reads one line without its line terminator; '\r' characters are skipped. Returns null at end of stream. */
	private String readLine(Reader reader) throws IOException {


		// This first read is what separates end of stream from an empty line. A lone "\n" returns
		// "", and only a read that hits end before any character returns null.
		int readChar = reader.read();

		if (readChar == -1) {
			return null;
		}

		StringBuffer string = new StringBuffer("");

		while (readChar != -1 && readChar != '\n') {
			// A '\r' is dropped wherever it appears, not only before '\n'. A lone '\r' therefore
			// never ends a line.
			if (readChar != '\r') {
				string.append((char) readChar);
			}
			readChar = reader.read();
		}

		return string.toString();

	}
		
	/**
	 * The separator is matched as a literal substring, not a pattern, and it must not be empty:
	 * indexOf would return 0 and the loop would never advance. Each occurrence produces one
	 * element, so "a  b" split on " " gives ["a","","b"]. The result always has at least one
	 * element, and "" gives [""].
	 */
	public static String[] split(String original, String separator) {
	    Vector nodes = new Vector();
	
	    int index = original.indexOf(separator);
	    while(index >= 0) {
	        nodes.addElement( original.substring(0, index) );
	        original = original.substring(index + separator.length());
	        index = original.indexOf(separator);
	    }
	
	    nodes.addElement( original );
	
	    String[] result = new String[ nodes.size() ];
	    if( nodes.size() > 0 ) {
	        for( int loop = 0; loop < nodes.size(); loop++ )
	        {
	            result[loop] = (String)nodes.elementAt( loop );
	        }
	
	    }
	    return result;
	}
	
	
	/** 
	 * Method takes <code>stringToSplit</code> and <code>Font font</code> objects 
	 * and returns String[] array of lines split by font width.
	 * Words are joined into one element while they fit in <code>width</code>;
	 * a word that does not fit starts a new element.
	 *
	 */
	public static String[] splitStringByWidth(String stringToSplit, Font font, int width) {
	
		StringBuffer strBuf = new StringBuffer();
		Vector strResult = new Vector();

		// split always returns at least one element, so workStr[0] exists even for an empty
		// string.
		String[] workStr = split(stringToSplit, " ");

		strBuf.append(workStr[0]);

		for(int i = 1; i < workStr.length; i++) {
			// The widths of the buffer, the space appended between them and the word are added. A
			// word wider than width is still placed whole, on a line of its own.
			if ((font.stringWidth(strBuf.toString()) + font.stringWidth(" ") + font.stringWidth(workStr[i])) <= width) {
				strBuf.append(" ").append(workStr[i]);
			} else {
				strResult.addElement(strBuf.toString());
				strBuf.delete(0, strBuf.length());
				strBuf.append(workStr[i]);
			}

			// The last word is flushed here only if it fits. An overlong last word, or a
			// single-word input where the loop never runs, is added by the check after the loop.
			if (((font.stringWidth(strBuf.toString())) <= width) & (i == (workStr.length - 1))) {
				strResult.addElement(strBuf.toString());
				strBuf.delete(0, strBuf.length());
			}
		}

		// An empty input leaves the buffer empty, so the result is a zero-length array.
		if (strBuf.length() > 0) {
			strResult.addElement(strBuf.toString());
		}

		strBuf.delete(0, strBuf.length());

		
		
		String[] resultArray = new String[ strResult.size() ];
	    if( strResult.size() > 0 ) {
	        for( int loop = 0; loop < strResult.size(); loop++ ) {
	        	resultArray[loop] = (String)strResult.elementAt( loop );
	        }
	
	    }
	    
   		return resultArray;
	}
	
}
