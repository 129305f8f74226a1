/*
 * Feeds the home screen's staggered grid with one full-width header row, holding a banner pager,
 * three module tiles and dot indicators, followed by wallpaper tiles with one ad tile in third
 * place. setHotWallpapers builds the backing list with a placeholder bean at index 0 and an ad
 * marker bean of type 999 at index 2, and getItemViewType reads those markers to pick the row
 * type. Each wallpaper holder gets a random height once, which is clamped on every bind, while
 * banners are drawn by HomeCardHandler inside the header. Taps on tiles, banners or modules start
 * another activity and log an event.
 */
package com.welvelio.wallpaper.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppPrefs;
import com.welvelio.wallpaper.model.bean.BannerWallpaperBean;
import com.welvelio.wallpaper.model.bean.HotWallpaperBean;
import com.welvelio.wallpaper.model.convert.WallpaperBeanConverter;
import com.welvelio.wallpaper.ui.activity.FunnyActivity;
import com.welvelio.wallpaper.ui.activity.GoToDownloadActivity;
import com.welvelio.wallpaper.ui.activity.MainActivity;
import com.welvelio.wallpaper.ui.activity.OrdinaryActivity;
import com.welvelio.wallpaper.ui.activity.VideoActivity;
import com.welvelio.wallpaper.util.DeviceUtils;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.FileUtils;
import com.welvelio.wallpaper.util.ads.AdHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crazysunj.cardslideview.CardHandler;
import com.crazysunj.cardslideview.CardViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TOP = 1;
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_AD = 3;

    private Context context;
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    private List<HotWallpaperBean> hotWallpapers;
    private List<BannerWallpaperBean> banners;
    private int spacing;//条目间距
    private int itemWidth;//瀑布流条目宽度
    private int halfScreenWidth;//屏幕宽度的一半

    public HomeAdapter(Context context) {
        this.context = context;
        this.hotWallpapers = new ArrayList<>();
        this.banners = new ArrayList<>();
        // The context must be a MainActivity, or this cast throws ClassCastException when the
        // adapter is built; its fragment manager is what the banner pager binds against.
        this.fragmentManager = ((MainActivity) context).getSupportFragmentManager();
        this.inflater = LayoutInflater.from(context);
        // Column width in pixels is the screen width minus 30 dp, halved: on a 1080 px screen
        // where 30 dp becomes 90 px, each column is 495 px.
        this.itemWidth = (DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(context, 30.0F)) / 2;
        this.spacing = DeviceUtils.dpToPx(context, 10.0F);
        this.halfScreenWidth = DeviceUtils.getScreenWidth(context) / 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. This works because setHotWallpapers puts a placeholder
        // bean at index 0, so list indices match adapter positions. The ad slot has its own type,
        // so a recycled tile never carries a wallpaper into the ad slot or an ad into a wallpaper.
        return position == 0 ? TYPE_TOP : hotWallpapers.get(position).getType() == 999 ? TYPE_AD : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return hotWallpapers == null ? 0 : hotWallpapers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every type other than TYPE_TOP, TYPE_AD included, gets a NormalViewHolder, so ad rows
        // reuse the tile layout and its mFlAd container.
        return viewType == TYPE_TOP ? new TopViewHolder(inflater.inflate(R.layout.item_card_viewpager, parent, false)) : new NormalViewHolder(inflater.inflate(R.layout.item_home_wall_pager, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast requires a StaggeredGridLayoutManager, and full span stretches the header
        // across every column.
        if (getItemViewType(position) == TYPE_TOP) {
            //设置瀑布流为满格
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            // With no banners yet the pager stays unbound; setBanners later calls
            // notifyDataSetChanged, which brings the header back here with data.
            if (banners.isEmpty()) return;
            ((TopViewHolder) holder).cardViewPager.bind(fragmentManager, new HomeCardHandler(), banners);
        } else {
            HotWallpaperBean bean = hotWallpapers.get(position);
            // Type 999 is the marker bean setHotWallpapers inserts at index 2; its row fills mFlAd
            // with an ad instead of showing a wallpaper.
            if (bean.getType() == 999) {//分配为广告item
                AdHelper.showBannerAd(((NormalViewHolder) holder).mFlAd, 250, "主页流里的广告");
            } else {
                bindWallpaper(bean, (NormalViewHolder) holder, position);
            }
        }

    }

    private void bindWallpaper(final HotWallpaperBean bean, NormalViewHolder holder, final int position) {

        // NormalViewHolder's constructor set this height to between 230 and 460 dp; anything
        // non-positive or above 300 dp falls back to 230 dp. A random factor of 0.2 gives 276 dp
        // and is kept, while 0.5 gives 345 dp and becomes 230 dp, so tiles end up between 230 and
        // 300 dp tall.
        ViewGroup.LayoutParams layoutParams = holder.wallPaper.getLayoutParams();
        int height = layoutParams.height;
        if (height <= 0 || height > DeviceUtils.dpToPx(context, 300.0F)) {
            height = DeviceUtils.dpToPx(context, 230.0F);
        }
        layoutParams.height = height;
        holder.wallPaper.setLayoutParams(layoutParams);

        // A fresh random colour per bind serves as both placeholder and error image, so a slow or
        // failed load shows a coloured block instead of the recycled tile's old picture.
        ColorDrawable drawable = new ColorDrawable(randomColor());
        Glide.with(context).load(bean.getThumbnailUrl()).placeholder(drawable).error(drawable).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.wallPaper);

        // Setting visibility in both branches clears a badge left behind on a recycled holder.
        if (bean.getType() == 1) {
            holder.mIvWallpaperType.setVisibility(View.VISIBLE);
        } else {
            holder.mIvWallpaperType.setVisibility(View.GONE);
        }

        //判断是否需要显示锁头
        boolean needShow = false;
        // The purchase set is keyed by the file name derived from the HD URL; both visibility
        // branches run, so a recycled holder never keeps a stale lock.
        if (bean.getLock() == 1) {//上锁的
            if (!AppPrefs.getAlreadyPurchaseWallpaper().contains(FileUtils.toFileName(bean.getHdUrl()))) {//没购买过
                needShow = true;
            }
        }
        if (needShow) {
            holder.mIvLock.setVisibility(View.VISIBLE);
        } else {
            holder.mIvLock.setVisibility(View.GONE);
        }

        // The listener captures the bean and position from this bind. The position counts the
        // header and any ad row before it: the first wallpaper is 1, and the one after the ad is
        // 3.
        holder.wallPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoToDownloadActivity.class);
                intent.putExtra("paper", WallpaperBeanConverter.toWallpaperBean(bean));
                intent.putExtra("lockPosition", position);

                // This cast needs the context to be an Activity, which the MainActivity cast in
                // the constructor already requires.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "transitionName");

                context.startActivity(intent, options.toBundle());

                EventTracker.logEvent("主界面", "点击壁纸");
                EventTracker.logEventWithValue("主界面", "点击壁纸", bean.getThumbnailUrl());
            }
        });
    }

    /**
     * Non-static so the constructor can read the adapter's context and itemWidth.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_item_wall_paper)
        CardView cardView;

        @BindView(R.id.iv_item_home_wall_paper)
        ImageView wallPaper;

        @BindView(R.id.iv_wallpaper_type)
        ImageView mIvWallpaperType;//壁纸类型

        @BindView(R.id.fl_ad)
        FrameLayout mFlAd;//广告容器

        @BindView(R.id.iv_lock)
        ImageView mIvLock;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            ViewGroup.LayoutParams layoutParams = wallPaper.getLayoutParams();
            // Height is picked once per holder as 230 dp plus a random 0–230 dp, and bindWallpaper
            // clamps it later; the width is pinned to one column.
            int height = DeviceUtils.dpToPx(context, 230.0F) + DeviceUtils.dpToPx(context, (float) (Math.random() * 230.0));
            layoutParams.height = height;
            layoutParams.width = itemWidth;
            wallPaper.setLayoutParams(layoutParams);
        }
    }

    /**
     * Layout sizing and all listeners are set up once per holder here, not on every bind.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view_pager)
        CardViewPager cardViewPager;

        @BindView(R.id.fl_home_ordinary)
        FrameLayout flOrdinary;

        @BindView(R.id.fl_home_video)
        FrameLayout flVideo;

        @BindView(R.id.fl_home_funny)
        FrameLayout flFunny;

        @BindView(R.id.iv_dot1)
        ImageView mIvDot1;//banner指示点

        @BindView(R.id.iv_dot2)
        ImageView mIvDot2;

        @BindView(R.id.iv_dot3)
        ImageView mIvDot3;

        public TopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            ViewGroup.LayoutParams layoutParams = cardViewPager.getLayoutParams();
            // Pager height is 0.4167 of the screen width, so a 1080 px screen gives 450 px.
            layoutParams.height = (int) (DeviceUtils.getScreenWidth(context) * 0.4167);
            cardViewPager.setLayoutParams(layoutParams);
            cardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // All three dots are reset first, so only the newly chosen one keeps the
                    // highlighted shape.
                    mIvDot1.setImageResource(R.drawable.shape_home_circle);
                    mIvDot2.setImageResource(R.drawable.shape_home_circle);
                    mIvDot3.setImageResource(R.drawable.shape_home_circle);
                    // The pager position is offset by 1073741820 and then taken mod 3 to pick a
                    // dot. Position 1073741820 gives 0, which highlights dot 2; 1 highlights dot
                    // 3; 2 highlights dot 1. Positions before it wrap round to 2 and 1, not to
                    // Java's signed -1 and -2.
                    int realIndex = ((position - 1073741820) % 3 + 3) % 3;
                    if (realIndex == 0) {
                        mIvDot2.setImageResource(R.drawable.shape_home_rec);
                    } else if (realIndex == 1) {
                        mIvDot3.setImageResource(R.drawable.shape_home_rec);
                    } else {
                        mIvDot1.setImageResource(R.drawable.shape_home_rec);
                    }
                    EventTracker.logEvent("主界面", "滑动切换banner");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Each module tile opens its own activity with a plain intent and logs one event.
            flOrdinary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrdinaryActivity.class);
                    context.startActivity(intent);
                    EventTracker.logEvent("主界面", "点击普通模块");
                }
            });

            flVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    context.startActivity(intent);
                    EventTracker.logEvent("主界面", "点击视频模块");
                }
            });

            flFunny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FunnyActivity.class);
                    context.startActivity(intent);
                    EventTracker.logEvent("主界面", "点击有趣模块");
                }
            });
        }
    }

    /**
     * Static, so banner cards hold no adapter reference and use the context passed in on each
     * call.
     */
    static class HomeCardHandler implements CardHandler<BannerWallpaperBean> {

        @Override
        public View onBind(final Context context, final BannerWallpaperBean banner, final int position, int size) {
            View v = View.inflate(context, R.layout.item_home_banner, null);
            ImageView bannerImage = v.findViewById(R.id.iv_item_home_banner);
            CardView cardView = v.findViewById(R.id.cardview_item_home_banner);
            ImageView lockIcon = v.findViewById(R.id.iv_lock_top);

            cardView.setPreventCornerOverlap(size == 0);
            cardView.setUseCompatPadding(size == 0);

            // Banners load the HD URL rather than a thumbnail, and that URL's file name is also
            // the key checked against purchases.
            String loadUrl = banner.getHdUrl();
            //判断是否需要显示锁头
            boolean needShow = false;
            if (banner.getLock() == 1) {//上锁的
                if (!AppPrefs.getAlreadyPurchaseWallpaper().contains(FileUtils.toFileName(banner.getHdUrl()))) {//没购买过
                    needShow = true;
                }
            }
            if (needShow) {
                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setVisibility(View.GONE);
            }

            Glide.with(context).load(loadUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(bannerImage);

            // Unlike wallpaper tiles, a banner tap passes no lockPosition extra.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GoToDownloadActivity.class);
                    intent.putExtra("paper", WallpaperBeanConverter.toWallpaperBean(banner));

                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, "transitionName");

                    context.startActivity(intent, options.toBundle());

                    EventTracker.logEvent("主界面", "点击banner");
                }
            });

            return v;
        }
    }

    /**
     * Each channel is drawn from 0 to 255, so any opaque RGB colour can come out.
     */
    private int randomColor() {
        Random random = new Random();
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * Rebuilds the list from scratch: the placeholder header at 0, the given wallpapers, then an
     * ad marker at index 2 once there are three entries. Five wallpapers make six entries, and the
     * ad makes seven: header, first wallpaper, ad, then the other four. One wallpaper leaves two
     * entries and no ad. The argument must not be null, since addAll would throw.
     */
    public void setHotWallpapers(List<HotWallpaperBean> hotWallpapers) {
        this.hotWallpapers.clear();
        this.hotWallpapers.add(new HotWallpaperBean());
        this.hotWallpapers.addAll(hotWallpapers);
        if (this.hotWallpapers == null || this.hotWallpapers.size() < 3) {//少于3个条目则不显示哟
        } else {//三个或以上
            //第3个显示广告
            HotWallpaperBean adSlot = new HotWallpaperBean();
            adSlot.setType(999);
            this.hotWallpapers.add(2, adSlot);
        }
        notifyDataSetChanged();
    }

    public void appendHotWallpapers(List<HotWallpaperBean> hotWallpapers) {
        // Appends with no header or ad, so it must come after setHotWallpapers. Going from seven
        // rows, ten new beans are announced as positions 7 through 16.
        int oldSize = this.hotWallpapers.size();
        this.hotWallpapers.addAll(hotWallpapers);
        notifyItemRangeInserted(oldSize, hotWallpapers.size());
    }

    /**
     * Copies into the adapter's own list; the full refresh reaches the header, whose pager bind
     * was skipped while the list was empty.
     */
    public void setBanners(List<BannerWallpaperBean> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, so lock icons are recomputed against the current purchase set.
     */
    public void refresh(int position) {
        notifyDataSetChanged();
    }
}
