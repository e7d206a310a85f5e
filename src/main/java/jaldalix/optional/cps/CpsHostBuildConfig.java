package jaldalix.optional.cps;

/**
 * Version fields match both impl build configs, and all three share 21602.
 */
public final class CpsHostBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bytedance.ttgame.tob.zeus.cps.host";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tob";
  public static final int VERSION_CODE = 21602;
  public static final String VERSION_NAME = "2.1.6.2";
}
