// Stand-in for the Android device's launcher, with Robolectric as the Android host.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.RetailerBackend;

/**
 * Starts the back-end stand-in on this machine, creates the manifest's content providers, launches
 * the manifest's LAUNCHER activity, lets the splash run out and prints the screen reached with its
 * texts. Given -Duser and -Dpassword it types them into the login screen, taps Login and prints the
 * next screen. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * Starts the back-end stand-in on the port (0: any free one) and points the app at it. Retrofit
     * delivers its callbacks on the main looper when java.vm.name is Dalvik, as on a device.
     */
    public static RetailerBackend startBackend(int port) {
        System.setProperty("java.vm.name", "Dalvik");
        RetailerBackend backend = RetailerBackend.start(port);
        System.setProperty("fosretailer.base_url", "http://127.0.0.1:" + backend.port() + "/");
        return backend;
    }

    /** Creates the manifest's content providers (FirebaseInitProvider among them), as Android does at start. */
    public static void installProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    @Test
    public void launch() throws Exception {
        RetailerBackend backend = startBackend(Integer.getInteger("backend.port", 0));
        installProviders();
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first LAUNCHER activity the manifest declares, where a device's launcher would
        // show an icon for each one; if none matches, get(0) throws.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity screen = show(main);
        settle(3000);
        // Robolectric records the intent passed to startActivity instead of starting it, so the
        // next screen is built here from the recorded intent; if nothing was started, the null
        // intent makes show throw.
        screen = show(shadowOf(screen).getNextStartedActivity());
        String user = System.getProperty("user");
        if (user != null && !user.isEmpty()) {
            ((EditText) find(screen, "etUsername")).setText(user);
            ((EditText) find(screen, "etPassword")).setText(System.getProperty("password", ""));
            ((Button) find(screen, "btnLogin")).performClick();
            settle(3000);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                print(screen);
            } else {
                screen = show(next);
            }
        }
        backend.stop();
    }

    private Activity show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        settle(2000);
        print(controller.get());
        return controller.get();
    }

    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // On a device the main looper runs by itself, but under Robolectric queued main-looper
            // work runs only when idle() is called, so settle idles it repeatedly for the given
            // wall-clock time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static View find(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (text.length() > 0) {
                System.out.println("   " + text);
            } else if (hint != null) {
                System.out.println("   [" + hint + "]");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
