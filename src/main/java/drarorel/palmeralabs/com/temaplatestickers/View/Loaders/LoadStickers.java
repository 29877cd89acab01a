/*
 * Background loader that lists the sticker sources of this app's own provider at
 * BuildConfig.CONTENT_PROVIDER_URI. It probes "files" and "stickers/files", then each folder named
 * under "folders", keeping only URIs that return rows. It appends the parallel name and URI lists
 * to PLApplication's shared lists before returning them under "folder" and "uri".
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>>
{

    Context mContext;
    private ArrayList<String> folders_list = new ArrayList<>();
    private ArrayList<String> uri_content_list = new ArrayList<>();
    private HashMap<String, ArrayList<String>> map=new HashMap<>();

    public LoadStickers(@NonNull Context context)
    {
        super(context);
        mContext = context;
    }

    @Nullable
    @Override
    public HashMap<String, ArrayList<String>> loadInBackground()
    {
        // Reuses the first non-empty result, so PLApplication's lists are not appended twice; an
        // empty result is rebuilt on each load.
        if (folders_list.size() > 0)
        {
            return map;
        }
        else
        {
            load_folders();

            // PLApplication's lists also receive LoadContentStickers results, so they can hold
            // entries from both loaders.
            PLApplication.folders_list.addAll(folders_list);
            PLApplication.uri_content_list.addAll(uri_content_list);

            map.put("folder",folders_list);
            map.put("uri",uri_content_list);


            return map;
        }
    }

    @Override
    protected void onReset()
    {
        super.onReset();
        // onReset keeps the cached lists, so a reset instance returns the same map.
        onStopLoading();


    }



    /**
     * There is no try/catch here, so an exception from a query propagates out of loadInBackground.
     */
    public void  load_folders()
    {
        Cursor c;
        System.out.println("BuildConfig.CONTENT_PROVIDER_URI________________________---" + BuildConfig.CONTENT_PROVIDER_URI);

        // The base URI already ends in '/', so plain concatenation gives base + "files" with a
        // single separator.
        c = PLApplication.getAppContext().getContentResolver().query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "files"), null, null, null, null);
        if (c != null && c.getCount() > 0)
        {
            // Root files are labelled with the app_name string, and stickers/files with
            // gccl_app_name.
            folders_list.add(PLApplication.getStringPL(R.string.app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + "files");
        }
        if (c != null)
        {
            c.close();
        }

        c = PLApplication.getAppContext().getContentResolver().query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "stickers/files"), null, null, null, null);
        if (c != null && c.getCount() > 0)
        {
            folders_list.add(PLApplication.getStringPL(R.string.gccl_app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + "stickers/files");
        }
        if (c != null)
        {
            c.close();
        }


        c = PLApplication.getAppContext().getContentResolver().query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "folders"), null, null, null, null);

        if (c != null && c.getCount() > 0)
        {

            int folderDatacursorIndex = c.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
            String folder="";
            String under_level_path="";
            // moveToFirst is needed because the do-while reads before advancing; getCount() > 0
            // guarantees a first row.
            c.moveToFirst();

            do
            {
                folder = c.getString(folderDatacursorIndex);

                // A folder row "boats" gives base + "boats/files", which is listed only if that
                // query returns rows.
                under_level_path=BuildConfig.CONTENT_PROVIDER_URI + folder + "/files";
                Cursor under_c = PLApplication.getAppContext().getContentResolver().query(Uri.parse(under_level_path), null, null, null, null);

                if (under_c != null && under_c.getCount() > 0)
                {
                    folders_list.add(folder);
                    uri_content_list.add(under_level_path);
                }
                if (under_c != null)
                {
                    under_c.close();
                }


            } while (c.moveToNext());

        }
        if (c != null)
        {
            c.close();
        }

    }
}
