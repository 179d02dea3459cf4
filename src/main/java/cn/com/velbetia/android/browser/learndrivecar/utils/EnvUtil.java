/*
 * Rewrites production service addresses to development or test hosts by plain text substitution.
 * getTargetUrl is the entry point. It acts only while AutoPriceEnv.isTest is set, finds the first
 * known production prefix the url contains, and passes that prefix's integer code to replaceUrl.
 * replaceUrl swaps the prefix for the _DEV value when isDevelop is set, or else for the _TEST
 * value when isTest is set. The task and ad getters apply the same precedence but return a whole
 * fixed address. isTest and isDevelop are shared mutable statics read on each call, while the
 * session key names are fixed once when the class initialises.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import android.text.TextUtils;

import cn.com.velbetia.android.browser.learndrivecar.autoprice.common.config.AutoPriceEnv;

/**
 * 
 * @Title：环境切换
 */
public class EnvUtil {

	/**
	 * 是否测试环境
	 */
	public static boolean isTest = AutoPriceEnv.isTest;
	
	/**
	 * 是否开发环境
	 */
	public static boolean isDevelop = false;
	
	/**
	 * cookie session get param
	 */
	public static String COMMON_SESSION_ID_IN_COOKIE = "";
	
	/**
	 * params session get param
	 */
	public static String COMMON_SESSION_ID_IN_PARAMS = "";
	
	static{
		// isTest here holds the value copied from AutoPriceEnv.isTest when the class initialised.
		// This block runs only once, so assigning isTest later does not change these two key
		// names.
		if (isTest) { // 测试环境
			// The cookie form ends in "=" so a session value can be appended straight after it,
			// giving for example "common_session_id1=" followed by the id. The params form is the
			// bare parameter name.
			COMMON_SESSION_ID_IN_COOKIE = "common_session_id1=";
			COMMON_SESSION_ID_IN_PARAMS = "common_session_id1";
		} else { // 正式环境
			COMMON_SESSION_ID_IN_COOKIE = "common_session_id=";
			COMMON_SESSION_ID_IN_PARAMS = "common_session_id";
		}
	}
	
	/**
	 * Each *_CONSTANT is the code getTargetUrl passes to replaceUrl to choose which
	 * production/dev/test triple to swap. Codes are matched by value, not by declaration order:
	 * CLUB is 19 while MDATA is 11. PCAUTO and both its variants are the same string, so its swap
	 * leaves the text as it is. Because getTargetUrl tests PCAUTO first, a url containing it stops
	 * at that branch and no later prefix in it is rewritten.
	 */
	private static final int PCAUTO_CONSTANT = 0;
	public static final String PCAUTO = "https://www.autosite.example/";
	public static final String PCAUTO_DEV = "https://www.autosite.example/";
	public static final String PCAUTO_TEST = "https://www.autosite.example/";
	
	private static final int CMT_CONSTANT = 1;
	public static final String CMT = "https://cmt.autosite.example/";
	public static final String CMT_DEV = "https://v14.autosite.example/";
	public static final String CMT_TEST = "https://v14.autosite.example/";
	
	private static final int UPC_CONSTANT = 2;
	public static final String UPC = "https://upc.autosite.example/";
	public static final String UPC_DEV = "https://dev2.autosite.example:9192/uploadcenter/";
	public static final String UPC_TEST = "https://v46.autosite.example:8001/";
	
	private static final int PASSPORT3_HTTPS_CONSTANT = 3;
	public static final String PASSPORT3_HTTPS = "https://passport3.autosite.example/passport3";
	public static final String PASSPORT3_HTTPS_DEV = "https://dev30.autosite.example/passport3";
	public static final String PASSPORT3_HTTPS_TEST = "https://v46.autosite.example/passport3";
	
	private static final int PASSPORT3_CONSTANT = 4;
	public static final String PASSPORT3 = "https://passport3.autosite.example/";
	public static final String PASSPORT3_DEV = "https://dev30.autosite.example/";
	public static final String PASSPORT3_TEST = "https://v46.autosite.example/";
	
	private static final int MY_CONSTANT = 5;
	public static final String MY = "https://my.autosite.example/";
	public static final String MY_DEV = "https://v22.autosite.example/";
	public static final String MY_TEST = "https://v21.autosite.example/";
	
	/**
	 * MROBOT is on a different host from MROBOT_PCAUTO, so the two never match the same url.
	 */
	private static final int MROBOT_CONSTANT = 6;
	public static final String MROBOT = "https://mrobot.techsite.example/";
	public static final String MROBOT_DEV = "https://dev40.techsite.example/";
	public static final String MROBOT_TEST = "https://v80.techsite.example/";
	
