/*
 * Base for the Robolectric tests: starts one back end in this JVM on first use, resets it and
 * drops the app's Retrofit client before every test, and restores the default time zone
 * afterwards. Since Retrofit callbacks run on the main looper, helpers idle it in 20 ms steps
 * until a condition holds; click, waitForCalls, waitForText and waitForDialog all rest on that
 * loop. Other helpers log in the way the app does, collect the texts of shown views, drive
 * dialogs, date pickers and lists, build request bodies with the saved token, and query the back
 * end directly to check state. networkFails and serverAnswersNotFound re-point the app's client
 * until the next test.
 */
package com.mobile.fosretailer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.mobile.fosretailer.activity.login.LoginActivity;
import com.mobile.fosretailer.activity.other.MainActivity;
import com.mobile.fosretailer.prefrence.PrefManager;
import com.mobile.fosretailer.utils.RetrofitClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import backend.RetailerBackend;
import host.Launcher;

/**
 * Runs each test against the back-end stand-in, started once in this JVM, reset to its seed
 * before each test. Retrofit delivers its callbacks on the main looper (java.vm.name), so the
 * tests idle the looper until the reply has been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The account login() sends to the back end; its password is also hashed into the saved prefs.
     */
    public static final String USER = "demo";
    public static final String PASSWORD = "demo123";
    /**
     * Static so one back end serves every test in the JVM; startBackend creates it only when still
     * null.
     */
    protected static RetailerBackend backend;
    /**
     * Captured when the class loads, so restoreZone can undo any zone() call after each test.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    /** A server with no pages: it answers every call 404 Not Found. */
    private static HttpServer nowhere;

    /**
     * A fresh folder per test, removed afterwards; deviceStorage uses it as external storage.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startBackend() throws Exception {
        Launcher.installProviders();
        if (backend == null) {
            // Port 0 lets the system choose a free port.
            backend = Launcher.startBackend(0);
        }
        backend.reset();
        // Dropping the client means a base URL set by serverAt in an earlier test does not carry
        // over.
        RetrofitClient.retrofit = null;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /** Sets the device's time zone for the rest of the test. */
    protected static void zone(String id) {
        TimeZone.setDefault(TimeZone.getTimeZone(id));
    }

    /** From here on the app's calls fail in transport: the connection is refused. */
    protected static void networkFails() throws IOException {
        int port;
        // The socket only finds a free port and is closed at once, so nothing listens there and
        // connecting is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        serverAt(port);
    }

    /** From here on every call of the app is answered 404 Not Found, with no body to read. */
    protected static void serverAnswersNotFound() throws IOException {
        // Created once and kept across tests; with no handlers registered, the server answers
        // every path 404.
        if (nowhere == null) {
            nowhere = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            nowhere.start();
        }
        serverAt(nowhere.getAddress().getPort());
    }

    /** Points the app's calls at the port on this machine until the next test. */
    private static void serverAt(int port) {
        // Starts from the app's own client so its other settings stay and only the base URL
        // changes.
        RetrofitClient.retrofit = RetrofitClient.getClient(RuntimeEnvironment.getApplication()).newBuilder()
                .baseUrl("http://127.0.0.1:" + port + "/").build();
    }

    /** Logs in at the back end and saves the session as LoginActivity does. */
    protected JsonObject login() {
        JsonObject body = new JsonObject();
        body.addProperty("UserName", USER);
        body.addProperty("Password", PASSWORD);
        // Logs in at the back end directly, with no screen, and keeps the reply for its login id
        // and token.
        JsonObject reply = backend.handle("Login", body);
        android.content.Context c = RuntimeEnvironment.getApplication();
        PrefManager.saveBoolPref(c, PrefManager.PREF_LOGIN, true);
        PrefManager.savePref(c, PrefManager.PREF_LOGIN_ID, reply.get("LoginId").getAsString());
        PrefManager.savePref(c, PrefManager.PREF_LOGIN_TOKEN, reply.get("Token").getAsString());
        // The password is saved as a hash keyed by the login id, not as typed.
        PrefManager.savePref(c, PrefManager.PREF_PASSWORD, PrefManager.hashPassword(PASSWORD, reply.get("LoginId").getAsString()));
        return reply;
    }

    protected String pref(String key) {
        return PrefManager.getPref(RuntimeEnvironment.getApplication(), key);
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start and resume, so its first calls are
        // already under way on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        if (!idleUntil(condition, 10000)) {
            fail("timed out waiting");
        }
    }

    /** Waits until the back end has been called n times in all and its replies handled. */
    protected static void waitForCalls(int n) {
        // At least n rather than exactly n, then 200 ms more so replies already received are
        // handled on the looper.
        waitUntil(() -> backend.calls.size() >= n);
        idleFor(200);
    }

    /** Idles the main looper for the time given. */
    protected static void idleFor(long millis) {
        // The condition never holds, so the looper is idled for the whole time given.
        idleUntil(() -> false, millis);
    }

    /** Idles the main looper every 20 ms until the condition holds or the time is up; whether it holds. */
    private static boolean idleUntil(BooleanSupplier condition, long millis) {
        // The looper is idled before each check, so work already queued counts; with 100 ms this
        // gives about five rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle and check after the deadline, so a reply that arrived during the final
        // sleep is still seen.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Waits until the screen shows the text. */
    protected static void waitForText(Activity screen, String text) {
        waitUntil(() -> texts(screen).contains(text));
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Hidden views and everything under them are skipped, so only what the user would see is
        // collected.
        if (!v.isShown()) {
            return;
        }
        // Empty texts are left out, so blank fields add nothing to the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the latest dialog. */
    protected static List<String> dialogTexts() {
        // Reads the latest dialog even after it has closed; with no dialog at all this fails with
        // a NullPointerException.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Waits until the latest dialog is showing and holds the text. */
    protected static void waitForDialog(String text) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts().contains(text));
    }

    /** Clicks the view and lets the main looper run what the click started. */
    protected static void click(View view) {
        view.performClick();
        idleFor(100);
    }

    /** Clicks the button (DialogInterface.BUTTON_...) of the latest alert dialog. */
    protected static void answer(int button) {
        // Only AndroidX alert dialogs fit this cast; the button constant picks positive, negative
        // or neutral.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /** Clicks the group's radio button that has the text. */
    protected static void choose(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Clicks every button whose text matches, not just the first.
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(text)) group.getChildAt(i).performClick();
        }
    }

    /** Asserts the activity started the screen, and gives the intent that starts it. */
    protected static Intent opened(Activity from, Class<? extends Activity> screen) {
        // Each call takes the next started intent off the queue, so an activity's starts are
        // checked in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** What the getter gives for each item, in order. */
    protected static <T> List<String> each(List<T> items, Function<T, String> getter) {
        List<String> out = new ArrayList<>();
        items.forEach(item -> out.add(getter.apply(item)));
        return out;
    }

    /** Lays the view out on a phone-sized area, so a list binds its visible rows. */
    protected static <T extends View> T laidOut(T view) {
        // The size is fixed at 1080 by 1920 pixels so a list lays out and binds rows even when not
        // attached to a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Scrolls the list to the position and gives that row's view holder. */
    @SuppressWarnings("unchecked")
    protected static <H extends RecyclerView.ViewHolder> H holder(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(50);
        // Null when the row at that position was not bound after the scroll.
        return (H) list.findViewHolderForAdapterPosition(position);
    }

    /** Whether the toolbar's filter icon shows the applied (filled) state. */
    protected static boolean filled(View icon) {
        // Compares the drawable's resource id, so it holds only when the background was set from
        // that resource.
        return shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.ic_filter_filled;
    }

    /** Pull to refresh: what the gesture calls on the layout's listener. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is a private field of SwipeRefreshLayout, read by reflection and called as
        // the gesture would call it.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The UTC day the days before today, as the screens show it (dd-MM-yyyy). */
    protected static String daysAgo(int days) {
        // Days are counted in UTC, not the device zone; with the zone behind UTC and the UTC clock
        // past midnight, daysAgo(0) is the device's tomorrow.
        return LocalDate.now(ZoneOffset.UTC).minusDays(days).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /** Taps the date field, types the day (dd-MM-yyyy) into the date picker's text input and confirms. */
    protected static void pickDate(FragmentActivity activity, TextView field, String day) {
        click(field);
        // The Material date picker is found by its fragment tag; the toggle switches it from
        // calendar to typed input.
        Dialog d = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MATERIAL_DATE_PICKER")).getDialog();
        click(d.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle));
        // The dd-MM-yyyy day is typed back as MM/dd/yyyy by swapping the first two parts, as this
        // picker's text input takes it.
        String[] dmy = day.split("-");
        ((EditText) d.findViewById(com.google.android.material.R.id.mtrl_picker_edit_text_date))
                .setText(dmy[1] + "/" + dmy[0] + "/" + dmy[2]);
        idleFor(100);
        click(d.findViewById(com.google.android.material.R.id.confirm_button));
        // Checks the field then shows the picked day in the screens' own dd-MM-yyyy form.
        assertEquals(day, field.getText().toString());
    }

    /** A request body with the saved session's token and the keys and values. */
    protected static JsonObject body(String... keysAndValues) {
        JsonObject body = new JsonObject();
        body.addProperty("Token", PrefManager.getPref(RuntimeEnvironment.getApplication(), PrefManager.PREF_LOGIN_TOKEN));
        // Keys and values alternate; an odd count throws when the last key has no value.
        for (int n = 0; n < keysAndValues.length; n += 2) body.addProperty(keysAndValues[n], keysAndValues[n + 1]);
        return body;
    }

    /** The rows of the back end's SELECT of the operation, 100 a page unless the keys and values say. */
    protected static List<JsonObject> select(String operation, String... keysAndValues) {
        JsonObject body = body("OperationType", "SELECT", "PageSize", "100");
        // Entries from the caller's keys replace same-named ones, so a given PageSize overrides
        // the default of 100.
        body(keysAndValues).entrySet().forEach(e -> body.add(e.getKey(), e.getValue()));
        List<JsonObject> rows = new ArrayList<>();
        backend.handle(operation, body).getAsJsonArray("Data").forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    /** The first row of the operation's SELECT whose key holds the value; null if none. */
    protected static JsonObject rowWhere(String operation, String key, String value) {
        // Only the first page of up to 100 rows is searched, and a row without the key throws.
        return select(operation).stream().filter(r -> r.get(key).getAsString().equals(value)).findFirst().orElse(null);
    }

    /** The status at the back end of the order of the operation by its name; null if there is none. */
    protected static String statusAt(String operation, String orderName) {
        JsonObject order = rowWhere(operation, "OrderName", orderName);
        return order == null ? null : order.get("OrderStatus").getAsString();
    }

    /** The back end's Dashboard reply to the session. */
    protected static JsonObject dashboard() {
        return backend.handle("Dashboard", body());
    }

    /** Saves the names of the Dashboard's status list under the key, as the home screen does. */
    protected static void saveStatuses(String list, String key) {
        ArrayList<String> names = new ArrayList<>();
        // Takes the Name of each entry in the named Dashboard list, in the order given.
        dashboard().getAsJsonArray(list).forEach(e -> names.add(e.getAsJsonObject().get("Name").getAsString()));
        PrefManager.setList(RuntimeEnvironment.getApplication(), key, names);
    }

    /** Opens the login screen, types the user and password and taps Login. */
    protected LoginActivity typeAndLogin(String user, String password) {
        LoginActivity login = start(LoginActivity.class);
        login.binding.etUsername.setText(user);
        login.binding.etPassword.setText(password);
        // The click is not idled, so the caller waits for the login reply itself.
        login.binding.btnLogin.performClick();
        return login;
    }

    /** Opens the main screen and waits for its Dashboard call. */
    protected MainActivity startMain() {
        MainActivity main = start(MainActivity.class);
        // Returns once at least one back-end call is recorded and handled.
        waitForCalls(1);
        return main;
    }

    /** The fragment the main screen shows. */
    protected static Fragment shownTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Selects the main screen's bottom tab and gives the fragment it shows. */
    protected static Fragment tab(MainActivity main, int id) {
        main.bottomNavigationView.setSelectedItemId(id);
        // Gives the fragment transaction time to run before the shown tab is read.
        idleFor(100);
        return shownTab(main);
    }

    /** The notifications posted. */
    protected static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Sets external storage, as on a device, to a folder deleted after the test; gives it. */
    protected Path deviceStorage() {
        Path storage = folder.getRoot().toPath();
        // Both the plain and the public external storage directories point at the same temporary
        // folder.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        return storage;
    }

    /** The one report PDF written under the storage: its file name and the text of all its pages. */
    protected static String[] writtenPdf(Path storage) throws Exception {
        File[] files = storage.resolve("Documents/Retailer Accounting Solution/Reports").toFile().listFiles();
        // Exactly one report file must have been written; none makes listFiles give null and fail
        // here.
        assertEquals(1, files.length);
        PdfReader reader = new PdfReader(files[0].getPath());
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs through the page count, each page's
        // text ending in a newline.
        for (int p = 1; p <= reader.getNumberOfPages(); p++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, p)).append('\n');
        }
        reader.close();
        return new String[] {files[0].getName(), text.toString()};
    }
}
