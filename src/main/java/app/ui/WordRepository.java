/*
 * Opens mydb.db once through WordDbHelper and turns rows of the German, GermanC and GermanS tables
 * into Contacts, Category and Settings objects. The load methods query through the shared db
 * handle and fill the public lists, so callers can read results from the return value or from
 * those fields. The search and find methods instead get a database from helper on each call and
 * build a fresh local list. updateFavorite writes field9, which loadFavorites filters on and every
 * Contacts row carries.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velraRel.german.Category;
import com.velraRel.german.Contacts;
import com.velraRel.german.Settings;

import java.util.ArrayList;

/**
 * Reads words, categories and settings from the local SQLite database. Each load method appends to
 * one of the public lists and returns that same list object.
 * The word loads first put a new list in contacts.
 */
public final class WordRepository {
    /**
     * Created in the constructor and reused by the search, find and update methods, which ask it
     * for a database on every call.
     */
    public WordDbHelper helper;
    /**
     * Opened once in the constructor; loadCategories, loadContacts, loadFavorites,
     * loadContactsByGroup and loadSettings all query through it.
     */
    public SQLiteDatabase db;
    /**
     * Replaced, not cleared, by each word load, so a list returned by an earlier call keeps its
     * rows while the field points to the new one.
     */
    public ArrayList<Contacts> contacts = new ArrayList<>();
    /**
     * Filled only by loadCategories and never emptied here, so each call adds the whole GermanC
     * table again after the rows from earlier calls.
     */
    public ArrayList<Category> cats = new ArrayList<>();
    /**
     * Like cats, filled only by loadSettings and never emptied, so each call appends every GermanS
     * row again.
     */
    public ArrayList<Settings> settings = new ArrayList<>();
    public WordRepository(Context context) {
        helper = new WordDbHelper(context);
        // getWritableDatabase opens or creates the file at construction, so building a repository
        // does disk work on the calling thread.
        db = helper.getWritableDatabase();
    }

    public final ArrayList<Category> loadCategories() {
        String[] projection = {"field1", "field2", "field3", "field4", "field5", "field6", "field7"};
        // With no selection, grouping, order or limit, every GermanC row is read, in whatever
        // order SQLite returns them.
        Cursor cursor = db.query("GermanC", projection, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            String ename = cursor.getString(cursor.getColumnIndex("field3"));
            String deci = cursor.getString(cursor.getColumnIndex("field4"));
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
            String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
            Category category = new Category(id, name, ename, deci, auto, auto2, auto3);
            cats.add(category);
        }
        cursor.close();
        return cats;
    }

    /**
     * loadFavorites and loadContactsByGroup fill this same contacts field, each with a new list, so
     * rows from earlier calls stay out of it.
     */
    public final ArrayList<Contacts> loadContacts() {
        contacts = new ArrayList<>();
        String[] projection = {"field1", "field2", "field3", "field4", "field8", "field5", "field6", "field7", "field9"};
        Cursor cursor = db.query("German", projection, null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            // Columns are found by name, not by position: field8 is fourth in projection but still
            // lands in img, the fifth Contacts argument.
            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            String ename = cursor.getString(cursor.getColumnIndex("field3"));
            String deci = cursor.getString(cursor.getColumnIndex("field4"));
            String img = cursor.getString(cursor.getColumnIndex("field8"));
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
            String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
            String fav = cursor.getString(cursor.getColumnIndex("field9"));
            Contacts contact = new Contacts(id, name, ename, deci, img, auto, auto2, auto3, fav);
            contacts.add(contact);
        }
        cursor.close();

        return contacts;
    }

