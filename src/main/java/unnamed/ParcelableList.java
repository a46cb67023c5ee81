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
    private static final int INLINE_PARCEL_LIMIT = 0x20000;
    private static final int BINDER_PARCEL_LIMIT = 0x40000;
    
    private static boolean debugFlag = false;
    
    private final List<T> mItems;
    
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
    public void writeToParcel(final Parcel parcel, final int n) {
        final int size = mItems.size();
        parcel.writeInt(size);
        boolean b = debugFlag;
        if (size > 0) {
            final Class<?> clazz = mItems.get(0).getClass();
            int i;
            for (i = 0; i < size && parcel.dataSize() < INLINE_PARCEL_LIMIT; ++i) {
                parcel.writeInt(1);
                final Parcelable parcelable = mItems.get(i);
                checkSameClass(clazz, parcelable.getClass());
                parcel.writeParcelable(parcelable, n);
                b = debugFlag;
            }
            if (i < size) {
                parcel.writeInt(0);
                // Serves the remaining items starting at the index the reader asks for.
                Binder binder = new Binder() {

                    @Override
                    protected boolean onTransact(final int code, final Parcel data, Parcel parcel2, final int n2) throws RemoteException {
                        if (code != 1) {
                            return super.onTransact(code, data, parcel2, n2);
                        }
                        int int1 = data.readInt();
                        boolean b2 = debugFlag;
                        for (; int1 < size && parcel2.dataSize() < BINDER_PARCEL_LIMIT; ++int1) {
                            parcel2.writeInt(1);
                            final Parcelable parcelable = (Parcelable)mItems.get(int1);
                            checkSameClass(clazz, parcelable.getClass());
                            parcel2.writeParcelable(parcelable, n);
                            b2 = debugFlag;
                        }
                        if (int1 < size) {
                            b2 = debugFlag;
                            parcel2.writeInt(0);
                        }
                        return true;
                    }
                };
                b = debugFlag;
                parcel.writeStrongBinder(binder);
            }
        }
    }
    
    private ParcelableList(final Parcel parcel, final ClassLoader classLoader) {
        final int int1 = parcel.readInt();
        mItems = new ArrayList<T>(int1);
        boolean b = debugFlag;
        if (int1 <= 0) {
            return;
        }
        Class<?> clazz = null;
        int i;
        for (i = 0; i < int1 && parcel.readInt() != 0; ++i) {
            final Parcelable parcelable = parcel.readParcelable(classLoader);
            if (clazz == null) {
                clazz = parcelable.getClass();
            }
            else {
                checkSameClass(clazz, parcelable.getClass());
            }
            mItems.add((T)parcelable);
            b = debugFlag;
        }
        if (i >= int1) {
            return;
        }
        // The remaining items are fetched from the writer's binder.
        final IBinder strongBinder = parcel.readStrongBinder();
        while (i < int1) {
            b = debugFlag;
            Parcel obtain = Parcel.obtain();
            final Parcel obtain2 = Parcel.obtain();
            obtain.writeInt(i);
            try {
                strongBinder.transact(1, obtain, obtain2, 0);
            }
            catch (RemoteException ex) {
                obtain2.recycle();
                obtain.recycle();
                throw new BadParcelableException(ex);
            }
            for (; i < int1 && obtain2.readInt() != 0; ++i) {
                final Parcelable parcelable2 = obtain2.readParcelable(classLoader);
                checkSameClass(clazz, parcelable2.getClass());
                mItems.add((T)parcelable2);
                b = debugFlag;
            }
            obtain2.recycle();
            obtain.recycle();
        }
    }
    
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
