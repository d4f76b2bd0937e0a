/*
 * Drives the account screens through their views against the test backend. It covers registering
 * with a period date, login checks and the session stored in shared preferences, and skipping
 * login with only a date. It also covers what the splash does with a stored login, and confirms
 * that write calls carry the stored session headers. Screens that ask for the period are completed
 * by running the period screen and feeding its result back to the caller, as Android would.
 * Robolectric records each started activity, and the helpers consume those records in order, so
 * later asserts see the next screen.
 */
package com.torrifen.torrifen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.gson.Gson;
import com.torrifen.torrifen.AppTestBase;
import com.torrifen.torrifen.NineMonthsApplication;
import com.torrifen.torrifen.R;
import com.torrifen.torrifen.domain.backend.APIServices;
import com.torrifen.torrifen.domain.backend.models.others.AddRequest;
import com.torrifen.torrifen.domain.backend.models.others.LoginRequest;
import com.torrifen.torrifen.domain.backend.models.others.LoginResponse;
import com.torrifen.torrifen.domain.backend.models.others.QuestionResponse;
import com.torrifen.torrifen.domain.local.db.RoomManager;
import com.torrifen.torrifen.domain.local.db.favorite.AppDatabase;
import com.torrifen.torrifen.domain.local.db.favorite_articals.AppDatabase_FavoriteQuestions;
import com.torrifen.torrifen.domain.local.db.model.FileResponseElement;
import com.torrifen.torrifen.domain.local.prefs.PreferencesHelper;
import com.torrifen.torrifen.utils.helpers.Constants;
import com.torrifen.torrifen.views.activities.home.HomeActivity;
import com.torrifen.torrifen.views.activities.login.LoginActivity;
import com.torrifen.torrifen.views.activities.period.PeriodActivity;
import com.torrifen.torrifen.views.activities.register.RegisterActivity;
import com.torrifen.torrifen.views.activities.splash.SplashActivity;

import java.time.LocalDate;

import okio.Buffer;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

public class AccountTest extends AppTestBase {

