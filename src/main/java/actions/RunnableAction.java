package actions;

import android.webkit.PermissionRequest;

import app.webview.InterstitialLoadCallback;

/** A deferred action on its target: 26 loads the next interstitial ad, 27 grants a page's permission request. */
public final class RunnableAction implements Runnable {
    public final Object target;
    public final int action;

    public RunnableAction(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 26:
                ((InterstitialLoadCallback) target).adManager.load();
                return;
            // Every action other than 26 lands here, so the target must then be a
            // PermissionRequest; it is granted every resource it asked for.
            default:
                PermissionRequest request = (PermissionRequest) target;
                request.grant(request.getResources());
                return;
        }
    }
}
