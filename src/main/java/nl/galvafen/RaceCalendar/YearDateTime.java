package nl.galvafen.RaceCalendar;

/**
 * A session's local start, as GrandPrix fills it for the alarms: month is 0-based as Calendar
 * takes it; hour and minute are boxed, so their text can be read with toString().
 */
public class YearDateTime {
    public int year;
    public int month;
    public int date;
    public Integer hour;
    public Integer minute;
}
