/*
 * Declares an empty class that has no fields or methods.
 */
package nl.galvafen.RaceCalendar.data;

public class Drivers {
}
