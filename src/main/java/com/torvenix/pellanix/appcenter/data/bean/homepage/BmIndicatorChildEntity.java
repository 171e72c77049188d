/*
 * Describes one tab, which can hold sub-tabs of the same type, so a whole tree of tabs can travel
 * in an Intent or Bundle as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor reads them back in that same order. The nested subTab list is written and
 * rebuilt through the same CREATOR, at any depth. The getters and setters hold no logic.
 */
package com.torvenix.pellanix.appcenter.data.bean.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One tab of a tab page (or one category of a classification level): its name, the list it opens
 * (dataId, filter, code, targetId) and its own sub-tabs. flag marks the selected one.
 */
public class BmIndicatorChildEntity implements Parcelable {
    private int id;
    private String name;
    private String code;
    private int dataId;
    private String filter;
    private String targetId;
    private int level;
    private boolean flag;
    private List<BmIndicatorChildEntity> subTab;
    private String icon;

    public BmIndicatorChildEntity() {
    }

    /**
     * Each read must mirror writeToParcel field for field. If a field is added to only one side,
     * or at a different spot, every later field is read from the wrong bytes.
     */
    protected BmIndicatorChildEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        dataId = in.readInt();
        filter = in.readString();
        targetId = in.readString();
        level = in.readInt();
        // The boolean is stored as one byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        flag = in.readByte() != 0;
        // Each sub-tab is rebuilt with this same CREATOR, which is how nesting round-trips. If
        // writeTypedList was given null, createTypedArrayList gives null back.
        subTab = in.createTypedArrayList(CREATOR);
        icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(dataId);
        dest.writeString(filter);
        dest.writeString(targetId);
        dest.writeInt(level);
        dest.writeByte((byte) (flag ? 1 : 0));
        dest.writeTypedList(subTab);
        dest.writeString(icon);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Android's Parcelable mechanism looks up a public static field with exactly this name to
     * rebuild instances, so it must not be renamed.
     */
    public static final Creator<BmIndicatorChildEntity> CREATOR = new Creator<BmIndicatorChildEntity>() {
        @Override
        public BmIndicatorChildEntity createFromParcel(Parcel in) {
            return new BmIndicatorChildEntity(in);
        }

        @Override
        public BmIndicatorChildEntity[] newArray(int size) {
            return new BmIndicatorChildEntity[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<BmIndicatorChildEntity> getSubTab() {
        return subTab;
    }

    public void setSubTab(List<BmIndicatorChildEntity> subTab) {
        this.subTab = subTab;
    }

    /**
     * There is no setter to match this getter. Among the shown code, only the Parcel constructor
     * assigns icon.
     */
    public String getIcon() {
        return icon;
    }
}
