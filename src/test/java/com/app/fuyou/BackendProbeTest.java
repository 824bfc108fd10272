package com.app.fuyou;

import com.app.fuyou.base.BaseBean;
import com.app.fuyou.bean.*;
import com.app.fuyou.utils.PreferenceHelper;
import com.norsazo.liteav.liveroom.ui.live.model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BackendProbeTest {
    @Test
    public void remoteApiGoesThroughHttpHelp() {
        String token = TestSupport.login();
        String bearer = "Bearer " + PreferenceHelper.getToken(RuntimeEnvironment.getApplication());
        assertEquals("Bearer " + token, bearer);
        RemoteApi api = HttpHelp.getInstance().create(RemoteApi.class);
        AtomicReference<UserInfoBean> user = new AtomicReference<>();
        api.getUserInfo(bearer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(user::set, Throwable::printStackTrace);
        TestSupport.waitFor(() -> user.get() != null);
        assertEquals(PreferenceHelper.getPhone(RuntimeEnvironment.getApplication()), user.get().getPhone());

        // every envelope parses into the app's beans
        assertEquals(200, api.getChapterInfo(bearer, 1, null).toBlocking().first().getCode());
        BaikeListBean w = api.wike(bearer, 2, 1).toBlocking().first();
        assertEquals(5, w.getData().size());
        assertNotNull(w.getData().get(0).getPreview_url());
        BaseBean<List<DoctorBean>> docs = api.doctor(bearer, 1, 1).toBlocking().first();
        assertEquals("0000", docs.status);
        assertEquals(Integer.valueOf(0), Integer.valueOf(api.collectChapter(bearer, 3).toBlocking().first().code - 200));
        assertTrue(api.collectChapter(bearer, 3).toBlocking().first().data.isIs_favorite() == false);
        assertEquals(5, api.getToolsList(bearer, 2, "android", null).toBlocking().first().size());
        assertEquals(12, api.versionUpdate("android").toBlocking().first().getVersion());
        assertNotNull(api.getBodyStandard(bearer, "child", "height", 1).toBlocking().first().getMax());
        assertNotNull(api.getPageList(bearer).toBlocking().first().getPregnancy());
        assertEquals("1400000001", api.getAppId(bearer).toBlocking().first().getData().getTrtc_app_id());
        assertTrue(api.baseDetails(bearer).toBlocking().first().getData().isIs_can_live());
        LiveDataModel lives = api.liveList(bearer, 1).toBlocking().first();
        assertEquals(5, lives.getDatas().size());
        assertEquals("0000", api.openQuestion(bearer, "", 2, 1).toBlocking().first().status);
        assertEquals(5, api.getPolicyList(bearer, null, 1).toBlocking().first().getDatas().size());
        assertEquals(5, api.getVideoList(bearer, 1).toBlocking().first().getDatas().size());
        assertNotNull(api.getBasicInfo(bearer).toBlocking().first().getAlbum());
        assertEquals(4, api.getBasicTag(bearer, 3).toBlocking().first().size());
        assertEquals(200, api.babyInfoEnter(bearer, null, "宝", "2024-1-2", 1, "").toBlocking().first().code);
        assertNotNull(api.getChapterInfo(bearer, 3, null).toBlocking().first().getData().getGender());
        assertEquals("401", api.doctor("Bearer x", 1, 1).toBlocking().first().status);
        assertEquals(200, api.getPeroidRecordList(bearer).toBlocking().first().code);
        QiniuTokenBean q = api.upQiniuToken(bearer, "diary").toBlocking().first();
        assertNotNull(q.getPath());
        assertNotNull(api.album(bearer, null).toBlocking().first().getData());
        assertEquals("0000", api.gestationList(bearer, "weight").toBlocking().first().status);
        assertEquals("0000", api.county().toBlocking().first().status);
        assertEquals("0000", api.healthCenter(101).toBlocking().first().status);
        assertNotNull(api.getPolicyDoctorList(bearer, 1).toBlocking().first().get(0).getName());
        assertNotNull(api.getCommentList(bearer, 1, 1).toBlocking().first().getPages());
        assertEquals(200, api.liveInfo(bearer, "", 1).toBlocking().first().getCode());
        assertEquals(200, api.getChapterTips(bearer, 3, 1).toBlocking().first().getCode());
    }
}
