/*
 * Tests the sticker screen and its two loaders under Robolectric. The screen test launches through
 * App as the launcher does, waits on the main looper until the folder list gets its adapter, taps
 * a folder and recreates the activity. The loader tests call loadInBackground directly and read
 * the folder names and files uris from the returned map's folder and uri entries. Fake sticker
 * apps are installed into the shadow package manager, and a tracking provider is set up under the
 * app's own authority.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import drarorel.palmeralabs.com.flavorstickers.App;
import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;
import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProviderTest;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.R;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest
{

    private static final String OTHER_AUTHORITY = "palmeralabs.template.com.ContentProvider.AssetsProvider.app_other";

    @Test
    public void screenListsOwnFoldersOnceAndShowsTheTappedFoldersStickers() throws InterruptedException
    {
        ActivityController<StickerActivity> screen = startFromLauncher();
        // Only the app's own two folders appear in this test.
        assertEquals(List.of("islands", "ships"), folderNames(screen.get()));

        ListView folders = screen.get().findViewById(R.id.folders);
        // Position 1 is ships; its two stickers are ship_blue.png and then ship_red.png.
        folders.performItemClick(null, 1, 1);
        LinearLayout stickers = screen.get().findViewById(R.id.stickers);
        assertEquals(2, stickers.getChildCount());
        ImageView sticker = (ImageView) stickers.getChildAt(1);
        assertEquals("ship_red.png", sticker.getContentDescription());
        assertNotNull(sticker.getDrawable());

        // Recreating runs onCreate again; getting the same two names afterwards shows the shared
        // lists were cleared rather than filled twice.
        screen.recreate();
        waitForFolders(screen.get());
        assertEquals(List.of("islands", "ships"), folderNames(screen.get()));
    }

    @Test
    public void contentLoaderFindsOtherAppsProvidersAndSkipsItsOwn()
    {
        // One provider throws on every query; the loader has to skip it and still report the
        // working app.
        installStickerApp("drarorel.palmeralabs.com.refusingstickers", OTHER_AUTHORITY + "_refusing", RefusingProvider.class);
        installStickerApp("drarorel.palmeralabs.com.otherstickers", OTHER_AUTHORITY, AssetsProvider.class);

        // Called directly, loadInBackground runs on the test thread, so no looper needs to be
        // pumped.
        HashMap<String, ArrayList<String>> found = new LoadContentStickers(RuntimeEnvironment.getApplication()).loadInBackground();

        assertEquals(List.of("islands", "ships"), found.get("folder"));
        // The app's own provider is left out, so only the other app's folders appear, each with a
        // files uri on that app's authority.
        assertEquals(List.of("content://" + OTHER_AUTHORITY + "/islands/files", "content://" + OTHER_AUTHORITY + "/ships/files"), found.get("uri"));
    }

    @Test
    public void ownLoaderNamesTopAndStickersFilesAndLeavesOutEmptyFoldersClosingEachCursor()
    {
        Robolectric.setupContentProvider(TrackingProvider.class, BuildConfig.CONTENT_PROVIDER_URI.substring(10, BuildConfig.CONTENT_PROVIDER_URI.length() - 1));
        AssetsProviderTest.insertRow("top.png", "", DataBaseModel.TYPE_FILE.FILE);
        AssetsProviderTest.insertRow("loose.png", "stickers", DataBaseModel.TYPE_FILE.FILE);
        // A folder row with no files, which the loader must not list.
        AssetsProviderTest.insertRow("empty", "stickers", DataBaseModel.TYPE_FILE.FOLDER);

        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, ArrayList<String>> found = new LoadStickers(context).loadInBackground();

        // Top-level files are named after the app, loose files in stickers get gccl_app_name, and
        // only then come the folders.
        assertEquals(List.of(context.getString(R.string.app_name), context.getString(R.string.gccl_app_name), "islands", "ships"), found.get("folder"));
        assertEquals(List.of(BuildConfig.CONTENT_PROVIDER_URI + "files", BuildConfig.CONTENT_PROVIDER_URI + "stickers/files",
                BuildConfig.CONTENT_PROVIDER_URI + "islands/files", BuildConfig.CONTENT_PROVIDER_URI + "ships/files"), found.get("uri"));
        // Every cursor the loader got from the provider has been closed by the loader.
        assertTrue(TrackingProvider.opened.stream().allMatch(Cursor::isClosed));
    }

    /** Keeps each cursor it hands out. */
    public static class TrackingProvider extends AssetsProvider
    {
        /**
         * Static, so the test can read it after the instance Robolectric created has served the
         * loader.
         */
        static final List<Cursor> opened = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
        {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            opened.add(cursor);
            return cursor;
        }
    }

    /** A provider of the same template that refuses its caller. */
    public static class RefusingProvider extends AssetsProvider
    {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
        {
            // Throws a SecurityException, as a provider does when the caller lacks its permission.
            throw new SecurityException("caller not allowed");
        }
    }

    private static void installStickerApp(String packageName, String authority, Class<? extends AssetsProvider> providerClass)
    {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = authority;
        provider.name = providerClass.getName();
        provider.packageName = packageName;
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.providers = new ProviderInfo[]{provider};
        // The provider and the package share one ApplicationInfo, so both report the same package.
        provider.applicationInfo = app.applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /** Launches App as the launcher does, follows it to StickerActivity and waits for the folders. */
    public static ActivityController<StickerActivity> startFromLauncher() throws InterruptedException
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup lets App do its launch work, which ends by asking for StickerActivity; that
        // recorded intent starts the screen under test.
        Activity app = Robolectric.buildActivity(App.class, launch).setup().get();
        ActivityController<StickerActivity> screen = Robolectric.buildActivity(StickerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitForFolders(screen.get());
        return screen;
    }

    // The loaders work on a background thread and post their results to the paused main looper.
    private static void waitForFolders(StickerActivity screen) throws InterruptedException
    {
        ListView folders = screen.findViewById(R.id.folders);
        // At most 400 rounds of 25 ms, about ten seconds, stopping as soon as the adapter is set;
        // each idle runs the results posted so far.
        for (int i = 0; i < 400 && folders.getAdapter() == null; i++)
        {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> folderNames(StickerActivity screen)
    {
        ListView folders = screen.findViewById(R.id.folders);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < folders.getCount(); i++)
            names.add((String) folders.getItemAtPosition(i));
        return names;
    }
}
