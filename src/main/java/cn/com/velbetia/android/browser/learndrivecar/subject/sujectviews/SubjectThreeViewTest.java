/*
 * Builds the subject-three home screen from one inflated layout and routes its taps to other
 * activities. findViewById binds the widgets, setListener attaches handlers, and init fills the
 * three featured video cards, the video grid and the forum entrance, then picks the online or
 * offline path for the question panel and the five home cards. Both init and onClick share the
 * subject-three DownFile list in datas and the SqliteDao that records finished downloads. A
 * private preferences file caches the question titles and the raw home-card JSON so they can be
 * shown without a network. Server callbacks fill fields such as isSuccess, wishId, mPostId1 and
 * mDatas, which onClick reads later. The handlers and init use fields that only findViewById
 * assigns, so it has to run first.
 */
package cn.com.velbetia.android.browser.learndrivecar.subject.sujectviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseView;
import cn.com.velbetia.android.browser.learndrivecar.bean.Forum;
import cn.com.velbetia.android.browser.learndrivecar.bean.ForumEntranceData;
import cn.com.velbetia.android.browser.learndrivecar.bean.HomeQuestions;
import cn.com.velbetia.android.browser.learndrivecar.bean.KemuCheats;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.config.Env;
import cn.com.velbetia.android.browser.learndrivecar.credit.CreditDrawActivity;
import cn.com.velbetia.android.browser.learndrivecar.dataService.dataServiceimpl.LearningProcessService;
import cn.com.velbetia.android.browser.learndrivecar.personal.carnews.CarNewsDetailActivity;
import cn.com.velbetia.android.browser.learndrivecar.post.PostDetailActivity;
import cn.com.velbetia.android.browser.learndrivecar.post.PostListActivity;
import cn.com.velbetia.android.browser.learndrivecar.post.PostSever;
import cn.com.velbetia.android.browser.learndrivecar.post.questionsandanswers.PostSearchQuestionActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.SubjectServer;
import cn.com.velbetia.android.browser.learndrivecar.subject.common.basicknow.BasicKnowActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectthree.ExamroomSubjectThreeActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectthree.lightVoice.LightingOperationActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectthree.lightVoice.VoiceSimulationActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjecttwo.examintro.ArticleFragmentActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjecttwo.player.FullscreenPlayActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjecttwo.videodown.SubjectVideoDetailActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjecttwo.videodown.SubjectVideoManagerActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjecttwo.videodown.bean.DownFile;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjecttwo.videodown.config.Constant;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjecttwo.videodown.db.SqliteDao;
import cn.com.velbetia.android.browser.learndrivecar.subject.sujectviews.adapter.SubjectThreeGridAdapter;
import cn.com.velbetia.android.browser.learndrivecar.ui.CircleImageView;
import cn.com.velbetia.android.browser.learndrivecar.ui.FreedomGridView;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.NetworkUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.SettingSaveUtil;
import cn.com.fentara.imageloader.ImageLoader;
import cn.com.fentara.okhttp.HttpUtils;
import cn.com.fentara.okhttp.HttploadingListener;

import com.imofan.android.basic.Mofang;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable widget on the screen. Because the three featured
 * cards reuse the same view ids, it tells them apart by the view tag and not by the id.
 */
public class SubjectThreeViewTest extends BaseView implements View.OnClickListener {

    /**
     * Download URL of the basic-operation video. refreshView passes it to dao.isFinished to decide
     * whether that card's finished icon shows.
     */
    private static final String BASE_VIDEO_URL = "http://media.example/v/2015/10/26/1445846087231-77707-1.mp4";
    private static final java.lang.String COMPLETION_VIDEO_URL = "http://media.example/v/2015/05/20/1432101587617-75886-1.mp4";
    private static final String NIGHT_DRIVED_URL = "http://media.example/v/2015/10/27/1445908539467-77707-1.mp4";
    /**
     * Post ids of the two questions shown. They are parsed from the question response and opened
     * by the two question rows.
     */
    private int mPostId1;
    private int mPostId2;
    /**
     * Subject id from the constructor, widened to long. It is forwarded in the bundles and cast
     * back to int for the entrance request.
     */
    private long subjectId;
    /**
     * Runs the delayed re-enable that onClick posts after each tap.
     */
    private Handler mHandler = new Handler();
    private TextView mVideoManager;
    private TextView mExamDescription;
    private TextView mExamPlacePhoto;

    private TextView mLightOption;
    private TextView mVoiceSimulation;

    private LinearLayout mVideoManagerLL;
    private LinearLayout mExamDescriptionLL;
    private LinearLayout mExamPlacePhotoLL;
    /**
     * Created in init. It answers whether a given video URL has finished downloading, which drives
     * both the finished icons and local playback.
     */
    private SqliteDao dao;
    /**
     * Subject-three download list from Config. Fixed positions 0, 1 and 13 are read for the three
     * featured cards, so the list must reach index 13.
     */
    private ArrayList<DownFile> datas;
    private ScrollView mScrollView;

    /**
     * Set on any ACTION_MOVE and cleared on the next ACTION_UP, so a plain tap never reports the
     * slide event.
     */
    private boolean isMove;
    private CircleImageView mSubjectExaminees1;
    private CircleImageView mSubjectExaminees2;
    private CircleImageView mSubjectExaminees3;
    private TextView mSubjectExaminessCount;
    private RelativeLayout mBasejichuRoot;
    private RelativeLayout mBaseVideoPlayer;
    private RelativeLayout mBaseExamRoot;
    private RelativeLayout mBaseNightRoot;
    private TextView mBaseKnowledgeTitle;
    private TextView mBaseKnowledge;
    private TextView mBaseFinishedIcon;
    private RelativeLayout mCompletionCourseVideoPlayer;
    private TextView mCompletionCourseTitle;
    private TextView mCompletionCourseKnowledge;
    private TextView mCompletionFinishedIcon;
    private FreedomGridView mDevideVedioGridview;

