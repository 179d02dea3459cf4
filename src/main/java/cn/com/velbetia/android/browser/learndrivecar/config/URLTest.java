/*
 * Holds the HTTP and HTTPS endpoint addresses used by a driving-test study app: forum topics,
 * question banks, exam rooms, driving schools, accounts, captcha, credits, lotteries and share
 * pages. The class has no methods and no instance state; every member is a public static String
 * read directly by other code. Most fields are static final with literal values, so Java inlines
 * them into each class that reads them, and editing one takes effect only after those classes are
 * recompiled. The few plain static fields can be reassigned at run time, and any later reader sees
 * the new value.
 */
package cn.com.velbetia.android.browser.learndrivecar.config;

/**
 * Never instantiated by any shown code; every member is static, so all access goes through the
 * class name.
 */
public class URLTest {

	/**
	 * Not final, unlike most fields here, so any code may replace this share target at run time
	 * and later readers get the replacement.
	 */
	public static String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.velbetia.android.browser";

	// 启动流量计数
	public static String APP_COUNTER = "http://counter.example/count";
	// 推荐
	public static String APP_RECOMMEND = "http://www.portal.example/app/recommend/000085265/";

	/**
	 * Also non-final, like APP_COUNTER and APP_RECOMMEND above it, so these three addresses can be
	 * swapped at run time without recompiling their readers.
	 */
	public static String PCAUTO_DOWNLOAD_URL = "http://static.example/mobile/app.apk";

	/**
	 * Despite the name suffix, the address ends in .json, and it lives on mobile.example rather
	 * than the gateway host used by most other entries.
	 */
	public static final String ARTICLE_UPDATE_ZIP = "http://mobile.example/configs/android_xueche_articles.json";
	/**
	 * Sits beside ARTICLE_UPDATE_ZIP in the same configs directory; the two differ only in the
	 * final file name.
	 */
	public static final String EXAMROOM_DETAIL_ZIP = "http://mobile.example/configs/android_xueche_examAreaDetail.json";

	/**
	 * Starts the group of gateway paths under /s/xcbd/, the prefix shared by most read endpoints
	 * in this class.
	 */
	public static final String DRIVING_SKILL_LIST = "http://gateway.example/s/xcbd/cms/skillList.xsp";
	// 基础知识
	public static final String BASE_KNOW = "http://gateway.example/s/xcbd/cms/basicKnowledge.xsp";
	/**
	 * Uses the /s/xcbd/xueche/ branch, unlike the /cms/ branch of the two entries just above.
	 */
	public static final String LESSON_DETAIL = "http://gateway.example/s/xcbd/xueche/lessonInfo.xsp";
	// cookie 漫游
	public static final String CHECK_SESSIONID_URL = "http://passport.example/passport3/passport/session.jsp";
	// 帖子分类列表接口地址：
	public static final String FIND_FORUMS_URL = "http://gateway.example/xsp/x/forum.example/xcappapi/1/forum/findForums.ajax";

	// search
	public static final String POST_COMMON_QUESTION_URL = "http://gateway.example/s/xcbd/cms/commonQuestion.xsp";
	// get question count
	public static final String POST_QUESTION_COUNT_URL = "http://gateway.example/xsp/x/appapi.example/appapi/1.0/question/getPvCount.do";
	// add question pv count
	public static final String POST_QUESTION_POST_COUNT_URL = "http://appapi.example/appapi/1.0/question/addPvCount.do";
	// searchQuestion
	public static final String POST_SEARCH_QUESTION_URL = "http://gateway.example/v3/search/xueCheQA";

