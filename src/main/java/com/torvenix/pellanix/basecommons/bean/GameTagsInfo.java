/*
 * Holds one tag class, its id and name, with a list of TagListBean items. The outer class is only
 * Serializable, while TagListBean is also Parcelable, so a single tag can be put into an Android
 * Parcel on its own; the outer list is not written to a Parcel here.
 */
package com.torvenix.pellanix.basecommons.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * A class of game tags and its tags.
 */
public class GameTagsInfo implements Serializable {
    private int classificationId;
    private String classificationName;
    private List<TagListBean> tagList;

    public int getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    /** One tag; isSelected marks it chosen on the tag screen. */
    public static class TagListBean implements Serializable, Parcelable {
        private int tagId;
        private String tagName;
        /**
         * Defaults to false; the Parcel code below carries it as a single byte.
         */
        private boolean isSelected;

        public TagListBean() {
        }

        /**
         * Reads in the order writeToParcel writes, int, string, then byte; changing either side
         * alone shifts every later read and corrupts the tag.
         */
        protected TagListBean(Parcel in) {
            tagId = in.readInt();
            tagName = in.readString();
            // Any non-zero byte reads as true, so the 1 written for true returns true and 0
            // returns false.
            isSelected = in.readByte() != 0;
        }

        /**
         * Android finds this public static CREATOR field by name to rebuild a TagListBean from a
         * Parcel; newArray only makes an empty array of the given size.
         */
        public static final Creator<TagListBean> CREATOR = new Creator<TagListBean>() {
            @Override
            public TagListBean createFromParcel(Parcel in) {
                return new TagListBean(in);
            }

            @Override
            public TagListBean[] newArray(int size) {
                return new TagListBean[size];
            }
        };

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tagId);
            dest.writeString(tagName);
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }
    }
}
