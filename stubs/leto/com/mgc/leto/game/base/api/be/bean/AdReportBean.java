// Stand-in for the mini-game SDK (not served): one ad report, a plain holder.
package com.mgc.leto.game.base.api.be.bean;

import android.content.Context;

public class AdReportBean {
    private int action;
    private String adPosId;
    private int adType;
    private int origin;
    private String gameId;
    private String ckey;
    private boolean preload;

    public AdReportBean(Context context) {
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }
}
