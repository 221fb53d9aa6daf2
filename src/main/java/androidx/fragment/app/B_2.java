package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

/** The fragment manager's saved state. */
public final class B_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
