/*
 * Content provider backed by a single SQLite table. Inserts replace any row with the same path,
 * which deletes the old row, so a re-inserted file gets a new _id. Every write notifies
 * CONTENT_URI, so cursors from query refresh. setAuthority must run before the first query or
 * write, because CONTENT_URI and the MIME type depend on it.
 */
package com.syveza.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The printable files found on storage, one row per file: _id, path (unique), name, mimetype,
 * size and modified (ms). A subclass names its authority with setAuthority in its static
 * initialiser. An update without values empties the table, before a new scan fills it again.
 */
public class PrintableProvider extends ContentProvider {
	public static final String TABLE = "printables";
	public static final String ID = "_id";
	public static final String PATH = "path";
	public static final String NAME = "name";
	public static final String MIME_TYPE = "mimetype";
	public static final String SIZE = "size";
	public static final String MODIFIED = "modified";

	public static Uri CONTENT_URI;
	private static String authority;

	private SQLiteOpenHelper helper;

	public static void setAuthority(String newAuthority) {
		authority = newAuthority;
		CONTENT_URI = Uri.parse("content://" + newAuthority + "/" + TABLE);
	}

	@Override
	public boolean onCreate() {
		// Version 1 of printables.db. Raising the version runs onUpgrade, which drops every row
		// and rebuilds the table.
		helper = new SQLiteOpenHelper(getContext(), "printables.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ PATH + " TEXT UNIQUE NOT NULL, " + NAME + " TEXT, " + MIME_TYPE + " TEXT, "
						+ SIZE + " INTEGER, " + MODIFIED + " INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				db.execSQL("DROP TABLE IF EXISTS " + TABLE);
				onCreate(db);
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The uri is not read, so every query runs on the one table. Without a sort order, rows
		// are ordered by name, ignoring case.
		Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null,
				sortOrder != null ? sortOrder : NAME + " COLLATE NOCASE");
		cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		// Always a directory type, whatever the uri.
		return "vnd.android.cursor.dir/vnd." + authority + "." + TABLE;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// On a conflict, the insert replaces the older row, so each path occurs once. A result of
		// -1 on failure returns null and notifies nobody.
		long id = helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return Uri.withAppendedPath(CONTENT_URI, Long.toString(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Null or empty values delete the matching rows, all of them when selection is null.
		// delete sends its own notification.
		if (values == null || values.size() == 0) {
			return delete(uri, selection, selectionArgs);
		}
		int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}
}
