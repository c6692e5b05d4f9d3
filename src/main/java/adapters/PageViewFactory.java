package adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import nl.galvafen.RaceCalendar.R;
import nl.galvafen.RaceCalendar.data.Driver;
import nl.galvafen.RaceCalendar.data.GrandPrix;
import nl.galvafen.RaceCalendar.data.GrandPrixs;
import nl.galvafen.RaceCalendar.data.RaceDrivers;
import nl.galvafen.RaceCalendar.data.Team;
import nl.galvafen.RaceCalendar.data.Teams;
import nl.galvafen.RaceCalendar.data.Tyre;
import nl.galvafen.RaceCalendar.data.Tyres;

/**
 * Makes the page of one item of a kind, for the section pages and, as their PagerAdapter, for the
 * phone detail screens.
 */
public class PageViewFactory extends PagerAdapter {
    public static final int COUNTRY = 0;
    public static final int DRIVER = 1;
    public static final int RACE = 2;
    public static final int TEAM = 3;
    public static final int TYRE = 4;

    private final int kind;
    private final LayoutInflater inflater;
    /** The drivers paged, in their order; the race drivers by name when none are given. */
    protected Driver[] drivers;

    public PageViewFactory(int kind, LayoutInflater inflater, ViewGroup parent) {
        this.kind = kind;
        this.inflater = inflater;
    }

    public static int count(int kind) {
        switch (kind) {
            case COUNTRY:
            case RACE:
                return GrandPrixs.getNrOfGrandPrixs();
            case DRIVER:
                return RaceDrivers.getNrOfDrivers();
            case TEAM:
                return Teams.getNrOfTeams();
            default:
                return Tyres.getNrOfTyres();
        }
    }

    private Driver[] drivers() {
        if (drivers == null)
            drivers = RaceDrivers.getDrivers();
        return drivers;
    }

    public View getView(int position, ViewGroup container) {
        View page = inflater.inflate(R.layout.page, container, false);
        Context context = page.getContext();
        Resources res = context.getResources();
        ImageView image = page.findViewById(R.id.page_image);
        TextView title = page.findViewById(R.id.page_title);
        TextView text = page.findViewById(R.id.page_text);
        if (kind == COUNTRY || kind == RACE) {
            GrandPrix gp = GrandPrixs.getGrandPrix(position);
            if (kind == COUNTRY) {
                image.setImageBitmap(gp.getCountryBigFlagBitmap(res));
                title.setText(gp.getCountry(res));
                text.setText(context.getString(R.string.country_details, gp.getCity(res), gp.getText(res)));
            } else {
                image.setImageBitmap(gp.getCircuitBitmap(res));
                title.setText(gp.getName(res));
                text.setText(context.getString(R.string.race_details, gp.getRaceDate(context), gp.getP1Date(context),
                        gp.getLocalP1Time(res), gp.getLocalP2Time(res), gp.getP3Date(context), gp.getLocalP3Time(res),
                        gp.getLocalQTime(res), gp.getLocalRaceTime(res), gp.m_nLaps, gp.m_nDistance));
            }
        } else if (kind == DRIVER) {
            Driver driver = drivers()[position];
            Team team = Teams.getTeamById(driver.m_Team);
            image.setImageBitmap(driver.getCountryFlagBigBitmap(res));
            title.setText(driver.getName());
            text.setText(context.getString(R.string.driver_details, driver.m_StartNr, driver.getShort(),
                    team == null ? "" : team.m_txtName, driver.getBorn(context), driver.m_Races, driver.m_Championsships,
                    driver.m_Wins, driver.m_Podia, driver.m_Points, driver.m_Poles, driver.m_FastLap));
        } else if (kind == TEAM) {
            Team team = Teams.getTeam(position);
            image.setImageBitmap(team.getCountryFlagBigBitmap(res));
            title.setText(team.m_txtName);
            title.setBackgroundColor(team.m_color);
            text.setText(context.getString(R.string.team_details, team.m_txtConstructor, team.m_txtEngine, team.m_motor,
                    team.m_chassis, team.m_txtTyre,
                    names(Teams.getDriver(team.m_id, 1), Teams.getDriver(team.m_id, 2)),
                    names(Teams.getTestDriver(team.m_id, 1), Teams.getTestDriver(team.m_id, 2), Teams.getTestDriver(team.m_id, 3)),
                    team.m_races, team.m_victories, team.m_poles, team.m_fastLap, team.m_podiums, team.m_points, team.m_champs));
        } else {
            Tyre tyre = Tyres.getTyre(position);
            image.setImageBitmap(tyre.getBigBitmap(res));
            title.setText(tyre.getTextLocal(res));
            title.setBackgroundColor(tyre.m_color);
            text.setText(context.getString(R.string.tyre_details, tyre.getText(res), tyre.getColor(res),
                    tyre.getCondition(res), tyre.m_strTemp, tyre.getMaker()));
        }
        return page;
    }

    private static String names(Driver... drivers) {
        StringBuilder names = new StringBuilder();
        for (Driver driver : drivers) {
            if (driver != null)
                names.append(names.length() > 0 ? ", " : "").append(driver.getName());
        }
        return names.toString();
    }

    @Override
    public int getCount() {
        return kind == DRIVER ? drivers().length : count(kind);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = getView(position, container);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
