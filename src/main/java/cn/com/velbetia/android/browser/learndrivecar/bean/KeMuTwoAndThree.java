/*
 * One downloadable video: its title, its url, a display size string, and a download state that
 * only code sets. The state holds one of the three STATE constants. It starts at 0, STATE_NONE,
 * because it is not read from json.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

/**
 * 科目二、科目三的一个视频
 */
public class KeMuTwoAndThree {
	/** 未下载 */
	public static final int STATE_NONE = 0;
	/** 已下载 */
	public static final int STATE_DOWNLOADED = 1;
	/** 下载中 */
	public static final int STATE_DOWNLOADING = 2;

	private String title;
	private String url;
	/** 文件大小，如 "12.5M" */
	private String size;
	/** 当前状态：0 未下载，1 已下载，2 下载中（不在json里，由本地文件决定） */
	private int currentOperateState;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getSize() {
		return size;
	}

	public int getCurrentOperateState() {
		return currentOperateState;
	}

	public void setCurrentOperateState(int currentOperateState) {
		this.currentOperateState = currentOperateState;
	}
}
