/*
 * Builds one Retrofit stack for the game-video endpoints and exposes it through a shared instance
 * from getInstance(). The constructor first makes an OkHttpClient with three interceptors and
 * 20-second timeouts, then a Retrofit with Gson conversion and an RxJava2 adapter, and from that
 * the BraroRiaService proxy that the request methods call. The request methods only build
 * Flowables, so nothing is sent until a caller subscribes. Most take a caller-built params map,
 * while getSearchResult adds a fixed page size of 10 and getUploadInfo builds a full URL from the
 * API_DOMAIN environment value.
 */
package app.braroria.client;

import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.basecommons.network.HttpLoggingInterceptor;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.bean.GVFavoriteBean;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVHomeCommentsBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.bean.GVReportShareBean;
import com.torvenix.braroria.bean.GVSearchResultBean;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;
import com.torvenix.braroria.bean.GVShangData;
import com.torvenix.braroria.bean.GVShangMoreBean;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.bean.GVVideoDetailsBean;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.http.BraroRiaService;

import app.base.network.HeaderInterceptor;
import app.base.network.SignatureInterceptor;
import app.core.base.net.api.BmBaseUrlConfig;

import app.config3.EnvManager;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Single entry point for game-video requests. Each method passes its arguments unchanged to the
 * matching BraroRiaService call and returns that Flowable without subscribing to it.
 */
public class BraroRiaClient {
    // 单例
    public static BraroRiaClient instance;
    /**
     * Assigned once in the constructor and used there to create service, so reassigning it later
     * does not change the service that the request methods call.
     */
    public Retrofit retrofit;
    /**
     * Every request method below goes through this proxy, whose methods map to the endpoints
     * declared on BraroRiaService.
     */
    public BraroRiaService service;
    //pagesize
    public final int pageSize = 20;
    public final int commentPageSize = 20;
    public final int replyPageSize = 20;
    //logging
    public HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    /**
     * Locks on the class on every call, so concurrent first callers still create only one client
     * here. The constructor is public, though, so other code can still build separate clients,
     * each with its own OkHttp and Retrofit stack.
     */
    public static BraroRiaClient getInstance() {
        synchronized (BraroRiaClient.class) {
            if (instance == null) {
                instance = new BraroRiaClient();
            }
            return instance;
        }
    }

