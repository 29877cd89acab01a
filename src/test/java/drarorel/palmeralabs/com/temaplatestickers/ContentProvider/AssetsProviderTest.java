/*
 * Exercises AssetsProvider end to end through the application's ContentResolver, against the
 * catalogue the database ships with. It covers folder and file listings for each uri shape,
 * byte-for-byte asset streaming, the missing-file error and the rebuild that a version bump
 * triggers. The helpers build each uri by appending a path to BuildConfig.CONTENT_PROVIDER_URI and
 * collect one column from every returned row.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetsProviderTest
{

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void catalogueFromTheSqlAssetListsEachFolderAndOpensEachSticker() throws IOException
    {
        // folders lists the folders under stickers; ships/files lists that folder's files.
        assertEquals(List.of("islands", "ships"), column("folders", DataBaseModel.COLUMN_NAME_FILE));
        assertEquals(List.of("ship_blue.png", "ship_red.png"), column("ships/files", DataBaseModel.COLUMN_NAME_FILE));

        for (String sticker : column("islands/files", DataBaseModel.COLUMN_URI))
        {
            // A sticker uri ends in its file name and its asset sits under stickers/islands, so
            // the two streams can be compared directly.
            String asset = "stickers/islands/" + Uri.parse(sticker).getLastPathSegment();
            try (InputStream served = resolver.openInputStream(Uri.parse(sticker));
                 InputStream expected = RuntimeEnvironment.getApplication().getAssets().open(asset))
            {
                assertArrayEquals(expected.readAllBytes(), served.readAllBytes());
            }
        }
    }

    @Test
    public void eachUriFormSelectsItsParentAndType()
    {
        // These extra rows show which parent each shape picks: the empty parent for files and
        // stickers for stickers/files.
        insertRow("top.png", "", DataBaseModel.TYPE_FILE.FILE);
        insertRow("loose.png", "stickers", DataBaseModel.TYPE_FILE.FILE);

        assertEquals(List.of("top.png"), column("files", DataBaseModel.COLUMN_NAME_FILE));
        assertEquals(List.of("loose.png"), column("stickers/files", DataBaseModel.COLUMN_NAME_FILE));
        assertEquals(List.of("islands", "ships"), column("stickers/folders", DataBaseModel.COLUMN_NAME_FILE));
        assertEquals(List.of(), column("treasure/files", DataBaseModel.COLUMN_NAME_FILE));
    }

    @Test
    public void stickerUriOfAMissingFileFailsWithFileNotFound()
    {
        // The asset lookup fails with IOException, which openAssetFile turns into
        // FileNotFoundException.
        assertThrows(FileNotFoundException.class,
                () -> resolver.openInputStream(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "stickers/ships/anchor.png")));
    }

    @Test
    public void raisingTheVersionRebuildsTheTable()
    {
        DataBaseModel model = DataBaseModel.newInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = model.getWritableDatabase();
        // Emptying the table first lets each onUpgrade show whether it refilled it.
        db.delete(DataBaseModel.TABLE_FILES, null, null);

        // Equal old and new versions leave the emptied table as it is; one version higher brings
        // the shipped rows back.
        model.onUpgrade(db, BuildConfig.DATABASE_VERSION, BuildConfig.DATABASE_VERSION);
        assertEquals(List.of(), column("ships/files", DataBaseModel.COLUMN_NAME_FILE));

        model.onUpgrade(db, BuildConfig.DATABASE_VERSION, BuildConfig.DATABASE_VERSION + 1);
        assertEquals(List.of("ship_blue.png", "ship_red.png"), column("ships/files", DataBaseModel.COLUMN_NAME_FILE));
    }

    /** Adds a row to the catalogue beside the shipped ones. */
    public static void insertRow(String name, String parent, DataBaseModel.TYPE_FILE type)
    {
        ContentValues values = new ContentValues();
        values.put(DataBaseModel.COLUMN_NAME_FILE, name);
        values.put(DataBaseModel.COLUMN_PARENT, parent);
        values.put(DataBaseModel.COLUMN_TYPE_FILE, type.getValue());
        // No uri column is set, so rows added here only serve name listings.
        DataBaseModel.newInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert(DataBaseModel.TABLE_FILES, null, values);
    }

    private List<String> column(String path, String column)
    {
        List<String> values = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row fails.
        try (Cursor c = resolver.query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + path), null, null, null, null))
        {
            while (c.moveToNext())
                values.add(c.getString(c.getColumnIndex(column)));
        }
        return values;
    }
}
