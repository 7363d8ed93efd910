/*
 * Describes one adapter's response, its class name and its latency in milliseconds, and carries it
 * across processes as a Parcelable with final fields.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

/** One adapter's response: its class name and how long it took. */
public class ResponseDetails implements Parcelable {
    public static final Parcelable.Creator<ResponseDetails> CREATOR = new Parcelable.Creator<ResponseDetails>() {
        @Override
        public ResponseDetails createFromParcel(Parcel in) {
            // Reads the string and then the long, the order writeToParcel writes them in; the two
            // methods must change together.
            return new ResponseDetails(in.readString(), in.readLong());
        }

        @Override
        public ResponseDetails[] newArray(int size) {
            return new ResponseDetails[size];
        }
    };
    public final String adapterClassName;
    public final long latencyMillis;

    public ResponseDetails(String adapterClassName, long latencyMillis) {
        this.adapterClassName = adapterClassName;
        this.latencyMillis = latencyMillis;
    }

    @Override
    public int describeContents() {
        // Nothing special, such as a file descriptor, is written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adapterClassName);
        dest.writeLong(latencyMillis);
    }
}
