/*
 * Carries an error message and integer code as a safe parcel. fromThrowable maps a throwable to an
 * error code through ErrorMapper, and writeToParcel writes the message and code as fields 1 and 2.
 */
package app.ads3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.ErrorMapper;
import com.google.android.gms.internal.ads.Strings;

import app.ads2.ErrorCode;

public final class ErrorParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ErrorParcel> CREATOR = new ErrorParcelCreator();
    public final String message;
    public final int errorCode;

    ErrorParcel(String message, int errorCode) {
        // A null message is stored as an empty string, so the message field is never null.
        this.message = message == null ? "" : message;
        this.errorCode = errorCode;
    }

    public static ErrorParcel fromThrowable(Throwable throwable) {
        ErrorCode convertedError = ErrorMapper.fromThrowable(throwable);
        String description = throwable.getMessage();
        // The throwable's own message wins; only a null or empty one falls back to the mapped
        // error's default text.
        if (Strings.isNullOrEmpty(description)) {
            description = convertedError.message;
        }

        return new ErrorParcel(description, convertedError.code);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Both fields are written between the header start and finishObjectHeader, which closes
        // the object's length.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.message, false);
        SafeParcelWriter.writeInt(parcel, 2, this.errorCode);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
