// Stand-in for the mini-game SDK (not served): the answer path of an ad request.
package com.mgc.leto.game.base.be.net;

import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;

import java.util.List;

public interface IAdCallback {
    void onSuccess(List<MgcAdBean> adBeans);

    void onFail(int code, String message);
}
