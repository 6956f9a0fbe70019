/*
 * Copies a prebuilt SQLite file from the app's assets into a fixed databases directory, then reads
 * and updates rows of one table as ItemDetails objects. createDatabase must run first so the file
 * exists. Each query method except getNextItemId and getPrevItemId calls openDatabase, which
 * closes the shared static handle and opens a fresh read-write one. getNextItemId uses that shared
 * handle without opening it, so some other query must have run before it. getPrevItemId uses the
 * helper's own getReadableDatabase connection instead. Favourite flags are stored as the strings
 * "0" and "1".
 */
package com.selvanor.Independencedaysms.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvanor.Independencedaysms.interfaces.Extras;
import com.selvanor.Independencedaysms.models.ItemDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Column names of the single table; _ID values are parsed as integers by getNextItemId and
     * getPrevItemId.
     */
    public static final String _ID = "valentineid";
    public static final String TABLE_NAME = "valentine";
    public static final String TITLE = "valentinetitle";
    public static final String DESCRIPTION = "valentinedesc";
    /**
     * Holds "1" or "0" as written by updateFavourite; the readers treat any value other than "0"
     * as true.
     */
    public static final String ISFAVOURITE = "isfavourite";

    public static final String DATABASE_NAME = "recipe.db";
    public static final int DATABASE_VERSION = 1;
    /**
     * checkDataBase, copyDataBase, db_delete and openDatabase all build the file path as
     * DATABASE_PATH + DATABASE_NAME.
     */
    public static final String DATABASE_PATH = "/data/data/com.selvanor.Independencedaysms/databases/";

    /**
     * Static, so every instance shares it. Each query method except getNextItemId and
     * getPrevItemId closes it and replaces it with a fresh open.
     */
    private static SQLiteDatabase db;
    /**
     * Read only by copyDataBase, to reach the assets.
     */
    private Context mContext;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Creates no tables; the table and its rows come only from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the stored version is below DATABASE_VERSION; onCreate then adds nothing
        // back.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDatabase() {

        // Any file already at the path counts as present, whatever its contents, so the copy
        // happens only when no file exists.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // By calling this method, an empty database will be created into
            // the default system path of your application.
            this.getReadableDatabase();
            try {
                // Releases the connection that getReadableDatabase just opened before the file
                // under it is overwritten.
                close();
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an unchecked Error, so callers need no throws
                // clause.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        try {
            // Only the file's existence is tested; the file is not opened.
            File dbFile = new File(DATABASE_PATH + DATABASE_NAME);
            return dbFile.exists();
        } catch (SQLiteException ex) {
            return false;
        }
    }

    /**
     * Streams the asset named DATABASE_NAME over any file at the path in 1024-byte chunks; the
     * loop stops when read returns 0 or -1.
     */
    public void copyDataBase() throws IOException {
        OutputStream myOutput = new FileOutputStream(DATABASE_PATH + DATABASE_NAME);
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    /**
     * Counts by fetching every row. Any exception is printed and 0 is returned, so 0 means either
     * an empty table or a failure.
     */
    public int getCount() {

        int cnt = 0;
        try {
            openDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
            cnt = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cnt;
    }

    /**
     * Removes only the file; the handle held in db is left as it is.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    /**
     * This method is used to open the database connection.
     */
    public void openDatabase() throws SQLException {
        // Closing the previous handle first keeps at most one static connection open. openDatabase
        // throws if the file is absent, for example before createDatabase has run.
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * This method is used to close the database connection.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (db != null)
            db.close();
        // Also closes the helper's own connection, such as the one getReadableDatabase opened in
        // getPrevItemId.
        super.close();
    }

    /**
     * Returns one ItemDetails per row, in the order the query yields them, or an empty list when
     * the table is empty.
     */
    public ArrayList<ItemDetails> getAllRecords() {
        openDatabase();
        String selectQuery = "SELECT * FROM " + DataBaseHelper.TABLE_NAME;
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<ItemDetails> arrayList = new ArrayList<ItemDetails>();
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {

                    ItemDetails items = new ItemDetails();
                    items.setId(cursor.getString(cursor.getColumnIndex(DataBaseHelper._ID)));
                    items.setTitle(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TITLE)));
                    items.setDescription(cursor.getString(cursor.getColumnIndex(DataBaseHelper.DESCRIPTION)));
                    // equals is called on the column value, so the value must be non-null; "1" and
                    // any other value besides "0" map to true.
                    items.setFavorite(cursor.getString(cursor.getColumnIndex(DataBaseHelper.ISFAVOURITE)).equals("0") ? false : true);

                    arrayList.add(items);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Sets the flag on every row whose _ID equals id; an id that matches no row changes nothing.
     */
    public void updateFavourite(String id, Boolean value) {
        System.out.println("update id:" + id + "\t Val:" + value);
        openDatabase();
        ContentValues contentValues = new ContentValues();

        if (value) {
            contentValues.put(DataBaseHelper.ISFAVOURITE, "1");
        } else {
            contentValues.put(DataBaseHelper.ISFAVOURITE, "0");
        }

        db.update(DataBaseHelper.TABLE_NAME, contentValues, DataBaseHelper._ID + " = ?", new String[]{id});
    }


    /**
     * Every matching row is written into the same object, so the last row wins. With no match, a
     * blank ItemDetails is returned, not null.
     */
    public ItemDetails getRecordUsingid(String id) {
        openDatabase();
        Cursor cursor = db.query(DataBaseHelper.TABLE_NAME, null, DataBaseHelper._ID + " = ?", new String[]{id}, null, null, null);
        ItemDetails items = new ItemDetails();
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    items.setId(cursor.getString(cursor.getColumnIndex(DataBaseHelper._ID)));
                    items.setTitle(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TITLE)));
                    items.setDescription(cursor.getString(cursor.getColumnIndex(DataBaseHelper.DESCRIPTION)));
                    items.setFavorite(cursor.getString(cursor.getColumnIndex(DataBaseHelper.ISFAVOURITE)).equals("0") ? false : true);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return items;
    }


    public ArrayList<ItemDetails> getAllFavouritesRecords() {
        openDatabase();
        // The flag is compared with the bound string "1", so only rows that updateFavourite marked
        // true are returned.
        Cursor cursor = db.query(DataBaseHelper.TABLE_NAME, null, DataBaseHelper.ISFAVOURITE + " =? ", new String[]{"1"}, null, null, null);
        ArrayList<ItemDetails> arrayList = new ArrayList<ItemDetails>();
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    ItemDetails items = new ItemDetails();
                    items.setId(cursor.getString(cursor.getColumnIndex(DataBaseHelper._ID)));
                    items.setTitle(cursor.getString(cursor.getColumnIndex(DataBaseHelper.TITLE)));
                    items.setDescription(cursor.getString(cursor.getColumnIndex(DataBaseHelper.DESCRIPTION)));
                    items.setFavorite(cursor.getString(cursor.getColumnIndex(DataBaseHelper.ISFAVOURITE)).equals("0") ? false : true);
                    arrayList.add(items);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return arrayList;
    }


    /**
     * Returns the lowest _ID greater than cId, or 0 when there is none.
     */
    public int getNextItemId(int from, int cId) {
        // cId is an int, so it is concatenated without quoting. Example: ids 3, 5 and 8 with cId 5
        // give the rows where _ID > 5, in ascending order, so 8 comes first. Any from value other
        // than FAVOURITE_LIST searches the whole table.
        String Sid = "SELECT " + DataBaseHelper._ID + " FROM " + TABLE_NAME + " WHERE " + DataBaseHelper._ID + " > " + String.valueOf(cId) + " order by " + DataBaseHelper._ID;
        if (from == Extras.FAVOURITE_LIST) {
            Sid = "SELECT " + DataBaseHelper._ID + " FROM " + TABLE_NAME + " where " + DataBaseHelper.ISFAVOURITE + " = 1" + " and " + DataBaseHelper._ID + " > " + String.valueOf(cId) + " order by " + DataBaseHelper._ID;

        }
        System.out.println("cId:" + cId + "\t Sid:" + Sid);
        // Uses the static handle as it is, so openDatabase must already have been called by
        // another method.
        Cursor cursor = db.rawQuery(Sid, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Only the first row is read; it is the smallest qualifying id.
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(DataBaseHelper._ID)));
            cursor.close();
            return id;
        } else {
            if (cursor != null)
                cursor.close();
            return 0;
        }
    }

    /**
     * Mirrors getNextItemId with descending order: ids 3, 5 and 8 with cId 5 return 3, and cId 3
     * returns 0.
     */
    public int getPrevItemId(int from, int cId) {
        String Sid = "SELECT " + DataBaseHelper._ID + " FROM " + TABLE_NAME + " where " + DataBaseHelper._ID + " < " + String.valueOf(cId) + " order by " + DataBaseHelper._ID + " desc";
        if (from == Extras.FAVOURITE_LIST) {
            Sid = "SELECT " + DataBaseHelper._ID + " FROM " + TABLE_NAME + " where " + DataBaseHelper.ISFAVOURITE + " = 1" + " and " + DataBaseHelper._ID + " < " + String.valueOf(cId) + " order by " + DataBaseHelper._ID + " desc";
        }
        // This separate connection does not touch the static db handle.
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery(Sid, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(DataBaseHelper._ID)));
            cursor.close();
            return id;
        } else {
            if (cursor != null)
                cursor.close();
            return 0;
        }
    }

}
