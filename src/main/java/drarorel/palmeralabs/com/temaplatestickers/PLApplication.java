/*
 * Holds process-wide state: the application Context captured in onCreate, the stored sku and key
 * strings, and the folder name and uri lists that the sticker loaders fill. save_string and
 * getStringPL both go through that Context, so they must not be called before onCreate has run.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * The app's Application: holds the values App stores and the sticker folders the loaders find.
 * folders_list and uri_content_list are index-aligned: entry i of one pairs with entry i of the other.
 */
public class PLApplication extends Application
{

    public static String in_app_no_ads_sku;
    public static String pk_r_p;

    public static ArrayList<String> folders_list = new ArrayList<>();
    public static ArrayList<String> uri_content_list = new ArrayList<>();

    private static Context context;

    @Override
    public void onCreate()
    {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext()
    {
        return context;
    }

    public static void save_string(String key, String value)
    {
        // apply writes the preference in the background without blocking the caller.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getStringPL(int resId)
    {
        return context.getString(resId);
    }
}