    public final ArrayList loadFavorites() {
        contacts = new ArrayList<>();
        // Only rows whose field9 equals the bound text "1" are returned; updateFavorite is where
        // field9 is changed.
        Cursor cursor = db.rawQuery("select * from German where field9= ?", new String[]{"1"});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            String ename = cursor.getString(cursor.getColumnIndex("field3"));
            String deci = cursor.getString(cursor.getColumnIndex("field4"));
            String img = cursor.getString(cursor.getColumnIndex("field8"));
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
            String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
            String like = cursor.getString(cursor.getColumnIndex("field9"));


            Contacts contact = new Contacts(id, name, ename, deci, img, auto, auto2, auto3, like);
            contacts.add(contact);
        }
        cursor.close();
        return contacts;
    }

    public final ArrayList loadContactsByGroup(int groupid) {
        contacts = new ArrayList<>();
        // Rows of one group are sorted by field11 read as a number: values "9", "10", "2" come out
        // as 2, 9, 10, whereas text order would give "10", "2", "9".
        Cursor cursor = db.rawQuery("select * from German where field10= ? order by cast (field11 as int) asc", new String[]{String.valueOf(groupid)});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            String ename = cursor.getString(cursor.getColumnIndex("field3"));
            String deci = cursor.getString(cursor.getColumnIndex("field4"));
            String img = cursor.getString(cursor.getColumnIndex("field8"));
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
            String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
            String like = cursor.getString(cursor.getColumnIndex("field9"));

            Contacts contact = new Contacts(id, name, ename, deci, img, auto, auto2, auto3, like);
            contacts.add(contact);
        }
        cursor.close();
        return contacts;
    }

    public final ArrayList<Settings> loadSettings() {
        String[] projection = {"field1", "field2", "field3"};
        Cursor cursor = db.query("GermanS", projection, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            String lang = cursor.getString(cursor.getColumnIndex("field2"));
            // Missing field2 or field3 values become empty strings, so Settings never gets null
            // for lang or font from this method.
            if (lang == null) {
                lang = "";
            }
            String font = cursor.getString(cursor.getColumnIndex("field3"));
            if (font == null) {
                font = "";
            }
            Settings setting = new Settings(id, lang, font);
            settings.add(setting);
        }
        cursor.close();
        return settings;
    }

    @SuppressLint("Range")
    public final ArrayList<Contacts> searchByName(String title) {
        // A new list on each call, unlike the load methods, so earlier search results and the
        // contacts field are left untouched.
        ArrayList<Contacts> list = new ArrayList();
        SQLiteDatabase database = helper.getReadableDatabase();
        // The single argument binds to the named :title parameter, making the pattern %title%, so
        // "haus" matches any field2 containing it; LIKE ignores case for ASCII letters by default,
        // and a % or _ inside title acts as a wildcard.
        Cursor cursor = database.rawQuery("select * from German where field2 LIKE '%' || :title || '%'", new String[]{title});
        while (cursor.moveToNext()) {
            // Each row starts from the constructor values and every column read below is then
            // copied in through setters.
            Contacts contact = new Contacts(0, null, null, null, null, null, null, null, null, 511, null);
            contact.setId(cursor.getInt(cursor.getColumnIndex("field1")));
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            contact.setName(name);
            contact.setEmail(cursor.getString(cursor.getColumnIndex("field3")));
            String decen = cursor.getString(cursor.getColumnIndex("field4"));
            contact.setDecen(decen);
            String img = cursor.getString(cursor.getColumnIndex("field8"));
            contact.setImg(img);
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            contact.setAuto(auto);
            String aut2 = cursor.getString(cursor.getColumnIndex("field6"));
            contact.setAuto2(aut2);
            String aut3 = cursor.getString(cursor.getColumnIndex("field7"));
            contact.setAuto3(aut3);
            String like = cursor.getString(cursor.getColumnIndex("field9"));
            contact.setFav(like);
            list.add(contact);
        }
        cursor.close();
        return list;
    }

    @SuppressLint("Range")
    public final ArrayList<Contacts> findByNameExact(String title) {
        ArrayList<Contacts> list = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();

        // Matches the whole field2 value while ignoring ASCII case, so "Haus" finds "haus" but not
        // "Hause".
        Cursor cursor = database.rawQuery("select * from German where field2 = ? COLLATE NOCASE", new String[]{title});
        while (cursor.moveToNext()) {
            Contacts contact = new Contacts(0, null, null, null, null, null, null, null, null, 511, null);
            // Only field3 to field7 are copied; id, name, img and fav keep the constructor values,
            // so only those five fields of the result carry row data.
            contact.setEmail(cursor.getString(cursor.getColumnIndex("field3")));
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            contact.setAuto(auto);
            String aut2 = cursor.getString(cursor.getColumnIndex("field6"));
            contact.setAuto2(aut2);
            String aut3 = cursor.getString(cursor.getColumnIndex("field7"));
            contact.setAuto3(aut3);
            String decen = cursor.getString(cursor.getColumnIndex("field4"));
            contact.setDecen(decen);
            list.add(contact);
        }
        cursor.close();
        return list;
    }


    @SuppressLint("Range")
    public final ArrayList<Contacts> searchByEmail(String titleFa) {

        ArrayList<Contacts> list = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();

        // Same substring search as searchByName but on field3, with the argument bound to
        // :titleFa.
        Cursor cursor = database.rawQuery("select * from German where field3 LIKE '%' || :titleFa || '%'", new String[]{titleFa});
        while (cursor.moveToNext()) {
            Contacts contact = new Contacts(0, null, null, null, null, null, null, null, null, 511, null);
            contact.setId(cursor.getInt(cursor.getColumnIndex("field1")));
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            contact.setName(name);
            contact.setEmail(cursor.getString(cursor.getColumnIndex("field3")));
            String decen = cursor.getString(cursor.getColumnIndex("field4"));
            contact.setDecen(decen);
            String img = cursor.getString(cursor.getColumnIndex("field8"));
            contact.setImg(img);
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            contact.setAuto(auto);
            String aut2 = cursor.getString(cursor.getColumnIndex("field6"));
            contact.setAuto2(aut2);
            String aut3 = cursor.getString(cursor.getColumnIndex("field7"));
            contact.setAuto3(aut3);
            String like = cursor.getString(cursor.getColumnIndex("field9"));
            contact.setFav(like);
            list.add(contact);
        }
        cursor.close();
        return list;
    }
    @SuppressLint("Range")
    public final ArrayList<Contacts> findByEmail(String titleFa) {
        ArrayList<Contacts> list = new ArrayList<>();
        SQLiteDatabase database = helper.getReadableDatabase();

        // Plain = compares field3 exactly and, under SQLite's default collation, case-sensitively,
        // unlike the NOCASE match in findByNameExact.
        Cursor cursor = database.rawQuery("select * from German where field3= ?", new String[]{titleFa});
        while (cursor.moveToNext()) {
            Contacts contact = new Contacts(0, null, null, null, null, null, null, null, null, 511, null);
            // Copies field2 into name plus field4 to field7; field3 itself, id, img and fav are
            // not read.
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            contact.setName(name);
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            contact.setAuto(auto);
            String aut2 = cursor.getString(cursor.getColumnIndex("field6"));
            contact.setAuto2(aut2);
            String aut3 = cursor.getString(cursor.getColumnIndex("field7"));
            contact.setAuto3(aut3);
            String decen = cursor.getString(cursor.getColumnIndex("field4"));
            contact.setDecen(decen);
            list.add(contact);
        }
        cursor.close();
        return list;
    }

    /**
     * Stores like as given in field9 of the row whose field1 equals id; when no row has that id
     * nothing changes and nothing reports it.
     */
    public final void updateFavorite(String like, int id) {
        SQLiteDatabase database = helper.getReadableDatabase();
        database.execSQL("update German set field9=? where field1 = ?", new Object[]{like, id});
    }

    /**
     * Opens mydb.db at schema version 1; onCreate and onUpgrade do nothing, so the German, GermanC
     * and GermanS tables the queries use have to be present in the file already.
     */
    public static final class WordDbHelper extends SQLiteOpenHelper {
        public WordDbHelper(Context context) {
            super(context, "mydb.db", null, 1);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
