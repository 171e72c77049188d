/*
 * Fetches the upload target for a user and module. getUploadInfo hands the Retrofit call to the
 * base repo's requestFlow, and the caller collects the UploadInfo from the Flow it returns. The
 * companion gives every caller one shared instance.
 */
package com.torvenix.pellanix.basecommons.repo

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Asks where a module's uploads go (the object-storage bucket and path) for the given user.
 */
class ImageUploadRepo : BaseHttpFlowRepo() {

    /**
     * The service is built once for each repo instance, from the shared ApiDomainRetrofit
     * instance.
     */
    private val apiService = ApiDomainRetrofit.getInstance().getApiService(UploadApi::class.java)

    suspend fun getUploadInfo(userId: String, systemModule: String): Flow<UploadInfo?> {
        return requestFlow { apiService.getUploadInfo(userId, systemModule) }
    }

    /** The upload-info endpoint. */
    interface UploadApi {
        /**
         * The path is relative, so Retrofit resolves it against the base URL of the Retrofit that
         * built the service; both arguments become query parameters.
         */
        @GET("api/public/v1/aliyun/oss/get-upload-info")
        suspend fun getUploadInfo(
            @Query("userId") userId: String,
            @Query("systemModule") systemModule: String
        ): ApiResponse<UploadInfo>
    }

    companion object {
        /**
         * The instance is created lazily on first use; getInstance and get return the same object.
         */
        private val INSTANCE by lazy { ImageUploadRepo() }

        @JvmStatic
        fun getInstance(): ImageUploadRepo = INSTANCE

        @JvmStatic
        fun get(): ImageUploadRepo = INSTANCE
    }
}
