/*
 * Restyles an AlertDialog's positive and negative buttons once the dialog is shown. This has to
 * happen in onShow, because getButton returns the buttons only after the dialog has been created.
 * Both buttons get black text (0xFF000000) on white, and both are set to wrap-content size, while
 * margins are added only to the positive one.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

public final class ButtonStyleListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public ButtonStyleListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // -1 and -2 are the platform constants BUTTON_POSITIVE and BUTTON_NEGATIVE.
        alertDialog.getButton(-1).setTextColor(-16777216);
        alertDialog.getButton(-2).setTextColor(-16777216);
        alertDialog.getButton(-1).setBackgroundColor(-1);
        alertDialog.getButton(-2).setBackgroundColor(-1);
        View button = alertDialog.getButton(-1);
        View negativeButton = alertDialog.getButton(-2);
        // -2 is LayoutParams.WRAP_CONTENT; the 16-pixel side margins are then set on the params
        // object that was just given to the positive button.
        button.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        negativeButton.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        ((LinearLayout.LayoutParams) button.getLayoutParams()).setMargins(16, 0, 16, 0);
    }
}
