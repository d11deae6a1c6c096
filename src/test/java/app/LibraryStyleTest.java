/*
 * Robolectric tests for the library-style helpers. Each test calls the public entry points with
 * small inputs and checks exact results. The covered helpers are CollectionArrays' array, flag,
 * counter, HTTP and layout calls, plus RippleUtils, the layer helpers, AppUtilsKt, the Room
 * history statements and the ViewModel factory. The HTTP test starts a local WordServer and always
 * stops it. The Room test builds an in-memory database from the nested HistoryModel entity, so the
 * statements run against a real table.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;

import androidx.constraintlayout.core.LinearSystem;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.room.Database;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.airbnb.lottie.network.DefaultLottieFetchResult;
import com.velraRel.german.AppViewModel;
import com.velraRel.german.R;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.graphics.LayerGravityHelper;
import app.graphics.LayerSizeHelper;
import app.graphics.RippleUtils;
import app.styles.CollectionArrays;
import app.ui.HistoryDao;
import app.ui.HistoryDaoContract;
import app.ui.HistoryDeleteStatement;
import app.ui.HistoryInsertStatement;
import app.ui.PlaybackViewModelFactory;
import app.util.AppUtilsKt;
import imageconfig.DefaultImageConfig;
import imageload.ImageLoader;
import server.WordServer;
import values.ValueSource;
import widgets.WidgetContainer;
import widgets.WidgetConstraints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The public calls of the library-style files. */
@RunWith(RobolectricTestRunner.class)
public class LibraryStyleTest {

    /**
     * toArray takes its length from iteration, not from size(). The list below reports size 1 but
     * still yields all four elements.
     */
    @Test
    public void toArrayCopiesGrowsAndFillsTheCallersArray() {
        List<String> abc = Arrays.asList("a", "b", "c");
        assertArrayEquals(new Object[]{"a", "b", "c"}, CollectionArrays.toArray(abc));
        // An empty collection returns the shared emptyObjects array, not a new one.
        assertSame(CollectionArrays.emptyObjects, CollectionArrays.toArray(Collections.emptyList()));
        List<String> underReported = new ArrayList<String>(Arrays.asList("a", "b", "c", "d")) {
            @Override
            public int size() {
                return 1;
            }
        };
        assertArrayEquals(new Object[]{"a", "b", "c", "d"}, CollectionArrays.toArray(underReported));

        String[] roomy = {"x", "x", "x", "x", "x"};
        // When the caller's array is large enough it is filled in place and returned. The slot
        // right after the last element is set to null, and later slots are left alone, so index 4
        // keeps "x".
        assertSame(roomy, CollectionArrays.toArray(abc, roomy));
        assertArrayEquals(new String[]{"a", "b", "c", null, "x"}, roomy);
        // When the caller's array is too small, a new array with the same component type is made,
        // here String[] of length 3.
        Object[] fresh = CollectionArrays.toArray(abc, new String[1]);
        assertEquals(String[].class, fresh.getClass());
        assertArrayEquals(new String[]{"a", "b", "c"}, fresh);
    }

    @Test
    public void flagsCounterAndInstanceCalls() throws Exception {
        // True only when every bit of the second argument is set in the first. 1011 & 0011 = 0011
        // holds, but 1011 & 0101 = 0001 does not equal 0101.
        assertTrue(CollectionArrays.containsFlags(0b1011, 0b0011));
        assertFalse(CollectionArrays.containsFlags(0b1011, 0b0101));
        CollectionArrays.refCount = 1;
        // Two decrements from 1 end at 0, so the counter stops at 0 and does not go negative.
        CollectionArrays.decrementCounter();
        CollectionArrays.decrementCounter();
        assertEquals(0, CollectionArrays.refCount);

        CollectionArrays arrays = new CollectionArrays();
        // 2.5 * 4 = 10. Text that is not a number throws IOException instead of returning a value.
        assertEquals(10f, arrays.scaleValue(new ValueSource("2.5"), 4f));
        assertThrows(IOException.class, () -> arrays.scaleValue(new ValueSource("abc"), 4f));
        Context context = RuntimeEnvironment.getApplication();
        // The built config equals a DefaultImageConfig with the same five options in the same
        // order.
        assertEquals(new DefaultImageConfig(context, "history.db", null, true, false),
                arrays.buildConfig(new ImageLoader.ImageRequestConfig(context, "history.db", null, true, false)));
        // Each call returns a new, empty ArrayDeque.
        Object queue = arrays.construct();
        assertTrue(queue instanceof ArrayDeque && ((ArrayDeque<?>) queue).isEmpty());
        assertTrue(queue != arrays.construct());
    }

