/*
 * Fetches the current user's permissions through its own Retrofit instance. The instance is built
 * once in the static block from the same base URL key, converter and client source as
 * ForumRequests. loadUserPermission sends only the common fields from CommonParams and reports
 * through ResultCallback. Unlike ForumRequests, it turns non-2xx replies into failures instead of
 * passing a null body on.
 */
package app.forum.network;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.UserPermissionInfo;
import com.torvenix.pellanix.basecommons.network.OkHttpHelper;
import com.torvenix.pellanix.forum.http.UserService;

import app.common.util.CommonParams;
import app.config3.EnvManager;

import app.forum.callback.ResultCallback;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 权限相关
 *
 */
public class PermissionRequests {
    public static Retrofit retrofit;
    public static UserService userService;

    static {
        retrofit = new Retrofit.Builder()
                .baseUrl(EnvManager.getValue("BAMEN_FORUM_DOMAIN"))     //对应的域名
                .addConverterFactory(GsonConverterFactory.create()) //设置使用Gson解析
                .client(OkHttpHelper.getBamenClient())
                .build();
        userService = retrofit.create(UserService.class);
    }

    public static void loadUserPermission(Context context, ResultCallback<UserPermissionInfo> callback) {
        HashMap<String, String> commonParams = CommonParams.instance.getParams(context);
        userService.getUserPermission(commonParams).enqueue(new Callback<UserPermissionInfo>() {
            @Override
            public void onFailure(Call<UserPermissionInfo> call, Throwable t) {
                // A network or parsing error arrives here with the throwable's message, which may
                // be null.
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<UserPermissionInfo> call, Response<UserPermissionInfo> response) {
                // For non-2xx responses, body() is null, so those are reported as failures.
                if (!response.isSuccessful()) {
                    // The failure message carries the status code, e.g. a 403 reply gives "HTTP
                    // 403".
                    callback.onFailure("HTTP " + response.code());
                    return;
                }
                // A 2xx reply with an empty body still yields null here, and onSuccess receives
                // it.
                UserPermissionInfo info  = response.body();
                callback.onSuccess(info);
            }
        });
    }
}
