/*
 * Drives J2WRestAdapter through three of the app's HTTP interfaces against a loopback server. The
 * server logs each request's method, raw path, raw query, Cookie header and body into seen. It
 * always answers with one JSON body under the status held in status. adapter() points every
 * interface at that server and appends a path suffix with one encoded and one plain parameter. It
 * sends a fixed cookie and records each result's errcode in results. The tests check the wire form
 * of calls, that a J2WUrl method sends nothing, and the error kinds for an HTTP status and an
 * unreachable server.
 */
package j2w.team.modules.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.elralix.kemai.http.AppCommonHttp;
import com.elralix.kemai.http.GiftHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.ModelError;
import com.sun.net.httpserver.HttpServer;

import j2w.team.core.plugin.J2WRequestInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The REST adapter against a loopback server: the app's HTTP interfaces become real calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class J2WRestAdapterTest {

    HttpServer server;
    final List<String> seen = new ArrayList<>();
    /**
     * Set on the test thread and read by the server's handler thread, hence volatile.
     */
    volatile int status = 200;
    final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Raw path and raw query keep percent-escapes exactly as sent, so the asserts can
            // check how parameters were encoded.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath()
                    + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery())
                    + " cookie=" + exchange.getRequestHeaders().getFirst("Cookie") + " " + body);
            // A non-ASCII errmsg under a declared UTF-8 charset lets the test check that the reply
            // is decoded as UTF-8.
            byte[] out = "{\"errcode\":3,\"errmsg\":\"服务器\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    J2WRestAdapter adapter() {
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return new J2WRestAdapter.Builder()
                .setEndpoint(new J2WEndpoint() {
                    @Override
                    public String url(String className) {
                        return url;
                    }
                })
                .setRequestInterceptor(request -> {
                    // Runs for every request, appending this template after the interface method's
                    // own path.
                    request.addEncodedUrl("/source/{source}/peeros/{peeros}");
                    request.addEncodedPathParam("source", "201");
                    // Unlike the encoded "201" above, this value is escaped: "Pixel 5" is expected
                    // on the wire as "Pixel%205".
                    request.addPathParam("peeros", "Pixel 5");
                })
                .setResponseInterceptor((id, result) -> results.add(id + ":" + ((BaseModel) result).errcode))
                .setCookieManage(new CookieHandler() {
                    @Override
                    public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
                        // Whatever the URI, a "cookie" of sid=42 is supplied, which the server
                        // must see as its Cookie header.
                        return Collections.singletonMap("cookie", Collections.singletonList("sid=42"));
                    }

                    @Override
                    public void put(URI uri, Map<String, List<String>> headers) {
                    }
                })
                .setTimeOut(5)
                .build();
    }

    @Test
    public void interfaceMethodsBecomeHttpCalls() {
        J2WRestAdapter adapter = adapter();
        ModelError error = new ModelError();
        error.action = "login";
        BaseModel result = adapter.create(AppCommonHttp.class).postError2Server(error);
        assertEquals(3, result.errcode);
        assertEquals("服务器", result.errmsg);
        assertEquals("POST /error/android/source/201/peeros/Pixel%205 cookie=sid=42 {\"action\":\"login\"}", seen.get(0));

        adapter.create(GiftHttp.class).doInvite_h5("a b&c");
        // The query value "a b&c" must arrive as a%20b%26c, so the space and the ampersand cannot
        // split the parameter. The doubled slash shows the suffix is appended without merging
        // slashes.
        assertEquals("GET /gift/doInvite//source/201/peeros/Pixel%205?invite_by=a%20b%26c cookie=sid=42 ", seen.get(1));
        assertEquals("[postError2Server:3, doInvite_h5:3]", results.toString());

        // A J2WUrl method only builds the address; nothing is sent.
        J2WUrl avatarUrl = adapter.create(UserHttp.class).getAvatarUrl();
        assertEquals("http://127.0.0.1:" + server.getAddress().getPort() + "/user/uploadavatar/source/201/peeros/Pixel%205", avatarUrl.url);
        // Still two requests after getAvatarUrl, which proves a J2WUrl method only builds an
        // address.
        assertEquals(2, seen.size());
    }

    @Test
    public void httpErrorStatusThrowsJ2WError() {
        status = 500;
        try {
            // A null query value is left out entirely, as the expected entry below, with no "?",
            // shows.
            adapter().create(GiftHttp.class).doInvite_h5(null);
            fail();
        } catch (J2WError e) {
            // A reply with an error status must raise J2WError of kind HTTP carrying that status,
            // not return a parsed body.
            assertEquals(J2WError.Kind.HTTP, e.getKind());
            assertEquals(500, e.getCode());
        }
        assertEquals("GET /gift/doInvite//source/201/peeros/Pixel%205 cookie=sid=42 ", seen.get(0));
        // The response interceptor sees only successful results.
        assertEquals(0, results.size());
        // With the server stopped, the next call cannot connect, which must be reported as kind
        // NETWORK rather than HTTP.
        server.stop(0);
        try {
            adapter().create(GiftHttp.class).doInvite_h5("x");
            fail();
        } catch (J2WError e) {
            assertEquals(J2WError.Kind.NETWORK, e.getKind());
        }
    }
}