    public BraroRiaClient() {
        // The base URL is read once at construction, so a later change of VIDEO_DOMAIN does not reach
        // the shared instance. Every request is subscribed on Schedulers.io(), so callers that
        // touch views must switch to the main thread themselves.
        retrofit = new Retrofit.Builder()
            .baseUrl(BmBaseUrlConfig.getVideoUrl())
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build();
        // create() needs the built Retrofit, whose Gson converter and io-scheduled call adapter
        // then apply to every method of the returned proxy.
        service = retrofit.create(BraroRiaService.class);
    }
    /**
     * 创建了 OkHttpClient
     */
    private OkHttpClient createHttpClient() {
        // OkHttp runs application interceptors in the order they are added, so a request passes
        // SignatureInterceptor, then the logger, then HeaderInterceptor. The log therefore shows
        // what the signature step produced but not what the header step adds, and moving
        // HeaderInterceptor first would let the signature step see those headers.
        // loggingInterceptor is already set here because field initializers run before the
        // constructor body. Connect, read and write each time out after 20 seconds, and
        // retryOnConnectionFailure lets OkHttp retry some connectivity failures.
        return new OkHttpClient.Builder().addInterceptor(new SignatureInterceptor())
            .addInterceptor(loggingInterceptor).addInterceptor(new HeaderInterceptor())
            .connectTimeout(20, TimeUnit.SECONDS)//设置连接超时时间
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true).build();
    }

    /**
     * Forwards the caller's map as is, so the caller supplies whatever keys the home endpoint
     * needs and this method adds none of its own.
     */
    public Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(Map<String,String> params) {
        return service.getVideoHomeData(params);
    }

    public Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetails(Map<String,String> params) {
        return service.getVideoDetailsInfo(params);
    }

    /**
     * Delegates to service.videoComments. Several wrappers here use names that differ from the
     * service method they call, and the contract interfaces use the service names, such as
     * videoComments in CommentContracts.CommentService.
     */
    public Flowable<GVDataObject<GVHomeCommentsBean>> getVideoComments(Map<String,String> params) {
        return service.videoComments(params);
    }

    public Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(Map<String,String> params){
        return service.getUserProfitList(params);
    }
    /**
     * Uses the raw GVDataObject type, so any payload in the response is untyped for callers; the
     * same holds for the other action and report calls below.
     */
    public Flowable<GVDataObject> sendComment(Map<String,String> params){
        return service.sendComment(params);
    }
    public Flowable<GVDataObject> sendCommentReply(Map<String,String> params){
        return service.sendCommentReply(params);
    }
    public Flowable<GVDataObject<GVUserBean>> getUserData(Map<String,String> params){
        return service.getUserData(params);
    }
    public Flowable<GVDataObject> alterAttention(Map<String,String> params){
        return service.alterAttention(params);
    }
    /**
     * Calls service.videoFollow, the name that VideoDetailContracts and VideoHomeContracts
     * declare.
     */
    public Flowable<GVDataObject> followVideo(Map<String,String> params){
        return service.videoFollow(params);
    }
    public Flowable<GVDataObject> alterLike(Map<String,String> params){
        return service.alterLike(params);
    }
    /**
     * praiseVideo calls videoPraise and praiseComment calls commentPraise, the names the contract
     * services use.
     */
    public Flowable<GVDataObject> praiseVideo(Map<String,String> params){
        return service.videoPraise(params);
    }
    public Flowable<GVDataObject> praiseComment(Map<String,String> params){
        return service.commentPraise(params);
    }
    /**
     * Takes Map<String,Object>, unlike most methods here, so values need not be strings; how each
     * value is written into the request follows the BraroRiaService declaration.
     */
    public Flowable<GVDataObject> releaseVideo(Map<String,Object> params){
        return service.videoRelese(params);
    }
    /**
     * Calls service.voidRestartRelease with the same kind of Object-valued map as releaseVideo.
     */
    public Flowable<GVDataObject> restartRelease(Map<String,Object> params){
        return service.voidRestartRelease(params);
    }
    public Flowable<GVDataObject> tagVideo(Map<String,String> params){
        return service.videoTag(params);
    }
    /**
     * Calls service.videoBDGive, which ShangContracts.ShangService also declares.
     */
    public Flowable<GVDataObject> rewardVideo(Map<String,String> params){
        return service.videoBDGive(params);
    }
    public Flowable<GVDataObject> addReport(Map<String, String> params) {
        return service.addReport(params);
    }

    public Flowable<GVDataObject> deleteTag(Map<String, String> params) {
        return service.deleteTag(params);
    }

    /**
     * Report calls return Flowables like the rest, so a report is sent only if the caller
     * subscribes. Callers that ignore the result still need to subscribe.
     */
    public Flowable<GVDataObject> reportPlayTime(Map<String,String> params){
        return service.videoPlayTime(params);
    }
    public Flowable<GVDataObject> reportSharing(Map<String,String> params){
        return service.sharingReport(params);
    }
    public Flowable<GVDataObject> reportUserActive(Map<String,String> params){
        return service.userActiveReport(params);
    }
    public Flowable<GVDataObject> reportUserBrowsing(Map<String,String> params){
        return service.userBrowsingReport(params);
    }
    public Flowable<GVDataObject> reportDownload(Map<String,String> params){
        return service.downloadReport(params);
    }

    /**
     * Sends a page size of 10 rather than reading pageSize (20). pageIndex is passed on unchanged,
     * so the endpoint decides whether counting starts at 0 or 1.
     */
    public Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchResult(String keyword, int pageIndex) {
        return service.getSearchResult(keyword, pageIndex,10);
    }
    public Flowable<GVDataObject<List<GVSearchWordBean>>> getSearchHotWords() {
        return service.searchHotWord();
    }
    //搜索
    public Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String,String> params){
        return service.searchVideo(params);
    }
    //添加标签
    public Flowable<GVDataObject> addTag(Map<String,String> params){
        return service.addTag(params);
    }

    /**
     * Calls service.getMoreReply; getCommentTags below calls service.getTags.
     */
    public Flowable<GVDataObject<GVCommentReplys>> getMoreReplies(Map<String,String> params){
        return service.getMoreReply(params);
    }
    public Flowable<GVDataObject> alterPraise(Map<String,String> params){
        return service.alterPraise(params);
    }
    public Flowable<GVDataObject<GVCommentHotSelfTags>> getCommentTags(Map<String,String> params){
        return service.getTags(params);
    }


    //举报
    public Flowable<GVDataObject<List<GVReportShareBean>>> getReportReasons(){
        return service.reason();
    }
    /**
     * The id string is the only argument of service.videoShareInfo, a parameter that
     * VideoHomeContracts names action.
     */
    public Flowable<GVDataObject<VideoShareBean>> getVideoShareInfo(String videoId){
        return service.videoShareInfo(videoId);
    }
    //视频流
    public Flowable<GVDataObject<List<BraroRiaHomeBean>>> getAppVideoList(Map<String,String> params){
        return service.appVideoList(params);
    }

    //获取上传地址
    public Flowable<DataObject<GVUploadInfo>> getUploadInfo(String userId){
        // Unlike the other calls, the address is built at each call from EnvManager's API_DOMAIN
        // value instead of the video base URL, and the response uses the DataObject envelope
        // rather than GVDataObject. The path is appended directly, so API_DOMAIN must end with a
        // slash. userId is appended without encoding, so it must already be URL-safe. For userId
        // 42 the query ends in systemModule=GAME_VIDEO&userId=42, and a null userId becomes the
        // text null.
        return service.getUploadInfo(EnvManager.getValue("API_DOMAIN")+"api/public/v1/aliyun/oss/get-upload-info?systemModule=GAME_VIDEO&userId="+userId);
    }

    public Flowable<GVDataObject> dismissInterest(Map<String,String> params){
        return service.noInterest(params);
    }
    //检查是否需要答题
    public Flowable<GVDataObject> checkExam(Map<String,Object> params) {
        // checkExam calls is_exam and passExam calls pass_the_exam, both with Object-valued maps.
        return service.is_exam(params);
    }
    //提交答题结果
    public Flowable<GVDataObject> passExam(Map<String,Object> params) {
        return service.pass_the_exam(params);
    }


    public Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String,String> params){
        return service.getFollowList(params);
    }
    public Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(Map<String,String> params){
        return service.getReleasedList(params);
    }
    /**
     * The list wrappers for audits, fans, favorites and comments call the service methods ending
     * in BeanList, which are the names the matching contract services declare.
     */
    public Flowable<GVDataObject<List<GVAuditBean>>> getAuditList(Map<String,String> params){
        return service.getAuditBeanList(params);
    }

    public Flowable<GVDataObject<List<GVFansBean>>> getFansList(Map<String,String> params){
        return service.getFansBeanList(params);
    }
    public Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteList(Map<String,String> params){
        return service.getFavoriteBeanList(params);
    }
    public Flowable<GVDataObject<List<GVCommentBean>>> getCommentList(Map<String,String> params){
        return service.getCommentBeanList(params);
    }
    public Flowable<GVDataObject<GVShangData>> getShangData(Map<String,String> params){

        // Calls service.shangData, while ShangContracts.ShangService declares getShangData for
        // this result type.
        return service.shangData(params);
    }
    public Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMoreList(Map<String,String> params){

        return service.getShangMore(params);
    }

}
