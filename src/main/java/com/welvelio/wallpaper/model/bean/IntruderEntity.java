/*
 * Describes one file record (path, size, album name, modify and taken times) linked to an intruder
 * id and a package name, with a read flag and an int type. It implements Parcelable so that
 * instances can be passed between Android components. writeToParcel and the Parcel constructor
 * must handle the fields in the same order; rowId is a nullable Long, so a marker byte is written
 * before it. The rest of the class is a full constructor, an empty one, and getters and setters.
 */
package com.welvelio.wallpaper.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IntruderEntity implements Parcelable{

    /**
     * rowId is boxed so that it can be null, and the parcel format records that case with a marker
     * byte instead of a value.
     */
    private Long rowId;
    private String intruderId;
    private String intruderPackageName;
    private String title;
    private String filePath;
    private long fileSize;
    private String albumName;
    private long dateModify;

    private long dateTaken;
    private String readFlag;

    private int type;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing the order on one side
     * only misaligns every later field; for example, swapping fileSize and albumName would read
     * string data as a long.
     */
    protected IntruderEntity(Parcel in) {
        // A marker of 0 means null. Any other byte means a long value follows, matching the 1 that
        // writeToParcel writes.
        if (in.readByte() == 0) {
            rowId = null;
        } else {
            rowId = in.readLong();
        }
        intruderId = in.readString();
        intruderPackageName = in.readString();
        title = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        albumName = in.readString();
        dateModify = in.readLong();
        dateTaken = in.readLong();
        readFlag = in.readString();
        type = in.readInt();
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild instances from a
     * Parcel; renaming it breaks unparceling.
     */
    public static final Creator<IntruderEntity> CREATOR = new Creator<IntruderEntity>() {
        @Override
        public IntruderEntity createFromParcel(Parcel in) {
            return new IntruderEntity(in);
        }

        @Override
        public IntruderEntity[] newArray(int size) {
            // The array holds only nulls; the framework fills it.
            return new IntruderEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte must be written before the optional long so that the reading constructor
        // can tell whether to read one.
        if (rowId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(rowId);
        }
        dest.writeString(intruderId);
        dest.writeString(intruderPackageName);
        dest.writeString(title);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeString(albumName);
        dest.writeLong(dateModify);
        dest.writeLong(dateTaken);
        dest.writeString(readFlag);
        dest.writeInt(type);
    }

    /**
     * rowId is taken as a Long so that callers can pass null; the other numbers are primitives and
     * cannot be null.
     */
    public IntruderEntity(Long rowId, String intruderId, String intruderPackageName, String title, String filePath,
            long fileSize, String albumName, long dateModify, long dateTaken, String readFlag, int type) {
        this.rowId = rowId;
        this.intruderId = intruderId;
        this.intruderPackageName = intruderPackageName;
        this.title = title;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.albumName = albumName;
        this.dateModify = dateModify;
        this.dateTaken = dateTaken;
        this.readFlag = readFlag;
        this.type = type;
    }

    /**
     * Leaves every reference field null and every number at 0.
     */
    public IntruderEntity() {
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getIntruderId() {
        return intruderId;
    }

    public void setIntruderId(String intruderId) {
        this.intruderId = intruderId;
    }

    public String getIntruderPackageName() {
        return intruderPackageName;
    }

    public void setIntruderPackageName(String intruderPackageName) {
        this.intruderPackageName = intruderPackageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public long getDateModify() {
        return dateModify;
    }

    public void setDateModify(long dateModify) {
        this.dateModify = dateModify;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
