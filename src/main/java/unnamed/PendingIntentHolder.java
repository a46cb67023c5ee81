/*
 * Parcelable pairing a name with a PendingIntent that can be built from a raw IBinder token.
 * toPendingIntent writes the binder into a scratch Parcel, rewinds it and reads it back as a
 * PendingIntent. writeToParcel and the Parcel constructor handle the name first and then the
 * PendingIntent, and a null intent is allowed on both sides.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class PendingIntentHolder implements Parcelable
{
    public String name;
    public PendingIntent pendingIntent;
    
    public PendingIntentHolder(String name, IBinder binder) {
        this.name = name;
        this.pendingIntent = toPendingIntent(binder);
    }
    
    public static PendingIntent toPendingIntent(IBinder binder) {
        Parcel dest = Parcel.obtain();
        dest.writeStrongBinder(binder);
        // Rewinding is required, because after the write the position sits past the binder and the
        // read would find nothing.
        dest.setDataPosition(0);
        try {
            // A null binder yields a null PendingIntent.
            return PendingIntent.readPendingIntentOrNullFromParcel(dest);
        } finally {
            // Recycling in finally returns the pooled Parcel even if the read throws.
            dest.recycle();
        }
    }
    
    protected PendingIntentHolder(Parcel in) {
        this.name = in.readString();
        this.pendingIntent = PendingIntent.readPendingIntentOrNullFromParcel(in);
    }
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        PendingIntent.writePendingIntentOrNullToParcel(this.pendingIntent, dest);
    }
    
    public static final Creator<PendingIntentHolder> CREATOR = new Creator<PendingIntentHolder>() {
        
        public PendingIntentHolder createHolder(Parcel in) {
            return new PendingIntentHolder(in);
        }
        
        public PendingIntentHolder[] newHolderArray(int size) {
            return new PendingIntentHolder[size];
        }
        
        @Override
        public PendingIntentHolder[] newArray(int size) {
            return this.newHolderArray(size);
        }
        
        @Override
        public PendingIntentHolder createFromParcel(Parcel in) {
            return this.createHolder(in);
        }
    };
}