    @Test
    public void openHttpConnectionGetsALocalUrl() throws Exception {
        // Port 0 lets the system pick a free port, which port() then reports. The finally block
        // stops the server even when an assertion fails.
        WordServer server = WordServer.start(0);
        try {
            DefaultLottieFetchResult response = CollectionArrays.openHttpConnection("http://127.0.0.1:" + server.port() + "/files/apfel.png");
            assertTrue(response.isSuccessful());
            assertEquals("image/png", response.contentType());
            response.close();
        } finally {
            server.stop();
        }
    }

    @Test
    public void resolveDimensionsPinsAMatchParentWidget() throws Exception {
        // Behaviours: 1 fixed, 2 wrap content, 4 match parent.
        WidgetConstraints widget = new WidgetConstraints();
        // Both axes are match parent inside a fixed 400 by 300 parent.
        widget.dimensionBehaviors = new int[]{4, 4};
        widget.leftAnchor.margin = 16;
        widget.rightAnchor.margin = 24;
        widget.topAnchor.margin = 10;
        widget.bottomAnchor.margin = 20;
        widget.minHeight = 300;
        widget.baselineDistance = 5;
        LinearSystem system = new LinearSystem();
        CollectionArrays.resolveDimensions(new WidgetContainer(new int[]{1, 1}, 400, 300), system, widget);
        assertEquals(2, widget.horizontalResolution);
        assertEquals(16, widget.horizontalOffset);
        // Horizontal: 400 - 16 - 24 = 360, placed at offset 16.
        assertEquals(360, widget.width);
        assertEquals(10, widget.verticalOffset);
        // Vertical: 300 - 10 - 20 = 270, placed at offset 10.
        assertEquals(300, widget.height); // 270 raised to minHeight
        system.minimize();
        // After minimize, the right edge sits at 16 + 360 = 376.
        assertEquals(376, system.getObjectVariableValue(widget.rightAnchor));
        // The bottom edge sits at 10 + 270 = 280, which uses the span before it was raised to
        // minHeight.
        assertEquals(280, system.getObjectVariableValue(widget.bottomAnchor));
        // The baseline sits at the top offset plus baselineDistance: 10 + 5 = 15.
        assertEquals(15, system.getObjectVariableValue(widget.baselineAnchor));

        WidgetConstraints wrapped = new WidgetConstraints();
        wrapped.dimensionBehaviors = new int[]{4, 4};
        // With a wrap-content parent, neither axis is solved directly, so both resolutions stay at
        // -1.
        CollectionArrays.resolveDimensions(new WidgetContainer(new int[]{2, 2}, 400, 300), new LinearSystem(), wrapped);
        assertEquals(-1, wrapped.horizontalResolution);
        assertEquals(-1, wrapped.verticalResolution);
    }

