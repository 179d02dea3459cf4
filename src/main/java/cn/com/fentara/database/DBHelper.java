/*
 * Opens a SQLite database, named app.db when no name is given, and builds its schema from
 * semicolon-joined SQL text plus two lists of statements added after construction. onCreate runs
 * the init text and then the create list. onUpgrade runs the upgrade text and the upgrade list,
 * then calls onCreate so that tables missing from the old schema are made too. SQLiteOpenHelper
 * calls onCreate or onUpgrade when the database is first opened, so addSql and addUpgradeSql must
 * run before that.
 */
package cn.com.fentara.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
	private final static String TAG = "DBHelper";
	private static boolean inited = false;
	private static String dbName = "app.db";
	public static final String CACHE_TABLE = "app_cache";
	private String initSQL ="CREATE TABLE IF NOT EXISTS " + CACHE_TABLE + " ("
		        + "    id INTEGER PRIMARY KEY, " // Identify
		        + "    key NVARCHAR(255), " // Cache key
		        + "    file NVARCHAR(255), " // Filename
		        + "    size NUMERIC, " // Filesize
		        + "    status INTEGER, " // Status
		        + "    time NUMERIC, " // Cached time
		        + "    last_modified TEXT, "
		        + "    expire NUMERIC);"; // Expire time
	/**
	 * Starts with the CREATE statement so an upgrade also creates the cache table when it is
	 * missing. onUpgrade skips the ALTER when the table already has last_modified.
	 */
	private static final String ADD_LAST_MODIFIED = " ALTER TABLE " + CACHE_TABLE + " ADD last_modified TEXT";
	private String upgradeSQL = initSQL + ADD_LAST_MODIFIED + ";";
	
	public final ArrayList<String> mCreateSQLStrings = new ArrayList<String>();
	public final ArrayList<String> mUpgradSQLStrings = new ArrayList<String>();

	/**
	 * The extra initSql is appended to both texts, so on upgrade its statements run in onUpgrade
	 * and again in onCreate. Each piece must end with a semicolon, or its last statement merges
	 * with the next text appended.
	 */
	public DBHelper(Context context, int version, String name, String initSql, String upgradeSql) {
		super(context, name==null||name.trim().equals("")?dbName:name, null, version);
		inited = false;
		if (initSql!=null && !initSql.trim().equals("")) {
			initSQL += initSql; 
			upgradeSQL += initSql;
		}
		if (upgradeSql!=null && !upgradeSql.trim().equals("")) {
			upgradeSQL += upgradeSql; 
		}
	}
	
	/**
	 * With upgrade true the statement also joins the upgrade list. onUpgrade runs it there, and
	 * the onCreate call that follows skips it.
	 */
	public void addSql(String sqlCreateTable, boolean upgrade) {
		if (!TextUtils.isEmpty(sqlCreateTable))
			mCreateSQLStrings.add(sqlCreateTable);

		if (upgrade)
			mUpgradSQLStrings.add(sqlCreateTable);
	}

	public void addUpgradeSql(String upgradeSql) {
		if (!TextUtils.isEmpty(upgradeSql))
			mUpgradSQLStrings.add(upgradeSql);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 建库的时候执行
        Log.i(TAG, "Initialize database");
        // The text is cut at every semicolon, so no statement may hold one inside a literal or
        // trigger body; Java's split drops the empty piece after the final semicolon.
        for (String sql : initSQL.split(";")){
        	Log.i(TAG, "execSQL: "+sql+";");
        	db.execSQL(sql+";");
        }
        
        int sz = mCreateSQLStrings.size();
        for (int i = 0; i < sz; i++) {
        	// Called from onUpgrade the version is still the old one, not 0, and a statement added
        	// with upgrade true has run there already.
        	if (db.getVersion() != 0 && mUpgradSQLStrings.contains(mCreateSQLStrings.get(i)))
        		continue;
        	Log.i(TAG, "execSQL: "+mCreateSQLStrings.get(i)+";");
        	db.execSQL(mCreateSQLStrings.get(i));
        }
        inited = true;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// 升级数据库的时候执行
		Log.i(TAG, "Upgrade database");
		for (String sql : upgradeSQL.split(";")){
			// The match is on the exact constant, including its leading space, because that is how
			// the piece comes out of the split. Running the ALTER against a table that already has
			// the column would fail on the duplicate column.
			if (sql.equals(ADD_LAST_MODIFIED) && hasLastModified(db))
				continue;
        	Log.i(TAG, "execSQL: "+sql+";");
			db.execSQL(sql+";");
        }
		
		int sz = mUpgradSQLStrings.size();
		for (int i = 0; i < sz; i++) {
			Log.i(TAG, "execSQL: "+mUpgradSQLStrings.get(i)+";");
			db.execSQL(mUpgradSQLStrings.get(i));
		}
		
		// 建立尚未创建的表
		onCreate(db);
		inited = true;
	}

	private boolean hasLastModified(SQLiteDatabase db) {
		// The CREATE earlier in the upgrade loop makes sure the table exists. LIMIT 0 returns no
		// rows, yet the cursor still lists the table's columns, so getColumnIndex gives -1 only
		// when the column is absent.
		Cursor cursor = db.rawQuery("SELECT * FROM " + CACHE_TABLE + " LIMIT 0", null);
		try {
			return cursor.getColumnIndex("last_modified") >= 0;
		} finally {
			cursor.close();
		}
	}

}
