package com.welvelio.wallpaper.base.dialog;

import com.welvelio.wallpaper.base.BaseDialogFragment;

/**
 * A dialog callback whose result is a plain Object; callers override onStart and onResult as
 * needed.
 */
public class DialogCallback extends BaseDialogFragment.Callback<Object> {
}
