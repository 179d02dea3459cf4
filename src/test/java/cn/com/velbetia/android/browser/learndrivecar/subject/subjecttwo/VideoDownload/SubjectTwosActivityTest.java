/*
 * Follows one subject-two video from the main screen's grid to a file on the emulated SD card,
 * then to a view Intent. It also checks a failed download of the next video. A MockWebServer, set
 * as the JVM's http proxy, plays the media host. Its first queued answer is the video bytes and
 * its second a 404. List rows are read through the adapter after each click. The test polls a
 * row's state, sleeping and idling the main looper, until the state leaves 下载中.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjecttwo.VideoDownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SubjectTwosActivityTest {
	/**
	 * Answers in the order enqueued: the first request it gets receives the video, the second the
	 * 404.
	 */
	private final MockWebServer media = new MockWebServer();

	@After
	public void tearDown() throws Exception {
		// Shutting the server and clearing the proxy properties keeps later tests in the same JVM
		// from sending plain http to a closed port.
		media.shutdown();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void subjectTwoTileDownloadsAVideoThenPlaysIt() throws Exception {
		// The body is exactly these bytes, so the file written to disk can be compared byte for
		// byte.
		byte[] video = "mp4-bytes-of-daocheruku".getBytes("UTF-8");
		media.enqueue(new MockResponse().setBody(new okio.Buffer().write(video)));
		media.enqueue(new MockResponse().setResponseCode(404));
		media.start();
		// With http.proxyHost and http.proxyPort set, plain-http connections that honour the JVM
		// proxy settings go to this server whatever host their url names. The request line then
		// holds the full url, which is read back at the takeRequest assertion.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(media.getPort()));

		// a device with its SD card mounted (Robolectric's default is removed)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		((GridView) main.findViewById(R.id.kemu_gridview)).performItemClick(null, 2, 2);
		// Grid position 2 is the subject-two tile. The Intent it started is used as is to build
		// SubjectTwosActivity.
		Intent start = shadowOf(main).getNextStartedActivity();
		SubjectTwosActivity activity = Robolectric.buildActivity(SubjectTwosActivity.class, start).setup().get();
		// Runs the main-looper tasks the activity posted during setup before its title and list
		// are read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("科目二", ((TextView) activity.findViewById(R.id.common_tv_title)).getText().toString());
		ListView list = activity.findViewById(R.id.subject_video_listview);
		// Five videos are listed. Before any click, row 0 shows the size text 12.6M and the 未下载
		// state.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("倒车入库", row(list, 0, R.id.video_title));
		assertEquals("12.6M", row(list, 0, R.id.video_size));
		assertEquals("未下载", row(list, 0, R.id.video_state));

		// The first click on a row that is not downloaded starts the download. The row reads 下载中
		// at once, before the looper is idled.
		list.performItemClick(null, 0, 0);
		assertEquals("下载中", row(list, 0, R.id.video_state));
		// Returns once the row leaves 下载中 or after 500 polls. The assertions below then tell
		// success from timeout.
		waitWhileDownloading(list, 0);
		// Through a proxy the request line carries the absolute url, so its second field is the
		// address the app built. That address ends in the file name the test then finds on disk.
		assertEquals("http://media.portal.example/xueche/video/kemu2_daocheruku.mp4",
				media.takeRequest().getRequestLine().split(" ")[1]);
		// The download lands under xcbd/download in the external storage directory, named after
		// the url's last segment.
		File file = new File(Environment.getExternalStorageDirectory(), "xcbd/download/kemu2_daocheruku.mp4");
		assertArrayEquals(video, Files.readAllBytes(file.toPath()));
		assertEquals("已下载", row(list, 0, R.id.video_state));

		// Clicking a row that is already downloaded starts no new download. It starts an
		// ACTION_VIEW of the local file's file: Uri.
		list.performItemClick(null, 0, 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(Uri.fromFile(file), play.getData());

		// the host refuses the second video: a toast, and it stays not downloaded
		list.performItemClick(null, 1, 1);
		// This request gets the second queued answer, the 404. Besides the toast and the row
		// state, no kemu2_cefangtingche.mp4 may be left beside the first file.
		waitWhileDownloading(list, 1);
		assertEquals("下载失败：侧方停车", ShadowToast.getTextOfLatestToast());
		assertEquals("未下载", row(list, 1, R.id.video_state));
		assertFalse(new File(file.getParentFile(), "kemu2_cefangtingche.mp4").exists());
	}

	/**
	 * Inflates a fresh row view through the adapter with no convertView. It therefore reflects the
	 * adapter's data at the time of the call, not a view on screen.
	 */
	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Polls every 10 ms, at most 500 times, idling the main looper so anything the download posted
	 * to the main thread is applied. It does not fail on timeout; the caller's assertions decide.
	 */
	private static void waitWhileDownloading(ListView list, int position) throws InterruptedException {
		for (int i = 0; i < 500 && "下载中".equals(row(list, position, R.id.video_state)); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
