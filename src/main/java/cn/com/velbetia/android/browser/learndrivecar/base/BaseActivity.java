/*
 * Adds the question-bank services and a two-button dialog helper on top of the four-step page
 * template. onCreate fetches both services before it calls the parent onCreate. The parent runs
 * the subclass hooks, so those hooks can already use the services.
 */
package cn.com.velbetia.android.browser.learndrivecar.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import cn.com.velbetia.android.browser.learndrivecar.dataService.IExamingService;
import cn.com.velbetia.android.browser.learndrivecar.dataService.IQuestionService;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.ExamingService;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.QuestionService;

/**
 * 带题库服务的页面模板
 */
public abstract class BaseActivity extends BaseStartActivity {
	protected IQuestionService questionService;
	protected IExamingService exmaingService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each getService call hands back a shared instance; the ExamingService overload that
		// takes a context also opens the question database.
		questionService = QuestionService.getService(this);
		exmaingService = ExamingService.getService(this);
		// This call must come after both assignments, because the parent runs loadViewLayout,
		// findViewById, setListener and init, which would otherwise see null services.
		super.onCreate(savedInstanceState);
	}

	/**
	 * 两个按钮的提示框（浅色，leftText在左、rightText在右）
	 */
	public AlertDialog showNormalDialog(String message, String leftText, DialogInterface.OnClickListener leftListener,
			String rightText, DialogInterface.OnClickListener rightListener) {
		// The message is parsed as HTML. The left text becomes the negative button and the right
		// text the positive one. The dialog is already showing when it is returned.
		return new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
				.setMessage(Html.fromHtml(message))
				.setNegativeButton(leftText, leftListener)
				.setPositiveButton(rightText, rightListener)
				.show();
	}
}
