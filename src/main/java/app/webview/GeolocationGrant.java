package app.webview;

import android.webkit.GeolocationPermissions;

/** Grants a page's origin its location prompt. */
public final class GeolocationGrant implements Runnable {
    public final int kind;
    public final Object callback;
    public final Object origin;

    public GeolocationGrant(int kind, Object callback, Object origin) {
        this.kind = kind;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void run() {
        ((GeolocationPermissions.Callback) callback).invoke((String) origin, true, false);
    }
}
