/*
 * Shows the rules on a page over the menu; painting and keys do nothing while it is hidden, and
 * the right soft key -7 returns to the menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The "Помощь" page: the rules of the game.
 */
public final class HelpScreen extends ScreenBase {
	public GameBase game;

	public HelpScreen(GameBase game) {
		this.game = game;
	}

	public final void paint(Graphics graphics, int tick) {
		paintPage(graphics, "Помощь", new String[] { "Ловите падающие кубики.", "Пойман: одно очко.", "Упал: минус жизнь.", "Жизней три." });
	}

	public final void onKey(int keyCode) {
		closePage(game, keyCode);
	}
}
