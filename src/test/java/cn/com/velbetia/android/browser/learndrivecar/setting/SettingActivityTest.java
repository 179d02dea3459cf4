/*
 * Drives the settings area from the home screen: feedback submission and its list, sharing, update
 * checks and the red dots for unread feedback replies. Network state is faked through the
 * ConnectivityManager shadow, feedback is stored through MFFeedbackService, and update results
 * come from a static stub that tearDown resets. Screens are reached by clicking and then building
 * each started intent, and the main looper is drained after every step so toasts and views are up
 * to date.
 */
package cn.com.velbetia.android.browser.learndrivecar.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.config.URLConfig;
import cn.com.velbetia.android.browser.learndrivecar.main.MainActivity;
import cn.com.velbetia.android.browser.learndrivecar.setting.feedback.FeedBackActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.SettingSaveUtil;

import com.imofan.android.basic.feedback.MFFeedback;
import com.imofan.android.basic.feedback.MFFeedbackService;
import com.imofan.android.basic.update.MFUpdateService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a field so feedbackRedDots can pause and resume the same home activity later.
     */
    private ActivityController<MainActivity> mainController;

    @After
    public void tearDown() {
        // Clears the new version that checkUpdate sets, so later tests see no update.
        MFUpdateService.setNewVersionForTest(0, null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 0 none, 1 wifi, 2 mobile */
    private void network(int state) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a connected network of the chosen
        // type.
        shadowOf(cm).setActiveNetworkInfo(state == 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED,
                state == 1 ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE,
                0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Stores feedback locally with no callback; these tests pass userType 1 for replies and 0 for
     * the user's own messages.
     */
    private void store(String text, int userType) {
        MFFeedback feedback = new MFFeedback(text);
        feedback.setUserType(userType);
        MFFeedbackService.submit(app, feedback, null);
    }

    /**
     * Consumes the started intent, checks its target class, builds that activity from the intent
     * and drains the looper so its first loads are done.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** 首页 → 设置 */
    private SettingActivity openSettings() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        mainController.get().findViewById(R.id.top_setting_iv).performClick();
        return next(mainController.get(), SettingActivity.class);
    }

    private FeedBackActivity openFeedback() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rl_setting_feedback).performClick();
        return next(settings, FeedBackActivity.class);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(ListView lv, int position) {
        return ((MFFeedback) lv.getAdapter().getItem(position)).getFeedback();
    }

    @Test
    public void feedbackSubmitListAndCopyQq() {
        store("老问题", 0);
        store("客服回复", 1);
        network(2);
        FeedBackActivity feedback = openFeedback();
        EditText edit = (EditText) feedback.findViewById(R.id.feedback_edit);
        ListView lv = (ListView) feedback.findViewById(R.id.feedback_listview);
        // The list shows newest first: the later-stored reply sits at row 0.
        assertEquals("客服回复", text(lv, 0));
        assertEquals("老问题", text(lv, 1));

        network(0);
        edit.setText("题库有错");
        // Offline, the submission is refused and nothing is stored.
        click(feedback, R.id.common_tv_opt);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertEquals(2, MFFeedbackService.getLocalAllReply(app).size());

        network(2);
        // Whitespace-only text counts as empty, and the field is cleared.
        edit.setText("   ");
        click(feedback, R.id.common_tv_opt);
        assertEquals("请输入您的反馈意见!", ShadowToast.getTextOfLatestToast());
        assertEquals("", edit.getText().toString());

        // 151 characters is refused; the next step shows exactly 150 is accepted, the boundary of
        // the limit.
        edit.setText(repeat('好', 151));
        click(feedback, R.id.common_tv_opt);
        assertEquals("提交失败，不能多于150字!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, MFFeedbackService.getLocalAllReply(app).size());

        edit.setText(repeat('好', 150));
        click(feedback, R.id.common_tv_opt);
        assertEquals("您的反馈意见已经发送", ShadowToast.getTextOfLatestToast());
        assertEquals("", edit.getText().toString());
        List<MFFeedback> all = MFFeedbackService.getLocalAllReply(app);
        // Storage keeps oldest first, so the new item is index 2 there while the list shows it at
        // row 0.
        assertEquals(repeat('好', 150), all.get(2).getFeedback());
        assertEquals(0, all.get(2).getUserType());
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals(repeat('好', 150), text(lv, 0));

        // The tapped view puts the QQ number on the clipboard and confirms with a toast.
        click(feedback, R.id.add_qq_view);
        ClipboardManager clipboard = (ClipboardManager) feedback.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("QQ号已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackSentBeforeTheListLoadsOrFailingKeepsItsText() {
        network(2);
        shadowOf(Looper.getMainLooper()).pause(); // the service's update reply waits in the queue
        // Only create() runs, so the list starts empty while the paused queue holds the update,
        // yet a submitted item must still appear at row 0.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).create().get();
        EditText edit = (EditText) feedback.findViewById(R.id.feedback_edit);
        edit.setText("先发一条");
        click(feedback, R.id.common_tv_opt);
        assertEquals("您的反馈意见已经发送", ShadowToast.getTextOfLatestToast());
        assertEquals("先发一条", text((ListView) feedback.findViewById(R.id.feedback_listview), 0));

        // Non-JSON text under the "all" key of the feedback preferences makes the next submit
        // fail.
        app.getSharedPreferences("mofang_feedback", 0).edit().putString("all", "不是JSON").commit(); // submit fails
        edit.setText("再发一条");
        click(feedback, R.id.common_tv_opt);
        assertEquals("反馈发送失败！", ShadowToast.getTextOfLatestToast());
        // A failed send keeps the user's text in the field.
        assertEquals("再发一条", edit.getText().toString());
    }

    @Test
    public void shareToFriends() {
        network(0);
        SettingActivity settings = openSettings();
        click(settings, R.id.rl_setting_sharetofriends);
        assertEquals("未找到网络连接！", ShadowToast.getTextOfLatestToast());
        // Offline, sharing shows a toast and starts nothing.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        network(1);
        click(settings, R.id.rl_setting_sharetofriends);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text must end with the link marker followed by URLConfig.shareUrl.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("戳链接>>" + URLConfig.shareUrl));
    }

    @Test
    public void checkUpdate() {
        network(0);
        SettingActivity settings = openSettings();
        click(settings, R.id.rl_setting_checkupdate);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());

        network(2);
        // Settings is reopened because the update state is read when the screen opens.
        settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_update_none).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_update_new).getVisibility());
        click(settings, R.id.rl_setting_checkupdate);
        assertEquals("您的应用已是最新版!", ShadowToast.getTextOfLatestToast());

        // Version 2 with its notes and download address makes the stub report an update.
        MFUpdateService.setNewVersionForTest(2, "修复问题", "http://download.example/xcbd.apk");
        settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_update_new).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.setting_update_none).getVisibility());
        click(settings, R.id.rl_setting_checkupdate);
        // On mobile data the download is refused with a toast and nothing starts.
        assertEquals("请在WiFi环境中下载", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());

        network(1);
        // On Wi-Fi the download address is opened with ACTION_VIEW.
        click(settings, R.id.rl_setting_checkupdate);
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.example/xcbd.apk", download.getDataString());
    }

    @Test
    public void feedbackRedDots() {
        // Two replies against a stored count of 1 means one unread reply, so both red dots must
        // show.
        store("问题", 0);
        store("回复一", 1);
        store("回复二", 1);
        SettingSaveUtil.setFeedbackMessageCount(app, 1);
        network(2);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = mainController.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.top_setting_msg).getVisibility());

        main.findViewById(R.id.top_setting_iv).performClick();
        // Tapping the settings icon hides the home dot at once, before the settings screen is even
        // built.
        assertEquals(View.GONE, main.findViewById(R.id.top_setting_msg).getVisibility());
        SettingActivity settings = next(main, SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.hava_feedback_message).getVisibility());

        settings.findViewById(R.id.rl_setting_feedback).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.hava_feedback_message).getVisibility());
        // Opening feedback records the current reply count, 2, so nothing is unread any more.
        assertEquals(2, SettingSaveUtil.getFeedbackMessageCount(app));
        next(settings, FeedBackActivity.class);

        // Pausing and resuming the home screen re-checks the counts; with 2 stored and 2 replies
        // the dot stays hidden.
        mainController.pause().resume();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.top_setting_msg).getVisibility());
    }

    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