    @Test
    public void rippleColourStateCheckAndBackground() {
        // A null colour becomes a transparent list, and a non-null list is returned as the same
        // object.
        assertEquals(Color.TRANSPARENT, RippleUtils.sanitizeRippleDrawableColor((ColorStateList) null).getDefaultColor());
        ColorStateList red = ColorStateList.valueOf(Color.RED);
        assertSame(red, RippleUtils.sanitizeRippleDrawableColor(red));
        // A ripple is drawn only when both state_enabled and state_pressed are present.
        assertTrue(RippleUtils.shouldDrawRippleCompat(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}));
        assertFalse(RippleUtils.shouldDrawRippleCompat(new int[]{android.R.attr.state_pressed}));

        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        Drawable background = RippleUtils.RippleUtilsLollipop.createOvalRipple(context, 6);
        // Layer 0 of the ripple is an InsetDrawable around an oval GradientDrawable.
        InsetDrawable oval = (InsetDrawable) ((RippleDrawable) background).getDrawable(0);
        assertEquals(GradientDrawable.OVAL, ((GradientDrawable) oval.getDrawable()).getShape());
        TypedValue highlight = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorControlHighlight, highlight, true);
        // The theme attribute may hold a colour resource or an inline colour; both cases are
        // handled.
        int expected = highlight.resourceId != 0
                ? ContextCompat.getColor(context, highlight.resourceId) : highlight.data;
        // The ripple's colour is read by reflection from the drawable's internal state.
        ColorStateList rippleColor = ReflectionHelpers.getField(ReflectionHelpers.getField(background, "mState"), "mColor");
        assertEquals(expected, rippleColor.getDefaultColor());
    }

    @Test
    public void layerHelpersCentreAndSizeTheSecondLayer() {
        LayerDrawable layers = new LayerDrawable(new Drawable[]{new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE)});
        LayerGravityHelper.setLayerGravity(layers);
        LayerSizeHelper.setLayerSize(layers, 10, 20);
        // Only layer 1 is changed: it gets centre gravity and a size of 10 by 20.
        assertEquals(Gravity.CENTER, layers.getLayerGravity(1));
        assertEquals(Gravity.NO_GRAVITY, layers.getLayerGravity(0));
        assertEquals(10, layers.getLayerWidth(1));
        assertEquals(20, layers.getLayerHeight(1));
        // Layer 0 keeps NO_GRAVITY and LayerDrawable's unset width of -1.
        assertEquals(-1, layers.getLayerWidth(0));
    }

    @Test
    public void appUtilsHelpers() {
        // The Robolectric shadow shows the player's audio stream type set to 3.
        assertEquals(3, shadowOf(AppUtilsKt.createPlayer(3)).getTheAudioStreamType());
        assertEquals("id7", AppUtilsKt.concat("id", 7));
        assertEquals("abc", AppUtilsKt.append(new StringBuilder("a"), "b", "c"));
        AppUtilsKt.requireNonZero(1, "word");
        // For 0, requireNonZero throws NullPointerException whose message ends with the parameter
        // name it was given.
        NullPointerException e = assertThrows(NullPointerException.class, () -> AppUtilsKt.requireNonZero(0, "word"));
        assertTrue(e.getMessage().endsWith("parameter word"));
    }

    /**
     * The table HistoryModel has columns id, word and translate. The statements below bind them as
     * parameters 1, 2 and 3.
     */
    @Entity(tableName = "HistoryModel")
    public static class HistoryModel {
        @PrimaryKey(autoGenerate = true)
        public int id;
        public String word;
        public String translate;
    }

    @Database(entities = HistoryModel.class, version = 1, exportSchema = false)
    public abstract static class HistoryDatabase extends RoomDatabase {
    }

    @Test
    public void historyStatementsInsertAndDeleteInRoom() {
        // The in-memory database is built with main-thread queries allowed, so the statements can
        // run directly in the test.
        HistoryDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HistoryDatabase.class)
                .allowMainThreadQueries().build();
        assertTrue(new HistoryDao(db) instanceof HistoryDaoContract);
        HistoryInsertStatement insert = new HistoryInsertStatement(db);
        assertTrue(insert.createQuery().startsWith("INSERT OR IGNORE INTO `HistoryModel`"));
        SupportSQLiteStatement statement = insert.acquire();
        // Binding id 0 yields row id 1, so an id of 0 is taken as "none given" and the key is
        // generated.
        statement.bindLong(1, 0);
        statement.bindString(2, "Hund");
        statement.bindString(3, "dog");
        assertEquals(1, statement.executeInsert());
        statement.bindLong(1, 1);
        // Inserting id 1 again is ignored by OR IGNORE, and executeInsert returns -1.
        assertEquals(-1, statement.executeInsert()); // id 1 exists: ignored
        insert.release(statement);

        HistoryDeleteStatement delete = new HistoryDeleteStatement(db);
        assertEquals("DELETE FROM `HistoryModel` WHERE `id` = ?", delete.createQuery());
        statement = delete.acquire();
        statement.bindLong(1, 1);
        // The first delete removes one row. Repeating it removes nothing and returns 0.
        assertEquals(1, statement.executeUpdateDelete());
        assertEquals(0, statement.executeUpdateDelete());
        delete.release(statement);
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM HistoryModel", null)) {
            cursor.moveToFirst();
            // The table is empty at the end.
            assertEquals(0, cursor.getInt(0));
        }
        db.close();
    }

    @Test
    public void factoryCreatesAppViewModel() {
        Application app = RuntimeEnvironment.getApplication();
        AppViewModel model = new ViewModelProvider(new ViewModelStore(), new PlaybackViewModelFactory(app)).get(AppViewModel.class);
        // The factory builds an AppViewModel that holds the Application it was given.
        assertSame(app, model.getApplication());
    }
}
