/*
 * Declares the app's HTTP endpoints as a Retrofit service interface whose methods each return an
 * RxJava 1 Observable. Retrofit builds the implementation: the verb annotation and relative path
 * pick the request, `@Header("Authorization")` takes a token string from the caller on every call,
 * `@Query` values go into the URL, `@Field` values are form-encoded (only allowed under
 * `@FormUrlEncoded`), and `@Body` objects are serialized by the converter the Retrofit instance
 * was built with. Replies are decoded into differing shapes: some come wrapped in `BaseBean`,
 * `NewBaseBean` or `BaseModel` envelopes, some are bare lists, and some are untyped `Object`.
 * Callers must therefore unwrap each endpoint according to its declared type. Boxed `Integer`
 * parameters can be passed as null, and Retrofit then leaves that query or form field out, while
 * primitive `int` and `float` parameters are always sent.
 */
package com.app.fuyou;

import com.app.fuyou.base.BaseBean;
import com.app.fuyou.bean.BabyHeightWeightBean;
import com.app.fuyou.bean.BaikeListBean;
import com.app.fuyou.bean.BasicInfoBean;
import com.app.fuyou.bean.BodyStandardBean;
import com.app.fuyou.bean.BornDateToDayBean;
import com.app.fuyou.bean.BornWeightListBean;
import com.app.fuyou.bean.ChapterInfoBean;
import com.app.fuyou.bean.ChapterTipsBean;
import com.app.fuyou.bean.ChildIdBean;
import com.app.fuyou.bean.CountyBean;
import com.app.fuyou.bean.DiaryListBean;
import com.app.fuyou.bean.DoctorBean;
import com.app.fuyou.bean.FavoriteBean;
import com.app.fuyou.bean.GalleryListBean;
import com.app.fuyou.bean.HealthCenterBean;
import com.app.fuyou.bean.IdcardBean;
import com.app.fuyou.bean.MotherhoodBean;
import com.app.fuyou.bean.NameBean;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.bean.PageListBean;
import com.app.fuyou.bean.PolicyDetailBean;
import com.app.fuyou.bean.PolicyDoctorBean;
import com.app.fuyou.bean.PolicyListBean;
import com.app.fuyou.bean.PolicySelfQuestionBean;
import com.app.fuyou.bean.QiniuTokenBean;
import com.app.fuyou.bean.QuestionBean;
import com.app.fuyou.bean.QuestionListBean;
import com.app.fuyou.bean.SignCheckBean;
import com.app.fuyou.bean.StreetBean;
import com.app.fuyou.bean.ToolsBean;
import com.app.fuyou.bean.UploadFileBean;
import com.app.fuyou.bean.UserInfoBean;
import com.app.fuyou.bean.VersionBean;
import com.app.fuyou.model.VideoDetails;
import com.app.fuyou.model.VideoListModel;
import com.norsazo.liteav.liveroom.ui.live.entity.Comment;
import com.norsazo.liteav.liveroom.ui.live.entity.CreateLiveEntity;
import com.norsazo.liteav.liveroom.ui.live.entity.StartStopLiveModel;
import com.norsazo.liteav.liveroom.ui.live.model.AppIdModel;
import com.norsazo.liteav.liveroom.ui.live.model.BaseModel;
import com.norsazo.liteav.liveroom.ui.live.model.CommentModel;
import com.norsazo.liteav.liveroom.ui.live.model.LiveDataModel;
import com.norsazo.liteav.liveroom.ui.live.model.LiveDetailsBaseModel;
import com.norsazo.liteav.liveroom.ui.live.model.LiveDetailsInfoModel;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Must stay an interface so that `Retrofit.create` can generate a proxy for it. Every method needs
 * exactly one HTTP verb annotation, and each parameter needs a Retrofit annotation, or creating
 * the proxy or calling the method fails. The paths have no leading slash, so they resolve relative
 * to the base URL's path rather than replacing it. Some paths are shared and are told apart only
 * by verb: `train/video/comment` serves both POST and GET. Two methods also post to
 * `diary/diarize` with different field sets.
 */
public interface RemoteApi {
    /**
     * Sends the comment as the JSON-or-other body produced by the configured converter, not as
     * form fields, so `Comment`'s field names decide the wire keys. The reply is typed as
     * `Object`, so callers get only the converter's generic representation of it, with no typed
     * fields to read. As with every method here, the request runs only once the returned
     * Observable is subscribed.
     */
    @POST("train/video/comment")
    Observable<Object> addComment(@Header("Authorization") String Authorization, @Body Comment comment);

