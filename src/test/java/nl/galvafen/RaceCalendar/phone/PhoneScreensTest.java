/*
 * Robolectric tests that open each phone detail screen on a chosen page of its ViewPager, check
 * the visible page's title, and close it with the action bar's up button, all through
 * openAndClose, which returns the title so tests can compare screens.
 */
package nl.galvafen.RaceCalendar.phone;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.galvafen.RaceCalendar.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneScreensTest {
    /** Opens the screen on page "value", checks the title of the page shown, and closes it with up. */
    private static String openAndClose(Class<? extends Activity> screen, int value, String expected) {
        // The "value" extra picks the starting page; setup() runs create, start and resume so the
        // pager is laid out before it is read.
        Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("value", value)).setup().get();
        ViewPager pager = activity.findViewById(R.id.phonepager);
        assertEquals(value, pager.getCurrentItem());
        String title = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager also holds neighbouring pages as children; only the one whose left edge
            // equals the scroll offset is on screen, so title comes from that page, or stays null
            // if none matches.
            if (page.getLeft() == pager.getScrollX())
                title = ((TextView) page.findViewById(R.id.page_title)).getText().toString();
        }
        if (expected != null)
            assertEquals(expected, title);

        // Checking this before the click shows that the click is what finishes the activity.
        assertFalse(activity.isFinishing());
        ((View) activity.findViewById(android.R.id.home).getParent().getParent()).performClick();
        assertTrue(activity.isFinishing());
        return title;
    }

    @Test
    public void races() {
        openAndClose(CalendarDetailActivity.class, 5, "Monaco Grand Prix");
    }

    @Test
    public void teams() {
        openAndClose(TeamDetailActivity.class, 1, "Scuderia Ferrari");
    }

    @Test
    public void tyres() {
        openAndClose(TyreDetailActivity.class, 6, "Full wet");
    }

    @Test
    public void testDrivers() {
        openAndClose(TestDriverDetailActivity.class, 2, "Tatiana  Calderón");
    }

    @Test
    public void driversByNameAndByNumber() {
        String byName = openAndClose(RaceDriverDetailActivity.class, 0, "Alexander  Albon");
        String byNumber = openAndClose(RaceCarDetailActivity.class, 0, "Daniel  Ricciardo");
        // Both screens open page 0, so differing titles show their lists are ordered differently.
        assertNotEquals(byName, byNumber);
    }
}
