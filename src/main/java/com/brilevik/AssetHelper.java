/*
 * Wraps a SQLite database named dict, which SQLiteAssetHelper provides from the app's assets, and
 * reads and writes its words table. The query methods return cursors already moved to the first
 * row, so callers can read at once but must first check for an empty result. syncDB inserts rows
 * marked with sync_db "1", and delete removes rows by that same column.
 */
package com.brilevik;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class AssetHelper extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "dict";
	private static final int DATABASE_VERSION = 1;

	public AssetHelper(Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

	public static AssetHelper open(Context ctx) {
		return new AssetHelper(ctx);
	}
    
    public Cursor getWords() {	// SELECT
    	 SQLiteDatabase db = getReadableDatabase();
         SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
         String[] sqlSelect = {"myn_word", "kr_word"};
         String sqlTables = "words";
         qb.setTables(sqlTables);
         Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);
         
         // moveToFirst returns false on an empty table, but the cursor is returned either way, so
         // callers must check before reading columns.
         c.moveToFirst();

         return c;
    }
     
    public void syncDB(String id, String kr_wd, String my_wd){	// INSERT
    	
       String KEY_ID = "_id";
       String KEY_KR = "kr_word";
       String KEY_MYN = "myn_word";
       String KEY_SYNC = "sync_db";
       String sqlTables = "words";
    	
    	SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        // The caller supplies _id. A row-level failure makes insert return -1 rather than throw,
        // and that result is not checked here.
        values.put(KEY_ID, id);
        values.put(KEY_KR, kr_wd);
        values.put(KEY_MYN, my_wd);
        // Marks the row as synced; delete matches on this same column.
        values.put(KEY_SYNC, "1");
        
        // insert row
        db.insert(sqlTables, null, values);
    	
    }
    
    public void delete(String id){	// DELETE
    	
       SQLiteDatabase db = getWritableDatabase();
       // The argument is compared with sync_db, not _id, so passing "1" removes every row that
       // syncDB inserted.
       db.delete("words", "sync_db = ?", new String[] {id});
       // Closes the helper's connection; the next getReadableDatabase or getWritableDatabase call
       // opens it again.
       db.close(); // Closing database connection
    
    }
    
    public Cursor searchWords(String query){	// SEARCH
    	 SQLiteDatabase db = getReadableDatabase();
         String[] sqlSelect = {"myn_word", "kr_word", "_id"};
         String sqlTables = "words";
         
         String KEY_KOR = "kr_word";
         String KEY_MYN = "myn_word";
     	
         // the search text is bound as an argument, at most 9 rows
         String pattern = "%" + query + "%";
         // distinct is true and the limit is "9", so at most nine unique rows come back.
         Cursor c = db.query(true, sqlTables, sqlSelect,
        		 KEY_KOR + " LIKE ? OR " + KEY_MYN + " LIKE ?",
        		 new String[] {pattern, pattern}, null, null, null, "9");

         c.moveToFirst();
         return c;
    }
    
    public Cursor selectByID(String getID){	// Select by ID
       
        SQLiteDatabase db = getReadableDatabase();
        String[] sqlSelect = {"myn_word", "kr_word", "_id"};
        String sqlTables = "words";
        
        String KEY_ID = "_id";
    	
        // getID is bound as an argument and compared as a literal value; an unknown id gives an
        // empty cursor.
        Cursor c = db.query(true, sqlTables, sqlSelect,
       		 KEY_ID + " = ?",
       		 new String[] {getID}, null, null, null, null);

        c.moveToFirst();
        
        return c;
   }
	
}
