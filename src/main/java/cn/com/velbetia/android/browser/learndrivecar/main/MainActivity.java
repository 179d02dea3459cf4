/*
 * Home screen that shows a grid of entries from Config.vcConfig.getMains() and sends each tap to
 * another screen with a Bundle holding "title" and, for subject entries, "subjectId". On each
 * onResume, showFeedBackRedPoint asks MFFeedbackService for replies, and both callbacks post
 * message 100 to myHander. The handler counts local replies of user type 1 and shows
 * top_setting_msg when that count exceeds the one stored by SettingSaveUtil; opening settings
 * hides the dot again. Env.appRunning is true from onCreate until onDestroy, and the Back key must
 * be pressed twice within two seconds to finish.
 */
package cn.com.velbetia.android.browser.learndrivecar.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.config.Config;
import cn.com.velbetia.android.browser.learndrivecar.config.Env;
import cn.com.velbetia.android.browser.learndrivecar.main.adapter.MainItemAdapter;
import cn.com.velbetia.android.browser.learndrivecar.newbie.NewbieActivity;
import cn.com.velbetia.android.browser.learndrivecar.setting.SettingActivity;
import cn.com.velbetia.android.browser.learndrivecar.strategy.StrategyActivity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjectone.SubjectOneActvity;
import cn.com.velbetia.android.browser.learndrivecar.subject.subjecttwo.VideoDownload.SubjectTwosActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.IntentUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.SettingSaveUtil;
import cn.com.velbetia.android.browser.learndrivecar.utils.TimeUtil;

import com.imofan.android.basic.Mofang;
import com.imofan.android.basic.feedback.MFFeedback;
import com.imofan.android.basic.feedback.MFFeedbackReplyListener;
import com.imofan.android.basic.feedback.MFFeedbackService;

import java.util.List;

/**
 * app主页
 */
