package cn.com.velbetia.android.browser.learndrivecar.personal.carnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.com.velbetia.android.browser.R;
import cn.com.velbetia.android.browser.learndrivecar.config.Env;
import cn.com.velbetia.android.browser.learndrivecar.main.MainActivity;
import cn.com.velbetia.android.browser.learndrivecar.utils.PlayedHosts;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CarNewsDetailActivityTest {
	/**
	 * The article request path ends with the topicId 42 that topic42() puts in the intent.
	 */
	private static final String PATH = "/v3/cms/articles_xueche/42";
	private PlayedHosts hosts;

	@Before
	public void setUp() throws Exception {
		// A new PlayedHosts per test keeps canned answers and recorded requests from leaking
		// between tests.
		hosts = new PlayedHosts();
	}

	@After
	public void tearDown() throws Exception {
		hosts.close();
	}

	private static CarNewsDetailActivity open(Intent intent) {
		return Robolectric.buildActivity(CarNewsDetailActivity.class, intent).setup().get();
	}

	private static Intent topic42() {
		return new Intent(RuntimeEnvironment.getApplication(), CarNewsDetailActivity.class).putExtra("topicId", "42");
	}

	@Test
	public void showsTheTopicsArticleRetriesAfterAFailureAndOpensLinkedArticles() throws Exception {
		// The first request gets a 500 so that the error path runs before any article body exists.
		hosts.answers.put(PATH, new MockResponse().setResponseCode(500));
		CarNewsDetailActivity activity = open(topic42());
		View retry = activity.findViewById(R.id.carnews_detail_no_internet);
		PlayedHosts.await(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		// take returns the recorded request for PATH from the plain-HTTP host, so its URL and
		// headers can be checked.
		RecordedRequest request = PlayedHosts.take(hosts.http, PATH);
		HttpUrl url = PlayedHosts.url(request);
		assertEquals("mrobot.portal.example", url.host());
		// The query must carry these fixed parameters, and the two headers below must equal the
		// values held in Env.
		assertEquals("4.5.0", url.queryParameter("articleTemplate"));
		assertEquals("pcautobrowser", url.queryParameter("app"));
		assertEquals(Env.Appsession, request.getHeader("Appsession"));
		assertEquals(Env.USER_AGENT, request.getHeader("User-Agent"));

		// The answer is swapped before the retry click, so the second request gets the body
		// instead of the 500.
		hosts.answers.put(PATH, new MockResponse().setBody("<p>文章42</p>"));
		retry.performClick();
		WebView web = activity.findViewById(R.id.car_news_detail_webview);
		ShadowWebView shadowWeb = shadowOf(web);
		// The body arrives through loadDataWithBaseURL, not loadUrl, so the shadow's last-data
		// record is what the test waits on.
		PlayedHosts.await(() -> shadowWeb.getLastLoadDataWithBaseURL() != null);
		assertEquals("<p>文章42</p>", shadowWeb.getLastLoadDataWithBaseURL().data);
		// A successful load must hide the retry view again.
		assertEquals(View.GONE, retry.getVisibility());

		// The WebViewClient is called directly with an app-scheme link; the number after
		// info-articles/ must become the next screen's topicId, as "77" below.
		shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "pcdrive://info-articles/77?from=42");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CarNewsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("77", next.getStringExtra("topicId"));
	}

	@Test
	public void backFromANotificationOpensHomeOnlyWhileHomeIsNotRunning() {
		// Env.appRunning is static, so it is set here instead of trusting what an earlier test
		// left behind.
		Env.appRunning = false;
		Intent fromNotify = topic42().putExtra("fromNotify", true).putExtra("notifyId", "n1");
		CarNewsDetailActivity alone = open(fromNotify);
		alone.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(alone).getNextStartedActivity().getComponent().getClassName());

		// While a MainActivity is set up, the screen opened from a notification must simply close
		// on back without starting home.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		CarNewsDetailActivity overHome = open(fromNotify);
		overHome.onBackPressed();
		assertNull(shadowOf(overHome).getNextStartedActivity());
		home.destroy();
		// Destroying the home activity must clear the flag again.
		assertFalse(Env.appRunning);
	}
}