    /**
     * Same path as `addComment` but a GET, with both ids carried in the URL. For example,
     * `video_id` 5 and `page` 2 give `train/video/comment?video_id=5&page=2`. Because both are
     * primitive `int`, they are always present, even when zero.
     */
    @GET("train/video/comment")
    Observable<CommentModel> getCommentList(@Header("Authorization") String Authorization, @Query("video_id") int video_id, @Query("page") int page);

    @PUT("train/live/pause")
    Observable<Object> pauseLive(@Header("Authorization") String Authorization, @Query("live_id") int live_id);

    /**
     * 获取一级直播列表
     */
    @GET("train/live/base")
    Observable<LiveDetailsBaseModel> baseDetails(@Header("Authorization") String Authorization);

    /**
     * 发起开始停止直播
     */
    @POST("train/live/{type}")
    Observable<BaseModel<Object>> startStopLive(@Header("Authorization") String Authorization, @Path("type") String type, @Body StartStopLiveModel model);

    /**
     * 获取腾讯云服务id
     */
    @GET("train/live/getTrtcAppId")
    Observable<BaseModel<AppIdModel>> getAppId(@Header("Authorization") String Authorization);

    /**
     * 创建直播
     */
    @POST("train/live/create")
    Observable<BaseModel<Object>> createLive(@Header("Authorization") String Authorization, @Body CreateLiveEntity entity);

    /**
     * 直播详情
     */
    @GET("train/live/info")
    Observable<BaseModel<LiveDetailsInfoModel>> liveInfo(@Header("Authorization") String Authorization, @Query("password") String password, @Query("live_id") int live_id);

    /**
     * 获取七牛上传凭证
     */
    @GET("upQiniuToken")
    Observable<QiniuTokenBean> upQiniuToken(@Header("Authorization") String auth, @Query("type") String type);

    /**
     * 直播list
     */
    @GET("train/live/list")
    Observable<LiveDataModel> liveList(@Header("Authorization") String Authorization, @Query("page") int page);

    /**
     * 视频列表
     */
    @GET("train/video/list")
    Observable<VideoListModel> getVideoList(@Header("Authorization") String auth, @Query("page") int page);

    /**
     * 视频详情
     */
    @GET("train/video/info")
    Observable<VideoDetails> getVideoListDetails(@Header("Authorization") String auth, @Query("video_id") int video_id);

    /**
     * @Title 收藏百科
     */
    @PUT("wike/favorite")
    Observable<NewBaseBean<FavoriteBean>> collectChapter(@Header("Authorization") String Authorization, @Query("wike_id") int wike_id);

    /**
     * 问题详情
     */
    @FormUrlEncoded
    @POST("question/info")
    Observable<BaseBean<QuestionBean>> QuestionDetail(@Header("Authorization") String Authorization, @Field("question_id") int question_id);

    /**
     * 政策速递 列表
     */
    @GET("policy/list")
    Observable<PolicyListBean> getPolicyList(@Header("Authorization") String Authorization, @Query("title") String title, @Query("page") int page);

    /**
     * 政策速递 详情
     */
    @GET("policy/info")
    Observable<PolicyDetailBean> getPolicyListDetail(@Header("Authorization") String Authorization, @Query("id") int id);

    /**
     * 政策提问 -- 推荐医生
     */
    @GET("policy/doctor")
    Observable<List<PolicyDoctorBean>> getPolicyDoctorList(@Header("Authorization") String Authorization, @Query("page") int page);

    /**
     * 政策提问 --推荐问题
     */
    @GET("policy/selfQuestion")
    Observable<List<PolicySelfQuestionBean>> getPolicySelfQuestion(@Header("Authorization") String Authorization, @Query("page") int page);

    /**
     * 医生详情
     */
    @GET("policy/doctorInfo")
    Observable<PolicyDoctorBean> getPolicyDoctorInfo(@Header("Authorization") String Authorization, @Query("id") int id);

    /**
     * 政策提问
     */
    @FormUrlEncoded
    @POST("policy/ask")
    Observable<NewBaseBean<Object>> askPolicy(@Header("Authorization") String Authorization, @Field("question_title") String question_title, @Field("question_body") String question_body, @Field("question_area_id") int question_area_id, @Field("question_doctor_id") int question_doctor_id, @Field("is_show") int is_show);

