package app;

import android.content.Context;

import nl.galvafen.RaceCalendar.data.GrandPrixs;

/**
 * The application context and the season's races, for code that has no context of its own.
 */
public final class AppConfig {
    private static Context context;
    private static final Races races = new Races();

    private AppConfig() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static Races getRaces() {
        return races;
    }

    public static final class Races {
        /**
         * @return the index of the given race, or of the next race for -1 (no race chosen)
         */
        public int getRaceNumber(int race) {
            return race != -1 ? race : GrandPrixs.getNextGrandPrix();
        }
    }
}
