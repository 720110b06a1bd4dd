package indian.plusone.launcher.lwp.theme;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dalmelor.gold.black.livewallpaper";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "GoldBlackLWP";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "3.0";
}
