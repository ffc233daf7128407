/*
 * Shows whether music is on and flips it on LEFT -3 or RIGHT -4; the right soft key closes the
 * page instead, and a hidden page ignores every key.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The "Звук" page: LEFT and RIGHT switch the music.
 */
public final class PauseScreen extends ScreenBase {
	public GameBase game;

	public PauseScreen(GameBase game) {
		this.game = game;
	}

	public final void paint(Graphics graphics, int tick) {
		paintPage(graphics, "Звук", new String[] { game.musicPlaying ? "Музыка: вкл" : "Музыка: выкл", "Влево/вправо: сменить" });
	}

	public final void onKey(int keyCode) {
		if (visible && !closePage(game, keyCode) && (keyCode == -3 || keyCode == -4)) {
			game.setMusicPlaying(!game.musicPlaying);
		}
	}
}
