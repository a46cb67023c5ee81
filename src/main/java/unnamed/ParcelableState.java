package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ParcelableState implements Parcelable
{
    public int code;
    public String message;
    public ArrayList<String> names;
    
    {
        this.names = new ArrayList<String>();
    }
    
    public ParcelableState(ProcessRecord record) {
        this.code = record.pid;
        this.message = record.processName;
        if (null != this.names) {
            this.names = new ArrayList<String>(record.packages.keySet());
        }
    }
    
    protected ParcelableState(Parcel parcelable) {
        this.code = parcelable.readInt();
        this.message = parcelable.readString();
        this.names = parcelable.createStringArrayList();
    }
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeStringList(this.names);
    }
    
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