public class MainActivity extends Activity {
    /**客服回复的条数*/
    private int currentCount;
    /**科目图片区*/
    private GridView kemu_gridview;
    /**设置按钮*/
    private ImageView setting_btn,top_setting_msg;
    /**科目图片区适配器*/
    private MainItemAdapter itemAdapter;
    /**反馈列表*/
    private List<MFFeedback> feedbacks;
    /**解决msg*/
    private Handler myHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 100 is acted on, and both feedback callbacks send it, so the reply
            // count is rebuilt whether or not new replies were detected.
            switch (msg.what) {
            case 100:
                feedbacks = MFFeedbackService.getLocalAllReply(MainActivity.this);
                if(feedbacks!=null&&feedbacks.size()!=0) {
                    // The stored count is the baseline the fresh tally is compared against; this
                    // handler only reads it and never writes it.
                    int count = SettingSaveUtil.getFeedbackMessageCount(MainActivity.this);
                    // The tally must restart at zero, or each resume would add the same replies
                    // again on top of the previous total.
                    currentCount = 0;//重新统计客服回复条数
                    for(int i=0;i<feedbacks.size();i++) {
                        if(feedbacks.get(i).getUserType()==1)
                        currentCount++;
                    }
                    // With a stored 2 and three type-1 replies, 2<3 shows the dot; when the counts
                    // are equal the dot is left as it is, not hidden.
                    if(count<currentCount) {
                        top_setting_msg.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Global flag that stays true for as long as this activity exists; onDestroy clears it.
        Env.appRunning = true;
        setContentView(R.layout.activity_main);
        initView();
        initOnClick();
    }
    /**
     * initView
     */
    public void initView(){
        setting_btn = (ImageView)findViewById(R.id.top_setting_iv);
        kemu_gridview = (GridView)findViewById(R.id.kemu_gridview);
        top_setting_msg = (ImageView)findViewById(R.id.top_setting_msg);//提示有消息
        // Config.vcConfig must already be loaded, for example by ReadFromAssert.getVcConfig; a
        // null value fails here with a NullPointerException.
        itemAdapter = new MainItemAdapter(Config.vcConfig.getMains(), getLayoutInflater());
        kemu_gridview.setAdapter(itemAdapter);
    }
    /**
     * 设置点击监听
     */
    public void initOnClick() {
        setting_btn.setOnClickListener(clicklister);
        kemu_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A fast repeat tap opens nothing and makes the grid non-clickable; nothing in
                // this class makes it clickable again.
                if (TimeUtil.isFastClick()) {
                    kemu_gridview.setClickable(false);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("title", Config.vcConfig.getMains().get(position).getName());
                    // Positions 1 and 4 open SubjectOneActvity with subjectId 1 and 4, positions 2
                    // and 3 open SubjectTwosActivity with 2 and 3, 0 opens the strategy screen, 5
                    // opens the newbie screen, and any other position does nothing.
                    switch (position) {
                    case 0:
                        IntentUtils.startActivity(MainActivity.this, StrategyActivity.class, bundle);
                        break;
                    case 1:
                        bundle.putLong("subjectId", 1L);
                        IntentUtils.startActivity(MainActivity.this, SubjectOneActvity.class, bundle);
                        break;
                    case 2:
                        // Putting "title" a second time replaces the name set from the config for
                        // this entry.
                        bundle.putString("title", "科目二");
                        bundle.putLong("subjectId", 2L);
                        IntentUtils.startActivity(MainActivity.this, SubjectTwosActivity.class, bundle);
                        break;
                    case 3:
                        bundle.putString("title", "科目三");
                        bundle.putLong("subjectId", 3L);
                        IntentUtils.startActivity(MainActivity.this, SubjectTwosActivity.class, bundle);
                        break;
                    case 4:
                        bundle.putLong("subjectId", 4L);
                        IntentUtils.startActivity(MainActivity.this, SubjectOneActvity.class, bundle);
                        break;
                    case 5:
                        IntentUtils.startActivity(MainActivity.this, NewbieActivity.class, bundle);
                        break;
                    default:
                        break;
                    }
                }
            }
        });
    }
    /**保存上一次点击的时间*/
    private long pressTime = 1000;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key, so the default Back handling never runs; every
        // other key goes to the superclass.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // pressTime starts at 1000, far in the past, so the first press only shows the toast.
            // A press at t followed by one at t+1500 finishes the activity (1500<2000); a second
            // press at t+2500 instead restarts the window.
            if(System.currentTimeMillis()-pressTime<2000) {
                finish();
            }else {
                pressTime = System.currentTimeMillis();
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            }
        } else
            result = super.onKeyDown(keyCode, event);
        return result;
    }
    /**按钮监听*/
    View.OnClickListener clicklister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == setting_btn) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "设置");
                // The dot is hidden on the way to settings, but the stored count is not changed
                // here.
                top_setting_msg.setVisibility(View.GONE);
                IntentUtils.startActivity(MainActivity.this, SettingActivity.class, bundle);
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Env.appRunning = false;
        // Both fields are set to null so they no longer point at the grid and its adapter after
        // destruction.
        if(kemu_gridview!=null){
            kemu_gridview=null;
        }
        if(itemAdapter!=null){
            itemAdapter=null;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        Mofang.onResume(this, "首页");
        // Running the check on every resume makes the dot update when the user comes back from
        // another screen, such as settings.
        showFeedBackRedPoint();
    }
    /**
     * 判断有没有反馈红点显示
     */
    public void showFeedBackRedPoint() {
        // Results are posted through myHander rather than touching views in the callbacks; that
        // handler uses the looper of the thread that built the activity, so the view change runs
        // on that thread.
        MFFeedbackService.update(this, new MFFeedbackReplyListener() {
            
            @Override
            public void onDetectedNothing() {
                myHander.sendEmptyMessage(100);
            }
            
            @Override
            public void onDetectedNewReplies(List<MFFeedback> newReplies) {
                myHander.sendEmptyMessage(100);
            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        Mofang.onPause(this);
    }
}
