/*
 * Holds a key-to-request-code map, the launched keys, pending results and a random source; keys,
 * codes and the random object are saved with activity state.
 */
package androidx.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class ActivityResultRegistry {
    public final Random random = new Random();
    public final HashMap<String, Integer> keyToCode = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Bundle pendingResults = new Bundle();
}
