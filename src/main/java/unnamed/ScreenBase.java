package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A screen that paints only while visible. The pages over the menu share paintPage and
 * closePage.
 */
public abstract class ScreenBase {
	public boolean visible = false;

	public void show() {
		visible = true;
	}

	/**
	 * Draws a page: its title, its lines and "Назад" over the right soft key.
	 */
	protected final void paintPage(Graphics graphics, String title, String[] lines) {
		if (!visible) {
			return;
		}
		graphics.setColor(0x000000);
		graphics.fillRect(0, 0, GameBase.screenWidth, GameBase.screenHeight);
		graphics.setColor(0xffffff);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		final int fontHeight = graphics.getFont().getHeight();
		graphics.drawString(title, GameBase.screenWidth / 2, fontHeight, Graphics.HCENTER | Graphics.TOP);
		for (int i = 0; i < lines.length; i++) {
			graphics.drawString(lines[i], 10, fontHeight * (3 + i), 0);
		}
		graphics.drawString("Назад", GameBase.screenWidth, GameBase.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
	}

	/**
	 * The right soft key -7 hides the page and shows the menu again. Returns whether it did.
	 */
	protected final boolean closePage(GameBase game, int keyCode) {
		if (!visible || keyCode != -7) {
			return false;
		}
		visible = false;
		game.menuScreen.show();
		return true;
	}
}