	/**
	 * Points at the gateway path, while POST_REPLY_URL and UPLOAD_CONTENT_URL below go straight to
	 * forum.example.
	 */
	public static final String POST_LIST_URL = "http://gateway.example/s/xcbd/xueche/getTopicList.xsp";
	// 帖子主题列表
	public static final String POST_MAIN_LIST_URL = "http://gateway.example/s/xcbd/cms/recommendList.xsp";
	/**
	 * Contains a /nocache/ segment that POST_LIST_URL lacks; the two paths must not be swapped
	 * when editing.
	 */
	public static final String POST_DETAIL_URL = "http://gateway.example/s/xcbd/nocache/bbs/topicDetail.xsp";
	// 帖子回复接口
	public static final String POST_REPLY_URL = "http://forum.example/xcappapi/1/topic/postTopic.ajax";
	// 上传图片接口
	public static final String UPLOAD_IMAGE_URL = "http://upload.example:8001/upload_quick.jsp";
	// 上传帖子内容接口
	public static final String UPLOAD_CONTENT_URL = "http://forum.example/xcappapi/1/topic/createTopic.ajax";
	// 上传考试成绩
	public static final String UPLOAD_SCORE = "http://appapi.example/appapi/1.0/topic/createExamResult.do";
	// 资讯更新
	public static final String ARTICLE_UPDATE = "http://gateway.example/s/xcbd/cms/articles.xsp";
	/**
	 * Served from mobile.example, not from the gateway host used by ARTICLE_UPDATE.
	 */
	public static final String PERSONAL_CAR_NEWS = "http://mobile.example/s/xcbd/cms/autoInfo.xsp";
	/**
	 * Ends with a slash, so any segment joined to it should not start with another slash.
	 */
	public static final String PERSONAL_CAR_NEWS_DETAIL = "http://mobile.example/v3/cms/articles_xueche/";
	public static final String QUESTION_LIST = "http://gateway.example/s/xcbd/nocache/cms/randomQuestion.xsp";

	/**
	 * The gateway path embeds a second host and port after /xsp/x/, so the request is addressed to
	 * the gateway with that target written into the path.
	 */
	public static final String EXAMROOM_CITY_LIST = "http://gateway.example/xsp/x/dev-server.example:8003/appapi/1.0/examArea/listExamArea.do";
	/**
	 * Shares its final path, listExamAreaByCity.do, with EXAMROOM_SUBJECTTHREE, but the host
	 * embedded after /xsp/x/ differs, so the two can reach different back ends.
	 */
	public static final String EXAMROOM_LIST = "http://gateway.example/xsp/x/dev-server.example:8003/appapi/1.0/examArea/listExamAreaByCity.do";
	public static final String EXAMROOM_DETAIL = "http://gateway.example/s/xcbd/xueche/examAreaDetail.xsp";
	public static final String ENTRANCE_DATA = "http://gateway.example/s/xcbd/nocache/bbs/authImg.xsp";
	public static final String RANK_LIST_WHOLE_URL = "http://gateway.example/s/xcbd/nocache/xueche/rankList.xsp";
	public static final String RANK_LIST_WEEK_URL = "http://gateway.example/s/xcbd/nocache/xueche/rankListWeek.xsp";
	public static final String RANK_LIST_TODAY_URL = "http://gateway.example/s/xcbd/nocache/xueche/rankListToday.xsp";
	public static final String SHOP_RRO_DETAIL = "http://gateway.example/s/xcbd/nocache/xueche/getGiftDetailById.xsp";

	/**
	 * The read side of sign-up: this gateway list comes first, and ENTER_COMMIT below posts to
	 * appapi.example directly.
	 */
	public static final String ENTER_TAB_SCHOOL_LIST = "http://gateway.example/s/xcbd/xueche/schoolList.xsp";
	public static final String ENTER_COMMIT = "http://appapi.example/appapi/1.0/school/userSignUp.do";
	/**
	 * Uses driver-api.example on port 8005, the same host and port as MONI_EXAM_TASK_S and
	 * MONI_EXAM_TASK_S1.
	 */
	public static final String UPLOAD_APP_SHARE = "http://driver-api.example:8005/driver/appapi/1.0/sharedDriverApp.do";

	// 快问号初始化地址：
	public static final String EASY_POINT_UPDATE = "http://appapi.example/appapi/1.0/easyPoint/addEasyPointCount.do";

	// 用户同步
	public static final String LOGIN_SYNC = "http://sync.example:8004/interface/xueche/do_driverUserApp.jsp";
	// 获取最新资讯
	public static final String HOME_PAGE_INFO = "http://gateway.example/s/xcbd/cms/topArticle.xsp";

