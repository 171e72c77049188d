package com.valretix.openapi.base;

/** Makes the ads of the aggregation SDK (MGAds.creator()). */
public interface AdCreator {
}
