/*
 * Drives the pregnancy home screen end to end under Robolectric. openHome runs the splash import
 * and the sign-in, then waits until the articles list has rows. Later checks compare the screen
 * with the server's JSON and with the bundled week asset. Waits poll through waitFor until a
 * condition holds, so checks that depend on loading are written as conditions. The home field is
 * set by openHome and read by every view helper, so openHome must run before them in each test
 * that touches the screen.
 */
package com.torrifen.torrifen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrifen.torrifen.AppTestBase;
import com.torrifen.torrifen.R;
import com.torrifen.torrifen.domain.local.db.favorite.AppDatabase;
import com.torrifen.torrifen.views.activities.home.HomeActivity;
import com.torrifen.torrifen.views.activities.home.fragments.main.MainFragment;
import com.torrifen.torrifen.views.activities.splash.SplashActivity;
import com.torrifen.torrifen.views.activities.video.DailyMotionVideoActivity;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class HomeTest extends AppTestBase {
    /**
     * Activity under test, null until openHome sets it; any helper that reads views throws a
     * NullPointerException if called earlier.
     */
    private HomeActivity home;

    /** As the app goes: the splash imports the weeks, the user logs in, home opens and loads the week's articles. */
    private void openHome(String name, int daysAgo) throws Exception {
        // The splash is built first so its week import runs, and the wait treats controlLayout
        // turning visible as the end of that import before home is opened.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the week import", () -> splash.findViewById(R.id.controlLayout).getVisibility() == View.VISIBLE);
        // signIn from AppTestBase supplies the launch intent for a name and a number of days since
        // the period; 70 days gives week 10 in the tests below, since 70 / 7 = 10.
        home = Robolectric.buildActivity(HomeActivity.class, signIn(name, daysAgo)).setup().get();
        // The adapter can be null or empty until the articles arrive, so both are checked before
        // any row is read.
        waitFor("the articles", () -> rows().getAdapter() != null && rows().getAdapter().getItemCount() > 0);
    }

    private RecyclerView rows() {
        return home.findViewById(R.id.articlesRecyclerView);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Titles of the shown rows, "ad" for an ad row. */
    private List<String> shownTitles() {
        List<String> titles = new ArrayList<>();
        // row(i) needs a bound view holder at every position, so this throws if any item is not
        // laid out.
        for (int i = 0; i < rows().getAdapter().getItemCount(); i++) {
            View row = row(i);
            // A row counts as an ad when its mainContentLinearLayout is GONE; otherwise its
            // titleTv text is used.
            titles.add(row.findViewById(R.id.mainContentLinearLayout).getVisibility() == View.GONE ? "ad"
                    : ((TextView) row.findViewById(R.id.titleTv)).getText().toString());
        }
        return titles;
    }

    /** The stand-in's articles of the week, with the ad rows at 1 and 5. */
    private static List<String> expectedTitles(int week) throws Exception {
        // Fetches the week's article array from the server's show_content endpoint; week 10 gives
        // args=pregnancy-week-10.
        URL url = new URL(server.baseUrl() + "en/api/pregnancy/views/show_content?args=pregnancy-week-" + week);
        List<String> titles = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonArray()) titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        // Inserting at 1 and then at 5 turns articles A,B,C,D,E into A,ad,B,C,D,ad,E, because the
        // second index is counted after the first insert; fewer than four articles would make the
        // second add throw.
        titles.add(1, "ad");
        titles.add(5, "ad");
        return titles;
    }

    private void waitForWeek(int week) throws Exception {
        // The expected list is fetched once, before the wait, so each poll only reads the screen.
        List<String> expected = expectedTitles(week);
        String size = weekFile(week).getAsJsonObject("baby size").get("text").getAsString();
        // The row count is compared before shownTitles runs, so titles are only read when the
        // lengths already match; the week label, the order with ads and the size text must all
        // hold at once.
        waitFor("week " + week, () -> text(R.id.weekTv).endsWith(" " + week) && rows().getAdapter().getItemCount() == expected.size()
                && shownTitles().equals(expected) && text(R.id.babySizeTv).contains(size));
    }

    /** The week's entry in the app's week file. */
    private JsonObject weekFile(int week) throws Exception {
        // Reads the week data from the app's own asset file, not from the server.
        try (InputStreamReader in = new InputStreamReader(home.getAssets().open("SMLF-DailyMotion.json"), StandardCharsets.UTF_8)) {
            // Week N sits at index N - 1, so week 1 is element 0 and week 10 is element 9; a week
            // past the array's end throws.
            return JsonParser.parseReader(in).getAsJsonArray().get(week - 1).getAsJsonObject();
        }
    }

    /**
     * Fetches a URL and parses the body as a JSON object; try-with-resources closes the stream
     * even if parsing fails.
     */
    private static JsonObject get(String url) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Touches the arc where its progress is the given value (the arc runs clockwise from 135 degrees through 270). */
    private void touchArc(int progress) {
        View arc = home.findViewById(R.id.seekArc2);
        // Progress maps at 2.7 degrees per step, so 100 spans 270 degrees; progress 37 gives 135 +
        // 99.9 = 234.9 degrees and progress 47 gives 261.9.
        double angle = Math.toRadians(135 + progress * 2.7);
        // The touch lands a quarter of the view's width and height from its centre; with y growing
        // downward, larger angles run clockwise. Only ACTION_DOWN is sent, with no move or up.
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                (float) (arc.getWidth() / 2.0 + arc.getWidth() / 4.0 * Math.cos(angle)),
                (float) (arc.getHeight() / 2.0 + arc.getHeight() / 4.0 * Math.sin(angle)), 0));
    }

    private View row(int position) {
        // Throws a NullPointerException when the position has no bound holder, for example when it
        // is not yet laid out.
        return rows().findViewHolderForAdapterPosition(position).itemView;
    }

    private DialogFragment sheet(String tag) {
        // Waits until the tagged fragment is added and has created its view, because sheetText and
        // webData read through getView().
        waitFor("sheet " + tag, () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String sheetText(DialogFragment sheet, int id) {
        return ((TextView) sheet.getView().findViewById(id)).getText().toString();
    }

    private static String webData(DialogFragment sheet) {
        // Reads the HTML the sheet last passed to loadDataWithBaseURL, as recorded by the shadow
        // WebView. A sheet that has loaded nothing gives an empty string, so contains checks fail
        // and the wait polls again.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) sheet.getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        return page == null ? "" : page.data;
    }

    @Test
    public void homeShowsTheWeekOfThePeriodWithItsSizeAndArticles() throws Exception {
        openHome("Mona", 70);
        // 70 days since the period is exactly 10 weeks, so the header already shows week 10 when
        // openHome returns.
        assertTrue(text(R.id.weekTv), text(R.id.weekTv).endsWith(" 10"));
        assertTrue(text(R.id.motherNameTv), text(R.id.motherNameTv).contains(home.getString(R.string.welcome) + " Mona"));
        waitForWeek(10);
        ImageView icon = home.findViewById(R.id.babySizeIv);
        // The size icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.cherry_tomato, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void arrowsAndArcChangeTheWeekAndReloadItsModelAndArticles() throws Exception {
        openHome("Sara", 70);
        waitForWeek(10);
        // The right arrow moves one week forward and each left arrow one week back, and every step
        // must reload the size and the articles.
        home.findViewById(R.id.weekArrowRightTv).performClick();
        waitForWeek(11);
        home.findViewById(R.id.weekArrowLeftTv).performClick();
        waitForWeek(10);
        home.findViewById(R.id.weekArrowLeftTv).performClick();
        waitForWeek(9);
        // Progress 37 on the arc must lead to week 16, and progress 47 to week 20.
        touchArc(37);
        waitForWeek(16);
        // Resetting first means the toast read below can only come from the second touch.
        ShadowToast.reset();
        touchArc(47);
        // Week 20 must fail to load and show a toast whose text is exactly "error".
        waitFor("the error toast of week 20", () -> "error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anArticleOpensItsSheetAndALinkInsideOpensThatPost() throws Exception {
        openHome("Huda", 70);
        waitForWeek(10);
        // The first row of week 10 must be the post with this slug; its JSON supplies the title,
        // author, content and the link followed later.
        String url = server.baseUrl() + "api/posts/?post_slug=foods-to-avoid-in-early-pregnancy";
        JsonObject post = get(url).getAsJsonObject("post");
        assertEquals(post.get("title").getAsString(), ((TextView) row(0).findViewById(R.id.titleTv)).getText().toString());
        row(0).findViewById(R.id.titleTv).performClick();
        DialogFragment sheet = sheet("ArticlesSheetFragment");
        waitFor("the post", () -> sheetText(sheet, R.id.articlesTitleTv).equals(post.get("title").getAsString()));
        assertEquals(post.getAsJsonObject("Author").get("name").getAsString(), sheetText(sheet, R.id.nameTv));
        // The date must contain the given Arabic-script month word.
        assertTrue(sheetText(sheet, R.id.dateTv), sheetText(sheet, R.id.dateTv).contains("يناير"));
        String page = webData(sheet);
        // The page wraps the post content in markup that sets right-to-left direction and a font
        // family.
        assertTrue(page, page.contains(post.get("content").getAsString()) && page.contains("dir='rtl'") && page.contains("font-family"));

        // Takes the first double-quoted href in the page as the link to follow.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        WebView web = sheet.getView().findViewById(R.id.webView);
        // Calling the WebView client's shouldOverrideUrlLoading directly simulates a tap on the
        // link; true means the app handles the URL itself instead of letting the WebView navigate.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        JsonObject next = get(link.group(1)).getAsJsonObject("post");
        // The same sheet must then show the linked post's title and content, fetched from that
        // same URL, so the sheet reloads in place.
        waitFor("the linked post", () -> sheetText(sheet, R.id.articlesTitleTv).equals(next.get("title").getAsString())
                && webData(sheet).contains(next.get("content").getAsString()));
    }

    @Test
    public void theBookmarkSavesTheArticleAndASecondTapRemovesIt() throws Exception {
        openHome("Rana", 70);
        waitForWeek(10);
        // The app's Room database; blockingFirst takes the current favourites list from the
        // stream.
        AppDatabase db = AppDatabase.getAppDatabase(home);
        String title = ((TextView) row(0).findViewById(R.id.titleTv)).getText().toString();
        // Favourites are matched by title. The first tap must both store the article and switch
        // the icon to active, and the second must both delete it and switch it back.
        row(0).findViewById(R.id.bookmarkIv).performClick();
        waitFor("the saved article", () -> db.getAllFavoriteList_FavArtical().blockingFirst().stream().anyMatch(a -> title.equals(a.getTitle()))
                && bookmarkIcon() == R.drawable.ic_bookmark_active);
        row(0).findViewById(R.id.bookmarkIv).performClick();
        waitFor("the removed article", () -> db.getAllFavoriteList_FavArtical().blockingFirst().stream().noneMatch(a -> title.equals(a.getTitle()))
                && bookmarkIcon() == R.drawable.ic_bookmark_inactive);
    }

    private int bookmarkIcon() {
        // Reads which drawable resource the first row's bookmark icon was created from.
        return shadowOf(((ImageView) row(0).findViewById(R.id.bookmarkIv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theMotherBabyAndTipsCardsShowTheWeeksTitleAndBody() throws Exception {
        openHome("Lina", 70);
        waitForWeek(10);
        // Each card is paired with the tag of the sheet it opens and the week 10 JSON it should
        // show: the mother and baby entries under development, and the first tip.
        JsonObject week = weekFile(10), dev = week.getAsJsonObject("development"), tip = week.getAsJsonArray("tips").get(0).getAsJsonObject();
        Object[][] cards = {{R.id.motherDevCard, "MotherDev", dev.getAsJsonObject("mother")}, {R.id.babyDevButton, "BabyDev", dev.getAsJsonObject("baby")},
                {R.id.tipsDevCard, "TipsDev", tip}};
        for (Object[] card : cards) {
            JsonObject content = (JsonObject) card[2];
            home.findViewById((Integer) card[0]).performClick();
            DialogFragment sheet = sheet((String) card[1]);
            assertEquals(content.get("title").getAsString(), sheetText(sheet, R.id.articleTitleTv));
            // Some entries keep their text under body and others under text; body wins when both
            // are present.
            String body = content.has("body") ? content.get("body").getAsString() : content.get("text").getAsString();
            assertTrue(webData(sheet), webData(sheet).contains(body));
            // Each sheet is closed and its removal awaited before the next card is clicked, so
            // every card is checked with no other sheet open.
            sheet.getView().findViewById(R.id.backIv).performClick();
            waitFor("the sheet to close", () -> home.getSupportFragmentManager().findFragmentByTag((String) card[1]) == null);
        }
    }

    @Test
    public void playOpensTheDailymotionPlayerWithTheWeeksVideoId() throws Exception {
        openHome("Noor", 70);
        waitForWeek(10);
        home.findViewById(R.id.playVideoIv).performClick();
        // Robolectric records the started intent instead of launching it, so the player activity
        // is built from that intent by hand.
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(DailyMotionVideoActivity.class.getName(), video.getComponent().getClassName());
        ActivityController<DailyMotionVideoActivity> player = Robolectric.buildActivity(DailyMotionVideoActivity.class, video).setup();
        ShadowWebView web = shadowOf((PlayerWebView) player.get().findViewById(R.id.dm_player_web_view));
        // The player's page URL must name the week's video id, pregnancy-week-10.
        assertTrue(web.getLastLoadedUrl().contains("/video/pregnancy-week-10?"));
        // leaving the screen and coming back keeps the video
        player.pause().stop().restart().start().resume();
        // The shadow keeps the last loaded URL, so this holds as long as no other URL was loaded
        // during the lifecycle round trip.
        assertTrue(web.getLastLoadedUrl().contains("/video/pregnancy-week-10?"));
    }

    @Test
    public void currentWeekIsWholeWeeksSinceThePeriodAndFallsBackToWeekOne() {
        MainFragment main = new MainFragment();
        LocalDate today = LocalDate.now();
        // 100 days is 14 whole weeks (14 × 7 = 98, remainder 2), so a partial week is dropped.
        assertEquals(14, main.getCurrentWeek(today.minusDays(100).toString()));
        // 300 days is 42 weeks and 6 days, the highest week kept.
        assertEquals(42, main.getCurrentWeek(today.minusDays(300).toString()));
        // 302 days is 43 whole weeks, past 42, so it falls back to week 1.
        assertEquals(1, main.getCurrentWeek(today.minusDays(302).toString()));
        // 6 days is 0 whole weeks, which also falls back to 1 rather than 0.
        assertEquals(1, main.getCurrentWeek(today.minusDays(6).toString()));
        // A date in the future falls back to 1, and so does an empty string on the next line.
        assertEquals(1, main.getCurrentWeek(today.plusDays(30).toString()));
        assertEquals(1, main.getCurrentWeek(""));
    }
}
