/*
 * Checks that answers given in sequential practice for subject 1 feed its error and favourite
 * lists, and that subject 4 shows the empty view. A wrong answer and a star are recorded in
 * ExerciseActivity first. MyFavorActivity is then opened for each list through
 * SubjectOneActvityTest's open and tap helpers, and practise() opens the single row to confirm
 * that the same question returns. The order matters, because the lists are read only after the
 * exercise has written to them.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.MyFavor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.SubjectOneActvityTest;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.ExerciseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFavorActivityTest {

	private static MyFavorActivity open(long subjectId, String title, int row) {
		// row is a view id on the subject screen, not a list position; tap returns the intent that
		// click started.
		Intent intent = SubjectOneActvityTest.tap(SubjectOneActvityTest.open(subjectId, title), row);
		return Robolectric.buildActivity(MyFavorActivity.class, intent).setup().get();
	}

	private static String content(android.app.Activity screen) {
		return ((TextView) screen.findViewById(R.id.exercise_tv_content)).getText().toString();
	}

	/** Taps the first row and returns the exercise screen it opens. */
	private static ExerciseActivity practise(MyFavorActivity list) {
		ListView listView = list.findViewById(R.id.myfavor_listview);
		// Exactly one entry is required, so this fails if other questions leak into the list.
		assertEquals(1, listView.getAdapter().getCount());
		listView.performItemClick(null, 0, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ExerciseActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
	}

	@Test
	public void wrongAndStarredQuestionsArePractisedAgain() {
		Intent start = SubjectOneActvityTest.tap(SubjectOneActvityTest.open(1L, "科目一"), R.id.ll_sxlx);
		ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, start).setup().get();
		String wrong = content(exercise);
		((ViewGroup) exercise.findViewById(R.id.exercise_ll_options)).getChildAt(0).performClick(); // answer B
		// Next moves on to the second question, and its text is captured as starred before the
		// favour button marks it.
		exercise.findViewById(R.id.exercise_btn_next).performClick();
		String starred = content(exercise);
		exercise.findViewById(R.id.exercise_btn_favor).performClick();

		MyFavorActivity errors = open(1L, "科目一", R.id.ll_myerror);
		// The error list is opened with the same activity class as favourites; only the tapped
		// entry and the title differ.
		assertEquals("我的错题", ((TextView) errors.findViewById(R.id.common_tv_title)).getText().toString());
		assertEquals(wrong, content(practise(errors)));
		assertEquals(starred, content(practise(open(1L, "科目一", R.id.ll_myfavor))));

		// Nothing was starred for subject 4 here, so its favourite list must fall back to the
		// empty-text view.
		MyFavorActivity none = open(4L, "科目四", R.id.ll_myfavor);
		TextView empty = none.findViewById(R.id.myfavor_empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("还没有收藏的题目", empty.getText().toString());
	}
}
