/*
 * Builds ImageLoaderConfig objects that decode bitmaps as RGB_565 with fading on and use one
 * placeholder drawable for both loading and failure. Load priority and target size are optional.
 * The three-argument method does the work, and each overload passes null for the arguments it
 * leaves out.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.graphics.Bitmap;

import cn.com.velbetia.android.browser.R;
import cn.com.fentara.imageloader.ImageLoaderConfig;
import cn.com.fentara.imageloader.ImageTargetSize;

public class ImageLoaderUtils {

	/**
	 * 获取一个ImageLoaderConfig的新实例（可自定缺省图、加载优先级、显示大小）
	 * 
	 */
	public static ImageLoaderConfig newConfigInstance(ImgDefault defaultImg,
			ImageLoaderConfig.LoadPriority loadPriority, ImageTargetSize size){
		// A null defaultImg gives 0, the same value NONE carries, and 0 is not a valid resource
		// id.
		int img = defaultImg==null?0:defaultImg.imgDefault();
		// RGB_565 uses two bytes per pixel and keeps no alpha, so transparent parts of an image
		// are not kept.
		return new ImageLoaderConfig.Builder()
				.setBitmapConfig(Bitmap.Config.RGB_565).setImageOnLoading(img)
				.setImageOnFail(img).setNoFade(false).setImageSize(size)
				.setLoadPriority(loadPriority).build();
	}

	/**
	 * 获取一个ImageLoaderConfig的新实例（默认正方形缺省图，不指定加载优先级，不指定加载大小）
	 * 
	 */
	public static ImageLoaderConfig newConfigInstance() {
		// Only this no-argument form sets a placeholder by default; the priority and size forms
		// pass none.
		return newConfigInstance(ImgDefault.IMAGE_SQUARE_SMALL, null, null);
	}
	
	/**
	 * 获取一个ImageLoaderConfig的新实例（指定加载优先级，不指定缺省图，不指定加载大小）
	 * 
	 */
	public static ImageLoaderConfig newConfigInstance(
			ImageLoaderConfig.LoadPriority loadPriority) {
		return newConfigInstance(null, loadPriority, null);
	}
	
	/**
	 * 获取一个ImageLoaderConfig的新实例（指定缺省图，不指定加载优先级，不指定加载大小）
	 * 
	 */
	public static ImageLoaderConfig newConfigInstance(ImgDefault defaultImg) {
		return newConfigInstance(defaultImg, null, null);
	}

	/**
	 * 获取一个ImageLoaderConfig的新实例（指定加载大小，不指定缺省图，不指定加载优先级）
	 * 
	 */
	public static ImageLoaderConfig newConfigInstance(
			ImageTargetSize size) {
		return newConfigInstance(null, null, size);
	}
	
	/**
	 * 定义常用的正方形加载默认图<br>
	 * 根据使用情况，定义对应的类型
	 * 
	 */
	public static enum ImgDefault {
		IMAGE_SQUARE_SMALL(R.drawable.app_thumb_default_80_60),
		NONE(0);
		/**
		 * The initializer runs first, but the constructor always overwrites it, so each constant
		 * returns its own argument.
		 */
		private int drawableIdDay = R.drawable.app_thumb_default_80_60;
		ImgDefault(int drawableIdDay) {
			this.drawableIdDay = drawableIdDay;
		}

		public int imgDefault() {
			return drawableIdDay;
		}
	}
	
}
