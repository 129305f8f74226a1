/*
 * Lays out lock-screen modes as a two-column RecyclerView grid, sizing each card from the screen
 * width and showing a bundled or a loaded image. Each bind first resets the download label to a
 * grey zero-progress state. It then overrides that label for the selected mode (full background,
 * apply text) and for types 2 and 3 (download text or progress). The theme values for card
 * backgrounds are read from AppPrefs once, in the constructor, while the selected mode id is read
 * on every bind. A tap reaches OnModeClickListener through the ripple's completion callback.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.model.bean.ModeEntry;
import com.welvelio.wallpaper.ui.view.RippleView;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ModeAdapter extends RecyclerView.Adapter implements RippleView.OnRippleCompleteListener{

    /**
     * The constructor replaces this with the caller's list, so setModes clears and refills that
     * caller-owned list in place.
     */
    private List<ModeEntry> modes = new ArrayList<>();
    private Context context;
    private OnModeClickListener listener;
    private int preLockScreenTheme = 0;
    private int lockScreenTheme = 0;

    public ModeAdapter(Context context, List<ModeEntry> modes) {
        this.context = context;
        this.modes = modes;
        preLockScreenTheme = AppPrefs.getPreLockScreenTheme();
        lockScreenTheme = AppPrefs.getLockScreenTheme();
    }

    /**
     * Copies the entries into the existing list without notifying the RecyclerView, so the caller
     * has to trigger the refresh.
     */
    public void setModes(List<ModeEntry> modes) {
        if (this.modes != null) this.modes.clear();
        for (ModeEntry mode : modes) {
            this.modes.add(mode);
        }
    }

    public void setOnModeClickListener(OnModeClickListener listener) {
        this.listener = listener;
    }

    class ModeViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout root;

        ImageView background;

        ImageView modeImage;

        FrameLayout downloadContainer;

        RippleView ripple;

        TextView downloadText;

        ModeViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.rl_root);
            background = view.findViewById(R.id.iv_mode_bg);
            modeImage = view.findViewById(R.id.iv_mode);
            ripple = view.findViewById(R.id.rv);
            downloadText = view.findViewById(R.id.tv_download);
            downloadContainer = view.findViewById(R.id.fl_download);
        }

    }

    public interface OnModeClickListener {

        void onModeClick(ModeEntry entry, int position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createModeViewHolder(parent, viewType);
    }

    @SuppressLint("StringFormatInvalid")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindModeViewHolder((ModeViewHolder) holder, position);
    }

    public ModeViewHolder createModeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lock_mode, parent, false);
        return new ModeViewHolder(view);
    }

    @SuppressLint("StringFormatInvalid")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void bindModeViewHolder(ModeViewHolder holder, final int position) {
        final ModeEntry entry = modes.get(position);

        // two columns with a 9:16 aspect ratio
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.root.getLayoutParams();
        // Example: on a 1080 px wide screen where dpToPx(48) is 144, width = (1080 - 144) / 2 =
        // 468 px and height = 468 * 16 / 9 = 832 px. The 48 dp equals the margins below: 16 + 8
        // for the left card and 8 + 16 for the right.
        layoutParams.width = (int) (1.f * (DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(context, 48)) * 1.f / 2);
        layoutParams.height = (int) (layoutParams.width * 16f / 9);
        // Even positions form the left column and odd the right, so the outer edges get 16 dp and
        // the gap between cards totals 16 dp.
        switch(position % 2) {
            case 0:
                layoutParams.leftMargin = DeviceUtils.dpToPx(context, 16);
                layoutParams.rightMargin = DeviceUtils.dpToPx(context, 8);
                break;
            case 1:
                layoutParams.leftMargin = DeviceUtils.dpToPx(context, 8);
                layoutParams.rightMargin = DeviceUtils.dpToPx(context, 16);
        }
        holder.root.setLayoutParams(layoutParams);

        // The two built-in modes use bundled images and clear the tag, so a mode bound here later
        // loads its image again. Every other mode loads its image from getModeImg().
        if ("0_P".equals(entry.getModeId())) {
            holder.modeImage.setImageResource(R.mipmap.mode_default_p);
            holder.modeImage.setTag(R.id.mode, null);
        } else if ("0_N".equals(entry.getModeId())) {
            holder.modeImage.setImageResource(R.mipmap.mode_default_n);
            holder.modeImage.setTag(R.id.mode, null);
        } else {
            // The tag records which image URL this view last loaded, so rebinding the same mode
            // into a recycled holder skips a second load.
            if (holder.modeImage.getTag(R.id.mode) == null || !entry.getModeImg().equals(holder.modeImage.getTag(R.id.mode))) {
                ImageLoader.loadImage(context, entry.getModeImg(), holder.modeImage);
                holder.modeImage.setTag(R.id.mode, entry.getModeImg());
            }
        }
        ImageLoader.loadModeBackground(context, holder.background, lockScreenTheme, preLockScreenTheme, 19, 4);
        // Every bind resets the label to the neutral state, because a recycled holder may still
        // carry another mode's apply or progress styling.
        holder.downloadText.setTextColor(context.getResources().getColor(R.color.color_6A6B6C));
        holder.downloadText.setText(context.getResources().getString(R.string.downloading, 0));
        // Drawable levels run from 0 to 10000: this bind starts at the lowest level, and the
        // selected mode below gets the highest.
        holder.downloadText.getBackground().setLevel(0);
        holder.ripple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onRippleComplete(RippleView view) {
                // entry and position are captured at bind time, so the callback reports the row as
                // it was when bound.
                if (listener != null)
                    listener.onModeClick(entry, position);
            }
        });
        // A card is selected when its mode id equals the id saved in AppPrefs.
        if (entry.getModeId().equals(AppPrefs.getLockModeSelected())) {
            holder.downloadContainer.setVisibility(View.VISIBLE);
            holder.downloadText.getBackground().setLevel(10000);
            holder.downloadText.setText(context.getResources().getString(R.string.apply));
            holder.downloadText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.downloadContainer.setVisibility(View.INVISIBLE);
        }
        // type 2: not downloaded yet, type 3: download in progress
        if (entry.getType() != 0 && entry.getType() != 1) {
            if (entry.getType() == 2) {
                holder.downloadContainer.setVisibility(View.VISIBLE);
                holder.downloadText.setText(context.getResources().getString(R.string.download));
                holder.downloadText.getBackground().setLevel(0);
                holder.downloadText.setTextColor(context.getResources().getColor(R.color.default_text_color));
            } else if (entry.getType() == 3) {
                holder.downloadContainer.setVisibility(View.VISIBLE);
                // The same progress value is formatted into the downloading string and used as the
                // background's drawable level.
                holder.downloadText.setText(context.getResources().getString(R.string.downloading, entry.getProgress()));
                holder.downloadText.getBackground().setLevel(entry.getProgress());
                holder.downloadText.setTextColor(context.getResources().getColor(R.color.default_text_color));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards.
        return modes != null ? modes.size() : 0;
    }

    @Override
    public void onRippleComplete(RippleView view) {

    }

}
