package unnamed;

import game.DXMIDlet;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A full-screen canvas with a backdrop, a frame timer and latched soft keys.
 */
public abstract class BaseCanvas extends Canvas {
	/** Bit 13 latches the left soft key -6, bit 14 the right one -7. */
	public int keyFlags = 0;
	public int tick = 0;
	public Image screenImage;
	public int screenColor;
	public MenuItem selectedItem;
	public int selectedIndex;

	public BaseCanvas(DXMIDlet midlet) {
		setFullScreenMode(true);
	}

	public void keyPressed(int keyCode) {
		if (keyCode == -6) {
			keyFlags |= 1 << 13;
		} else if (keyCode == -7) {
			keyFlags |= 1 << 14;
		}
	}

	/**
	 * The backdrop paint lays first: the image, or a fill of color where it is null.
	 */
	public final void setScreen(Image image, int color) {
		screenImage = image;
		screenColor = color;
	}

	/**
	 * Schedules task, or where it is null the frame step, which counts the tick and repaints
	 * through dispatchEvent(0, tick).
	 */
	public final void initScreen(TimerTask task, int delay, int period) {
		if (task == null) {
			task = new TimerTask() {
				public void run() {
					tick++;
					dispatchEvent(0, tick);
				}
			};
		}
		new Timer().schedule(task, delay, period);
	}

	protected void paint(Graphics graphics) {
		if (screenImage != null) {
			graphics.drawImage(screenImage, 0, 0, 0);
		} else {
			graphics.setColor(screenColor);
			graphics.fillRect(0, 0, getWidth(), getHeight());
		}
		paintScreen(graphics, tick);
	}

	public final void selectItem(MenuItem item, int index) {
		item.visible = true;
		selectedItem = item;
		selectedIndex = index;
	}

	public abstract void dispatchEvent(int event, int lParam);

	public abstract void paintScreen(Graphics graphics, int tick);
}
