/*
 * Parcelable value that holds a version code, a minimum version code and a version name. It is
 * written in safe-parcel form under field ids 1, 2 and 3. CREATOR is what OnPaidEventListenerStub
 * passes to readParcelable.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class VersionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();
    private final int minVersionCode;
    private final int versionCode;
    private final String versionName;

    /**
     * The arguments come as versionCode then minVersionCode, the reverse of the field declaration
     * order.
     */
    public VersionInfo(int versionCode, int minVersionCode, String versionName) {
        this.versionCode = versionCode;
        this.minVersionCode = minVersionCode;
        this.versionName = versionName;
    }

    public final String getVersionString() {
        return this.versionName;
    }

    public final int getMinVersionCode() {
        return this.minVersionCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the position that finishObjectHeader needs to close the
        // object, so the two calls must wrap all field writes.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, this.minVersionCode);
        SafeParcelWriter.writeString(parcel, 3, this.versionName, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public VersionInfo() {
        // Fixed built-in values are used when no version is given.
        this(221310600, 221310000, "21.0.0");
    }
}
