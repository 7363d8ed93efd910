package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ControllerParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        boolean enabled = false;
        IBinder controllerBinder = null;
        IBinder binder = null;

        // Reads up to the end offset taken from the header. A repeated id overwrites the earlier
        // value, and absent ids keep false or null.
        while (in.dataPosition() < end) {
            int header = ParcelReader.readHeader(in);
            int fieldId = ParcelReader.getFieldId(header);
            // Any id other than 1, 2 or 3 is skipped; id 3 falls through to the final else and
            // fills binder.
            if (fieldId == 1) {
                enabled = ParcelReader.readBoolean(in, header);
            } else if (fieldId == 2) {
                controllerBinder = ParcelReader.readBinder(in, header);
            } else if (fieldId != 3) {
                ParcelReader.skipField(in, header);
            } else {
                binder = ParcelReader.readBinder(in, header);
            }
        }

        ParcelReader.ensureAtEnd(in, end);
        return new ControllerParcel(enabled, controllerBinder, binder);
    }

    @Override
    public final Object[] newArray(int size) {

        return new ControllerParcel[size];
    }
}
