/*
 * View that lists mode entries, updates one by position, or shows empty.
 */
package com.welvelio.wallpaper.contract;

import com.welvelio.wallpaper.model.bean.ModeEntry;

import java.util.List;

public interface ModeView extends ContextProvider{

    void updateMode(int position,ModeEntry mode);
    void showModes(List<ModeEntry> entries);
    void showEmpty();
}
