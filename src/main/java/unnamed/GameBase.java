/*
 * Abstract canvas that owns every screen object and drives them through an integer state: 1
 * splash, 2 loading, 3 menu, 4 game, 5 result. setState runs the entry step for a state, and
 * keyPressed and paintScreen both switch on the same value. In menu state 3 all five overlay
 * screens get keys and are painted, and ExitDialog ignores both while hidden; states 4 and 5 go to
 * the subclass hooks. It also holds the looping MIDI player and the sound setting that visibility
 * changes restore.
 */
package unnamed;

import game.DXMIDlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public abstract class GameBase extends BaseCanvas {
	public DXMIDlet midlet;
	public SplashScreen splashScreen;
	public LoadingScreen loadingScreen;
	public MenuScreen menuScreen;
	public Player music;
	public boolean musicPlaying = false;
	public int state = 0;
	public ExitDialog exitDialog;
	public PauseScreen pauseScreen;
	public HelpScreen helpScreen;
	public PlayScreen playScreen;
	public static int screenWidth;
	public static int screenHeight;

	public static int appId = 0;

	static {
		// The resource must exist and hold '@', '|', '^' and '#' in that order. Otherwise urlText
		// stays null, or a substring or parseInt throws, and class initialisation fails.
		final InputStream is = String.class.getResourceAsStream("/res/tBAA/url.txt");
		String urlText = null;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (is != null) {
			int ch = 0;
			try {
				while ((ch = is.read()) != -1) {
					baos.write(ch);
				}
				urlText = new String(baos.toByteArray(), "UTF-8");
				baos.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		urlText.substring(urlText.indexOf("@") + 1, urlText.indexOf("|"));
		urlText.substring(urlText.indexOf("|") + 1, urlText.indexOf("^"));
		Integer.parseInt(urlText.substring(urlText.indexOf("^") + 1, urlText.indexOf("#")));
		// appId is the text after '#' up to the end, so a resource ending in "#7" gives 7, which
		// is also copied to MenuScreen.appId.
		appId = Integer.parseInt(urlText.substring(urlText.indexOf("#") + 1));
		MenuScreen.appId = appId;
	}

	public GameBase(DXMIDlet midlet) {
		super(midlet);
		this.midlet = midlet;
		// Fixed 240x320 layout; every screen positions and centres against these static values.
		screenWidth = 240;
		screenHeight = 320;
		// Enters state 1 at once, so splashScreen exists before paintScreen can reach its state-1
		// branch.
		setState(1);
		setScreen(null, 0);
		initScreen(null, 0, 100);
	}

	public final void createSplash() {
		splashScreen = new SplashScreen(this);
	}

	public final void createMenus() {
		menuScreen = new MenuScreen(this);
		pauseScreen = new PauseScreen(this);
		exitDialog = new ExitDialog(this);
	}

	public final void createPlayScreen() {
		playScreen = new PlayScreen(this);
	}

	public final void createHelpScreen() {
		helpScreen = new HelpScreen(this);
	}

	public final void startMusic() {
		InputStream midiStream;
		try {
			midiStream = getClass().getResourceAsStream("/res/tBAA/bgwave.mid");
			music = Manager.createPlayer(midiStream, "audio/midi");
			// A loop count of -1 repeats the music indefinitely. The player is only prefetched
			// here and starts when setMusicPlaying(true) is called. On an exception music may stay
			// null, which the other sound methods check for.
			music.setLoopCount(-1);
			music.prefetch();
			music.realize();
			midiStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public abstract void show();

	private void startLoading() {
		state = 2;
		try {
			loadingScreen = new LoadingScreen(this);
			(new Thread(loadingScreen)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startIntro() {
		createSplash();
		state = 1;
		splashScreen.show();
	}

	public final void showMenu() {
		state = 3;
		menuScreen.show();
	}

	public final void showGame() {
		state = 4;
	}

	public final void showResult() {
		state = 5;
	}

	public final void setState(int st) {
		switch (st) {
		case 1:
			startIntro();
			break;
		case 2:
			startLoading();
			break;
		case 3:
			showMenu();
			break;
		case 4:
			showGame();
			break;
		case 5:
			showResult();
			break;
		}
	}

	/**
	 * Event 0 requests a repaint, events 1 to 4 are ignored, and all others go to the subclass's
	 * onEvent.
	 */
	public final void dispatchEvent(int event, int lParam) {
		switch (event) {
		case 0:
			repaint();
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		default:
			onEvent(event, lParam);
			break;
		}
	}

	public abstract void onEvent(int event, int lParam);

	/**
	 * Every screen gets every key and decides for itself whether to act, so all five fields must
	 * be non-null; keyPressed calls this in states 2 and 3.
	 */
	public final void forwardKey(int keyCode) {
		exitDialog.onKey(keyCode);
		menuScreen.onKey(keyCode);
		pauseScreen.onKey(keyCode);
		playScreen.onKey(keyCode);
		helpScreen.onKey(keyCode);
	}

	public abstract void onGameKey(int keyCode);

	public abstract void onKeyRelease(int keyCode);

	public abstract void onResultKey(int keyCode);

	@Override
	public void keyReleased(int keyCode) {
		super.keyReleased(keyCode);
		onKeyRelease(keyCode);
	}

	@Override
	public void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		// State 1 ignores presses here; the splash reads the canvas keyFlags bits instead.
		switch (state) {
		case 1:
			break;
		case 2:
		case 3:
			forwardKey(keyCode);
			break;
		case 4:
			onGameKey(keyCode);
			break;
		case 5:
			onResultKey(keyCode);
			break;
		}
	}

	/**
	 * Codes 1 and 6 open the exit dialog with that code as its mode. Code 0 hides and resets the
	 * menu, calls resetScreen and enters game state 4; code 2 does the same but calls onCancel
	 * instead of resetScreen. Codes 3 to 5 hide the menu and show pauseScreen, playScreen or
	 * helpScreen without changing state.
	 */
	public final void onSoftKey(int keyCode) {
		switch (keyCode) {
		case 1:
		case 6:
			exitDialog.open(keyCode);
			break;
		case 0:
			menuScreen.deactivate();
			menuScreen.reset();
			resetScreen();
			setState(4);
			break;
		case 2:
			menuScreen.deactivate();
			menuScreen.reset();
			onCancel();
			setState(4);
			break;
		case 3:
			menuScreen.deactivate();
			pauseScreen.show();
			break;
		case 4:
			menuScreen.deactivate();
			playScreen.show();
			break;
		case 5:
			menuScreen.deactivate();
			helpScreen.show();
			break;
		}
	}

	public abstract void onCancel();

	public final void paintScreen(Graphics graphics, int tick) {
		graphics.setClip(0, 0, screenWidth, screenHeight);
		switch (state) {
		case 1:
			splashScreen.paint(graphics, tick);
			break;
		case 2:
			loadingScreen.paint(graphics, tick);
			break;
		// Painted in this order so exitDialog, drawn last, covers the others with its black fill
		// when visible.
		case 3:
			menuScreen.paint(graphics, tick);
			pauseScreen.paint(graphics, tick);
			playScreen.paint(graphics, tick);
			helpScreen.paint(graphics, tick);
			exitDialog.paint(graphics, tick);
			break;
		case 4:
			paintGame(graphics, tick);
			break;
		case 5:
			paintResult(graphics);
			break;
		}
	}

	public final void setMusicPlaying(boolean playing) {
		// The flag is stored even without a player or if start or stop fails, so showNotify
		// restores the chosen setting.
		musicPlaying = playing;
		if (music == null) {
			return;
		}
		if (playing) {
			try {
				music.start();
			} catch (MediaException e) {
			}
		} else {
			try {
				music.stop();
			} catch (MediaException e) {
			}
		}
	}

	public abstract void paintGame(Graphics graphics, int tick);

	public abstract void paintResult(Graphics graphics);

	public abstract void resetScreen();

	@Override
	public void hideNotify() {
		// Stops the music but leaves musicPlaying unchanged, so showNotify can resume it.
		super.hideNotify();
		if (music == null) {
			return;
		}
		try {
			music.stop();
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showNotify() {
		super.showNotify();
		if (music == null) {
			return;
		}
		// State is 0 only before the constructor's setState(1), so the restore applies from the
		// splash onward.
		if (state > 0) {
			setMusicPlaying(musicPlaying);
		}
	}

}
