package game;

import javax.microedition.midlet.MIDlet;

public final class DXMIDlet extends MIDlet {
	public Game game;

	protected void startApp() {
		if (game == null) {
			game = new Game(this);
		}
		game.show();
	}

	protected void pauseApp() {
	}

	/**
	 * Public because ExitDialog in package unnamed calls it before notifyDestroyed.
	 */
	public void destroyApp(boolean unconditional) {
		if (game != null && game.music != null) {
			game.music.close();
		}
	}
}
