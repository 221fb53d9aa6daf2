// Stand-in for the push service's client (the push service can't be had here): registers the install
// under a random player id, kept in SharedPreferences across starts, and gives the device state.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class e1 {
    private static final e1 DEVICE_STATE = new e1();

    /** The player id: null until the device is registered. */
    public volatile Object b;

    public static e1 n() {
        return DEVICE_STATE;
    }

    public static void initWithContext(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        String playerId = preferences.getString("player_id", null);
        if (playerId == null) {
            playerId = UUID.randomUUID().toString();
            preferences.edit().putString("player_id", playerId).apply();
        }
        String registered = playerId;
        new Handler(Looper.getMainLooper()).post(() -> DEVICE_STATE.b = registered);
    }
}
