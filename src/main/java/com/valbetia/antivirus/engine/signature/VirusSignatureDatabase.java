/*
 * Keeps one row per (kind, value) pair and fills it from tab-separated text through importTsv,
 * both when the database file is first created and whenever importFile is called. Fingerprints
 * other than package names are stored and looked up in lower case, so find matches hex digests of
 * either case. Later lines and later imports replace earlier rows with the same kind and value.
 */
package com.valbetia.antivirus.engine.signature;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The engine's local signature data (database "virus_signatures.db"). Each row names one
 * fingerprint of a known threat: the MD5 of an APK file ("md5"), its whole code signature
 * ("wcs", see WcsHashUtils), the MD5 of its signing certificate ("cert") or a package name
 * ("package"). Rows are loaded from a tab-separated file, one signature a line:
 * kind, value, virus name, virus type, category, risk level, description codes, suggestion codes.
 * The file is read from the app's assets ("virus_signatures.tsv") on first use, or from a file
 * handed to the engine.
 */
public class VirusSignatureDatabase extends SQLiteOpenHelper {

    public static final String DB_NAME = "virus_signatures.db";
    public static final String ASSET_NAME = "virus_signatures.tsv";
    public static final String KIND_MD5 = "md5";
    public static final String KIND_WCS = "wcs";
    public static final String KIND_CERT = "cert";
    public static final String KIND_PACKAGE = "package";

    private static final String TABLE = "signatures";

    /** One matched signature. */
    public static final class Signature {
        public String kind;
        public String value;
        public String virusName;
        public String virusType;
        public int category;
        public int riskLevel;
        public String description;
        public String suggest;
    }

    private final Context mContext;

    public VirusSignatureDatabase(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
        mContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (kind TEXT NOT NULL, value TEXT NOT NULL, "
                + "virus_name TEXT, virus_type TEXT, category INTEGER, risk_level INTEGER, "
                + "description TEXT, suggest TEXT, PRIMARY KEY (kind, value))");
        // onCreate runs only when the database file is first made, so the bundled asset is loaded
        // once; a missing asset leaves the table empty until importFile adds rows.
        try (InputStream in = mContext.getAssets().open(ASSET_NAME)) {
            importTsv(db, in);
        } catch (IOException e) {
            // no bundled signature data
        }
    }

    /**
     * Does nothing, so a higher version would leave the table and its rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the signatures of a tab-separated file; returns how many lines were stored. */
    public int importFile(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        try (InputStream in = new FileInputStream(file)) {
            return importTsv(getWritableDatabase(), in);
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * All lines go in one transaction that is marked successful only after the whole stream is
     * read, so a read error leaves this import's rows uncommitted. The count includes lines that
     * replaced an existing row.
     */
    private static int importTsv(SQLiteDatabase db, InputStream in) throws IOException {
        int count = 0;
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        db.beginTransaction();
        try {
            while ((line = reader.readLine()) != null) {
                // Blank lines and lines whose first character is '#' are skipped and not counted.
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // The -1 limit keeps trailing empty fields: a line of md5, ABC, Trojan and two
                // trailing tabs splits into five fields, so the empty fifth field is parsed and
                // category falls back to 1.
                String[] f = line.split("\t", -1);
                // Lines without at least kind, value and virus name are skipped and not counted.
                if (f.length < 3) {
                    continue;
                }
                Signature s = new Signature();
                s.kind = f[0].trim();
                s.value = f[1].trim();
                s.virusName = f[2].trim();
                s.virusType = f.length > 3 ? f[3].trim() : null;
                s.category = f.length > 4 ? parseInt(f[4], 1) : 1;
                s.riskLevel = f.length > 5 ? parseInt(f[5], 1) : 1;
                s.description = f.length > 6 ? f[6].trim() : null;
                s.suggest = f.length > 7 ? f[7].trim() : null;
                put(db, s);
                count++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Returns def for any text that isn't a whole number, such as an empty field.
     */
    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void put(SQLiteDatabase db, Signature s) {
        ContentValues v = new ContentValues();
        v.put("kind", s.kind);
        // Package names keep their case; other values are lower-cased, so the ABC above is stored
        // as abc and find matches it given ABC or abc.
        v.put("value", s.kind.equals(KIND_PACKAGE) ? s.value : s.value.toLowerCase());
        v.put("virus_name", s.virusName);
        v.put("virus_type", s.virusType);
        v.put("category", s.category);
        v.put("risk_level", s.riskLevel);
        v.put("description", s.description);
        v.put("suggest", s.suggest);
        // Replaces any row with the same kind and value, so the last line for a fingerprint wins.
        db.insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The signature stored for a fingerprint, or null. */
    public Signature find(String kind, String value) {
        if (kind == null || value == null) {
            return null;
        }
        // This must lower-case exactly as put does, or an upper-case query would miss a digest
        // stored in lower case. The kind itself is compared as given.
        String key = kind.equals(KIND_PACKAGE) ? value : value.toLowerCase();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"kind", "value",
                        "virus_name", "virus_type", "category", "risk_level", "description", "suggest"},
                "kind=? AND value=?", new String[]{kind, key}, null, null, null)) {
            // The (kind, value) primary key allows at most one matching row.
            if (!c.moveToFirst()) {
                return null;
            }
            Signature s = new Signature();
            s.kind = c.getString(0);
            s.value = c.getString(1);
            s.virusName = c.getString(2);
            s.virusType = c.getString(3);
            s.category = c.getInt(4);
            s.riskLevel = c.getInt(5);
            s.description = c.getString(6);
            s.suggest = c.getString(7);
            return s;
        }
    }

    public int count() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
