/*
 * Holds the network addresses the app's screens and requests use for sharing, statistics,
 * accounts, question banks, forums, rankings, the credit mall, school sign-up and captchas, each
 * kept as a public static String. Every value is built by passing a literal address through
 * EnvUtil.getTargetUrl, so all of them are computed once, in declaration order, when the class is
 * first initialized. The class has no methods, and callers read the fields directly. Most fields
 * are final, but some, such as shareUrl, updateQuestionUrl and FORCE_MODIFY, are not, so any code
 * can replace them at runtime and every later reader sees the new value.
 */
package cn.com.velbetia.android.browser.learndrivecar.config;

import cn.com.velbetia.android.browser.learndrivecar.utils.EnvUtil;

/**
 * Each value comes from a method call rather than a literal, so none of these fields is a
 * compile-time constant. The compiler therefore cannot copy them into calling classes, and every
 * read goes through this class. The first read also triggers its static initialization, which runs
 * all of the getTargetUrl calls below.
 */
public class URLConfig {
    /**
     * This is the first initializer to run. If getTargetUrl throws here or in any later field,
     * class initialization fails with an ExceptionInInitializerError. Every later attempt to use
     * URLConfig then fails with NoClassDefFoundError, so an error in one address blocks all of
     * them.
     */
    public static final String SHARE_DEFAULT_LOGO_IMG_URL = EnvUtil.getTargetUrl("http://www1.portal.example/app/xclogo2.jpg");
    // 应用市场链接
    public static String shareUrl = EnvUtil.getTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=cn.com.velbetia.android.browser");
	/**
	 * This field is not final, so other code may overwrite it. It is neither volatile nor guarded
	 * by a lock, so a value written on one thread is not guaranteed to be seen by a reader on
	 * another thread.
	 */
	public static  String APP_COUNTER = EnvUtil.getTargetUrl("http://count.stats.example/count");
	/**
	 * This field is also not final, and its address ends with a slash, unlike most entries here.
	 * Keep the trailing slash when editing it, because any caller that appends to this value
	 * depends on it.
	 */
	public static  String APP_RECOMMEND = EnvUtil.getTargetUrl("http://www.portal.example/app/recommend/000085265/");
	/**
	 * This field is also mutable. Because it is read at use time rather than copied at compile
	 * time, a reassignment affects every caller that reads it afterwards.
	 */
	public static String PCAUTO_DOWNLOAD_URL=EnvUtil.getTargetUrl("http://www1.portal.example/mobile/Portal.apk");

    //分享
    public static final String scoreShare=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/scoreShare1.2.xsp");
    /**
     * This is the second of the three share pages. Like scoreShare, it is final, so its address is
     * fixed once the class is initialized.
     */
    public static final String exerciseShare=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/exerciseShare.xsp");
    /**
     * The field name refers to process, but the page it points to is a separate share page from
     * the exercise page above. Check the address itself, not the field name, when changing it.
     */
    public static final String processShare=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/courseShare.xsp");

    //comments
    public static String commentsUrl=EnvUtil.getTargetUrl("http://mrobot.portal.example/xsp/x/xueche.portal.example/interface/app/getCommentByQuestionId.jsp");
    /**
     * Liking a comment goes to a different host than commentsUrl uses for reading comments.
     * Changing one of these hosts therefore does not move the others.
     */
    public static String commentSupportUrl=EnvUtil.getTargetUrl("http://xueche.portal.example/interface/app/setSupport.jsp");
    /**
     * The submit address is on the same host as the support address on the line above. It is also
     * not final, like the other two comment fields.
     */
    public static String commentSubmitUrl=EnvUtil.getTargetUrl("http://xueche.portal.example/interface/app/addComments.jsp");

    // 获取全部城市
    public static final String cityUrl=EnvUtil.getTargetUrl("http://mrobot.portal.example/xsp/x/xueche.portal.example/interface/app/jsonArea.jsp");
    // 获取需要学车的城市的所有学校
    public static final String schoolUrl=EnvUtil.getTargetUrl("http://mrobot.portal.example/xsp/x/xueche.portal.example/interface/app/getSchoolByCityId.jsp");

    /**
     * This field is different from UPDATE_QUESTION_URL further down, even though the names differ
     * mainly in letter case. The two hold different addresses, so pick the correct one when wiring
     * a question-bank update.
     */
    public static  String updateQuestionUrl = EnvUtil.getTargetUrl("http://mrobot.portal.example/configs/portal_drive_questionBank");

