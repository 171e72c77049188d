package com.valretix.openapi;

import com.valretix.openapi.base.AdCreator;
import com.valretix.openapi.base.AdProxyFactoryV2;

/**
 * 聚合广告SDK管理类
 *
 * 该类是广告模块的入口，各类广告通过 {@link #creator()} 返回的 {@link AdCreator} 创建。
 */
public class MGAds {
    /**
     * One factory instance is shared by every caller, and creator() always returns this same
     * object.
     */
    public static final AdCreator mCreator = new AdProxyFactoryV2();

    /**
     * 广告创建接口
     *
     * @return 用于创建广告的接口
     */
    public static AdCreator creator() {
        return mCreator;
    }
}
