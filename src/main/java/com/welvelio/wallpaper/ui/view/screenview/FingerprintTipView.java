/*
 * Shows a fingerprint tip with a lock mode label inflated from a layout resource. The saved
 * default keypad type decides the label: 0 shows PIN and stores tag 0, and any other value shows
 * pattern with tag 1. The label is refreshed on construction and each time the view becomes
 * visible. Tapping it passes the stored tag to the SwitchModelListener, if one is set.
 */
package com.welvelio.wallpaper.ui.view.screenview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;

public class FingerprintTipView extends RelativeLayout implements View.OnClickListener {

    private ImageView fingerprintIcon;
    private TextView lockModeText;
    private Context context;

    public void setOnSwitchModelListener(SwitchModelListener switchModelListener) {
        this.switchModelListener = switchModelListener;
    }
    private SwitchModelListener switchModelListener;
    /**
     * Declared without public, so only classes in this package can implement it.
     */
    interface SwitchModelListener{
        void onSwitchMode(int mode);
    }

    public FingerprintTipView(Context context) {
        super(context);
        this.context = context;
        // Views must exist before bindViews and updateLockMode run.
        LayoutInflater.from(context).inflate(R.layout.view_fingerprint_tip, this);
        bindViews();
        updateLockMode();
    }

    private void updateLockMode() {
        int lockMode = AppPrefs.getDefaultKeypadType();
        if(lockMode == 0){
            lockModeText.setText(R.string.lock_mode_pin);
            // The tag carries the mode to onClick, so that clicks report the mode shown rather
            // than reading the preferences again.
            lockModeText.setTag(0);
        }else{
            lockModeText.setText(R.string.lock_mode_pattern);
            lockModeText.setTag(1);
        }
    }


    private void bindViews(){
        fingerprintIcon = findViewById(R.id.iv_fingerprint_tip);
        lockModeText = findViewById(R.id.tv_lock_mode);
        lockModeText.setOnClickListener(this);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reloads the mode so that a change to the preference made while hidden shows up.
        if(visibility == VISIBLE){
            updateLockMode();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_lock_mode){
            // Unboxes the Integer tag set by updateLockMode; a tag other than 0 or 1 is ignored.
            if(((int)v.getTag()) == 0){
                if(switchModelListener != null){
                    switchModelListener.onSwitchMode(0);
                }
            }else if(((int)v.getTag()) == 1){
                if(switchModelListener != null){
                    switchModelListener.onSwitchMode(1);
                }
            }

        }
    }
}
