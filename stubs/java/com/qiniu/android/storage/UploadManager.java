// Stand-in for Qiniu's UploadManager (com.qiniu:qiniu-android-sdk): the real one uploads to Qiniu's
// storage hosts, which can't be reached here. put() sends the file to the backend stand-in at the
// app's address (HttpHelp.getHost()), POST qiniu/upload, multipart with the fields key, token and
// file; the backend stores it under the key and answers {"key":..., "hash":...}. The handler gets
// the key, the outcome (isOK() when the answer is HTTP 200) and the answer on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.app.fuyou.HttpHelp;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Configuration mConfig;

    public UploadManager(Configuration config) {
        mConfig = config;
    }

    public void put(String filePath, final String key, String token, final UpCompletionHandler handler,
                    UploadOptions options) {
        final Handler main = new Handler(Looper.getMainLooper());
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            main.post(() -> handler.complete(key, new ResponseInfo(-1, "file not found: " + filePath), null));
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", key == null ? "" : key)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(HttpHelp.getHost() + "qiniu/upload")
                .post(body)
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> handler.complete(key, new ResponseInfo(-1, e.toString()), null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String text = response.body() != null ? response.body().string() : "";
                response.close();
                JSONObject json = null;
                String error = code == 200 ? null : text;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    if (error == null) {
                        error = "bad answer: " + text;
                    }
                }
                final JSONObject answer = json;
                final ResponseInfo info = new ResponseInfo(code, error);
                main.post(() -> handler.complete(key, info, answer));
            }
        });
    }
}
