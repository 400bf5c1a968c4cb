package com.am.poo;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once per test JVM in MicroEmulator's headless host, as a 240x400 touch
 * device with the project's JAD, and drives its canvas the way the device does.
 */
public final class Phone {

	private static ActivityCanvas canvas;

	public static synchronized ActivityCanvas start() {
		if (canvas == null) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
					"--resizableDevice", "240", "400", "com.am.poo.MainMID",
					"--propertiesjad", "src/main/resources/Poo.jad" });
			for (int i = 0; i < 100 && get(canvas(), "currentView") == null; i++) {
				sleep(50);
			}
			canvas = canvas();
		}
		return canvas;
	}

	private static ActivityCanvas canvas() {
		return (ActivityCanvas) get(MainMID.getInstance(), "gameCan");
	}

	/** Reads a field, private or inherited, of the object. */
	public static Object get(Object object, String name) {
		for (Class c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException("no field " + name);
	}

	/** The screen the canvas shows now. */
	public static Object view() {
		return get(start(), "currentView");
	}

	/** The canvas's screen of that field name, such as "menuView" or "rps". */
	public static Object screen(String name) {
		return get(start(), name);
	}

	/** The ARGB value of one pixel of the image. */
	public static int pixel(Image image, int x, int y) {
		start();
		int[] argb = new int[1];
		image.getRGB(argb, 0, 1, x, y, 1, 1);
		return argb[0];
	}

	public static void tap(int x, int y) {
		start().pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
