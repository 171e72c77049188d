/*
 * Turns the "adInfo" object of an API response into a LetoAdInfo by writing it back to a JSON
 * string and mapping that with Gson. A null response, a missing field or a parse failure yields
 * null.
 */
package app.ad;

import com.google.gson.Gson;
import com.mgc.leto.game.base.sdk.LetoAdInfo;

import org.json.JSONObject;

/**
 * 广告API响应解析器
 * 负责从API响应中提取adInfo字段并转换为ad对象
 */
public class AdInfoParser {

    /**
     * 从API响应中解析广告信息
     * @param apiResult API响应结果
     * @return LetoAdInfo对象，解析失败返回null
     */
    public static LetoAdInfo parseAdInfo(JSONObject apiResult) {
        LetoAdInfo ad = null;
        if (apiResult != null) {
            // Any Throwable from Gson is printed and swallowed, so callers see only the null
            // result.
            try {
                // 从API响应中获取adInfo字段
                JSONObject adInfo = apiResult.optJSONObject("adInfo");
                if (adInfo != null) {
                    String json = adInfo.toString();
                    Gson gson = new Gson();
                    ad = gson.fromJson(json, LetoAdInfo.class);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return ad;
    }
}
