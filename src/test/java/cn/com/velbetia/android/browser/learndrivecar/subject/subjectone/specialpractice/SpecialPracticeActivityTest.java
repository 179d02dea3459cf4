/*
 * Drives the special-practice screen in Robolectric in the 科目四 state. Each row tap returns the
 * Intent the screen started, and the test builds the next activity from that Intent. One path goes
 * from row 3 through the exam-type list into the web activity, whose WebView must load
 * Config.zbcf. The other goes from row 2 into the knowledge-point list, whose row 8 carries
 * Config.tjsx as htmlUrl. Row 0 must start nothing.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.specialpractice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.strategy.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialPracticeActivityTest {

	/**
	 * Clicks a row of the activity's strategy_listview, with the row as both position and id. It
	 * returns the Intent the shadow recorded. getNextStartedActivity takes that Intent off the
	 * shadow's list, so each tap sees only what its own click started, and null means no activity
	 * was started.
	 */
	private Intent tap(Activity activity, int row) {
		ListView list = activity.findViewById(R.id.strategy_listview);
		list.performItemClick(null, row, row);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void subjectFourOpensTheTypesAndTheKnowledgePoints() {
		Intent start = new Intent().putExtra("title", "专项练习").putExtra("state", "科目四");
		SpecialPracticeActivity special = Robolectric.buildActivity(SpecialPracticeActivity.class, start).setup().get();
		// In this state row 0 starts no activity, so the shadow has nothing recorded and tap gives
		// null.
		assertNull(tap(special, 0));

		Intent types = tap(special, 3);
		assertEquals(ExamTypeActivity.class.getName(), types.getComponent().getClassName());
		ExamTypeActivity examType = Robolectric.buildActivity(ExamTypeActivity.class, types).setup().get();
		ListView list = examType.findViewById(R.id.strategy_listview);
		// Six exam types are listed. Position 5, the last, is read through getView with no
		// recycled view and must be the 动画题 row.
		assertEquals(6, list.getAdapter().getCount());
		TextView row = list.getAdapter().getView(5, null, list).findViewById(R.id.item_tv_title);
		assertEquals("动画题", row.getText().toString());
		Intent page = tap(examType, 5);
		assertEquals("动画题", page.getStringExtra("title"));
		// Building the web activity from the Intent the type row started checks the whole chain:
		// the last url its WebView was told to load must be Config.zbcf.
		CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
		assertEquals(Config.zbcf, shadowOf((WebView) web.findViewById(R.id.common_webview)).getLastLoadedUrl());

		Intent points = tap(special, 2);
		assertEquals(KnowledgePointsActivity.class.getName(), points.getComponent().getClassName());
		KnowledgePointsActivity knowledge = Robolectric.buildActivity(KnowledgePointsActivity.class, points).setup().get();
		// The test reads the extras of the Intent started by knowledge-point row 8 without
		// launching that activity.
		Intent eighth = tap(knowledge, 8);
		assertEquals("酒驾题", eighth.getStringExtra("title"));
		assertEquals(Config.tjsx, eighth.getStringExtra("htmlUrl"));
	}
}