	/**
	 * TRAFIClIST_MAIN and TRAFIClIST_LIST share one directory and differ only in the final path
	 * name.
	 */
	public static final String TRAFIClIST_MAIN = "http://gateway.example/s/xcbd/xueche/listTrafficType.xsp";
	public static final String TRAFIClIST_LIST = "http://gateway.example/s/xcbd/xueche/listTrafficSign.xsp";
	// 我的分数
	public static final String MY_SCORE = "http://gateway.example/s/xcbd/nocache/task/myScore.xsp";
	public static final String PERSONAL_ACTIVE_URL = "http://gateway.example/s/xcbd/cms/activityList.xsp";
	/**
	 * Pairs with PERSONAL_ACTIVE_URL above, but sits under /nocache/ while the list does not.
	 */
	public static final String PERSONAL_ACTIVE_CHECK_URL = "http://gateway.example/s/xcbd/nocache/cms/lastActivityTime.xsp";
	// 单日抽奖
	public static final String DAY_CJ = "http://gateway.example/s/xcbd/nocache/activity/dailyActivity.xsp";
	/**
	 * A /nocache/ path, unlike ENTER_TAB_SCHOOL_LIST.
	 */
	public static final String SCHOOL_DETAIL = "http://gateway.example/s/xcbd/nocache/xueche/schoolInfo.xsp";
	// 启动页
	public static final String LAUNCHER_ADVERT_URL = "http://gateway.example/configs/xueche_android_qdtdh";

	/**
	 * A static image address, not an API call.
	 */
	public static final String SHARE_DEFAULT_LOGO_IMG_URL = "http://static.example/app/xclogo2.jpg";
	public static final String LAST_SPECIAL_TOPIC = "http://appapi.example/appapi/1.0/active/lastActive.do";
	// 已有讲过
	public static final String SPECIAL_TOPIC_LIST = "http://appapi.example/appapi/1.0/active/listActive.do";
	// 讲座名字
	public static final String SPECIAL_TOPIC_MESSAGE_LIST = "http://gateway.example/s/xcbd/nocache/bip/expertMessage.xsp";

	/**
	 * No file extension, like LAUNCHER_ADVERT_URL, so the address is used exactly as written.
	 */
	public static final String SHOW_WIFI = "http://gateway.example/configs/android_xueche_wifi";

	/**
	 * Another gateway path with an embedded host and port, here notice-test.example:8001, paired
	 * with GET_NEW_MESSAGE_URL below.
	 */
	public static final String CLEAR_NEW_MESSAGE_URL = "http://gateway.example/xsp/x/notice-test.example:8001/intf/sysnotice.jsp";
	public static final String GET_NEW_MESSAGE_URL = "http://gateway.example/s/xcbd/nocache/bip/getNewMessage.xsp";

	// ================获取用户名==start===
	public static final String ACCOUNT_GET_USER_NAME_URL = "http://profile.example/intf/client/getUser.jsp";
	// =============用于更新用户头像==start===
	public static final String ACCOUNT_UPLOAD_HEAD_URL = "http://upload-test.example:9192/uploadcenter/upload_head_url.jsp";
	/**
	 * Same host, port and directory as ACCOUNT_UPLOAD_HEAD_URL; only the last file name differs,
	 * so keep the two in step when moving hosts.
	 */
	public static final String ACCOUNT_UPLOAD_HEAD = "http://upload-test.example:9192/uploadcenter/upload_head.jsp";
	// 头像图片地址前缀
	public static final String ACCOUNT_LOAD_HEAR_URL = "http://img.example/images/upload/upc/face/";
	// =============用于更新用户头像==end===
	// ================获取用户名==end===
	// 获取账号驾校
	public static final String ACCOUNT_LOAD_SCHOOL_URL = "http://appapi.example/interface/app/getAccountSchool.jsp";
	// 更新驾校名称
	public static final String ACCOUNT_UPLOAD_SCHOOL_URL = "http://appapi.example/interface/app/updateSchoolName.jsp";
	// ================检查账号的有效性===start==
	public static final String ACCOUNT_CHECK_BING_URL = "https://passport.example/passport3/api/login_xauth.jsp";
	// ================检查账号的有效性===end===
	public static final String ACCOUNT_BIND_URL = "https://passport.example/passport3/api/registerOpen4App.jsp";

