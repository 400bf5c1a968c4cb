package com.am.tools;

/**
 * Prints log lines to standard output, each indented by the current level, so nested calls
 * show as a tree.
 */
public class Logger {

	private static final String INDENT = "  ";

	private static int indent = 0;

	public static void log(String message) {
		StringBuffer line = new StringBuffer();
		for (int i = 0; i < indent; i++) {
			line.append(INDENT);
		}
		line.append(message);
		System.out.println(line.toString());
	}

	public static void increaseIndent() {
		indent++;
	}

	public static void decreaseIndent() {
		indent--;
	}
}
