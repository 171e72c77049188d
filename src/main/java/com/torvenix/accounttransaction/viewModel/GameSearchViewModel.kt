/*
 * Loads the searchable game list and the current user's recently played games into two LiveData
 * fields. Each method first reads a JSON string from ApiRequests.Prefs and, only when it is empty,
 * collects a repo flow. Fetched games are sorted, each is given an index letter from the first
 * letter of its name's pinyin (or "#"), and the result is cached under "game_name" before posting.
 * Recent plays are cached under "recent_play" plus the uid. Both methods run in viewModelScope and
 * use postValue, and neither depends on the other being called first.
 */
package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.common.data.MenuStateHolder
import app.common.util.CommonParams
import app.common.util.JsonUtils
import app.prefs.ApiRequests
import app.prefs.UserManager
import app.text.pinyin.convert.PinyinUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.accounttransaction.bean.RecentPlayBean
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GameSearchViewModel : AtBaseViewModel() {
    /**
     * Receives null when the remote game fetch fails; otherwise it gets the cached list or the
     * freshly indexed one.
     */
    val searchResults = MutableLiveData<List<AtSearchEntity>?>()
    val recentPlays = MutableLiveData<List<RecentPlayBean>?>()

    /**
     * 拉取所有游戏，用于全局搜索
     */
    fun fetchAllSearch() {
        viewModelScope.launch {
            // Any non-empty cached string is parsed as-is, so cached entries keep the letters
            // computed when they were stored.
            val searchData = ApiRequests.getInstance(ApiRequests.Prefs, appContext).getString("game_name")
            if (!TextUtils.isEmpty(searchData)){
                val list = Gson().fromJson<List<AtSearchEntity>>(searchData, SearchEntityListType().getType())
                searchResults.postValue(list?.toMutableList())
            }else{
                repo.getFuzzySearchList(CommonParams.buildParams(appContext))
                    .catch { e ->
                        handlerError(e)
                        // Observers can tell a failed fetch (null) apart from an empty list.
                        searchResults.postValue(null)
                    }
                    .map { t ->
                        if (t != null) {
                            val entityList = ArrayList<AtSearchEntity>()
                            val sortedList = t.toMutableList()
                            // Sorts a copy by AtSearchEntity's natural ordering, so both the cache
                            // and the posted list follow that order.
                            sortedList.sort()
                            for (i in 0 until sortedList.size) {
                                val item = sortedList[i]
                                item.apply {
                                    // index letter taken from the first character of the name's pinyin
                                    try {
                                        // Any first character that is not A–Z after uppercasing
                                        // gets "#". If the pinyin is empty, substring throws and
                                        // the catch also assigns "#".
                                        var firstLetter = PinyinUtil.getPinyin(appName?.trim(), "").trim().substring(0, 1).uppercase(Locale.getDefault())
                                        var pattern = Pattern.compile("[A-Z]")
                                        var mMatcher = pattern.matcher(firstLetter)
                                        if (mMatcher.matches()) {
                                            letters = firstLetter.uppercase(Locale.getDefault())
                                        } else {
                                            letters = "#"
                                        }
                                    } catch (e: Exception) {
                                        letters = "#"
                                    }
                                    entityList.add(item)
                                }
                            }
                            // Writing the indexed list back makes the next call take the cached
                            // branch and skip the network.
                            ApiRequests.getInstance(ApiRequests.Prefs, appContext).put("game_name", Gson().toJson(entityList), 300)
                            entityList
                        } else {
                            null
                        }
                    }
                    .collect {
                        searchResults.postValue(it?.toMutableList())
                    }
            }

        }
    }

    fun fetchRecentPlays() {
        viewModelScope.launch {
            var uid = UserManager.currentUser()?.uid ?: 0L
            // With no user or a non-positive uid, nothing is posted, so recentPlays keeps its
            // previous value.
            if (uid <= 0L) {
                return@launch
            }
            val cacheKey = "recent_play" + UserManager.currentUser()?.uid
            val cacheJson = ApiRequests.getInstance(ApiRequests.Prefs, appContext).getString(cacheKey)
            // A cache that fails to parse posts null instead of triggering a refetch.
            if (!cacheJson.isNullOrEmpty()) {
                val cache = try {
                    JsonUtils.helper.gson.fromJson<List<RecentPlayBean>>(cacheJson, object : TypeToken<List<RecentPlayBean>?>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                recentPlays.postValue(cache?.toMutableList())
            } else {
                val mapBuilder = CommonParams.buildParams(appContext)
                // Uses the MenuStateHolder token when it is non-empty, otherwise the current
                // user's token, and falls back to "".
                mapBuilder["token"] = if (TextUtils.isEmpty(MenuStateHolder.token())) UserManager.currentUser()?.token ?: "" else MenuStateHolder.token() ?: ""

                repo.fetchRecentPlayList(mapBuilder)
                    .catch { e ->
                        handlerError(e)
                    }
                    .collect {
                        // The key is built the same way as cacheKey, so the next call for this
                        // user reads this entry.
                        ApiRequests.getInstance(ApiRequests.Prefs, appContext).put("recent_play" + UserManager.currentUser()?.uid, JsonUtils.helper.toJson2(it), 300)
                        recentPlays.postValue(it?.toMutableList())
                    }
            }

        }
    }
}
