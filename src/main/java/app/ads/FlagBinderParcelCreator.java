/*
 * Rebuilds a FlagBinderParcel from a parcel. It reads field headers until the object's end offset,
 * keeps id 1 as the flag and id 2 as the binder, and skips any other id.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagBinderParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {

        int end = SafeParcelReader.validateObjectHeader(in);
        boolean enabled = false;
        IBinder binder = null;

        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(in, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }

        // Throws if reading stopped anywhere other than the end offset, so a field whose length
        // overran the object is reported rather than accepted.
        SafeParcelReader.ensureAtEnd(in, end);
        return new FlagBinderParcel(enabled, binder);
    }

    @Override
    public final Object[] newArray(int size) {

        return new FlagBinderParcel[size];
    }
}
