package com.torvenix.braroria.bean;

import java.util.List;

/**
 * The video home feed: its videos and the behaviour state the server keeps for the next page.
 */
public class GVHomeBean {
    private List<BraroRiaHomeBean> video_infos;
    private GVUserBehaviour user_behaviour;

    public List<BraroRiaHomeBean> getVideo_infos() {
        return video_infos;
    }

    public void setVideo_infos(List<BraroRiaHomeBean> video_infos) {
        this.video_infos = video_infos;
    }

    public GVUserBehaviour getUser_behaviour() {
        return user_behaviour;
    }

    public void setUser_behaviour(GVUserBehaviour user_behaviour) {
        this.user_behaviour = user_behaviour;
    }
}
