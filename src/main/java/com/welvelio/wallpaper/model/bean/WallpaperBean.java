/*
 * Gives the detail and preview screens one wallpaper type, and serves as the superclass of the
 * banner, category, funny, hot, ordinary and video list beans, so Gson fills the same nine private
 * fields by name in each. Parcelable lets an instance travel in an Intent: writeToParcel writes
 * the fields in a fixed order, and CREATOR rebuilds them through the protected Parcel constructor.
 * Apart from that the class is plain getters and setters with no checks.
 */
package com.welvelio.wallpaper.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The wallpaper the detail and preview screens work on, built by WallpaperBeanConverter from any
 * list bean and handed between activities as the "paper" extra. type 1 is a video wallpaper; lock 1
 * means the wallpaper costs credits. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
public class WallpaperBean implements Parcelable {

    private int wallpaperId;
    private String title;
    private int type;
    private String category;
    private String mediumUrl;
    private String hdUrl;
    private String thumbnailUrl;
    private int count;
    private int lock;

    public WallpaperBean() {
    }

    /**
     * Reads in the written order: int, string, int, four strings, int, int; one step out of place
     * would shift every later field, so title would be read where an int was written.
     */
    protected WallpaperBean(Parcel in) {
        wallpaperId = in.readInt();
        title = in.readString();
        type = in.readInt();
        category = in.readString();
        mediumUrl = in.readString();
        hdUrl = in.readString();
        thumbnailUrl = in.readString();
        count = in.readInt();
        lock = in.readInt();
    }

    /**
     * Always builds a plain WallpaperBean, so a subclass such as BannerWallpaperBean written to a
     * Parcel comes back as the base class.
     */
    public static final Creator<WallpaperBean> CREATOR = new Creator<WallpaperBean>() {
        @Override
        public WallpaperBean createFromParcel(Parcel in) {
            return new WallpaperBean(in);
        }

        @Override
        public WallpaperBean[] newArray(int size) {
            // Returns an array of null slots of the requested size, which Parcel fills when
            // reading typed arrays.
            return new WallpaperBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wallpaperId);
        // writeString accepts null and readString returns it as null, so a field Gson left unset
        // stays null after the trip.
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(category);
        dest.writeString(mediumUrl);
        dest.writeString(hdUrl);
        dest.writeString(thumbnailUrl);
        dest.writeInt(count);
        // A new field has to be appended here and read at the same point in the Parcel
        // constructor, or older and newer layouts disagree.
        dest.writeInt(lock);
    }

    public int getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMediumUrl() {
        return mediumUrl;
    }

    public void setMediumUrl(String mediumUrl) {
        this.mediumUrl = mediumUrl;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }
}
