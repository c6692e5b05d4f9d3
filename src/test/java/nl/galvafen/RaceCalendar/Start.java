package nl.galvafen.RaceCalendar;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.galvafen.racecalendar.common.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, with Robolectric as the host: starts MainActivity as the launcher
 * does (as a reminder does with -Drace=N) and prints the texts on the screen. `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // -Drace=N opens on race N, as the Race extra from a reminder does.
        if (System.getProperty("race") != null)
            intent.putExtra("Race", Integer.parseInt(System.getProperty("race")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs pending main-thread work so the pages are built before printing.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden or fully clipped views are skipped together with their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
            return;
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
