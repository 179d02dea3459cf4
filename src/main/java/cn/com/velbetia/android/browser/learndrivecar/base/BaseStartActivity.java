/*
 * Fixes the order in which every page sets itself up: after the platform onCreate it stores the
 * activity as mContext, then runs the four hooks in sequence.
 */
package cn.com.velbetia.android.browser.learndrivecar.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * 页面模板：onCreate依次调用loadViewLayout、findViewById、setListener、init
 */
public abstract class BaseStartActivity extends Activity {
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The layout is loaded first so that the view lookups in the next hook can find their
		// views.
		loadViewLayout();
		findViewById();
		setListener();
		init();
	}

	/** 加载布局 */
	protected abstract void loadViewLayout();

	/** 查找控件 */
	protected abstract void findViewById();

	/** 设置监听 */
	protected abstract void setListener();

	/** 初始化数据 */
	protected abstract void init();
}
