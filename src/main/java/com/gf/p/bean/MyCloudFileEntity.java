/*
 * Carries one saved cloud archive (its id, name, upload date, cloud location and key) and makes it
 * Parcelable so Android can pass it between components. writeToParcel flattens the fields in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.gf.p.bean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * A cloud archive the user saved: its name, when it was uploaded, where it is in the cloud and
 * its key.
 */
public class MyCloudFileEntity implements Parcelable {
    private long id;
    private String archiveName;
    private String uploadDate;
    private String cloudArchiveUrl;
    /** The key the archive was saved with, which a share of it names. */
    private String identification;

    public MyCloudFileEntity() {
    }

    /**
     * The reads must match writeToParcel field for field: id, archiveName, uploadDate,
     * cloudArchiveUrl, identification. A field added to one side only, or moved, shifts every
     * later read.
     */
    protected MyCloudFileEntity(Parcel in) {
        id = in.readLong();
        archiveName = in.readString();
        uploadDate = in.readString();
        cloudArchiveUrl = in.readString();
        identification = in.readString();
    }

    /**
     * The Parcelable contract needs a public static CREATOR; without it, reading the object back
     * from a Parcel fails with an exception.
     */
    public static final Creator<MyCloudFileEntity> CREATOR = new Creator<MyCloudFileEntity>() {
        @Override
        public MyCloudFileEntity createFromParcel(Parcel in) {
            return new MyCloudFileEntity(in);
        }

        @Override
        public MyCloudFileEntity[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for the framework to fill.
            return new MyCloudFileEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(archiveName);
        dest.writeString(uploadDate);
        dest.writeString(cloudArchiveUrl);
        dest.writeString(identification);
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getArchiveName() {
        return archiveName;
    }

    public void setArchiveName(String archiveName) {
        this.archiveName = archiveName;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getCloudArchiveUrl() {
        return cloudArchiveUrl;
    }

    public void setCloudArchiveUrl(String cloudArchiveUrl) {
        this.cloudArchiveUrl = cloudArchiveUrl;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }
}
