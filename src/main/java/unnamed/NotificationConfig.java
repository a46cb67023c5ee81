package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The parcel that the binder interface hands over; it carries no fields the code reads. */
public class NotificationConfig implements Parcelable {

    public static final Creator<NotificationConfig> CREATOR = new Creator<NotificationConfig>() {
        @Override
        public NotificationConfig createFromParcel(Parcel in) {
            return new NotificationConfig();
        }

        @Override
        public NotificationConfig[] newArray(int size) {
            return new NotificationConfig[size];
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
