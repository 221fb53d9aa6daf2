package androidx.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/** The activity's result registry: request codes by key, launched keys and pending results. */
public final class b_2 {
    public final Random a = new Random();
    public final HashMap<String, Integer> c = new HashMap<>();
    public final ArrayList<String> e = new ArrayList<>();
    public final Bundle h = new Bundle();
}
