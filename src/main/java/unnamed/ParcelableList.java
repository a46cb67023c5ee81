/*
 * Sends a list of Parcelables that share one runtime class through a Parcel, writing items inline
 * until the parcel reaches a size threshold and handing the rest over through a Binder.
 * writeToParcel writes the count, a 1 marker before each inline item, then a 0 marker and a strong
 * binder if items remain. The private constructor reads the same layout and, on meeting the 0
 * marker, transacts code 1 with the next needed index until every item is read. The binder reads
 * mItems with the size captured at write time, so the list should not change while a reader may
 * still query it.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.com.wechat.special.lib.ConfigKeys;
import com.com.wechat.special.lib.FilterListFactory;
import com.wechat.beauty.app.dialog.FilePathUtils;
import com.solrolor.camera.CameraFileUtils;
import com.solrolor.lib.LocalDataStore;
import com.solrolor.lib.bean.GetOtherfileRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of parcelables of one class. Items that do not fit into the parcel are
 * handed over through a binder that the reader queries chunk by chunk.
 */
public class ParcelableList<T extends Parcelable> implements Parcelable
{
    private static String logPrefix = "";
    /**
     * The writer stops inlining once parcel.dataSize() reaches this many bytes (128 KiB). The
     * check runs before each item, so one large item can push the parcel past it.
     */
    private static final int INLINE_PARCEL_LIMIT = 0x20000;
    /**
     * The same cut-off, 256 KiB, applies to each binder reply. A reply that stops early ends with
     * a 0 marker.
     */
    private static final int BINDER_PARCEL_LIMIT = 0x40000;
    
    /**
     * Held by reference as passed in. The binder created in writeToParcel reads from it after
     * writeToParcel has returned.
     */
    private final List<T> mItems;
    
    /**
     * Requires exact class equality, so an instance of a subclass of the first item's class is
     * rejected. On a mismatch it throws IllegalArgumentException with a message holding both class
     * names.
     */
    private static void checkSameClass(Class<?> clazz, Class<?> clazz2) {
        if (true != clazz2.equals(clazz)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(CameraFileUtils.decodeXorA((Object) ConfigKeys.decodeXorC(StringCipher.decodeXorD(FilterListFactory.decodeXorA("")))));
            stringBuilder.append(clazz2.getName());
            stringBuilder.append(LocalDataStore.decodeXorB(TextCipher.decodeXorB(GetOtherfileRequest.decodeText(FilePathUtils.decodeXorB("")))));
            stringBuilder.append(clazz.getName());
            throw new IllegalArgumentException(stringBuilder.toString());
        }
    }
    
    public ParcelableList(final List<T> items) {
        mItems = items;
    }
    
    @Override
    public int describeContents() {
        // ORs the content flags of all items, so a flag raised by any one item shows in the
        // result. An empty list gives 0.
        int n = 0;
        for (int i = 0; i < mItems.size(); ++i) {
            n |= mItems.get(i).describeContents();
        }
        return n;
    }
    
    public List<T> getItems() {
        return mItems;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        final int size = mItems.size();
        parcel.writeInt(size);
        if (size > 0) {
            // Every later item must match the first item's runtime class. An empty list writes
            // only the count 0.
            final Class<?> clazz = mItems.get(0).getClass();
            int i;
            // For a 10-item list whose parcel reaches the limit after item 3, items 0 to 3 go
            // inline and i leaves the loop at 4.
            for (i = 0; i < size && parcel.dataSize() < INLINE_PARCEL_LIMIT; ++i) {
                parcel.writeInt(1);
                final Parcelable parcelable = mItems.get(i);
                checkSameClass(clazz, parcelable.getClass());
                parcel.writeParcelable(parcelable, flags);
            }
            // Items are left over, so a 0 marker and a binder follow. The reader uses the binder
            // to fetch items from index i onward.
            if (i < size) {
                parcel.writeInt(0);
                // Serves the remaining items starting at the index the reader asks for.
                Binder binder = new Binder() {

                    @Override
                    protected boolean onTransact(final int code, final Parcel data, Parcel reply, final int transactFlags) throws RemoteException {
                        // Only code 1 is served here. Other codes fall back to Binder's default
                        // handling.
                        if (code != 1) {
                            return super.onTransact(code, data, reply, transactFlags);
                        }
                        // The request carries the first index the reader still lacks.
                        int index = data.readInt();
                        for (; index < size && reply.dataSize() < BINDER_PARCEL_LIMIT; ++index) {
                            reply.writeInt(1);
                            final Parcelable parcelable = mItems.get(index);
                            checkSameClass(clazz, parcelable.getClass());
                            reply.writeParcelable(parcelable, flags);
                        }
                        // A trailing 0 tells the reader to send another request. When every
                        // remaining item fits, no marker follows and the reader stops by count.
                        if (index < size) {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                };
                parcel.writeStrongBinder(binder);
            }
        }
    }
    
    private ParcelableList(final Parcel parcel, final ClassLoader classLoader) {
        final int count = parcel.readInt();
        mItems = new ArrayList<T>(count);
        // A count of 0 means the writer sent nothing after it.
        if (count <= 0) {
            return;
        }
        Class<?> clazz = null;
        int i;
        // readInt is evaluated only while i < count, so when all items were inline no extra marker
        // is read. A 0 marker stops the loop with i at the first missing index.
        for (i = 0; i < count && parcel.readInt() != 0; ++i) {
            final Parcelable parcelable = parcel.readParcelable(classLoader);
            if (clazz == null) {
                clazz = parcelable.getClass();
            }
            else {
                checkSameClass(clazz, parcelable.getClass());
            }
            mItems.add((T)parcelable);
        }
        if (i >= count) {
            return;
        }
        // The remaining items are fetched from the writer's binder.
        final IBinder strongBinder = parcel.readStrongBinder();
        // Each round sends the next needed index and reads items until the count is reached or the
        // reply ends with a 0. For example, with count 10 and 4 items inline, the first request
        // carries 4.
        while (i < count) {
            Parcel request = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            request.writeInt(i);
            try {
                strongBinder.transact(1, request, reply, 0);
            }
            catch (RemoteException ex) {
                reply.recycle();
                request.recycle();
                throw new BadParcelableException(ex);
            }
            for (; i < count && reply.readInt() != 0; ++i) {
                final Parcelable parcelable2 = reply.readParcelable(classLoader);
                checkSameClass(clazz, parcelable2.getClass());
                mItems.add((T)parcelable2);
            }
            reply.recycle();
            request.recycle();
        }
    }
    
    /**
     * Both creator paths go through the private constructor. The variant without a class loader
     * passes null to readParcelable.
     */
    public static final ClassLoaderCreator<ParcelableList> CREATOR = new ClassLoaderCreator<ParcelableList>() {
        public ParcelableList createFromParcel(final Parcel parcel) {
            return new ParcelableList(parcel, null);
        }
        
        public ParcelableList createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
            return new ParcelableList(parcel, classLoader);
        }
        
        public ParcelableList[] newArray(final int n) {
            return new ParcelableList[n];
        }
    };

}
