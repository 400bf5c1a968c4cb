package com.am.activity.tools;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

public class L10n {
	
	public static final String MICROEDITION_PLATFORM = "microedition.platform";
	
	private static Hashtable text = new Hashtable();
	public static final String SEPARATOR = "|";
	
	private static boolean initialized = false;
	public static final String PATH_TO_TEXT_RESOURCES = "/text/strings.txt";
	
	public static void initTextRes() throws IOException {
		new L10n().readFile(PATH_TO_TEXT_RESOURCES);
		initialized = true;
	}

	private static void silentInitTextRes() {
		
		try {
			initTextRes();
		} catch (UnsupportedEncodingException e) {
			System.err.println("Wrong encoding in " + PATH_TO_TEXT_RESOURCES);
			e.printStackTrace();
		} catch (IOException e) {
			System.err.println("Error reading file " + PATH_TO_TEXT_RESOURCES);
			e.printStackTrace();
		}
		
	}
	
	public static void initTextRes(String filename)
		throws UnsupportedEncodingException, IOException{
	
		// Marks the texts as loaded, so get() does not load the default file over this one.
		new L10n().readFile(filename);
		initialized = true;
	}
	
	public static String get(String key){
		// Only the two initTextRes methods set initialized, and only after a successful read, so a
		// failed load is retried on every call.
		if(!initialized){
			silentInitTextRes();
		}
		String result = null;
		// A missing key yields a single space, never null.
		Object value = text.get(key);
		if (value != null) {
			result = (String) value;
		} else {
			result = " ";
		}
		return result;
	}
	
	public static int getID(){
		if(!initialized){
			silentInitTextRes();
		}
		
		int id;
		// Asha 1.0 must be tested first: a "Nokia501" platform also matches isAshaSDK().
		if(isAsha10()){
			// A missing key makes get() return " ", which parseInt rejects with
			// NumberFormatException.
			id = Integer.parseInt(L10n.get("ASHA1.0 ID"));
		} else if(isAsha11()){
			id = Integer.parseInt(L10n.get("ASHA1.1 ID"));
		} else {
			id = Integer.parseInt(L10n.get("S40 ID"));
		}
		return id;
	}

	// Each line holds a key and its text, separated by SEPARATOR.
	private void readFile(String filename)
		throws UnsupportedEncodingException, IOException {

		InputStreamReader reader = new InputStreamReader(
				getClass().getResourceAsStream(filename), "UTF-8");
		
		String line = null;

		try {
			do {
				line = readLine(reader);
				String[] result;
				if (line != null) {
					// A line without SEPARATOR, such as a blank one, is skipped; text after a
					// second one is dropped. A repeated key keeps its last value.
					result = split(line, SEPARATOR);
					if (result.length > 1)
						text.put(result[0], result[1]);
				}
			} while (line != null);
		} catch (IOException e) {
			throw e;
		} finally {
			reader.close();
		}
	}

	private String readLine(Reader reader) throws IOException {
		int c;
		StringBuffer string;

		if ((c = reader.read()) == -1)
			return null;

		string = new StringBuffer("");

		while ((c != -1) && (c != '\n')) {
			// Dropping '\r' lets CRLF files give the same keys and text as LF files.
			if (c != '\r') {
				string.append((char) c);
			}
			c = reader.read();
		}
		return string.toString();
	}

	/**
	 * "a|b|c" gives {"a","b","c"}; a string without the separator gives one element.
	 */
	private String[] split(String original, String separator) {
		Vector nodes = new Vector();

		int index = original.indexOf(separator);

		while (index >= 0) {
			nodes.addElement(new String(original.substring(0, index)));
			original = original.substring(index + separator.length());
			index = original.indexOf(separator);
		}
		nodes.addElement(original);
		String[] result = new String[nodes.size()];
		if (nodes.size() > 0) {
			for (int loop = 0; loop < nodes.size(); loop++) {
				result[loop] = (String) nodes.elementAt(loop);
			}
		}
		return result;
	}

	private static String getPlatform() {
		// A runtime without the key counts as no Nokia platform.
		String platform = System.getProperty(MICROEDITION_PLATFORM);
		return platform == null ? "" : platform;
	}

	private static boolean isAsha10() {
		return getPlatform().indexOf("Nokia501") >= 0;
	}

	private static boolean isAshaSDK() {
		return getPlatform().indexOf("Nokia5") >= 0;
	}

	private static boolean isAsha11() {
		return isAshaSDK() & !isAsha10();
	}
}
