package com.calsator.libs.sdks;

import java.io.Serializable;
import java.util.List;

/** One ad network of the SDK's start settings: its name, app id and ad slots. */
public class SdkInitItemBean implements Serializable {
    public String channelName;
    public String appId;
    public List<SdkInitItemInfoBean> info;
}
