/*
 * Checks start-up in the emulator: the full-screen intro, the sound prompt answered either way,
 * the loader reaching the menu, and menu keys with wrap-around and both pick keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class IntroMenuTest extends PhoneTest {

	@Test
	public void startShowsTheIntroFullScreenWithTheAppId() {
		assertEquals(240, game.getWidth());
		assertEquals(320, game.getHeight());
		assertEquals(1, game.state);
		assertEquals(7, GameBase.appId);
	}

	@Test
	public void soundYesStartsTheMusicAndTheIntroLoadsTheMenu() {
		awaitPrompt();
		press(-6);
		await("the music", () -> game.music != null && game.music.getState() == Player.STARTED);
		await("the menu", () -> game.state == 3 && game.menuScreen.visible);
		assertEquals(3, game.loadingScreen.progress);
		game.hideNotify();
		// hideNotify stops the player but leaves musicPlaying true, which is what lets showNotify
		// start it again.
		assertNotEquals(Player.STARTED, game.music.getState());
		assertTrue(game.musicPlaying);
		game.showNotify();
		assertEquals(Player.STARTED, game.music.getState());
	}

	@Test
	public void soundNoLeavesTheMusicOffAcrossShowNotify() {
		toMenu();
		assertFalse(game.musicPlaying);
		game.hideNotify();
		game.showNotify();
		assertNotEquals(Player.STARTED, game.music.getState());
	}

	@Test
	public void soundAnswerWithoutAPlayerStillLoadsTheMenu() {
		awaitPrompt();
		// A yes answer must still reach the menu and record the choice when no player exists.
		game.music = null;
		press(-6);
		await("the menu", () -> game.state == 3 && game.menuScreen.visible);
		assertTrue(game.musicPlaying);
	}

	@Test
	public void menuMovesWrapsAndPicksWithSelectOrLeftSoftKey() {
		toMenu();
		press(-2);
		await("the second entry", () -> game.menuScreen.selection == 1);
		press(-1);
		// Two UPs from entry 1 reach 0 and then wrap to 6.
		press(-1);
		await("the last entry", () -> game.menuScreen.selection == 6);
		press(-2);
		await("the first entry", () -> game.menuScreen.selection == 0);
		press(-5);
		// Entry 0 has code 0, which starts a round in state 4.
		await("a new game", () -> game.state == 4);
		assertFalse(game.menuScreen.visible);
		press(-7);
		await("the menu", () -> game.state == 3 && game.menuScreen.visible);
		press(-2);
		press(-6);
		await("the game continued", () -> game.state == 4);
		// After picking "Продолжить" with -6 the selection is back at entry 0.
		assertEquals(0, game.menuScreen.selection);
	}
}
