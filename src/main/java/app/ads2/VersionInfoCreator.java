/*
 * Rebuilds a VersionInfo from a SafeParcel-format parcel by reading tagged fields until it reaches
 * the object's end.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class VersionInfoCreator implements Parcelable.Creator<VersionInfo> {

    @Override
    public final VersionInfo createFromParcel(Parcel in) {
        // Returns the parcel position where this object's fields end; the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(in);
        int versionCode = 0;
        int minVersionCode = 0;
        String versionName = null;
        // Fields may come in any order: id 1 is the version code, 2 the minimum version code and 3
        // the name. Any other id is skipped, so fields that are absent keep 0, 0 and null.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt(in, header);
            } else if (fieldId == 2) {
                minVersionCode = SafeParcelReader.readInt(in, header);
            } else if (fieldId == 3) {
                versionName = SafeParcelReader.createString(in, header);
            } else {
                SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new VersionInfo(versionCode, minVersionCode, versionName);
    }

    @Override
    public final VersionInfo[] newArray(int size) {
        return new VersionInfo[size];
    }
}
