package unnamed;

import static org.junit.Assert.assertTrue;

import game.DXMIDlet;
import game.Game;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts game.DXMIDlet in MicroEmulator's headless host and drives it by its keys.
 */
public abstract class PhoneTest {
	protected DXMIDlet midlet;
	protected Game game;

	@Before
	public void start() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "game.DXMIDlet" });
		midlet = (DXMIDlet) MIDletBridge.getCurrentMIDlet();
		await("the canvas", () -> Display.getDisplay(midlet).getCurrent() != null);
		game = (Game) Display.getDisplay(midlet).getCurrent();
	}

	protected static void await(String what, BooleanSupplier condition) {
		final long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** A key as the emulator's keyboard delivers it: queued with the paints. */
	protected static void press(int keyCode) {
		final DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
		display.keyPressed(keyCode);
		display.keyReleased(keyCode);
	}

	protected void awaitPrompt() {
		await("the sound prompt", () -> game.splashScreen.frame >= 18);
	}

	/** Answers the sound prompt with "Нет" and waits for the menu. */
	protected void toMenu() {
		awaitPrompt();
		press(-7);
		await("the menu", () -> game.state == 3 && game.menuScreen.visible);
	}

	/** Moves the menu selection down to entry index and picks it with select -5. */
	protected void pick(int index) {
		for (int i = game.menuScreen.selection; i != index; i = (i + 1) % MenuScreen.TITLES.length) {
			press(-2);
		}
		press(-5);
	}

	/** Paints the canvas into an image, as the phone would, and returns its pixels. */
	protected int[] screen() {
		final Image image = Image.createImage(240, 320);
		game.paint(image.getGraphics());
		final int[] rgb = new int[240 * 320];
		image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
		return rgb;
	}

	/** Counts the pixels of a colour in a band of rows. */
	protected static int count(int[] rgb, int color, int fromY, int toY) {
		int n = 0;
		for (int i = fromY * 240; i < toY * 240; i++) {
			if ((rgb[i] & 0xffffff) == color) {
				n++;
			}
		}
		return n;
	}
}
