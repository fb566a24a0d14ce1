/*
 * Stores alert listings in a local SQLite file and serves them one row at a time to the list and
 * the pager. Callers fill it through the replace or insert methods, which parse each tuple string
 * into fields and write a whole batch in one transaction. Reads join each snapshot to its clip by
 * the same key, and to its info by the part of the key after the first dash. The checked flags
 * live in the snapshot rows, so marking alerts, collecting their files and deleting the rows must
 * happen in that order. Every database access runs inside a synchronized method.
 */
package eu.evrolor.cerebro.alert;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrolor.icam.util.PushUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The listed alert files of the camera on screen: snapshots (jpg/txt, one row per alert, kept
 * under the /ORG address when the listing has it), clips (mp4, by alert key) and detection infos
 * (by "Mmmdd-HHmmss"). Rows are handed in as the SQL tuples the list builds, e.g.
 * "('S3://...jpg', '0', 'motion-Mar07-140322')", and stored as parameters. Newest alert first.
 */
class AlertDatabase extends SQLiteOpenHelper {

    /**
     * Columns are id, snapshot url, clip url (null with no clip), info url (null with no info) and
     * checked flag. The info key is the 12 characters after the first dash, e.g.
     * 'motion-Mar07-140322' gives 'Mar07-140322'. Ties on stamp fall back to _id, which keeps the
     * order, and so the OFFSET paging, stable.
     */
    private static final String ITEM_QUERY = "SELECT s._id, s.url, v.url, i.url, s.checked FROM snapshots s"
            + " LEFT JOIN videos v ON v.key = s.key"
            + " LEFT JOIN infos i ON i.key = substr(s.key, instr(s.key, '-') + 1, 12)"
            + " ORDER BY s.stamp DESC, s._id";