	private static final int CAPTCHA_CONSTANT = 7;
	public static final String CAPTCHA = "https://captcha.autosite.example/captcha/v.jpg";
	public static final String CAPTCHA_DEV = "http://v46.autosite.example:81/captcha/v.jpg";
	public static final String CAPTCHA_TEST = "http://v46.autosite.example:81/captcha/v.jpg";
	
	/**
	 * BIP_DEV equals BIP, so in develop mode a bip url comes back unchanged, and only test mode
	 * moves it.
	 */
	private static final int BIP_CONSTANT = 8;
	public static final String BIP = "https://bip.autosite.example/";
	public static final String BIP_DEV = "https://bip.autosite.example/";
	public static final String BIP_TEST = "https://v63.autosite.example/";
	/**
	 * HJ and its variants are rewritten through code HJ_CONSTANT (16), declared further down. They
	 * carry no trailing slash, so the path after the host is kept as it is.
	 */
	public static final String HJ = "https://hj.autosite.example";
	public static final String HJ_DEV = "https://dev53.autosite.example:8002";
	public static final String HJ_TEST = "https://v87.autosite.example";
	
	private static final int BBS_CONSTANT = 9;
	public static final String BBS = "https://bbs.autosite.example/";
	public static final String BBS_DEV = "https://v87.autosite.example:82/";
	public static final String BBS_TEST = "https://v71.autosite.example/";

	private static final int PASSPORT2_CONSTANT = 10;
	public static final String PASSPORT2 = "https://passport2.autosite.example/passport2";
	public static final String PASSPORT2_DEV = "https://dev1.autosite.example/passport2";
	public static final String PASSPORT2_TEST = "https://dev1.autosite.example/passport2";

	/**
	 * CLUB has no dev variant. replaceUrl's club branch checks only isTest, so with both flags set
	 * a club url still gets CLUB_TEST.
	 */
	private static final int CLUB_CONSTANT = 19;
	public static final String CLUB = "https://club.autosite.example/";
	public static final String CLUB_TEST = "https://v81.autosite.example/";

    private static final int MDATA_CONSTANT = 11;
    public static final String MDATA = "https://mdata.autosite.example/";
    public static final String MDATA_DEV = "https://mdata.autosite.example/";
    public static final String MDATA_TEST = "https://v80.autosite.example:8002/";

    private static final int MROBOT_PCAUTO_CONSTANT = 12;
    public static final String MROBOT_PCAUTO = "https://mrobot.autosite.example/";
    public static final String MROBOT_PCAUTO_DEV = "https://dev40.autosite.example/";
    public static final String MROBOT_PCAUTO_TEST = "https://v80.autosite.example/";
    
	/**
	 * TASK_LIST_CONSTANT (14) has no branch in replaceUrl. The task urls below are reached through
	 * their getters instead.
	 */
	private static final int TASK_LIST_CONSTANT = 14;
	/**
	 * The task addresses are returned whole by their getters, including any query string.
	 * getTargetUrl has no branch for them.
	 */
	public static final String TASKREWARD = "http://task.autosite.example/autoclub/appapi/1.0/receive.do?nohttps=1";
	public static final String TASKREWARD_DEV = "https://dev38.autosite.example/autoclub/appapi/1.0/receive.do";
	public static final String TASKREWARD_TEST = "http://v41.autosite.example:8005/autoclub/appapi/1.0/receive.do";
        
	private static final int AD_CONSTANT = 13;
	public static final String AD = "https://mrobot.autosite.example/v3/ad_py"; 
	public static final String AD_DEV = "https://dev40.autosite.example/v3/ad_py";
	public static final String AD_TEST = "https://v80.autosite.example/v3/ad_py";
        
	public static final String DOTASK = "https://task.autosite.example/autoclub/appapi/1.0/doTask.do";
	public static final String DOTASK_DEV = "https://dev38.autosite.example/autoclub/appapi/1.0/doTask.do";
	public static final String DOTASK_TEST = "http://v41.autosite.example:8005/autoclub/appapi/1.0/doTask.do";
	
	public static final String LOGINTASK = "https://task.autosite.example/autoclub/appapi/1.0/infoAppLogin.do";
	public static final String LOGINTASK_DEV = "https://dev38.autosite.example/autoclub/appapi/1.0/infoAppLogin.do";
	public static final String LOGINTASK_TEST = "http://v41.autosite.example:8005/autoclub/appapi/1.0/infoAppLogin.do";
	
	private static final int MOBILE_WEB_CONSTANT = 15;
	public static final String MOBILE_WEB = "https://m.autosite.example/";
	public static final String MOBILE_WEB_DEV = "https://dev43.autosite.example:83/";
	public static final String MOBILE_WEB_TEST = "https://v24.autosite.example/";
	
	private static final int HJ_CONSTANT = 16;
	
