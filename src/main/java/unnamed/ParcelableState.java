/*
 * Parcelable snapshot of a process: its pid, its process name, and the package names taken from
 * the keys of a ProcessRecord's packages map. writeToParcel writes the three fields in that order
 * and the Parcel constructor reads them back in the same order, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParcelableState implements Parcelable
{
    public int pid;
    public String processName;
    public ArrayList<String> packageNames;
    
    {
        // The instance initializer runs before either constructor body, so packageNames is already
        // non-null when the ProcessRecord constructor tests it.
        this.packageNames = new ArrayList<String>();
    }
    
    public ParcelableState(ProcessRecord record) {
        this.pid = record.pid;
        this.processName = record.processName;
        if (null != this.packageNames) {
            // The keys are copied into a new list in the map's iteration order, so later changes
            // to the record's map do not show here.
            this.packageNames = new ArrayList<String>(record.packages.keySet());
        }
    }
    
    protected ParcelableState(Parcel in) {
        this.pid = in.readInt();
        this.processName = in.readString();
        // Yields null if a null list was written.
        this.packageNames = in.createStringArrayList();
    }
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pid);
        dest.writeString(this.processName);
        dest.writeStringList(this.packageNames);
    }
    
    /**
     * createFromParcel and newArray just delegate to the helper methods above them.
     */
    public static final Creator<ParcelableState> CREATOR = new Creator<ParcelableState>() {
        
        public ParcelableState createState(Parcel in) {
            return new ParcelableState(in);
        }
        
        public ParcelableState[] newStateArray(int size) {
            return new ParcelableState[size];
        }
        
        @Override
        public ParcelableState[] newArray(int size) {
            return this.newStateArray(size);
        }
        
        @Override
        public ParcelableState createFromParcel(Parcel in) {
            return this.createState(in);
        }
    };
}
