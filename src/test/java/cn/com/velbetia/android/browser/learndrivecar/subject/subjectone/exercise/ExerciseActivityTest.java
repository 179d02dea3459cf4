/*
 * Checks that ExerciseActivity stores answers and stars for subject 4 and replays them when
 * reopened at a stored position. A single-choice question answered right and a multiple-choice one
 * answered wrong must update MyExercise's counts and the wrong and favourite lists. A second
 * activity, built from the same intent at position 2, must show the stored result with the options
 * disabled and the star kept.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyExercise;
import cn.com.velbetia.android.browser.learndrivecar.dataService.IQuestionService;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.QuestionService;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.SubjectOneActvityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

	/**
	 * Options are children of the options layout, with index 0 for A.
	 */
	private static void option(ExerciseActivity screen, int index) {
		((ViewGroup) screen.findViewById(R.id.exercise_ll_options)).getChildAt(index).performClick();
	}

	@Test
	public void answersAreStoredAndShownAgain() {
		Intent start = SubjectOneActvityTest.tap(SubjectOneActvityTest.open(4L, "科目四"), R.id.ll_sxlx);
		ExerciseActivity screen = Robolectric.buildActivity(ExerciseActivity.class, start).setup().get();
		option(screen, 3); // 101 单选, answer D
		// Two next presses skip the second question unanswered and land on position 2.
		screen.findViewById(R.id.exercise_btn_next).performClick();
		screen.findViewById(R.id.exercise_btn_next).performClick();
		option(screen, 0); // 103 多选, answer ABD: A + B confirmed is wrong
		option(screen, 1);
		// The tapped letters are judged only when confirm is pressed.
		screen.findViewById(R.id.exercise_btn_confirm).performClick();
		screen.findViewById(R.id.exercise_btn_favor).performClick();

		IQuestionService service = QuestionService.getService(screen);
		MyExercise exercise = service.findMyExerciseById(start.getLongExtra("exerciseId", 0));
		// The skipped question adds to neither count.
		assertEquals(1, (int) exercise.getRightCount());
		assertEquals(1, (int) exercise.getWrongCount());
		// lastQuestionSeq holds the zero-based position of the last question reached.
		assertEquals(2, (int) exercise.getLastQuestionSeq());
		assertEquals(103, service.findWrongQuestions(4).get(0).getId());
		assertEquals(1, service.findWrongQuestions(4).size());
		assertEquals(103, service.findFavorQuestions(4).get(0).getId());

		// putExtra changes the Intent that start refers to, and its exerciseId still names the
		// stored exercise.
		ExerciseActivity again = Robolectric.buildActivity(ExerciseActivity.class, start.putExtra("position", 2)).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.exercise_ll_analysis).getVisibility());
		assertEquals("回答错误，你的答案：AB", ((TextView) again.findViewById(R.id.exercise_tv_result)).getText().toString());
		assertEquals("正确答案：ABD", ((TextView) again.findViewById(R.id.exercise_tv_answer)).getText().toString());
		// The answered question's options are disabled, so it cannot be answered a second time.
		assertFalse(((ViewGroup) again.findViewById(R.id.exercise_ll_options)).getChildAt(0).isEnabled());
		assertTrue(((TextView) again.findViewById(R.id.exercise_btn_favor)).getText().toString().contains("已收藏"));
	}
}
