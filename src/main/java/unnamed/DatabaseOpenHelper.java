/*
 * SQLiteOpenHelper at schema version 1 that hands table creation to a DatabaseCallback, and can
 * place the file in the no-backup directory.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * Opens the named database, in the no-backup directory when asked; the callback creates its schema.
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper implements DatabaseHelper {
    public final DatabaseCallback callback;
    public final boolean allowDataLossOnRecovery;

    public DatabaseOpenHelper(Context context, String name, DatabaseCallback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        // With useNoBackupDirectory the name becomes an absolute path under getNoBackupFilesDir;
        // otherwise SQLiteOpenHelper resolves the bare name in the app's standard database
        // directory.
        super(context, useNoBackupDirectory ? new File(context.getNoBackupFilesDir(), name).getPath() : name, null, 1);
        this.callback = callback;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the file is first created; the callback alone decides the tables.
        this.callback.onCreate(db);
    }

    /**
     * With the version fixed at 1, an existing file never needs upgrading, so this hook is empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
