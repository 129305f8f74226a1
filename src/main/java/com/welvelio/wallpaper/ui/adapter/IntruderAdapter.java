/*
 * Shows intruder records in a RecyclerView, where each entity's own type picks the row: type 0
 * shows only a title, and every other type shows a photo, the locked app's icon and name, and the
 * capture time. onCreateViewHolder and onBindViewHolder forward to the public create and bind
 * methods, which switch on the same type. Photo rows store their entity and position as view tags.
 * The adapter itself is their click listener, and onClick reads those tags back for the
 * OnIntruderClickListener, which also supplies app icons.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.util.DateUtils;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.util.ImageLoader;
import com.litesuits.common.assist.Check;

import java.util.ArrayList;

public class IntruderAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * Held by reference, not copied, so the caller's later edits to this list appear on the next
     * bind.
     */
    private ArrayList<IntruderEntity> intruders;
    private Context context;
    private OnIntruderClickListener listener;

    public IntruderAdapter(ArrayList<IntruderEntity> intruders, Context context) {
        this.intruders = intruders;
        this.context = context;
    }

    public void setOnIntruderClickListener(OnIntruderClickListener listener) {
        this.listener = listener;
    }

    class IntruderViewHolder extends RecyclerView.ViewHolder{

        TextView timeText;
        TextView lockAppName;
        ImageView lockAppIcon;
        ImageView intruderImage;
        LinearLayout container;

        /**
         * One holder class serves both layouts, and every id is looked up; a title row only uses
         * timeText.
         */
        IntruderViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_time);
            lockAppIcon = view.findViewById(R.id.iv_lock_app);
            lockAppName = view.findViewById(R.id.tv_lock_app);
            intruderImage = view.findViewById(R.id.iv_intruder);
            container = view.findViewById(R.id.ll_intruder);
        }

    }

    @Override
    public IntruderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIntruderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindIntruderViewHolder((IntruderViewHolder) holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's getType() is used directly as the view type, so it must be 0 for title
        // rows.
        return !Check.isEmpty(intruders) ? intruders.get(position).getType() : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return !Check.isEmpty(intruders) ? intruders.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // Only a photo row's container gets this listener, and its tags were set in
        // bindIntruderViewHolder, so both casts find values.
        switch (view.getId()) {
            case R.id.ll_intruder:
                if (listener != null)
                    listener.onIntruderClick((IntruderEntity) view.getTag(R.id.entity), (int) view.getTag(R.id.pos));
                break;
            default:
                break;
        }
    }

    public IntruderViewHolder createIntruderViewHolder(ViewGroup parent, int viewType) {
        View view;
        // view type 0 is a title row, every other type shows an intruder photo
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_intruder_title, parent, false);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_intruder_img, parent, false);
                break;
        }

        return new IntruderViewHolder(view);
    }

    public void bindIntruderViewHolder(IntruderViewHolder holder, int position) {
        // Although default is listed first, Java still picks case 0 for title rows and default for
        // every other type.
        switch (getItemViewType(position)) {
            default:
                // Icon loading is left to the listener, so with no listener set the icon view is
                // not touched here.
                if (listener != null)
                    listener.loadAppIcon(holder.lockAppIcon, intruders.get(position).getIntruderPackageName());
                String app = DeviceUtils.getAppName(context, intruders.get(position).getIntruderPackageName());
                // The app name resolved from the package is formatted into the
                // intruder_app_message string, and the result is parsed as HTML, so markup in that
                // resource styles the text.
                holder.lockAppName.setText(Html.fromHtml(String.format(context.getString(R.string.intruder_app_message), app)));
                holder.timeText.setText(DateUtils.formatDateTime(intruders.get(position).getDateTaken()));
                ImageLoader.loadImage(context, intruders.get(position).getFilePath(), holder.intruderImage);
                // The position stored here is the one at bind time.
                holder.container.setTag(R.id.entity, intruders.get(position));
                holder.container.setTag(R.id.pos, position);
                holder.container.setOnClickListener(this);
                break;
            case 0:
                holder.timeText.setText(intruders.get(position).getTitle());
                break;
        }
    }

    /**
     * Implemented by the owning screen: it receives taps on photo rows and loads the icon for a
     * package name into the given view.
     */
    public interface OnIntruderClickListener {

        void onIntruderClick(IntruderEntity entity, int pos);

        void loadAppIcon(ImageView view, String packageName);

    }
}
