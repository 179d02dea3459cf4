/*
 * Settings screen that sends taps to media management, feedback, sharing, update checking and an
 * about page. It also shows two status marks: a red dot for unread feedback replies and a
 * new-version indicator. Each onResume starts a feedback sync and an update check whose listener
 * callbacks only post codes 100, 200 or 300 to myHander, which updates the views and the static
 * isNeedUpdate flag. The check-update tap then acts on that flag, so its answer reflects the
 * latest finished check. currentCount, set by the handler, is saved when the feedback row is
 * tapped, which keeps the dot hidden until more replies arrive.
 */
package cn.com.velbetia.android.browser.learndrivecar.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.base.BaseActivity;
import cn.com.velbetia.android.browser.learndrivecar.config.URLConfig;
import cn.com.velbetia.android.browser.learndrivecar.setting.feedback.FeedBackActivity;
import cn.com.velbetia.android.browser.learndrivecar.setting.videomanager.VideoManagersActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.NetworkUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.SettingSaveUtil;
import cn.com.velbetia.android.browser.learndrivecar.utils.ToastUtils;

import com.imofan.android.basic.Mofang;
import com.imofan.android.basic.feedback.MFFeedback;
import com.imofan.android.basic.feedback.MFFeedbackReplyListener;
import com.imofan.android.basic.feedback.MFFeedbackService;
import com.imofan.android.basic.update.MFUpdateListener;
import com.imofan.android.basic.update.MFUpdateService;
import com.imofan.android.develop.sns.MFSnsService;
import com.imofan.android.develop.sns.MFSnsShareContent;
import com.imofan.android.develop.sns.MFSnsShareListener;

import java.util.List;

