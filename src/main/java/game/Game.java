package game;

import billing.SmsBilling;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.GameBase;
import unnamed.ResultCode;
import unnamed.ResultScreen;

/**
 * The round: a catcher on the bottom row catches one falling item at a time. A caught item
 * scores one, a missed one costs one of three lives.
 */
public final class Game extends GameBase {
	public static final int ITEM_SIZE = 12;
	public static final int CATCHER_WIDTH = 40;
	public static final int CATCHER_Y = 280;
	public static final int STEP = 8;
	public int score = 0;
	public int lives = 0;
	public int itemX;
	public int itemY;
	public int catcherX;
	public int direction = 0;
	public int heldKey = 0;
	public ResultScreen resultScreen;
	private final Random random = new Random();

	public Game(DXMIDlet midlet) {
		super(midlet);
		resultScreen = new ResultScreen(this, "Продолжить игру за SMS?", Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL), 20, 140, 200, 40);
	}

	public void show() {
		Display.getDisplay(midlet).setCurrent(this);
	}

	public void resetScreen() {
		score = 0;
		lives = 3;
		catcherX = (screenWidth - CATCHER_WIDTH) / 2;
		newItem();
	}

	public void onCancel() {
		direction = 0;
		if (lives == 0) {
			resetScreen();
		}
	}

	private void newItem() {
		itemX = random.nextInt(screenWidth / ITEM_SIZE) * ITEM_SIZE;
		itemY = 0;
	}

	/**
	 * One step: the catcher moves, the item falls, and at the catcher's row it is caught or lost.
	 */
	private void step() {
		catcherX = Math.max(0, Math.min(screenWidth - CATCHER_WIDTH, catcherX + direction * STEP));
		itemY += STEP;
		if (itemY + ITEM_SIZE < CATCHER_Y) {
			return;
		}
		if (itemX + ITEM_SIZE > catcherX && itemX < catcherX + CATCHER_WIDTH) {
			score++;
		} else {
			lives--;
		}
		newItem();
		if (lives == 0) {
			setState(5);
			resultScreen.activate();
		}
	}

	public void paintGame(Graphics graphics, int tick) {
		step();
		graphics.setColor(0x000040);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
		graphics.setColor(0xffff00);
		graphics.fillRect(itemX, itemY, ITEM_SIZE, ITEM_SIZE);
		graphics.setColor(0x00ff00);
		graphics.fillRect(catcherX, CATCHER_Y, CATCHER_WIDTH, 8);
		graphics.setColor(0xffffff);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		graphics.drawString("Очки: " + score, 2, 2, 0);
		graphics.drawString("Жизни: " + lives, screenWidth - 2, 2, Graphics.RIGHT | Graphics.TOP);
		graphics.drawString("Меню", screenWidth, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
	}

	/**
	 * LEFT -3 or 4 and RIGHT -4 or 6 move while held; the right soft key -7 shows the menu.
	 */
	public void onGameKey(int keyCode) {
		if (keyCode == -3 || keyCode == KEY_NUM4) {
			direction = -1;
			heldKey = keyCode;
		} else if (keyCode == -4 || keyCode == KEY_NUM6) {
			direction = 1;
			heldKey = keyCode;
		} else if (keyCode == -7) {
			setState(3);
		}
	}

	public void onKeyRelease(int keyCode) {
		if (keyCode == heldKey) {
			direction = 0;
		}
	}

	public void paintResult(Graphics graphics) {
		graphics.setColor(0xffffff);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		graphics.drawString("Игра окончена", screenWidth / 2, 60, Graphics.HCENTER | Graphics.TOP);
		graphics.drawString("Очки: " + score, screenWidth / 2, 90, Graphics.HCENTER | Graphics.TOP);
		resultScreen.paint(graphics, selectedIndex);
	}

	/**
	 * By ResultCode.code: 0 the left soft key sends and the right one shows the menu; 3 waits;
	 * after 1 (sent) any key resumes the round with three lives, after 2 (failed) the menu.
	 */
	public void onResultKey(int keyCode) {
		switch (ResultCode.code) {
		case 0:
			if (keyCode == -6) {
				send();
			} else if (keyCode == -7) {
				setState(3);
			}
			break;
		case 1:
			ResultCode.code = 0;
			lives = 3;
			setState(4);
			break;
		case 2:
			ResultCode.code = 0;
			setState(3);
			break;
		}
	}

	private void send() {
		ResultCode.code = 3;
		ResultScreen.sentTime = System.currentTimeMillis();
		new Thread() {
			public void run() {
				dispatchEvent(5, SmsBilling.send() ? 1 : 2);
			}
		}.start();
	}

	public void onEvent(int event, int lParam) {
		if (event == 5) {
			ResultCode.code = lParam;
		}
	}
}
