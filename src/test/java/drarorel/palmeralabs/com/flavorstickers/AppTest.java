/*
 * Checks the launch path: the launcher intent names App, and once App has run through its
 * lifecycle it has put the sku and the build's pk_r_p into both PLApplication's static fields and
 * the default shared preferences. It has also asked for StickerActivity and finished itself.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{

    @Test
    public void launcherStartsAppWhichStoresTheValuesAndHandsOverToStickerActivity()
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(App.class.getName(), launch.getComponent().getClassName());

        // setup runs create, start and resume, so everything App does on launch has happened
        // before the asserts.
        App app = Robolectric.buildActivity(App.class, launch).setup().get();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals("no_ads", PLApplication.in_app_no_ads_sku);
        assertEquals("no_ads", preferences.getString("in_app_no_ads_sku", null));
        assertEquals(BuildConfig.pk_r_p, PLApplication.pk_r_p);
        assertEquals(BuildConfig.pk_r_p, preferences.getString("pk_r_p", null));

        // Robolectric records the started intent instead of opening the screen, so only its target
        // class is checked.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(app.isFinishing());
    }
}
