/*
 * Tests the timed exam. start() opens ExamingActivity from the subject screen, and answer() finds
 * the shown question in the bank and taps its right letters or a wrong one. Handing in scores only
 * right answers, stores an ExamRecord with the seconds used, and reveals the analysis of
 * unanswered questions. When the countdown runs out, the paper is handed in on its own. Time moves
 * only by idling Robolectric's main looper, so the countdown runs on that looper and no wall-clock
 * time passes.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.examing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.ExamRecord;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.ExamingService;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.QuestionService;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.SubjectOneActvityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamingActivityTest {

	/** Opens the exam from the subject screen as the home tile opens it. */
	public static ExamingActivity start(long subjectId, String title) {
		Intent intent = SubjectOneActvityTest.tap(SubjectOneActvityTest.open(subjectId, title), R.id.tv_mnks);
		assertEquals(title + "考试", intent.getStringExtra("title"));
		return Robolectric.buildActivity(ExamingActivity.class, intent).setup().get();
	}

	/** Answers the shown question, right or wrong, by the bank's answer. */
	public static void answer(ExamingActivity exam, boolean right) {
		String content = ((TextView) exam.findViewById(R.id.exercise_tv_content)).getText().toString();
		Question q = null;
		// The shown text is matched against every question of the intent's subject. The last match
		// wins, and q stays null if nothing matches, which fails on its first use.
		for (Question each : QuestionService.getService(exam).findQuestionsBySubjectId(exam.getIntent().getLongExtra("subjectId", 0))) {
			if (each.getContent().equals(content)) {
				q = each;
			}
		}
		// A wrong answer strips the right letters from ABCD and takes the first letter left;
		// answer ABD leaves C, and answer D leaves A. The answer goes inside a character class, so
		// it must hold only option letters.
		String letters = right ? q.getAnswer() : "ABCD".replaceAll("[" + q.getAnswer() + "]", "").substring(0, 1);
		ViewGroup options = exam.findViewById(R.id.exercise_ll_options);
		for (char c : letters.toCharArray()) {
			// Options are indexed by letter, with A at child 0.
			options.getChildAt(c - 'A').performClick();
		}
		// A multiple-choice question is judged only on confirm, while a single tap answers a
		// single-choice one.
		if (q.isMultiple()) {
			exam.findViewById(R.id.exercise_btn_confirm).performClick();
		}
	}

	private static void wait(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	@Test
	public void handingInScoresTheRightAnswersAndStoresARecord() {
		ExamingActivity exam = start(4L, "科目四");
		// The paper holds at most 50 subject 4 questions, or fewer if the bank is smaller.
		int size = Math.min(50, QuestionService.getService(exam).countQuestions(4));
		assertEquals("1/" + size, ((TextView) exam.findViewById(R.id.exercise_tv_index)).getText().toString());
		answer(exam, true);
		answer(exam, false);
		answer(exam, true);
		answer(exam, true);
		// Four answers were given, so the index has moved on to question 5.
		assertEquals("5/" + size, ((TextView) exam.findViewById(R.id.exercise_tv_index)).getText().toString());
		wait(Duration.ofSeconds(75));
		// 75 seconds off the subject 4 timer leaves 28:45, so that timer starts at 30 minutes.
		assertEquals("剩余时间 28:45", ((TextView) exam.findViewById(R.id.exam_tv_time)).getText().toString());
		exam.findViewById(R.id.exam_btn_submit).performClick();

		List<ExamRecord> records = ExamingService.getService().findExamRecordsBySubjectId(4);
		assertEquals(1, records.size());
		// Three of the four answers were right; with 50 questions that is 3 * 100 / 50 = 6. The
		// multiplication comes first, so integer division does not drop the per-question points to
		// a whole number.
		int score = 3 * 100 / size; // each question is worth 100 / the paper's size
		assertEquals(score, records.get(0).getScore());
		// useTime is in seconds and equals the looper time idled.
		assertEquals(75, records.get(0).getUseTime());
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.startsWith("本次得分：" + score + "分，不合格"));
		// Only the answered wrong question counts as wrong; the unanswered fifth does not.
		assertEquals(1, QuestionService.getService(exam).findWrongQuestions(4).size());
		// the fifth question, left unanswered, now shows its right answer and explanation
		assertEquals(View.VISIBLE, exam.findViewById(R.id.exercise_ll_analysis).getVisibility());
		assertEquals("未作答", ((TextView) exam.findViewById(R.id.exercise_tv_result)).getText().toString());
	}

	@Test
	public void theCountdownRunningOutHandsIn() {
		ExamingActivity exam = start(1L, "科目一");
		answer(exam, true);
		// Subject 1 runs for 45 minutes, so one second short leaves 00:01 and no record yet.
		wait(Duration.ofMinutes(45).minusSeconds(1));
		assertEquals("剩余时间 00:01", ((TextView) exam.findViewById(R.id.exam_tv_time)).getText().toString());
		assertEquals(0, ExamingService.getService().findExamRecordsBySubjectId(1).size());
		wait(Duration.ofSeconds(1));
		List<ExamRecord> records = ExamingService.getService().findExamRecordsBySubjectId(1);
		assertEquals(1, records.size());
		// One right answer on a paper of up to 100 questions; with 100 questions that scores 1.
		assertEquals(100 / Math.min(100, QuestionService.getService(exam).countQuestions(1)), records.get(0).getScore());
		// Automatic hand-in records the full 45 * 60 = 2700 seconds.
		assertEquals(45 * 60, records.get(0).getUseTime());
		assertEquals("已交卷", ((TextView) exam.findViewById(R.id.exam_tv_time)).getText().toString());
	}
}
