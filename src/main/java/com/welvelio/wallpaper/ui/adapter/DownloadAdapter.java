/*
 * Lists downloaded wallpapers by their local file path. Each row loads its path with Glide. On
 * tap, it opens GoToDownloadActivity with a shared-element transition and a filePath extra, then
 * logs an analytics event. Items are plain path strings, not beans, so no lock state or purchase
 * check applies.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseRecyclerAdapter;
import com.welvelio.wallpaper.ui.activity.GoToDownloadActivity;
import com.welvelio.wallpaper.util.EventTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DownloadAdapter extends BaseRecyclerAdapter<String> {
    public DownloadAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Downloaded items use the like-item layout, which wraps the thumbnail in a CardView.
        return new ViewHolder(inflater.inflate(R.layout.view_holder_like_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String path = getItems().get(position);
        Glide.with(context).load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(((ViewHolder) holder).mIvThumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoToDownloadActivity.class);
                // Video wallpapers are listed by their .jpg preview; open the matching .mp4
                if (path.contains("video")) {
                    intent.putExtra("filePath", path.replace(".jpg", ".mp4"));
                } else {
                    intent.putExtra("filePath", path);
                }
                // The context must be an Activity for this cast; the tapped view is the shared
                // element named transitionName.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, v, "transitionName");
                context.startActivity(intent, options.toBundle());
                EventTracker.logEvent("我的界面", "点击下载的壁纸");
            }
        });
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its DownloadAdapter; its field
     * names must match the ButterKnife binding class.
     */
    class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.iv_thumbnail)
        ImageView mIvThumbnail;
        @BindView(R.id.cv_thumbnail)
        CardView mCvThumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
