/*
 * Shows funny wallpapers in a RecyclerView using the ordinary-item layout. Each row loads its
 * thumbnail with Glide and shows a lock badge when the wallpaper is locked and its HD file is not
 * among the purchased ones. A tap opens GoToDownloadActivity with the converted wallpaper and its
 * list position, using a plain startActivity with no shared-element transition and no analytics
 * event.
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
import com.welvelio.wallpaper.model.bean.FunnyWallpaperBean;
import com.welvelio.wallpaper.model.convert.WallpaperBeanConverter;
import com.welvelio.wallpaper.ui.activity.GoToDownloadActivity;
import com.welvelio.wallpaper.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FunnyAdapter extends BaseRecyclerAdapter<FunnyWallpaperBean> {
    public FunnyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the ordinary-item layout regardless of view type.
        return new ViewHolder(inflater.inflate(R.layout.view_holder_ordinary_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FunnyWallpaperBean wallpaperBean = getItems().get(position);
        // DiskCacheStrategy.ALL caches both source and resized images on disk, so recycled rows
        // reload quickly.
        Glide.with(context).load(wallpaperBean.getThumbnailUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(((ViewHolder) holder).mIvThumbnail);
        // Locked wallpapers show the lock icon until they have been purchased
        boolean isLock = wallpaperBean.getLock() == 1 && !AppPrefs.getAlreadyPurchaseWallpaper().contains(FileUtils.toFileName(wallpaperBean.getHdUrl()));
        // Example: lock 1 with the HD file name not in the purchased set shows the badge. Lock 0,
        // or lock 1 once purchased, hides it. Both branches are needed because a recycled holder
        // keeps the previous row's visibility.
        if (isLock) {
            ((ViewHolder) holder).mIvLock.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).mIvLock.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoToDownloadActivity.class);
                // The funny bean is converted to the common wallpaper bean for the intent, and the
                // row position is sent as lockPosition.
                intent.putExtra("paper", WallpaperBeanConverter.toWallpaperBean(items.get(position)));
                intent.putExtra("lockPosition", position);
                // Unlike the shared-element launch, this works with any Context because nothing is
                // cast to Activity.
                context.startActivity(intent);
            }
        });
    }

    /**
     * Redraws all rows, not only the given position, so every lock badge is rechecked against the
     * purchase list.
     */
    public void refresh(int position) {
        notifyDataSetChanged();
    }

    /**
     * Field names must match FunnyAdapter$ViewHolder_ViewBinding, which writes and clears them
     * directly.
     */
    static class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.iv_thumbnail)
        ImageView mIvThumbnail;
        @BindView(R.id.iv_lock)
        ImageView mIvLock;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
