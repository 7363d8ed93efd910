/*
 * Carries an ad error's code and message across processes as a Parcelable, and turns them into the
 * LoadAdError that a listener receives.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.LoadAdError;

/** An ad error as it crosses a binder: its code and message. */
public class AdError implements Parcelable {
    public static final Parcelable.Creator<AdError> CREATOR = new Parcelable.Creator<AdError>() {
        @Override
        public AdError createFromParcel(Parcel in) {
            // Reads the int before the string, in the same order writeToParcel writes them;
            // changing the order on only one side would mix up the fields.
            return new AdError(in.readInt(), in.readString());
        }

        @Override
        public AdError[] newArray(int size) {
            return new AdError[size];
        }
    };
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The load error a load listener is told of. */
    public LoadAdError toLoadError() {
        return new LoadAdError(code, message);
    }

    @Override
    public int describeContents() {
        // Nothing special, such as a file descriptor, is written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }
}
