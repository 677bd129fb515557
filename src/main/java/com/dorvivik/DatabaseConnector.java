/*
 * Stores rug catalogue rows, color names and image URLs in the SQLite file hri_database.db and
 * reads them back, either as plain string lists or as SearchModel or RugsDataModel objects filled
 * from the twenty hri_rugs columns by index. The tables themselves come from DatabaseOpenHelper.
 * All methods share one database field and manage the connection themselves: each write calls
 * open(), inserts or deletes, then close(). Each read first calls close() to drop any handle left
 * from an earlier call, then takes a readable handle and leaves it open until the next method's
 * close(). Callers therefore never open or close explicitly.
 */
package com.dorvivik;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.datamodel.RugsDataModel;
import com.datamodel.SearchModel;

import java.util.ArrayList;

@SuppressLint({ "SdCardPath", "NewApi" })
public class DatabaseConnector {
	// The hri_rugs columns in the order DatabaseOpenHelper.onCreate declares them, which is also the
	// order of the getString indexes 0 to 19 used below.
	String[] _getcollection = new String[] { "id", "pid", "size", "rugno",
			"type", "category", "collection_name", "origin", "material",
			"color", "description", "width", "length", "misc", "img", "design",
			"defaults", "url", "status", "rank" };
	// Passed to DatabaseOpenHelper, but its four-argument constructor ignores the name and uses
	// its own identical constant, so changing only this value does not rename the file.
	private static final String DATABASE_NAME = "hri_database.db";
	// The one handle shared by every method: open() sets it to a writable database, each read
	// method replaces it with a readable one, and close() releases whichever is current.
	private SQLiteDatabase database; // database object
	private DatabaseOpenHelper dbOpenHelper;
	private static final int DATABASE_VERSION = 1;
	// Every column of this table is TEXT with no key or unique constraint, so inserting the same
	// id twice stores two rows.
	private static final String TABLE_RUGS = "hri_rugs";
	private static final String KEY_ID = "id";
	private static final String KEY_PID = "pid";
	private static final String KEY_SIZE = "size";
	private static final String KEY_RUGNO = "rugno";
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
	// Holds one color per row; InsertColor writes it and _GetColorName reads it back.
	private static final String TABLE_RUGS_COLOR = "hri_rugs_color";

   // The text column of image_urls_table that InsertUrls fills.
   private static	final String KEY_URLS = "hri_img_url";
  private static	final String TABLE_IMAGE_URLS = "image_urls_table";

	// public constructor for DatabaseConnector
	public DatabaseConnector(Context context) {

		System.out.println("abcccccccccc");
		// create a new DatabaseOpenHelper
		dbOpenHelper = new DatabaseOpenHelper(context, DATABASE_NAME, null,
				DATABASE_VERSION);
	} // end DatabaseConnector constructor

	// open the database connection
	public void open() throws SQLException {
		// create or open a database for reading/writing
		database = dbOpenHelper.getWritableDatabase();
	} // end method open

	// close the database connection
	public void close() {
		// The null check lets close() run before any open(), as every read method does on its
		// first call.
		if (database != null)
			database.close(); // close the database connection
	} // end method close

	// inserts one rug row
	public void InsertNote(String id, String pid, String size, String rugno,
			String type, String category, String collection_name,
			String origin, String material, String color, String description,
			String width, String length, String misc, String img,
			String design, String defaults, String url, String status,
			String rank) {
		// Builds one row keyed by the column names, with every value stored as text. A null
		// argument is written as SQL NULL in that column.
		ContentValues newCon = new ContentValues();
		newCon.put(KEY_ID, id);
		newCon.put(KEY_PID, pid);
		newCon.put(KEY_SIZE, size);
		newCon.put(KEY_RUGNO, rugno);
		newCon.put(KEY_TYPE, type);
		newCon.put(KEY_CAREGORY, category);
		newCon.put(KEY_COLLECTION_NAME, collection_name);
		newCon.put(KEY_ORIGIN, origin);
		newCon.put(KEY_MATERIAL, material);
		newCon.put(KEY_COLOR, color);
		newCon.put(KEY_DESCRIPTION, description);
		newCon.put(KEY_WIDTH, width);

		newCon.put(KEY_LENGTH, length);
		newCon.put(KEY_MISC, misc);
		newCon.put(KEY_IMAGE_NAME, img);
		newCon.put(KEY_DESIGN, design);
		newCon.put(KEY_DEFAULTS, defaults);
		newCon.put(KEY_URL, url);
		newCon.put(KEY_STATUS, status);

		newCon.put(KEY_RANK, rank);

		// The connection is opened and closed around every single row, so loading N rows opens the
		// database N times.
		open();
		database.insert(TABLE_RUGS, null, newCon);
		close(); // close the database
	}