	/**
	 * NEWAD also begins with MROBOT_PCAUTO. Through getTargetUrl only its host is swapped, which
	 * in test mode gives NEWAD_TEST. getNewADTargetUrl returns the full variant directly.
	 */
	public static final String NEWAD = "https://mrobot.autosite.example/xsp/s/auto/info/ad.xsp"; 
	public static final String NEWAD_DEV = "https://dev40.autosite.example/xsp/s/auto/info/ad.xsp";
	public static final String NEWAD_TEST = "https://v80.autosite.example/xsp/s/auto/info/ad.xsp";
	
	/**
	 * There is no dev variant, so replaceUrl leaves these urls unchanged in develop mode.
	 */
	private static final int TECHNICIANANSWER_CONSTANT = 17;
	public static final String TECHNICIANANSWER = "http://expertqa.example";
	public static final String TECHNICIANANSWER_TEST = "http://test.expertqa.example";
	
	/**
	 * IMG_CAPTCHA is the http site root, while CAPTCHA is a full https image path. Neither string
	 * contains the other, so their two branches in getTargetUrl never compete.
	 */
	private static final int IMG_CAPTCHA_CONSTANT = 18;
	public static final String IMG_CAPTCHA = "http://captcha.autosite.example/";
	public static final String IMG_CAPTCHA_DEV = "http://v46.autosite.example:81/";
	public static final String IMG_CAPTCHA_TEST = "http://v46.autosite.example:81/";
	
	public static String getTargetUrl(String url) {
		if (AutoPriceEnv.isTest) {
			// TextUtils.isEmpty is true for both null and "", so contains() below is never called
			// on null.
			if (TextUtils.isEmpty(url)) {
				return url;
			}
			// The first matching branch wins and the chain ends, so the order of tests decides
			// which prefix is swapped when a url contains more than one.
			if (url.contains(PCAUTO)) {
				url = replaceUrl(PCAUTO_CONSTANT, url);
			} else if (url.contains(CMT)) {
				url = replaceUrl(CMT_CONSTANT, url);
			}  else if (url.contains(UPC)) {
				url = replaceUrl(UPC_CONSTANT, url);
			} else if (url.contains(PASSPORT3_HTTPS)) {
				url = replaceUrl(PASSPORT3_HTTPS_CONSTANT, url);
			} else if (url.contains(PASSPORT3)) {
				url = replaceUrl(PASSPORT3_CONSTANT, url);
			} else if (url.contains(MY)) {
				url = replaceUrl(MY_CONSTANT, url);
			} else if (url.contains(MROBOT)) {
				url = replaceUrl(MROBOT_CONSTANT, url);
			} else if (url.contains(IMG_CAPTCHA)) {
				url = replaceUrl(IMG_CAPTCHA_CONSTANT, url);
			} else if (url.contains(CAPTCHA)) {
				url = replaceUrl(CAPTCHA_CONSTANT, url);
			} else if (url.contains(BIP)) {
				url = replaceUrl(BIP_CONSTANT, url);
			}  else if (url.contains(BBS)) {
				url = replaceUrl(BBS_CONSTANT, url);
			} else if (url.contains(PASSPORT2)) {
				url = replaceUrl(PASSPORT2_CONSTANT, url);
			} else if (url.contains(MDATA)) {
                url = replaceUrl(MDATA_CONSTANT, url);
            } else if (url.contains(MROBOT_PCAUTO)) {
                url = replaceUrl(MROBOT_PCAUTO_CONSTANT, url);
            } else if (url.contains(AD)) {
                url = replaceUrl(AD_CONSTANT, url);
            } else if (url.contains(MOBILE_WEB)) {
            	url = replaceUrl(MOBILE_WEB_CONSTANT, url);
            } else if(url.contains(HJ)){
            	url = replaceUrl(HJ_CONSTANT, url);
            } else if(url.contains(TECHNICIANANSWER)){
  			  url = replaceUrl(TECHNICIANANSWER_CONSTANT, url);
            } else if(url.contains(CLUB)){
              url = replaceUrl(CLUB_CONSTANT, url);
            }
		}
		return url;
	}

	/**
	 * The getters check isDevelop first and isTest second, reading both on each call. Unlike
	 * getTargetUrl, they do not look at AutoPriceEnv.isTest.
	 */
	public static String getADTargetUrl( ){
		return isDevelop ? AD_DEV: (isTest?AD_TEST : AD);
	}

	public static String getNewADTargetUrl( ){
		return isDevelop ? NEWAD_DEV: (isTest?NEWAD_TEST : NEWAD);
	}
	
	public static String getTaskRewardTargetUrl( ){
		return isDevelop ? TASKREWARD_DEV: (isTest?TASKREWARD_TEST : TASKREWARD);
	}

	public static String getDoTaskTargetUrl( ){
		return isDevelop ? DOTASK_DEV: (isTest?DOTASK_TEST: DOTASK);
	}
	public static String getLogintaskUrl( ){
		return isDevelop ? LOGINTASK_DEV: (isTest?LOGINTASK_TEST: LOGINTASK);
	}
	
