package com.calsator.libs.event;

/** What an ad did (3 exposure, 4 click, 5 close, 6 complete, 7 ready, 8 other with a value), by the ad's key. */
public class AdvertEvent {
    private String key;
    private int type;
    private int value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
