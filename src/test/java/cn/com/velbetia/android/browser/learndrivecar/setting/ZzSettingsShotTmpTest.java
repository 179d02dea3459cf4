package cn.com.velbetia.android.browser.learndrivecar.setting;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.setting.feedback.FeedBackActivity;
import com.imofan.android.basic.feedback.MFFeedback;
import com.imofan.android.basic.feedback.MFFeedbackService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZzSettingsShotTmpTest {
    static void shot(Activity a, String name) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/build-settings/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        MFFeedback f = new MFFeedback("题库第三章有一题答案错了"); f.setUserType(0);
        MFFeedbackService.submit(RuntimeEnvironment.getApplication(), f, null);
        f = new MFFeedback("感谢反馈，已修正"); f.setUserType(1);
        MFFeedbackService.submit(RuntimeEnvironment.getApplication(), f, null);
        Intent i = new Intent(); i.putExtra("title", "设置");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shot(s, "settings");
        FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) fb.findViewById(R.id.feedback_edit)).setText("新的意见");
        shadowOf(Looper.getMainLooper()).idle();
        shot(fb, "feedback");
    }
}
