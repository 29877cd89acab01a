package drarorel.palmeralabs.com.flavorstickers;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "app_pirates_release";
  public static final String FLAVOR = "app_pirates";
  public static final String APPLICATION_ID = "com.palmeralabs.pirates_stickers";
  public static final int VERSION_CODE = 46;
  public static final String VERSION_NAME = "19.5";
  // Fields from the variant
  public static final boolean mostrar_anuncios = true;
  public static final String admob_app_id = "ca-app-pub-0000000000000000~0000000000";
  public static final String in_app_no_ads_sku = "no_ads";
  public static final String pk_r = "BAQADIQ1iKR8uoCfmz3SMKhiijYVoMqEy5s3DDQhi3fPtfy0ZEbROfL1y+l5R60b5Sj5SEtu1+EGToFDR4hZvdsBNBMNcNEmRl9DE5kma+6plE8XCzNjiNEFd8B9J0rHK3Z+wQ/mhq98ZEU03B10sv7A8wEDrYS6Gc3nx/kzJNtwwmuI8OTuRRLR91pfRLWAujdTMbyqWipZA7svztmNs/h7akg+hwl191Ah9Tx2MpaXcgRZ82yESppsH0AVFHkisNWVajL3oNa9UBKniB+8IgtCRv9cWiLbevXodZ44Ux7aiWrHhZ5x/unrg+qLqc1A1eLi2Rc9kfp2aW0TM/uX/dBBSzZ0AEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
  public static final String pk_r_p = "BAQADIQ1iKR8uoCfmz3SMKhiijYVoMqEy5s3DDQhi3fPtfy0ZEbROfL1y+l5R60b5Sj5SEtu1+EGToFDR4hZvdsBNBMNcNEmRl9DE5kma+6plE8XCzNjiNEpAlMerAFd8B9J0rHK3Z+wQ/mhq98ZEU03B10sv7A8wEDrYS6Gc3nx/kzJNtwwmuI8OTuRRLR91pfRLWAujdTMbyqWipZA7svztmNs/h7akg+hwl191Ah9Tx2MpaXcgRZ82yESppsH0AVFHkisNWVajL3oNa9UBKniB+8IgtCRv9cWiLbevXodZ44Ux7aiWrHhZ5x/unrg+qLqc1A1eLi2Rc9kfp2aW0TM/uX/dBBSzZ0AEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
}
