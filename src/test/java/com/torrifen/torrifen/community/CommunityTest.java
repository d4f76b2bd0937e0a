/*
 * Drives the community and profile screens end to end against the test server. It covers the paged
 * questions list with its ad rows and up button, adding questions and answers, and being sent to
 * login as a guest. It checks that refused requests show the server's status line as a toast. It
 * also covers the profile's user data and saved items, saving edits, logging out and the full
 * favourites lists. Static helpers find views in either an activity or a view, count adapter items
 * and bind single rows off screen. savedProfile saves one article and one question, recording
 * their titles in fields that the profile tests compare against.
 */
package com.torrifen.torrifen.community;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.torrifen.torrifen.AppTestBase;
import com.torrifen.torrifen.NineMonthsApplication;
import com.torrifen.torrifen.R;
import com.torrifen.torrifen.domain.backend.models.others.LoginResponse;
import com.torrifen.torrifen.domain.local.db.RoomManager;
import com.torrifen.torrifen.domain.local.db.favorite.AppDatabase;
import com.torrifen.torrifen.domain.local.prefs.PreferencesHelper;
import com.torrifen.torrifen.views.activities.home.HomeActivity;
import com.torrifen.torrifen.views.activities.home.fragments.answers.AnswersFragment;
import com.torrifen.torrifen.views.activities.login.LoginActivity;
import com.torrifen.torrifen.views.activities.period.PeriodActivity;
import com.torrifen.torrifen.views.activities.profile.*;
import com.torrifen.torrifen.views.activities.splash.SplashActivity;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Questions, answers sheet, profile and all favourites (issues 5 and 7). */
public class CommunityTest extends AppTestBase {
    /**
     * Both the test and the screens use this same application's preferences, so values put here
     * are what the screens read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferencesHelper prefs = new PreferencesHelper(app, new Gson());
    /**
     * Titles recorded by savedProfile, later compared with what the saved lists show.
     */
    private String article, question;

    /**
     * Passing null opens home as a guest; 11 rows is the size of the first page, ad rows included.
     */
    private static HomeActivity questions(Intent intent) {
        HomeActivity home = start(HomeActivity.class, intent);
        click(home, R.id.questionsTab);
        waitFor("the first page", () -> count(home, R.id.questions) == 11);
        return home;
    }

    private static <T extends View> T find(Object in, int id) {
        // Activity and View both offer findViewById without a shared type, so the call is chosen
        // by instanceof; any other argument fails the cast.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    private static void click(Object in, int id) {
        find(in, id).performClick();
    }

