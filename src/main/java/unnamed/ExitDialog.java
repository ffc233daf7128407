/*
 * Full-screen exit prompt that GameBase paints last in menu state 3 and sends every key press to.
 * open loads a background and picks a mode. paint draws the question and two answer labels. onKey
 * acts on key codes -6 and -7: it moves to a link page, returns to the menu, or requests a URL and
 * ends the MIDlet.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 退出对话框
 */
public final class ExitDialog extends ScreenBase {
	public GameBase game;
	/**
	 * onKey only raises it, from 0 to 1, which moves any mode other than 1 from the plain question
	 * to the link page.
	 */
	public int selection = 0;
	/**
	 * GameBase.onSoftKey passes 1 or 6; only 1 skips the plain question and shows the link page at
	 * once.
	 */
	public int mode = 0;
	public Image background = null;

	public ExitDialog(GameBase game) {
		this.game = game;
		visible = false;
	}

	private void clearBackground() {
		background = null;
		visible = false;
	}

	public final void open(int mode) {
		try {
			background = Image.createImage("/res/tBAA/bg.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		visible = true;
		// Clears the canvas key bits so presses made before opening are not still seen as set.
		game.keyFlags = 0;
		this.mode = mode;
	}

	public final void paint(Graphics graphics, int tick) {
		if (!visible) {
			return;
		}
		graphics.setColor(0x000000);
		graphics.fillRect(0, 0, GameBase.screenWidth, GameBase.screenHeight);
		graphics.setColor(0xffffff);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// Lines are centred as n glyphs of this width: with width 12 on the 240-pixel screen, a
		// 6-glyph line starts at (240 - 72) / 2 = 84.
		final int fontWidth = graphics.getFont().charWidth('\u554a');
		final int fontHeight = graphics.getFont().getHeight();

		if (mode == 1) {
			graphics.drawImage(background, GameBase.screenWidth / 2, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			graphics.drawString("Посетить сайт", (GameBase.screenWidth - 6 * fontWidth) / 2, GameBase.screenHeight / 3 - 5, 0);
			graphics.drawString("На сайт", (GameBase.screenWidth - 4 * fontWidth) / 2, GameBase.screenHeight / 3 + 20, 0);
			graphics.drawString("И выйти из игры?", (GameBase.screenWidth - 7 * fontWidth) / 2, GameBase.screenHeight / 3 + 20 + fontHeight, 0);
		} else {
			if (selection == 0) {
				graphics.drawString("Выйти?", (GameBase.screenWidth - 4 * fontWidth) / 2, GameBase.screenHeight / 3 + 20, 0);
			} else {
				graphics.drawImage(background, GameBase.screenWidth / 2, GameBase.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				graphics.drawString("Еще игры,", (GameBase.screenWidth - 7 * fontWidth) / 2, GameBase.screenHeight / 3 - 5, 0);
				graphics.drawString("На сайт", (GameBase.screenWidth - 7 * fontWidth) / 2, GameBase.screenHeight / 3 + 20, 0);
				graphics.drawString("wap.games.example", (GameBase.screenWidth - 7 * fontWidth) / 2, GameBase.screenHeight / 3 + 20 + fontHeight, 0);
			}
		}

		// The right label sits one glyph width from the edge only on the plain question, and two
		// everywhere else.
		if (mode == 1) {
			graphics.drawString("Да", 0, GameBase.screenHeight - fontHeight, 0);
			graphics.drawString("Нет", GameBase.screenWidth - 2 * fontWidth, GameBase.screenHeight - fontHeight, 0);
		} else {
			if (selection == 0) {
				graphics.drawString("Да", 0, GameBase.screenHeight - fontHeight, 0);
				graphics.drawString("Нет", GameBase.screenWidth - fontWidth, GameBase.screenHeight - fontHeight, 0);
			} else {
				graphics.drawString("Да", 0, GameBase.screenHeight - fontHeight, 0);
				graphics.drawString("Нет", GameBase.screenWidth - 2 * fontWidth, GameBase.screenHeight - fontHeight, 0);
			}
		}
	}

	public final void onKey(int keyCode) {
		if (!visible) {
			return;
		}
		// Key -6 accepts, and after platformRequest the MIDlet is destroyed; if any of these calls
		// throws, the exception is printed and the dialog stays visible.
		if (keyCode == -6) {
			try {
				if (mode == 1) {
					game.midlet.platformRequest("http://portal.games.example/wap/s.do?j=3channel");
					game.midlet.destroyApp(true);
					game.midlet.notifyDestroyed();
				} else {
					if (selection == 0) {
						selection++;
					} else {
						game.midlet.platformRequest("http://portal.games.example/wap/s.do?j=3channel");
						game.midlet.destroyApp(true);
						game.midlet.notifyDestroyed();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (keyCode == -7) {
			// Key -7 declines: it hides the dialog and reshows the menu when state is 3, except on
			// the link page of the two-step path, where it exits without the request.
			if (mode == 1) {
				clearBackground();
				if (game.state == 3) {
					game.menuScreen.show();
				}
			} else {
				if (selection == 0) {
					clearBackground();

					if (game.state == 3) {
						game.menuScreen.show();
						return;
					}
				} else {
					game.midlet.destroyApp(true);
					game.midlet.notifyDestroyed();
				}
			}
		}
	}
}