    private RelativeLayout mDrivingInNightVideoPlayer;
    private TextView mDrivingInNightTitle;
    private ImageView mDrivingInNightTitleIcon;
    private TextView mDrivingInNightKnowledge;
    private TextView mNightFinishedIcon;
    private SharedPreferences mSharedPreferences;
    private TextView mSubjectQuestion1;
    private TextView mSubjectQuestion2;
    private TextView mSubjectQuestionMore;
    private LinearLayout mSubjectQuestion;
    private TextView mCoachTitle;
    private TextView mCoachDevide;
    private RelativeLayout mSubjectExamine;
    private TextView mSubjectTitle;
    private RelativeLayout mSubjectPray;
    private ImageView subject_three_item_video_img_completion;
    private ImageView subject_three_item_video_img_driver_in_night;
    private ImageView subject_three_item_video_img_basekonw;
    /**
     * True only after the entrance request succeeds. onClick then opens the forums from the server
     * data and not from the local forum list.
     */
    private boolean isSuccess;
    /**
     * Starts as the id of the third entry in the local forum list. The entrance request's failure
     * callback overwrites it with a fixed id.
     */
    private int forumId;
    private String forumName;
    private String title;
    /**
     * Wish-wall forum id. It comes from the entrance response's "wish" object, or from a fixed id
     * when that request fails.
     */
    private int wishId;
    private Forum mForum;
    private ForumEntranceData data;
    private HomeQuestions homeQuestions;
    private LinearLayout mLySubjectTab;
    private TextView mHomePageTitle;
    private TextView mHomePageTag;
    private ImageView mArticlePic;
    private ImageView mTopicPic;
    private ImageView mLuckyDrawPic;
    private ImageView mProjectPic;
    /**
     * Five home cards by position: 0 feeds the title and tag, 1 the article image, 2 the topic
     * image, 3 the project image and 4 the lucky-draw image.
     */
    private HomePageCard[] mDatas;
    /**
     * Set true in onResume and false just before leaving for a video detail or video manager
     * screen.
     */
    private boolean isAlive;
    private KemuCheats kemuCheats;

    /**
     * Stores the int subject id again in the long field so the click and request code can read it.
     */
    public SubjectThreeViewTest(Context mContext, Activity mActivity, int subjectId) {
        super(mContext, mActivity, subjectId);
        this.subjectId = subjectId;
    }

    @Override
    protected void findViewById() {
        // Every lookup below searches this inflated tree, so it has to be assigned before them.
        view = View.inflate(mContext, R.layout.subject_video_three_main_layout, null);
        mScrollView = (ScrollView) findViewById(R.id.main_scrollView);
        //底部三个tab的tv
        mVideoManager = (TextView) findViewById(R.id.video_three_manager_tv);
        mExamDescription = (TextView) findViewById(R.id.video_three_description_tv);
        mExamPlacePhoto = (TextView) findViewById(R.id.video_three_photo_tv);

        //底部三个tab的点击区域
        mVideoManagerLL = (LinearLayout) findViewById(R.id.ll_subject_video_two_manager_lltab_vedio);
        mExamDescriptionLL = (LinearLayout) findViewById(R.id.ll_subject_video_two_manager_lltab_exam);
        mExamPlacePhotoLL = (LinearLayout) findViewById(R.id.ll_subject_video_two_manager_lltab_detail);


        //灯光，语音模拟
        mLightOption = (TextView) findViewById(R.id.light_option_three_tv);
        mVoiceSimulation = (TextView) findViewById(R.id.voice_simulation_three_tv);

        //基础视频播放
        View mBase_knowledge_ly = findViewById(R.id.base_knowledge_ly);
        // The three featured cards include the same item layout, so ids such as
        // subject_three_item_root repeat. Each lookup goes through its own include root to get the
        // right card's view.
        mBasejichuRoot = (RelativeLayout) mBase_knowledge_ly.findViewById(R.id.subject_three_item_root);
        mBaseVideoPlayer = (RelativeLayout) mBase_knowledge_ly.findViewById(R.id.subject_three_item_video_rl);
        mBaseKnowledgeTitle = (TextView) mBase_knowledge_ly.findViewById(R.id.subject_three_item_title);
        mBaseKnowledge = (TextView) mBase_knowledge_ly.findViewById(R.id.subject_three_item_disc);
        mBaseFinishedIcon = (TextView) mBase_knowledge_ly.findViewById(R.id.finished_icon);

        //完整考试流程
        View mCompletion_course_ly = findViewById(R.id.completion_course_ly);
        // Second include of the same item layout, for the full-exam video card.
        mBaseExamRoot = (RelativeLayout) mCompletion_course_ly.findViewById(R.id.subject_three_item_root);
        mCompletionCourseVideoPlayer = (RelativeLayout) mCompletion_course_ly.findViewById(R.id.subject_three_item_video_rl);
        mCompletionCourseTitle = (TextView) mCompletion_course_ly.findViewById(R.id.subject_three_item_title);
        mCompletionCourseKnowledge = (TextView) mCompletion_course_ly.findViewById(R.id.subject_three_item_disc);
        mCompletionFinishedIcon = (TextView) mCompletion_course_ly.findViewById(R.id.finished_icon);

        //分类视频
        mDevideVedioGridview = (FreedomGridView) findViewById(R.id.video);

        //夜间考试
        View mDriving_in_night_ly = findViewById(R.id.driving_in_night_ly);
        // Third include, for the night-exam video card. Only this card's title icon is made
        // visible in init.
        mBaseNightRoot = (RelativeLayout) mDriving_in_night_ly.findViewById(R.id.subject_three_item_root);
        mDrivingInNightVideoPlayer = (RelativeLayout) mDriving_in_night_ly.findViewById(R.id.subject_three_item_video_rl);
        mDrivingInNightTitle = (TextView) mDriving_in_night_ly.findViewById(R.id.subject_three_item_title);
        mDrivingInNightTitleIcon = (ImageView) mDriving_in_night_ly.findViewById(R.id.subject_three_item_title_icon);
        mDrivingInNightKnowledge = (TextView) mDriving_in_night_ly.findViewById(R.id.subject_three_item_disc);
        mNightFinishedIcon = (TextView) mDriving_in_night_ly.findViewById(R.id.finished_icon);
        //问答控件
        mSharedPreferences = mActivity.getSharedPreferences("科三", Context.MODE_PRIVATE);
        mSubjectQuestion1 = (TextView) findViewById(R.id.subject_question1);
        mSubjectQuestion2 = (TextView) findViewById(R.id.subject_question2);
        mSubjectQuestionMore = (TextView) findViewById(R.id.subject_question_more);
        mSubjectQuestion = (LinearLayout) findViewById(R.id.ly_subject_question);
        mCoachTitle = (TextView) findViewById(R.id.tv_coach_title);
        mCoachDevide = (TextView) findViewById(R.id.tv_coach_devide);

        //考友圈控件
        mSubjectExamine = (RelativeLayout) findViewById(R.id.subject_examinees_layout);
        mSubjectTitle = (TextView) findViewById(R.id.subject_examinees_title);
        //考试总人数
        mSubjectExaminessCount = (TextView) findViewById(R.id.subject_examinees_count);
        //考友头像
        mSubjectExaminees1 = (CircleImageView) findViewById(R.id.subject_examinees_img1);
        mSubjectExaminees2 = (CircleImageView) findViewById(R.id.subject_examinees_img2);
        mSubjectExaminees3 = (CircleImageView) findViewById(R.id.subject_examinees_img3);

        //许愿墙
        mSubjectPray = (RelativeLayout) findViewById(R.id.subject_pray_layout);

        //更新封面图片
        View completion_course_ly = findViewById(R.id.completion_course_ly);
        // Cover images are fetched again from each include root, because the id
        // subject_three_item_video_img also repeats across the three cards.
        subject_three_item_video_img_completion = (ImageView) completion_course_ly.findViewById(R.id.subject_three_item_video_img);
        View driving_in_night_ly = findViewById(R.id.driving_in_night_ly);
        subject_three_item_video_img_driver_in_night = (ImageView) driving_in_night_ly.findViewById(R.id.subject_three_item_video_img);
        View base_knowledge_ly = findViewById(R.id.base_knowledge_ly);
        subject_three_item_video_img_basekonw = (ImageView) base_knowledge_ly.findViewById(R.id.subject_three_item_video_img);

        //首页
        mLySubjectTab = (LinearLayout) findViewById(R.id.ly_subject_tab);
        //标题
        mHomePageTitle = (TextView) findViewById(R.id.page_title);
        //标签
        mHomePageTag = (TextView) findViewById(R.id.page_tag);
        //图片1:文章
        mArticlePic = (ImageView) findViewById(R.id.home_page_article_iv);
        //图片2:话题
        mTopicPic = (ImageView) findViewById(R.id. home_page_topic_iv);
        //图片3:抽奖
        mLuckyDrawPic = (ImageView) findViewById(R.id.home_page_lucky_draw_iv);
        //图片4:工程
        mProjectPic = (ImageView) findViewById(R.id.home_page_project_iv);
    }

