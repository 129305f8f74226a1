package com.welvelio.wallpaper.model.bean;

/**
 * One lock theme of a theme list (ModeListEntry.modeData), read by Gson field by field.
 * modeId names the theme: an id ending in "N" is a number keypad theme, one ending in "P" a
 * pattern theme; "0_N" and "0_P" are the built-in ones. modeImg is the preview image and modeZip
 * the theme archive. type and progress are the screen's state of the entry: 0 built in,
 * 1 downloaded, 2 needs download, 3 downloading with progress 0-100.
 */
public class ModeEntry {

    private String modeId;
    private String modeImg;
    private String modeZip;
    private int type;
    private int progress;

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    public String getModeImg() {
        return modeImg;
    }

    public String getModeZip() {
        return modeZip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
