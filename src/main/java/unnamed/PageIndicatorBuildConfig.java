/*
 * Fixed build constants of the page indicator library: a release build with debugging off, version
 * name 1.0.0 and code 100.
 */
package unnamed;

public final class PageIndicatorBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.flyco.pageindicator";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
}
