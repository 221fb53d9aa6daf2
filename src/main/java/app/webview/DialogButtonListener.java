/*
 * Dialog click handler for MainActivity. Action 0 restarts the activity and any other value just
 * closes it.
 */
package app.webview;

import aiam.app.aiam.MainActivity;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public DialogButtonListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                // Finishing and then starting the activity's own launch intent makes a fresh
                // instance with the same extras.
                mainActivity.finish();
                mainActivity.startActivity(mainActivity.getIntent());
                return;
            default:
                mainActivity.finish();
                return;
        }
    }
}
