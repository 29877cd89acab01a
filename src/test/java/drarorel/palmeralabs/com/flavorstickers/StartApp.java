/*
 * Prints a walk through the running screen rather than asserting anything: the title and folder
 * count, then for every folder its name, its files uri and each sticker's name and drawable size.
 */
package drarorel.palmeralabs.com.flavorstickers;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivityTest;

/**
 * Starts the app in Robolectric as the launcher does and prints what its screen shows:
 * each folder listed and, once tapped, its stickers.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{

    @Test
    public void start() throws InterruptedException
    {
        // startFromLauncher waits until the folder adapter is set, so getCount sees the loaded
        // list.
        StickerActivity screen = StickerActivityTest.startFromLauncher().get();
        ListView folders = screen.findViewById(R.id.folders);
        LinearLayout stickers = screen.findViewById(R.id.stickers);

        System.out.println(screen.getTitle() + ": " + screen.getClass().getSimpleName() + ", " + folders.getCount() + " folders");
        for (int i = 0; i < folders.getCount(); i++)
        {
            // The click runs the activity's listener at once, so stickers already holds this
            // folder's images when the inner loop reads them.
            folders.performItemClick(null, i, i);
            // Index i serves both the list item and uri_content_list because the two lists are
            // aligned.
            System.out.println(folders.getItemAtPosition(i) + "  " + PLApplication.uri_content_list.get(i));
            for (int j = 0; j < stickers.getChildCount(); j++)
            {
                ImageView sticker = (ImageView) stickers.getChildAt(j);
                System.out.println("    " + sticker.getContentDescription() + "  " + sticker.getDrawable().getIntrinsicWidth()
                        + "x" + sticker.getDrawable().getIntrinsicHeight());
            }
        }
    }
}
