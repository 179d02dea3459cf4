/*
 * Runs a feedback screen with a text box, a submit action and a list of earlier feedback and
 * replies. On creation the views are wired up and MFFeedbackService.update is called; both of its
 * callbacks post CREATE, and the handler then loads all locally stored feedback, reverses it and
 * binds it to a FeedBackAdapter. Submitting checks the network, the length and blank input, then
 * shows the progress bar, disables the submit button and posts SUCCEED or FAILED from the submit
 * callbacks. View changes after a callback happen in the handler, and the handler and callbacks
 * share the feedbacks list.
 */
package cn.com.velbetia.android.browser.learndrivecar.setting.feedback;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.config.Env;
import cn.com.velbetia.android.browser.learndrivecar.utils.NetworkUtils;
import cn.com.velbetia.android.browser.learndrivecar.utils.ToastUtils;

import com.imofan.android.basic.feedback.MFFeedback;
import com.imofan.android.basic.feedback.MFFeedbackReplyListener;
import com.imofan.android.basic.feedback.MFFeedbackService;
import com.imofan.android.basic.feedback.MFFeedbackSubmitListener;

import java.util.Collections;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackActivity extends Activity {
    private EditText feedBackEdit;
    private TextView common_tv_title, common_tv_opt,add_qq_view;
    private ImageView common_back_btn;
    private ListView lv;
    private FeedBackAdapter adapter;
    private List<MFFeedback> feedbacks;
    private ProgressBar progressBar;
    
    /**
     * Values of msg.what that the handler switches on; each library callback posts exactly one of
     * them.
     */
    final private int SUCCEED  = 1; //发送成功
    final private int FAILED   = 0; //发送失败
    final private int UPDATED  = 3; //刷新
    final private int CREATE   = 4; //创建

    /*
     * 刷新
     */
    private Handler myHander = new Handler() {
        // The handler is built while the activity is constructed, so it uses that thread's looper
        // and every case runs on the UI thread, where touching views is allowed.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCEED: // 成功
                    progressBar.setVisibility(View.GONE);
                    // This re-enables the button that was disabled while the submit was in flight.
                    common_tv_opt.setClickable(true);
                    Toast.makeText(FeedBackActivity.this, "您的反馈意见已经发送", Toast.LENGTH_SHORT).show();
                    // Clearing the box fires onTextChanged with an empty string, which makes the
                    // submit button unclickable and dimmed again right after it was enabled above.
                    feedBackEdit.setText("");
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(feedBackEdit.getWindowToken(), 0);//强制隐藏键盘
                    // Before CREATE has built the list there is nothing to refresh; CREATE then
                    // loads the new feedback from the local store.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    break;
                case FAILED: // 失败
                    progressBar.setVisibility(View.GONE);
                    // On failure the text is kept, so the re-enabled button lets the user retry
                    // the same input.
                    common_tv_opt.setClickable(true);
                    Toast.makeText(FeedBackActivity.this, "反馈发送失败！", Toast.LENGTH_SHORT).show();
                    break;
                case UPDATED: // 刷新
                    adapter.notifyDataSetChanged();
                    break;
                case CREATE:
                    feedbacks = MFFeedbackService.getLocalAllReply(FeedBackActivity.this);
                    // The list is reversed in place. The adapter holds this same object, so the
                    // submit callback's add(0, …) appears on the next notifyDataSetChanged without
                    // rebuilding the adapter.
                    Collections.reverse(feedbacks);
                    adapter = new FeedBackAdapter(FeedBackActivity.this, feedbacks);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_feed_back);
        // initView must run before setList, because the CREATE case uses lv.
        initView();
        setList();
    }

    private void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        common_back_btn = (ImageView) findViewById(R.id.common_back_btn);
        feedBackEdit = (EditText) findViewById(R.id.feedback_edit);
        common_tv_opt = (TextView) findViewById(R.id.common_tv_opt);
        common_tv_title = (TextView) findViewById(R.id.common_tv_title);
        add_qq_view = (TextView) findViewById(R.id.add_qq_view);
        progressBar = (ProgressBar) findViewById(R.id.feedback_loading_progress);
        lv = (ListView) findViewById(R.id.feedback_listview);
        // The box is a fifth of the screen height, for example 1920 / 5 = 384 pixels.
        feedBackEdit.setLayoutParams(
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,Env.screenHeight / 5));
        common_tv_title.setText("我要反馈");
        common_tv_opt.setText("提交");
        common_tv_opt.setVisibility(View.VISIBLE);
        // The submit button starts dimmed and matches the empty-box state that the text watcher
        // keeps.
        common_tv_opt.setAlpha(0.5f);
        common_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
                // The exit animation is set straight after finish so it replaces the default
                // transition.
                FeedBackActivity.this
                    .overridePendingTransition(R.anim.sham_translate, R.anim.right_fade_out);
            }
        });
        feedBackEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedBackEdit.setCursorVisible(true); 
            }
        });
        feedBackEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character enables submit, including spaces only; the click handler catches
                // blank input.
                if (s.length() > 0){
                    common_tv_opt.setClickable(true);
                    common_tv_opt.setAlpha(1.0f);
                } else {
                    common_tv_opt.setClickable(false);
                    common_tv_opt.setAlpha(0.5f);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                            
            }

            @Override
            public void afterTextChanged(Editable s) {
                            
            }
        });
        common_tv_opt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network nothing is validated or sent, and the input stays as it is.
                if(!NetworkUtils.isNetworkAvailable(getApplicationContext())){
                    ToastUtils.show(FeedBackActivity.this,Toast.LENGTH_SHORT,"网络未连接");
                    return;
                }
                //发送反馈意见
                String text = feedBackEdit.getText().toString();
                // The limit counts raw characters, including spaces. For example, 151 characters
                // are rejected and left in the box for editing.
                if(text.length() > 150) {
                    Toast.makeText(FeedBackActivity.this, "提交失败，不能多于150字!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Whitespace-only input such as "   " has length 3 but trims to 0, so it is
                // cleared. Clearing it also dims the button through the watcher.
                if (text == null || text.length() <= 0 || !(text.trim().length() > 0)) {
                    feedBackEdit.setText("");
                    Toast.makeText(FeedBackActivity.this, "请输入您的反馈意见!", Toast.LENGTH_SHORT).show();
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
                // Blocking clicks until SUCCEED or FAILED prevents a second submit of the same
                // text.
                common_tv_opt.setClickable(false);
                MFFeedback mfFeedback = new MFFeedback(text);
                // User type 0 is the value the adapter draws on the user side of a row.
                mfFeedback.setUserType(0);
                MFFeedbackService.submit(FeedBackActivity.this, mfFeedback,
                    new MFFeedbackSubmitListener() {
                        // 用户反馈意见提交成功
                        @Override
                        public void onSubmitSucceeded(MFFeedback feedback) {
                            // feedbacks stays null until CREATE has been handled. After that, the
                            // new item goes to the head of the list the adapter shows.
                            if (feedbacks != null) feedbacks.add(0, feedback);
                            myHander.obtainMessage(SUCCEED).sendToTarget();
                        }

                        // 用户反馈意见提交失败
                        @Override
                        public void onSubmitFailed() {
                            myHander.obtainMessage(FAILED).sendToTarget();
                        }
                });
            }
        });
        // Setting a click listener makes a view clickable, so the button has to be made
        // unclickable again after the listener is set.
        common_tv_opt.setClickable(false);
        add_qq_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Above API 11 the android.content ClipboardManager with ClipData is used; older
                // versions fall back to android.text.ClipboardManager.setText.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {  
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
                    ClipData clip = ClipData.newPlainText("", "123456789");  
                    clipboard.setPrimaryClip(clip);  
                } else {  
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
                    clipboard.setText("123456789");  
                }
                ToastUtils.show(FeedBackActivity.this,"QQ号已复制");
            }
        });
    }
    
    
    
    
    private void setList(){
        lv.setClickable(false);
        // Both outcomes post CREATE, and the handler reloads everything from the local store, so
        // the list of new replies passed in does not change what is shown.
        MFFeedbackService.update(FeedBackActivity.this, new MFFeedbackReplyListener() {
            @Override
            public void onDetectedNothing() {
                myHander.obtainMessage(CREATE).sendToTarget();
            }

            @Override
            public void onDetectedNewReplies(List<MFFeedback> feedbacks) {
                myHander.obtainMessage(CREATE).sendToTarget();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