/**
 * Setting界面
 * 
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    /**
     * These are the rows of the settings list; setListener wires each of them to onClick.
     */
    private RelativeLayout mMediaManagerRl, mFeedBackRl, mShareToFriendsRl, mCheckUpdateRl, mAboutUsRl;
    private TextView mTitleTv;
    private ImageView mBackTv;
    private MFUpdateListener updateListener;
    private String url;
    
    /**
     * Holds the last local reply list read by the handler for code 100.
     */
    private List<MFFeedback> feedbacks;
    private ImageView hava_feedback_message, mNewUpdate;
    private TextView mNoneUpdate;
    /**
     * Number of replies with user type 1 counted in the last code-100 pass. It keeps its previous
     * value (0 at first) when the local list is null or empty.
     */
    private int currentCount;
    /**
     * Because it is static, the result of the latest update check is shared by every instance of
     * this screen for the life of the process. It is false until a check reports a new version.
     */
    private static boolean isNeedUpdate = false;
    
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.setting_activity);
    }

    @Override
    protected void findViewById() {
        mBackTv = (ImageView) findViewById(R.id.common_back_btn);
        mTitleTv = (TextView) findViewById(R.id.common_tv_title);
        mMediaManagerRl = (RelativeLayout) findViewById(R.id.rl_setting_mediadown);
        mFeedBackRl = (RelativeLayout) findViewById(R.id.rl_setting_feedback);
        mShareToFriendsRl = (RelativeLayout) findViewById(R.id.rl_setting_sharetofriends);
        mCheckUpdateRl = (RelativeLayout) findViewById(R.id.rl_setting_checkupdate);
        mAboutUsRl = (RelativeLayout) findViewById(R.id.rl_setting_aboutus);
        
        mNewUpdate = (ImageView) findViewById(R.id.setting_update_new);
        mNoneUpdate = (TextView) findViewById(R.id.setting_update_none);;
        hava_feedback_message = (ImageView) findViewById(R.id.hava_feedback_message);
    }

    @Override
    protected void setListener() {
        mBackTv.setOnClickListener(this);
        mMediaManagerRl.setOnClickListener(this);
        mFeedBackRl.setOnClickListener(this);
        mShareToFriendsRl.setOnClickListener(this);
        mCheckUpdateRl.setOnClickListener(this);
        mAboutUsRl.setOnClickListener(this);
    }

    @Override
    protected void init() {
        //标题
        String title = getIntent().getStringExtra("title");
        mTitleTv.setText(title);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both checks run on every return to this screen, so the dot and the update mark refresh
        // after coming back from the feedback page or elsewhere.
        showFeedBackRedPoint();
        showUpdateNew();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle ;
        switch (v.getId()) {
        case R.id.common_back_btn: // 返回
            finish();
            overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
            break;
        case R.id.rl_setting_mediadown: //多媒体管理
            IntentUtils.startActivity(this, VideoManagersActivity.class, null);
            break;
            
        case R.id.rl_setting_feedback: // 意见反馈
            // Hiding the dot and storing currentCount as the seen count keeps the handler's count
            // < currentCount test false until the number of user-type-1 replies grows.
            hava_feedback_message.setVisibility(View.GONE);
            SettingSaveUtil.setFeedbackMessageCount(SettingActivity.this, currentCount);
            IntentUtils.startActivity(this, FeedBackActivity.class, null);
            break;
            
        case R.id.rl_setting_sharetofriends: // 分享给朋友们
            share();
            break;
            
        case R.id.rl_setting_checkupdate: // 检查新版本
            // A network state of 0 is treated as no connection, and the tap ends here without
            // looking at isNeedUpdate.
            if (NetworkUtils.getNetworkState(SettingActivity.this) == 0) {
                ToastUtils.show(SettingActivity.this, "网络异常");
                return ;
            }
            // This uses the flag from the last finished check. State 1 (commented as WiFi) starts
            // the download, and any other connected state only asks the user to switch to WiFi.
            if (isNeedUpdate) {
                if (NetworkUtils.getNetworkState(SettingActivity.this) == 1) { //wifi
                    MFUpdateService.autoUpdate(SettingActivity.this, R.string.app_name, R.mipmap.icon_notification, true);
                } else { // 非wifi
                    ToastUtils.show(SettingActivity.this, "请在WiFi环境中下载");
                }
            } else { // 无更新
                ToastUtils.show(SettingActivity.this, "您的应用已是最新版!");
            }
            break;
            
        case R.id.rl_setting_aboutus:// 关于我们
            // AboutUsActivity reads this title extra to fill its header.
            bundle = new Bundle();
            bundle.putString("title", "关于我们");
            IntentUtils.startActivity(SettingActivity.this, AboutUsActivity.class, bundle);
            break;
        }
    }

    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    //新消息红点
    public void showFeedBackRedPoint() {
        // Whether or not new replies are found, both callbacks make the handler recount from the
        // locally stored replies, so the list passed to onDetectedNewReplies is not used here.
        MFFeedbackService.update(this, new MFFeedbackReplyListener() {
            @Override
            public void onDetectedNothing() {
                myHander.sendEmptyMessage(100);
            }

            @Override
            public void onDetectedNewReplies(List<MFFeedback> feedbacks) {
                myHander.sendEmptyMessage(100);
            }
        });
    }
    
    //检测版本更新
    public void showUpdateNew() {
        // Only onDetectedNewVersion posts 300. The nothing-found, WiFi-off, failure and finish
        // callbacks all post 200, which hides the new mark and clears isNeedUpdate.
        updateListener = new MFUpdateListener() {
            //发现有新版本,得到版本信息version和update
            @Override
            public void onDetectedNewVersion(Activity context, int version, String update, String apkUrl, String updateUrl) {

                myHander.sendEmptyMessage(300);
            }

            @Override
            public void onPerformUpdate(Activity context, int version, String update, String apkUrl, String updateUrl) {

            }
            //无新版本,或者忽略该版本更新
            @Override
            public void onDetectedNothing(Activity context) {
                myHander.sendEmptyMessage(200);
            }
            //需要在wifi环境下更新
            @Override
            public void onWifiOff(Activity context) {
                myHander.sendEmptyMessage(200);
            }

            @Override
            public void onFailed(Activity context) {
                myHander.sendEmptyMessage(200);
            }

            @Override
            public void onFinish() {
                myHander.sendEmptyMessage(200);
            }
        };
        MFUpdateService.check(SettingActivity.this, updateListener, false, false);
    }
    
    //======================分享功能======================
    
    private void share() {
        // Without a connection only a toast is shown, and no share content is built.
        if (!NetworkUtils.isNetworkAvailable(this)){
            ToastUtils.show(this, "未找到网络连接！");
        } else {
            url = URLConfig.shareUrl;
            
            // The same share URL serves as both the WAP link and the normal link, and the text
            // content appends it after the description.
            MFSnsShareContent content = new MFSnsShareContent();
            content.setWapUrl(url);//wap分享地址
            content.setTitle("学车宝典");//分享标题
            content.setUrl(url);//分享链接
            content.setImage("http://img.example/app/xclogo2.jpg");//分享图片地址
            content.setDescription("拿驾照必备神器，最全面的学车知识，轻松提高考试通过率，点击立即下载!");//分享描述
            content.setContent("拿驾照必备神器，最全面的学车知识，轻松提高考试通过率，点击立即下载!戳链接>>" + url);//分享内容

            // Only some channel success callbacks record an analytics event tagged with the
            // channel name. The others, along with failure, pause and resume, do nothing.
            MFSnsShareListener lisenter = new MFSnsShareListener(){
                /** 分享成功后回调 */
                public void onSucceeded(Context context) {
                }
                public void onSinaSucceeded(Context context) {
                    Mofang.onEvent(SettingActivity.this, "share", "新浪微博");
                }
                public void onTencentQQSucceeded(Context context) {
                    Mofang.onEvent(SettingActivity.this, "share", "QQ好友");
                }
                public void onTencentQzoneSucceeded(Context context) {
                    Mofang.onEvent(SettingActivity.this, "share", "QQ空间");
                }
                public void onTencentWeiBoSucceeded(Context context) {
                }
                public void onTextSharedCopy(Context context) {

                }
                public void onRenrenSucceeded(Context context) {

                }
                public void onWeiXinSucceeded(Context context) {
                    Mofang.onEvent(SettingActivity.this, "share", "微信");
                }
                public void onWeiXinFriendsSucceeded(Context context) {
                    Mofang.onEvent(SettingActivity.this, "share", "微信朋友圈");
                }
                public void onWeiXinNoSupported(Context context, boolean isInstall) {
                    // The toast appears only when the app is not installed; the other unsupported
                    // case is silent.
                    if (!isInstall){
                        ToastUtils.show(context, "您尚未安装微信或微信版本过低");
                    }
                }
                /** 分享失败后回调 */
                public void onFailed(Context context,  String error) {
                }
                /** 终止或者暂停分享过程后回调 */
                public void onPause(Context context) {
                }
                /** 分享恢复后回调 */
                public void onResume(Context context) {

                }
            };
            MFSnsService.share(this, content, lisenter);
        }
    }

    
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the activity. The callbacks above change views only by posting to it.
     */
    private Handler myHander = new Handler()
    {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 100:
                feedbacks = MFFeedbackService.getLocalAllReply(SettingActivity.this);
                if (feedbacks != null) {
                    if (feedbacks.size() != 0) {
                        // Example: a saved count of 2 and three local replies with user type 1
                        // give currentCount 3, so the dot is shown. With exactly 2 the dot is left
                        // as it is, not hidden; only the feedback tap hides it.
                        int count = SettingSaveUtil.getFeedbackMessageCount(SettingActivity.this);
                        currentCount = 0;
                        for (int i = 0; i < feedbacks.size(); i++) {
                            if (feedbacks.get(i).getUserType() == 1) {
                                currentCount++;
                            }
                        }
                        if (count < currentCount) {
                            hava_feedback_message.setVisibility(View.VISIBLE);
                        }
                    }
                } 
                break;
            case 200: // 不可见新版
                // Code 200 covers every result other than a new version, and makes the
                // check-update tap show the up-to-date toast.
                mNewUpdate.setVisibility(View.GONE);
                mNoneUpdate.setVisibility(View.VISIBLE);
                isNeedUpdate = false;
                break;
            case 300: // 可见新版
                // Code 300 makes the next check-update tap start a download or ask for WiFi.
                mNewUpdate.setVisibility(View.VISIBLE);
                mNoneUpdate.setVisibility(View.GONE);
                isNeedUpdate = true;
                break;
            }
        };
    };
    
}
