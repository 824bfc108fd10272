/*
 * Runs each download on OkHttp's background threads through one shared client, writes the body to
 * the file the callback names, and posts every callback call to the main thread through one
 * Handler. A malformed URL, a failed call, a non-2xx status or an IOException while writing ends
 * in onError and then onAfter. Success ends in onSuccess and then onAfter, posted after every
 * progress report, because the Handler runs its posts in order.
 */
package com.app.fuyou.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL in the background into the callback's file, reporting to the callback on the
 * main thread.
 */
public class OkHttpDownloadManager {

    private static final OkHttpDownloadManager INSTANCE = new OkHttpDownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpDownloadManager() {
    }

    public static OkHttpDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once; the callback learns the outcome later on the main thread, even when the URL
     * is rejected before any call is made.
     */
    public void download(String url, final FileCallBack callBack) {
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // Builder.url throws IllegalArgumentException for a malformed URL; reporting it
            // through fail still gives the caller onError and onAfter.
            fail(callBack, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A 404, for example, becomes an IOException here, so it takes the same
                    // onError path as a network failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + request.url());
                    }
                    // Runs on the OkHttp thread, so the blocking write stays off the main thread.
                    final File file = save(response.body(), callBack);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                            callBack.onAfter();
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, e);
                } finally {
                    // Closes the response on every path, success or failure, which releases the
                    // connection.
                    response.close();
                }
            }
        });
    }

    private File save(ResponseBody body, final FileCallBack callBack) throws IOException {
        File file = callBack.getFile();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // contentLength is -1 when the size is unknown, and then no progress is reported at all.
        final long total = body.contentLength();
        long written = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                if (total > 0) {
                    // Copied into a final local so each posted Runnable reports the count at its
                    // own moment: reads of 8192 and 4096 bytes from a 12288-byte body post 8192
                    // and then 12288.
                    final long progress = written;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.inProgress(progress, total);
                        }
                    });
                }
            }
        }
        return file;
    }

    /**
     * Posts onError and onAfter in one Runnable, so onAfter runs right after onError on the main
     * thread.
     */
    private void fail(final FileCallBack callBack, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
                callBack.onAfter();
            }
        });
    }
}
