package com.am.tools;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

public class L10n {
	public static final String PATH_TO_TEXT_RESOURCES = "/text/strings.txt";
	
	//ASHA
	public static final String MICROEDITION_PLATFORM = "microedition.platform"; //used by getPlatform() method to detect ASHA
	
	//static attributes used by this class
	private static Hashtable text = new Hashtable();
	public static final String SEPARATOR = "|";
	/**
	 * Set by silentInitTextRes and initTextRes(fileName), so get() loads the default file only
	 * when no file has been loaded yet.
	 */
	private static boolean initialized = false;
	
	public static void initTextRes() throws IOException {
		L10n textLocalization = new L10n();
		textLocalization.readFile(PATH_TO_TEXT_RESOURCES);
	}     

	/**
	 * Provides silent way of initializing L10n. If the L10n was already
	 * initialized, the call of this method is ignored. Doesn't throw any
	 * exception => handles all of them.
	 */
	private static void silentInitTextRes() {
		try {
			initTextRes();
			// Reached only on success; after a failure, each get() tries loading again.
			initialized = true;
		} catch (UnsupportedEncodingException e) {
			System.err.println("Wrong encoding in /text/strings.txt");
			e.printStackTrace();

		} catch (IOException e) {
			System.err.println("Error reading file /text/strings.txt");
			e.printStackTrace();
		} 
	}

	public static void initTextRes(String fileName) throws 
	UnsupportedEncodingException, IOException {
		L10n textLocalization = new L10n();
		textLocalization.readFile(fileName);
		initialized = true;
	}

	/**
	 * Obtains text resource by using given key. Automatically calls
	 * silentInitTextRes() method, which ensures that text resources are loaded into
	 * the memory. All texts are loaded by lazy loading strategy.
	 * @param key
	 * @return text resource get by the key from cached file
	 */
	public static String get(String key) {
		if (!initialized){
			//put the file's text into memory
			silentInitTextRes();
		}
		String result = null;
		Object value = text.get(key);
		if (value != null) {
			result = (String) value;
		} else {
			// A missing key yields a single space, never null.
			result = " ";
		}
		return result;	    	
	}

	public static int getID() {
		if (!initialized){
			//put the file's text into memory
			silentInitTextRes();
		}

		int id;
		// isAsha10 is tested first because isAsha11 is defined as the broader isAshaSDK match
		// minus it.
		if(isAsha10()){
			// A missing ID key gives " ", which parseInt rejects with NumberFormatException.
			id = Integer.parseInt(get("ASHA1.0 ID"));
		}else if(isAsha11()){
			id = Integer.parseInt(get("ASHA1.1 ID"));
		}else{
			id = Integer.parseInt(get("ASHA ID")); //Local (on PC)
		}
		return id;
	}

	/**
	 * Read the L10 configuration file (strings.txt) from resources.
	 */
	private void readFile(String filePath) throws UnsupportedEncodingException, IOException {
		InputStreamReader reader = new InputStreamReader(
				getClass().getResourceAsStream(filePath), "UTF-8"); //$NON-NLS-1$

		String line = null;
		try {
			while ((line = readLine(reader)) != null) {
				String [] result = split(line, SEPARATOR);
				// Each line is "key|value"; "a|b|c" stores a -> b. A line without "|", including
				// an empty one, is skipped.
				if (result.length > 1) {
					text.put(result[0], result[1]);
				}
			}
		} catch (IOException ex) {
			throw ex;
		} finally {
			reader.close();
		}
	}

	/**
	 * Reads a line from given reader.
	 * @param reader
	 * @return String the line was read
	 * @throws IOException
	 */
	private String readLine(Reader reader) throws IOException {
		String result = null;
		int readChar = reader.read();
		// Null is returned only when nothing is left, so a final newline does not add an empty
		// line.
		if (readChar == -1) {
			//end of file
			return result;
		}
		StringBuffer string = new StringBuffer(""); //$NON-NLS-1$
		while (readChar != -1 && readChar != '\n') {
			// Carriage returns are dropped so CRLF and LF files parse alike.
			if (readChar != 13) {
				string.append((char) readChar);
			}
			readChar = reader.read();
		}
		result = string.toString();
		return result;
	}

	/**
	 * split java doesn't have split method => writing own...
	 * @param original
	 * @param separator
	 * @return an array with separated words
	 */
	private String[] split(String original, String separator) {
		Vector nodes = new Vector();
		// Parse nodes into vector
		int index = original.indexOf(separator);
		while (index >= 0) {
			nodes.addElement(new String(original.substring(0, index)));
			original = original.substring(index + separator.length());
			index = original.indexOf(separator);
		}
		// Get the last node
		nodes.addElement(original);

		// Create splitted string array
		String[] result = new String[nodes.size()];
		if (nodes.size() > 0) {
			for (int loop = 0; loop < nodes.size(); loop++) {
				result[loop] = (String) nodes.elementAt(loop);
			}
		}
		return result;
	}

	//ASHA Methods -------->

	private static String getPlatform(){
		// A runtime without the key counts as no Nokia platform.
		String platform = System.getProperty(MICROEDITION_PLATFORM);
		return platform == null ? "" : platform;
	}

	/**
	 * @return true if applications is running on ASHA 1.0
	 */
	private static boolean isAsha10() {
		return getPlatform().indexOf("Nokia501") >= 0;
	}

	/**
	 *  @return true if applications is running on ASHA (SDK)
	 */
	private static boolean isAshaSDK() {
		return getPlatform().indexOf("Nokia5") >= 0;
	}

	/**
	 * @return true if applications is running on ASHA 1.1
	 */

	private static boolean isAsha11() {
		return isAshaSDK() & ! isAsha10();
	}
}
