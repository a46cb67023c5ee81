package unnamed;

/** One entry of the beauty panel's lists and of its effect grid. */
public class FilterItem {
    private int id;
    private String name;
    private String icon;
    private String selectedIcon;
    private boolean badge;
    // Unlocked means the effect's file is at hand (bundled, or downloaded); the grid shows the same flag as "downloaded".
    private boolean unlocked;
    private boolean disabled;
    private boolean loading;

    public FilterItem(int id, String name, String icon, String selectedIcon, boolean unlocked) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.unlocked = unlocked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public boolean isBadge() {
        return badge;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isDownloaded() {
        return unlocked;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
