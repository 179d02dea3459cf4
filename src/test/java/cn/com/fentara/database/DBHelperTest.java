/*
 * Tests DBHelper on a new database, an older one and one made by an earlier helper. A new database
 * gets the app_cache table with last_modified, the create SQL and the SQL added for creation,
 * while upgrade-only SQL does not run. A version-1 database is raised to the helper's version and
 * gets the missing column, the upgrade SQL, the SQL added for upgrades and the create SQL. Each
 * test deletes its file first so the helper starts from the state that test sets up.
 */
package cn.com.fentara.database;

import static android.database.DatabaseUtils.stringForQuery;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseGetsCacheTableExtraSqlAndAddedSql() {
        context.deleteDatabase("lib_new.db");
        // Version 1 with the extra create SQL and no upgrade SQL.
        DBHelper helper = new DBHelper(context, 1, "lib_new.db", "CREATE TABLE IF NOT EXISTS lib_extra (id INTEGER);", null);
        helper.addSql("CREATE TABLE IF NOT EXISTS lib_added (name TEXT)", false);
        // This runs only on upgrade; if it ran on creation, app_cache would hold a second row and
        // the assertion below would fail.
        helper.addUpgradeSql("INSERT INTO app_cache (key) VALUES ('upgrade only')");
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO app_cache (key, last_modified) VALUES (?, ?)", new Object[] {"k", "today"});
        db.execSQL("INSERT INTO lib_extra (id) VALUES (1)");
        db.execSQL("INSERT INTO lib_added (name) VALUES ('n')");
        // group_concat over every row returns exactly "k=today", which shows there is one row and
        // that last_modified exists.
        assertEquals("k=today", stringForQuery(db, "SELECT group_concat(key || '=' || ifnull(last_modified, '')) FROM app_cache", null));
        helper.close();
    }

    @Test
    public void olderDatabaseWithoutLastModifiedIsUpgraded() {
        context.deleteDatabase("lib_old.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("lib_old.db"), null);
        // Builds an app_cache without last_modified and marks it version 1, so the helper below
        // has to upgrade it.
        old.execSQL("CREATE TABLE app_cache (id INTEGER PRIMARY KEY, key NVARCHAR(255), expire NUMERIC)");
        old.execSQL("INSERT INTO app_cache (key) VALUES ('k1')");
        old.setVersion(1);
        old.close();

        // Version 2 starts an upgrade; its upgrade SQL uses last_modified, so it can only succeed
        // if the helper adds that column first.
        DBHelper helper = new DBHelper(context, 2, "lib_old.db", "CREATE TABLE IF NOT EXISTS lib_extra (id INTEGER);",
                "UPDATE app_cache SET last_modified = 'v2' WHERE last_modified IS NULL;");
        helper.addSql("CREATE TABLE IF NOT EXISTS lib_up (x TEXT)", true);
        helper.addUpgradeSql("INSERT INTO lib_up (x) VALUES ('once')");
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(2, db.getVersion());
        assertEquals("v2", stringForQuery(db, "SELECT last_modified FROM app_cache WHERE key = 'k1'", null));
        // The query succeeding shows that the create SQL's table was made during the upgrade; it
        // has no rows.
        assertEquals("0", stringForQuery(db, "SELECT count(*) FROM lib_extra", null));
        // addSql with true runs on upgrade, and the upgrade SQL added afterwards inserts exactly
        // one row.
        assertEquals("once", stringForQuery(db, "SELECT group_concat(x) FROM lib_up", null));
        helper.close();
    }

    @Test
    public void databaseOfAnEarlierHelperUpgradesWithANewTable() {
        context.deleteDatabase("lib_v.db");
        DBHelper v1 = new DBHelper(context, 1, "lib_v.db", "CREATE TABLE lib_v1 (id INTEGER);", null);
        v1.getWritableDatabase();
        v1.close();

        // No create or upgrade SQL is given; only the version bump and the SQL added below apply.
        DBHelper v2 = new DBHelper(context, 2, "lib_v.db", null, null);
        v2.addSql("CREATE TABLE lib_v2 (x TEXT)", true);
        SQLiteDatabase db = v2.getWritableDatabase();
        assertEquals(2, db.getVersion());
        db.execSQL("INSERT INTO lib_v2 (x) VALUES ('new')");
        // The table from version 1 is still there after the upgrade.
        assertEquals("0", stringForQuery(db, "SELECT count(*) FROM lib_v1", null));
        v2.close();
    }
}
