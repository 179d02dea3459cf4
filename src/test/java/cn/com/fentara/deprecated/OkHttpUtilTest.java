/*
 * Tests OkHttpUtil against a MockWebServer. It covers shared and per-call headers, a cached GET
 * and a refresh, form and image POSTs, URL parameter encoding, refusal of an upper-case scheme,
 * and cancelling by tag. The callback pushes either the body string or the IOException into a
 * queue. Tests then poll that queue with a timeout, and a null result means no callback came.
 */
package cn.com.fentara.deprecated;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilTest {
    /**
     * The nanoTime suffix gives each run a new cache directory, so entries from earlier runs
     * cannot answer these requests.
     */
    private static final File CACHE = new File(System.getProperty("java.io.tmpdir"), "okhttputil-" + System.nanoTime());
    private final MockWebServer server = new MockWebServer();
    private OkHttpUtil http;

    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private final Callback callback = new Callback() {
        public void onResponse(Response response) throws IOException {
            results.add(response.body().string());
        }

        public void onFailure(Request request, IOException e) {
            results.add(e);
        }
    };

    @Before
    public void setUp() throws IOException {
        server.start();
        // The singleton is configured before getInstance in every test: shared headers and the
        // cache directory.
        OkHttpUtil.initOkHttpConfig(new OkHttpUtil.Builder(RuntimeEnvironment.getApplication())
                .setheaders("lib-agent", "s1", "1.0", "app").setCacheDirFile(CACHE, 0));
        http = OkHttpUtil.getInstance();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private String url(String path) {
        return server.url(path).toString();
    }

    private Object get(String url, boolean refresh) throws InterruptedException {
        http.getStringFromServer(url, "t", null, refresh, callback);
        // Returns null if no callback arrives within 5 seconds.
        return results.poll(5, SECONDS);
    }

    @Test
    public void getDeliversBodyWithSharedAndPerCallHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        // The per-call App header replaces the shared "app" value, as the assertion below shows.
        http.getStringFromServer(url("/get"), "t", Map.of("App", "call-app", "X-Call", "1"), true, callback);
        assertEquals("hello", results.poll(5, SECONDS));
        RecordedRequest request = server.takeRequest();
        // User-Agent, Appsession and Version come from setheaders, and refresh true adds no-cache.
        assertEquals("lib-agent|s1|1.0|call-app|1|no-cache", String.join("|", request.getHeader("User-Agent"),
                request.getHeader("Appsession"), request.getHeader("Version"), request.getHeader("App"),
                request.getHeader("X-Call"), request.getHeader("Cache-Control")));
    }

    @Test
    public void cachedGetGrowsTheCacheRefreshSkipsItAndClearCacheEmptiesIt() throws Exception {
        // max-age=0 makes the first response stale at once, so the second read can come from the
        // cache only because the client sends max-stale.
        server.enqueue(new MockResponse().setBody("one").setHeader("Cache-Control", "max-age=0"));
        server.enqueue(new MockResponse().setBody("two"));
        http.clearCache();
        assertEquals("one", get(url("/cached"), false));
        assertTrue(http.getCacheSize() > 0);
        assertEquals("one", get(url("/cached"), false));
        // Still one request: the second read was served from the cache.
        assertEquals(1, server.getRequestCount());
        // max-stale=31536000 is one year in seconds (365 × 24 × 3600 = 31,536,000).
        assertEquals("max-stale=31536000", server.takeRequest().getHeader("Cache-Control"));
        // refresh true skips the cache and gets the second queued response.
        assertEquals("two", get(url("/cached"), true));
        http.clearCache();
        assertEquals(0, http.getCacheSize());
    }

    @Test
    public void formPostAndImagePart() throws Exception {
        server.enqueue(new MockResponse().setBody("posted"));
        server.enqueue(new MockResponse().setBody("image"));
        http.postFromServer(url("/form"), "p", null, Map.of("name", "学车"), callback);
        assertEquals("posted", results.poll(5, SECONDS));
        // The form value is sent percent-encoded as UTF-8.
        assertEquals("name=%E5%AD%A6%E8%BD%A6", server.takeRequest().getBody().readUtf8());
        assertEquals("image", http.postImage(url("/img"), null, null, "abc".getBytes()).body().string());
        String part = server.takeRequest().getBody().readUtf8();
        // The multipart body has a part named file with a generated .png file name and image/pjpeg
        // type, followed by the raw bytes.
        assertTrue(part, part.matches("(?s).*name=\"file\"; filename=\"[^\"]+\\.png\"\r\nContent-Type: image/pjpeg\r\n.*\r\n\r\nabc\r\n.*"));
    }

    @Test
    public void paramsEncodeBadUrlsAndCancelByTag() throws Exception {
        // The static map form encodes a space as + and other characters as UTF-8 bytes; the
        // instance form below appends one pair.
        assertEquals("http://h.example/s?q=%E5%AD%A6+%E8%BD%A6",
                OkHttpUtil.attachHttpGetParams("http://h.example/s", Map.of("q", "学 车")));
        assertEquals("http://h.example/s?a=b", http.attachHttpGetParams("http://h.example/s", "a", "b"));
        // encode works on a finished URL: the space becomes %20, while the query's = and & stay as
        // they are.
        assertEquals("http://h.example/s?q=%E5%AD%A6%20%E8%BD%A6&a=1", OkHttpUtil.encode("http://h.example/s?q=学 车&a=1"));

        // The same server URL with an upper-case scheme.
        String upperCase = url("/x").replace("http:", "HTTP:");
        http.getStringFromServer(upperCase, "t", null, false, callback);
        // The synchronous call throws IllegalStateException for it; the asynchronous one gives no
        // callback within a second, and no request reaches the server.
        assertThrows(IllegalStateException.class, () -> http.getDataFromServer(upperCase, null, null));
        assertNull(results.poll(1, SECONDS));
        assertEquals(0, server.getRequestCount());

        // The headers are held back for 3 seconds, so the call is still running when it is
        // cancelled.
        server.enqueue(new MockResponse().setBody("late").setHeadersDelay(3, SECONDS));
        http.getStringFromServerNoCacheControl(url("/slow"), "slow", null, callback);
        // Waits until the server has the request, so cancel hits a call that is already running.
        assertNotNull(server.takeRequest(5, SECONDS));
        http.cancel("slow");
        // The cancelled call reaches onFailure with an IOException.
        assertTrue(results.poll(5, SECONDS) instanceof IOException);
    }
}
