/*
 * Runs the app's first start under Robolectric. It checks that startup has swapped the system
 * SERIF typeface for the bundled font, and waits for the splash to import the weekly content into
 * the Room store. It then steps through the two intro pages and expects the second press to open
 * login and finish the splash. Last, it plants a week row with no video and starts the splash
 * again, expecting that row to come back complete after the weeks are read again.
 */
package com.torrifen.torrifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.torrifen.torrifen.domain.local.db.RoomManager;
import com.torrifen.torrifen.domain.local.db.model.FileResponseElement;
import com.torrifen.torrifen.views.activities.login.LoginActivity;
import com.torrifen.torrifen.views.activities.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class SplashTest extends AppTestBase {

    @Test
    public void firstStartImportsTheWeeksThenShowsTheIntroAndOpensLogin() throws Exception {
        NineMonthsApplication app = (NineMonthsApplication) RuntimeEnvironment.getApplication();
        // An empty log under the TypeFaceUtility tag means the font swap reported nothing; the
        // next line proves SERIF no longer equals the platform's own serif face.
        assertTrue("the bundled font replaces SERIF", ShadowLog.getLogsForTag("TypeFaceUtility").isEmpty());
        assertNotSame(Typeface.create("serif", Typeface.NORMAL), Typeface.SERIF);

        // setup() takes the activity through create, start and resume, so the layout is inflated
        // and the week import is under way before any assert.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame("the splash text uses the bundled font", Typeface.SERIF, ((TextView) splash.findViewById(R.id.titleTv)).getTypeface());
        View controls = splash.findViewById(R.id.controlLayout);
        // The control row is shown only once the intro is ready, so waiting for it also orders the
        // database read below after the import.
        waitFor("the intro", () -> controls.getVisibility() == View.VISIBLE);
        // blockingFirst waits for the first emission of the Room query, so this fails if the
        // import wrote no row for week 42.
        assertEquals(42L, (long) new RoomManager(app).getElementByWeek(42).blockingFirst().getWeek());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.indicatorLayout).getVisibility());

        // The first press switches the title to the second page and swaps the first indicator row
        // for the second.
        splash.findViewById(R.id.nextButton).performClick();
        assertEquals(splash.getString(R.string.splash_two_title), ((TextView) splash.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.indicatorLayout).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.indicatorLayout2).getVisibility());

        // On the last page the same button leaves the intro: login is started and the splash
        // finishes.
        splash.findViewById(R.id.nextButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // a stored week without its video makes the next start read the weeks again
        FileResponseElement bare = new FileResponseElement();
        bare.setWeek(1L);
        new RoomManager(app).insert(bare);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the intro after reading the weeks again", () -> again.findViewById(R.id.controlLayout).getVisibility() == View.VISIBLE);
        assertNotNull(new RoomManager(app).getElementByWeek(1).blockingFirst().getVideo());
    }
}
