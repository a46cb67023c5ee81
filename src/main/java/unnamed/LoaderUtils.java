package unnamed;

import android.content.Context;

public class LoaderUtils {

  /**
   * A null context returns null without calling the loader.
   */
  public static Plugin loadPlugin(final Context context,
                                  final String name) {
    Plugin plugin;
    if (context == null) {
      plugin = null;
    } else {
      plugin = PluginLoader.loadPlugin(context, name);
    }
    return plugin;
  }

  /**
   * A null context returns null without calling ModelLoader.
   */
  public static Model loadModel(final Context context,
                                final String name) {
    Model model;
    if (context == null) {
      model = null;
    } else {
      model = ModelLoader.load(context, name);
    }
    return model;
  }

  /**
   * Always returns null.
   */
  public static String getDefaultPath() {
    return null;
  }
}
