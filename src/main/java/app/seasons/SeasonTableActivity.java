/*
 * Opens the app's database for the activity's lifetime and adds the season fragment once, passing
 * it the launching intent's extras.
 */
package app.seasons;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import app.sqlite.DatabaseHelper;
import app.tables.TableDetailFragment;

/**
 * The season screen: hosts the season's pages with the intent's extras (season and ads flag) and
 * the app's database.
 */
public class SeasonTableActivity extends BaseActivity {
    private DatabaseHelper helper;
    private SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The database is opened before super.onCreate because fragments restored there may
        // already call getDatabase.
        helper = new DatabaseHelper(this);
        database = helper.getWritableDatabase();
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so the fragment is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            TableDetailFragment fragment = new TableDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the helper also closes the database that getDatabase handed out.
        helper.close();
    }
}
