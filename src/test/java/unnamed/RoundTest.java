/*
 * Plays rounds through the emulator to check the catcher, scoring, lives and the continue paid by
 * SMS. drop forces each outcome from the test thread and waits for score or lives to change;
 * gameOver catches one item and misses three, so the result screen follows with a score of 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import billing.SmsBilling;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class RoundTest extends PhoneTest {

	/**
	 * Billing and the result code are static, so both are reset to keep one test from leaking into
	 * the next.
	 */
	@After
	public void unpaid() {
		SmsBilling.setPaid(false);
		ResultCode.code = 0;
	}

	private void newGame() {
		toMenu();
		pick(0);
		await("the round", () -> game.state == 4);
	}

	/** Drops the item to the catcher's row with the catcher over it, or away from it. */
	private void drop(boolean caught) {
		final int score = game.score;
		final int lives = game.lives;
		await("the item landing", () -> {
			// A caught drop puts the catcher's left edge on the item, capped at 200, the last
			// position of a 40-wide catcher on 240; a miss moves it to the far side.
			game.catcherX = caught ? Math.min(game.itemX, 200) : game.itemX < 120 ? 200 : 0;
			// Raising itemY to at least 240 lets it land within four steps of 8, as 272 + 12
			// reaches the row at 280.
			game.itemY = Math.max(game.itemY, 240);
			return game.score != score || game.lives != lives;
		});
	}

	private void gameOver() {
		newGame();
		drop(true);
		drop(false);
		drop(false);
		drop(false);
		await("the result", () -> game.state == 5);
	}

	@Test
	public void roundMovesWhileHeldScoresLosesLivesAndResumes() throws InterruptedException {
		newGame();
		assertEquals(0, game.score);
		assertEquals(3, game.lives);
		final int start = game.catcherX;
		// Pressing without releasing holds LEFT, so the catcher keeps moving.
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-3);
		await("the catcher moving", () -> game.catcherX < start);
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(-3);
		Thread.sleep(300);
		final int stopped = game.catcherX;
		Thread.sleep(300);
		assertEquals(stopped, game.catcherX);
		drop(true);
		assertEquals(1, game.score);
		drop(false);
		assertEquals(2, game.lives);
		press(-7);
		await("the menu", () -> game.state == 3 && game.menuScreen.visible);
		pick(1);
		await("the round resumed", () -> game.state == 4);
		assertEquals(1, game.score);
		assertEquals(2, game.lives);
		press(-7);
		pick(0);
		await("a new round", () -> game.state == 4 && game.score == 0 && game.lives == 3);
	}

	@Test
	public void thirdMissShowsTheResultScreenAndRightSoftKeyTheMenu() {
		gameOver();
		final int[] rgb = screen();
		assertTrue(count(rgb, 0x00ff00, 140, 180) > 0);
		assertTrue(count(rgb, 0x808080, 300, 320) > 0);
		press(-7);
		await("the menu", () -> game.state == 3 && game.menuScreen.visible);
	}

	@Test
	public void unpaidSendFailsAndAnyKeyShowsTheMenu() {
		gameOver();
		final long before = System.currentTimeMillis();
		press(-6);
		// Unpaid billing makes the send thread dispatch event 5 with 2.
		await("the failure", () -> ResultCode.code == 2);
		assertTrue(ResultScreen.sentTime >= before);
		assertTrue(count(screen(), 0xff0000, 140, 180) > 0);
		press(-2);
		await("the menu", () -> game.state == 3 && game.menuScreen.visible);
		assertEquals(0, ResultCode.code);
	}

	@Test
	public void paidSendResumesTheRoundWithThreeLivesAndTheScore() {
		SmsBilling.setPaid(true);
		gameOver();
		press(-6);
		await("the answer", () -> ResultCode.code == 1);
		assertTrue(count(screen(), 0xff0000, 140, 180) > 0);
		press(-2);
		await("the round resumed", () -> game.state == 4);
		assertEquals(3, game.lives);
		assertEquals(1, game.score);
		assertEquals(0, ResultCode.code);
	}
}
