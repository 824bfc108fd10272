package com.app.fuyou;

import com.app.fuyou.bean.*;
import com.qiniu.android.storage.*;
import com.qiniu.android.http.ResponseInfo;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.io.*;
import java.net.*;
import java.util.concurrent.atomic.AtomicReference;
import okhttp3.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BackendProbe2Test {
    @Test
    public void uploads() throws Exception {
        String bearer = "Bearer " + TestSupport.login();
        RemoteApi api = HttpHelp.getInstance().create(RemoteApi.class);
        File f = File.createTempFile("idcard", ".jpg");
        try (FileOutputStream o = new FileOutputStream(f)) { o.write("xx 11010519491231002X yy".getBytes()); }
        QiniuTokenBean q = api.upQiniuToken(bearer, "idcard").toBlocking().first();
        AtomicReference<String> key = new AtomicReference<>();
        new UploadManager(null).put(f.getPath(), q.getPath(), q.getToken(), (k, info, res) -> { if (info.isOK()) key.set(k); else key.set("FAIL " + info); }, null);
        TestSupport.waitFor(() -> key.get() != null);
        assertEquals(q.getPath(), key.get());
        assertEquals("11010519491231002X", api.getIdcard(key.get()).toBlocking().first().data.getId_card());
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/png"), f)).build();
        UploadFileBean up = api.uploadFile(bearer, body).toBlocking().first();
        assertTrue(up.getUrl(), up.getUrl().endsWith(".png"));
        HttpURLConnection c = (HttpURLConnection) new URL(up.getUrl()).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/png", c.getContentType());
        assertEquals(200, api.modifyHeadImg(bearer, up.getUrl()).toBlocking().first().code);
        assertEquals(up.getUrl(), api.getUserInfo(bearer).toBlocking().first().getAvatar());
    }
}