	// dataSearch
	public ArrayList<SearchModel> dataSearch(String search, String Type) {
		System.out.println("in db");
		System.out.println("data" + search + Type);
		ArrayList<SearchModel> _searcheData = new ArrayList<SearchModel>();
		// Releases a handle left open by an earlier read or a writable one before taking the
		// readable handle used for this query.
		close();
		database = dbOpenHelper.getReadableDatabase();
		// Type is a column name and cannot be bound; the search text is
		String selectQuery = "SELECT * FROM hri_rugs where " + Type
				+ " like ?";
		System.out.println("query is" + selectQuery);
		// The search text is wrapped in % on both sides, so it matches anywhere in the column. For
		// example, "red" matches "Dark Red", and an empty search gives "%%", which matches every
		// non-null value.
		Cursor cursor = database.rawQuery(selectQuery,
				new String[] { "%" + search + "%" });

		// With no matching rows, the loop is skipped and an empty list is returned, never null.
		if (cursor != null) {
			if (cursor.moveToFirst()) {

				do {
					SearchModel _sModel = new SearchModel();
					// Indexes 0 to 19 rely on SELECT * returning the columns in the order listed
					// in _getcollection.
					_sModel.setId(cursor.getString(0));
					_sModel.setPid(cursor.getString(1));
					_sModel.setSize(cursor.getString(2));
					_sModel.setRugno(cursor.getString(3));
					_sModel.setType(cursor.getString(4));
					_sModel.setCategory(cursor.getString(5));
					_sModel.setCollection_name(cursor.getString(6));
					_sModel.setOrigin(cursor.getString(7));
					_sModel.setMaterial(cursor.getString(8));
					_sModel.setColor(cursor.getString(9));
					_sModel.setDescription(cursor.getString(10));
					_sModel.setWidth(cursor.getString(11));
					_sModel.setLength(cursor.getString(12));
					_sModel.setMisc(cursor.getString(13));
					_sModel.setImg(cursor.getString(14));
					_sModel.setDesign(cursor.getString(15));
					_sModel.setDefaults(cursor.getString(16));
					_sModel.setUrl(cursor.getString(17));
					_sModel.setStatus(cursor.getString(18));
					_sModel.setRank(cursor.getString(19));
					_searcheData.add(_sModel);

				} while (cursor.moveToNext());

			}

			cursor.close();
		}

		return _searcheData;

	}

	public void InsertColor(String color) {
		ContentValues newConn = new ContentValues();
		newConn.put(KEY_COLOR, color);
		open();
		database.insert(TABLE_RUGS_COLOR, null, newConn);
		close();
	}

	public void InsertUrls(String _url) {
		ContentValues _newConn = new ContentValues();
		_newConn.put(KEY_URLS, _url);
		open();
		database.insert(TABLE_IMAGE_URLS, null, _newConn);
		close();
	}

	// Returns each collection_name once, in the order SQLite produces them. If any row has a NULL
	// collection name, that appears as a null entry.
	public ArrayList<String> _GetCollectioName() {
		close();
		database = dbOpenHelper.getReadableDatabase();
		ArrayList<String> _collectionlist = new ArrayList<String>();
		_collectionlist.clear();
		String selectQuery = " SELECT DISTINCT " + KEY_COLLECTION_NAME
				+ " FROM " + TABLE_RUGS;
		Cursor cursor = database.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {

				do {
					_collectionlist.add(cursor.getString(0));

				} while (cursor.moveToNext());

			}
			cursor.close();
		}

