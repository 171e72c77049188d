package com.valretix.core.banner.bean;

import com.valretix.core.banner.strategy.StrategyType;

/** One banner platform of the config: its network keys, strategy and priority (-1: none). */
public class BannerPlatformBean {
    private StrategyType type;
    private String thirdAppKey;
    private String thirdBlockId;
    private int priority = -1;

    public StrategyType getType() {
        return type;
    }

    public String getThirdAppKey() {
        return thirdAppKey;
    }

    public String getThirdBlockId() {
        return thirdBlockId;
    }

    public int getPriority() {
        return priority;
    }
}
