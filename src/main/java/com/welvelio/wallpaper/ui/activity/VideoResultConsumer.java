package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.bus.Event;

final class VideoResultConsumer implements io.reactivex.b.f {
    private final VideoActivity activity;

    private VideoResultConsumer(VideoActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.b.f create(VideoActivity activity) {
        return new VideoResultConsumer(activity);
    }

    /**
     * Every received object is cast to Event, so anything else throws ClassCastException.
     */
    @java.lang.Override
    public void a(Object object) {
        activity.handleEvent((Event)object);
    }
}
