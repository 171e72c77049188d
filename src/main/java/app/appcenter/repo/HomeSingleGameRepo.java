/*
 * Fetches the single-game home layout as a Flow of DataHomeContentBean. fetchSingleGame takes a
 * Kotlin Continuation: it hands the request parameters and the caller's Continuation to
 * HomeLayoutApiModule.fetchLayoutData under the key "singleGame", and returns that call's result
 * unchanged. The constructor takes the layout retrofit from its companion and creates a
 * HomeLayoutApiService from it, and keeps both in final fields.
 */
package app.appcenter.repo;

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean;
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule;
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo;
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import app.appcenter.api.HomeLayoutApiService;

public final class HomeSingleGameRepo extends BaseHttpFlowRepo {
    public final BmLayoutDomainRetrofit retrofit;
    public final HomeLayoutApiService apiService;

    @NotNull
    public final Object fetchSingleGame(@NotNull Map<String, String> params, @NotNull Continuation<? super Flow<DataHomeContentBean>> $completion) {
        return HomeLayoutApiModule.INSTANCE.fetchLayoutData("singleGame", params, $completion);
    }

    public HomeSingleGameRepo() {
        this.retrofit = BmLayoutDomainRetrofit.Companion.getInstance();
        this.apiService = this.retrofit.getApiService(HomeLayoutApiService.class);
    }
}
