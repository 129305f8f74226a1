/*
 * Shows the fragment_download layout as an activity screen; initData is empty, so nothing is bound
 * or loaded beyond the layout itself.
 */
package com.welvelio.wallpaper.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseSimpleActivity;

public class PreviewActivity extends BaseSimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }
}
