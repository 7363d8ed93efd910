package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelWriter;
import parcels.ParcelableBase;

/**
 * A parcelable version triple, written as fields 1 to 3: version code, minimum version code, name.
 * The field numbers and order must agree with VersionInfoCreator.
 */
public final class VersionInfo extends ParcelableBase {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();
    private final int minVersionCode;
    private final int versionCode;
    private final String versionName;

    public VersionInfo(int versionCode, int minVersionCode, String versionName) {
        this.versionCode = versionCode;
        this.minVersionCode = minVersionCode;
        this.versionName = versionName;
    }

    public final int getMinVersionCode() {
        return this.minVersionCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeInt(parcel, 2, this.minVersionCode);
        ParcelWriter.writeString(parcel, 3, this.versionName, false);
        ParcelWriter.finishHeader(parcel, headerStart);
    }

    /**
     * Default values used when none are given.
     */
    public VersionInfo() {
        this(221310600, 221310000, "21.0.0");
    }
}
