/*
 * Walks the pages behind the menu: the sound toggle, the controls and help text, and the two
 * dialogs. An opened site is seen only in the emulator's messages, and a run counts as ended once
 * the emulator's current MIDlet differs from the one started.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

public class MenuPagesTest extends PhoneTest {
	private final List<String> messages = new Vector<String>();

	@Before
	public void listen() {
		// Every message text is kept; siteOpened searches them all joined into one string.
		Message.addListener((level, title, text, throwable) -> messages.add(text));
	}

	private boolean siteOpened() {
		return messages.toString().contains("http://portal.games.example/wap/s.do?j=3channel");
	}

	private boolean ended() {
		return MIDletBridge.getCurrentMIDlet() != midlet;
	}

	@Test
	public void soundPageSwitchesTheMusicAndRightSoftKeyShowsTheMenu() {
		awaitPrompt();
		press(-6);
		await("the menu", () -> game.state == 3 && game.menuScreen.visible);
		pick(2);
		// LEFT -3 switches the music off while the page stays up, since only -7 closes it.
		press(-3);
		await("the music off", () -> !game.musicPlaying);
		assertNotEquals(Player.STARTED, game.music.getState());
		assertTrue(game.pauseScreen.visible);
		assertFalse(game.menuScreen.visible);
		press(-4);
		await("the music on", () -> game.musicPlaying);
		assertEquals(Player.STARTED, game.music.getState());
		press(-7);
		await("the menu", () -> game.menuScreen.visible && !game.pauseScreen.visible);
	}

	@Test
	public void controlsAndHelpPagesDrawTheirTextAndGoBack() {
		toMenu();
		final ScreenBase[] pages = { game.playScreen, game.helpScreen };
		for (int i = 0; i < pages.length; i++) {
			final ScreenBase page = pages[i];
			// Entries 3 and 4 open playScreen and helpScreen, in the order of the pages array.
			pick(3 + i);
			await("the page", () -> page.visible);
			final int[] rgb = screen();
			assertTrue(count(rgb, 0xffffff, 0, 320) > 0);
			// White text and no green show the page covers the menu's highlight.
			assertEquals(0, count(rgb, 0x00ff00, 0, 320));
			press(-7);
			await("the menu", () -> game.menuScreen.visible && !page.visible);
		}
	}

	@Test
	public void moreGamesNoShowsTheMenuAndYesOpensTheSiteAndEnds() {
		toMenu();
		pick(5);
		await("the dialog", () -> game.exitDialog.visible);
		// Mode 1 is the code of "Еще игры".
		assertEquals(1, game.exitDialog.mode);
		press(-7);
		// Once the dialog closes the menu takes keys again, so DOWN moves the selection from 5 to
		// 6.
		press(-2);
		await("the menu moving", () -> game.menuScreen.selection == 6);
		assertFalse(game.exitDialog.visible);
		pick(5);
		await("the dialog", () -> game.exitDialog.visible);
		press(-6);
		await("the end", this::ended);
		await("the site", this::siteOpened);
	}

	@Test
	public void exitNoOnTheFirstPageShowsTheMenuAndNoOnTheSecondEndsWithoutTheSite() {
		toMenu();
		pick(6);
		await("the dialog", () -> game.exitDialog.visible);
		assertEquals(6, game.exitDialog.mode);
		press(-7);
		await("the menu", () -> game.menuScreen.visible && !game.exitDialog.visible);
		pick(6);
		press(-6);
		// Yes on the first exit page only turns to the second page; the MIDlet keeps running.
		await("the second page", () -> game.exitDialog.selection == 1);
		assertSame(midlet, MIDletBridge.getCurrentMIDlet());
		press(-7);
		// No on the second page ends the run without the site.
		await("the end", this::ended);
		assertFalse(siteOpened());
	}

	@Test
	public void exitYesOnBothPagesOpensTheSiteAndEnds() {
		toMenu();
		pick(6);
		press(-6);
		press(-6);
		await("the end", this::ended);
		await("the site", this::siteOpened);
	}
}
