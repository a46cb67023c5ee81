/*
 * Splits an int id into a high part (value / 100000) and a local part (value % 100000), and offers
 * range checks, composition and "u…a/i/s…" formatting on those parts. Static helpers work on raw
 * ints. Instances wrap one value, compare by that value and are written to a Parcel as a single
 * int. The value NONE stands for a null instance when writing to or reading from a Parcel.
 * fromCurrent caches one instance per high part of the current process id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.util.SparseArray;

import java.io.PrintWriter;

import com.com.wechat.special.lib.AboutDialog;
import com.welnovia.lib.utils.ObjectWrapper;
import com.wechat.beauty.app.dialog.seekbar.SeekBarConfig;
import com.solrolor.lib.LocalDataStore;

public final class CompositeId implements Parcelable {
    public static final int ID_MASK = 99999;
    public static final int INTERNAL_MIN = 99000;
    public static final int PLUGIN_MIN = 50000;
    public static final int NONE = -10000;
    /**
     * Example: compose(2, 10045) gives 210045, and from that getHighPart returns 2 and
     * getLocalPart returns 10045.
     */
    public static final int SCALE = 100000;
    public static final int ID_ANY = -3;
    public static final int ID_CURRENT = -1;
    public static final int PLUGIN_MAX = 59999;
    public static final CompositeId CURRENT = new CompositeId(ID_CURRENT);
    public static final int ID_ALL = -2;
    public static final CompositeId ALL = new CompositeId(ID_ALL);
    public static final CompositeId ANY = new CompositeId(ID_ANY);
    public static final int ID_ZERO = 0;
    public static final CompositeId ZERO = new CompositeId(ID_ZERO);
    public static final boolean ENABLED = true;
    private static final SparseArray<CompositeId> cache = new SparseArray<>();
    final int value;

    public static final Parcelable.Creator<CompositeId> CREATOR;

    static {
        CREATOR = new Creator<CompositeId>() {
            public CompositeId createFromParcel(Parcel in) {
                return new CompositeId(in);
            }

            public CompositeId[] newArray(int size) {
                return new CompositeId[size];
            }
        };
    }

    /**
     * True only when the local part lies in 99000..99999. Zero and negative values are always
     * false.
     */
    public static final boolean isInternalRange(int value) {
        if (value > 0) {
            int low = getLocalPart(value);
            if (low >= INTERNAL_MIN && low <= ID_MASK) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAppRange(int value) {
        if (value > 0) {
            int id = getLocalPart(value);
            // Uses Android's application uid range (FIRST_APPLICATION_UID 10000 to
            // LAST_APPLICATION_UID 19999) on the local part.
            if (id >= Process.FIRST_APPLICATION_UID && id <= Process.LAST_APPLICATION_UID) {
                return true;
            }
        }
        return false;
    }

    public static int currentHighPart() {
        return getHighPart(CallContext.get().getCurrentId());
    }

    public static int currentUserId() {
        return getHighPart(ProcessInfo.currentId());
    }

    public static int currentLocalPart() {
        return getLocalPart(CallContext.get().getCurrentId());
    }

    /**
     * Java's % keeps the sign of the dividend, so ID_CURRENT (-1) has local part -1. By the same
     * rule getHighPart(-1) is 0.
     */
    public static int getLocalPart(int value) {
        return value % SCALE;
    }

    public static int getHighPart(int value) {
        return value / SCALE;
    }

    /**
     * The local part is reduced modulo SCALE first, so compose(1, 123456) gives 100000 + 23456 =
     * 123456. high * SCALE overflows int when high is above 21474.
     */
    public static int compose(int high, int local) {
        return (high * SCALE) + (local % SCALE);
    }

    /**
     * Maps a local part of 50000..59999 onto 10000..19999. For example, 150005 has local part
     * 50005 and gives 10005; the high part is dropped. A local part outside the range throws, with
     * the value at the start of the message.
     */
    public static int toPluginLocal(int value) {
        int local = getLocalPart(value);
        if (local < PLUGIN_MIN || local > PLUGIN_MAX) {
            throw new IllegalArgumentException(new StringBuilder().insert(0, Integer.toString(value))
                    .append(SeekBarConfig.decodeStringA(LocalDataStore.decodeStringC(Charsets.decodeStringC(BottomDialogBuilder.decodeStringC("")))))
                    .toString());
        }
        local += 10000;
        return local - PLUGIN_MIN;
    }

    /**
     * This keys the cache by the high part of the process-wide id. currentInstance instead builds
     * a new object from the call context's id on each call.
     */
    public static CompositeId fromCurrent() {
        int myHigh = getHighPart(ProcessInfo.currentId());
        CompositeId instance = cache.get(myHigh);
        if (instance == null) {
            instance = new CompositeId(myHigh);
            cache.put(myHigh, instance);
        }
        return instance;
    }

    public static final boolean sameLocalPart(int value1, int value2) {
        return getLocalPart(value1) == getLocalPart(value2);
    }

    public static boolean sameHighPart(int value1, int value2) {
        return getHighPart(value1) == getHighPart(value2);
    }

    public static CompositeId currentInstance() {
        return new CompositeId(getHighPart(CallContext.get().getCurrentId()));
    }

    public static boolean isSelfOrCurrent(int value) {
        return value == ID_CURRENT || value == currentHighPart();
    }

    public CompositeId(int value) {
        this.value = value;
    }

    public CompositeId(Parcel in) {
        this.value = in.readInt();
    }

    /**
     * Reads the single int written by writeToParcel or writeNullableToParcel, and returns null for
     * NONE. A real instance with value -10000 would therefore read back as null.
     */
    public static CompositeId readFromParcel(Parcel in) {
        int value = in.readInt();
        if (value != NONE) {
            return new CompositeId(value);
        }
        return null;
    }

    public static void writeNullableToParcel(CompositeId composite, Parcel out) {
        if (composite != null) {
            composite.writeToParcel(out, 0);
        } else {
            out.writeInt(NONE);
        }
    }

    /**
     * Values below 10000 print as they are. Otherwise the output is 'u', then the high part, then
     * 'i' (offset from 99000), 'a' (offset from 10000) or 's' (raw). For example, 1010045 prints
     * "u10a45", 199001 prints "u1i1" and 100050 prints "u1s50".
     */
    public static void print(PrintWriter pw, int value) {
        if (value < Process.FIRST_APPLICATION_UID) {
            pw.print(value);
            return;
        }
        pw.print('u');
        pw.print(getHighPart(value));
        int localId = getLocalPart(value);
        if (localId < INTERNAL_MIN || localId > ID_MASK) {
            if (localId >= Process.FIRST_APPLICATION_UID) {
                pw.print('a');
                localId -= Process.FIRST_APPLICATION_UID;
            } else {
                pw.print('s');
            }
        } else {
            pw.print('i');
            localId -= INTERNAL_MIN;
        }
        pw.print(localId);
    }

    /**
     * Builds the same text as print, into a StringBuilder. toDisplayString uses it.
     */
    public static void appendTo(StringBuilder sb, int value) {
        if (value < Process.FIRST_APPLICATION_UID) {
            sb.append(value);
            return;
        }
        sb.append('u');
        sb.append(getHighPart(value));
        int localId = getLocalPart(value);
        if (localId < INTERNAL_MIN || localId > ID_MASK) {
            if (localId >= Process.FIRST_APPLICATION_UID) {
                sb.append('a');
                localId -= Process.FIRST_APPLICATION_UID;
            } else {
                sb.append('s');
            }
        } else {
            sb.append('i');
            localId -= INTERNAL_MIN;
        }
        sb.append(localId);
    }

    public static String toDisplayString(int value) {
        StringBuilder sb = new StringBuilder();
        appendTo(sb, value);
        return sb.toString();
    }

    public int describeContents() {
        return 0;
    }

    public final boolean isZero() {
        return equals(ZERO);
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Only the int value is compared, which matches hashCode. Any non-CompositeId argument makes
     * the cast throw, and that is caught and gives false.
     */
    public boolean equals(Object obj) {
        if (obj != null) {
            try {
                if (this.value == ((CompositeId) obj).value) {
                    return true;
                }
            } catch (ClassCastException e) {
            }
        }
        return false;
    }

    public int hashCode() {
        return this.value;
    }

    public String toString() {
        // The value is placed between two constant strings decoded at call time.
        return new StringBuilder().insert(0, AboutDialog.decodeStringC(LocalDataStore.decodeStringC(Charsets.decodeStringC(ProxyBroadcastManager.decodeStringD("")))))
                .append(this.value)
                .append(SeekBarConfig.decodeStringA(Mapper2.decodeStringC(ObjectWrapper.decodeStringC((Object) BottomDialogBuilder.decodeStringC(""))))).toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.value);
    }
}
