package drarorel.palmeralabs.com.temaplatestickers;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "drarorel.palmeralabs.com.temaplatestickers";
  public static final String BUILD_TYPE = "app_pirates_release";
  public static final String FLAVOR = "app_pirates";
  // Fields from the variant
  public static final String CONTENT_PROVIDER_URI = "content://palmeralabs.template.com.ContentProvider.AssetsProvider.app_pirates/";
  public static final Integer DATABASE_VERSION = 2;
}
