/*
 * Carries eight fields describing an installed app across a Parcel, with a getter and a setter for
 * each. writeToParcel and the Parcel constructor must handle the fields in the same order (package
 * name, app name, process name, icon path, flags, label, user id, task name), because values are
 * read back by position. CREATOR rebuilds instances through the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class InstalledAppInfo implements Parcelable {
    private String packageName = null;
    private String appName = null;
    private String processName = null;
    private String iconPath = null;
    /**
     * A no-arg instance starts with flags -1, userId 0 and every string null.
     */
    private int flags = -1;
    private String label = null;
    private int userId = 0;
    private String taskName;
    /**
     * Adding a field means adding a read here and a write at the same position in writeToParcel;
     * otherwise every field after it is misread.
     */
    protected InstalledAppInfo(Parcel in)
    {
        packageName = in.readString();
        appName = in.readString();
        processName = in.readString();
        iconPath = in.readString();
        flags = in.readInt();
        label = in.readString();
        userId = in.readInt();
        taskName = in.readString();
    }
    @Override
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(processName);
        dest.writeString(iconPath);
        // this.flags is required here because the parameter named flags shadows the field; writing
        // the bare name would store the parcel write flags instead.
        dest.writeInt(this.flags);
        dest.writeString(label);
        dest.writeInt(userId);
        dest.writeString(taskName);
    }
    public InstalledAppInfo() {
        super();
    }
    public static final Creator<InstalledAppInfo> CREATOR = new Creator<InstalledAppInfo>() {
        @Override
        public InstalledAppInfo createFromParcel(Parcel in) {
            return new InstalledAppInfo(in);
        }
        @Override
        public InstalledAppInfo[] newArray(int size) {
            return new InstalledAppInfo[size];
        }
    };
    public String getTaskName()
    {
        return taskName;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public int getUserId() {
        return userId;
    }
    public void setFlags(int flags) {
        this.flags = flags;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public String getPackageName() {
        return packageName;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public String getAppName() {
        return appName;
    }
    public void setProcessName(String processName) {
        this.processName = processName;
    }
    public String getProcessName() {
        return processName;
    }
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
    public int getFlags() {
        return flags;
    }
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
    public String getLabel() {
        return label;
    }
    public String getIconPath() {
        return iconPath;
    }
}
