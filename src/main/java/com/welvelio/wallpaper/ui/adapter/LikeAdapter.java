/*
 * Shows the user's liked wallpapers as thumbnails, on top of BaseRecyclerAdapter, which supplies
 * the context, inflater and item list. Each bind loads the bean's thumbnail with Glide, caching
 * everything on disk. It also sets a click listener that converts the bean and opens
 * GoToDownloadActivity with a shared-element transition from the tapped row. The holder's two
 * fields are the ones LikeAdapter$ViewHolder_ViewBinding fills.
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
import com.welvelio.wallpaper.model.bean.LikeWallpaperBean;
import com.welvelio.wallpaper.model.convert.WallpaperBeanConverter;
import com.welvelio.wallpaper.ui.activity.GoToDownloadActivity;
import com.welvelio.wallpaper.util.EventTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LikeAdapter extends BaseRecyclerAdapter<LikeWallpaperBean> {

    public LikeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.view_holder_like_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LikeWallpaperBean bean = getItems().get(position);
        Glide.with(context).load(bean.getThumbnailUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(((ViewHolder) holder).mIvThumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoToDownloadActivity.class);
                intent.putExtra("paper", WallpaperBeanConverter.toWallpaperBean(bean));

                // The context must be an Activity for this cast to succeed; the tapped row becomes
                // the shared element named transitionName.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "transitionName");

                context.startActivity(intent, options.toBundle());

                EventTracker.logEvent("我的界面", "点击喜欢的壁纸");
            }
        });
    }

    class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        @BindView(R.id.iv_thumbnail)
        ImageView mIvThumbnail;

        @BindView(R.id.cv_thumbnail)
        CardView mCvThumbnail;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
