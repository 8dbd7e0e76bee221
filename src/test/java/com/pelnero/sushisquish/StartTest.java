/*
 * Drives the launcher activity under Robolectric by advancing the paused main looper in fixed
 * steps, so the logo delay, curtain opening and per-second countdown happen on cue. Each screen is
 * checked by which view is the content view or a child of the frame, reading the activity's fields
 * directly. The helpers build on each other: playToLevel waits out the logo, opens the board, then
 * for each lower level taps the clock, clears the board and opens the next level through the win
 * image. A second launch within one test reads the same application preferences, which the high
 * score test relies on.
 */
package com.pelnero.sushisquish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableRow;

import com.admob.android.ads.AdView;

import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

/** Plays the game through the launcher's start activity, as a player drives it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Option menu item ids passed to clickMenuItem; they must equal the ids the activity gives its
	 * menu items.
	 */
	private static final int RESTART = 1, TOGGLE_SOUND = 2, ABOUT = 3;
	private start activity;

	@Before
	public void launch() throws Exception {
		activity = launchFromManifest();
	}

	/** Resolves the manifest's launcher entry and starts that activity. */
	static start launchFromManifest() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The package manager's launch intent names the manifest's launcher activity, and the cast
		// to start fails if that is any other class.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (start) Robolectric.buildActivity(launcher, intent).setup().get();
	}

	private static void idle(long millis) {
		// idleFor moves the looper clock forward and runs every message due within that span; with
		// 0 it runs only messages already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private View shown() {
		return shadowOf(activity).getContentView();
	}

	/** Taps Start on the splash, or the next-level image, and waits for the curtains to open. */
	private void open(View tap) {
		tap.performClick();
		// Two seconds covers the curtain opening, after which the curtain images are gone from the
		// frame.
		idle(2000);
	}

	private void tapClock() {
		activity.clockBtn.performClick();
		// Runs whatever the click posted without letting any countdown time pass.
		idle(0);
	}

	private String score() {
		return activity.tvScore.getText().toString();
	}

	private String time() {
		return activity.tvTime.getText().toString();
	}

	private ShadowSoundPool sounds() {
		return shadowOf(activity.mSoundManager.mSoundPool);
	}

	/** Squishes every fresh piece and geisha, then clears every squished one. */
	private void clearBoard() {
		// The first pass squishes each fresh piece and the second clears them, since a squished
		// piece only clears once nothing fresh remains. Pieces showing the cookie image are
		// skipped because a tap on one costs 50.
		for (int pass = 0; pass < 2; pass++) {
			for (SushiButton piece : activity.bubbles) {
				if (piece.getResourceId() != activity.cookieOnResourceId) piece.performClick();
			}
		}
	}

	/** From the logo, wins every level below the given one, then taps that level's clock. */
	private void playToLevel(int level) {
		// Three seconds is exactly when the splash replaces the logo.
		idle(3000);
		open(activity.startBtn);
		while (activity.level < level) {
			tapClock();
			clearBoard();
			open(activity.youWin);
		}
		// Leaves the countdown running on the target level.
		tapClock();
	}

	/** Beginning, Start Over and the centre key all return to the splash with the clock stopped. */
	private void assertResetToSplash() {
		assertSame(activity.splash, shown());
		assertEquals(0, activity.score);
		assertEquals(1, activity.level);
		String time = time();
		// An unchanged time after five seconds shows that no countdown is still ticking.
		idle(5000);
		assertEquals(time, time());
	}

	private void timeOut() {
		// 31 seconds outlasts the 30-second level 1 countdown and the shorter later ones.
		idle(31000);
	}

	@Test
	public void launchShowsLogoThenSplash() {
		assertSame(activity.logoLayout, shown());
		idle(2900);
		// The splash appears at exactly 3000 ms: not at 2900, but after 100 more.
		assertSame(activity.logoLayout, shown());
		idle(100);
		assertSame(activity.splash, shown());
		assertSame(activity.startBtn, activity.splash.findViewById(R.id.startBtn));
		System.out.println("start: the logo showed, then after 3 s the splash with the Start button");
	}

	@Test
	public void startShowsBoardAndClockStartsCountdown() {
		idle(3000);
		activity.startBtn.performClick();
		assertSame(activity.fl, shown());
		assertEquals(24, activity.bubbles.length);
		assertEquals(7, activity.mainLayoutInner.getChildCount());
		for (int row = 0; row < 6; row++) {
			assertEquals(4, ((TableRow) activity.mainLayoutInner.getChildAt(row)).getChildCount());
		}
		assertEquals("Score: 0", score());
		assertEquals("Time: 30", time());
		assertTrue(activity.fl.indexOfChild(activity.ivLeft) >= 0);
		assertTrue(activity.fl.indexOfChild(activity.ivRight) >= 0);
		idle(2000);
		assertEquals(-1, activity.fl.indexOfChild(activity.ivLeft));
		assertEquals(-1, activity.fl.indexOfChild(activity.ivRight));
		assertTrue(activity.fl.indexOfChild(activity.clockBtn) >= 0);
		// Before the clock is tapped, a tap leaves the piece's fresh image and scores nothing.
		activity.bubbles[0].performClick();
		assertEquals(R.drawable.caliroll_on, activity.bubbles[0].getResourceId());
		assertEquals("Score: 0", score());

		tapClock();
		assertEquals(-1, activity.fl.indexOfChild(activity.clockBtn));
		String before = time();
		idle(1000);
		// substring(6) strips the six characters of "Time: "; one second of idling lowers the
		// count by one.
		assertEquals("Time: " + (Integer.parseInt(before.substring(6)) - 1), time());
	}

	@Test
	public void squishClearGeishaAndCookieScore() {
		// Winning level 4 here means the next open lands on level 5, the first with geishas and
		// cookies.
		playToLevel(4);
		clearBoard();
		// From level 5 on, inflateLevel places geishas and cookies: one of each, on pieces 0 and 1.
		activity.generator = new Random() {
			final int[] picks = {1, 0, 0, 1};
			int next;

			@Override
			public int nextInt(int bound) {
				// Returns the picks in turn and wraps round, whatever the bound.
				return picks[next++ % picks.length];
			}
		};
		open(activity.youWin);
		tapClock();
		SushiButton geisha = activity.bubbles[0], cookie = activity.bubbles[1], piece = activity.bubbles[2];
		assertEquals(R.drawable.geisha_random_on, geisha.getResourceId());
		assertEquals(R.drawable.fortunecookie_on, cookie.getResourceId());
		int score = activity.score;
		// Cleared so that wasResourcePlayed only sees sounds from the taps below.
		sounds().clearPlayed();

		geisha.performClick();
		assertEquals(score += 2, activity.score);
		assertTrue(sounds().wasResourcePlayed(R.raw.boob));
		cookie.performClick();
		assertEquals(score -= 50, activity.score);
		assertTrue(sounds().wasResourcePlayed(R.raw.ouch));
		// A cookie also vibrates for 1000 ms, and a second tap on it costs nothing more.
		assertEquals(1000, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		cookie.performClick();
		assertEquals(score, activity.score);

		piece.performClick();
		assertEquals(R.drawable.caliroll_off, piece.getResourceId());
		assertEquals(score += 1, activity.score);
		assertTrue(sounds().wasResourcePlayed(R.raw.bubble_pop1));
		// A squished piece stays visible and scores nothing while other pieces are still fresh.
		piece.performClick();
		assertEquals(View.VISIBLE, piece.getVisibility());
		assertEquals(score, activity.score);
		for (int i = 3; i < activity.bubbles.length; i++) activity.bubbles[i].performClick();
		// Squishing pieces 3 to 23 adds one point each, 21 on the default 24-piece board.
		score += activity.bubbles.length - 3;
		// With every piece squished, the tap now clears this one for one more point.
		piece.performClick();
		assertEquals(View.INVISIBLE, piece.getVisibility());
		assertEquals(score += 1, activity.score);
		assertEquals("Score: " + score, score());

		// Once the board is won, a tap on the cookie still showing changes nothing.
		clearBoard();
		int won = activity.score;
		cookie.performClick();
		assertEquals(won, activity.score);
	}

	@Test
	public void clearingBoardWinsAndOpensNextLevelUpToComingSoon() {
		playToLevel(1);
		// Five idle seconds leave, for example, 25 seconds on the clock.
		idle(5000);
		int left = Integer.parseInt(time().substring(6));
		clearBoard();
		// 24 pieces score 1 when squished and 1 when cleared, 48 in all, plus one point per second
		// left, so 25 seconds left gives 73.
		assertEquals(48 + left, activity.score);
		assertTrue(activity.fl.indexOfChild(activity.youWin) >= 0);
		assertEquals(R.drawable.levels_2, activity.youWin.getResourceId());
		// The countdown stops once the board is won.
		idle(5000);
		assertEquals("Time: " + left, time());

		open(activity.youWin);
		assertEquals(2, activity.level);
		// Level 2 allows 28 seconds and uses a different piece image.
		assertEquals("Time: 28", time());
		assertEquals(R.drawable.sushi_squish_on, activity.bubbles[0].getResourceId());
		assertEquals("Score: " + (48 + left), score());

		playToLevel(12);
		clearBoard();
		// After level 12, the win image reads coming soon and a tap on it stays on level 12 while
		// saving the score as the high score.
		assertEquals(R.drawable.comingsoon, activity.youWin.getResourceId());
		activity.youWin.performClick();
		assertEquals(12, activity.level);
		int best = activity.getSharedPreferences(start.MY_PREFS, Context.MODE_PRIVATE).getInt("myHighScore", -1);
		assertEquals(activity.score, best);
		assertEquals("High Score: " + best, activity.tvHighScore.getText().toString());
		assertTrue(activity.fl.indexOfChild(activity.tvHighScore) >= 0);
		// Do Over is offered inside the frame, while Beginning sits in the restart layout.
		assertSame(activity.fl, activity.btnDoOver.getParent().getParent());
		assertSame(activity.restartLayout, activity.btnBeginning.getParent());
	}

	@Test
	public void timeOutShowsGameOverAndBlocksTaps() {
		playToLevel(1);
		activity.bubbles[0].performClick();
		timeOut();
		assertEquals("Time: 0", time());
		assertTrue(activity.fl.indexOfChild(activity.ladyScore) >= 0);
		// After time runs out, taps neither squish nor score, so the score stays at the one
		// earlier point and that point is stored as the high score.
		activity.bubbles[1].performClick();
		assertEquals(R.drawable.caliroll_on, activity.bubbles[1].getResourceId());
		assertEquals(1, activity.score);
		assertEquals(1, activity.getSharedPreferences(start.MY_PREFS, Context.MODE_PRIVATE).getInt("myHighScore", -1));
		assertEquals("High Score: 1", activity.tvHighScore.getText().toString());
		assertTrue(activity.fl.indexOfChild(activity.restartLayout) >= 0);
	}

	@Test
	public void doOverKeepsScoreAndBeginningResets() {
		playToLevel(2);
		activity.bubbles[0].performClick();
		int score = activity.score;
		timeOut();
		// Do Over keeps the level and score, refills the level's 28 seconds, removes the game-over
		// image and deals a fresh board.
		open(activity.btnDoOver);
		assertEquals(2, activity.level);
		assertEquals(score, activity.score);
		assertEquals("Time: 28", time());
		assertEquals(-1, activity.fl.indexOfChild(activity.ladyScore));
		assertEquals(R.drawable.sushi_squish_on, activity.bubbles[0].getResourceId());

		tapClock();
		timeOut();
		// Beginning throws away both score and level.
		activity.btnBeginning.performClick();
		assertResetToSplash();
	}

	@Test
	public void optionsMenuTogglesSoundOpensAboutAndStartsOver() {
		playToLevel(1);
		// Toggling sound off silences the pop, and a second toggle brings it back.
		shadowOf(activity).clickMenuItem(TOGGLE_SOUND);
		sounds().clearPlayed();
		activity.bubbles[0].performClick();
		assertFalse(sounds().wasResourcePlayed(R.raw.bubble_pop1));
		shadowOf(activity).clickMenuItem(TOGGLE_SOUND);
		activity.bubbles[1].performClick();
		assertTrue(sounds().wasResourcePlayed(R.raw.bubble_pop1));

		shadowOf(activity).clickMenuItem(ABOUT);
		assertSame(activity.aboutWrapperLayout, shown());
		shadowOf(activity).clickMenuItem(RESTART);
		assertResetToSplash();
	}

	@Test
	public void aboutOpensWebsiteAndClosesToWhatWasShowing() {
		idle(3000);
		shadowOf(activity).clickMenuItem(ABOUT);
		activity.btnLinkAboutUs.performClick();
		// The about link starts a view intent for the studio's website.
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.sushi-studio.example", web.getDataString());
		// Close returns to whichever screen was showing when About opened.
		activity.btnCloseAboutUs.performClick();
		assertSame(activity.splash, shown());

		open(activity.startBtn);
		shadowOf(activity).clickMenuItem(ABOUT);
		activity.btnCloseAboutUs.performClick();
		assertSame(activity.fl, shown());
	}

	@Test
	public void centreKeyReturnsToSplashAndBackLeaves() {
		playToLevel(2);
		activity.bubbles[0].performClick();
		// A centre key press alone resets play to the splash.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertResetToSplash();

		playToLevel(1);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back, pressed and released, finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void highScoreSurvivesLaterLaunchAndOnlyRises() throws Exception {
		playToLevel(1);
		for (int i = 0; i < 3; i++) activity.bubbles[i].performClick();
		timeOut();
		// The new launch's activity reads the high score of 3 saved by the first run.
		activity = launchFromManifest();
		playToLevel(1);
		activity.bubbles[0].performClick();
		timeOut();
		// Scoring 1 on the second run leaves the stored best at 3, because the high score only
		// rises.
		assertEquals("High Score: 3", activity.tvHighScore.getText().toString());
	}

	@Test
	public void adBannerIsDrawnAboveBoardAndClockOnceCurtainsOpen() {
		idle(3000);
		open(activity.startBtn);
		// The banner is the frame's last child, so it is drawn over the clock and board.
		View last = activity.fl.getChildAt(activity.fl.getChildCount() - 1);
		assertTrue(last instanceof AdView);
		assertSame(activity.adView, last);
		assertTrue(activity.fl.indexOfChild(activity.clockBtn) < activity.fl.indexOfChild(last));
	}

	// The board and timer rules behind the screens above.

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void widerScreenGetsTwentyEightPieces() {
		// A 480dp by 800dp screen gets 28 pieces and 8 inner layout children, against 24 and 7 by
		// default.
		idle(3000);
		open(activity.startBtn);
		assertEquals(28, activity.bubbles.length);
		assertEquals(8, activity.mainLayoutInner.getChildCount());
	}

	@Test
	public void clockTapRebuildsTimerWithLevelSeconds() {
		playToLevel(2);
		// The level 2 countdown of 28 seconds has not ended at 27.5 seconds, but game over shows
		// by 28.5.
		idle(27500);
		assertEquals(-1, activity.fl.indexOfChild(activity.ladyScore));
		idle(1000);
		assertTrue(activity.fl.indexOfChild(activity.ladyScore) >= 0);
	}
}
