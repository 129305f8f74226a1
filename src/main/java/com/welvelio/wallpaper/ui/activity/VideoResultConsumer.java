/*
 * RxJava Consumer that casts each emitted object to Event and passes it, together with the
 * captured VideoActivity, to the static VideoActivity.dispatchEvent. An emission that is not an
 * Event throws ClassCastException in accept.
 */
package com.welvelio.wallpaper.ui.activity;

import com.welvelio.wallpaper.bus.Event;

final class VideoResultConsumer implements io.reactivex.functions.Consumer {
    private final VideoActivity activity;

    private VideoResultConsumer(VideoActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.functions.Consumer create(VideoActivity activity) {
        return new VideoResultConsumer(activity);
    }

    @java.lang.Override
    public void accept(Object object) {
        VideoActivity.dispatchEvent(activity, (Event)object);
    }
}
