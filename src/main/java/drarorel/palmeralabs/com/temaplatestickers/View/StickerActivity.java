/*
 * Shows a list of sticker folders and, on a tap, that folder's stickers as images. onCreate chains
 * two loaders that fill PLApplication's shared folders_list and uri_content_list, and the list
 * adapter is made over folders_list only when the second loader finishes. A tap uses its position
 * in uri_content_list to find the files uri, which showStickers queries through the content
 * resolver.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

/**
 * Lists the sticker folders that the loaders find, this app's own first and then those of other
 * apps, and shows the stickers of the folder the user taps.
 */
public class StickerActivity extends Activity
{

    private ListView folders;
    private LinearLayout stickers;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        folders = findViewById(R.id.folders);
        stickers = findViewById(R.id.stickers);
        // Position works as an index into uri_content_list only because both shared lists are kept
        // index-aligned.
        folders.setOnItemClickListener((parent, view, position, id) -> showStickers(PLApplication.uri_content_list.get(position)));

        // The loaders append to the shared lists, so a screen made again starts from empty ones.
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();

        // Other apps' folders are loaded once this app's own are in, so that they follow them.
        LoadStickers loadStickers = new LoadStickers(this);
        loadStickers.registerListener(0, (loader, own) ->
        {
            LoadContentStickers loadContentStickers = new LoadContentStickers(this);
            // The adapter wraps the shared list itself, so it shows everything both loaders
            // appended.
            loadContentStickers.registerListener(1, (contentLoader, others) -> folders.setAdapter(
                    new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, PLApplication.folders_list)));
            loadContentStickers.forceLoad();
        });
        loadStickers.forceLoad();
    }

    private void showStickers(String files_uri)
    {
        // Clears the previous folder's images before the new ones are added.
        stickers.removeAllViews();

        Cursor c = getContentResolver().query(Uri.parse(files_uri), null, null, null, null);

        while (c.moveToNext())
        {
            ImageView sticker = new ImageView(this);
            sticker.setContentDescription(c.getString(c.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE)));
            // Each row's uri column is a content uri, so the image bytes come through the
            // provider's openAssetFile.
            sticker.setImageURI(Uri.parse(c.getString(c.getColumnIndex(DataBaseModel.COLUMN_URI))));
            stickers.addView(sticker);
        }
        c.close();
    }
}
