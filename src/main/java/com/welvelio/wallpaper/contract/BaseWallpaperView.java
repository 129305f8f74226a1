/*
 * Marker view type that adds nothing beyond supplying a Context.
 */
package com.welvelio.wallpaper.contract;

public interface BaseWallpaperView extends ContextProvider{

}