    @Test
    public void registerAsksForThePeriodPostsTheUserAndOpensLogin() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The nanoTime suffix keeps the address unique on every run, because the server refuses a
        // taken address, as the second registration below shows.
        String mail = "mona." + System.nanoTime() + "@example.com";
        // "mona@" fails the email check, so the first click only toasts and starts no screen for
        // result.
        fill(reg, R.id.username, "Mona", R.id.email, "mona@", R.id.password, "pw1");
        reg.findViewById(R.id.registerButton).performClick();
        assertEquals(reg.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reg).getNextStartedActivityForResult());

        fill(reg, R.id.email, mail);
        reg.findViewById(R.id.registerButton).performClick();
        // peek leaves the period request queued; answering it with RESULT_CANCELED stands for
        // backing out of the date screen, which must toast and leave the loading view hidden.
        IntentForResult ask = shadowOf(reg).peekNextStartedActivityForResult();
        shadowOf(reg).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals(reg.getString(R.string.must_choose_period_date), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reg.findViewById(R.id.loading).getVisibility());

        // Seventy days back is in the past, so it passes the date rule checked at the end of this
        // test.
        LocalDate period = LocalDate.now().minusDays(70);
        // pickPeriod consumes the period request that the peek above left in place, then finishes
        // registration with the picked date.
        pickPeriod(reg, period);
        waitFor("register to open login", () -> reg.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        LoginRequest login = new LoginRequest();
        login.setUsername(mail);
        login.setPassword("pw1");
        // The new account is read back straight through the API with the same mail and password;
        // the period must arrive as LocalDate.toString gives it, e.g. "2024-03-05".
        LoginResponse user = APIServices.getApiService().getUserInfo(login).execute().body();
        assertEquals("Mona", user.getUser().getName());
        assertEquals(period.toString(), user.getUser().getFieldLastMenstrualPeriod().getUnd().get(0).getValue());

        // Same mail with a different name and password: after the date is picked the server
        // refuses, the screen toasts "Failure" and stays open.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(again, R.id.username, "Other", R.id.email, mail, R.id.password, "pw2");
        again.findViewById(R.id.registerButton).performClick();
        pickPeriod(again, period);
        waitFor("the taken mail's toast", () -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // The date rule: today is accepted, a day ahead is not.
        LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
        // validateDate takes day, month and year as strings and returns them joined year first
        // without zero padding, e.g. 5, 3, 2024 gives "2024-3-5"; tomorrow gives null.
        assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(),
                reg.validateDate("" + today.getDayOfMonth(), "" + today.getMonthValue(), "" + today.getYear()));
        assertNull(reg.validateDate("" + tomorrow.getDayOfMonth(), "" + tomorrow.getMonthValue(), "" + tomorrow.getYear()));
    }

    @Test
    public void loginChecksTheFieldsAndThePasswordThenStoresTheSession() throws Exception {
        // The 30 becomes a period 30 days before today, which the last assert reads back from
        // preferences.
        String mail = registerUser("Huda", "secret1", 30);
        // An empty password is rejected before any request, with the same invalid_email toast as a
        // bad address.
        LoginActivity empty = tryLogin(mail, "");
        assertEquals(empty.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        // A wrong password does reach the server; the failure toast appears and no screen is
        // started.
        LoginActivity wrong = tryLogin(mail, "wrong");
        waitFor("the wrong password's toast", () -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        logIn(mail, "secret1");
        PreferencesHelper prefs = prefs();
        // The stored login keeps the password as typed, which the splash uses to log in again on a
        // later start.
        LoginResponse stored = prefs.getObject(Constants.Companion.getLOGIN_DATA_KEY(), LoginResponse.class);
        assertEquals(mail, stored.getUser().getMail());
        assertEquals("secret1", stored.getPassword());
        // The cookie preference is built as sessionName=sessid from the login answer, and the
        // token goes under its own key.
        assertEquals(stored.getSessionName() + "=" + stored.getSessid(), prefs.getString(Constants.Companion.getKEY_COOKIE(), ""));
        assertEquals(stored.getToken(), prefs.getString(Constants.Companion.getKEY_X_TOKEN(), ""));
        // The period is stored in ISO form here, unlike the unpadded form the skip path stores.
        assertEquals(LocalDate.now().minusDays(30).toString(), prefs.getObject(Constants.Companion.getPERIOD_KEY(), String.class));
    }

    @Test
    public void skipLoginStoresTheChosenDateAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.skipLoginTv).performClick();
        IntentForResult ask = shadowOf(login).peekNextStartedActivityForResult();
        // Cancelling the date screen toasts and writes no period, so the key still reads as the
        // default "".
        shadowOf(login).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals(login.getString(R.string.must_choose_period_date), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString(Constants.Companion.getPERIOD_KEY(), ""));

        pickPeriod(login, LocalDate.of(2024, 3, 5));
        // A picked 5 March 2024 is stored unpadded as "2024-3-5", and home opens without any
        // login.
        assertEquals("2024-3-5", prefs().getString(Constants.Companion.getPERIOD_KEY(), ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returnVisitLogsInAgainOrWipesALoginWithoutPassword() throws Exception {
        signIn("Salma", 50);
        PreferencesHelper prefs = prefs();
        String cookie = prefs.getString(Constants.Companion.getKEY_COOKIE(), "");
        // With a stored login and password the splash logs in again and opens home; a fresh
        // session means the cookie changes.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the splash to open home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals(cookie, prefs.getString(Constants.Companion.getKEY_COOKIE(), ""));

        LoginResponse stored = prefs.getObject(Constants.Companion.getLOGIN_DATA_KEY(), LoginResponse.class);
        // A stored password the server now refuses leaves the splash on its intro with no screen
        // started.
        stored.setPassword("changed elsewhere");
        prefs.putObject(Constants.Companion.getLOGIN_DATA_KEY(), stored);
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the intro after a refused login", () -> refused.findViewById(R.id.controlLayout).isShown());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // A stored login without a password makes the splash wipe the account: login data, cookie,
        // stored weeks and favourites go, while the push token set here must survive.
        stored.setPassword(null);
        prefs.putObject(Constants.Companion.getLOGIN_DATA_KEY(), stored);
        prefs.putString(Constants.Companion.getFCM_TOKEN_KEY(), "push-token-1");
        NineMonthsApplication app = (NineMonthsApplication) RuntimeEnvironment.getApplication();
        FileResponseElement extraWeek = new FileResponseElement();
        extraWeek.setWeek(99L);
        RoomManager weeks = new RoomManager(app);
        weeks.insert(extraWeek);
        AppDatabase favourites = AppDatabase.getAppDatabase(app);
        QuestionResponse question = new QuestionResponse();
        question.setNid("1");
        favourites.insertAll_FavQuestions(question);

        SplashActivity wiped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both conditions are polled together, so the wait cannot end on the intro alone before
        // the favourites table is emptied.
        waitFor("the intro after the wipe", () -> wiped.findViewById(R.id.controlLayout).isShown()
                && favourites.getAllFavoriteList_FavQuestions().blockingFirst().isEmpty());
        assertNull(prefs.getObject(Constants.Companion.getLOGIN_DATA_KEY(), LoginResponse.class));
        assertEquals("", prefs.getString(Constants.Companion.getKEY_COOKIE(), ""));
        assertEquals("push-token-1", prefs.getString(Constants.Companion.getFCM_TOKEN_KEY(), ""));
        // The planted week 99 must be gone from the weeks store after the wipe.
        assertTrue(weeks.getAllElements().blockingFirst().stream().noneMatch(w -> Long.valueOf(99).equals(w.getWeek())));
        assertNull(shadowOf(wiped).getNextStartedActivity());
    }

    @Test
    public void writesCarryTheStoredSessionHeaders() throws Exception {
        AddRequest add = new AddRequest();
        add.setType("community_question");
        add.setTitle("Is tea fine in week 12? " + System.nanoTime());
        add.setFieldTags(new JSONObject().put("und", ""));
        Buffer sent = new Buffer();
        // request() builds the HTTP request without sending it, so its body can be read; the
        // JSONObject tag field must serialize as a nested object, not as a string.
        APIServices.getApiService().addQuestion(add).request().body().writeTo(sent);
        String json = sent.readUtf8();
        assertTrue(json, json.contains("\"field_tags\":{\"und\":\"\"}"));
        // With no session stored yet, the server refuses the write with 403.
        assertEquals(403, APIServices.getApiService().addQuestion(add).execute().code());

        signIn("Rana", 80);
        // After signIn the same request is accepted, and the new question is the first item of
        // page "1".
        Response<?> posted = APIServices.getApiService().addQuestion(add).execute();
        assertEquals(200, posted.code());
        assertEquals(add.getTitle(), APIServices.getApiService().getQuestionsAvailable("1", null).execute().body().get(0).getTitle());

        // Clearing preferences drops the session, and the next write is refused again; so the
        // headers come from the store on each call.
        prefs().clear();
        assertEquals(403, APIServices.getApiService().addQuestion(add).execute().code());
    }

    @Test
    public void storedDataKeepsItsVersionAndItsOwnFile() {
        NineMonthsApplication app = (NineMonthsApplication) RuntimeEnvironment.getApplication();
        // the weeks as a database of the declared version 2 holds them
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("fileDataBase"), null);
        old.execSQL("CREATE TABLE `FileSections` (`expectedDueDate` TEXT, `childBirthDate` TEXT, `weightGrams` INTEGER, `day` INTEGER, `currentWeek` INTEGER, `week` INTEGER, `currentTrimester` INTEGER, `reminder` INTEGER, `development` TEXT, `babySize` TEXT, `video` TEXT, `tips` TEXT, `t` TEXT, PRIMARY KEY(`week`))");
        old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        old.execSQL("INSERT INTO room_master_table VALUES(42, 'abafcea816f5efe996a4d606cfebda54')");
        old.execSQL("INSERT INTO FileSections (week) VALUES (7)");
        old.setVersion(2);
        old.close();
        assertEquals(7L, (long) new RoomManager(app).getElementByWeek(7).blockingFirst().getWeek());

        // The same question goes into both favourites databases, yet AppDatabase still holds one
        // row, so the two keep separate files.
        QuestionResponse question = new QuestionResponse();
        question.setNid("5");
        AppDatabase.getAppDatabase(app).insertAll_FavQuestions(question);
        AppDatabase_FavoriteQuestions.getAppDatabase(app).insertAll(question);
        assertEquals(1, AppDatabase.getAppDatabase(app).getAllFavoriteList_FavQuestions().blockingFirst().size());
        // destroyInstance drops the second database's instance so no open handle carries over to
        // the next test.
        AppDatabase_FavoriteQuestions.destroyInstance();
    }

    // Runs the period screen that the caller started for result, picks the date and hands the result back.
    private static void pickPeriod(Activity caller, LocalDate date) {
        // Taking the for-result record removes it; the same start is also listed among plain
        // started activities, and dropping that copy lets the caller's next getNextStartedActivity
        // see the screen that follows.
        IntentForResult ask = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).getNextStartedActivity();
        assertEquals(PeriodActivity.class.getName(), ask.intent.getComponent().getClassName());
        PeriodActivity period = Robolectric.buildActivity(PeriodActivity.class, ask.intent).setup().get();
        ((DatePicker) period.findViewById(R.id.periodDatePicker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        period.findViewById(R.id.confirmPeriodBtn).performClick();
        assertTrue(period.isFinishing());
        // Hands the period screen's result code and intent to the caller, as if it had returned
        // from startActivityForResult.
        shadowOf(caller).receiveResult(ask.intent, shadowOf(period).getResultCode(), shadowOf(period).getResultIntent());
    }

    private static LoginActivity tryLogin(String mail, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, R.id.username, mail, R.id.password, password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    /**
     * Arguments come in pairs of an Integer view id and its String text; each field named is set
     * in the given order.
     */
    private static void fill(Activity a, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static PreferencesHelper prefs() {
        // A new helper over the application's preferences on every call, so reads see what the
        // screens have written.
        return new PreferencesHelper(RuntimeEnvironment.getApplication(), new Gson());
    }
}