		return _collectionlist;
	}

	// Returns each distinct size once. _GetSize runs the same query and returns the same list.
	public ArrayList<String> _GetAllSizes() {
		close();
		database = dbOpenHelper.getReadableDatabase();
		ArrayList<String> _getSize = new ArrayList<String>();
		_getSize.clear();
		String selectQuery = " SELECT DISTINCT " + KEY_SIZE + " FROM "
				+ TABLE_RUGS;
		Cursor cursor = database.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {

				do {
					_getSize.add(cursor.getString(0));

				} while (cursor.moveToNext());

			}
			cursor.close();
		}

		return _getSize;
	}

	// Returns the distinct collection names among rows whose type equals _name exactly, which is
	// case-sensitive under the default = comparison.
	public ArrayList<String> _GetConstructioName(String _name) {
		System.out.println(_name);
		close();
		database = dbOpenHelper.getReadableDatabase();
		ArrayList<String> _list = new ArrayList<String>();
		String selectQuery = " SELECT DISTINCT " + KEY_COLLECTION_NAME
				+ " FROM " + TABLE_RUGS + " WHERE " + KEY_TYPE + " =?";
		// String.valueOf turns a null _name into the text "null", so it matches only rows storing
		// that literal text, never rows whose type is NULL.
		Cursor cursor = database.rawQuery(selectQuery,
				new String[] { String.valueOf(_name) });
		if (cursor != null) {
			if (cursor.moveToFirst()) {

				do {
					_list.add(cursor.getString(0));

				} while (cursor.moveToNext());

			}
			cursor.close();
		}
		return _list;

	}

	// Returns all colors without DISTINCT, so a color inserted twice by InsertColor appears twice.
	// Without ORDER BY, SQLite decides the order.
	public ArrayList<String> _GetColorName() {
		close();
		database = dbOpenHelper.getReadableDatabase();
		ArrayList<String> _colorlist = new ArrayList<String>();
		String selectQuery = " SELECT " + KEY_COLOR + " FROM "
				+ TABLE_RUGS_COLOR;
		Cursor cursor = database.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {

				do {
					_colorlist.add(cursor.getString(0));

				} while (cursor.moveToNext());

			}
			cursor.close();
		}

		return _colorlist;
	}
	
	// Runs the same distinct-size query as _GetAllSizes.
	public ArrayList<String> _GetSize() {
		close();
		database = dbOpenHelper.getReadableDatabase();
		ArrayList<String> _sizelist = new ArrayList<String>();
		String selectQuery = " SELECT DISTINCT " + KEY_SIZE + " FROM "+ TABLE_RUGS;
		Cursor cursor = database.rawQuery(selectQuery, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {

				do {
					_sizelist.add(cursor.getString(0));

				} while (cursor.moveToNext());

			}
			cursor.close();
		}

		return _sizelist;
	}

	// Returns the distinct collection names among rows whose category equals _style; a null _style
	// binds as the text "null".
	public ArrayList<String> _GetSubStyle(String _style) {
		System.out.println(_style);
		close();
		database = dbOpenHelper.getReadableDatabase();
		ArrayList<String> _stylelist = new ArrayList<String>();
		String selectQuery = " SELECT DISTINCT " + KEY_COLLECTION_NAME
				+ " FROM " + TABLE_RUGS + " WHERE " + KEY_CAREGORY + " =?";
		Cursor cursor = database.rawQuery(selectQuery,
				new String[] { String.valueOf(_style) });

		if (cursor != null) {
			if (cursor.moveToFirst()) {

				do {
					_stylelist.add(cursor.getString(0));

				} while (cursor.moveToNext());

			}
			cursor.close();
		}
		return _stylelist;

	}

	// Loads every full row of one collection into RugsDataModel objects, one per row and in cursor
	// order.
	public ArrayList<RugsDataModel> _getCollections(String _coll) {
		System.out.println(_coll);
		close();
		database = dbOpenHelper.getReadableDatabase();
		ArrayList<RugsDataModel> _stylelist = new ArrayList<RugsDataModel>();
		String select = " SELECT   *  FROM " + TABLE_RUGS + " WHERE "
				+ KEY_COLLECTION_NAME + " =?";
		Cursor cursor = database.rawQuery(select,
				new String[] { String.valueOf(_coll) });

		System.out.println("query is" + select);
		if (cursor != null) {
			if (cursor.moveToFirst()) {

				do {
					RugsDataModel _model = new RugsDataModel();
					_model.setId(cursor.getString(0));
					_model.setPid(cursor.getString(1));
					_model.setSize(cursor.getString(2));
					_model.setRugno(cursor.getString(3));
					_model.setType(cursor.getString(4));
					_model.setCategory(cursor.getString(5));
					_model.setCollection_name(cursor.getString(6));
					_model.setOrigin(cursor.getString(7));
					_model.setMaterial(cursor.getString(8));
					_model.setColor(cursor.getString(9));
					_model.setDescription(cursor.getString(10));
					_model.setWidth(cursor.getString(11));
					_model.setLength(cursor.getString(12));
					_model.setMisc(cursor.getString(13));
					_model.setImg(cursor.getString(14));
					_model.setDesign(cursor.getString(15));
					_model.setDefaults(cursor.getString(16));
					_model.setUrl(cursor.getString(17));
					_model.setStatus(cursor.getString(18));
					_model.setRank(cursor.getString(19));
					_stylelist.add(_model);

				} while (cursor.moveToNext());

			}
			cursor.close();
		}
		return _stylelist;

	}

	// Finds the other rows that share a design and status with the given item. For example, id
	// "12", design "D7" and status "1" returns every D7 row with status 1 except the one whose id
	// is "12".
	public ArrayList<SearchModel> _getColorWays(String id, String keyDesing,
			String status) {
		close();
		database = dbOpenHelper.getReadableDatabase();
		ArrayList<SearchModel> _colorwayslist = new ArrayList<SearchModel>();
		// A row with a NULL id is never returned, because NULL <> '12' evaluates to NULL rather
		// than true.
		String select = " SELECT   *  FROM " + TABLE_RUGS + " WHERE " + KEY_ID
				+ "<>? and " + KEY_DESIGN + "=? and " + KEY_STATUS + "=?";
		Cursor cursor = database.rawQuery(select, new String[] {
				String.valueOf(id), String.valueOf(keyDesing),
				String.valueOf(status) });
		System.out.println("query is" + select);
		if (cursor != null) {
			if (cursor.moveToFirst()) {

				do {
					SearchModel _model = new SearchModel();
					_model.setId(cursor.getString(0));
					_model.setPid(cursor.getString(1));
					_model.setSize(cursor.getString(2));
					_model.setRugno(cursor.getString(3));
					_model.setType(cursor.getString(4));
					_model.setCategory(cursor.getString(5));
					_model.setCollection_name(cursor.getString(6));
					_model.setOrigin(cursor.getString(7));
					_model.setMaterial(cursor.getString(8));
					_model.setColor(cursor.getString(9));
					_model.setDescription(cursor.getString(10));
					_model.setWidth(cursor.getString(11));
					_model.setLength(cursor.getString(12));
					_model.setMisc(cursor.getString(13));
					_model.setImg(cursor.getString(14));
					_model.setDesign(cursor.getString(15));
					_model.setDefaults(cursor.getString(16));
					_model.setUrl(cursor.getString(17));
					_model.setStatus(cursor.getString(18));
					_model.setRank(cursor.getString(19));
					_colorwayslist.add(_model);
					System.out.println("i got the cursor value");

				} while (cursor.moveToNext());

			}
			cursor.close();
		}
		return _colorwayslist;

	}

	// Runs the same query as _getColorWays but fills RugsDataModel objects instead of SearchModel.
	public ArrayList<RugsDataModel> _getproductColorway(String id,
			String keyDesing, String status) {
		close();
		database = dbOpenHelper.getReadableDatabase();
		ArrayList<RugsDataModel> _colorList = new ArrayList<RugsDataModel>();
		String select = " SELECT   *  FROM " + TABLE_RUGS + " WHERE " + KEY_ID
				+ "<>? and " + KEY_DESIGN + "=? and " + KEY_STATUS + "=?";
		Cursor cursor = database.rawQuery(select, new String[] {
				String.valueOf(id), String.valueOf(keyDesing),
				String.valueOf(status) });
		System.out.println("query is" + select);
		if (cursor != null) {
			if (cursor.moveToFirst()) {

				do {
					RugsDataModel _model = new RugsDataModel();
					_model.setId(cursor.getString(0));
					_model.setPid(cursor.getString(1));
					_model.setSize(cursor.getString(2));
					_model.setRugno(cursor.getString(3));
					_model.setType(cursor.getString(4));
					_model.setCategory(cursor.getString(5));
					_model.setCollection_name(cursor.getString(6));
					_model.setOrigin(cursor.getString(7));
					_model.setMaterial(cursor.getString(8));
					_model.setColor(cursor.getString(9));
					_model.setDescription(cursor.getString(10));
					_model.setWidth(cursor.getString(11));
					_model.setLength(cursor.getString(12));
					_model.setMisc(cursor.getString(13));
					_model.setImg(cursor.getString(14));
					_model.setDesign(cursor.getString(15));
					_model.setDefaults(cursor.getString(16));
					_model.setUrl(cursor.getString(17));
					_model.setStatus(cursor.getString(18));
					_model.setRank(cursor.getString(19));
					_colorList.add(_model);
					System.out.println("i got the cursor value");

				} while (cursor.moveToNext());

			}
			cursor.close();
		}
		return _colorList;
	}

	// Empties the rug table through a writable handle and closes it again.
	public void DeleteData() {
		open();
		Cursor cur = database.rawQuery("SELECT COUNT(*) FROM " + TABLE_RUGS, null);
		if (cur != null) {
			// With a null where clause, every row of hri_rugs is deleted. The color and image URL
			// tables keep their rows.
			database.delete(TABLE_RUGS, null, null);
		}
		cur.close();
		close();

	}

}
