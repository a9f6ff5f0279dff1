package com.mobile.fosretailer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.mobile.fosretailer.prefrence.PrefManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.RetailerBackend;

/**
 * Runs each test against the back-end stand-in, started once in this JVM, reset to its seed
 * before each test. Retrofit delivers its callbacks on the main looper (java.vm.name), so the
 * tests idle the looper until the reply has been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String USER = "demo";
    public static final String PASSWORD = "demo123";
    protected static RetailerBackend backend;

    /** Creates the manifest's content providers (FirebaseInitProvider among them), as Android does at start. */
    public static void installProviders() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    @Before
    public void startBackend() throws Exception {
        installProviders();
        if (backend == null) {
            System.setProperty("java.vm.name", "Dalvik");
            backend = RetailerBackend.start(0);
            System.setProperty("fosretailer.base_url", "http://127.0.0.1:" + backend.port() + "/");
        }
        backend.reset();
    }

    /** Logs in at the back end and saves the session as LoginActivity does. */
    protected JsonObject login() {
        JsonObject body = new JsonObject();
        body.addProperty("UserName", USER);
        body.addProperty("Password", PASSWORD);
        JsonObject reply = backend.handle("Login", body);
        android.content.Context c = RuntimeEnvironment.getApplication();
        PrefManager.saveBoolPref(c, PrefManager.PREF_LOGIN, true);
        PrefManager.savePref(c, PrefManager.PREF_LOGIN_ID, reply.get("LoginId").getAsString());
        PrefManager.savePref(c, PrefManager.PREF_LOGIN_TOKEN, reply.get("Token").getAsString());
        PrefManager.savePref(c, PrefManager.PREF_PASSWORD, PASSWORD);
        return reply;
    }

    protected String pref(String key) {
        return PrefManager.getPref(RuntimeEnvironment.getApplication(), key);
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    /** Waits until the back end has been called n times in all and its replies handled. */
    protected static void waitForCalls(int n) {
        waitUntil(() -> backend.calls.size() >= n);
        idleFor(200);
    }

    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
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
}
