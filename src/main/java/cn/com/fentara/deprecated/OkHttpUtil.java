/*
 * Wraps one shared OkHttp 2 client as a process-wide singleton for GET and form or multipart POST
 * calls, each either queued with a callback or run on the calling thread. defaultOkHttpConfig or
 * initOkHttpConfig must run before getInstance, and only the first of them takes effect. The
 * nested Builder collects the cache directory and size, timeouts, shared headers and cache time,
 * then builds the disk Cache the client uses. Each request method checks the URL with checkUrl,
 * applies the tag and headers through addHeaders, picks a CacheControl policy where it sets one,
 * and hands the Request to enqueue or execute. Queued methods silently skip an unusable URL, while
 * blocking methods throw IllegalStateException for it.
 */
package cn.com.fentara.deprecated;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class OkHttpUtil {
    /**
     * Volatile so the double-checked locking in the two init methods publishes a fully built
     * instance; stays null until one of them runs.
     */
    private static volatile OkHttpUtil mOkHttpUtil;
    /**
     * Created in the constructor and shared by every call, so its cache, timeouts and tag-based
     * cancel apply to all requests.
     */
    private final OkHttpClient mOkHttpClient;
    private File cacheDir;
    private Cache cache;
    /**
     * Headers put on every request before the per-call ones; null when Builder.setheaders was
     * never called.
     */
    private Map<String, String> partHeaders;
    /**
     * In seconds; used only as the max-stale limit when getStringFromServer is called with refresh
     * false.
     */
    private int cacheTime;


    static final String CHARSET_NAME = "UTF-8";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("multipart/form-data; charset=utf-8");
    private static final MediaType IMAGE_JPG = MediaType.parse("image/pjpeg");
    private static final int DISK_CACHE_SIZE = 10383360;
    private static final String WARNING_RE_INIT_CONFIG = "Try to initialize OkHttpUtil which had already been initialized before";
    private static final String URL_ERROR_NOT_VALID = "URL is not valid";
    private static final String OKHTTP_CACHE = "okCache";


    /**
     * Throws instead of creating lazily, because building needs a Context.
     */
    public static OkHttpUtil getInstance() {
        if (mOkHttpUtil == null) {
            throw new NullPointerException(WARNING_RE_INIT_CONFIG);
        }
        return mOkHttpUtil;
    }

    /**
     * The outer null check skips locking after setup; the inner one stops two threads that both
     * passed the first check from building twice. A later call with another Context changes
     * nothing.
     */
    public static void defaultOkHttpConfig(Context context) {
        if (mOkHttpUtil == null) {
            synchronized (OkHttpUtil.class) {
                if (mOkHttpUtil == null) {
                    mOkHttpUtil = new Builder(context).build();
                }
            }
        }
    }

    /**
     * As with defaultOkHttpConfig, a builder passed after the first setup is never built, so its
     * settings are dropped without notice.
     */
    public static void initOkHttpConfig(Builder builder) {
        if (mOkHttpUtil == null) {
            synchronized (OkHttpUtil.class) {
                if (mOkHttpUtil == null) {
                    mOkHttpUtil = builder.build();
                }
            }
        }
    }

    /**
     * Reached through Builder.build, which supplies a cache and directory that are never null.
     */
    OkHttpUtil(File cacheDir, Cache cache, Map<String, String> partHeaders, int connectTimeout, int readTimeout, int writeTimeout, int cacheTime) {
        this.cacheDir = cacheDir;
        this.cache = cache;
        this.partHeaders = partHeaders;
        this.cacheTime = cacheTime;
        mOkHttpClient = new OkHttpClient();
        // If connectTimeout is set to 0, means no timeout for this setting
        mOkHttpClient.setConnectTimeout(connectTimeout, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(readTimeout, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(writeTimeout, TimeUnit.SECONDS);
        mOkHttpClient.setRetryOnConnectionFailure(true);
        // Attaching the cache is what makes the CacheControl settings placed on requests below
        // have any effect.
        mOkHttpClient.setCache(cache);

    }

    /**
     * Returns 0 when reading the size fails, so 0 can mean empty or unreadable.
     */
    public long getCacheSize() {
        long cacheSize = 0;
        try {
            cacheSize = cache.getSize();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheSize;

    }

    /**
     * Removes every stored response; a failure is only printed.
     */
    public void clearCache() {
        try {
            cache.evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Response execute(Request request) throws IOException {
        return mOkHttpClient.newCall(request).execute();
    }

    /**
     * OkHttp runs the callback on its own worker thread, so callers must switch threads before
     * touching Android views.
     */
    private void enqueue(Request request, Callback responseCallback) {
        mOkHttpClient.newCall(request).enqueue(responseCallback);
    }

    /*
     * Fire-and-forget request with a callback that ignores the result.
     */
    private void enqueue(Request request) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {

            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * Refresh true sets no-cache, so a stored copy must be revalidated with the server; false sets
     * max-stale to cacheTime, so a stored copy up to that many seconds past expiry may be served
     * without the network. For an unusable URL nothing is sent and the callback is never called.
     */
    public void getStringFromServer(String url, String tag, Map<String, String> headersMap,
                                    boolean refresh,Callback responseCallback) {
        if (!checkUrl(url)) {
            try {
                Request.Builder bind = new Request.Builder();
                bind.url(url);
                addHeaders(bind, tag, headersMap);
                if (refresh) {
                    bind.cacheControl(new CacheControl.Builder().noCache().build());
                }else {
                    bind.cacheControl(new CacheControl.Builder().maxStale(cacheTime, TimeUnit.SECONDS).build());
                }
                Request request = bind.build();
                enqueue(request, responseCallback);
            } catch (Exception e) {
                e.printStackTrace();
                // The request is passed as null because building it may be what failed, for
                // example on a URL Request.Builder rejects.
                responseCallback.onFailure(null, new IOException(e));
            }
        }
    }

    /**
     * 刷新数据
     * @param url
     * @param tag
     * @param headersMap
     * @param responseCallback
     */
    public void getRereshStringFromServer(String url, String tag, Map<String, String> headersMap, Callback responseCallback) {
        if (!checkUrl(url)) {
            try {
                Request.Builder bind = new Request.Builder();
                bind.url(url);
                addHeaders(bind, tag, headersMap);
                bind.cacheControl(new CacheControl.Builder().maxAge(0, TimeUnit.SECONDS).build());
                Request request = bind.build();
                enqueue(request, responseCallback);
            } catch (Exception e) {
                e.printStackTrace();
                responseCallback.onFailure(null, new IOException(e));
            }
        }
    }

    /**
     * Sets no CacheControl, so only the server's own cache headers decide whether the cache
     * answers.
     */
    public void getStringFromServerNoCacheControl(String url, String tag, Map<String, String> headersMap, Callback responseCallback) {
        if (!checkUrl(url)) {
            try {
                Request.Builder bind = new Request.Builder();
                bind.url(url);
                addHeaders(bind, tag, headersMap);
                Request request = bind.build();
                enqueue(request, responseCallback);
            } catch (Exception e) {
                e.printStackTrace();
                responseCallback.onFailure(null, new IOException(e));
            }
        }
    }

    /**
     * Sets no-store, so the response is not written to the cache.
     */
    public void getStringFromServer(String url, String tag, Map<String, String> headersMap, Callback responseCallback) {
        if (!checkUrl(url)) {
            try {
                Request.Builder bind = new Request.Builder();
                bind.url(url);
                addHeaders(bind, tag, headersMap);
                bind.cacheControl(new CacheControl.Builder().noStore().build());
                Request request = bind.build();
                enqueue(request, responseCallback);
            } catch (Exception e) {
                e.printStackTrace();
                responseCallback.onFailure(null, new IOException(e));
            }
        }
    }

    /**
     * Blocks until the response arrives, so it must not run on the Android main thread; the caller
     * owns the returned Response and must close its body.
     */
    public Response getDataFromServer(String url, String tag, Map<String, String> headersMap) throws Exception {
        if (checkUrl(url)) {
            throw new IllegalStateException(URL_ERROR_NOT_VALID);
        }
        Request.Builder bind = new Request.Builder();
        bind.url(url);
        addHeaders(bind, tag, headersMap);
        bind.cacheControl(new CacheControl.Builder().noStore().build());
        Request request = bind.build();
        return execute(request);
    }

    /**
     * 解决url编码问题
     *
     * @param url
     * @return
     */
    public static String encode(String url) {
        String result = url;
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String query = uri.getQuery();
                if (!TextUtils.isEmpty(query)) {
                    result = url.replace(query, Uri.encode(query, "=&"));
                }
            }
        }
        return result;
    }

    /**
     * Shared headers go first and per-call ones after; since header() replaces any earlier value
     * of the same name, a per-call value wins. The tag is set only when non-empty, so only tagged
     * requests can be found by cancel.
     */
    private void addHeaders(Request.Builder bind, String tag, Map<String, String> headersMap) {
        if (!TextUtils.isEmpty(tag)) {
            bind.tag(tag);
        }
        if (partHeaders != null && partHeaders.size() > 0) {
            Iterator<Entry<String, String>> iterator = partHeaders.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                bind.header(entry.getKey(), entry.getValue());
            }
        }
        if (headersMap != null && headersMap.size() > 0) {
            Iterator<Entry<String, String>> iterator = headersMap.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                bind.header(entry.getKey(), entry.getValue());
            }
        }
    }

    /*
     * Returns true when the URL is NOT usable.
     */
    private boolean checkUrl(String url) {
        return TextUtils.isEmpty(url) || !url.startsWith("http");
    }

    private static String formatParams(List<BasicNameValuePair> params) {
        return URLEncodedUtils.format(params, CHARSET_NAME);
    }

    /**
     * Keys and values are form-encoded in UTF-8 and joined with '&', e.g. {a: "1 2"} gives url +
     * "?a=1+2". A '?' is always added, so the URL must not already carry a query, and an empty map
     * yields a trailing "?".
     */
    public static String attachHttpGetParams(String url, Map<String, String> paramsMap) {
        Iterator<Entry<String, String>> iterator = paramsMap.entrySet().iterator();
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return url + "?" + formatParams(params);
    }

    /**
     * Unlike the map overload, name and value are inserted unencoded.
     */
    public String attachHttpGetParams(String url, String name, String value) {
        return url + "?" + name + "=" + value;
    }

    /**
     * A null callback makes the call fire-and-forget through the one-argument enqueue. There is no
     * try/catch here, so a null bodyMap or a URL the builder rejects throws straight to the
     * caller.
     */
    public void postFromServer(String url, String tag, Map<String, String> headersMap, Map<String, String> bodyMap,
                               Callback responseCallback) {
        if (!checkUrl(url)) {
            FormEncodingBuilder builder = new FormEncodingBuilder();
            Iterator<Entry<String, String>> iterator = bodyMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                builder.add(entry.getKey(), entry.getValue());
            }
            RequestBody body = builder.build();
            Request.Builder bind = new Request.Builder();
            bind.url(url);
            addHeaders(bind, tag, headersMap);
            Request request = bind.post(body).build();
            if (responseCallback == null) {
                enqueue(request);
            } else {
                enqueue(request, responseCallback);
            }
        }
    }

    /**
     * Passes no tag, so these posts cannot be cancelled by tag.
     */
    public void postFromServerNoBack(String url, Map<String, String> headersMap, Map<String, String> bodyMap) {
        postFromServer(url, null, headersMap, bodyMap, null);
    }

    /**
     * Blocking form of postFromServer: throws IllegalStateException for an unusable URL and
     * returns the Response, which the caller must close.
     */
    public Response postFromServer(String url, String tag, Map<String, String> headersMap, Map<String, String> bodyMap)
            throws Exception {
        if (checkUrl(url)) {
            throw new IllegalStateException(URL_ERROR_NOT_VALID);
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        Iterator<Entry<String, String>> iterator = bodyMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            builder.add(entry.getKey(), entry.getValue());
        }
        RequestBody body = builder.build();
        Request.Builder bind = new Request.Builder();
        bind.url(url);
        addHeaders(bind, tag, headersMap);
        Request request = bind.post(body).build();
        return execute(request);
    }

    /**
     * Sends one multipart part named "file" whose file name is the current Date's text plus an
     * extension; the tag is applied again just before building.
     */
    public Response postImage(String url, String tag, Map<String, String> headersMap, byte[] content) throws Exception {
        if (checkUrl(url)) {
            throw new IllegalStateException(URL_ERROR_NOT_VALID);
        }
        RequestBody body = new MultipartBuilder().type(FILE)
                .addFormDataPart("file", new Date() + ".png", RequestBody.create(IMAGE_JPG, content)).build();
        Request.Builder bind = new Request.Builder();
        bind.url(url);
        addHeaders(bind, tag, headersMap);
        Request request = bind.post(body).tag(tag).build();
        return execute(request);
    }

    /**
     * Matches the tag by equals against queued and running calls alike.
     */
    public void cancel(String tag) {
        mOkHttpClient.cancel(tag);
    }

    /**
     * Defaults: connect 10 s, read and write 30 s; cache directory and size are filled in by build
     * when left unset.
     */
    public static class Builder {
        private Context context;
        private File cacheDir;
        private Map<String, String> partHeaders;
        private int cacheSize;
        private int connectTimeout = 10;
        private int readTimeout = 30;
        private int writeTimeout = 30;
        private Cache cache;
        private int cacheTime = 31536000;//默认缓存时间

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            // Keeps the application context so a passed Activity is not held by the singleton.
            this.context = context.getApplicationContext();
        }

        /**
         * Uses a folder under the app's cache directory, creating it and any missing parents
         * first.
         */
        private File createCacheDir(Context context) {
            String cachePath = context.getCacheDir().getAbsolutePath() + File.separatorChar + OKHTTP_CACHE;
            File dirFile = new File(cachePath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            return dirFile;
        }

        /**
         * Each call replaces the whole shared header map; empty arguments are left out rather than
         * sent blank.
         */
        public Builder setheaders(String userAgent, String appsession, String version, String app) {
            HashMap<String, String> headersMap = new HashMap<String, String>();
            if (!TextUtils.isEmpty(userAgent)) {
                headersMap.put("User-Agent", userAgent);
            }
            if (!TextUtils.isEmpty(appsession)) {
                headersMap.put("Appsession", appsession);
            }
            if (!TextUtils.isEmpty(version)) {
                headersMap.put("Version", version);
            }
            if (!TextUtils.isEmpty(app)) {
                headersMap.put("App", app);
            }
            partHeaders = headersMap;
            return this;
        }

        public Builder setTimeOut(int connectTime, int readTime, int writeTime) {
            connectTimeout = connectTime;
            readTimeout = readTime;
            writeTimeout = writeTime;
            return this;
        }

        /**
         * A size of zero or less is replaced with DISK_CACHE_SIZE in build.
         */
        public Builder setCacheDirFile(File cacheDir, int cacheSize) {
            this.cacheDir = cacheDir;
            this.cacheSize = cacheSize;
            return this;
        }

        /*
         *  @parma cacheTime  单位:秒
         */
        public Builder setCacheTime(int cacheTime){
            this.cacheTime = cacheTime;
            return this;
        }

        /**
         * Fills defaults only for fields still unset, then opens a new Cache on the directory each
         * time it is called.
         */
        public OkHttpUtil build() {
            if (cacheDir == null) {
                cacheDir = createCacheDir(context);
            }
            if (cacheSize <= 0) {
                cacheSize = DISK_CACHE_SIZE;
            }
            cache = new Cache(cacheDir, cacheSize);
            return new OkHttpUtil(cacheDir, cache, partHeaders, connectTimeout, readTimeout, writeTimeout, cacheTime);
        }
    }
}
