package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class FlagBinderParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {

        int end = ParcelReader.validateObjectHeader(in);
        // These defaults stand when a field is absent from the parcel.
        boolean enabled = false;
        IBinder binder = null;

        while (in.dataPosition() < end) {
            int header = ParcelReader.readHeader(in);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    enabled = ParcelReader.readBoolean(in, header);
                    break;
                case 2:
                    binder = ParcelReader.readBinder(in, header);
                    break;
                // Unknown ids are skipped rather than rejected, so extra fields from another
                // writer still parse. A repeated id keeps its last value.
                default:
                    ParcelReader.skipField(in, header);
                    break;
            }
        }

        ParcelReader.ensureAtEnd(in, end);
        return new FlagBinderParcel(enabled, binder);
    }

    @Override
    public final Object[] newArray(int size) {

        return new FlagBinderParcel[size];
    }
}
