/*
 * Drives the baby names wizard in HomeActivity the way a user does. Each of five ViewPager steps
 * (gender, origin, meaning, letter count and first letter) takes a row pick and a Next click, and
 * then NamesListFragment replaces the wizard in homeContainer. search and next chain those steps,
 * and at each one they wait for the pager to reach the step's index before touching its page.
 * Results are read through bound view holders. Favourites are checked both on the row icons and in
 * the app's Room database through saved.
 */
package com.torrifen.torrifen.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torrifen.torrifen.AppTestBase;
import com.torrifen.torrifen.R;
import com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse;
import com.torrifen.torrifen.domain.local.db.favorite.AppDatabase;
import com.torrifen.torrifen.views.activities.home.HomeActivity;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.BabyNamesFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.NamesListFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter.NameMeanningAdapter;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment.NameCharNumberFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment.NameMeaningFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment.NameStartCharFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment.NameTypesFragment;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_fragment.OriginOfNameFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BabyNamesTest extends AppTestBase {

    @Test
    public void wizardSearchListsMatchesThatExpandShareAndSaveAsFavourites() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("Mona", 70)).setup().get();
        // The names tab puts the wizard in the home content, and search waits for the gender
        // button before acting.
        home.findViewById(R.id.namesTab).performClick();
        // girl, origin row 1 (عربي), meaning row 5 (السعادة), letter count row 3 ("4"), first letter row 1 (ب):
        // the stand-in has a name that differs from these in each one of them alone
        RecyclerView list = search(home, R.id.girlBtn, 1, 5, 3, 1);
        // Exactly two names match all four choices, in this order.
        assertEquals(List.of("بهجة", "بشرى"), names(list));

        View first = expand(list, 0);
        // The expanded description is built from origin and meaning, and its spacing is asserted
        // exactly.
        assertEquals(" اصل الاسم عربي ومعناه  السعادة", text(first, R.id.babyDesc));

        first.findViewById(R.id.txtShareContainer).performClick();
        // Sharing goes through a chooser; the actual send intent is its EXTRA_INTENT, with the
        // name as subject and a sentence built from name, origin and meaning as text.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("بهجة", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("اسم بهجة أصله عربي ومعناه السعادة", share.getStringExtra(Intent.EXTRA_TEXT));

        // Tapping favourite must show favIV on the re-bound row and store only this name.
        first.findViewById(R.id.txtFavContainer).performClick();
        waitFor("the name saved", () -> row(list, 0) != null && row(list, 0).findViewById(R.id.favIV).getVisibility() == View.VISIBLE);
        assertEquals(List.of("بهجة"), saved(home));

        // Back leaves the results for the wizard, which must restart at page 0 rather than at the
        // last step.
        home.findViewById(R.id.back_button).performClick();
        waitFor("the wizard again", () -> content(home) instanceof BabyNamesFragment && home.findViewById(R.id.girlBtn) != null);
        assertEquals(0, ((ViewPager) home.findViewById(R.id.babyNameContent)).getCurrentItem());

        // A fresh search with the same choices must mark only the saved first name, so the mark
        // survives leaving the list.
        RecyclerView again = search(home, R.id.girlBtn, 1, 5, 3, 1);
        waitFor("the saved name marked", () -> row(again, 0) != null && row(again, 0).findViewById(R.id.favIV).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(again, 1).findViewById(R.id.favIV).getVisibility());
        // A second favourite tap removes the name: infavIV shows in its place and the database
        // ends up empty.
        expand(again, 0).findViewById(R.id.txtFavContainer).performClick();
        waitFor("the name removed", () -> row(again, 0) != null && row(again, 0).findViewById(R.id.infavIV).getVisibility() == View.VISIBLE);
        assertTrue(saved(home).isEmpty());
    }

    @Test
    public void firstRowsOfOriginMeaningAndLetterCountMeanAny() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("Huda", 70)).setup().get();
        home.findViewById(R.id.namesTab).performClick();
        // boy, any origin, any meaning, any letter count, first letter row 4 (ج)
        assertEquals(List.of("جواد", "جميل", "جبريل"), names(search(home, R.id.boyBtn, 0, 0, 0, 4)));
    }

    @Test
    public void aMeaningListNarrowedToAPrefixKeepsTheChosenMeaning() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("Rana", 70)).setup().get();
        home.findViewById(R.id.namesTab).performClick();
        waitFor("the gender step", () -> home.findViewById(R.id.girlBtn) != null);
        // These steps are run by hand so the meaning list can be narrowed before it is picked.
        page(home, NameTypesFragment.class).findViewById(R.id.girlBtn).performClick();
        next(home, OriginOfNameFragment.class, R.id.nameOriginList, 1);
        waitFor("the meaning step", () -> ((ViewPager) home.findViewById(R.id.babyNameContent)).getCurrentItem() == index(NameMeaningFragment.class));
        RecyclerView meanings = page(home, NameMeaningFragment.class).findViewById(R.id.nameMeaningList);
        NameMeanningAdapter adapter = (NameMeanningAdapter) meanings.getAdapter();
        // setPageContent narrows the meanings to the prefix and setAllList shows the result, so
        // row 0 now holds the meaning that row 5 held in the full list.
        adapter.setAllList(adapter.setPageContent("السع")); // السعادة alone, at row 0
        // Picking row 0 of the narrowed list must choose the same meaning as row 5 did, so the
        // results must equal the first test's.
        next(home, NameMeaningFragment.class, R.id.nameMeaningList, 0);
        next(home, NameCharNumberFragment.class, R.id.nameCharNumberList, 3);
        next(home, NameStartCharFragment.class, R.id.nameStartCharList, 1);
        waitFor("the names", () -> content(home) instanceof NamesListFragment && home.findViewById(R.id.namesList) != null
                && ((RecyclerView) home.findViewById(R.id.namesList)).getAdapter() != null);
        RecyclerView list = home.findViewById(R.id.namesList);
        waitFor("the rows", () -> row(list, 0) != null);
        assertEquals(List.of("بهجة", "بشرى"), names(list));
    }

    /** Runs the wizard as the user does and returns the results list once it is filled. */
    private static RecyclerView search(HomeActivity home, int gender, int origin, int meaning, int letters, int firstLetter) {
        // The gender button may not be inflated yet, so the wait comes before the click.
        waitFor("the gender step", () -> home.findViewById(gender) != null);
        page(home, NameTypesFragment.class).findViewById(gender).performClick();
        next(home, OriginOfNameFragment.class, R.id.nameOriginList, origin);
        next(home, NameMeaningFragment.class, R.id.nameMeaningList, meaning);
        next(home, NameCharNumberFragment.class, R.id.nameCharNumberList, letters);
        next(home, NameStartCharFragment.class, R.id.nameStartCharList, firstLetter);
        waitFor("the names list", () -> content(home) instanceof NamesListFragment && home.findViewById(R.id.namesList) != null
                && ((RecyclerView) home.findViewById(R.id.namesList)).getAdapter() != null);
        RecyclerView list = home.findViewById(R.id.namesList);
        // An empty result has no row to wait for, so a count of 0 also ends the wait.
        waitFor("the rows", () -> list.getAdapter().getItemCount() == 0 || row(list, 0) != null);
        return list;
    }

    private static void next(HomeActivity home, Class<? extends Fragment> step, int listId, int choice) {
        // A step's page is used only once the pager shows it, at the position that index(step)
        // gives.
        waitFor(step.getSimpleName(), () -> ((ViewPager) home.findViewById(R.id.babyNameContent)).getCurrentItem() == index(step));
        View page = page(home, step);
        RecyclerView list = page.findViewById(listId);
        // Scrolling first brings the chosen row into view so it has a bound holder; row returns
        // null for positions that are not bound.
        list.scrollToPosition(choice);
        waitFor("row " + choice, () -> row(list, choice) != null);
        row(list, choice).performClick();
        page.findViewById(R.id.btnNext).performClick();
    }

    /**
     * Position of each step in the pager, 0 to 4; any other class gives -1, which no pager item
     * matches, so next would never see its step.
     */
    private static int index(Class<?> step) {
        return Arrays.asList(NameTypesFragment.class, OriginOfNameFragment.class, NameMeaningFragment.class, NameCharNumberFragment.class,
                NameStartCharFragment.class).indexOf(step);
    }

    private static Fragment content(HomeActivity home) {
        // The fragment in homeContainer: the wizard, or the names list after the last step.
        return home.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
    }

    private static View page(HomeActivity home, Class<?> step) {
        // Finds the step's page among the wizard's child fragments and skips any whose view is
        // gone, since the pager can keep several pages alive at once.
        for (Fragment f : content(home).getChildFragmentManager().getFragments()) {
            if (step.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page " + step.getSimpleName());
    }

    private static View expand(RecyclerView list, int position) {
        // Clicking a row expands it; the row is looked up again afterwards because the list may
        // rebind it to another holder.
        row(list, position).performClick();
        waitFor("the name expanded", () -> row(list, position) != null
                && row(list, position).findViewById(R.id.babyDescContainer).getVisibility() == View.VISIBLE);
        return row(list, position);
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null instead of throwing when the position is not bound, so waits can poll it.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the bound row at each position, so every result must be laid out; a list longer
        // than the screen would throw.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.tv_baby_name));
        return names;
    }

    private static List<String> saved(HomeActivity home) {
        // Names of all favourites stored now, taken from the first value of the database stream.
        return AppDatabase.getAppDatabase(home).getAllFavoriteList().blockingFirst().stream()
                .map(BabyNamesSearchResponse::getName).collect(Collectors.toList());
    }
}
