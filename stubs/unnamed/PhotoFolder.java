package unnamed;

import java.util.ArrayList;

/** Stand-in for the Meiqia chat SDK's photo-folder model (used by PhotoFolderPopup): a name, a cover and its photos. */
public class PhotoFolder {
    public String name;
    public String coverPath;
    public final ArrayList<String> photoPaths = new ArrayList<>();

    public int count() {
        return photoPaths.size();
    }
}
