/*
 * Reads a classpath resource as UTF-8 text through a shared instance, splitting it into lines with
 * readLine and joining the lines back together with the line breaks removed.
 */
package com.am.tools;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class TextReader {

    private static TextReader instance;

    private static String ENCODE = "UTF-8";

    public static TextReader getInstance() {
        if (instance == null) {
            instance = new TextReader();
        }
        return instance;
    }

    /**
     * Returns an empty string for an empty resource. A read error is printed, and the lines joined
     * so far are returned. For a missing resource getResourceAsStream gives null, and the reader
     * constructor then throws.
     */
    public String readTextToString(String filename) throws IOException {
        InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream(filename), ENCODE);
        String line = null;
        String result = "";

        try {
            while ((line = readLine(reader)) != null) {
                result += line;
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
     * Joins lines the same way as readTextToString, but returns null for an empty resource and
     * lets read and close errors propagate to the caller.
     */
    public String readFile(String filename) throws IOException {
        InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream(filename), ENCODE);
        String s = null;
        String line = null;

        while ((line = readLine(reader)) != null) {
            s = (s == null) ? line : s + line;
        }

        reader.close();
        return s;
    }

    private String readLine(Reader reader) throws IOException {
        final char NEWLINE = '\n';
        final char RETURN = '\r';
        // reads chars up to the next '\n', skipping '\r'; returns null at end of stream
        int readChar = reader.read();

        // Checked before the buffer is built, so end of stream yields null while an empty line
        // yields an empty string; a trailing newline therefore adds no extra empty line.
        if (readChar == -1) return null;

        StringBuffer string = new StringBuffer("");

        while ((readChar != -1) && (readChar != NEWLINE)) {

            if (readChar != RETURN) {
                string.append((char) readChar);
            }
            readChar = reader.read();
        }
        return string.toString();
    }

}
