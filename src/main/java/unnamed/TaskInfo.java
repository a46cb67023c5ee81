package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The parcel that the binder interface hands over; it carries no fields the code reads. */
public class TaskInfo implements Parcelable {

    public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel in) {
            return new TaskInfo();
        }

        @Override
        public TaskInfo[] newArray(int size) {
            return new TaskInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
