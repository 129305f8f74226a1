package android.app.wallpaper;

/**
 * Stand-in for Android 16's WallpaperDescription, which the SDK 35 android-all jar lacks: Robolectric 4.18.1's
 * ShadowWallpaperManager names it in some method signatures, and WallpaperManager cannot load under SDK 35
 * until the type resolves. Nothing creates one.
 */
public final class WallpaperDescription {
}
