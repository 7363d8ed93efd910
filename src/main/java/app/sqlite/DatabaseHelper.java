/*
 * Creates the app's SQLite database at version 1 by running two asset SQL files in order, schema
 * first so the seed inserts find their tables.
 */
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The one place that opens the app's database. On first use it is built from the schema and
 * seed SQL in the app's assets (db/schema.sql, db/seed.sql).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "championsleague.db";
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        run(db, "db/schema.sql");
        run(db, "db/seed.sql");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs each statement of an asset file; statements end with a semicolon at a line's end. */
    private void run(SQLiteDatabase db, String asset) {
        String sql;
        try (InputStream in = context.getAssets().open(asset)) {
            sql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable asset ends onCreate with this exception, so opening the
            // database fails.
            throw new IllegalStateException("Missing " + asset, e);
        }
        // Only lines that start with -- are removed; a comment after SQL on the same line stays.
        // Splitting on a semicolon before a line break turns "CREATE TABLE t(a);\nINSERT INTO t
        // VALUES(1);\n" into two statements without their semicolons.
        for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";\\s*\\n")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }
}
