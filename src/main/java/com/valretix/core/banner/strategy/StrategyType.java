package com.valretix.core.banner.strategy;

/** How a banner platform is chosen. */
public enum StrategyType {
    Prior
}
