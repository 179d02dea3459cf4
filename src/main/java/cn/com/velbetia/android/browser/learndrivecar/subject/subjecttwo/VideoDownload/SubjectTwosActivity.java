/*
 * Lists subject-two or subject-three videos and lets the user download or play them. init picks
 * the video list from Config.keMuData by subjectId, and KemuDataUtils.checkKemuData reports back
 * through a Handler that redraws the list. A tap plays a downloaded video in an external viewer,
 * or starts a download when the video has none. download marks the video as downloading, copies
 * the URL into a temp file on a plain Thread, and posts the outcome to the main thread, where the
 * state and the list are updated. Download state lives on the shared KeMuTwoAndThree objects, so
 * other readers of Config.keMuData see the same state.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.subjecttwo.VideoDownload;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseStartActivity;
import cn.com.velbetia.android.browser.learndrivecar.bean.KeMuTwoAndThree;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.utils.KemuDataUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 科目二/科目三视频：列出视频，点击未下载的视频下载，点击已下载的视频播放
 */
public class SubjectTwosActivity extends BaseStartActivity {
	private ImageView common_back_btn;
	private TextView common_tv_title;
	private ListView video_listview;
	private VideoAdapter adapter;
	/** 本科目的视频（Config.keMuData里的对象，状态与视频管理页共用） */
	private List<KeMuTwoAndThree> videos;
	/**
	 * Bound to the main looper so the download thread can hand results back to code that touches
	 * views.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.subject_two_activity);
	}

	@Override
	protected void findViewById() {
		common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
		common_tv_title = (TextView) findViewById(R.id.common_tv_title);
		video_listview = (ListView) findViewById(R.id.subject_video_listview);
		common_tv_title.setText(getIntent().getStringExtra("title"));
	}

	@Override
	protected void setListener() {
		common_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
			}
		});
		video_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				KeMuTwoAndThree video = videos.get(position);
				// A tap on a video that is still downloading matches neither branch and is
				// ignored.
				if (video.getCurrentOperateState() == KeMuTwoAndThree.STATE_DOWNLOADED) {
					play(video);
				} else if (video.getCurrentOperateState() == KeMuTwoAndThree.STATE_NONE) {
					download(video);
				}
			}
		});
	}

	@Override
	protected void init() {
		// A subjectId of 3 selects kumu3; anything else, including the default 2, selects kumu2.
		videos = getIntent().getLongExtra("subjectId", 2L) == 3L ? Config.keMuData.getKumu3()
				: Config.keMuData.getKumu2();
		adapter = new VideoAdapter();
		video_listview.setAdapter(adapter);
		// Any message delivered to this handler just redraws the list, so changes checkKemuData
		// makes to video states become visible.
		KemuDataUtils.checkKemuData(mContext, new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				adapter.notifyDataSetChanged();
			}
		}, 0);
	}

	/** 用视频播放器打开已下载的文件 */
	private void play(KeMuTwoAndThree video) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The video/mp4 type lets the system pick an app to play the local file.
		intent.setDataAndType(Uri.fromFile(KemuDataUtils.getVideoFile(video)), "video/mp4");
		startActivity(intent);
	}

	/** 在后台线程下载到临时文件，成功后改名为视频文件 */
	private void download(final KeMuTwoAndThree video) {
		// The state is set on the main thread before the thread starts, so a second tap sees
		// DOWNLOADING and does nothing.
		video.setCurrentOperateState(KeMuTwoAndThree.STATE_DOWNLOADING);
		adapter.notifyDataSetChanged();
		final File file = KemuDataUtils.getVideoFile(video);
		new Thread() {
			@Override
			public void run() {
				// The network copy runs off the main thread; only its boolean result crosses back.
				final boolean ok = save(video.getUrl(), file);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Success marks the video downloaded; failure resets it to none so it can
						// be tapped again.
						video.setCurrentOperateState(ok ? KeMuTwoAndThree.STATE_DOWNLOADED
								: KeMuTwoAndThree.STATE_NONE);
						if (!ok) {
							ToastUtils.show(getApplicationContext(), "下载失败：" + video.getTitle());
						}
						adapter.notifyDataSetChanged();
					}
				});
			}
		}.start();
	}

	private static boolean save(String url, File file) {
		// Data goes to a .tmp sibling, and the real file name only appears after a complete copy
		// is renamed.
		File tmp = new File(file.getPath() + ".tmp");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Waits up to 15 s to connect and up to 30 s for each read.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// Any status other than 200 counts as failure before a temp file is created.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				// Both streams are closed even if a read or write throws; the outer catch then
				// reports failure.
				out.close();
				in.close();
			}
			// The result of the rename is the success flag, so a failed rename also reports a
			// failed download.
			return tmp.renameTo(file);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception removes the partly written temp file.
			tmp.delete();
			return false;
		} finally {
			if (conn != null) {
				// The connection is released on every path, including the early non-200 return.
				conn.disconnect();
			}
		}
	}

	class VideoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return videos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.subject_two_item, parent, false);
			}
			KeMuTwoAndThree video = videos.get(position);
			((TextView) convertView.findViewById(R.id.video_title)).setText(video.getTitle());
			((TextView) convertView.findViewById(R.id.video_size)).setText(video.getSize());
			TextView state = (TextView) convertView.findViewById(R.id.video_state);
			// Each state gets its own label and color; any value other than downloaded or
			// downloading shows as not downloaded.
			switch (video.getCurrentOperateState()) {
			case KeMuTwoAndThree.STATE_DOWNLOADED:
				state.setText("已下载");
				state.setTextColor(getResources().getColor(R.color.app_base_blue));
				break;
			case KeMuTwoAndThree.STATE_DOWNLOADING:
				state.setText("下载中");
				state.setTextColor(getResources().getColor(R.color.red_dot));
				break;
			default:
				state.setText("未下载");
				state.setTextColor(getResources().getColor(R.color.common_color_AAAAAA));
				break;
			}
			return convertView;
		}
	}
}
