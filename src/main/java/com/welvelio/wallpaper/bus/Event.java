/*
 * Message passed over the bus: an int code plus an optional int argument or object payload.
 */
package com.welvelio.wallpaper.bus;

public class Event {

    public int what;
    public int arg;
    public Object obj;

    public Event(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public  Event(int what, int arg) {
        this.what = what;
        this.arg = arg;
        // The int is also boxed into obj, so handlers that read only obj still see it.
        this.obj = arg;
    }


    public Event(int what) {
        this.what = what;
    }
}
