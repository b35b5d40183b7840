/*
 * Base class for the Robolectric tests. Before each test it turns the JSON resource into nested
 * maps and writes them as the whole database root. Its static helpers act on screens and then
 * drain the main looper, so queued work such as database replies is finished before the test reads
 * a result. Tests get screens with start or startNext, act on them with click, type and tab, read
 * them with text and rows, and reach stored values with pref, setPref, read and write.
 */
package com.team.vwhitebonuspoint;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens on Robolectric against the test data in test-database.json, which is
 * written into the database before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Writing at the root replaces the whole tree, so every test starts from the same data
     * whatever an earlier test wrote. The idle at the end lets that write finish first.
     */
    @Before
    public void loadTestData() throws Exception {
        try (InputStream in = AppTestBase.class.getResourceAsStream("/test-database.json")) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            FirebaseDatabase.getInstance().getReference().setValue(toMap(new JSONObject(json)));
        }
        idle();
    }

    /**
     * Recurses only into nested objects; arrays and plain values are stored as org.json returns
     * them. For example, {"a":{"b":1}} becomes a map holding a map that holds 1.
     */
    private static Map<String, Object> toMap(JSONObject object) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.get(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }

    /**
     * Runs every task queued on the main looper. Each helper below calls it after its action.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the activity through create, start and resume, and idle then lets its first
     * reads arrive.
     */
    static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that the given one asked for, as the system would. */
    static Activity startNext(Activity from, Class<? extends Activity> expected) {
        // Takes the next recorded intent off the activity's queue. A call must follow the action
        // that started the screen, with one call per started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built with that intent, so the screen gets the extras and flags that were sent.
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void clickAll(Activity activity, int... ids) {
        for (int id : ids) {
            click(activity, id);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void tab(Activity activity, int pagerId, int index) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(index);
        idle();
    }

    static List<String> rows(Activity activity, int listId) {
        ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
        List<String> rows = new ArrayList<>();
        // A list with no adapter gives an empty result. Each row is String.valueOf of its item, so
        // it depends on the model's toString.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void setPref(String key, String value) {
        // commit writes at once, so a screen started right after reads the new value.
        prefs().edit().putString(key, value).commit();
    }

    static String pref(String key) {
        return prefs().getString(key, null);
    }

    /** The value stored at a path of the database, as the app would read it. */
    static Object read(String path) {
        // A one-element array carries the value out of the listener. It stays null if no reply
        // comes during idle or if the read is cancelled.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    static void write(String path, Object value) {
        // idle lets listeners already attached by open screens see the change before the next
        // assertion.
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }
}