	/**
	 * Unlike most addresses here, the passport and my host endpoints are written with https, and
	 * that scheme is what is passed to getTargetUrl.
	 */
	public static final String ACCOUNT_CHECK_BING_URL = EnvUtil.getTargetUrl("https://passport3.portal.example/passport3/api/login_xauth.jsp");
	/**
	 * Binding uses the same https passport host as ACCOUNT_CHECK_BING_URL above. Both are final.
	 */
	public static final String ACCOUNT_BIND_URL = EnvUtil.getTargetUrl("https://passport3.portal.example/passport3/api/registerOpen4App.jsp");
	/**
	 * This field sits on a different https host from the passport endpoints. It is not final, so
	 * reads see any reassignment made at runtime.
	 */
	public static String SYNC_USERINFO_URL = EnvUtil.getTargetUrl("https://my.portal.example/intf/app/updateUser.jsp");
	//头像图片上传地址
	public static final String ACCOUNT_UPLOAD_HEAD= EnvUtil.getTargetUrl("http://upc.portal.example/upload_head.jsp");
	//头像图片上传地段后返回的图片地址
	public static final String ACCOUNT_UPLOAD_HEAD_URL= EnvUtil.getTargetUrl("http://upc.portal.example/upload_head_url.jsp");
	//头像图片加载地址
	public static final String ACCOUNT_LOAD_HEAR_URL= EnvUtil.getTargetUrl("http://i1.imagecdn.example/images/upload/upc/face/");
	//从服务器获取用户信息
	public static final String ACCOUNT_DOWNLOAD_URL= EnvUtil.getTargetUrl("https://mrobot.portal.example/s/xcbd/nocache/xueche/getPersonalinf.xsp");
	//从服务器获取用户选择的学校
	public static final String ACCOUNT_LOAD_SCHOOL_URL= EnvUtil.getTargetUrl("http://xueche.portal.example/interface/app/getAccountSchool.jsp");
	//向服务器更新用户使用的学校
	public static final String ACCOUNT_UPLOAD_SCHOOL_URL= EnvUtil.getTargetUrl("http://xueche.portal.example/interface/app/updateSchoolName.jsp");
	/**
	 * Phone registration and the next three entries share one https passport API path. They differ
	 * only in the final page name.
	 */
	public static final String REGISTER_BY_PHONE = EnvUtil.getTargetUrl("https://passport3.portal.example/passport3/api/registerForMobile.jsp");
	/**
	 * This is the address that sends a verification code. It belongs to the same passport group as
	 * REGISTER_BY_PHONE and the two validation addresses.
	 */
	public static final String GET_PHONT_CAPTCHA = EnvUtil.getTargetUrl("https://passport3.portal.example/passport3/api/sendVerificationCode.jsp");
	/**
	 * This validates an account name against the passport host. It is grouped with
	 * CONFIRM_PHONE_NUM on the next line.
	 */
	public static final String CONFIRM_USERNAME = EnvUtil.getTargetUrl("https://passport3.portal.example/passport3/api/validate_account.jsp");
	/**
	 * This validates a phone number. It is the last of the four consecutive https passport API
	 * addresses.
	 */
	public static final String CONFIRM_PHONE_NUM = EnvUtil.getTargetUrl("https://passport3.portal.example/passport3/api/validate_mobile.jsp");
	//账号登陆接口
	public static final String ACCOUNT_LONGIN_URL = EnvUtil.getTargetUrl("https://passport3.portal.example/passport3/rest/login.jsp");
	// 首页汽车资讯
	public static final String PERSONAL_CAR_NEWS= EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/cms/portalInfo.xsp");
	// 首页汽车资讯详情
	public static final String PERSONAL_CAR_NEWS_DETAIL= EnvUtil.getTargetUrl("http://mrobot.portal.example/v3/cms/articles_xueche/");
	//活动推荐轮询接口
	public static final String PERSONAL_ACTIVE_CHECK_URL= EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/cms/lastActivityTime.xsp");
	//活动推荐列表
	public static final String PERSONAL_ACTIVE_URL= EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/cms/activityList.xsp");
	//提问次数更新接口
	public static final String POST_QUESTION_POST_COUNT_URL= EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/question/addPvCount.do");
//	查询提问次数接口
	public static final String POST_QUESTION_COUNT_URL= EnvUtil.getTargetUrl("http://mrobot.portal.example/xsp/x/xueche.portal.example/appapi/1.0/question/getPvCount.do");
//	常见问题列表url
	public static final String POST_COMMON_QUESTION_URL= EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/cms/commonQuestion.xsp");
//	搜索结果url
	public static final String POST_SEARCH_QUESTION_URL= EnvUtil.getTargetUrl("http://mrobot.portal.example/v3/search/xueCheQA");
	/**
	 * This is one of the few mutable fields. Every other question-related address in this block is
	 * final.
	 */
	public static  String QUESTION_UPLOAD = EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/question/statisticsQuestion.do");
	/**
	 * The rank share page uses the same share path as scoreShare and exerciseShare near the top of
	 * the class.
	 */
	public static final String SCORE_RANK_SHARE=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/rankShare.xsp");

