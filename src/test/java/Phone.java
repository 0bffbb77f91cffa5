import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the MIDlet in MicroEmulator without a window, as the emulator starts it, and reads its screen. */
final class Phone {
	static Lambo start() throws InterruptedException {
		Headless.main(new String[] {"--appclassloader", "system", "Lambo"});
		// startApp's setCurrent reaches the display through the emulator's event thread
		for (int i = 0; i < 100 && !(display().getCurrent() instanceof GameCanvas); i++) {
			Thread.sleep(50);
		}
		return (Lambo) MIDletBridge.getCurrentMIDlet();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static GameCanvas canvas() {
		return (GameCanvas) display().getCurrent();
	}

	/** The labels of the commands that the canvas shows. */
	static String labels() throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		String labels = "";
		Vector list = (Vector) commands.invoke(canvas());
		for (int i = 0; i < list.size(); i++) {
			labels += ((Command) list.elementAt(i)).getLabel() + " ";
		}
		return labels.trim();
	}

	/** Fires the MIDlet's command held in the named field, as a soft key does. */
	static void press(Lambo lambo, String command) throws Exception {
		display().commandAction((Command) field(lambo, command), canvas());
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** The canvas painted into an image of its size, as 0xRRGGBB a pixel. */
	static int[] screen() {
		GameCanvas canvas = canvas();
		int w = canvas.getWidth(), h = canvas.getHeight();
		Image image = Image.createImage(w, h);
		canvas.paint(image.getGraphics());
		int[] rgb = new int[w * h];
		image.getRGB(rgb, 0, w, 0, 0, w, h);
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] &= 0xFFFFFF;
		}
		return rgb;
	}

	static int count(int[] screen, int rgb) {
		int n = 0;
		for (int i = 0; i < screen.length; i++) {
			if (screen[i] == rgb) n++;
		}
		return n;
	}
}
