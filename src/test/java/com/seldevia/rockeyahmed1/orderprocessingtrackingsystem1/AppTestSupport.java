package com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.seldevia.rockeyahmed1.orderprocessingtrackingsystem1.classes.Constant;

import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import orderapi.OrderApiServer;

/** Runs the app's screens as a user does, against the stand-in API server of stubs/. */
final class AppTestSupport {
    private static OrderApiServer server;

    private AppTestSupport() {
    }

    /** The stand-in server at the address that api.url names, started once for all tests. */
    static synchronized OrderApiServer server() throws Exception {
        if (server == null) {
            server = new OrderApiServer(URI.create(Constant.API_URL).getPort(), Paths.get("stubs/data.json"));
        }
        return server;
    }

    /** Stops the stand-in server; the next call to server() starts it anew from its data file. */
    static synchronized void serverDown() throws Exception {
        server().stop();
        server = null;
    }

    /** Runs what the main looper has for the next frames: layouts, selections, clicks' effects. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper, where Volley delivers its answers, until done holds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        boolean answered = false;
        for (int i = 0; i < 1000 && !(answered = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("the screen did not get its answer", answered);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the activity to start another one and starts it as Android does. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Logs in from the launcher as the stand-in's user rahim and returns the home screen. */
    static MainActivity login() throws Exception {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, "rahim");
        type(login, R.id.password, "rahim123");
        login.findViewById(R.id.button).performClick();
        return next(login, MainActivity.class);
    }

    /** Logs in and opens a screen with its button on the home screen. */
    static <T extends Activity> T openFromHome(int button, Class<T> type) throws Exception {
        MainActivity home = login();
        home.findViewById(button).performClick();
        return next(home, type);
    }
}
