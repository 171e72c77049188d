/*
 * Parses a JSON config string into a package name plus a list of per-channel items, each with an
 * optional list of info entries. parse builds the whole tree in one pass with the opt* getters, so
 * absent keys become defaults rather than errors. A configs or info element that is not a JSON
 * object throws inside the try, and parse then returns null.
 */
package com.calsator.libs.sdks;

import com.calsator.libs.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkInitBean implements Serializable {

    public String packageName;
    public List<SdkInitItemBean> configs;

    public String getPackageName() {
        return packageName;
    }

    public List<SdkInitItemBean> getConfigs() {
        return configs;
    }


    /**
     * Returns a bean with only packageName set when configs is missing or empty, so configs stays
     * null rather than becoming an empty list. Returns null when the string is not valid JSON or
     * any array element is not an object.
     */
    public static SdkInitBean parse(String jsonStr) {
        try {
            SdkInitBean bean = new SdkInitBean();
            JSONObject jsonObject = new JSONObject(jsonStr);
            bean.setPackageName(jsonObject.optString("packageName"));
            JSONArray jsonArray = jsonObject.optJSONArray("configs");
            if (jsonArray == null || jsonArray.length() < 1) {
                return bean;
            }
            List<SdkInitItemBean> configs = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                SdkInitItemBean type = new SdkInitItemBean();
                JSONObject subObject = jsonArray.getJSONObject(i);
                type.channelName = subObject.optString("channelName");
                type.appId = subObject.optString("appId");
                JSONArray array = subObject.optJSONArray("info");
                // An absent or empty info array leaves type.info null, not an empty list.
                if (array != null && array.length() > 0) {
                    List<SdkInitItemInfoBean> infoBeans = new ArrayList<>();
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject o = array.getJSONObject(j);
                        SdkInitItemInfoBean info = new SdkInitItemInfoBean();
                        info.type = o.optInt("type");
                        info.adId = o.optString("adId");
                        // platformId is read from the "qysId" key, not from a key of its own name.
                        info.platformId = o.optString("qysId");
                        info.pid = o.optString("pid");
                        info.id = o.optString("id");
                        info.key = o.optString("key");
                        // optDouble yields NaN when weight is absent or not numeric, so code
                        // comparing weights must expect NaN.
                        info.weight = o.optDouble("weight");
                        info.templateIds = BaseBean.jsonArrayToList(o.optJSONArray("templateIds"));
                        infoBeans.add(info);
                    }
                    type.info = infoBeans;
                }
                configs.add(type);
            }
            bean.setConfigs(configs);
            return bean;
        } catch (Exception e) {

        }
        return null;
    }


    public void setConfigs(List<SdkInitItemBean> configs) {
        this.configs = configs;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


}
