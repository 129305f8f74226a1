/*
 * Wraps a list of ModeEntry. getList and setList read and write the field named modeData, so the
 * accessor names do not match the field name.
 */
package com.welvelio.wallpaper.model.bean;

import java.util.List;

public class ModeListEntry {
    private List<ModeEntry> modeData;

    public List<ModeEntry> getList() {
        return modeData;
    }

    public void setList(List<ModeEntry> list) {
        this.modeData = list;
    }
}
