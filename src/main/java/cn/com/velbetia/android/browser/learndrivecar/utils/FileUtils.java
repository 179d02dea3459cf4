/*
 * Reads a JSON file from assets and turns it into an object of the given type with Gson.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

/**
 * 文件工具
 */
public class FileUtils {
	/** 把assets里的json文件读成对象，读不到时返回null */
	public static Object getObject(Context context, Type type, String fileName) {
		// The reader is closed in every case; any exception, such as a missing file or bad JSON,
		// is printed and the method returns null.
		try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8")) {
			return new Gson().fromJson(reader, type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