    private static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * -1 tells "no adapter yet" apart from an empty list, so a wait on a count >= 0 means the list
     * has an adapter.
     */
    private static int count(Object in, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) find(in, list)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** A row of the list, bound as the list binds it. */
    private static View row(Object in, int list, int pos) {
        // A new holder is created and bound at that position, so rows work even when they are not
        // laid out on screen; clicks on it run the listeners the adapter binds.
        RecyclerView.Adapter a = ((RecyclerView) find(in, list)).getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(find(in, list), a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    private static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    private static int drawable(View image) {
        // Robolectric records the resource id a drawable came from, which lets bookmark state be
        // compared with ic_bookmark_active or ic_bookmark_inactive.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static View sheet(FragmentActivity a, String tag) {
        // null while the fragment is not added or has no view yet, so waits can poll it.
        Fragment shown = a.getSupportFragmentManager().findFragmentByTag(tag);
        return shown == null ? null : shown.getView();
    }

    /** Opens the answers sheet of the first listed question that has answers; returns its view. */
    private static View openAnswers(FragmentActivity home) {
        int pos = 0;
        while (((RecyclerView) find(home, R.id.questions)).getAdapter().getItemViewType(pos) != 2) pos++;
        String title = text(row(home, R.id.questions, pos), R.id.questionTv);
        row(home, R.id.questions, pos).performClick();
        View[] v = new View[1];
        // The one-slot array lets the lambda hand out the sheet it found; the count check waits
        // until the answers list has an adapter.
        waitFor("the answers", () -> (v[0] = sheet(home, "answers")) != null && count(v[0], R.id.answersRecyclerView) >= 0);
        assertEquals(title, text(v[0], R.id.questionTv));
        return v[0];
    }

    @Test
    public void questionsPageWithAdsAndUpButton() throws Exception {
        HomeActivity home = questions(signIn("Amal", 70));
        RecyclerView rows = find(home, R.id.questions);
        RecyclerView.Adapter<?> list = rows.getAdapter();
        // Position 1 on the first page holds an ad, with view type 0.
        assertEquals(0, list.getItemViewType(1)); // the ad
        // Idling the looper lets a frame lay out the rows, which findViewHolderForAdapterPosition
        // needs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View last = rows.findViewHolderForAdapterPosition(10).itemView; // the first page's last row
        View up = home.findViewById(R.id.upButton), scroll = home.findViewById(R.id.scrollView);
        assertNotEquals(View.VISIBLE, up.getVisibility());
        // Scrolling to the bottom asks for the next page; more than 15 rows means it arrived, with
        // another ad at position 13.
        scroll.scrollTo(0, 100000);
        waitFor("the second page", () -> list.getItemCount() > 15);
        assertEquals(0, list.getItemViewType(13));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // a frame lays the new rows out
        // The same holder still at position 10 shows the second page was appended, not the list
        // rebuilt.
        assertSame(last, rows.findViewHolderForAdapterPosition(10).itemView); // the new rows go after it
        scroll.scrollTo(0, 100000);
        waitFor("the up button", () -> up.getVisibility() == View.VISIBLE);
        up.performClick();
        // The up button scrolls smoothly, so up to 120 frames of 16 ms (about two seconds) are
        // run, each advancing the clock and applying the scroll.
        for (int frame = 0; frame < 120 && scroll.getScrollY() != 0; frame++) { // frames draw the smooth scroll
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            scroll.computeScroll();
        }
        assertEquals(0, scroll.getScrollY());
        assertNotEquals(View.VISIBLE, up.getVisibility());
    }

    @Test
    public void addQuestionOrLogin() throws Exception {
        HomeActivity home = questions(signIn("Basma", 70));
        click(home, R.id.question_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String asked = "Is swimming fine in week 10? " + System.nanoTime();
        ((EditText) dialog.findViewById(R.id.message)).setText(asked);
        dialog.findViewById(R.id.add).performClick();
        // The count stays at 11 with the new question first, so adding reloads the first page
        // rather than appending.
        waitFor("the new question", () -> count(home, R.id.questions) == 11 && asked.equals(text(row(home, R.id.questions, 0), R.id.questionTv)));

        prefs.clear();
        prefs.putString("PERIOD_KEY", "2024-1-5"); // as a skipped login leaves it
        HomeActivity guest = questions(null);
        // A guest who tries to answer is sent to login; trying to ask a question toasts, finishes
        // home and opens login.
        openAnswers(guest).findViewById(R.id.addAnswerBtn).performClick();
        assertEquals(LoginActivity.class.getName(), started(guest));
        click(guest, R.id.question_add);
        assertEquals(guest.getString(R.string.you_must_login), ShadowToast.getTextOfLatestToast());
        assertTrue(guest.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(guest));
    }

    @Test
    public void refusalsShowTheServersErrorAndHideTheProgress() throws Exception {
        Intent intent = signIn("Eman", 70);
        HomeActivity home = start(HomeActivity.class, intent);
        // The flag makes the shared test server refuse the questions call with 503; finally resets
        // it so other tests see a working server.
        server.questionsDown = true;
        try {
            click(home, R.id.questionsTab);
            waitFor("the refused page", () -> "HTTP 503 Service Unavailable".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.questionsDown = false;
        }
        // After the refusal the list's progress bar must be hidden, not left spinning.
        assertEquals(View.GONE, home.findViewById(R.id.queston_progressBar).getVisibility());

        HomeActivity list = questions(intent);
        Fragment shown = list.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        click(list, R.id.question_add);
        // Posting with an empty text gets a 406, and the same fragment stays in the container.
        ShadowDialog.getLatestDialog().findViewById(R.id.add).performClick(); // nothing written
        waitFor("the refused question", () -> "HTTP 406 Not Acceptable".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(shown, list.getSupportFragmentManager().findFragmentById(R.id.homeContainer));

        // The sheet is shown directly for question "0" under the tag the app uses, so its 404
        // toast and hidden progress can be checked.
        AnswersFragment.newInstance("0", null).show(list.getSupportFragmentManager(), "answers"); // a question the server lacks
        waitFor("the refused answers", () -> "HTTP 404 Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, find(sheet(list, "answers"), R.id.progressBar).getVisibility());
    }

    @Test
    public void answersSheetAddsAnswers() throws Exception {
        HomeActivity home = questions(signIn("Dalia", 70));
        View sheet = openAnswers(home);
        RecyclerView.Adapter<?> answers = ((RecyclerView) find(sheet, R.id.answersRecyclerView)).getAdapter();
        int before = answers.getItemCount();
        assertEquals(1, answers.getItemViewType(1));
        click(sheet, R.id.addAnswerBtn);
        // An empty answer only toasts the fixed prompt text; the hidden progress bar shows no
        // request was made.
        assertEquals("برجاء كتابه الاجابه", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar).getVisibility()); // nothing was sent

        String answer = "Ask your doctor first. " + System.nanoTime();
        ((EditText) find(sheet, R.id.answerEt)).setText(answer);
        click(sheet, R.id.addAnswerBtn);
        // After posting, the sheet reloads the answers; the new row lands at the old count,
        // showing the text and the signed-in user's name.
        waitFor("the reload", () -> answers.getItemCount() == before + 1);
        View added = row(sheet, R.id.answersRecyclerView, before);
        assertEquals(answer + "Dalia", text(added, R.id.answer_desc) + text(added, R.id.answer_name));

        // A cookie the server does not know makes the next answer fail with 403.
        prefs.putString("KEY_COOKIE", "SESSstale=stale"); // the session has ended
        ((EditText) find(sheet, R.id.answerEt)).setText(answer);
        click(sheet, R.id.addAnswerBtn);
        waitFor("the refused answer", () -> "HTTP 403 Forbidden".equals(ShadowToast.getTextOfLatestToast()));
        // The back icon dismisses the sheet, so its fragment is removed from the manager.
        click(sheet, R.id.backIv);
        waitFor("the sheet to close", () -> sheet(home, "answers") == null);
    }

    /** Splash, login, a week article saved on home and a question from its sheet, then the profile. */
    private ActivityController<ProfileActivity> savedProfile(String name) throws Exception {
        // The splash runs first so the week import finishes before home lists its articles.
        SplashActivity splash = start(SplashActivity.class, null);
        waitFor("the week import", () -> splash.findViewById(R.id.controlLayout).getVisibility() == View.VISIBLE);
        HomeActivity home = start(HomeActivity.class, signIn(name, 70));
        int articles = R.id.articlesRecyclerView, saved = R.drawable.ic_bookmark_active;
        waitFor("the articles", () -> count(home, articles) > 0);
        article = text(row(home, articles, 0), R.id.titleTv);
        // Tapping the bookmark of the first article saves it; a rebound row with the active icon
        // shows the save.
        click(row(home, articles, 0), R.id.bookmarkIv);
        waitFor("the saved article", () -> drawable(find(row(home, articles, 0), R.id.bookmarkIv)) == saved);
        click(home, R.id.questionsTab);
        waitFor("the questions", () -> count(home, R.id.questions) == 11);
        View sheet = openAnswers(home);
        question = text(sheet, R.id.questionTv);
        click(sheet, R.id.bookmarkIv);
        waitFor("the saved question", () -> drawable(find(sheet, R.id.bookmarkIv)) == saved);
        click(home, R.id.profileTab);
        // The profile is built from the intent home started for the profile tab, so it gets the
        // same extras.
        return Robolectric.buildActivity(ProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private LoginResponse stored() {
        return prefs.getObject("LOGIN_DATA_KEY", LoginResponse.class);
    }

    @Test
    public void profileShowsUserAndSavedItems() throws Exception {
        ActivityController<ProfileActivity> controller = savedProfile("Hana");
        ProfileActivity profile = controller.get();
        // The profile asks for storage permission on start; the test grants it and calls the
        // callback with 0, PackageManager's grant value, as Android would.
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertEquals(READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE); // the user grants it and Android answers
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        waitFor("the name", () -> "Hana".equals(text(profile, R.id.profile_name)));

        int articles = R.id.allFavortieArticals, questions = R.id.allFavortieQuestions;
        // Exactly one article and one question are expected, those saved by savedProfile.
        waitFor("the saved items", () -> count(profile, articles) == 1 && count(profile, questions) == 1);
        assertEquals(article, text(row(profile, articles, 0), R.id.titleTv));
        // In an article row the title view opens the article sheet; a question row opens the
        // answers sheet as a whole.
        click(row(profile, articles, 0), R.id.titleTv);
        waitFor("the article sheet", () -> sheet(profile, "ArticlesSheetFragment") != null);
        assertEquals(question, text(row(profile, questions, 0), R.id.questionTv));
        row(profile, questions, 0).performClick();
        View[] bookmark = new View[1];
        // The sheet opened from the saved list must show the question as saved; the array keeps
        // the bookmark view for the next steps.
        waitFor("the saved mark", () -> sheet(profile, "answers") != null
                && drawable(bookmark[0] = find(sheet(profile, "answers"), R.id.bookmarkIv)) == R.drawable.ic_bookmark_active);
        bookmark[0].performClick(); // a second tap removes it
        waitFor("the unsaved mark", () -> drawable(bookmark[0]) == R.drawable.ic_bookmark_inactive);
        // Pausing and resuming makes the profile read the saved list again, which is now empty.
        controller.pause().resume();
        waitFor("the emptied list", () -> count(profile, questions) == 0);
    }

    @Test
    public void profileSave() throws Exception {
        // Granting before start means the profile asks for nothing and can load the user directly.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        signIn("Rana", 70);
        ProfileActivity profile = start(ProfileActivity.class, null);
        waitFor("the user's name", () -> "Rana".equals(text(profile, R.id.profile_name)));
        ((EditText) find(profile, R.id.profile_name)).setText("Rana Adel");

        click(profile, R.id.profileLastPeriodTv);
        Intent period = shadowOf(profile).getNextStartedActivity();
        assertEquals(PeriodActivity.class.getName(), period.getComponent().getClassName());
        LocalDate day = LocalDate.now().minusDays(100);
        // The period screen's answer carries day, month and year extras; the profile stores them
        // unpadded, e.g. "2024-3-5".
        shadowOf(profile).receiveResult(period, Activity.RESULT_OK, new Intent()
                .putExtra("day", day.getDayOfMonth()).putExtra("month", day.getMonthValue()).putExtra("year", day.getYear()));
        assertEquals(day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth(), prefs.getString("PERIOD_KEY", ""));

        shadowOf(getMainLooper()).idle(); // ButterKnife takes one click per frame
        click(profile, R.id.profile_ImageView);
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        Uri image = Uri.parse("content://media/external/images/media/7");
        // An 8x8 PNG is served for a media uri through the content resolver, so the gallery result
        // reads real image bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));

        shadowOf(getMainLooper()).idle();
        click(profile, R.id.editProfileTv);
        waitFor("the saved answer", () -> "Rana Adel".equals(stored().getUser().getName()));
        // After the save, the user object holds the period in ISO form, unlike the preference
        // above.
        assertEquals(day.toString(), stored().getUser().getFieldLastMenstrualPeriod().getUnd().get(0).getValue());
        try (InputStream sent = new URL(stored().getUser().getPicture()).openStream()) {
            assertArrayEquals(png.toByteArray(), sent.readAllBytes()); // sent as Base64, kept as bytes
        }
        // A fresh profile must load the saved picture into the image view as a bitmap.
        ImageView picture = find(start(ProfileActivity.class, null), R.id.profile_ImageView);
        waitFor("the picture", () -> picture.getDrawable() instanceof BitmapDrawable);

        SplashActivity splash = start(SplashActivity.class, null);
        Intent[] next = new Intent[1]; // the next start logs in again, with the password kept
        waitFor("the return visit", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());

        // With an unknown cookie the save is refused, and the profile toasts its fixed message.
        prefs.putString("KEY_COOKIE", "SESSstale=stale");
        click(profile, R.id.editProfileTv);
        waitFor("the refusal", () -> "يرجى ادخال البيانات".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOutWipesAndOpensSplash() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        ProfileActivity profile = savedProfile("Lina").get();
        RoomManager weeks = new RoomManager((NineMonthsApplication) app);
        // The weeks are present before logging out, so the emptied store below shows the logout
        // wiped it.
        assertFalse(weeks.getAllElements().blockingFirst().isEmpty());
        click(profile, R.id.profile_logout);
        assertNull(stored());
        assertEquals("", prefs.getString("KEY_COOKIE", ""));
        Intent splash = shadowOf(profile).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Masking checks both flags are set whatever other flags the intent carries.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals("no screen of the session stays behind", newTask, splash.getFlags() & newTask);
        AppDatabase favourites = AppDatabase.getAppDatabase(app);
        // All three stores are polled until empty: weeks, saved questions and saved articles.
        waitFor("the emptied databases", () -> weeks.getAllElements().blockingFirst().isEmpty()
                && favourites.getAllFavoriteList_FavQuestions().blockingFirst().isEmpty()
                && favourites.getAllFavoriteList_FavArtical().blockingFirst().isEmpty());
    }

    @Test
    public void allFavourites() throws Exception {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        ProfileActivity profile = savedProfile("Mai").get();
        // Each case holds the button id, the expected "flag" extra (1 articles, 2 questions), the
        // title string and the text view of a row.
        int[][] cases = {{R.id.saved_artical_all, 1, R.string.saved_artical, R.id.titleTv}, {R.id.saved_questions_all, 2, R.string.saved_questions, R.id.questionTv}};
        for (int[] c : cases) {
            int flag = c[1];
            shadowOf(getMainLooper()).idle();
            click(profile, c[0]);
            Intent intent = shadowOf(profile).getNextStartedActivity();
            assertEquals(flag, intent.getIntExtra("flag", 0));
            ViewAllFavoritesActivity all = start(ViewAllFavoritesActivity.class, intent);
            assertEquals(all.getString(c[2]), text(all, R.id.toolbarTitleTV));
            waitFor("the list", () -> count(all, R.id.allFavortieList) == 1);
            View item = row(all, R.id.allFavortieList, 0);
            assertEquals(flag == 1 ? article : question, text(item, c[3]));
            (flag == 1 ? find(item, R.id.titleTv) : item).performClick();
            waitFor("its sheet", () -> sheet(all, flag == 1 ? "ArticlesSheetFragment" : "answers") != null);
            // The back text finishes the favourites screen.
            click(all, R.id.onBackTv);
            assertTrue(all.isFinishing());
        }
    }
}
