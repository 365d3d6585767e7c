/*
 * Builds the SQLite jokes database from a bundled SQL script. The constructor reads the script
 * into memory, and onCreate replays it when SQLiteOpenHelper first creates the file.
 */
package com.belrotia.hindi.jokes.latest.viewer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The jokes database. It ships as SQL text in assets/jokes.sql, one statement a line, and is built
 * from it on first open: twelve category tables, each with "id" and "sms" columns.
 */
public class JokesDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "jokes.db";
    private static final int DATABASE_VERSION = 1;
    private static final String SQL_ASSET = "jokes.sql";

    private ArrayList<String> statements = new ArrayList<>();

    /**
     * Each construction reads the whole asset, even when the database already exists and onCreate
     * will not run. A missing asset shows up here as an IOException, before any database is
     * opened.
     */
    public JokesDatabaseHelper(Context context) throws IOException {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(SQL_ASSET), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are dropped; every other line is run on its own as one statement, so
                // a statement cannot span lines.
                if (line.trim().length() > 0) {
                    statements.add(line);
                }
            }
        } finally {
            reader.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs in file order, so a table must be created before the lines that fill it.
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing line leaves no
        // half-built database.
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
