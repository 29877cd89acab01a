/*
 * Background loader that finds sticker content providers in other installed apps and lists their
 * sticker sources. It scans every package's providers, keeps authorities containing the template
 * provider prefix but not this app's own authority, and probes three paths on each. Every hit
 * appends a display name to folders_list and a URI to uri_content_list at the same index. Both
 * lists are appended to PLApplication's shared lists and returned under "folder" and "uri".
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadContentStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>>
{

    Context mContext;
    /**
     * Parallel lists: entry i of folders_list labels the URI at entry i of uri_content_list.
     */
    private ArrayList<String> folders_list = new ArrayList<>();
    private ArrayList<String> uri_content_list= new ArrayList<>();
    private HashMap<String, ArrayList<String>> map=new HashMap<>();

    public LoadContentStickers(@NonNull Context context)
    {
        super(context);
        mContext = context;
    }

    @Nullable
    @Override
    public HashMap<String, ArrayList<String>> loadInBackground()
    {
        // A previous load that found anything is reused as is, which also avoids appending the
        // same entries to PLApplication again. A scan that found nothing is repeated on every
        // load.
        if (folders_list.size() > 0)
        {
            return map;
        }
        else
        {
            getContentProviders();

            // addAll appends without clearing, so the shared lists also hold whatever LoadStickers
            // or earlier loads put there.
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
        // The lists and map are kept, so a reset instance still returns its cached result.
        onStopLoading();
    }


    // Collects sticker providers exposed by other installed apps, skipping this app's own provider
    public void  getContentProviders()
    {
        try
        {
            PackageManager pm = PLApplication.getAppContext().getPackageManager();
            List<PackageInfo> packs = pm.getInstalledPackages(PackageManager.GET_PROVIDERS);

            for (PackageInfo pi : packs)
            {

                ProviderInfo[] providers = pi.providers;
                if (providers != null)
                {

                    for (ProviderInfo provider : providers)
                    {

                        try
                        {
                            if (provider.authority!= null && provider.authority.contains("palmeralabs.template.com.ContentProvider.AssetsProvider") &&
                                    !provider.authority.contains(BuildConfig.CONTENT_PROVIDER_URI.substring(10,BuildConfig.CONTENT_PROVIDER_URI.length()-1)))
                            {

                                // First probe: a non-empty /files adds one entry labelled with the
                                // app's label.
                                String path = "content://" + provider.authority + "/files";
                                Cursor c = PLApplication.getAppContext().getContentResolver().query(Uri.parse(path), null, null, null, null);

                                if (c != null && c.getCount() > 0)
                                {
                                    uri_content_list.add(path);
                                    folders_list.add(pm.getApplicationLabel(pi.applicationInfo).toString() );
                                }
                                if (c != null)
                                {
                                    c.close();
                                }


                                // Second probe. If both probes have rows, the same app label
                                // appears twice, each with its own URI.
                                path = "content://" + provider.authority + "/stickers/files";
                                c = PLApplication.getAppContext().getContentResolver().query(Uri.parse(path), null, null, null, null);

                                if (c != null && c.getCount() > 0)
                                {
                                    uri_content_list.add(path);
                                    folders_list.add(pm.getApplicationLabel(pi.applicationInfo).toString() );
                                }
                                if (c != null)
                                {
                                    c.close();
                                }

                                // Third probe: each row names a folder whose URI
                                // authority/folder/files is added without being queried, unlike
                                // LoadStickers, which checks that it has rows.
                                path = "content://" + provider.authority + "/stickers/folders";
                                c = PLApplication.getAppContext().getContentResolver().query(Uri.parse(path), null, null, null, null);

                                if (c != null && c.getCount() > 0)
                                {

                                    int folderDatacursorIndex = c.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);

                                    while (c.moveToNext())
                                    {

                                        String folder = c.getString(folderDatacursorIndex);
                                        uri_content_list.add("content://" + provider.authority + "/" + folder + "/files");
                                        folders_list.add(folder);

                                    }
                                }
                                if (c != null)
                                {
                                    c.close();
                                }

                            }
                        }
                        catch (Exception e)
                        {
                            // One provider that fails is skipped; the others are still read.
                            System.out.println("EXCEPTIO LEYENDO " + provider.authority + ": " + e);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Reached if listing packages fails; entries found before the failure stay in the
            // lists.
            System.out.println("EXCEPTIO LEYENDO PAQUETES");
        }
        catch (Throwable e)
        {

        }
        // Runs whether or not the scan failed, since both catches swallow the error.
        System.out.println("FINLY LEYENDO PAQUETES");



    }
}
