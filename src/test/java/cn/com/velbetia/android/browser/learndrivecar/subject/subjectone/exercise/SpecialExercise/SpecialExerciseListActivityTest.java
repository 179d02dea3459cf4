/*
 * Tests subject 4's special-practice list, whose two rows lead to knowledge-point practice and
 * question-type practice. Each path is followed to an exercise intent, whose stored questions are
 * read back through ExamingService by exerciseId. Knowledge-point questions are compared in order
 * with QuestionPointService's entries for id 11. tapRow works on all three screens because they
 * share one list view id.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.SpecialExercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyTestQuestion;
import cn.com.velbetia.android.browser.learndrivecar.bean.QuestionKnowledgePoint;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.ExamingService;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.QuestionPointService;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.SubjectOneActvityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpecialExerciseListActivityTest {

	private static Intent tapRow(Activity activity, int position) {
		ListView list = activity.findViewById(R.id.practise_title_listview);
		// A null view is passed, and the position doubles as the row id.
		list.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static List<MyTestQuestion> questionsOf(Intent exercise) {
		return ExamingService.getService().findMyTestQuestionsByExerciseId(exercise.getLongExtra("exerciseId", 0));
	}

	@Test
	public void bothKindsPractiseTheirQuestions() {
		Intent kinds = SubjectOneActvityTest.tap(SubjectOneActvityTest.open(4L, "科目四"), R.id.ll_zxlx);
		SpecialExerciseListActivity list = Robolectric.buildActivity(SpecialExerciseListActivity.class, kinds).setup().get();
		assertEquals(2, ((ListView) list.findViewById(R.id.practise_title_listview)).getAdapter().getCount());

		Intent points = tapRow(list, 0);
		assertEquals(KnowledgeExerciseActivity.class.getName(), points.getComponent().getClassName());
		assertEquals(4L, points.getLongExtra("subjectId", 0));
		KnowledgeExerciseActivity knowledge = Robolectric.buildActivity(KnowledgeExerciseActivity.class, points).setup().get();
		List<MyTestQuestion> questions = questionsOf(tapRow(knowledge, 0));
		// The first knowledge row is expected to select knowledge id 11.
		List<QuestionKnowledgePoint> expected = QuestionPointService.getService(knowledge).findQuestionPointByKnowledgeId(11);
		// Sizes must match and each index must hold the same question id, so order is checked as
		// well as membership.
		assertEquals(expected.size(), questions.size());
		for (int i = 0; i < questions.size(); i++) {
			assertEquals(expected.get(i).getQuestionId(), questions.get(i).getQuestionId());
		}
		assertEquals(4L, tapRow(knowledge, 0).getLongExtra("subjectId", 0)); // the untouched exercise is built again

		Intent typesIntent = tapRow(list, 1);
		// The second kind leads to QuestionTypeExerciseActivity, built from the intent its row
		// started.
		QuestionTypeExerciseActivity types = Robolectric.buildActivity(QuestionTypeExerciseActivity.class, typesIntent).setup().get();
		ListView typeList = types.findViewById(R.id.practise_title_listview);
		// Row 2's label must read 6, and its exercise must hold six questions, so the shown count
		// agrees with the stored data.
		TextView count = typeList.getAdapter().getView(2, null, typeList).findViewById(R.id.practise_tv_count);
		assertEquals("6题", count.getText().toString());
		assertEquals(6, questionsOf(tapRow(types, 2)).size());
		// The row is tapped again for a fresh intent, because the earlier one has already been
		// taken.
		assertEquals(4L, tapRow(types, 2).getLongExtra("subjectId", 0));
	}
}
