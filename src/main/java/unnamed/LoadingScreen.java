/*
 * Paints a progress bar while run builds the remaining screens; progress is the only value the
 * loader and the painter share, and it rises from 0 to 3.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * State 2. Creates the menu screens in its own thread, a progress step after each, then shows
 * the menu.
 */
public final class LoadingScreen extends ScreenBase implements Runnable {
	public GameBase game;
	public int progress = 0;

	public LoadingScreen(GameBase game) {
		this.game = game;
	}

	public final void run() {
		game.createMenus();
		progress++;
		game.createPlayScreen();
		progress++;
		game.createHelpScreen();
		progress++;
		game.setState(3);
	}

	public final void paint(Graphics graphics, int tick) {
		graphics.setColor(0xffffff);
		graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		graphics.drawString("Загрузка...", GameBase.screenWidth / 2, GameBase.screenHeight / 2 - 20, Graphics.HCENTER | Graphics.TOP);
		graphics.drawRect(20, GameBase.screenHeight / 2, GameBase.screenWidth - 40, 10);
		// On a 240-wide screen the bar is 200 wide, so after two steps it fills 200 * 2 / 3 = 133
		// pixels.
		graphics.fillRect(20, GameBase.screenHeight / 2, (GameBase.screenWidth - 40) * progress / 3, 10);
	}
}
