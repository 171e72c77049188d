package app.forum.service;

import com.torvenix.pellanix.basecommons.network.OkHttpHelper;

import app.config3.EnvManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the forum's bbs_four services (BAMEN_FORUM_DOMAIN), made on first use;
 * each remote source creates its service interface from it.
 */
public final class ServiceFactory {
    private static Retrofit retrofit;

    private ServiceFactory() {
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(EnvManager.getValue("BAMEN_FORUM_DOMAIN"))
                    .client(OkHttpHelper.getBamenClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getInstance() {
        return getRetrofit();
    }
}
