/*
 * Rebuilds an ErrorParcel from a SafeParcel-format parcel, reading tagged fields up to the
 * object's end.
 */
package app.ads3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ErrorParcelCreator implements Parcelable.Creator<ErrorParcel> {

    @Override
    public final ErrorParcel createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        String message = null;
        int errorCode = 0;
        // Field 1 is the message and field 2 the code, in either order. Other ids are skipped, so
        // a missing message stays null and a missing code stays 0.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                message = SafeParcelReader.createString(in, header);
            } else if (fieldId == 2) {
                errorCode = SafeParcelReader.readInt(in, header);
            } else {
                SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Fails if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(in, end);
        return new ErrorParcel(message, errorCode);
    }

    @Override
    public final ErrorParcel[] newArray(int size) {
        return new ErrorParcel[size];
    }
}