	public static String replaceUrl(int constant, String url) {
		if (PCAUTO_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(PCAUTO, PCAUTO_DEV);
			} else {
				if (isTest) {
					url = url.replace(PCAUTO, PCAUTO_TEST);
				}
			}
			return url;
		} else if (CMT_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(CMT, CMT_DEV);
			} else {
				if (isTest) {
					url = url.replace(CMT, CMT_TEST);
				}
			}
			return url;
		} else if (UPC_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(UPC, UPC_DEV);
			} else {
				if (isTest) {
					url = url.replace(UPC, UPC_TEST);
				}
			}
			return url;
		} else if (PASSPORT3_HTTPS_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(PASSPORT3_HTTPS, PASSPORT3_HTTPS_DEV);
			} else {
				if (isTest) {
					url = url.replace(PASSPORT3_HTTPS, PASSPORT3_HTTPS_TEST);
				}
			}
			return url;
		} else if (PASSPORT3_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(PASSPORT3, PASSPORT3_DEV);
			} else {
				if (isTest) {
					url = url.replace(PASSPORT3, PASSPORT3_TEST);
				}
			}
			return url;
		} else if (MY_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(MY, MY_DEV);
			} else {
				if (isTest) {
					url = url.replace(MY, MY_TEST);
				}
			}
			return url;
		} else if (MROBOT_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(MROBOT, MROBOT_DEV);
			} else {
				if (isTest) {
					url = url.replace(MROBOT, MROBOT_TEST);
				}
			}
			return url;
		} else if (CAPTCHA_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(CAPTCHA, CAPTCHA_DEV);
			} else {
				if (isTest) {
					url = url.replace(CAPTCHA, CAPTCHA_TEST);
				}
			}
			return url;
		} else if (BIP_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(BIP, BIP_DEV);
			} else {
				if (isTest) {
					url = url.replace(BIP, BIP_TEST);
				}
			}
			return url;
		}  else if (BBS_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(BBS, BBS_DEV);
			} else {
				if (isTest) {
					url = url.replace(BBS, BBS_TEST);
				}
			}
			return url;
		} else if (PASSPORT2_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(PASSPORT2, PASSPORT2_DEV);
			} else {
				if (isTest) {
					url = url.replace(PASSPORT2, PASSPORT2_TEST);
				}
			}
			return url;
		} else if (MDATA_CONSTANT == constant) {
            if (isDevelop) {
                url = url.replace(MDATA, MDATA_DEV);
            } else {
                if (isTest) {
                    url = url.replace(MDATA, MDATA_TEST);
                }
            }
            return url;
        } else if (MROBOT_PCAUTO_CONSTANT == constant) {
            if (isDevelop) {
                url = url.replace(MROBOT_PCAUTO, MROBOT_PCAUTO_DEV);
            } else {
                if (isTest) {
                    url = url.replace(MROBOT_PCAUTO, MROBOT_PCAUTO_TEST);
                }
            }
            return url;
        } else if (AD_CONSTANT == constant) {
        	if (isDevelop) {
        		url = url.replace(AD, AD_DEV);
        	} else {
        		if (isTest) {
        			url = url.replace(AD, AD_TEST);
        		}
        	}
        	return url;
		} else if (MOBILE_WEB_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(MOBILE_WEB, MOBILE_WEB_DEV);
			} else {
				if (isTest) {
					url = url.replace(MOBILE_WEB, MOBILE_WEB_TEST);
				}
			}
			return url;
		} else if (HJ_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(HJ, HJ_DEV);
			} else {
				if (isTest) {
					url = url.replace(HJ, HJ_TEST);
				}
			}
			return url;
		} else if (TECHNICIANANSWER_CONSTANT == constant) {
			// In develop mode this branch changes nothing, and only test mode rewrites the host.
			if (!isDevelop) {
				if (isTest) {
					url = url.replace(TECHNICIANANSWER, TECHNICIANANSWER_TEST);
				}
			}
			return url;
		} else if (IMG_CAPTCHA_CONSTANT == constant) {
			if (isDevelop) {
				url = url.replace(IMG_CAPTCHA, IMG_CAPTCHA_DEV);
			} else {
				if (isTest) {
					url = url.replace(IMG_CAPTCHA, IMG_CAPTCHA_TEST);
				}
			}
			return url;
	   } else if (CLUB_CONSTANT == constant) {
		    // isDevelop is not consulted here, so the test host is used whenever isTest is set.
		    if (isTest) {
		         url = url.replace(CLUB, CLUB_TEST);
		       }
		     return url;
		}
		
		
		// Codes with no branch fall through to here, and the url is returned exactly as given.
		return url;
	}
}