	// ======用于下载成绩快问课表===start===
	public static final String ACCOUNT_DOWNLOAD_URL = "http://gateway.example/s/xcbd/nocache/xueche/getPersonalinf.xsp";
	// ======用于下载成绩快问课表===end===
	// ======用户登录===start===
	public static final String ACCOUNT_LONGIN_URL = "https://passport.example/passport3/rest/login.jsp";
	/**
	 * Kept beside ACCOUNT_LONGIN_URL on the same HTTPS host; each caller picks one by its field
	 * name.
	 */
	public static final String ACCOUNT_LOGIN_URL_NEW = "https://passport.example/passport3/rest/login_new.jsp";
	// ======用户登录===end===

	public static final String SCHOOL_ADD_HOT = "http://appapi.example/appapi/1.0/school/addPopular.do";
	/**
	 * Despite the COMMEND spelling, the path ends in commentList.xsp.
	 */
	public static final String SCHOOL_COMMEND_LIST = "http://gateway.example/s/xcbd/nocache/xueche/commentList.xsp";

	public static final String MY_POST_URL = "http://gateway.example/s/xcbd/nocache/xueche/getMyTopicList.xsp";
	/**
	 * Holds the same string as PRICE_MY_POST_URL further down. The two are separate constants, so
	 * editing one leaves the other unchanged.
	 */
	public static final String REPLY_MY_POST_URL = "http://gateway.example/s/xcbd/nocache/bip/replyPraiseList.xsp";

	/**
	 * Like SCHOOL_ADD_HOT and SHAKE_ADD_CREDIT, this posts to appapi.example directly rather than
	 * through the gateway.
	 */
	public static final String SCHOOL_COOPERATE = "http://appapi.example/appapi/1.0/school/addSchool.do";

	public static final String SHAKE_ADD_CREDIT = "http://appapi.example/appapi/1.0/shake/addAmount4Shake.do";

	/**
	 * cityUrl and schoolUrl are final, while the three comment URLs that follow are not, though
	 * all five use appapi.example.
	 */
	public static final String cityUrl = "http://gateway.example/xsp/x/appapi.example/interface/app/jsonArea.jsp";
	public static final String schoolUrl = "http://gateway.example/xsp/x/appapi.example/interface/app/getSchoolByCityId.jsp";
	/**
	 * Reaches appapi.example through the gateway, while commentSupportUrl and commentSubmitUrl
	 * address it directly.
	 */
	public static String commentsUrl = "http://gateway.example/xsp/x/appapi.example/interface/app/getCommentByQuestionId.jsp";
	public static String commentSupportUrl = "http://appapi.example/interface/app/setSupport.jsp";
	public static String commentSubmitUrl = "http://appapi.example/interface/app/addComments.jsp";
	// 易考宝典题库更新，http请求地址：
	public static final String UPDATE_QUESTION_URL = "http://appapi.example/appapi/1.0/question/getUpdateQuestions.do";
	// 易考宝典题库题目信息，http请求地址：
	public static final String UPDATE_EASY_POINT_QUESTION_URL = "http://appapi.example/appapi/1.0/easyPointQuestion/listQuestionByVersion.do";
	// 易考宝典题目知识点分类信息，http请求地址：
	public static final String UPDATE_QUESTION_KNOWLEDGE_POINT_URL = "http://appapi.example/appapi/1.0/questionKnowledgePoint/getKnowledgePoints.do";
	// 易考宝典题目题库信息，http请求地址：
	public static final String UPDATE_QUESTION_DRIVER_TYPE_URL = "http://appapi.example/appapi/1.0/questionDriverType/getQuestionDriverTypes.do";

	// 考试宝典题库更新
	public static String updateQuestionUrl = "http://gateway.example/configs/drive_questionBank";


