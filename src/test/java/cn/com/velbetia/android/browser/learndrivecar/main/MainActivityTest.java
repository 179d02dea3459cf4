/*
 * Robolectric tests for the home screen: the six tiles of the grid, the screen and extras each
 * tile starts, and the two-press back exit. Each test builds MainActivity afresh and reads what it
 * started through its shadow, so no real navigation happens. Two tests sleep in real time because
 * the activity measures click and key timing on the wall clock.
 */
package cn.com.velbetia.android.browser.learndrivecar.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.newbie.NewbieActivity;
import cn.com.velbetia.android.browser.learndrivecar.strategy.StrategyActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.SubjectOneActvity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjecttwo.VideoDownload.SubjectTwosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Order matters: index i is both the grid position and the index into the parallel arrays of
	 * the click test.
	 */
	private static final String[] TILES = {"报名前攻略", "科目一", "科目二", "科目三", "科目四", "新手上路"};

	@Test
	public void homeShowsTheSixTilesOfVcConfig() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GridView grid = activity.findViewById(R.id.kemu_gridview);
		// The adapter must hold exactly these six items; a seventh tile or a missing one breaks
		// the count check before any label is compared.
		assertEquals(TILES.length, grid.getAdapter().getCount());
		for (int i = 0; i < TILES.length; i++) {
			// A null convertView makes the adapter inflate a fresh row, so the label is checked
			// even for items the grid has not laid out.
			TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.main_item_name);
			assertEquals(TILES[i], name.getText().toString());
		}
	}

	@Test
	public void eachTileOpensItsScreenWithItsExtras() throws InterruptedException {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GridView grid = activity.findViewById(R.id.kemu_gridview);
		// Kept parallel to TILES: the 科目四 tile reuses the 科目一 screen and 科目三 reuses the 科目二
		// screen, told apart only by subjectId.
		Class<?>[] screens = {StrategyActivity.class, SubjectOneActvity.class, SubjectTwosActivity.class,
				SubjectTwosActivity.class, SubjectOneActvity.class, NewbieActivity.class};
		// -1 is also the default given to getLongExtra below, so for the strategy and newbie tiles
		// the check passes whether the extra is absent or set to -1.
		long[] subjectIds = {-1, 1, 2, 3, 4, -1};
		for (int i = 0; i < TILES.length; i++) {
			Thread.sleep(600); // TimeUtil.isFastClick drops taps less than 500 ms apart
			grid.performItemClick(null, i, i);
			// getNextStartedActivity removes the intent it returns, so each pass of the loop sees
			// only the start caused by its own click.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(TILES[i], intent.getStringExtra("title"));
			assertEquals(subjectIds[i], intent.getLongExtra("subjectId", -1));
		}
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The first press must only arm the exit: it shows the toast and leaves the activity
		// running.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The toast is checked only after the main looper has run its queued work.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// 2100 ms is past the two-second window, so the press below counts as a new first press
		// and again must not finish.
		Thread.sleep(2100);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());

		// This press comes straight after the previous one, inside the window, so the activity
		// must now finish.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
