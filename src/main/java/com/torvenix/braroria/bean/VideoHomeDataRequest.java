/*
 * Gathers the fields sent with one home feed request and has no logic of its own. user_behaviour
 * has the same type as GVHomeBean's user_behaviour, so the behaviour from one response can be set
 * here for the next request.
 */
package com.torvenix.braroria.bean;

/**
 * The parameters of a video home request.
 */
public class VideoHomeDataRequest {
    /**
     * Every field is a String or a reference, so each stays null until it is set; nothing here
     * fills in defaults or checks the values.
     */
    private String token;
    /**
     * Holds the object it is given, not a copy, so later changes to that GVUserBehaviour show up
     * in this request.
     */
    private GVUserBehaviour user_behaviour;
    private String channel_number;
    private String mobile_platform;
    private String platform_id;
    private String statistics_no;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public GVUserBehaviour getUser_behaviour() {
        return user_behaviour;
    }

    public void setUser_behaviour(GVUserBehaviour user_behaviour) {
        this.user_behaviour = user_behaviour;
    }

    public String getChannel_number() {
        return channel_number;
    }

    public void setChannel_number(String channel_number) {
        this.channel_number = channel_number;
    }

    public String getMobile_platform() {
        return mobile_platform;
    }

    public void setMobile_platform(String mobile_platform) {
        this.mobile_platform = mobile_platform;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getStatistics_no() {
        return statistics_no;
    }

    public void setStatistics_no(String statistics_no) {
        this.statistics_no = statistics_no;
    }
}
