/*
 * Puts two downloaded videos into external storage, opens video management from settings and
 * checks that each file is listed under its subject with a display name. It then selects all and
 * confirms the delete dialog. Both files must be removed and the empty layout shown instead of the
 * video list.
 */
package cn.com.velbetia.android.browser.learndrivecar.setting.videomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoManagersActivityTest {

	@Test
	public void listsDownloadedVideosAndDeletesAllSelected() throws Exception {
		// The kemu2_ and kemu3_ prefixes of the file names decide which subject list each video
		// goes into.
		File dir = new File(Environment.getExternalStorageDirectory(), "xcbd/download");
		dir.mkdirs();
		File two = new File(dir, "kemu2_daocheruku.mp4");
		File three = new File(dir, "kemu3_qibu.mp4");
		// The content bytes do not matter; the files only need to exist.
		Files.write(two.toPath(), new byte[] {1, 2});
		Files.write(three.toPath(), new byte[] {3});

		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
				new Intent().putExtra("title", "设置")).setup().get();
		setting.findViewById(R.id.rl_setting_mediadown).performClick();
		Intent start = shadowOf(setting).getNextStartedActivity();
		VideoManagersActivity activity = Robolectric.buildActivity(VideoManagersActivity.class, start).setup().get();
		// The looper is drained so the file scan has filled both lists before they are read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("视频管理", text(activity.findViewById(R.id.common_tv_title)));
		assertEquals("倒车入库", only(activity.findViewById(R.id.kemu2_listview)));
		assertEquals("上车准备与起步", only(activity.findViewById(R.id.kemu3_listview)));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.title_kemu3).getVisibility());

		activity.findViewById(R.id.common_tv_opt).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.select_container).getVisibility());
		// nothing selected: 删除 does nothing
		activity.findViewById(R.id.select_delete).performClick();
		// The latest dialog is still null, so no dialog has been shown at all in this test.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		activity.findViewById(R.id.select_all).performClick();
		activity.findViewById(R.id.select_delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("删除", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// Deleting happens only once the positive button is pressed, and the looper is drained for
		// the resulting view update.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(two.exists());
		assertFalse(three.exists());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
		// With no files left, the empty layout replaces the scroll view.
		assertEquals(View.GONE, activity.findViewById(R.id.video_sv).getVisibility());
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * Asserts the list has exactly one row and returns the display name shown in it.
	 */
	private static String only(ListView list) {
		assertEquals(1, list.getAdapter().getCount());
		return text(list.getAdapter().getView(0, null, list).findViewById(R.id.video_file_name));
	}
}