	/**
	 * The forum list is requested through the same relay path prefix that several other lookups
	 * here use, ahead of the forum host.
	 */
	public static final String FIND_FORUMS_URL=EnvUtil.getTargetUrl("http://mrobot.portal.example/xsp/x/bbs.portal.example/xcappapi/1/forum/findForums.ajax");
	/**
	 * The three ranking addresses on this line and the next two differ only in their last path
	 * segment. All three use the nocache path, so they stay together.
	 */
	public static final String RANK_LIST_TODAY_URL = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/xueche/rankListToday.xsp");
	/**
	 * This is the weekly ranking. It sits on the same host and path as the daily and overall
	 * rankings.
	 */
	public static final String RANK_LIST_WEEK_URL = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/xueche/rankListWeek.xsp");
	/**
	 * This is the overall ranking, the third of the three ranking addresses that share a path.
	 */
	public static final String RANK_LIST_WHOLE_URL = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/xueche/rankList.xsp");
	// 我的回复界面
	public static final String REPLY_MY_POST_URL=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/bip/replyPraiseList.xsp");
	// 我的赞界面
	public static final String PRICE_MY_POST_URL=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/bip/replyPraiseList.xsp");
	//我的帖子
	public static final String MY_POST_URL=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/xueche/getMyTopicList.xsp");
	//从服务器获取用户名
	public static final String ACCOUNT_GET_USER_NAME_URL=EnvUtil.getTargetUrl("https://my.portal.example/intf/client/getUser.jsp");
	/**
	 * The session check is an https passport address, like the login and binding endpoints.
	 */
	public static final String CHECK_SESSIONID_URL= EnvUtil.getTargetUrl("https://passport3.portal.example/passport3/passport/session.jsp");
	//用户名上传地址
	public static final String UPLOAD_NAME= EnvUtil.getTargetUrl("https://my.portal.example/intf/syncNickName.jsp?resp_enc=utf-8&req_enc=utf-8");
	//注册验证码地址
	public static final String GET_CAPTCHA= EnvUtil.getTargetUrl("http://captcha.portal.example/captcha/v.jpg");
	/**
	 * This address is on the nocache path, next to the captcha image address above it.
	 */
	public static final String ENTRANCE_DATA= EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/bbs/authImg.xsp");
	//上传成绩接口
	public static final String UPLOAD_SCORE = EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/topic/createExamResult.do");
	//首次获取推荐列表
	public static final String POST_MAIN_LIST_URL = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/cms/recommendList.xsp");
	//从服务器获得系统消息的跳转数据
	public static final String GET_NEW_MESSAGE_URL=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/bip/getNewMessage.xsp");
	//清除服务器的系统消息
	public static final String CLEAR_NEW_MESSAGE_URL=EnvUtil.getTargetUrl("http://mrobot.portal.example/xsp/x/bip.portal.example/intf/sysnotice.jsp");
	//首次获取发帖信息
	public static final String POST_LIST_URL=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/getTopicList.xsp");
	//查询帖子详情
	public static final String POST_DETAIL_URL=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/bbs/topicDetail.xsp");
	//回复
	public static final String POST_REPLY_URL=EnvUtil.getTargetUrl("http://bbs.portal.example/xcappapi/1/topic/postTopic.ajax");
	//点赞
	public static final String DO_PRAISE_URL=EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/2.0/topic/doPraise.do");
	//取消点赞
	public static final String CANCEL_PRAISE_URL=EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/2.0/topic/cancelPraise.do");
	//用于判断是否有赞过
	public static final String CHECK_PRAISE_URL = EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/topic/isPraiseByUserId.do");
	//上传文本内容
	public static final String UPLOAD_CONTENT_URL = EnvUtil.getTargetUrl("http://bbs.portal.example/xcappapi/1/topic/createTopic.ajax");
	//图片上传接口
	public static final String UPLOAD_IMAGE_URL = EnvUtil.getTargetUrl("http://upc.portal.example/upload_quick.jsp") ;
	// 考场列表之城市列表
	public static final String EXAMROOM_CITY_LIST = EnvUtil.getTargetUrl("http://mrobot.portal.example/xsp/x/xueche.portal.example/appapi/1.0/examArea/listExamArea.do");
	// 考场列表列表的
	public static final String EXAMROOM_LIST = EnvUtil.getTargetUrl("http://mrobot.portal.example/xsp/x/xueche.portal.example/appapi/1.0/examArea/listExamAreaByCity.do");
	// 科目三的列表
	public static final String SUBJECTUNIT_QUESTION_LIST = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/cms/questionList.xsp");
	/**
	 * This is a photo-group address on the main mobile host. It has no paired json variant.
	 */
	public static final String FILE_PICS = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/photo/picGroup.xsp");
	/**
	 * Basic knowledge content is served from the same cms path as the article addresses below.
	 */
	public static final String BASE_KNOW = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/cms/basicKnowledge.xsp");
	/**
	 * EXAM_INTRO, a few lines down, passes this same address. Editing one of the two fields leaves
	 * the other unchanged.
	 */
	public static final String ARTICLE_UPDATE = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/cms/articles.xsp");
	/**
	 * This is a json configuration counterpart to ARTICLE_UPDATE. It is served from the configs
	 * path rather than the cms path.
	 */
	public static final String ARTICLE_UPDATE_ZIP = EnvUtil.getTargetUrl("http://mrobot.portal.example/configs/portal_android_xueche_articles.json");
	/**
	 * Exam room detail has a paired json configuration address on the next line, matching the
	 * article pair above.
	 */
	public static final String EXAMROOM_DETAIL = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/examAreaDetail.xsp");
	/**
	 * This is the configs-path counterpart to EXAMROOM_DETAIL.
	 */
	public static final String EXAMROOM_DETAIL_ZIP = EnvUtil.getTargetUrl("http://mrobot.portal.example/configs/portal_android_xueche_examAreaDetail.json");
	/**
	 * This passes the identical address as ARTICLE_UPDATE. Keep the two fields in step if the
	 * intent is for both to move together.
	 */
	public static final String EXAM_INTRO = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/cms/articles.xsp");
	/**
	 * The photo share page is on a separate host from the other share pages in this class.
	 */
	public static final String PICS_SHARE = EnvUtil.getTargetUrl("http://beauty.portal.example/portalphoto/template/portal_bbs/wap/photo.jsp");
	/**
	 * This is a cms address on the same path as BASE_KNOW and ARTICLE_UPDATE.
	 */
	public static final String HOME_PAGE_INFO = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/cms/topArticle.xsp");
	/**
	 * This is a task-status address on the nocache task path. It shares that path with MY_SCORE
	 * and CREDIT_TASK_LIST.
	 */
	public static final String MONI_EXAM_TASK_S  = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/task/examTaskStatus.xsp");
	/**
	 * DUIBA_LOGIN_URL, further down, passes this same address.
	 */
	public static final String MY_SCORE  = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/task/myScore.xsp");
	/**
	 * This is the third of the nocache task-path addresses.
	 */
	public static final String CREDIT_TASK_LIST  = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/task/TaskList.xsp");
	/**
	 * This passes the same address as EXAMROOM_LIST. The two fields are separate, so a change to
	 * one does not carry over to the other.
	 */
	public static final String EXAMROOM_SUBJECTTHREE = EnvUtil.getTargetUrl("http://mrobot.portal.example/xsp/x/xueche.portal.example/appapi/1.0/examArea/listExamAreaByCity.do");
	/**
	 * Random questions are fetched from the nocache cms path, so this address is separate from the
	 * cached cms list addresses.
	 */
	public static final String QUESTION_LIST = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/cms/randomQuestion.xsp");
	// 模拟考试正确上传
	public static final String MONI_EXAM_TASK_S1  = EnvUtil.getTargetUrl("http://task.portal.example/driver/appapi/1.0/passExam.do");
	// 积分商城
	public static final String CREDIT_MALL  = EnvUtil.getTargetUrl("http://xueche.portal.example/wap/gift/listGift.do");
	/**
	 * This address is on a different host from CREDIT_MALL, as is POST_PERSON_INFO further down.
	 */
	public static final String CREDIT_DRAW  = EnvUtil.getTargetUrl("http://activity.portal.example/auto151019/index.jsp");
	/**
	 * Device registration and SEND_YQM share the same invite API path.
	 */
	public static final String REGISTER_DEVICE  = EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/invite/registerDevice.do");
	/**
	 * This is the nocache read side that goes with SEND_YQM on the next line.
	 */
	public static final String GET_YQM  = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/xueche/inputInvitation.xsp");
	/**
	 * This is the write side that goes with GET_YQM on the line above. It is on the same invite
	 * path as REGISTER_DEVICE.
	 */
	public static final String SEND_YQM  = EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/invite/inviteUser.do");
	/**
	 * This reports an app share to the task host. That is the same host MONI_EXAM_TASK_S1 uses.
	 */
	public static final String UPLOAD_APP_SHARE  = EnvUtil.getTargetUrl("http://task.portal.example/driver/appapi/1.0/sharedDriverApp.do");
	// 启动广告
	public static final String LAUNCHER_ADVERT_URL  = EnvUtil.getTargetUrl("http://mrobot.portal.example/configs/xueche_android_qdtdh");
	// 首页特色频道头列表
	public static final String SPECIAL_TOPIC_LIST  = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/listActive.xsp");
	// 首页特色频道消息
	public static final String SPECIAL_TOPIC_MESSAGE_LIST  = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/bip/expertMessage.xsp");
	/**
	 * Unlike the special-topic list and message addresses above it, this one points to a wap page
	 * on the question site host.
	 */
	public static final String SPECIAL_TOPIC_URL  = EnvUtil.getTargetUrl("http://xueche.portal.example/wap/teacher/activeCoach.do");
	// 特色频道分享
	public static final String SPECIAL_TOPIC_SHARE_URL  = EnvUtil.getTargetUrl("http://xueche.portal.example/xueche/jiaxiao/jlzx/");
	// 教练频道分享
	public static final String COACH_HOME_SHARE_URL  = EnvUtil.getTargetUrl("http://xueche.portal.example/xueche/jiaxiao/jiaolian/");
	// 兑换记录
	public static final String RECORD_CONVERSION  = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/xueche/listRecord.xsp");
	// 实物大奖
	public static final String SHIWU_PRICE  = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/activity/activityPrizeList.xsp");
	// 交通标志首页接口
	public static final String TRAFIClIST_MAIN= EnvUtil.getTargetUrl("http://mrobot.portal.example/xsp/s/auto/info/xueChe/listTrafficType.xsp");
	// 交通标志列表接口
	public static final String TRAFIClIST_LIST= EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/listTrafficSign.xsp");
	// 商品详情
	public  static final  String SHOP_RRO_DETAIL=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/xueche/getGiftDetailById.xsp");
	// 提交兑换记录
	public static final  String PRO_CONVERT=EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/gift/createConversion.do");
	// 兑换记录之兑换成功
	public static final String RECORD_CONCERSION_SUCCESS = EnvUtil.getTargetUrl("http://xueche.portal.example/wap/gift/getConvertSuccessById.do");
	// 实物大奖详情
	public static final String PRICE_DETAIL = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/activity/activityPrizeDetail.xsp");
	// 兑换记录之详细信息
	public static final String RECORD_DETAIL = EnvUtil.getTargetUrl("http://xueche.portal.example/wap/gift/getConvertDetailById.do");
	// 实物大奖提交个人信息
	public static final String POST_PERSON_INFO = EnvUtil.getTargetUrl("http://activity.portal.example/auto151019/action/regist.jsp");
	// 每日抽奖
	public static final String DAY_CJ = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/activity/dailyActivity.xsp");
	// 摇一摇次数接口
	public static final String SHAKE_COUNT = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/xueche/getLeftShakeCount.xsp");
	// 摇一摇奖励结果接口
	public static final String SHAKE_A_SHAKE = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/xueche/shakeAShake.xsp");
	// 摇一摇增加积分接口
	public static final String SHAKE_ADD_CREDIT = EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/shake/addAmount4Shake.do");
	// 登录同步
	public static final String LOGIN_SYNC = EnvUtil.getTargetUrl("http://wxzs.portal.example/interface/xueche/do_driverUserApp.jsp");
	// 轻松过科目一的时间接口
	public static final String EASY_QUESTION_TIME = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/getQuestionTime.xsp");
	// 更新轻松过科一题库接口
	public static final String EASY_POINT_UPDATE = EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/easyPoint/addEasyPointCount.do");
	//轻松过科分享
	public static final String EASY_SCORE_SHARE=EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/easyLearnShare.xsp");
	// 报名页驾校列表接口
	public static final String ENTER_TAB_SCHOOL_LIST = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/schoolList.xsp");
	// 报名页学车课程接口
	public static final String TRAINING_LIST = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/getTrainBySchoolId.xsp");
	// 报名页点评接口
	public static final String SCHOOL_COMMEND_LIST = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/xueche/commentList.xsp");
    // 报名页学校详情
	public static final String SCHOOL_DETAIL = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/xueche/schoolInfo.xsp");
	// 报名页学车课程详情
	public static final String LESSON_DETAIL = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/xueche/lessonInfo.xsp");
	// 报名
	public static final String ENTER_COMMIT = EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/school/userSignUp.do");
	// 驾校合作
	public static final String SCHOOL_COOPERATE = EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/school/addSchool.do");
	// 报名页驾车技巧
	public static final String DRIVING_SKILL_LIST = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/cms/skillList.xsp");
	// 报名页点赞
	public static final String SCHOOL_ADD_HOT = EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/school/addPopular.do");
	//兑吧登陆地址
	public static final String DUIBA_LOGIN_URL = EnvUtil.getTargetUrl("http://mrobot.portal.example/s/xcbd/nocache/task/myScore.xsp");
	//演示wifi密码
	public static final String SHOW_WIFI = EnvUtil.getTargetUrl("http://mrobot.portal.example/configs/android_xueche_wifi");


