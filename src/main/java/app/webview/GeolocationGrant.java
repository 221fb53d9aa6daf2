/*
 * Runnable that answers a page's location prompt for its origin with allow true and retain false,
 * so the grant covers only this request and is not remembered.
 */
package app.webview;

import android.webkit.GeolocationPermissions;

/** Grants a page's origin its location prompt. */
public final class GeolocationGrant implements Runnable {
    public final int kind;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationGrant(int kind, GeolocationPermissions.Callback callback, String origin) {
        this.kind = kind;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void run() {
        callback.invoke(origin, true, false);
    }
}
