package com.torrifen.torrifen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.EditText;

import com.torrifen.torrifen.domain.local.db.favorite.AppDatabase;
import com.torrifen.torrifen.views.activities.home.HomeActivity;
import com.torrifen.torrifen.views.activities.login.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

import com.torrifen.torrifen.stubs.server.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs the app's code under Robolectric against the server stand-in of stubs/server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("torrifen.baseUrl", server.baseUrl());
    }

    /**
     * Android installs the manifest's content providers (FirebaseInitProvider among them) as the
     * process starts; Robolectric 4.18.1 leaves that step out. Static state is reset as a new
     * process would have it.
     */
    @Before
    public void startAsAnewProcess() throws Exception {
        AppDatabase.destroyInstance(); // a static singleton: each test gets its own
        // ButterKnife re-enables clicks from a main-looper task that the reset between tests drops
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static final AtomicInteger users = new AtomicInteger();

    /** Registers a new user on the stand-in whose last period began daysAgo days ago; returns the mail. */
    public static String registerUser(String name, String password, int daysAgo) throws Exception {
        String mail = "user" + users.incrementAndGet() + "." + System.nanoTime() + "@example.com";
        String body = String.format("{\"mail\":\"%s\",\"pass\":\"%s\",\"field_firstname\":{\"und\":{\"0\":{\"value\":\"%s\"}}},"
                        + "\"field_last_menstrual_period\":{\"und\":[{\"value\":{\"date\":\"%s\"}}]}}",
                mail, password, name, LocalDate.now().minusDays(daysAgo));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "en/api/pregnancy/user/register").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new AssertionError("register answered " + c.getResponseCode());
        return mail;
    }

    /** Logs in through LoginActivity, as the user does; returns the intent that opens home. */
    public static Intent logIn(String mail, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(mail);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        Intent[] home = new Intent[1];
        waitFor("login to open home", () -> (home[0] = shadowOf(login).getNextStartedActivity()) != null);
        if (!HomeActivity.class.getName().equals(home[0].getComponent().getClassName())) throw new AssertionError(home[0]);
        return home[0];
    }

    /** A new user, registered and logged in: returns the intent that opens home. */
    public static Intent signIn(String name, int daysAgo) throws Exception {
        return logIn(registerUser(name, "secret1", daysAgo), "secret1");
    }

    /** Runs the main looper until the condition holds: the app's work goes on in Rx, OkHttp and Volley threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