	/**
	 * Uses HTTPS, as do REGISTER_BY_PHONE, ACCOUNT_BIND_URL and FORCE_MODIFY; CONFIRM_PHONE_NUM
	 * and CONFIRM_USERNAME on the same passport host use plain HTTP.
	 */
	public static final String BIND_PHONE_URL = "https://passport.example/passport3/api/mobile_bind.jsp";
	// 验证手机号码是否注册
	public static final String CONFIRM_PHONE_NUM = "http://passport.example/passport3/api/validate_mobile.jsp";
	// 验证码图片
	public static final String GET_CAPTCHA = "http://passport.example:81/captcha/v.jpg";
	// 获取手机验证码
	public static final String GET_PHONT_CAPTCHA = "http://passport.example/passport3/api/sendVerificationCode.jsp";
	// 手机号码注册接口
	public static final String REGISTER_BY_PHONE = "https://passport.example/passport3/api/registerForMobile.jsp";
	// 验证用户名
	public static final String CONFIRM_USERNAME = "http://passport.example/passport3/api/validate_account.jsp";
	// 按城市获取考场列表
	public static final String EXAMROOM_SUBJECTTHREE = "http://gateway.example/xsp/x/appapi.example/appapi/1.0/examArea/listExamAreaByCity.do";
	// 闯关接口
	public static final String EXAM_INTRO = "http://gateway.example/s/xcbd/cms/articles.xsp";
	// 点赞url
	public static final String DO_PRAISE_URL = "http://appapi.example/appapi/2.0/topic/doPraise.do";
	// 取消赞url
	public static final String CANCEL_PRAISE_URL = "http://appapi.example/appapi/2.0/topic/cancelPraise.do";
	// 检验赞url
	public static final String CHECK_PRAISE_URL = "http://appapi.example/appapi/1.0/topic/isPraiseByUserId.do";
	// 积分商城
	public static final String CREDIT_MALL = "http://appapi.example/wap/gift/listGift.do";
	// 领取成功记录
	public static final String RECORD_CONCERSION_SUCCESS = "http://appapi.example/wap/gift/getConvertSuccessById.do";
	// 成功记录详情
	public static final String RECORD_DETAIL = "http://appapi.example/wap/gift/getConvertDetailById.do";
	// 兑换记录
	public static final String RECORD_CONVERSION = "http://gateway.example/s/xcbd/nocache/xueche/listRecord.xsp";

	// 积分兑换
	public static final String PRO_CONVERT = "http://appapi.example/appapi/1.0/gift/createConversion.do";
	// 今日之星
	public static final String SPECIAL_TOPIC_URL = "http://appapi.example/wap/teacher/activeCoach.do";
	// 分享地址
	// 教师主页分享
	public static final String COACH_HOME_SHARE_URL = "http://dev-server.example:8003/xueche/jiaxiao/jiaolian/";
	// 积分排名分享
	public static final String SCORE_RANK_SHARE = "http://gateway.example/s/xcbd/xueche/rankShare.xsp";
	// 验证码
	public static final String CAPTCHA_URL = "http://captcha.example/captcha/captcha_flush.jsp";
	// 验证码验证
	public static final String CAPTCHA_CHECK = "http://captcha.example/captcha/captcha_check.jsp";
	// 验证码图片加载地址
	public static final String CAPTCHA_IMG = "http://captcha.example/captcha/captchaImg";
	// 验证码缩略图加载地址
	public static final String CAPTCHA_THUMB = "http://captcha.example/captcha/captchaThumb";
	// 讲座分享
	public static final String SPECIAL_TOPIC_SHARE_URL = "http://dev-server.example:8003/xueche/jiaxiao/jlzx/";
	/**
	 * Same string as REPLY_MY_POST_URL; PRICE_DETAIL and SHIWU_PRICE below sit under
	 * /nocache/activity/ instead.
	 */
	public static final String PRICE_MY_POST_URL = "http://gateway.example/s/xcbd/nocache/bip/replyPraiseList.xsp";
	public static final String PRICE_DETAIL = "http://gateway.example/s/xcbd/nocache/activity/activityPrizeDetail.xsp";
	public static final String SHIWU_PRICE = "http://gateway.example/s/xcbd/nocache/activity/activityPrizeList.xsp";

