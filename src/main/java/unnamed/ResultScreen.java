/*
 * Menu item that, when painted at its own index, shows the outcome of a send or else the normal
 * item with OK and back images. The outcome is read from the shared ResultCode.code: going by the
 * messages drawn, 1 is success, 2 is failure and 3 is in progress.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 结果界面
 */
public final class ResultScreen extends MenuItem {
	public int cursorOffset = 10;
	public int highlightColor = 0x00ff00;
	public Image okImage;
	public Image backImage;
	public GameBase game;
	public static int failCount = 0;
	/**
	 * Compared with the clock in paint: code 3 shows its message only once 1000 ms have passed
	 * since this value.
	 */
	public static long sentTime = 0;

	public ResultScreen(GameBase game, String title, Font font, int posX, int posY, int width, int height) {
		super(title, font, width, height);
		this.posX = posX;
		this.posY = posY;
		this.game = game;
		this.visible = false;
		okImage = ImageLoader.load("/res/tBAA/ok.png");
		backImage = ImageLoader.load("/res/tBAA/back.png");
	}

	public final void activate() {
		visible = false;
		state = 1;
		game.selectItem(this, cursorOffset);
	}

	public final void paint(Graphics graphics, int index) {
		if (!visible) {
			return;
		}
		// Only the call whose index equals cursorOffset, 10 by default, draws anything.
		if (index != cursorOffset) {
			return;
		}
		graphics.setColor(highlightColor);
		// Uses the item's width field, which the locals named width below shadow. For codes 1 and
		// 2, and for code 3 after a second, the black full-screen fill covers this highlight.
		graphics.fillRect(posX, posY, width, height);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		if (ResultCode.code == 1) {
			final int width = graphics.getFont().charWidth('\u54e6');
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, GameBase.screenWidth, GameBase.screenHeight);
			graphics.setColor(0xff0000);
			graphics.drawString("Было успешно отправлено", (GameBase.screenWidth - width * 5) / 2, GameBase.screenHeight / 2 - 20, 0);
			graphics.drawString("Нажмите любую клавишу для продолжения игры", (GameBase.screenWidth - width * 8) / 2, GameBase.screenHeight / 2, 0);
		} else if (ResultCode.code == 2) {
			// Counts paint calls made while the code is 2, not separate failures.
			failCount++;
			final int width = graphics.getFont().charWidth('\u54e6');
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, GameBase.screenWidth, GameBase.screenHeight);
			graphics.setColor(0xff0000);
			graphics.drawString("Не удалось отправить.", (GameBase.screenWidth - width * 8) / 2, GameBase.screenHeight / 2, 0);
		} else if (ResultCode.code == 3 && System.currentTimeMillis() - sentTime >= 1000) {
			final int width = graphics.getFont().charWidth('\u54e6');
			graphics.setColor(0x000000);
			graphics.fillRect(0, 0, GameBase.screenWidth, GameBase.screenHeight);
			graphics.setColor(0xff0000);
			graphics.drawString("Отсылаю ...", (GameBase.screenWidth - width * 5) / 2, GameBase.screenHeight / 2, 0);
		} else {
			graphics.drawImage(okImage, 0, GameBase.screenHeight - okImage.getHeight(), 0);
			graphics.drawImage(backImage, GameBase.screenWidth - backImage.getWidth(), GameBase.screenHeight - backImage.getHeight(), 0);
			super.paint(graphics, index);
		}
	}

}
