/*
 * Two-level traffic sign catalogue from traffic_flag.json: a list of named categories, each
 * holding named signs whose pic is an image file name under assets/traffic_flag/. The nested
 * classes are static, so they can be built without an outer instance.
 */
package cn.com.velbetia.android.browser.learndrivecar.bean;

import java.util.List;

/**
 * traffic_flag.json：交通标志的分类，每类有若干标志
 */
public class TrafficSignsType {
	/** 标志分类 */
	private List<SignsType> types;

	public List<SignsType> getTypes() {
		return types;
	}

	/**
	 * 一类交通标志
	 */
	public static class SignsType {
		/** 分类名 */
		private String name;
		/** 这一类的标志 */
		private List<Sign> signs;

		public String getName() {
			return name;
		}

		public List<Sign> getSigns() {
			return signs;
		}
	}

	/**
	 * 一个交通标志
	 */
	public static class Sign {
		/** 名称 */
		private String name;
		/** 图片文件名，在assets/traffic_flag/下 */
		private String pic;

		public String getName() {
			return name;
		}

		public String getPic() {
			return pic;
		}
	}
}