    /**
     * 检查登录状态
     */
    @GET("sign/check")
    Observable<SignCheckBean> signCheck(@Header("Authorization") String Authorization);

    /**
     * 退出登录
     */
    @GET("sign/out")
    Observable<Object> signOut(@Header("Authorization") String Authorization);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("sign/in")
    Observable<BaseBean<String>> login(@Field("username") String username, @Field("password") String password, @Field("code") String code);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("sign/sendSms")
    Observable<BaseBean<String>> sendSms(@Field("type") String type, @Field("phone") String phone);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("sign/reg")
    Observable<BaseBean<String>> register(@Field("username") String username, @Field("password") String password, @Field("code") int code);

    /**
     * 获取县区
     */
    @POST("common/county")
    Observable<BaseBean<List<CountyBean>>> county();

    /**
     * 获取街道
     */
    @FormUrlEncoded
    @POST("common/street")
    Observable<BaseBean<List<StreetBean>>> street(@Field("id") int id);

    /**
     * 获取卫生机构
     */
    @FormUrlEncoded
    @POST("common/healthCenter")
    Observable<BaseBean<HealthCenterBean>> healthCenter(@Field("id") int id);

    /**
     * 完善个人资料
     */
    @FormUrlEncoded
    @POST("user/info")
    Observable<NewBaseBean<Object>> completeInfo(@Header("Authorization") String Authorization, @Field("name") String name, @Field("nationality_id") Integer nationality_id, @Field("id_card_type") Integer id_card_type, @Field("id_card") String id_card, @Field("phone") String phone, @Field("region_id") Integer region_id, @Field("address") String address, @Field("health_id") Integer health_id);

    /**
     * 获取个人资料
     */
    @GET("user/info")
    Observable<UserInfoBean> getUserInfo(@Header("Authorization") String Authorization);

    /**
     * 根据区域ID获取卫生机构列表
     */
    @FormUrlEncoded
    @POST("common/countyHealth")
    Observable<BaseBean<List<CountyBean>>> getHealthCenterListByRegionId(@Field("region_id") int region_id);

    /**
     * @Title 上传文件
     */
    @POST("upFile")
    Observable<UploadFileBean> uploadFile(@Header("Authorization") String Authorization, @Body RequestBody body);

    /**
     * 识别身份证
     */
    @FormUrlEncoded
    @POST("sign/idcard")
    Observable<NewBaseBean<IdcardBean>> getIdcard(@Field("path") String path);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("user/upSimpleName")
    Observable<NewBaseBean<Object>> modifyNickName(@Header("Authorization") String Authorization, @Field("simple_name") String simple_name);

    /**
     * @Title 删除日记本的一条日记
     */
    @DELETE("diary/delete")
    Observable<BaseBean<Object>> deleteDiary(@Header("Authorization") String Authorization, @Query("id") int id);

    /**
     * @Title 日记本发布日记
     */
    @FormUrlEncoded
    @POST("diary/diarize")
    Observable<BaseBean<Object>> diarize(@Header("Authorization") String Authorization, @Field("category_id") int category_id, @Field("body") String body, @Field("covers") String covers, @Field("position") String position, @Field("tag") String tag);

    /**
     * 公共工具列表
     */
    @FormUrlEncoded
    @POST("tool/list")
    Observable<List<ToolsBean>> getToolsList(@Header("Authorization") String Authorization, @Field("category_id") int category_id, @Field("type") String type, @Field("child_id") Integer child_id);


    /**
     * 日记本相册图片
     */
    @GET("diary/album")
    Observable<GalleryListBean> album(@Header("Authorization") String Authorization, @Query("day") Integer day);

    /**
     * 版本更新
     */
    @GET("app/version")
    Observable<VersionBean> versionUpdate(@Query("device") String device);

    /**
     * @Title 获取一个分类下的全部百科
     */
    @GET("wike/list")
    Observable<BaikeListBean> wike(@Header("Authorization") String Authorization, @Query("category_id") int category_id, @Query("page") int page);

    /**
     * @Title 提问 提问医生或者专家
     */
    @FormUrlEncoded
    @POST("question/ask")
    Observable<BaseBean<Object>> questionAsk(@Header("Authorization") String Authorization, @Field("category_id") int category_id, @Field("is_show") int is_show, @Field("question_title") String question_title, @Field("question_body") String question_body, @Field("hospital_doctor_id") int hospital_doctor_id);

