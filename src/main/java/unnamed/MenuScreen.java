/*
 * Lays the entries out as a centred column of equal rows, keeps one of them highlighted, and turns
 * keys into a wrapping selection or a pick that hands the entry's code to the game.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * State 3. Each entry sends its code to GameBase.onSoftKey.
 */
public final class MenuScreen extends ScreenBase {
	public static int appId = 0;
	public static final String[] TITLES = { "Новая игра", "Продолжить", "Звук", "Управление", "Помощь", "Еще игры", "Выход" };
	/**
	 * Codes pair with TITLES by index and are not the index itself: "Еще игры" at 5 sends 1.
	 */
	public static final int[] CODES = { 0, 2, 3, 4, 5, 1, 6 };
	public GameBase game;
	public MenuItem[] items = new MenuItem[TITLES.length];
	public int selection = 0;

	public MenuScreen(GameBase game) {
		this.game = game;
		final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		final int height = font.getHeight() + 8;
		for (int i = 0; i < items.length; i++) {
			items[i] = new MenuItem(TITLES[i], font, GameBase.screenWidth - 40, height);
			items[i].posX = 20;
			// With 20-high rows, seven take 140, so on a 320-high screen the first row starts at
			// 90 and the last at 210.
			items[i].posY = (GameBase.screenHeight - items.length * height) / 2 + i * height;
			items[i].visible = true;
		}
		reset();
	}

	public final void deactivate() {
		visible = false;
	}

	public final void reset() {
		select(0);
	}

	private void select(int index) {
		items[selection].state = 0;
		selection = index;
		items[selection].state = 1;
	}

	public final void paint(Graphics graphics, int tick) {
		if (!visible) {
			return;
		}
		final MenuItem item = items[selection];
		graphics.setColor(0x00ff00);
		graphics.fillRect(item.posX, item.posY, item.width, item.height);
		for (int i = 0; i < items.length; i++) {
			items[i].paint(graphics, i);
		}
	}

	/**
	 * UP -1 and DOWN -2 move, select -5 or the left soft key -6 pick. Keys are ignored while the
	 * menu is hidden or the exit dialog is up.
	 */
	public final void onKey(int keyCode) {
		if (!visible || game.exitDialog.visible) {
			return;
		}
		if (keyCode == -1) {
			// Adding the length before the modulo keeps the index non-negative: UP from 0 gives (0
			// + 7 - 1) % 7 = 6.
			select((selection + items.length - 1) % items.length);
		} else if (keyCode == -2) {
			select((selection + 1) % items.length);
		} else if (keyCode == -5 || keyCode == -6) {
			game.onSoftKey(CODES[selection]);
		}
	}
}
