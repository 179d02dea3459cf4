/*
 * Loads the subject list from a JSON file in assets into Config.
 */
package cn.com.velbetia.android.browser.learndrivecar.main;

import android.content.Context;

import cn.com.velbetia.android.browser.learndrivecar.bean.SubjectAssortmentBean;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.utils.FileUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 解析本地的科目数据
 */
public class PraseLocalService {
	/** 读取科目json（下标0科目一，下标1科目四）放到Config */
	@SuppressWarnings("unchecked")
	public void readJsonFromAssets(Context context, String fileName) {
		// FileUtils.getObject returns Object, hence the unchecked cast. The anonymous TypeToken
		// subclass keeps the full generic list type for Gson, so elements are read as
		// SubjectAssortmentBean.
		Config.setSubjectAssortmentBeans((ArrayList<SubjectAssortmentBean>) FileUtils.getObject(context,
				new TypeToken<ArrayList<SubjectAssortmentBean>>() {}.getType(), fileName));
	}
}
