/*
 * Creates the three tables of hri_database.db for DatabaseConnector. SQLiteOpenHelper calls
 * onCreate only when the file does not yet exist, inside a transaction, so a statement that throws
 * rolls all three back and the creation is tried again on the next open. Both constructors fix the
 * file name to DATABASE_NAME. onUpgrade only prints, so raising the version leaves existing tables
 * unchanged.
 */
package com.dorvivik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@SuppressLint("SdCardPath")
public class DatabaseOpenHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "hri_database.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_RUGS = "hri_rugs";
	private static final String KEY_TYPE = "type";
	private static final String KEY_CAREGORY = "category";
	private static final String KEY_COLLECTION_NAME = "collection_name";
	private static final String KEY_ORIGIN = "origin";
	private static final String KEY_MATERIAL = "material";
	private static final String KEY_COLOR = "color";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_WIDTH = "width";
	private static final String KEY_LENGTH = "length";
	private static final String KEY_MISC = "misc";
	private static final String KEY_IMAGE_NAME = "img";
	private static final String KEY_DESIGN = "design";
	private static final String KEY_DEFAULTS = "defaults";
	private static final String KEY_URL = "url";
	private static final String KEY_STATUS = "status";
	private static final String KEY_RANK = "rank";
	private static final String KEY_PID = "pid";
	private static final String KEY_SIZE = "size";
	private static final String KEY_ID = "id";
	private static final String KEY_RUGNO = "rugno";
	private static final String TABLE_RUGS_COLOR = "hri_rugs_color";
	private static final String KEY_URLS = "hri_img_url";
	private static final String TABLE_IMAGE_URLS = "image_urls_table";

	/**
	 * Opens the fixed file at the fixed version with the default cursor factory.
	 */
	public DatabaseOpenHelper(Context _ctx) {
		super(_ctx, DATABASE_NAME, null, DATABASE_VERSION);
		System.out.println("inside constructor");
	}

	public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The name argument is not used; the file is always hri_database.db, while factory and
		// version come from the caller.
		super(context, DATABASE_NAME, factory, version);
	}


	/**
	 * The hri_rugs column order here is what DatabaseConnector's getString indexes 0 to 19 rely
	 * on, so inserting or reordering a column shifts every mapped field.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// query to create the table in database
		String _sql = "create table " + TABLE_RUGS + " (" + KEY_ID + " TEXT,"
				+ KEY_PID + " TEXT," + KEY_SIZE + " TEXT," + KEY_RUGNO
				+ " TEXT," + KEY_TYPE + " TEXT," + KEY_CAREGORY + " TEXT,"
				+ KEY_COLLECTION_NAME + " TEXT," + KEY_ORIGIN + " TEXT,"
				+ KEY_MATERIAL + " TEXT," + KEY_COLOR + " TEXT,"
				+ KEY_DESCRIPTION + " TEXT," + KEY_WIDTH + " TEXT,"
				+ KEY_LENGTH + " TEXT," + KEY_MISC + " TEXT," + KEY_IMAGE_NAME
				+ " TEXT," + KEY_DESIGN + " TEXT," + KEY_DEFAULTS + " TEXT,"
				+ KEY_URL + " TEXT," + KEY_STATUS + " TEXT," + KEY_RANK
				+ " TEXT)";
		// for creating the color table
		String _color = "create table " + TABLE_RUGS_COLOR + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY NOT NULL DEFAULT (null), " + KEY_COLOR
				+ " TEXT)";
		// As an INTEGER PRIMARY KEY, id is SQLite's rowid alias, so an insert that omits it, as
		// InsertColor and InsertUrls do, gets the next number assigned instead of the null
		// default.
		String _urls = "create table " + TABLE_IMAGE_URLS + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY NOT NULL DEFAULT (null), " + KEY_URLS
				+ " TEXT)";

		db.execSQL(_urls);
		db.execSQL(_color);
		db.execSQL(_sql);
	}

	/**
	 * Only prints, so a version change keeps the old schema and data as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		System.out.println("in this");
	}

}
