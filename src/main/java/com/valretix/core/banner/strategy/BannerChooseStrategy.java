/*
 * Holds the contract for banner choosing strategies: each names its StrategyType, takes config
 * beans in refreshConfig, and picks one platform from a set in choose.
 */
package com.valretix.core.banner.strategy;

import com.valretix.core.banner.bean.BannerPlatformBean;
import com.valretix.platform.banner.BaseBannerPlatform;

import java.util.Set;

/** Chooses the banner platform to show. */
public class BannerChooseStrategy {
    public interface Strategy {
        StrategyType getType();

        void refreshConfig(Set<BannerPlatformBean> config);

        BaseBannerPlatform choose(Set<BaseBannerPlatform> platforms);
    }
}
