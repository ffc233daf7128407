/*
 * Lists the round's keys over the menu; it paints only while visible, and the right soft key -7
 * hides it and shows the menu again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The "Управление" page: the game's keys.
 */
public final class PlayScreen extends ScreenBase {
	public GameBase game;

	public PlayScreen(GameBase game) {
		this.game = game;
	}

	public final void paint(Graphics graphics, int tick) {
		paintPage(graphics, "Управление", new String[] { "Влево или 4: влево", "Вправо или 6: вправо", "Правая клавиша: меню" });
	}

	public final void onKey(int keyCode) {
		closePage(game, keyCode);
	}
}