    AlertDatabase(Context context) {
        super(context, "alerts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key is UNIQUE, so a second listing of the same alert is rejected in write. stamp holds
        // the start of the file name and drives the newest-first order.
        db.execSQL("CREATE TABLE snapshots (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, checked INTEGER, key TEXT UNIQUE, stamp TEXT)");
        db.execSQL("CREATE TABLE videos (key TEXT PRIMARY KEY, url TEXT)");
        db.execSQL("CREATE TABLE infos (key TEXT PRIMARY KEY, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Counts every snapshot row, text alerts included; the pager skips text alerts itself.
     */
    synchronized int getCount() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT count(*) FROM snapshots", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    synchronized PushUtils.AlertItem getItem(int position) {
        // Runs the full ordered join once per position, so reading every item costs one query
        // each. A position past the end gives null. A missing info becomes an empty string, while
        // a missing clip url stays null.
        try (Cursor c = getReadableDatabase().rawQuery(ITEM_QUERY + " LIMIT 1 OFFSET ?", new String[] {String.valueOf(position)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            return new PushUtils.AlertItem(c.getInt(0), c.getString(1), c.getString(2), c.isNull(3) ? "" : c.getString(3), c.getInt(4) != 0);
        }
    }

    synchronized void setAllChecked(boolean checked) {
        getWritableDatabase().execSQL("UPDATE snapshots SET checked = ?", new Object[] {checked ? 1 : 0});
    }

    synchronized void setChecked(int id, boolean checked) {
        getWritableDatabase().execSQL("UPDATE snapshots SET checked = ? WHERE _id = ?", new Object[] {checked ? 1 : 0, id});
    }

    synchronized boolean hasVideo(String url) {
        // A null url answers false without querying.
        if (url == null) {
            return false;
        }
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM videos WHERE url = ?", new String[] {url})) {
            return c.moveToFirst();
        }
    }

    /** The checked alerts with the clip, or else the info, stored with each. */
    synchronized ArrayList<PushUtils.AlertEntry> getEntriesToDelete() {
        // Scans all rows in list order and keeps only the checked ones. The second url is the clip
        // when one exists, otherwise the info url, which may itself be null.
        ArrayList<PushUtils.AlertEntry> entries = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(ITEM_QUERY, null)) {
            while (c.moveToNext()) {
                if (c.getInt(4) != 0) {
                    entries.add(new PushUtils.AlertEntry(c.getString(1), c.isNull(2) ? c.getString(3) : c.getString(2)));
                }
            }
        }
        return entries;
    }

    /** Drops the checked alerts, whose files are deleted, with their clips and infos. */
    synchronized void deleteChecked() {
        SQLiteDatabase db = getWritableDatabase();
        // Clip and info rows are deleted by each checked entry's second url. String.valueOf turns
        // a null url into the text "null".
        for (PushUtils.AlertEntry entry : getEntriesToDelete()) {
            db.execSQL("DELETE FROM videos WHERE url = ?", new Object[] {String.valueOf(entry.getSecondaryUrl())});
            db.execSQL("DELETE FROM infos WHERE url = ?", new Object[] {String.valueOf(entry.getSecondaryUrl())});
        }
        // The snapshot rows go last because the lookup above reads their checked flags.
        db.execSQL("DELETE FROM snapshots WHERE checked = 1");
    }

    /**
     * The replace variants empty the table first, while the insert variants add to it. Both go
     * through write, which does the whole batch in one transaction.
     */
    void replaceSnapshots(List<String> rows) {
        write("snapshots", rows, true);
    }

    void replaceVideos(List<String> rows) {
        write("videos", rows, true);
    }

    void replaceInfos(List<String> rows) {
        write("infos", rows, true);
    }

    void insertSnapshots(List<String> rows) {
        write("snapshots", rows, false);
    }

    void insertVideos(List<String> rows) {
        write("videos", rows, false);
    }

    void insertInfos(List<String> rows) {
        write("infos", rows, false);
    }

    private synchronized void write(String table, List<String> rows, boolean replace) {
        SQLiteDatabase db = getWritableDatabase();
        // If any row throws, for example because it has too few literals or a non-numeric checked
        // flag, setTransactionSuccessful is skipped. The whole batch, including a replace's
        // delete, is then rolled back.
        db.beginTransaction();
        try {
            if (replace) {
                db.delete(table, null, null);
            }
            for (String row : rows) {
                List<String> fields = literals(row);
                ContentValues values = new ContentValues();
                if ("snapshots".equals(table)) {
                    // The same alert is listed in /ORG and as its thumbnail; the /ORG address wins.
                    String url = fields.get(0);
                    values.put("url", url);
                    values.put("checked", Integer.parseInt(fields.get(1)));
                    values.put("key", fields.get(2));
                    // The file name is the part after the last slash, or the whole url if there is
                    // none. stamp keeps at most its first 14 characters, so a 7-character name
                    // like "abc.jpg" is kept whole.
                    String name = url.substring(url.lastIndexOf('/') + 1);
                    values.put("stamp", name.substring(0, Math.min(14, name.length())));
                    // CONFLICT_IGNORE returns -1 when the key already exists. Only an /ORG url
                    // then overwrites the stored url, and the checked flag and stamp stay as first
                    // stored.
                    if (db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1 && url.contains("/ORG/")) {
                        db.execSQL("UPDATE snapshots SET url = ? WHERE key = ?", new Object[] {url, fields.get(2)});
                    }
                } else {
                    // Clips and infos are keyed by their first literal. CONFLICT_REPLACE lets a
                    // later row with the same key overwrite the url.
                    values.put("key", fields.get(0));
                    values.put("url", fields.get(1));
                    db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The single-quoted SQL literals of a tuple, with doubled quotes made single again. */
    static List<String> literals(String tuple) {
        List<String> values = new ArrayList<>();
        StringBuilder value = null;
        for (int i = 0; i < tuple.length(); i++) {
            char c = tuple.charAt(i);
            // Outside a literal only an opening quote matters. Parentheses, commas and spaces are
            // dropped, and a literal that is never closed is dropped too.
            if (value == null) {
                if (c == '\'') {
                    value = new StringBuilder();
                }
            } else if (c == '\'') {
                // Two quotes in a row inside a literal stand for one quote, so i skips the second.
                // E.g. "('a''b', '0')" gives [a'b, 0].
                if (i + 1 < tuple.length() && tuple.charAt(i + 1) == '\'') {
                    value.append(c);
                    i++;
                } else {
                    values.add(value.toString());
                    value = null;
                }
            } else {
                value.append(c);
            }
        }
        return values;
    }
}
