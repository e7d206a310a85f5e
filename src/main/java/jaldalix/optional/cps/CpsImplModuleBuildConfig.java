/*
 * Same constants for the cps_impl module build; only the package name differs from the
 * implementation library's, using an underscore instead of a dot.
 */
package jaldalix.optional.cps;

public final class CpsImplModuleBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.tob.optional.cps_impl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tob";
  public static final int VERSION_CODE = 21602;
  public static final String VERSION_NAME = "2.1.6.2";
}
