/*
 * Shows video wallpapers from the base adapter's item list as thumbnail rows, using the same row
 * layout as the static wallpaper list. Locked items not yet bought get a lock icon. Tapping a row
 * opens GoToDownloadActivity with the item converted by WallpaperBeanConverter and with its
 * position.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.base.BaseRecyclerAdapter;
import com.welvelio.wallpaper.model.bean.VideoWallpaperBean;
import com.welvelio.wallpaper.model.convert.WallpaperBeanConverter;
import com.welvelio.wallpaper.ui.activity.GoToDownloadActivity;
import com.welvelio.wallpaper.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class VideoAdapter extends BaseRecyclerAdapter<VideoWallpaperBean> {

    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                inflater.inflate(R.layout.view_holder_ordinary_item, parent, false)
        );
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoWallpaperBean item = getItems().get(position);
        // DiskCacheStrategy.ALL lets Glide keep both the source image and the resized result on
        // disk, so rebinding a row need not fetch the thumbnail again.
        Glide.with(context)
                .load(item.getThumbnailUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(((ViewHolder)holder).mIvThumbnail);

        // locked unless already purchased
        boolean isLock = item.getLock() == 1
                && !AppPrefs.getAlreadyPurchaseWallpaper().contains(FileUtils.toFileName(item.getHdUrl()));
        // A wallpaper counts as bought when the file name derived from its HD URL is in AppPrefs'
        // purchased set, so lock value 1 alone does not show the icon.
        if (isLock) {
            ((ViewHolder)holder).mIvLock.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder)holder).mIvLock.setVisibility(View.GONE);
        }

        // A fresh listener is set on every bind; it reads items.get(position) at tap time, using
        // the position captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoToDownloadActivity.class);
                intent.putExtra("paper", WallpaperBeanConverter.toWallpaperBean(items.get(position)));
                intent.putExtra("lockPosition", position);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Redraws every row, whatever position is passed, so each lock icon is recomputed from
     * AppPrefs.
     */
    public void refreshData(int position) {
        notifyDataSetChanged();
    }

    /**
     * VideoAdapter$ViewHolder_ViewBinding assigns these fields from the iv_thumbnail and iv_lock
     * ids.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_thumbnail)
        ImageView mIvThumbnail;

        @BindView(R.id.iv_lock)
        ImageView mIvLock;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
