package com.valretix.openapi.base;

/** The AdCreator that MGAds hands out. */
public class AdProxyFactoryV2 implements AdCreator {
}