	// 摇一摇
	public static final String SHAKE_A_SHAKE = "http://gateway.example/s/xcbd/nocache/xueche/shakeAShake.xsp";
	// 同步个人信息
	public static String SYNC_USERINFO_URL = "http://user-sync.example/intf/app/updateUser.jsp";
	// 同步昵称
	public static final String UPLOAD_NAME = "http://user-sync.example/intf/syncNickName.jsp?resp_enc=utf-8&req_enc=utf-8";
	// 邀请码获取
	public static final String GET_YQM = "http://gateway.example/s/xcbd/nocache/xueche/inputInvitation.xsp";
	// 邀请发送
	public static final String SEND_YQM = "http://appapi.example/appapi/1.0/invite/inviteUser.do";
	// post 个人信息
	public static final String POST_PERSON_INFO = "http://credit.example:8003/action/regist.jsp";
	// 设备注册
	public static final String REGISTER_DEVICE = "http://appapi.example/appapi/1.0/invite/registerDevice.do";
	/**
	 * EASY_SCORE_SHARE, exerciseShare and processShare share the gateway's /s/xcbd/xueche/
	 * directory and differ only in the file name.
	 */
	public static final String EASY_SCORE_SHARE = "http://gateway.example/s/xcbd/xueche/easyLearnShare.xsp";
	/**
	 * A /nocache/ read endpoint, unlike the share pages around it.
	 */
	public static final String SHAKE_COUNT = "http://gateway.example/s/xcbd/nocache/xueche/getLeftShakeCount.xsp";
	public static final String exerciseShare = "http://gateway.example/s/xcbd/xueche/exerciseShare.xsp";
	public static final String processShare = "http://gateway.example/s/xcbd/xueche/courseShare.xsp";

	/**
	 * Hosted on photo.example, outside the gateway, unlike the FILE_PICS endpoint below.
	 */
	public static final String PICS_SHARE = "http://photo.example/photo/template/bbs/wap/photo.jsp";

	/**
	 * A gateway path with no /nocache/ segment.
	 */
	public static final String EASY_QUESTION_TIME = "http://gateway.example/s/xcbd/xueche/getQuestionTime.xsp";

	/**
	 * Holds exactly the same string as MY_SCORE; changing one does not change the other.
	 */
	public static final String DUIBA_LOGIN_URL="http://gateway.example/s/xcbd/nocache/task/myScore.xsp";
	//题目统计上传接口
	public static String QUESTION_UPLOAD="http://appapi.example/appapi/1.0/question/statisticsQuestion.do";
	//积分任务
	public static final String CREDIT_TASK_LIST="http://gateway.example/s/xcbd/nocache/task/TaskList.xsp";
	/**
	 * Uses credit.example:8003, the same host and port as POST_PERSON_INFO.
	 */
	public static final String CREDIT_DRAW="http://credit.example:8003/index.jsp";
	
	/**
	 * Sits under the /cms/ branch beside BASE_KNOW and POST_COMMON_QUESTION_URL.
	 */
	public static final String SUBJECTUNIT_QUESTION_LIST = "http://gateway.example/s/xcbd/cms/questionList.xsp";

	/**
	 * MONI_EXAM_TASK_S and MONI_EXAM_TASK_S1 share host, port and directory, with different final
	 * names.
	 */
	public static final String MONI_EXAM_TASK_S="http://driver-api.example:8005/driver/appapi/1.0/getExamTaskStatus.do";
	public static final String MONI_EXAM_TASK_S1="http://driver-api.example:8005/driver/appapi/1.0/passExam.do";
	
	/**
	 * Uses /xueche/ rather than /nocache/xueche/, unlike SCHOOL_DETAIL.
	 */
	public static final String TRAINING_LIST="http://gateway.example/s/xcbd/xueche/getTrainBySchoolId.xsp";

	/**
	 * Uses the gateway's /s/xcbd/photo/ directory, a branch that no other field here uses.
	 */
	public static final String FILE_PICS = "http://gateway.example/s/xcbd/photo/picGroup.xsp";

	/**
	 * The literal continues on the next line but is one string; the dotted file name is part of
	 * the path.
	 */
	public static final String scoreShare =
			"http://gateway.example/s/xcbd/xueche/scoreShare1.2.xsp";
	/**
	 * Non-final and HTTPS, so code may replace this address at run time.
	 */
	public static String FORCE_MODIFY = "https://passport.example/passport3/passport/safe_change_app.jsp";

}
