/*
 * Wraps the user-domain API as RxJava Flowables behind a shared, lazily created instance.
 * getInstance creates the repository on the first call while holding a class lock. The constructor
 * builds an OkHttp client with 10-second timeouts and three interceptors, then a Retrofit with
 * Gson and an RxJava2 adapter bound to the io scheduler. Each fetch method hands its arguments
 * straight to BmCommonService and returns the resulting Flowable unchanged.
 */
package app.forum.network;

import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.basecommons.network.HttpLoggingInterceptor;
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;
import com.torvenix.pellanix.forum.http.BmCommonService;

import app.config3.EnvManager;

import app.base.network.HeaderInterceptor;
import app.base.network.SignatureInterceptor;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API的通用请求封装
 *
 */
public class UserRepository {
    public Retrofit retrofit;
    public BmCommonService service;
    /**
     * Timeouts are in seconds and are read by buildClient. Field initializers run before the
     * constructor body, so they are already set when the constructor calls buildClient.
     */
    public final int connectTimeout = 10;
    public final int readTimeout = 10;
    public final int writeTimeout = 10;
    public static UserRepository instance;

    public static UserRepository getInstance() {
        // The lock is taken on every call, so two threads calling at once still get the same
        // instance.
        synchronized (UserRepository.class) {
            if (instance == null) {
                instance = new UserRepository();
            }
        }
        return  instance;
    }

    /**
     * The constructor is public, so code can still create separate instances, each with its own
     * client, without going through getInstance.
     */
    public UserRepository() {
        // createWithScheduler makes each returned Flowable subscribe on Schedulers.io(), so the
        // request runs off the caller's thread. No request is sent until something subscribes.
        retrofit = new Retrofit.Builder()
                .baseUrl(EnvManager.getValue("BAMEN_USER_DOMAIN"))
                .client(buildClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        service = retrofit.create(BmCommonService.class);
    }


    /**
     * 获取通用配置信息接口
     */
    public Flowable<DataObject<ConfigurationInformationInfo>> fetchConfiguration(String key, Map<String, Object> params) {
        return service.configuration(key,params);
    }

    /**
     * 获取模块用户权限
     * @param params
     * @return
     */
    public Flowable<DataObject<ModuleUserAuthenBean>> fetchModuleAuthentication(Map<String,Object> params) {
        return service.moduleUserAuthentication(params);
    }

    /**
     * 微信授权登陆
     * @param params
     * @return
     */
    public Flowable<DataObject> authenticateWeChat(Map<String,Object> params) {
        return service.weChatAuthentication(params);
    }


    /**
     * Interceptors run in the order added, so each sees the request as the earlier ones left it.
     * The logging interceptor runs after SignatureInterceptor but before HeaderInterceptor.
     */
    private OkHttpClient buildClient() {
        // 添加日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        // 使用系统默认的证书校验
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)  //错误重连
                .build();
        return client;
    }

}
