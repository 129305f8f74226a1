/*
 * Connects a SetWallpaperDialog to its inflated layout. The constructor looks up four views that
 * only need to be assigned to fields, plus three clickable rows that also get click listeners, and
 * unbind undoes every one of those steps. The constructor must run on the UI thread with a view
 * tree that contains every id. unbind may be called once after it. All three rows send their
 * clicks to the same target.onViewClicked and pass the tapped view, so that one handler can tell
 * the rows apart.
 */
package com.welvelio.wallpaper.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvelio.wallpaper.R;

public class SetWallpaperDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private SetWallpaperDialog target;

    /**
     * The three clickable rows are also kept here, not only in the target, so unbind can still
     * remove their listeners after it has cleared the target's fields.
     */
    private View homeSetView;
    private View lockSetView;
    private View homeAndLockSetView;

    @UiThread
    public SetWallpaperDialog_ViewBinding(final SetWallpaperDialog target, View source) {
        this.target = target;

        View view;
        target.ivHomeSetIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_set_icon, "field 'ivHomeSetIcon'", ImageView.class);
        // findRequiredView throws if the id is absent, and the message names the field and method
        // from this string. The one lookup supplies both the field and the view that gets the
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_home_set_as_wallpaper, "field 'llHomeSetAsWallpaper' and method 'onViewClicked'");
        target.llHomeSetAsWallpaper = Utils.castView(view, R.id.ll_home_set_as_wallpaper, "field 'llHomeSetAsWallpaper'", LinearLayout.class);
        homeSetView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLockSetIcon = Utils.findRequiredViewAsType(source, R.id.iv_lock_set_icon, "field 'ivLockSetIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_lock_set_as_wallpaper, "field 'llLockSetAsWallpaper' and method 'onViewClicked'");
        target.llLockSetAsWallpaper = Utils.castView(view, R.id.ll_lock_set_as_wallpaper, "field 'llLockSetAsWallpaper'", LinearLayout.class);
        lockSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHomeAndLockSetIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_and_lock_set_icon, "field 'ivHomeAndLockSetIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_home_and_lock_set_as_wallpaper, "field 'llHomeAndLockSetAsWallpaper' and method 'onViewClicked'");
        target.llHomeAndLockSetAsWallpaper = Utils.castView(view, R.id.ll_home_and_lock_set_as_wallpaper, "field 'llHomeAndLockSetAsWallpaper'", LinearLayout.class);
        homeAndLockSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cvSetAsPaper = Utils.findRequiredViewAsType(source, R.id.cv_set_as_paper, "field 'cvSetAsPaper'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and then nulled first, so a second unbind throws instead of clearing
        // views that were already released.
        SetWallpaperDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHomeSetIcon = null;
        target.llHomeSetAsWallpaper = null;
        target.ivLockSetIcon = null;
        target.llLockSetAsWallpaper = null;
        target.ivHomeAndLockSetIcon = null;
        target.llHomeAndLockSetAsWallpaper = null;
        target.cvSetAsPaper = null;

        // Removing the listeners cuts the link from the views to the anonymous listeners, which
        // hold a reference to the dialog.
        homeSetView.setOnClickListener(null);
        homeSetView = null;
        lockSetView.setOnClickListener(null);
        lockSetView = null;
        homeAndLockSetView.setOnClickListener(null);
        homeAndLockSetView = null;
    }
}
