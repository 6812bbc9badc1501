/*
 * Exercises J2WDownloadManager against an in-process HTTP server on a free loopback port. The
 * server records the last request's cookie header and body. It answers every path with one small
 * JSON body, returning 404 only for /missing. Listener callbacks append to events. awaitEvents
 * sleeps and idles the Robolectric main looper in turns until enough events arrive, so callbacks
 * posted to the main thread get run before the asserts.
 */
package j2w.team.modules.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elralix.kemai.model.BaseModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Uploads (form + file, reply parsed to the listener's type) and downloads against a loopback server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class J2WDownloadManagerTest {

    HttpServer server;
    /**
     * Overwritten on the server's thread by each request. Read only after the awaited events
     * arrive.
     */
    String received;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 means
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // getFirst gives null when no cookie header is sent, so received would then start with
            // "null\n" and fail the prefix check.
            received = exchange.getRequestHeaders().getFirst("cookie") + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = "{\"errcode\":7}".getBytes(StandardCharsets.UTF_8);
            // The length given is the exact body size, so the reply is sent with a fixed
            // Content-Length. /missing still gets the same JSON body under 404.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stops at once without waiting for open exchanges, so the port is released for the next
        // test.
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Gives up after 500 rounds of 10 ms, about five seconds, without failing itself. The asserts
     * that follow then report whatever did arrive.
     */
    void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            // Runs the tasks queued on the main looper, which is where any callback posted to the
            // main thread executes.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void uploadSendsFormAndFileAndParsesReply() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), "PNGDATA".getBytes(StandardCharsets.UTF_8));
        J2WUploadHeader header = new J2WUploadHeader();
        header.headerName = "cookie";
        header.headerValue = "sid=42";
        J2WUploadBody body = new J2WUploadBody();
        J2WFromData action = new J2WFromData();
        action.key = "action";
        action.value = "401";
        body.j2wFromData = Collections.singletonList(action);
        body.file = file;
        body.headerName = "Content-Disposition";
        body.headerValue = "file";
        // Expects one multipart part per form field. It also expects a file part named "file"
        // carrying the MIME type of IMAGE_PNG, with both parts carrying their own Content-Length.
        new J2WDownloadManager(1).upload(url("/upload"), Collections.singletonList(header), body, J2WContentType.IMAGE_PNG,
                new J2WUploadListener<BaseModel>() {
                    @Override
                    public void onUploadComplete(int requestId, BaseModel model) {
                        events.add("complete " + model.errcode);
                    }

                    @Override
                    public void onUploadFailed(int requestId, int errorCode, String errorMessage) {
                        events.add("failed " + errorCode);
                    }

                    @Override
                    public void onUploadProgress(int requestId, long totalSize, long uploadedSize, int percent) {
                    }
                });
        awaitEvents(1);
        // errcode 7 comes only from the server's JSON, so "complete 7" shows the reply was parsed
        // into BaseModel, the listener's type argument.
        assertEquals("[complete 7]", events.toString());
        assertTrue(received, received.startsWith("sid=42\n"));
        // Content-Length 3 is the byte length of "401". The 7 in the file part below is the length
        // of "PNGDATA".
        assertTrue(received, received.contains("name=\"action\"\r\nContent-Length: 3\r\n\r\n401\r\n"));
        assertTrue(received, received.contains("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                + "\"\r\nContent-Type: image/png\r\nContent-Length: 7\r\n\r\nPNGDATA\r\n"));
    }

    @Test
    public void downloadWritesFileOrReportsFailure() throws Exception {
        File dir = Files.createTempDirectory("dl").toFile();
        J2WDownloadListener listener = new J2WDownloadListener() {
            @Override
            public void onDownloadComplete(int requestId) {
                events.add("complete");
            }

            @Override
            public void onDownloadFailed(int requestId, int errorCode, String errorMessage) {
                events.add("failed " + errorCode);
            }

            @Override
            public void onDownloadProgress(int requestId, long totalSize, long downloadedSize, int percent) {
            }
        };
        J2WDownloadManager manager = new J2WDownloadManager(1);
        // Any path but /missing gets 200 with the JSON body, so a.png must end up holding exactly
        // that JSON.
        manager.download(url("/splash.png"), dir.getPath(), "a.png", listener);
        awaitEvents(1);
        // Waiting for the first event before starting this download fixes the order of events as
        // complete then failed.
        manager.download(url("/missing"), dir.getPath(), "b.png", listener);
        awaitEvents(2);
        assertEquals("[complete, failed 404]", events.toString());
        assertEquals("{\"errcode\":7}", new String(Files.readAllBytes(new File(dir, "a.png").toPath()), StandardCharsets.UTF_8));
        // A failed download must leave no file behind at its target name.
        assertTrue(!new File(dir, "b.png").exists());
    }
}
