/*
 * Walks the phone-binding screen through its whole network exchange with canned answers: number
 * check, image captcha, SMS code send with one failed attempt, a rejected code and finally a
 * successful bind. The flow depends on order, as each step reuses state from earlier ones: the
 * captcha cookie, the stored session, and the countdown that disables the send button. Recorded
 * requests are taken out by path so their forms and headers can be checked.
 */
package cn.com.velbetia.android.browser.learndrivecar.personal.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.utils.PlayedHosts;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
	/**
	 * The same endpoint serves both the SMS send and the bind itself; the act form field tells
	 * them apart.
	 */
	private static final String BIND = "/passport3/api/mobile_bind.jsp";
	private PlayedHosts hosts;

	@Before
	public void setUp() throws Exception {
		hosts = new PlayedHosts();
	}

	@After
	public void tearDown() throws Exception {
		hosts.close();
	}

	private void answer(String path, String json) {
		hosts.answers.put(path, new MockResponse().setBody(json));
	}

	/**
	 * Typing one character at a time lets the field's text-change handling run on each keystroke;
	 * a single setText would not reproduce the spaced format checked below.
	 */
	private static void type(EditText et, String digits) {
		et.setText("");
		for (char c : digits.toCharArray()) {
			et.append(String.valueOf(c));
		}
	}

	@Test
	public void bindsTheTypedNumberAfterTheImageCaptchaAndTheSmsCode() throws Exception {
		// The stored sessionId is what later comes back as the common_session_id cookie on the
		// bind requests.
		RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit()
				.putString("userId", "u1").putString("sessionId", "s1").commit();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An 8×4 PNG is enough for the captcha answer to decode into a drawable, which is what the
		// waits below look for.
		ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		// The captcha cookie set here must be sent back on the captcha check.
		hosts.answers.put("/captcha/v.jpg", new MockResponse().setBody(new Buffer().write(png.toByteArray()))
				.addHeader("Set-Cookie", "captcha=c1; Path=/"));
		answer("/captcha/captcha_check.jsp", "{\"code\":0}");
		answer("/passport3/api/validate_mobile.jsp", "{\"code\":0}");
		answer(BIND, "{\"code\":0}");
		ActivityController<BindPhoneActivity> controller = Robolectric.buildActivity(BindPhoneActivity.class).setup();
		BindPhoneActivity activity = controller.get();
		EditText phone = activity.findViewById(R.id.phone_et);
		TextView send = activity.findViewById(R.id.captcha_tv);
		View captcha = activity.findViewById(R.id.captcha_view);

		// A number starting with 2 is rejected locally: only a toast, and the captcha panel stays
		// hidden.
		type(phone, "23800138000");
		send.performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, captcha.getVisibility());

		type(phone, "13800138000");
		// Eleven digits are shown grouped as 3-4-4 with spaces, yet the mobile form field below
		// carries them without spaces.
		assertEquals("138 0013 8000", phone.getText().toString());
		assertTrue(send.isEnabled());
		send.performClick();
		ImageView image = captcha.findViewById(R.id.image_captcha_img);
		PlayedHosts.await(() -> image.getDrawable() != null);
		assertEquals(View.VISIBLE, captcha.getVisibility());
		// Mobile validation goes to the HTTPS host, while the captcha requests go to the
		// plain-HTTP host.
		RecordedRequest request = PlayedHosts.take(hosts.https, "/passport3/api/validate_mobile.jsp");
		assertEquals("13800138000", PlayedHosts.form(request).queryParameter("mobile"));

		hosts.answers.put(BIND, new MockResponse().setResponseCode(503)); // the SMS request fails
		((EditText) captcha.findViewById(R.id.image_captcha_input)).setText("ab12");
		captcha.findViewById(R.id.image_captcha_submit).performClick();
		// After a failed send the button must come back enabled, with the network error toast.
		PlayedHosts.await(() -> send.isEnabled() && "网络异常".equals(ShadowToast.getTextOfLatestToast()));
		// The failed request is taken out so the later take for BIND returns the next one, not
		// this one.
		PlayedHosts.take(hosts.https, BIND);
		answer(BIND, "{\"code\":0}");
		// Clearing the image lets the wait below see that a new captcha was loaded for the second
		// attempt.
		image.setImageDrawable(null);
		send.performClick();
		PlayedHosts.await(() -> image.getDrawable() != null);

		((EditText) captcha.findViewById(R.id.image_captcha_input)).setText("ab12");
		captcha.findViewById(R.id.image_captcha_submit).performClick();
		// The countdown label is digits followed by s, and while it runs the button stays
		// disabled.
		PlayedHosts.await(() -> send.getText().toString().matches("\\d+s"));
		assertFalse(send.isEnabled());
		// The disabled look must keep the text a different color from the background.
		assertNotEquals(((ColorDrawable) send.getBackground().getCurrent()).getColor(), send.getCurrentTextColor());
		request = PlayedHosts.take(hosts.http, "/captcha/captcha_check.jsp");
		assertEquals("captcha=c1", request.getHeader("Cookie"));
		assertEquals("ab12", PlayedHosts.form(request).queryParameter("captcha"));
		request = PlayedHosts.take(hosts.https, BIND);
		assertEquals("common_session_id=s1", request.getHeader("Cookie"));
		HttpUrl form = PlayedHosts.form(request);
		assertEquals("sendVerification", form.queryParameter("act"));
		assertEquals("13800138000", form.queryParameter("mobile"));
		// vCodeKey is the MD5 of "sendVerificationCode.jsp" plus VCodeTime as 32 lowercase hex
		// digits; %032x restores leading zeros that BigInteger drops, so a digest starting with
		// byte 0x0a still gives 32 characters, not 31.
		String hashed = "sendVerificationCode.jsp" + form.queryParameter("VCodeTime");
		assertEquals(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(hashed.getBytes()))),
				form.queryParameter("vCodeKey"));

		// A code of 1 makes the screen show the server's message as a toast and stay open.
		answer(BIND, "{\"code\":1,\"message\":\"验证码不正确\"}");
		((EditText) activity.findViewById(R.id.captcha_et)).setText("123456");
		activity.findViewById(R.id.register_btn).performClick();
		PlayedHosts.await(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
		form = PlayedHosts.form(PlayedHosts.take(hosts.https, BIND));
		assertEquals("bind", form.queryParameter("act"));
		assertEquals("123456", form.queryParameter("verificationCode"));
		assertFalse(activity.isFinishing());

		answer(BIND, "{\"code\":0}");
		activity.findViewById(R.id.register_btn).performClick();
		// Only code 0 on the bind request finishes the activity.
		PlayedHosts.await(activity::isFinishing);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		controller.destroy(); // as the system does after finish(); this ends the countdown thread
	}
}
