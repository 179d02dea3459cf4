/*
 * Https works through CONNECT tunnels: the https server answers a CONNECT by switching that socket
 * to TLS with a held certificate. The JVM's default HttpsURLConnection socket factory is replaced
 * by one that trusts only that certificate. Create an instance before the code under test opens
 * connections, and call close afterwards to clear the proxy properties and restore the default
 * factory.
 */
package cn.com.velbetia.android.browser.learndrivecar.utils;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Plays the app's http and https hosts: two MockWebServers reached through the JVM's proxy settings,
 * answering by url path what the test put in {@link #answers} (404 otherwise).
 */
public class PlayedHosts {
	/**
	 * Keyed by encoded path alone, so one answer serves any host and scheme. Lookups use get, not
	 * remove, so every request for that path gets the same answer. A ConcurrentHashMap is used
	 * because the dispatcher reads it on the servers' threads while the test writes it.
	 */
	public final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
	public final MockWebServer http = new MockWebServer(), https = new MockWebServer();
	/**
	 * A field initializer runs before the constructor body, so this holds the JVM default from
	 * before the constructor replaces it. close restores it from here.
	 */
	private final SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

	public PlayedHosts() throws IOException {
		// A held certificate for one host name. The https server presents it after the tunnel
		// upgrade, and the client side is made to trust it below.
		HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("passport3.portal.example").build();
		// true makes the server expect a proxy CONNECT first and start TLS only after it. The
		// UPGRADE_TO_SSL_AT_END answer given to the CONNECT completes that switch.
		https.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), true);
		// This setting covers the whole JVM: every HttpsURLConnection made afterwards trusts only
		// this certificate, until close puts the saved factory back.
		HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
				.addTrustedCertificate(cert.certificate()).build().sslSocketFactory());
		// Each call sets that scheme's proxy properties. After both, plain http goes to one server
		// and https CONNECTs go to the other.
		play(http, "http");
		play(https, "https");
	}

	/**
	 * Installs the dispatcher, starts the server, and points <scheme>.proxyHost and
	 * <scheme>.proxyPort at it. The server must be started before its host name and port are read.
	 */
	private void play(MockWebServer server, String scheme) throws IOException {
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest r) {
				// A CONNECT is answered by peek. Any other request is looked up by the path of the
				// url it asked for, ignoring the query, and gets a 404 when nothing is stored.
				MockResponse answer = "CONNECT".equals(r.getMethod()) ? peek() : answers.get(url(r).encodedPath());
				return answer != null ? answer : new MockResponse().setResponseCode(404);
			}

			@Override
			public MockResponse peek() {
				// On the https server, the CONNECT reply switches the connection to TLS once the
				// response ends. On the http server, peek keeps the base class answer.
				return server == https ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : super.peek();
			}
		});
		server.start();
		System.setProperty(scheme + ".proxyHost", server.getHostName());
		System.setProperty(scheme + ".proxyPort", "" + server.getPort());
	}

	/**
	 * Clears the proxy properties before shutting both servers, then restores the default socket
	 * factory saved at construction.
	 */
	public void close() throws IOException {
		for (String p : new String[] {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
			System.clearProperty(p);
		}
		http.shutdown();
		https.shutdown();
		HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
	}

	/** The url the app asked for (through the proxy, or in the tunnel with its Host header). */
	public static HttpUrl url(RecordedRequest r) {
		String target = r.getRequestLine().split(" ")[1];
		return HttpUrl.get(target.startsWith("/") ? "https://" + r.getHeader("Host") + target : target);
	}

	/** The next request the server got for this path. */
	public static RecordedRequest take(MockWebServer server, String path) throws InterruptedException {
		// Waits up to 10 s for each request, skipping CONNECTs and other paths; skipped requests
		// are consumed and no later take sees them. A timeout gives null, ends the loop and fails
		// with an AssertionError.
		for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null;) {
			if (!"CONNECT".equals(r.getMethod()) && url(r).encodedPath().equals(path)) {
				return r;
			}
		}
		throw new AssertionError("no request for " + path);
	}

	/** The request's form body (or query) as the query of a url. */
	public static HttpUrl form(RecordedRequest r) {
		// A non-empty body is parsed as the query of a dummy url: body a=1&b=2 gives
		// queryParameter("a") = 1. With no body, the request url's own query is used.
		return r.getBodySize() > 0 ? HttpUrl.get("http://form/?" + r.getBody().readUtf8()) : url(r);
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds with a 20 ms sleep each. The condition is checked after every idle, so
		// work that other threads posted to the main looper has run first.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met");
	}
}