    /**
     * 发布随记
     */
    @FormUrlEncoded
    @POST("diary/diarize")
    Observable<BaseBean<Object>> newDiary(@Header("Authorization") String Authorization, @Field("category_id") int category_id, @Field("child_id") Integer child_id, @Field("body") String body, @Field("position") String position, @Field("tag") String tag, @Field("covers") String covers);


    /**
     * @Title 获取随记列表的内容
     */
    @FormUrlEncoded
    @POST("diary/diary")
    Observable<BaseBean<DiaryListBean>> getDiaryList(@Header("Authorization") String Authorization, @Field("category_id") int category_id, @Field("child_id") Integer child_id, @Field("page") int page);

    /**
     * @Title 设置预产期
     */
    @FormUrlEncoded
    @POST("phase/dueDate")
    Observable<BaseBean<Object>> dueDate(@Header("Authorization") String Authorization, @Field("expected_time") String expected_time);

    /**
     * @Title 查询孕期数据处理
     */
    @FormUrlEncoded
    @POST("phase/dueDateQuery")
    Observable<BaseBean<String>> dueDateQuery(@Header("Authorization") String Authorization, @Field("date") String date);

    /**
     * @Title 新增或修改孕期体重
     */
    @FormUrlEncoded
    @POST("phase/dueWeightAdd")
    Observable<BaseBean<Object>> dueWightAdd(@Header("Authorization") String Authorization, @Field("week") String week, @Field("weight") String weight);


    /**
     * @Title 公开问题列表
     * @Type category_id 分类id
     */
    @FormUrlEncoded
    @POST("question/openQuestion")
    Observable<BaseBean<QuestionListBean>> openQuestion(@Header("Authorization") String Authorization, @Field("title") String title, @Field("category_id") int category_id, @Field("page") int page);

    /**
     * @Title 我的提问列表
     * @Type category_id 分类id
     */
    @FormUrlEncoded
    @POST("question/selfQuestion")
    Observable<BaseBean<QuestionListBean>> selfQuestion(@Header("Authorization") String Authorization, @Field("category_id") int category_id, @Field("page") int page);


    /**
     * @Title 我的的收藏百科列表
     */
    @GET("wike/favoriteList")
    Observable<BaikeListBean> wikeCollection(@Header("Authorization") String Authorization, @Query("category_id") int category_id, @Query("page") int page);

    /**
     * @Title 医生详细介绍
     */
    @FormUrlEncoded
    @POST("doctor/info")
    Observable<BaseBean<DoctorBean>> doctorDetail(@Header("Authorization") String Authorization, @Field("doctor_id") int doctor_id);

    /**
     * @Title 获取医生列表
     */
    @FormUrlEncoded
    @POST("doctor/list")
    Observable<BaseBean<List<DoctorBean>>> doctor(@Header("Authorization") String Authorization, @Field("category_id") int category_id, @Field("page") int page);

    /**
     * @Title 收藏问题
     */
    @FormUrlEncoded
    @POST("question/favorite")
    Observable<BaseBean<FavoriteBean>> collectQuestion(@Header("Authorization") String Authorization, @Field("question_id") int question_id);

    /**
     * @Title 收藏的问题列表
     */
    @GET("question/favoriteList")
    Observable<BaseBean<QuestionListBean>> collectQuestion(@Header("Authorization") String Authorization, @Query("category_id") int category_id, @Query("page") int page);

    /**
     * @Title 获取章节信息
     */
    @GET("chapter/info")
    Observable<ChapterInfoBean> getChapterInfo(@Header("Authorization") String Authorization, @Query("category_id") int category_id, @Query("child_id") Integer child_id);

    /**
     * @Title 获取章节提示
     */
    @GET("chapter/tips")
    Observable<ChapterTipsBean> getChapterTips(@Header("Authorization") String Auth, @Query("category_id") int category_id, @Query("day") int day);

    /**
     * @Title 获取章节列表
     */
    @GET("chapter/list")
    Observable<PageListBean> getPageList(@Header("Authorization") String Auth);

    /**
     * @Title 获取基本信息设置
     */
    @GET("basic/info")
    Observable<BasicInfoBean> getBasicInfo(@Header("Authorization") String Auth);

    /**
     * @Title 孕育类型列表
     */
    @POST("phase/babyList")
    Observable<BaseBean<Object>> babyList(@Header("Authorization") String Auth);


