// Stand-in for RongCloud's IM SDK (not served here), written for this app: null-safe parcel helpers.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {
    // Each value is preceded by a presence flag, so null round-trips.
    public static void writeToParcel(Parcel out, String s) {
        out.writeInt(s == null ? 0 : 1);
        if (s != null) out.writeString(s);
    }

    public static void writeToParcel(Parcel out, int i) {
        out.writeInt(1);
        out.writeInt(i);
    }

    public static void writeToParcel(Parcel out, long l) {
        out.writeInt(1);
        out.writeLong(l);
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T p) {
        out.writeInt(p == null ? 0 : 1);
        if (p != null) out.writeParcelable(p, 0);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static int readIntFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readInt() : 0;
    }

    public static long readLongFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readLong() : 0L;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readInt() == 1 ? in.<T>readParcelable(cls.getClassLoader()) : null;
    }
}
