/*
 * Parcelable fragment state that writes nothing to the parcel and reports no special contents.
 */
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class FragmentManagerState implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
