package com.valretix.adutil.safe.info;

import com.valretix.adutil.safe.base.BaseInfo;

/** The MSA device-id SDK 1.0.13: its entry classes and the supplier config in the assets. */
public class MiitInfo13 extends BaseInfo {
    @Override
    public String[] getClassName() {
        return new String[]{"com.bun.miitmdid.core.JLibrary", "com.bun.miitmdid.core.MdidSdkHelper"};
    }

    @Override
    public String[] getAssert() {
        return new String[]{"supplierconfig.json"};
    }
}