    @Override
    protected void setListener() {
        //滑动后抬起时上报统计事件
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            // Watches touches without consuming them. It only records whether a drag happened
            // between down and up.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Any move during the gesture marks it as a slide.
                        isMove = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Reports the slide event once per lifted gesture, and only if the finger
                        // moved.
                        if (isMove) {
                            // Inside this branch isMove is true, so the expression sets it to
                            // false and the next gesture starts unmarked.
                            isMove = !isMove ? true : false;
                            Mofang.onEvent(mContext, "hp_slide", "首页滑动");
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the ScrollView still handle the event and scroll normally.
                return false;
            }
        });

        // All the registrations below route to this class's onClick, which switches on the view
        // id.
        mVideoManagerLL.setOnClickListener(this);
        mExamDescriptionLL.setOnClickListener(this);
        mExamPlacePhotoLL.setOnClickListener(this);

        //基础播放，完整考试，夜间考试
        mBasejichuRoot.setOnClickListener(this);
        mBaseExamRoot.setOnClickListener(this);
        mBaseNightRoot.setOnClickListener(this);

        //灯光模拟
        mLightOption.setOnClickListener(this);
        //语音模拟
        mVoiceSimulation.setOnClickListener(this);

        //视频播放
        mBaseVideoPlayer.setOnClickListener(this);
        mBaseKnowledgeTitle.setOnClickListener(this);
        mCompletionCourseVideoPlayer.setOnClickListener(this);
        mCompletionCourseTitle.setOnClickListener(this);
        mDrivingInNightVideoPlayer.setOnClickListener(this);
        mDrivingInNightTitle.setOnClickListener(this);

        //问答
        mSubjectQuestion1.setOnClickListener(this);
        mSubjectQuestion2.setOnClickListener(this);
        mSubjectQuestionMore.setOnClickListener(this);

        //考友圈
        mSubjectExamine.setOnClickListener(this);

        //许愿墙
        mSubjectPray.setOnClickListener(this);

        //首页
        mHomePageTag.setOnClickListener(this);
        mHomePageTitle.setOnClickListener(this);
        mArticlePic.setOnClickListener(this);
        mTopicPic.setOnClickListener(this);
        mProjectPic.setOnClickListener(this);
        mLuckyDrawPic.setOnClickListener(this);

    }

    /**
     * Fills the views in order: video-background constants, the download list and grid, the card
     * tags and texts, the forum defaults, then the network-dependent parts.
     */
    @Override
    protected void init() {
        //初始化缓存视频的背景图标
        Constant.initKeMu2VideoBg();
        // Presumably prepares the static video background tables used by the grid adapter before
        // it is created below.
        Constant.initKeMu3VideoBg();
        // Resets the scroll position so the screen opens at the top.
        mScrollView.scrollTo(0, 0);
        //科目数据
        kemuCheats = Config.getKemuCheats();
        // Must exist before onResume calls refreshView, because isShowFinishedIcon calls
        // dao.isFinished.
        dao = new SqliteDao(mActivity);
        // 科目名称
        mSubjectTitle.setText("科目三考友圈");

        // The cast assumes getKumu3 returns an ArrayList. The same list object is shared with the
        // grid adapter and the click handlers.
        ArrayList<DownFile> downFileList1 = (ArrayList<DownFile>) Config.getKeMuDownFileList().getKumu3();// 获取科目三文件
        datas = downFileList1;// 科目三

        SubjectThreeGridAdapter subjectThreeGridAdapter = new SubjectThreeGridAdapter(mContext);
        subjectThreeGridAdapter.setDatas(datas);
        mDevideVedioGridview.setAdapter(subjectThreeGridAdapter);
        // The video area, title and root of each card carry the same tag string. onClick and
        // clickViedoIcon compare these strings to pick which card was tapped.
        mBaseVideoPlayer.setTag("基本驾驶操作");
        mBaseKnowledgeTitle.setTag("基本驾驶操作");
        mBaseKnowledge.setTag("基本驾驶操作");
        mBaseKnowledge.setText("科目三考试又称路考，本视频教程精选一些科目三考试的通用操作技巧，让您在练习科目三时更加得心应手。");
        mBasejichuRoot.setTag("基本驾驶操作");
        mBaseExamRoot.setTag("考试全过程");
        mBaseNightRoot.setTag("夜间考试全过程");
        mCompletionCourseVideoPlayer.setTag("考试全过程");
        mCompletionCourseTitle.setText("考试全过程");
        mCompletionCourseTitle.setTag("考试全过程");
        mCompletionCourseKnowledge.setTag("完整教程");
        mCompletionCourseKnowledge.setText("本视频包含了所有科目三项目的考试流程。平时的练习与视频相结合，融会贯通，让您更加全面的理解与学习。");


        mDrivingInNightVideoPlayer.setTag("夜间考试全过程");
        mDrivingInNightTitle.setText("夜间考试全过程");
        mDrivingInNightTitle.setTag("夜间考试全过程");
        mDrivingInNightTitleIcon.setVisibility(View.VISIBLE);
        mDrivingInNightKnowledge.setTag("夜间考试全过程");
        mDrivingInNightKnowledge.setText("夜间行驶为抽考项目。各位考生假如抽到夜考不必慌张，本视频为您详解科目三夜考与白天考试的不同之处，以解除您心中的困惑。");
        // Uses the third entry of the local forum list as the default forum. Integer.parseInt
        // below throws if its id is not numeric.
        mForum = (Forum) PostSever.getForumDataList(mContext).get(2);
        forumId = Integer.parseInt(mForum.getForumId());
        forumName = "科三";
        title="科目三";

        // Starts the asynchronous entrance request. Its callbacks later set isSuccess, wishId and,
        // on failure, forumId.
        getExamineesData();
        // Chooses between loading fresh question and home-card data and showing the cached copies,
        // based on the current connectivity.
        isHiddenQuestion(NetworkUtils.isNetworkAvailable(mContext), mSharedPreferences);
        subject_three_item_video_img_basekonw.setBackgroundResource(R.mipmap.kemu3_jbjscz);
        subject_three_item_video_img_completion.setBackgroundResource(R.mipmap.kemu3_wzb);
        subject_three_item_video_img_driver_in_night.setBackgroundResource(R.mipmap.kemu3_yjxs);
    }
    /**
     * Re-checks all three finished icons each time the screen returns, since a download may have
     * completed elsewhere.
     */
    @Override
    public void onResume() {
        isAlive = true;
        refreshView(true,null);
    }

    @Override
    public void onPause() {

    }
    /**
     * Dispatches each tap by view id. Featured cards are resolved further by their tag, and home
     * cards by the HomePageCard stored in their tag.
     */
    @Override
    public void onClick(View v) {
        // Disables the tapped view for one second so a quick double tap cannot start the same
        // activity twice.
        v.setEnabled(false);
        final View view = v;
        // Re-enables the view after the delay. Each tap builds its own runnable, so removing it
        // only affects that tap's callback.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                view.setEnabled(true);
                mHandler.removeCallbacks(this);
            }
        };
        mHandler.postDelayed(runnable, 1000);
        // Shared bundle for the branches that attach it. Branches that never call putExtras leave
        // it unused.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.subject_question1:
                // The post id stays 0 until setQuestionContent succeeds, so an early tap opens
                // post "0".
                PostDetailActivity.startActivity(mActivity, mPostId1 + "", true);
                break;
            case R.id.subject_question2:
                PostDetailActivity.startActivity(mActivity, mPostId2 + "", true);
                break;
            case R.id.subject_question_more:
                // Opens the question search screen with a fixed subject id and the flag that marks
                // entry from the subject home.
                Mofang.onEvent(mActivity,"Q_A_hp_k3","首页进入问答页面");
                Intent intent = new Intent(mActivity, PostSearchQuestionActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("subjectId", 22487);
                bundle1.putBoolean("isSubjectHome", true);
                intent.putExtras(bundle1);
                mActivity.startActivity(intent);
                break;
            case R.id.subject_examinees_layout:// 考友圈
                // After a successful entrance load, the forum id comes from the parsed entrance
                // data. Otherwise it falls back to the local forum's id, name and tag list.
                if (isSuccess) {
                    PostListActivity.startActivity(mActivity, data.getForumId() + "", null, null);
                } else {
                    PostListActivity.startActivity(mActivity, forumId + "", forumName, mForum.getTagList());
                }
                break;
            case R.id.subject_pray_layout:// 许愿墙
                // wishId always has a value here: the server value on success, or the fixed
                // fallback set in onFailure.
                if (isSuccess) {
                    PostListActivity.startActivity(mActivity, wishId + "", null, null);
                } else {
                    PostListActivity.startActivity(mActivity, wishId + "", "许愿墙", mForum.getTagList());
                }
                break;
            case R.id.page_tag:
            case R.id.page_title:
                // The title and tag rows both resolve through the title view, because only
                // mHomePageTitle carries card 0 as its tag.
                Intent intent1 = TypeIntent(mHomePageTitle);
                if (intent1 != null) {
                    mActivity.startActivity(intent1);
                }
                break;
            case R.id.home_page_article_iv:
               Intent mIntent = TypeIntent(mArticlePic);
                if (mIntent!=null){
                    mActivity.startActivity(mIntent);
                }
                break;
            case R.id.home_page_topic_iv:
                Intent intent3 = TypeIntent(mTopicPic);
                if (intent3!=null){
                    mActivity.startActivity(intent3);
                }
                break;
            case R.id.home_page_project_iv:
                Intent intent5 = TypeIntent(mProjectPic);
                if (intent5!=null){
                    mActivity.startActivity(intent5);
                }
                break;
            case R.id.home_page_lucky_draw_iv:
                Intent intent4 = TypeIntent(mLuckyDrawPic);
                if (intent4!=null){
                    mActivity.startActivity(intent4);
                }
                break;
            case R.id.subject_three_item_root:
            case R.id.subject_three_item_title:
                // Shared root and title ids reach here for all three cards, so the tag set in init
                // picks the target.
                if (v.getTag().equals("基本驾驶操作")){
                    Intent intent23 = new Intent(mActivity,BasicKnowActivity.class);
                    // The basic-operation card always opens the first list entry in the
                    // basic-knowledge screen, with a fixed subject id.
                    bundle.putSerializable("downFile",datas.get(0) );
                    bundle.putInt("subjectId", 22487);
                    intent23.putExtras(bundle);
                    mActivity.startActivity(intent23);
                }else if (v.getTag().equals("考试全过程")){
                    // The full-exam card uses list entry 1 and a fixed article id. The night card
                    // below uses entry 13 and a different fixed article id.
                    DownFile downFile1 = datas.get(1);
                    Intent detailIntent = new Intent(mActivity, SubjectVideoDetailActivity.class);
                    bundle.putSerializable("downFile", downFile1);
                    bundle.putLong("subjectId", subjectId);
                    bundle.putString("articleId","6611560");
                    detailIntent.putExtras(bundle);
                    isAlive = false;
                    mActivity.startActivity(detailIntent);
                }else if(v.getTag().equals("夜间考试全过程")){
                    DownFile downFile1 = datas.get(13);
                    Intent detailIntent = new Intent(mActivity, SubjectVideoDetailActivity.class);
                    bundle.putSerializable("downFile", downFile1);
                    bundle.putLong("subjectId", subjectId);
                    bundle.putString("articleId", "6504123");
                    detailIntent.putExtras(bundle);
                    isAlive = false;
                    mActivity.startActivity(detailIntent);
                }
                break;
            case R.id.subject_three_item_video_rl:
                // Tapping a card's video area maps its tag to the same fixed list positions, 0, 1
                // or 13, and lets clickViedoIcon decide between playback and a detail screen.
                if (v.getTag().equals("基本驾驶操作")){
                    clickViedoIcon(0);
                }else if (v.getTag().equals("考试全过程")){
                    clickViedoIcon(1);
                }else if(v.getTag().equals("夜间考试全过程")){
                    clickViedoIcon(13);
                }
                break;
            case R.id.ll_subject_video_two_manager_lltab_vedio:
                bundle.putString("title", title);
                bundle.putLong("subjectId", subjectId);
                // Cleared before leaving for the video manager, as with the detail-screen launches
                // above.
                isAlive = false;
                IntentUtils.startActivity(mActivity, SubjectVideoManagerActivity.class, bundle);
                break;
            case R.id.ll_subject_video_two_manager_lltab_exam:
                Intent intentDec = new Intent(mActivity, ArticleFragmentActivity.class);
                intentDec.putExtra("subjectId", 22487);
                mActivity.startActivity(intentDec);
                break;
            case R.id.ll_subject_video_two_manager_lltab_detail:
                Mofang.onEvent(mActivity, "exam_choose_k3", "科三考场");
                IntentUtils.startActivity(mActivity, ExamroomSubjectThreeActivity.class, null);
                break;
            case R.id.light_option_three_tv:
                Mofang.onEvent(mActivity, "light", "灯光模拟");
                IntentUtils.startActivity(mActivity, LightingOperationActivity.class, null);
                break;
            case R.id.voice_simulation_three_tv:
                Mofang.onEvent(mActivity, "voice", "语音模拟");
                IntentUtils.startActivity(mActivity, VoiceSimulationActivity.class, null);
                break;

        }
    }


    /**
     * Fetches the latest questions for forumId, shows the first two titles, caches them for
     * offline use and keeps their post ids. A failure leaves the current text and ids unchanged.
     */
    private void setQuestionContent() {
        SubjectServer.loadQuestion(forumId, new SubjectServer.DataListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // Assumes at least two entries in questionList. A missing second entry makes
                // optJSONObject(1) return null and the chained call throw.
                mSubjectQuestion1.setText(result.optJSONArray("questionList").optJSONObject(0).optString("title"));
                mSubjectQuestion2.setText(result.optJSONArray("questionList").optJSONObject(1).optString("title"));
                // commit writes synchronously, so the titles are on disk before the post ids are
                // parsed below.
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                editor.putString("question1", result.optJSONArray("questionList").optJSONObject(0).optString("title"));
                editor.putString("question2", result.optJSONArray("questionList").optJSONObject(1).optString("title"));
                editor.commit();


                // Integer.parseInt throws on an empty or non-numeric id. In that case the titles
                // are already shown and cached, but the ids keep their old values.
                mPostId1 = Integer.parseInt(result.optJSONArray("questionList").optJSONObject(0).optString("id"));
                mPostId2 = Integer.parseInt(result.optJSONArray("questionList").optJSONObject(1).optString("id"));

            }

            @Override
            public void onFailure(String content) {

            }
        });
    }


    /**
     * Parses a question response into a new HomeQuestions: status, message, and one Que for each
     * element of questionList with its id and title.
     */
    private void requestHomeQues() {
        HttpUtils.getInstance().getJson("", null, null, null, new HttploadingListener() {
            @Override
            public void onSuccess2JsonObject(int statusCode, JSONObject jsonObject) {
                super.onSuccess2JsonObject(statusCode, jsonObject);
                // A null response leaves homeQuestions unchanged. Any parse error is swallowed
                // after homeQuestions has already been replaced by a partly filled object.
                if (jsonObject != null) {
                    try {
                        homeQuestions = new HomeQuestions();
                        int status = jsonObject.optInt("status");
                        String message = jsonObject.optString("message");
                        homeQuestions.setStatus(status);
                        homeQuestions.setMessage(message);
                        JSONArray questionList = jsonObject.optJSONArray("questionList");
                        ArrayList<HomeQuestions.Que> ques = new ArrayList<HomeQuestions.Que>();
                        // A missing questionList makes optJSONArray return null, and the length
                        // call then throws into the empty catch.
                        for (int i = 0; i < questionList.length(); i++) {
                            JSONObject js = questionList.optJSONObject(i);
                            HomeQuestions.Que que = new HomeQuestions.Que();
                            que.setId(js.optInt("id"));
                            que.setTitle(js.optString("title"));
                            ques.add(que);
                        }
                        homeQuestions.setQuestionList(ques);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Plays the video at this list position if it is downloaded. Otherwise it opens the screen for
     * that video: the basic-knowledge screen for the basic-operation file, and the detail screen
     * for everything else.
     */
    private void clickViedoIcon(int position) {
        // Downloads are keyed by their URL, so the same check drives the finished icons in
        // isShowFinishedIcon.
        if (dao.isFinished(datas.get(position).getUrl())) {
            // The local file path is the subject-three root, the entry's dir, then fileName plus
            // ".mp4". For example, a dir of "a" and a file name of "b" give root/a/b.mp4.
            String filePath = Env.subjectThreePath.getAbsolutePath() + "/" + datas.get(position).getDir();
            Intent intent1 = new Intent(mActivity, FullscreenPlayActivity.class);
            intent1.putExtra("url", filePath + "/" + datas.get(position).getFileName() + ".mp4");
            intent1.putExtra("subjectId", 3);

            // Marks playback as active and resets the saved position to 0, so the player starts
            // from the beginning.
            SettingSaveUtil.setMoviePlayState(mActivity, true);
            SettingSaveUtil.setMoviePlayPosition(mActivity, 0);
            // Starts the player for a result with request code 200, which the hosting activity can
            // match in onActivityResult.
            mActivity.startActivityForResult(intent1, 200);
            mActivity.overridePendingTransition(R.anim.centre_fade_in, R.anim.sham_translate);
            // Reads the stored subject-three video play count and writes it back plus one. For
            // example, 4 becomes 5 on each local playback.
            long videoSubthreeCount = LearningProcessService.getService(mActivity).findLearningProcess().getVideoSubthreeCount();
            LearningProcessService.getService(mActivity).update("videoSubthreeCount", videoSubthreeCount+1);
        }else if (datas.get(position).getFileName().contains("基本驾驶操作")){
            Intent intent = new Intent(mActivity,BasicKnowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("downFile",datas.get(position) );
            bundle.putInt("subjectId", 22487);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else {
            // Only two file names get an article id. Any other undownloaded file opens the detail
            // screen without one.
            Bundle bundle = new Bundle();
            DownFile downFile = datas.get(position);
            Intent intent1 = new Intent(mActivity, SubjectVideoDetailActivity.class);
            bundle.putSerializable("downFile", downFile);
            // The night-exam name contains the full-exam name as a substring, so the first test
            // must exclude it. Without that check, a night-exam file would get the full-exam
            // article id.
            if (datas.get(position).getFileName().contains("考试全过程")
                    && !datas.get(position).getFileName().contains("夜间考试全过程")){
                bundle.putString("articleId", "6611560");
            }else if (datas.get(position).getFileName().contains("夜间考试全过程")){
                bundle.putString("articleId", "6504123");
            }
            // subjectId and isAlive are handled the same way as in onClick's detail launches.
            bundle.putLong("subjectId", subjectId);
            intent1.putExtras(bundle);
            isAlive = false;
            mActivity.startActivity(intent1);
        }

    }

    /**
     * 获取考友圈数据
     */
    private void getExamineesData() {
        // Loads the entrance data for the community and wish-wall links. Success fills the member
        // count and avatars, while failure hides the count and switches to fixed forum ids.
        SubjectServer.loadEntranceData((int)subjectId, new SubjectServer.DataListener() {

            @Override
            public void onSuccess(JSONObject result) {
                // Set before any parsing, so a parse error further down still leaves isSuccess
                // true.
                isSuccess = true;
                // A response without a "wish" object makes optJSONObject return null, and the
                // chained optInt throws.
                wishId = result.optJSONObject("wish").optInt("forumId");

                // Kept in data so the community tap in onClick can read its forum id.
                data = SubjectServer.getEntranceDataFromJson((int) subjectId, result);
                //设置考试总人数

                mSubjectExaminessCount.setVisibility(View.VISIBLE);
                // Only the member count is shown in the highlight colour. The surrounding words
                // stay grey.
                mSubjectExaminessCount.setText(Html.fromHtml("<font color='#777777'>" + "已有" + "</font>" + "<font color='#FF6A6A'>"
                        + String.valueOf(data.getUserNum()) + "</font>" + "<font color='#777777'>" + "考友加入" + "</font>"));

                // Assumes at least three avatar URLs. A shorter list makes get throw after the
                // count has already been shown.
                List<String> urls = data.getImgUrls();
                ImageLoader.loadImage(mActivity, urls.get(0), mSubjectExaminees1);
                ImageLoader.loadImage(mActivity, urls.get(1), mSubjectExaminees2);
                ImageLoader.loadImage(mActivity, urls.get(2), mSubjectExaminees3);
            }

            @Override
            public void onFailure(String content) {
                // The fixed ids below replace the wish-wall id and the community forum id whenever
                // the entrance request fails.
                isSuccess = false;
                wishId = 22695;
                mSubjectExaminessCount.setVisibility(View.GONE);
                forumId = 22505;

            }
        });

    }

    /**
     * Without a network, shows the cached questions and home cards, but only when both "question1"
     * and "mDatas" are stored. If either is missing it hides the whole panel. With a network, it
     * requests fresh data.
     */
    private void isHiddenQuestion(boolean isHasNetWork, SharedPreferences sharedPreferences) {
        if (!isHasNetWork) {
            // Both keys are required because the question rows and the home-card tab share this
            // panel's visibility.
            if (sharedPreferences.contains("question1") && sharedPreferences.contains("mDatas")) {
                mSubjectQuestion.setVisibility(View.VISIBLE);
                mCoachTitle.setVisibility(View.VISIBLE);
                mCoachDevide.setVisibility(View.VISIBLE);
                mLySubjectTab.setVisibility(View.VISIBLE);

                // "question2" is written in the same commit as "question1", so it is present
                // whenever "question1" is.
                mSubjectQuestion1.setText(sharedPreferences.getString("question1", ""));
                mSubjectQuestion2.setText(sharedPreferences.getString("question2", ""));
                try {
                    // Rebuilds the cards from the cached JSON. Any exception while binding is
                    // caught, which leaves the panel visible with whatever was bound so far.
                    mDatas = getDatasInNoInternet();
                    mHomePageTitle.setTag(mDatas[0]);
                    mHomePageTitle.setText(mDatas[0].mTitle);
                    mHomePageTag.setText(mDatas[0].mTag);

                    // Card 4 fills the lucky-draw image, card 3 the project image, card 2 the
                    // topic image and card 1 the article image.
                    Picasso.with(mContext).load(mDatas[4].mPicUrl).into(mLuckyDrawPic);
                    mLuckyDrawPic.setTag(mDatas[4]);
                    Picasso.with(mContext).load(mDatas[3].mPicUrl).into(mProjectPic);
                    mProjectPic.setTag(mDatas[3]);
                    Picasso.with(mContext).load(mDatas[2].mPicUrl).into(mTopicPic);
                    mTopicPic.setTag(mDatas[2]);
                    Picasso.with(mContext).load(mDatas[1].mPicUrl).into(mArticlePic);
                    mArticlePic.setTag(mDatas[1]);
                    //加载图片
                    Picasso.with(mContext).load(sharedPreferences.getString(mDatas[4].mPicUrl, "")).into(mLuckyDrawPic);
                    // These loads look up a preferences value using each card's picture URL as the
                    // key, and load it into the same image views.
                    Picasso.with(mContext).load(sharedPreferences.getString(mDatas[3].mPicUrl, "")).into(mProjectPic);
                    Picasso.with(mContext).load(sharedPreferences.getString(mDatas[2].mPicUrl, "")).into(mTopicPic);
                    Picasso.with(mContext).load(sharedPreferences.getString(mDatas[1].mPicUrl, "")).into(mArticlePic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mSubjectQuestion.setVisibility(View.GONE);
                mCoachTitle.setVisibility(View.GONE);
                mCoachDevide.setVisibility(View.GONE);
                mLySubjectTab.setVisibility(View.GONE);
            }
        } else {
            //如果有网
            setQuestionContent();
            setHomePage(22487);
        }

    }

    /**
     * 刷新view 更新是否已经完成完成的标示
     */
    public void refreshView(boolean isAll,String url){
        //更新界面
        if (isAll){

            // The full refresh checks all three featured cards. A partial refresh checks only the
            // card whose URL matches.
            isShowFinishedIcon(BASE_VIDEO_URL,mBaseFinishedIcon);
            isShowFinishedIcon(COMPLETION_VIDEO_URL,mCompletionFinishedIcon);
            isShowFinishedIcon(NIGHT_DRIVED_URL,mNightFinishedIcon);
        }else {

            // With isAll false, url must be non-null, because equals is called on it. A URL that
            // matches none of the three constants changes nothing.
            if (url.equals(BASE_VIDEO_URL)){
                isShowFinishedIcon(BASE_VIDEO_URL,mBaseFinishedIcon);
            }else if (url.equals(COMPLETION_VIDEO_URL)){
                isShowFinishedIcon(COMPLETION_VIDEO_URL,mCompletionFinishedIcon);
            }else if (url.equals(NIGHT_DRIVED_URL)){
                isShowFinishedIcon(NIGHT_DRIVED_URL,mNightFinishedIcon);
            }
        }
    }

    //判断目前视频是否已完成
    private void isShowFinishedIcon(String url,TextView textView){
        // Shows the icon when the download is recorded as finished, and hides it (GONE) otherwise.
        if (dao.isFinished(url)){
            textView.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the top-article cards for the given subject. On status 0 it binds five cards and
     * caches the raw JSON, and on failure it falls back to the cached JSON when there is one.
     */
    private void setHomePage(int subjectId) {
        // The subject id is appended to the query string. For example, 22487 ends the URL with
        // subjectId=22487.
        HttpUtils.getInstance().getJson("http://api.example/xsp/s/auto/info/xueChe/topArticle.xsp?subjectId="+subjectId, null, null, null, new HttploadingListener(){
            @Override
            public void onSuccess2JsonObject(int stateCode, JSONObject jsonObject) {
                super.onSuccess2JsonObject(stateCode, jsonObject);
                // Any status other than 0 leaves the current cards and the cache untouched.
                if (jsonObject.optInt("status") == 0) {
                    try {
                        // The array is fixed at five slots. A "datas" array longer than five
                        // throws on index 5, and a shorter one leaves trailing slots null.
                        mDatas = new HomePageCard[5];
                        // With fewer than five cards, reading a null slot throws inside this try.
                        // The exception is caught before the caching step, so that response is not
                        // cached.
                        for (int i = 0; i < jsonObject.getJSONArray("datas").length(); i++) {
                            JSONObject object = jsonObject.getJSONArray("datas").getJSONObject(i);
                            mDatas[i] = new HomePageCard(object.optString("type"), object.optString("picUrl"),
                                    object.optString("url"), object.optString("title"),
                                    object.optString("tag"), object.optString("id"));
                        }
                        // Card 0 goes into the title's tag because TypeIntent reads the card back
                        // from the view tag.
                        mHomePageTitle.setTag(mDatas[0]);
                        mHomePageTitle.setText(mDatas[0].mTitle);
                        mHomePageTag.setText(mDatas[0].mTag);

                        Picasso.with(mContext).load(mDatas[4].mPicUrl).into(mLuckyDrawPic);
                        mLuckyDrawPic.setTag(mDatas[4]);
                        Picasso.with(mContext).load(mDatas[3].mPicUrl).into(mProjectPic);
                        mProjectPic.setTag(mDatas[3]);
                        Picasso.with(mContext).load(mDatas[2].mPicUrl).into(mTopicPic);
                        mTopicPic.setTag(mDatas[2]);
                        Picasso.with(mContext).load(mDatas[1].mPicUrl).into(mArticlePic);
                        mArticlePic.setTag(mDatas[1]);
                        //存储JSONObject数据
                        SharedPreferences.Editor edit = mSharedPreferences.edit();
                        // Caching the whole response allows getDatasInNoInternet to rebuild the
                        // same cards offline. It runs only after all five cards are bound.
                        edit.putString("mDatas", jsonObject.toString());
                        edit.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Falls back to the last cached response. Without one, the cards keep whatever they
            // showed before.
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                try {
                    // Only the "mDatas" key is checked here. The offline path in isHiddenQuestion
                    // also requires "question1".
                    if (mSharedPreferences.contains("mDatas")){
                        mDatas = getDatasInNoInternet();
                        mHomePageTitle.setTag(mDatas[0]);
                        mHomePageTitle.setText(mDatas[0].mTitle);
                        mHomePageTag.setText(mDatas[0].mTag);

                        Picasso.with(mContext).load(mDatas[4].mPicUrl).into(mLuckyDrawPic);
                        mLuckyDrawPic.setTag(mDatas[4]);
                        Picasso.with(mContext).load(mDatas[3].mPicUrl).into(mProjectPic);
                        mProjectPic.setTag(mDatas[3]);
                        Picasso.with(mContext).load(mDatas[2].mPicUrl).into(mTopicPic);
                        mTopicPic.setTag(mDatas[2]);
                        Picasso.with(mContext).load(mDatas[1].mPicUrl).into(mArticlePic);
                        mArticlePic.setTag(mDatas[1]);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds up to five cards from the cached response. Errors from a missing key, malformed
     * JSON or more than five entries are thrown to the caller.
     */
    private HomePageCard[] getDatasInNoInternet() throws Exception {
        HomePageCard[] cards = new HomePageCard[5];
        // With no cached value, the string passed to JSONObject does not form an object and the
        // constructor throws.
        JSONObject jsonObject = new JSONObject(mSharedPreferences.getString("mDatas", ""));
        // This loop matches the one in setHomePage, so online and offline cards come out
        // identical.
        for (int i = 0; i < jsonObject.getJSONArray("datas").length(); i++) {
            JSONObject object = jsonObject.getJSONArray("datas").getJSONObject(i);
            cards[i] = new HomePageCard(object.optString("type"), object.optString("picUrl"),
                    object.optString("url"), object.optString("title"),
                    object.optString("tag"), object.optString("id"));
        }
        // Slots past the cached entry count stay null.
        return cards;
    }

    /**
     * Turns the HomePageCard stored in a view's tag into an Intent for the card's type. It returns
     * null when the view carries no card.
     */
    private Intent TypeIntent(View view) {
        // The cast fails with ClassCastException if the tag holds anything other than a
        // HomePageCard.
        HomePageCard mData = (HomePageCard) view.getTag();
        Intent intent = null;
        // Views whose tag was never set, for example before the first successful load, yield null,
        // and onClick then starts nothing.
        if ((mData) == null) {
            return intent;
        } else {
            intent = new Intent();
            // Integer.valueOf throws NumberFormatException when the type is empty or not numeric.
            switch (Integer.valueOf(mData.mType)) {
                // Type 1 opens the news detail screen by id, passed as "topicId".
                case 1:
                    intent.setClass(mContext, CarNewsDetailActivity.class);
                    intent.putExtra("topicId", mData.mId);
                    intent.putExtra("type", mData.mType);
                    intent.putExtra("title", mData.mTitle);
                    break;
                // Type 2 opens a post detail. Its extras go through a Bundle with isTerminal
                // false.
                case 2:
                    intent.setClass(mContext, PostDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mData.mId);
                    bundle.putString("type", mData.mType);
                    bundle.putString("title", mData.mTitle);
                    bundle.putBoolean("isTerminal", false);
                    intent.putExtras(bundle);
                    break;
                // Types 3 and 4 both open the news detail screen by URL with the same extras.
                case 3:
                    intent.setClass(mContext, CarNewsDetailActivity.class);
                    intent.putExtra("url", mData.mUrl);
                    intent.putExtra("type", mData.mType);
                    intent.putExtra("title", mData.mTitle);
                    break;
                case 4:
                    intent.setClass(mContext, CarNewsDetailActivity.class);
                    intent.putExtra("url", mData.mUrl);
                    intent.putExtra("type", mData.mType);
                    intent.putExtra("title", mData.mTitle);
                    break;
                // Type 5 opens the credit draw screen and passes only the type.
                case 5:
                    intent.putExtra("type",mData.mType);
                    intent.setClass(mContext,CreditDrawActivity.class);
                    break;
                // Any other type returns an Intent with no target class set.
                default:
                    break;
            }
        }
        return intent;
    }

    /**
     * Holds one home page card. The fields mirror the JSON keys type, picUrl, url, title, tag and
     * id.
     */
    class HomePageCard{
        /**
         * All fields are raw strings copied from the JSON. mType is parsed as an integer only in
         * TypeIntent.
         */
        String mType;
        String mPicUrl;
        String mUrl;
        String mTitle;
        String mTag;
        String mId;

        /**
         * The arguments follow the JSON key order type, picUrl, url, title, tag, id used by both
         * parsing loops.
         */
        public HomePageCard(String mType, String mPicUrl, String mUrl, String mTitle, String mTag, String mId) {
            this.mType = mType;
            this.mPicUrl = mPicUrl;
            this.mUrl = mUrl;
            this.mTitle = mTitle;
            this.mTag = mTag;
            this.mId = mId;
        }
    }
}
