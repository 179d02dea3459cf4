/*
 * Runs two subject 1 exams through ExamingActivityTest's helpers and checks that
 * ExamRecordActivity lists both, newest first, with score and time text. Subject 4, which had no
 * exam, must show only the empty view, with the list hidden. row() inflates a fresh adapter view
 * and reads one TextView from it.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.QuestionService;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.SubjectOneActvityTest;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.examing.ExamingActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.examing.ExamingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExamRecordActivityTest {

	private static ExamRecordActivity records(long subjectId, String title) {
		// The record screen is reached through the subject screen's tap, just as the exam is.
		Intent intent = SubjectOneActvityTest.tap(SubjectOneActvityTest.open(subjectId, title), R.id.ll_one_examRecord);
		return Robolectric.buildActivity(ExamRecordActivity.class, intent).setup().get();
	}

	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void listsBothExamsNewestFirst() {
		ExamingActivity first = ExamingActivityTest.start(1L, "科目一");
		ExamingActivityTest.answer(first, true);
		ExamingActivityTest.answer(first, true);
		// 130 seconds of looper time become the first exam's useTime, shown as 2 minutes 10
		// seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
		first.findViewById(R.id.exam_btn_submit).performClick();
		ExamingActivity second = ExamingActivityTest.start(1L, "科目一");
		// Handing in at once with nothing answered gives the 0 score in row 0, the newest record.
		second.findViewById(R.id.exam_btn_submit).performClick();

		ListView list = records(1L, "科目一").findViewById(R.id.exam_record_listview);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("0分", row(list, 0, R.id.exam_record_tv_score));
		// Two right answers; the expected score is 2 * 100 over subject 1's question count, so 100
		// questions give 2.
		assertEquals(2 * 100 / QuestionService.getService(first).countQuestions(1) + "分", row(list, 1, R.id.exam_record_tv_score));
		assertEquals("用时2分10秒  不合格", row(list, 1, R.id.exam_record_tv_usetime));

		ExamRecordActivity none = records(4L, "科目四");
		assertEquals(View.VISIBLE, none.findViewById(R.id.exam_record_empty).getVisibility());
		// With no records, the list is GONE rather than merely empty.
		assertEquals(View.GONE, none.findViewById(R.id.exam_record_listview).getVisibility());
	}
}
