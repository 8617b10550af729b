package c.e.b.b.e.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class ah
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = j.z.c_2.i0(parcel);
        String string = null;
        ch2 channelInfo = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 65535) {
                case 2: {
                    channelInfo = j.z.c_2.t(parcel, header, ch2.CREATOR);
                    continue;
                }
                case 3: {
                    string = j.z.c_2.u(parcel, header);
                    continue;
                }
            }
            j.z.c_2.f0(parcel, header);
        }
        j.z.c_2.C(parcel, end);
        return new bh(channelInfo, string);
    }

    @Override
    public final Object[] newArray(int n) {
        return new bh[n];
    }
}
