package com.calsator.libs.sdks;

import java.io.Serializable;
import java.util.List;

/** One ad slot of an ad network in the SDK's start settings. */
public class SdkInitItemInfoBean implements Serializable {
    public int type;
    public String adId;
    public String platformId;
    public String pid;
    public String id;
    public String key;
    public double weight;
    public List<String> templateIds;
}
