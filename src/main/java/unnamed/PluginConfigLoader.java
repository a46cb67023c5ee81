package unnamed;

import com.garreza.common.PluginCommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the decoders of the code's hidden strings; each hands its argument back unchanged.
 * Also builds the beauty panel's item lists. Each list position is what BeautyRenderer reads for it: the filter's
 * index into FILTER_NAMES, the skin and face-shape settings in the renderer's order, the effect bundle's id.
 */
public class PluginConfigLoader {
    private static final String ICON = "beauty_item";
    private static final String SELECTED_ICON = "beauty_item_selected";

    public static List<FilterItem> getFilterItems() {
        return build(BeautyRenderer.FILTER_NAMES);
    }

    public static List<FilterItem> getSkinBeautyItems() {
        return build(new String[]{"blur_level", "color_level", "red_level", "eye_bright", "tooth_whiten"});
    }

    // Position 0 is the face-shape preset row; the others follow the renderer's newsuperbigeye0..10.
    public static List<FilterItem> getBeautyTypeItems() {
        return build(new String[]{"face_shape", "cheek_thinning", "cheek_v", "cheek_narrow", "cheek_small",
                "eye_enlarging", "intensity_chin", "intensity_forehead", "intensity_nose", "intensity_mouth",
                "intensity_long_nose", "intensity_smile"});
    }

    // Effect ids: 0 is none, ids up to DEFAULTEFFECTCOUNT come with the app, larger ones are downloaded.
    public static List<FilterItem> getSpecialItems() {
        List<FilterItem> list = new ArrayList<>();
        for (int id = 0; id <= PluginCommonData.DEFAULTEFFECTCOUNT; id++) {
            list.add(new FilterItem(id, String.valueOf(id), ICON, SELECTED_ICON, true));
        }
        return list;
    }

    private static List<FilterItem> build(String[] names) {
        List<FilterItem> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new FilterItem(i, names[i], ICON, SELECTED_ICON, true));
        }
        return list;
    }

    public static String decode(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeFourth(Object value) {
        return String.valueOf(value);
    }

    public static String xorDecodeSecond(Object value) {
        return String.valueOf(value);
    }
}
