/*
 * Wraps Glide image requests for ImageView targets and picks a mode's background with fallbacks.
 * The load methods share one pattern: skip silently when the context, view or path is null, bind
 * the request to the application context, center-crop, and optionally blur or attach a listener.
 * loadModeBackground keeps the chosen source in a view tag under R.id.mode_bg so a repeat call for
 * the same mode file does nothing.
 */
package com.welvelio.wallpaper.util;

import android.content.Context;
import android.widget.ImageView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.app.AppConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader {

    public static void loadImage(Context context, String imagePath, ImageView imageView) {
        if (context != null && imageView != null && imagePath != null) {
            // Using the application context ties the request to the app rather than to an
            // activity, so an activity's lifecycle does not cancel it.
            Glide.with(context.getApplicationContext())
                .load(imagePath)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .crossFade()
                .into(imageView);
        }
    }

    public static void loadImageResized(Context context, String imagePath, ImageView imageView, int width, int height) {
        if (context != null && imageView != null && imagePath != null) {
            // The width and height are passed unchanged to BlurTransformation, so the result is a
            // blurred image, not one scaled to those sizes.
            Glide.with(context.getApplicationContext())
                .load(imagePath)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .bitmapTransform(new BlurTransformation(context, width, height))
                .crossFade()
                .into(imageView);
        }
    }

    public static void loadResourceImageResized(Context context, int resourceId, ImageView imageView, int width, int height) {
        if (context != null && imageView != null) {
            Glide.with(context.getApplicationContext())
                .load(resourceId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .bitmapTransform(new BlurTransformation(context, width, height))
                .crossFade()
                .into(imageView);
        }
    }

    /**
     * The same chain as loadImage without the .crossFade() step.
     */
    public static void loadImageDontAnimate(Context context, String imagePath, ImageView imageView) {
        if (context != null && imageView != null && imagePath != null) {
            Glide.with(context.getApplicationContext())
                    .load(imagePath)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(imageView);
        }
    }

    public static void loadImageWithListener(Context context, String imagePath, ImageView imageView,int duration,int w,int h, com.bumptech.glide.request.RequestListener listener) {
        if (context != null && imageView != null && imagePath != null) {
            // The listener sees the outcome of this one load; unlike the other loaders no disk
            // cache strategy is given here.
            Glide.with(context.getApplicationContext())
                .load(imagePath)
                .centerCrop()
                .dontAnimate()
                .bitmapTransform(new BlurTransformation(context, w, h))
                .crossFade(duration)
                .listener(listener)
                .into(imageView);
        }
    }

    public static void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        if (context != null && imageView != null) {
            Glide.with(context.getApplicationContext())
                    .load(resourceId)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public static void clearMemoryCache(Context context) {
        // Only the in-memory cache is cleared; files Glide cached on disk remain.
        Glide.get(context).clearMemory();
    }

    public static void loadModeBackground(final Context context, final ImageView imageView, int numModeId, final int modeId, int width, int height) {
        // A matching tag means the view already holds this mode's file, so nothing is reloaded; a
        // tag holding the default resource id never equals a path, so that case always reloads.
        if (imageView.getTag(R.id.mode_bg) != null
                && (AppConstants.externalDirPath + "/bg_" + numModeId + ".jpg").equals(imageView.getTag(R.id.mode_bg))) {

        } else {
            // This blurred load starts first and its tag is set; the branch below then issues a
            // newer request into the same view.
            ImageLoader.loadImageResized(context, AppConstants.externalDirPath + "/bg_" + numModeId + ".jpg", imageView, width, height);
            imageView.setTag(R.id.mode_bg, AppConstants.externalDirPath + "/bg_" + numModeId + ".jpg");
            if (numModeId == 0) {
                // Mode 0 always uses the bundled default background, and the tag records the
                // resource id instead of a path.
                ImageLoader.loadResourceImageResized(context, R.mipmap.bg_lock_default, imageView, width, height);
                imageView.setTag(R.id.mode_bg, R.mipmap.bg_lock_default);
            } else {
                // With the memory cache cleared the file is decoded again rather than served from
                // memory, so a changed file under the same name is picked up.
                ImageLoader.clearMemoryCache(context);
                // Fallback chain, e.g. numModeId 3 and modeId 7: bg_3.jpg is tried, on failure
                // bg_7.jpg, and on a second failure the bundled default with the same 19 and 4
                // blur arguments.
                ImageLoader.loadImageWithListener(context, AppConstants.externalDirPath + "/bg_" + numModeId + ".jpg", imageView, 500, 19, 4, new com.bumptech.glide.request.RequestListener() {
                    @Override
                    public boolean onException(Exception e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                        ImageLoader.loadImageWithListener(context, AppConstants.externalDirPath + "/bg_" + modeId + ".jpg", imageView, 500, 19, 4, new com.bumptech.glide.request.RequestListener() {
                            @Override
                            public boolean onException(Exception e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                                ImageLoader.loadResourceImageResized(context, R.mipmap.bg_lock_default, imageView, 19, 4);
                                // The tag switches to the resource id, so the next call reloads
                                // instead of matching a path.
                                imageView.setTag(R.id.mode_bg, R.mipmap.bg_lock_default);
                                // Returning false from these listeners leaves Glide's own handling
                                // of the target in place.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                });
            }
        }
    }

}
