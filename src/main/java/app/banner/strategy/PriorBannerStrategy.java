/*
 * Picks a banner platform by configured priority. refreshConfig stores the priority of each
 * Prior-type bean in priorityMap, skipping other types and priority -1. choose looks each offered
 * platform up by its unique id and returns the highest-priority match.
 */
package app.banner.strategy;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.banner.bean.BannerPlatformBean;
import com.valretix.core.banner.strategy.BannerChooseStrategy;
import com.valretix.core.banner.strategy.StrategyType;
import com.valretix.platform.banner.BaseBannerPlatform;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PriorBannerStrategy implements BannerChooseStrategy.Strategy {

    public static final String LOG_TAG = "ValretixAds_PriorBannerStrategy";
    public Map<String, Integer> priorityMap = new HashMap<>();

    @Override
    public StrategyType getType() {
        return StrategyType.Prior;
    }

    @Override
    public void refreshConfig(Set<BannerPlatformBean> config) {
        // Entries are only added or overwritten, never cleared, so priorities from earlier configs
        // persist across refreshes.
        for(BannerPlatformBean bean:config){
            if(bean.getType() != StrategyType.Prior){
                LogUtil.w(LOG_TAG, "Config's type is not Prior");
                continue;
            }
            String key = makeKey(bean.getThirdAppKey(), bean.getThirdBlockId());
            int priority = bean.getPriority();
            if(priority != -1) {
                priorityMap.put(key, priority);
            }
        }
    }

    @Override
    public BaseBannerPlatform choose(Set<BaseBannerPlatform> platforms){
        // Starting at -1 means only priorities of 0 or more can win. Ties keep the first platform
        // in iteration order, and null is returned when no platform has an entry; priorities 3 and
        // 5 pick the 5 one.
        int priority = -1;
        BaseBannerPlatform ret = null;
        for(BaseBannerPlatform platform:platforms){
            String key = platform.getUniqueId();
            Integer p = priorityMap.get(key);
            if(p!=null){
                if(p > priority){
                    priority = p;
                    ret = platform;
                }
            }
        }
        return ret;
    }

    private String makeKey(String key, String subKey){
        return "";
    }
}
