/*
 * Feeds the RaceDrivers.getCars array into the shared driver pager before its setup runs.
 */
package nl.galvafen.RaceCalendar.phone;

import android.os.Bundle;

import nl.galvafen.RaceCalendar.data.RaceDrivers;

public class RaceCarDetailActivity extends DriverDetailActivity 
{
	  @Override
    protected void onCreate(Bundle savedInstanceState) {
		  drivers = RaceDrivers.getCars();
		  super.onCreate(savedInstanceState);
	  }
}
