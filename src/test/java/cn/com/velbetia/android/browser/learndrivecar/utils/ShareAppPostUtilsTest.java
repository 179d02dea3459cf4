/*
 * Checks that ShareAppPostUtils.shareDriverApp sends a share request for the account stored in
 * SharedPreferences. PlayedHosts plays the hosts. The test reads back the POST the http server got
 * for the share path and checks its host, session cookie and form fields.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareAppPostUtilsTest {
	private PlayedHosts hosts;

	/**
	 * A fresh PlayedHosts for each test, since its constructor sets JVM-wide proxies and the
	 * default socket factory, and the close in tearDown undoes them.
	 */
	@Before
	public void setUp() throws Exception {
		hosts = new PlayedHosts();
	}

	@After
	public void tearDown() throws Exception {
		hosts.close();
	}

	@Test
	public void shareDriverAppPostsTheShareOfTheSignedInAccount() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The "account" prefs supply the user id, sent as a form field, and the session id, sent
		// as the common_session_id cookie.
		context.getSharedPreferences("account", 0).edit().putString("userId", "u7").putString("sessionId", "s7").commit();

		ShareAppPostUtils.shareDriverApp(context);

		// Nothing is put in hosts.answers, so the server replies 404; the test checks only what
		// was sent.
		RecordedRequest request = PlayedHosts.take(hosts.http, "/driver/appapi/1.0/sharedDriverApp.do");
		assertEquals("POST", request.getMethod());
		// The request went through the http proxy, so the absolute url in its request line still
		// names the host the app aimed at.
		assertEquals("task.portal.example", PlayedHosts.url(request).host());
		assertEquals("common_session_id=s7", request.getHeader("Cookie"));
		HttpUrl form = PlayedHosts.form(request);
		assertEquals("driver", form.queryParameter("appCode"));
		assertEquals("u7", form.queryParameter("userId"));
	}
}
