/*
 * Holds one CommonSwitchEntity per config key, each null when its key is absent from the answer,
 * so every getter's result needs a null check before its switch or value is read. The
 * switch_content field has this same type, so one object can nest another, and a chain ends only
 * where switch_content is null. No field carries @SerializedName, so a name-based JSON mapping
 * matches the field names exactly as written, and renaming a field changes which key it reads.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The config entries that list-by-keys answers, by key; switch_content holds the app's switches when that key is asked for.
 */
public class CommonSwitchContent implements Serializable {
    /**
     * Same type as the enclosing class, so the nesting can go as deep as the data does; null ends
     * it.
     */
    private CommonSwitchContent switch_content;
    private CommonSwitchEntity mod_switch;
    private CommonSwitchEntity bbs_config;
    private CommonSwitchEntity bamen_mall_config;
    private CommonSwitchEntity speed_up_config;
    private CommonSwitchEntity experience_task_switch;
    private CommonSwitchEntity account_written_off_config;
    private CommonSwitchEntity bamen_account_recycle_adv;
    private CommonSwitchEntity bamen_auto_copy_content;
    /**
     * The digits belong to the key name; keep them as they stand or the key no longer matches.
     */
    private CommonSwitchEntity mod_64_download_url_380;
    private CommonSwitchEntity reward_switch;
    private CommonSwitchEntity user_praise_jump_appstore_list;
    /**
     * Typed as a CommonSwitchEntity, so any limit arrives as its string value and must be parsed
     * by the reader.
     */
    private CommonSwitchEntity modify_price_time_limit;
    /**
     * Despite the name, not a number: any count is in the entity's string value and needs parsing.
     */
    private CommonSwitchEntity biu_tag_num;
    private CommonSwitchEntity wish;
    private CommonSwitchEntity infringement_remind;
    private CommonSwitchEntity anniversary_icon_switch;
    private CommonSwitchEntity in_card_description;

    /**
     * Returns the nested object, or null when absent, so a chain such as
     * getSwitch_content().getMod_switch() throws NullPointerException unless each step is checked.
     */
    public CommonSwitchContent getSwitch_content() {
        return switch_content;
    }

    public void setSwitch_content(CommonSwitchContent switch_content) {
        this.switch_content = switch_content;
    }

    /**
     * Returns null when mod_switch was not in the answer.
     */
    public CommonSwitchEntity getMod_switch() {
        return mod_switch;
    }

    public void setMod_switch(CommonSwitchEntity mod_switch) {
        this.mod_switch = mod_switch;
    }

    public CommonSwitchEntity getBbs_config() {
        return bbs_config;
    }

    public void setBbs_config(CommonSwitchEntity bbs_config) {
        this.bbs_config = bbs_config;
    }

    public CommonSwitchEntity getBamen_mall_config() {
        return bamen_mall_config;
    }

    public void setBamen_mall_config(CommonSwitchEntity bamen_mall_config) {
        this.bamen_mall_config = bamen_mall_config;
    }

    public CommonSwitchEntity getSpeed_up_config() {
        return speed_up_config;
    }

    public void setSpeed_up_config(CommonSwitchEntity speed_up_config) {
        this.speed_up_config = speed_up_config;
    }

    public CommonSwitchEntity getExperience_task_switch() {
        return experience_task_switch;
    }

    public void setExperience_task_switch(CommonSwitchEntity experience_task_switch) {
        this.experience_task_switch = experience_task_switch;
    }

    public CommonSwitchEntity getAccount_written_off_config() {
        return account_written_off_config;
    }

    public void setAccount_written_off_config(CommonSwitchEntity account_written_off_config) {
        this.account_written_off_config = account_written_off_config;
    }

    public CommonSwitchEntity getBamen_account_recycle_adv() {
        return bamen_account_recycle_adv;
    }

    public void setBamen_account_recycle_adv(CommonSwitchEntity bamen_account_recycle_adv) {
        this.bamen_account_recycle_adv = bamen_account_recycle_adv;
    }

    public CommonSwitchEntity getBamen_auto_copy_content() {
        return bamen_auto_copy_content;
    }

    public void setBamen_auto_copy_content(CommonSwitchEntity bamen_auto_copy_content) {
        this.bamen_auto_copy_content = bamen_auto_copy_content;
    }

    public CommonSwitchEntity getMod_64_download_url_380() {
        return mod_64_download_url_380;
    }

    public void setMod_64_download_url_380(CommonSwitchEntity mod_64_download_url_380) {
        this.mod_64_download_url_380 = mod_64_download_url_380;
    }

    public CommonSwitchEntity getReward_switch() {
        return reward_switch;
    }

    public void setReward_switch(CommonSwitchEntity reward_switch) {
        this.reward_switch = reward_switch;
    }

    public CommonSwitchEntity getUser_praise_jump_appstore_list() {
        return user_praise_jump_appstore_list;
    }

    public void setUser_praise_jump_appstore_list(CommonSwitchEntity user_praise_jump_appstore_list) {
        this.user_praise_jump_appstore_list = user_praise_jump_appstore_list;
    }

    public CommonSwitchEntity getModify_price_time_limit() {
        return modify_price_time_limit;
    }

    public void setModify_price_time_limit(CommonSwitchEntity modify_price_time_limit) {
        this.modify_price_time_limit = modify_price_time_limit;
    }

    public CommonSwitchEntity getBiu_tag_num() {
        return biu_tag_num;
    }

    public void setBiu_tag_num(CommonSwitchEntity biu_tag_num) {
        this.biu_tag_num = biu_tag_num;
    }

    public CommonSwitchEntity getWish() {
        return wish;
    }

    public void setWish(CommonSwitchEntity wish) {
        this.wish = wish;
    }

    public CommonSwitchEntity getInfringement_remind() {
        return infringement_remind;
    }

    public void setInfringement_remind(CommonSwitchEntity infringement_remind) {
        this.infringement_remind = infringement_remind;
    }

    public CommonSwitchEntity getAnniversary_icon_switch() {
        return anniversary_icon_switch;
    }

    public void setAnniversary_icon_switch(CommonSwitchEntity anniversary_icon_switch) {
        this.anniversary_icon_switch = anniversary_icon_switch;
    }

    public CommonSwitchEntity getIn_card_description() {
        return in_card_description;
    }

    public void setIn_card_description(CommonSwitchEntity in_card_description) {
        this.in_card_description = in_card_description;
    }
}
