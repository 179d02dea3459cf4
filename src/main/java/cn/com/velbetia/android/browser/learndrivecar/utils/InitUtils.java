/*
 * Runs startup work. It fills and replays a table of url-to-file preloads, detects a first launch
 * or an upgrade from stored version numbers, and starts downloads of brand, search and activity
 * data through InternalStorageUtils. The last preload time and the last version are kept in
 * preferences, and the results go into shared Env fields. initPreloadConfig must run before
 * startPreload, or the table has nothing to load.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.content.Context;

import cn.com.velbetia.android.browser.learndrivecar.autoprice.browser.bean.ActivitiesV110;
import cn.com.velbetia.android.browser.learndrivecar.autoprice.browser.module.publicuse.city.SelectedConfig;
import cn.com.velbetia.android.browser.learndrivecar.config.Env;
import cn.com.velbetia.android.browser.learndrivecar.config.URLConfig;
import cn.com.velbetia.android.browser.learndrivecar.post.util.InternalConfigUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class InitUtils {

	/**
	 * Maps each preload url to the local file name its data is saved under. startPreload reads
	 * this map.
	 */
	public static HashMap<String, String> maps = new HashMap<String, String>();

	/**
	 * 预处理配置方法
	 */
	public static void initPreloadConfig(){
		
		// maps is public, so other code may have set it to null. It is rebuilt here before the
		// put.
		if(maps == null){
			maps = new HashMap<String, String>();
		}
		
		//preload urls
		maps.put(URLConfig.FIND_FORUMS_URL, "forum.json");
				
	}
	
	public static boolean isFirstIn(Context context) {
		boolean flag = false;
		boolean isFirst = PreferencesUtils.getPreference(context,
				"app_first_in", "isFirst", true);

		final int prevVersion = PreferencesUtils.getPreference(context,
				"app_last_version", "prevVersion", 0);

		// True when the first-run flag is still set, or when the app's version code is above the
		// stored one. With nothing stored, prevVersion defaults to 0, so version 5 passes and 5 is
		// written. A later call at version 5 then depends only on isFirst.
		if (isFirst || Env.versionCode > prevVersion) {

			Env.isFirstIn = true;

			// 将版本号放入配置文件中
			PreferencesUtils.setPreferences(context, "app_last_version",
					"prevVersion", Env.versionCode);

			flag = true;
		} else {
			Env.isFirstIn = false;
		}

		return flag;
	}
	
	public static void startPreload(Context context){
	
		if(maps != null){
		
			Set<?> set = maps.entrySet();
			Iterator<?> it = set.iterator();
			Map.Entry<String, String> entry = null;
			while(it.hasNext()){
				entry = (Map.Entry<String, String>) it.next();
				String url = entry.getKey();
				String filename = entry.getValue();
				
				// Each entry starts one load, so an empty map loads nothing.
				InternalConfigUtil.loadDataSaveToLocal(context, url, filename);
			}
		}
	}
	
	  public static void preload(final Context context) {
		  // Brand data is throttled by isPreLoad, while group-buy data is fetched on every call.
		  if (isPreLoad(context)) {
			  preloadBrand(context);
		    }
		  preloadGroupbuy(context);
	    }
	  /**
	     * 预加载活动信息
	     * 
	     * @param context
	     */
	    public static void preloadGroupbuy(final Context context) {
	        // The activity list is requested for the currently selected city's id.
	        String cityID = SelectedConfig.getCurCity(context).getId();
	        String url = "http://mrobot.autosite.example/buy/price/activityListv11?pageSize=150&filter=1&regionId=" + cityID;
	        InternalStorageUtils.downloadWithCache(context, url, null, true,
	                new DownloadListener() {

	                    @Override
	                    public void onSuccess(String localData) {
	                        Gson gson = new Gson();
	                        ActivitiesV110 activities = gson.fromJson(localData,
	                                new TypeToken<ActivitiesV110>() {
	                                }.getType());
	                        // Gson returns null for a null or empty body. In that case
	                        // Env.activityData keeps its earlier value.
	                        if (activities != null) {
	                           Env.activityData = TimeUtil.checkData(activities.getData());
	                        }
	                    }
	                });

	    }
	    public static void preloadSearchKeywords(Context context) {
	        String url = "http://mrobot.autosite.example/buy/price/modelsForSearch";
	        InternalStorageUtils.downloadWithCache(context, url, "keywords.config", true, null);
	    }
	    
	    /*
		 * 预加载搜索品牌
		 */
	    public static void preloadBrand(Context context){
	    	String urlBrand = "http://mrobot.autosite.example/v2/price/brands";
	    	InternalStorageUtils.preload(context, urlBrand, "brand.config");
	    }
	    
	    
		  public static void preloadfindCar(Context context) {
		        String url = "http://mrobot.autosite.example/buy/price/chooseOption?appTypeMsg=pcautobuy";
		        InternalStorageUtils.preload(context, url, "cartypelist.config");
		    }
		  // 距上次预加载超过十分钟才再次预加载
		  public static boolean isPreLoad(Context context) {
		        boolean isPreLoad = true;
		        long curTime = System.currentTimeMillis();
		        long lastTime = PreferencesUtils.getPreference(context, "time", "time_key", 0L);
		        // Ten minutes is 600000 ms. With nothing stored, lastTime is 0, so the first call
		        // passes. The time is written only when a preload is allowed, so calling this
		        // method itself starts the next ten-minute window.
		        if (curTime - lastTime > 10 * 60 * 1000) {
		            PreferencesUtils.setPreferences(context, "time", "time_key", curTime);
		        } else {
		            isPreLoad = false;
		        }
		        return isPreLoad;
		    }
}