    /**
     * This is the first of four question-bank update endpoints. They share one API version and
     * host and differ only in their path.
     */
    public static final String UPDATE_QUESTION_URL = EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/question/getUpdateQuestions.do");
    /**
     * This fetches driver types and belongs to the same update group as UPDATE_QUESTION_URL.
     */
    public static final String UPDATE_QUESTION_DRIVER_TYPE_URL=EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/questionDriverType/getQuestionDriverTypes.do");
    /**
     * This lists easy-point questions by version. It is part of the same update group.
     */
    public static final String UPDATE_EASY_POINT_QUESTION_URL=EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/easyPointQuestion/listQuestionByVersion.do");
    /**
     * This fetches knowledge points and is the last of the four update endpoints.
     */
    public static final String UPDATE_QUESTION_KNOWLEDGE_POINT_URL=EnvUtil.getTargetUrl("http://xueche.portal.example/appapi/1.0/questionKnowledgePoint/getKnowledgePoints.do");

    /**
     * The four captcha addresses on this line and the next three sit on one host. The image
     * address GET_CAPTCHA, further up, is also on that host.
     */
    public static final String CAPTCHA_URL = EnvUtil.getTargetUrl("http://captcha.portal.example/captcha/captcha_flush.jsp");
    /**
     * This is the thumbnail address, listed next to CAPTCHA_IMG.
     */
    public static final String CAPTCHA_THUMB = EnvUtil.getTargetUrl("http://captcha.portal.example/captcha/captchaThumb");
    /**
     * This is the full image address in the same captcha group.
     */
    public static final String CAPTCHA_IMG = EnvUtil.getTargetUrl("http://captcha.portal.example/captcha/captchaImg");
    /**
     * This is the check address that completes the captcha group.
     */
    public static final String CAPTCHA_CHECK = EnvUtil.getTargetUrl("http://captcha.portal.example/captcha/captcha_check.jsp");
	/**
	 * This field is not final, unlike the other https passport addresses around it.
	 */
	public static String FORCE_MODIFY= EnvUtil.getTargetUrl("https://passport3.portal.example/passport3/passport/safe_change_app.jsp");
	//新的登录接口
	public static final String ACCOUNT_LOGIN_URL_NEW= EnvUtil.getTargetUrl("https://passport3.portal.example/passport3/rest/login_new.jsp");
	/**
	 * Phone binding is on the same https passport API path as the registration and validation
	 * endpoints.
	 */
	public static final String BIND_PHONE_URL = EnvUtil.getTargetUrl("https://passport3.portal.example/passport3/api/mobile_bind.jsp");
}
