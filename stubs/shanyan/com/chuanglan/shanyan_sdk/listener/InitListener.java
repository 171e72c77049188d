// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk, not served): a result callback; code 1000 is success.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
