/*
 * Tests SubjectOneActvity's practice entry points and provides the open and tap helpers that the
 * other screen tests reuse. Sequential practice builds an exercise whose stored questions follow
 * the subject's bank order. A later tap asks whether to resume at the last position or to drop the
 * old exercise and start afresh, and tapDialog checks each branch. Random practice replaces any
 * earlier exercise, and chapter practice fills an exercise with one chapter's questions. Results
 * are read back through ExamingService and QuestionService, not from the screens.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjectone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.bean.MyTestQuestion;
import cn.com.velbetia.android.browser.learndrivecar.bean.Question;
import cn.com.velbetia.android.browser.learndrivecar.dataService.IQuestionService;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.ExamingService;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.QuestionService;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.exercise.ExerciseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubjectOneActvityTest {

	/** The home tile's extras. */
	public static SubjectOneActvity open(long subjectId, String title) {
		// subjectId is put as a long, so it has to be read back with getLongExtra, as every test
		// here does.
		Intent intent = new Intent().putExtra("title", title).putExtra("subjectId", subjectId);
		return Robolectric.buildActivity(SubjectOneActvity.class, intent).setup().get();
	}

	/** Taps a view and returns the activity it started. */
	public static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling the main looper for a second runs any posted or delayed work behind the click
		// before the started intent is read; otherwise that intent might not be recorded yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shadowOf(activity).getNextStartedActivity();
	}

	private static List<MyTestQuestion> questionsOf(Intent exercise) {
		// An absent exerciseId reads as 0.
		return ExamingService.getService().findMyTestQuestionsByExerciseId(exercise.getLongExtra("exerciseId", 0));
	}

	/**
	 * Native graphics mode is needed because assertMessageReads draws the dialog into a bitmap and
	 * samples real pixels.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void sequentialPracticeResumesOrStartsAgain() {
		SubjectOneActvity home = open(1L, "科目一");
		Intent first = tap(home, R.id.ll_sxlx);
		assertEquals(ExerciseActivity.class.getName(), first.getComponent().getClassName());
		assertEquals(0, first.getIntExtra("position", -1));
		List<Question> bank = QuestionService.getService(home).findQuestionsBySubjectId(1);
		List<MyTestQuestion> questions = questionsOf(first);
		assertEquals(bank.size(), questions.size());
		// Comparing index by index checks the bank order as well as membership.
		for (int i = 0; i < bank.size(); i++) {
			assertEquals(bank.get(i).getId(), questions.get(i).getQuestionId());
		}

		ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, first).setup().get();
		// After three answer-and-next rounds, the dialog is expected to name the third question
		// and to resume at zero-based position 2.
		for (int i = 0; i < 3; i++) {
			((ViewGroup) exercise.findViewById(R.id.exercise_ll_options)).getChildAt(0).performClick();
			exercise.findViewById(R.id.exercise_btn_next).performClick();
		}

		// The resume branch is tested first, because the negative branch deletes the first
		// exercise and a later tap could no longer offer to resume it.
		Intent resumed = tapDialog(home, "上一次练习到第3题，是否继续？", DialogInterface.BUTTON_POSITIVE);
		assertEquals(first.getLongExtra("exerciseId", 0), resumed.getLongExtra("exerciseId", -1));
		assertEquals(2, resumed.getIntExtra("position", -1));
		assertEquals(1L, resumed.getLongExtra("subjectId", 0));

		Intent fresh = tapDialog(home, "上一次练习到第3题，是否继续？", DialogInterface.BUTTON_NEGATIVE);
		// Declining gives a new exerciseId, deletes the old exercise (checked by the null lookup
		// below) and refills the new one with the whole bank from position 0.
		assertNotEquals(first.getLongExtra("exerciseId", 0), fresh.getLongExtra("exerciseId", 0));
		assertEquals(0, fresh.getIntExtra("position", -1));
		assertEquals(1L, fresh.getLongExtra("subjectId", 0));
		assertNull(QuestionService.getService(home).findMyExerciseById(first.getLongExtra("exerciseId", 0)));
		assertEquals(bank.size(), questionsOf(fresh).size());
	}

	private static Intent tapDialog(SubjectOneActvity home, String message, int button) {
		home.findViewById(R.id.ll_sxlx).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// getLatestAlertDialog returns the most recent dialog shown, so the click above must have
		// shown one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getRight()
				<= dialog.getButton(DialogInterface.BUTTON_POSITIVE).getLeft()); // 不了 left of 继续
		assertMessageReads(dialog);
		dialog.getButton(button).performClick();
		// idle() drains work that the button handler posted, so its startActivity is recorded
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(home).getNextStartedActivity();
	}

	/** The message's own colour against the pixel drawn just inside the message view's corner. */
	private static void assertMessageReads(AlertDialog dialog) {
		View decor = dialog.getWindow().getDecorView();
		// The bitmap has the decor's own size, so window coordinates from getLocationInWindow
		// index it directly.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		TextView text = dialog.findViewById(android.R.id.message);
		int[] at = new int[2];
		text.getLocationInWindow(at);
		// The pixel one step in from the message view's top-left corner stands for the background
		// behind the text.
		float background = Color.luminance(screen.getPixel(at[0] + 1, at[1] + 1));
		Spanned spanned = (Spanned) text.getText();
		// Only the first ForegroundColorSpan is read, so the message must carry at least one or
		// the index fails.
		float message = Color.luminance(spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		// Contrast ratio (lighter + 0.05) / (darker + 0.05) must reach 4.5; for example, white
		// (luminance 1) on black (0) gives 1.05 / 0.05 = 21.
		assertTrue((Math.max(background, message) + 0.05f) / (Math.min(background, message) + 0.05f) >= 4.5f);
	}

	@Test
	public void randomPracticeAlwaysStartsANewExercise() {
		SubjectOneActvity home = open(4L, "科目四");
		Intent first = tap(home, R.id.ll_sjlx);
		// A second tap with no dialog step must replace the first exercise, which is then missing
		// from the store.
		Intent second = tap(home, R.id.ll_sjlx);
		assertEquals(ExerciseActivity.class.getName(), second.getComponent().getClassName());
		IQuestionService service = QuestionService.getService(home);
		assertNull(service.findMyExerciseById(first.getLongExtra("exerciseId", 0)));
		assertEquals(0, second.getIntExtra("position", -1));
		assertEquals(4L, second.getLongExtra("subjectId", 0));
		// A random exercise holds every question of subject 4, counted by countQuestions.
		assertEquals(service.countQuestions(4), questionsOf(second).size());
	}

	@Test
	public void chapterPracticeHoldsThatChaptersQuestions() {
		Intent list = tap(open(1L, "科目一"), R.id.ll_zjlx);
		ChapterPractiseListActivity chapters = Robolectric.buildActivity(ChapterPractiseListActivity.class, list).setup().get();
		ListView listView = chapters.findViewById(R.id.practise_title_listview);
		// Subject 1 must list four chapters, and row 1 is the second of them.
		assertEquals(4, listView.getAdapter().getCount());
		TextView title = listView.getAdapter().getView(1, null, listView).findViewById(R.id.practise_tv_title);
		assertEquals("道路交通信号及其含义", title.getText().toString());

		listView.performItemClick(null, 1, 1);
		Intent exercise = shadowOf(chapters).getNextStartedActivity();
		// List positions count from zero and the title counts from one, so row 1 becomes chapter
		// 2.
		assertEquals("第2章", exercise.getStringExtra("title"));
		List<MyTestQuestion> questions = questionsOf(exercise);
		assertEquals(5, questions.size());
		for (MyTestQuestion q : questions) {
			// Each stored question is looked up in the bank to confirm that it belongs to chapter
			// 2.
			assertEquals(2, QuestionService.getService(chapters).findQuestionById(q.getQuestionId()).getChapterId());
		}
	}
}
