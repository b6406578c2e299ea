// Stand-in for the outside B4A library: B4A's SQL on SQLiteDatabase, CursorWrapper on Cursor.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        // A file that is not a database throws here and is left in place (no deleting error handler).
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0),
                new android.database.DatabaseErrorHandler() { public void onCorruption(SQLiteDatabase d) { } });
    }
    public boolean IsInitialized() { return db != null && db.isOpen(); }
    public void Close() { if (db != null) db.close(); }

    private static String[] strings(List args) {
        if (args == null || !args.IsInitialized()) return null;
        String[] a = new String[args.getSize()];
        for (int i = 0; i < a.length; i++) a[i] = args.Get(i) == null ? null : String.valueOf(args.Get(i));
        return a;
    }
    public void ExecNonQuery(String statement) { db.execSQL(statement); }
    public void ExecNonQuery2(String statement, List args) { db.execSQL(statement, args == null ? new Object[0] : args.getObject().toArray()); }
    public Cursor ExecQuery(String query) { return db.rawQuery(query, null); }
    public Cursor ExecQuery2(String query, List args) { return db.rawQuery(query, strings(args)); }
    public String ExecQuerySingleResult(String query) { return ExecQuerySingleResult2(query, null); }
    public String ExecQuerySingleResult2(String query, List args) {
        Cursor c = db.rawQuery(query, strings(args));
        try { return c.moveToFirst() && c.getColumnCount() > 0 ? c.getString(0) : null; } finally { c.close(); }
    }
    public void BeginTransaction() { db.beginTransaction(); }
    public void TransactionSuccessful() { db.setTransactionSuccessful(); }
    public void EndTransaction() { db.endTransaction(); }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() { return getObject().getCount(); }
        public int getColumnCount() { return getObject().getColumnCount(); }
        public int getPosition() { return getObject().getPosition(); }
        public void setPosition(int position) { getObject().moveToPosition(position); }
        private int col(String name) { return getObject().getColumnIndexOrThrow(name); }
        public String GetString(String column) { return getObject().getString(col(column)); }
        public String GetString2(int index) { return getObject().getString(index); }
        public int GetInt(String column) { return getObject().getInt(col(column)); }
        public void Close() { getObject().close(); }
    }
}
