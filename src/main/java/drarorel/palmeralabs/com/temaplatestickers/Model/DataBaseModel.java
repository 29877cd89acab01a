/*
 * SQLite helper that fills a `files` table with asset folders and files, plus the content URI of
 * each. Creation drops and recreates the table. It then runs the statements of the stickers.sql
 * asset when that asset can be read, and otherwise walks the asset tree, inserting a folder row
 * per directory and a file row per leaf. A version change reruns the whole creation and discards
 * existing rows. Instances come only from newInstance.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

public class DataBaseModel extends SQLiteOpenHelper
{

    /**
     * Values of the type column: code 0 gives "folder" and code 1 gives "file".
     */
    public enum TYPE_FILE
    {
        FOLDER(0),
        FILE(1);

        // Constructor
        TYPE_FILE(int code)
        {

            switch (code){
                case 0:
                    this.value="folder";
                    break;
                case 1:
                    this.value="file";
                    break;
            }

        }

        /**
         * Field initializers run before the constructor body, so the switch result replaces this
         * default; any other code leaves it empty.
         */
        String value ="";

        // get method
        public String getValue()
        {
            return this.value;
        }


    }

    /**
     * Dropping first lets onCreate run again from onUpgrade on a database where the table already
     * exists.
     */
    private final String DROP_TABLE_FILES = "DROP TABLE IF EXISTS \"files\";";
    private final String CREATE_TABLE_FILES = "CREATE TABLE `files`" +
            " (`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`file_name` TEXT,`type` " +
            "TEXT,`parent` TEXT,`uri` TEXT);";
    public static final String TABLE_FILES = "files";


    public static final String COLUMN_ID_ROW = "_id";
    public static final String COLUMN_NAME_FILE = "file_name";
    public static final String COLUMN_TYPE_FILE = "type";
    public static final String COLUMN_PARENT = "parent";
    public static final String COLUMN_URI = "uri";

    private static String DATABASE_NAME = "stickers.db";
    public static String FILE_DB="stickers.sql";

    private Context context;


    private DataBaseModel(Context context)
    {
        // Raising BuildConfig.DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on existing
        // installs.
        super(context, DATABASE_NAME, null, BuildConfig.DATABASE_VERSION);
        this.context = context;
    }

    public static DataBaseModel newInstance(Context context){

        return new DataBaseModel(context);

    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {

        db.execSQL(DROP_TABLE_FILES);
        db.execSQL(CREATE_TABLE_FILES);

        String db_init = loadDataFromAsset(FILE_DB);


        if (db_init  != null)
        {
            Log.d("INIT DB", "init");
            readSQLFile(db);
        }
        else
        {
            readAssets("", "", db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
    {
        if (oldVersion != newVersion)
        {
            onCreate(sqLiteDatabase);
        }

    }

    /**
     * Inserts one folder row for parent_path, then one file row per leaf entry, and recurses into
     * entries that list children. Example: at "pirates/boats" the path becomes "pirates/boats/"
     * and splits into ["pirates", "boats"]. The folder row therefore gets parent "pirates" and URI
     * CONTENT_PROVIDER_URI + "pirates/boats/", and file "a.png" gets parent "boats" and a URI
     * ending "pirates/boats/a.png". At the root and at "pirates/", the split yields one element,
     * so parent stays empty.
     */
    private void readAssets(String parent_path, String folder_name, SQLiteDatabase sqLiteDatabase)
    {
        Resources resources = this.context.getResources();

        try
        {
            String[] directoryContents = resources.getAssets().list(parent_path);

            if (parent_path.length() > 0 )
                parent_path += "/";

            String parent = "";

            String[] folder_levels = parent_path.split("/");

            if (folder_levels.length > 1 )
                parent = folder_levels[folder_levels.length - 2];

            sqLiteDatabase.execSQL("INSERT INTO " + TABLE_FILES + "( " + COLUMN_NAME_FILE + "," + COLUMN_PARENT + "," + COLUMN_URI + "," + COLUMN_TYPE_FILE + ") " +
                    "values(?, ?, ?, ? );", new Object[]{folder_name, parent, BuildConfig.CONTENT_PROVIDER_URI + parent_path, DataBaseModel.TYPE_FILE.FOLDER.getValue()});

            for (String content : directoryContents)
            {

                String path_for_list;

                if (parent_path.length() == 0)
                    path_for_list = content;
                else
                    path_for_list = parent_path + content;

                String[] files = resources.getAssets().list(path_for_list);

                // An entry with no children is treated as a file, so an empty directory would be
                // inserted as a file row.
                if (files.length > 0)  // SI TIENE MEDIAS , SE VUELVE A HACER ASSET LOGIC PARA ENCONTRAR TODOS SUS ARCHIVOS Y SUBCARPETAS
                {

                    readAssets(path_for_list, content, sqLiteDatabase);

                }
                else  // SINO TIENE SUBCARPETAS LO INSERTA A LA BASE DE DATOS
                {

                    sqLiteDatabase.execSQL( "INSERT INTO " + TABLE_FILES + "( " + COLUMN_NAME_FILE + "," + COLUMN_PARENT + "," + COLUMN_URI + "," + COLUMN_TYPE_FILE + ") " +
                            "values(?, ?, ?, ? );", new Object[]{content, folder_name, BuildConfig.CONTENT_PROVIDER_URI + parent_path + content, DataBaseModel.TYPE_FILE.FILE.getValue()});

                }
            }

        }
        catch (IOException e)
        {
            // The catch wraps the whole body, so an IOException from a listing ends this level's
            // loop. Rows already inserted stay, and nested calls catch their own failures.
            e.printStackTrace();
        }
    }


    private void readSQLFile(SQLiteDatabase sqLiteDatabase)
    {
        String db_readed = loadDataFromAsset(FILE_DB);

        if ( db_readed  == null)
            return;


        // Statements are split on every ';' without parsing, so the script must not contain
        // semicolons inside literals. Each piece runs on its own, and a failing piece is logged
        // and skipped.
        String[] sql_instructions = db_readed.split(";");

        for (String query : sql_instructions)
        {
            Log.d("INIT DB", query);

            try
            {
                sqLiteDatabase.execSQL(query);
            }
            catch (Exception e)
            {
                Log.d("queryDB", db_readed + " Exception ->  Type: " + e.toString());
            }
        }

    }

    /**
     * Returns the asset's bytes decoded with the platform default charset, or null on any
     * IOException; onCreate uses that null to choose between the script and the asset walk.
     */
    public String loadDataFromAsset(String filename)
    {
        try
        {
            InputStream is = this.context.getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer);
        }
        catch (IOException e)
        {
            return null;
        }
    }
}
