/*
 * Checks that the practice-statistics screen keeps its counts per subject. Two subject-one
 * questions are answered in the exercise screen. Then the statistics screen is opened from each
 * subject's home and its five counters are read. Subject 1 must show both answers, while subject
 * 4, checked in the same run, must show none.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.statistics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.SubjectOneActvity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.SubjectOneActvityTest;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.ExerciseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeStatisticActivityTest {

	/**
	 * Opens the subject home through SubjectOneActvityTest.open and taps its ll_one_tj entry. It
	 * builds the statistics activity from that Intent and joins the texts of total, done, right,
	 * wrong and rate, each followed by a space, then trims the last space. The TextViews hold both
	 * label and number, so the expected strings carry the labels too.
	 */
	private static String counts(long subjectId, String title) {
		SubjectOneActvity home = SubjectOneActvityTest.open(subjectId, title);
		Intent intent = SubjectOneActvityTest.tap(home, R.id.ll_one_tj);
		PracticeStatisticActivity screen = Robolectric.buildActivity(PracticeStatisticActivity.class, intent).setup().get();
		StringBuilder text = new StringBuilder();
		for (int id : new int[] { R.id.statistic_tv_total, R.id.statistic_tv_done, R.id.statistic_tv_right,
				R.id.statistic_tv_wrong, R.id.statistic_tv_rate }) {
			text.append(((TextView) screen.findViewById(id)).getText()).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void showsTheSubjectsCounts() {
		// The exercise screen is reached from subject 1's ll_sxlx entry, so the answers below are
		// recorded under subject 1.
		Intent start = SubjectOneActvityTest.tap(SubjectOneActvityTest.open(1L, "科目一"), R.id.ll_sxlx);
		ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, start).setup().get();
		ViewGroup options = exercise.findViewById(R.id.exercise_ll_options);
		options.getChildAt(1).performClick(); // question 1, answer B: right
		// The next button moves to question 2 while the same options container stays, so child 1
		// is clicked again, now on the new question.
		exercise.findViewById(R.id.exercise_btn_next).performClick();
		options.getChildAt(1).performClick(); // question 2, answer A: wrong

		// Two answered with one right gives 1 / 2 = 50%. Subject 4 lists 24 questions with none
		// done, and its rate then reads 0%.
		assertEquals("题库题数：18 已做题数：2 答对题数：1 答错题数：1 正确率：50%", counts(1L, "科目一"));
		assertEquals("题库题数：24 已做题数：0 答对题数：0 答错题数：0 正确率：0%", counts(4L, "科目四"));
	}
}
