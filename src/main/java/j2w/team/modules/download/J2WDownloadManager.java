/*
 * Runs file downloads and multipart uploads on its own fixed-size thread pool and reports to
 * listeners on the main thread. Each request takes an id from a shared counter, registers its
 * OkHttp Call in calls, queues a task and returns the id at once. The task removes its entry when
 * it ends. cancel removes and cancels the call, and post drops the completion, failure and
 * download-progress callbacks of a cancelled call. Uploads parse the reply JSON into the type
 * argument that the listener class declares.
 */
package j2w.team.modules.download;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Description: 文件下载/上传,在自己的线程池里执行,回调回到主线程;返回请求编号,可 cancel(编号)<br/>
 */
public class J2WDownloadManager {

    /**
     * Static, so ids are unique across all managers; the first id handed out is 1.
     */
    private static final AtomicInteger REQUEST_ID = new AtomicInteger();

    private final OkHttpClient client = new OkHttpClient();

    private final ExecutorService executor;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds each request's Call from scheduling until its task ends or cancel removes it. It is
     * concurrent because pool threads and callers both touch it.
     */
    private final Map<Integer, Call> calls = new ConcurrentHashMap<Integer, Call>();

    /**
     * @param threadCount 同时执行的任务数
     */
    public J2WDownloadManager(int threadCount) {
        // Core and maximum sizes match and the queue is unbounded, so at most threadCount tasks
        // run and the rest wait.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threadCount, threadCount, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // 空闲的线程会结束,不用的下载器不留线程
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    /** 下载 url 到 dirPath/fileName */
    public int download(String url, String dirPath, String fileName, final J2WDownloadListener listener) {
        final int id = REQUEST_ID.incrementAndGet();
        final File file = new File(dirPath, fileName);
        final Call call = client.newCall(new Request.Builder().url(url).build());
        // The call is registered before the task is queued, so cancel works even while the request
        // still waits in the pool.
        calls.put(id, call);
        executor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Blocks this pool thread; a call cancelled before or during it ends in an
                    // IOException.
                    Response response = call.execute();
                    if (!response.isSuccessful()) {
                        // The unread error body is closed, and failed deletes any existing file at
                        // the target before the status code is reported.
                        response.body().close();
                        failed(response.code(), response.message());
                        return;
                    }
                    long total = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            final long current = done;
                            // With an unknown length (contentLength -1) the size is the bytes read
                            // so far, so percent shows 100. With 200 bytes total and 50 read it
                            // shows 25.
                            final long size = total > 0 ? total : current;
                            // One progress callback is posted per buffer read, at most 8192 bytes
                            // each.
                            post(call, new Runnable() {

                                @Override
                                public void run() {
                                    listener.onDownloadProgress(id, size, current, (int) (current * 100 / Math.max(size, 1)));
                                }
                            });
                        }
                    } finally {
                        // Both streams close even when a write fails; out is still null if the
                        // file could not be opened.
                        in.close();
                        if (out != null) {
                            out.close();
                        }
                    }
                    // Completion is posted only after the file is fully written and closed.
                    post(call, new Runnable() {

                        @Override
                        public void run() {
                            listener.onDownloadComplete(id);
                        }
                    });
                } catch (IOException e) {
                    // Covers network, cancel and file errors with code -1; String.valueOf turns a
                    // null message into the text null.
                    failed(-1, String.valueOf(e.getMessage()));
                } finally {
                    // Runs on every path, so finished requests always leave the map.
                    calls.remove(id);
                }
            }

            void failed(final int code, final String message) {
                // A partial or existing file is removed before the listener hears of the failure.
                file.delete();
                post(call, new Runnable() {

                    @Override
                    public void run() {
                        listener.onDownloadFailed(id, code, message);
                    }
                });
            }
        });
        return id;
    }

    /** 上传一个文件(表单名 file) */
    public <T> int upload(String url, List<J2WUploadHeader> headers, File file, J2WContentType contentType, J2WUploadListener<T> listener) {
        // Wraps the file as a single part with form name file and no text fields.
        J2WUploadBody<Object> body = new J2WUploadBody<Object>();
        body.file = file;
        body.headerName = "Content-Disposition";
        body.headerValue = "file";
        return upload(url, headers, body, contentType, listener);
    }

    /** 上传表单(文字字段 + 文件),返回的JSON转成监听器的类型参数 */
    public <T> int upload(String url, List<J2WUploadHeader> headers, J2WUploadBody<?> body, final J2WContentType contentType, final J2WUploadListener<T> listener) {
        final int id = REQUEST_ID.incrementAndGet();
        MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        // Text fields go first, in list order; a null value is sent as an empty string.
        if (body.j2wFromData != null) {
            for (J2WFromData fromData : body.j2wFromData) {
                multipart.addFormDataPart(fromData.key, fromData.value == null ? "" : fromData.value);
            }
        }
        final File file = body.file;
        if (file != null) {
            RequestBody fileBody = new RequestBody() {

                @Override
                public MediaType contentType() {
                    // A null content type sends the file part without a Content-Type header.
                    return contentType == null ? null : MediaType.parse(contentType.contentType);
                }

                @Override
                public long contentLength() {
                    // A known length lets OkHttp compute the total Content-Length of the form.
                    return file.length();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    final long total = file.length();
                    Source source = Okio.source(file);
                    Buffer buffer = new Buffer();
                    long done = 0;
                    long read;
                    try {
                        // Copies in chunks of up to 8192 bytes and posts progress after each one.
                        // A 20000-byte file reports 8192, 16384 and then 20000 (100%).
                        while ((read = source.read(buffer, 8192)) != -1) {
                            sink.write(buffer, read);
                            done += read;
                            final long current = done;
                            mainHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    listener.onUploadProgress(id, total, current, (int) (current * 100 / Math.max(total, 1)));
                                }
                            });
                        }
                    } finally {
                        source.close();
                    }
                }
            };
            // For form name file and photo.png, the header reads form-data; name="file";
            // filename="photo.png".
            multipart.addPart(Headers.of(body.headerName, "form-data; name=\"" + body.headerValue + "\"; filename=\"" + file.getName() + "\""), fileBody);
        } else if (body.j2wFromData == null || body.j2wFromData.isEmpty()) {
            // OkHttp refuses a multipart body with no parts, so an empty field is added when there
            // is nothing else.
            multipart.addFormDataPart("", "");
        }
        Request.Builder request = new Request.Builder().url(url).post(multipart.build());
        if (headers != null) {
            for (J2WUploadHeader header : headers) {
                // Headers with a null value are skipped; the same name may be added more than
                // once.
                if (header.headerValue != null) {
                    request.addHeader(header.headerName, header.headerValue);
                }
            }
        }
        final Call call = client.newCall(request.build());
        calls.put(id, call);
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // Stays -1 when execute throws before any response exists.
                int code = -1;
                String message;
                try {
                    Response response = call.execute();
                    code = response.code();
                    // The body is read in full before the status check, so both outcomes consume
                    // it.
                    String json = response.body().string();
                    if (response.isSuccessful()) {
                        Type type = resultType(listener);
                        // For String the raw JSON is passed on as is; any other type goes through
                        // a new Gson.
                        @SuppressWarnings("unchecked")
                        final T model = (T) (type == String.class ? json : new Gson().fromJson(json, type));
                        post(call, new Runnable() {

                            @Override
                            public void run() {
                                listener.onUploadComplete(id, model);
                            }
                        });
                        return;
                    }
                    message = response.message();
                } catch (Exception e) {
                    // Also catches Gson parse errors, so a 200 reply with bad JSON reports failure
                    // with code 200.
                    message = String.valueOf(e.getMessage());
                } finally {
                    calls.remove(id);
                }
                final int errorCode = code;
                final String errorMessage = message;
                post(call, new Runnable() {

                    @Override
                    public void run() {
                        listener.onUploadFailed(id, errorCode, errorMessage);
                    }
                });
            }
        });
        return id;
    }

    /** 取消请求,之后不再回调 */
    public void cancel(int requestId) {
        // An id that has already finished, or is unknown, finds nothing here and is ignored.
        Call call = calls.remove(requestId);
        if (call != null) {
            call.cancel();
        }
    }

    private void post(Call call, Runnable runnable) {
        // Checked at posting time, so a callback queued before cancel still runs on the main
        // thread.
        if (!call.isCanceled()) {
            mainHandler.post(runnable);
        }
    }

    /** 监听器实现的 J2WUploadListener<T> 中的 T,取不到时为 String */
    private static Type resultType(Object listener) {
        // Walks the listener's class and its superclasses for a directly implemented
        // J2WUploadListener<X>. An anonymous new J2WUploadListener<User>() gives User; a raw
        // implementation gives String.
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == J2WUploadListener.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return String.class;
    }
}
