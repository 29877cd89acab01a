/*
 * Answers queries on the files table of DataBaseModel's database and streams asset files by uri. A
 * UriMatcher sorts each uri into one of three shapes, and query turns that shape into a type and
 * parent pair that selects rows. openAssetFile maps the uri path straight onto the APK's assets
 * folder. The database helper is built in onCreate, so query works only after the system has
 * created the provider, and every write method does nothing.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves the files table that DataBaseModel builds, and opens each row's uri as the bytes of
 * that asset.
 */
public class AssetsProvider extends ContentProvider
{

    /**
     * Asset folder that holds the sticker folders, and the parent value those folder rows carry.
     */
    private static final String STICKERS_FOLDER = "stickers";

    private static final int TOP_FILES = 1;
    private static final int STICKER_FOLDERS = 2;
    private static final int FOLDER_FILES = 3;

    /**
     * Uris that fit no pattern give NO_MATCH, which query answers with null.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    // Any authority: the provider answers under whichever one its app declares it.
    static
    {
        uriMatcher.addURI("*", "files", TOP_FILES);
        uriMatcher.addURI("*", "folders", STICKER_FOLDERS);
        uriMatcher.addURI("*", STICKERS_FOLDER + "/folders", STICKER_FOLDERS);
        uriMatcher.addURI("*", STICKERS_FOLDER + "/files", FOLDER_FILES);
        // Any first segment matches here, so an unknown folder gives an empty cursor rather than
        // null.
        uriMatcher.addURI("*", "*/files", FOLDER_FILES);
    }

    private DataBaseModel dataBaseModel;

    @Override
    public boolean onCreate()
    {
        dataBaseModel = DataBaseModel.newInstance(getContext());
        return true;
    }

    /**
     * files: the files at the top; folders and stickers/folders: the folders under stickers/;
     * folder/files: the files whose parent is that folder.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // Files unless the uri asks for folders; the caller's selection and selectionArgs are
        // ignored in favour of this type and parent pair.
        String type = DataBaseModel.TYPE_FILE.FILE.getValue();
        String parent;

        switch (uriMatcher.match(uri))
        {
            case TOP_FILES:
                parent = "";
                break;
            case STICKER_FOLDERS:
                type = DataBaseModel.TYPE_FILE.FOLDER.getValue();
                parent = STICKERS_FOLDER;
                break;
            case FOLDER_FILES:
                // The folder is the first path segment: for .../ships/files the parent is ships,
                // and for .../stickers/files it is stickers.
                parent = uri.getPathSegments().get(0);
                break;
            default:
                return null;
        }

        return dataBaseModel.getReadableDatabase().query(DataBaseModel.TABLE_FILES, projection,
                DataBaseModel.COLUMN_TYPE_FILE + " = ? AND " + DataBaseModel.COLUMN_PARENT + " = ?",
                new String[]{type, parent}, null, null, sortOrder);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException
    {
        try
        {
            // The uri path without its leading slash is read as an asset path, so
            // /stickers/islands/a.png opens stickers/islands/a.png in the assets; mode is not
            // used.
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        }
        catch (IOException e)
        {
            // openAssetFile may only throw FileNotFoundException, so the asset failure is
            // rewrapped with the uri in front of its message.
            throw new FileNotFoundException(uri + ": " + e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return 0;
    }
}