    /**
     * @Title 婴幼儿方案书录入
     */
    @FormUrlEncoded
    @POST("child/chapter/addOrUp")
    Observable<NewBaseBean<ChildIdBean>> babyInfoEnter(@Header("Authorization") String Authorization, @Field("child_id") Integer child_id, @Field("name") String name, @Field("birthday") String birthday, @Field("gender") int gender, @Field("health_book") String health_book);

    /**
     * @param category_id 必传
     * @Title 基本信息知识列表
     */
    @GET("basic/Tag")
    Observable<List<NameBean>> getBasicTag(@Header("Authorization") String Auth, @Query("category_id") int category_id);

    /**
     * @param body_type 必传
     * @param type      选传
     * @param gender    必传
     * @Title 婴幼儿 高 年龄
     */
    @GET("basic/BodyStandard")
    Observable<BodyStandardBean> getBodyStandard(@Header("Authorization") String Auth, @Query("body_type") String body_type, @Query("type") String type, @Query("gender") int gender);

    /**
     * @Title 孕期体重列表
     */
    @FormUrlEncoded
    @POST("phase/gestationList")
    Observable<BaseBean<BornWeightListBean>> gestationList(@Header("Authorization") String Auth, @Field("type") String type);

    /**
     * @Title 日期换算天数
     */
    @FormUrlEncoded
    @POST("dateToDay")
    Observable<BaseBean<BornDateToDayBean>> dateToDay(@Header("Authorization") String Authorization, @Field("date") String date, @Field("expected_time") String expected_time);


    /**
     * @Title 新增经期记录
     */
    @FormUrlEncoded
    @POST("motherhood/periodDate/add")
    Observable<NewBaseBean<Object>> addPeroidRecord(@Header("Authorization") String Authorization, @Field("type") int type, @Field("date") String date);


    /**
     * 经期录入
     */
    @PUT("motherhood/period")
    Observable<Object> period(@Header("Authorization") String Auth, @Query("duration") int duration, @Query("cycle") int cycle);

    /**
     * @Title 经期记录列表
     */
    @GET("motherhood/periodDate/list")
    Observable<NewBaseBean<List<MotherhoodBean>>> getPeroidRecordList(@Header("Authorization") String Auth);

    /**
     * @Title 删除经期记录
     */
    @DELETE("motherhood/periodDate/delete")
    Observable<NewBaseBean<Object>> deletePeroidRecord(@Header("Authorization") String Authorization, @Query("type") int type, @Query("date") String date);

    /**
     * 该列表是全部的一个宝宝身高体重表现
     */
    @GET("child/body/list")
    Observable<NewBaseBean<List<BabyHeightWeightBean>>> babyHeightWeightList(@Header("Authorization") String Authorization, @Query("child_id") int child_id);

    /**
     * @Title 新增或修改宝宝身高体重
     */
    @FormUrlEncoded
    @POST("child/body/addOrUp")
    Observable<NewBaseBean<Object>> babyHeightWeightAdd(@Header("Authorization") String Authorization, @Field("child_id") int child_id, @Field("height") float height, @Field("weight") float weight, @Field("month_age") int month_age);

    /**
     * @Title 反馈问题
     */
    @FormUrlEncoded
    @POST("i/advice")
    Observable<NewBaseBean<Object>> feedBack(@Header("Authorization") String Authorization, @Field("body") String body, @Field("contact") String contact, @Field("covers") String covers);

    /**
     * @Title 更新头像
     */
    @FormUrlEncoded
    @POST("user/upAvatar")
    Observable<NewBaseBean<Object>> modifyHeadImg(@Header("Authorization") String Authorization, @Field("path") String path);

    /**
     * @Title 更新卫生机构
     */
    @FormUrlEncoded
    @POST("i/upHealth")
    Observable<NewBaseBean<Object>> updateHealthCenter(@Header("Authorization") String Authorization, @Field("health_id") int health_id);

    /**
     * @Title 删除宝宝身高体重记录
     */
    @DELETE("child/body/delete")
    Observable<NewBaseBean<Object>> babyHeightWeightDel(@Header("Authorization") String Authorization, @Query("child_id") int child_id, @Query("month_age") int month_age);

    /**
     * @Title 删除宝宝信息
     */
    @DELETE("child/chapter/delete")
    Observable<Object> deleteChildChapter(@Header("Authorization") String Authorization, @Query("child_id") Integer child_id);

}
