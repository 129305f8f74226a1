/*
 * Pages through intruder photos in a ViewPager, inflating one zoomable page per position and
 * removing it in destroyItem. Each inflated page is itself the key object returned to the pager,
 * so isViewFromObject is a plain identity check. Taps on any photo go to the adapter's single
 * onClick, which reads the page position from the view tag and passes it to OnPhotoClickListener.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.util.ImageLoader;
import com.bm.library.PhotoView;
import com.litesuits.common.assist.Check;

import java.util.ArrayList;

public class IntruderPhotoAdapter extends PagerAdapter implements View.OnClickListener {

    private ArrayList<IntruderEntity> photos;
    private Context context;
    private OnPhotoClickListener listener;

    public IntruderPhotoAdapter(ArrayList<IntruderEntity> photos, Context context) {
        this.photos = photos;
        this.context = context;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return !Check.isEmpty(photos) ? photos.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout itemview = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_show_iamge, container, false);
        PhotoView photoView = itemview.findViewById(R.id.pv_item_vp_activity_big_pic);
        // The layout's play icon is hidden on every page, and enable() switches on PhotoView's
        // zoom gestures.
        itemview.findViewById(R.id.iv_play).setVisibility(View.GONE);
        photoView.enable();
        photoView.setOnClickListener(this);
        photoView.setTag(R.id.pos, position);
        ImageLoader.loadImageDontAnimate(context, photos.get(position).getFilePath(), photoView);

        container.removeView(itemview);
        container.addView(itemview);
        // Returning the page view here is what makes the identity check in isViewFromObject and
        // the cast in destroyItem work.
        return itemview;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View view) {
        // The position tag comes from instantiateItem, so the listener gets the index of the page
        // whose photo was tapped.
        if (listener != null)
            listener.onPhotoClick(view, (int) view.getTag(R.id.pos));
    }

    public interface OnPhotoClickListener {

        void onPhotoClick(View view, int pos);

    }
}
