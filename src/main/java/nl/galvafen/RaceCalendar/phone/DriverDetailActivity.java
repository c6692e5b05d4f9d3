/*
 * Base screen that pages through a Driver array supplied by a subclass, starting at the index in
 * the intent's "value" extra. onCreate needs drivers to be set already, because the adapter is
 * built from it; if drivers is left null, no adapter is created.
 */
package nl.galvafen.RaceCalendar.phone;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import nl.galvafen.RaceCalendar.DriverViewPagerAdapter;
import nl.galvafen.RaceCalendar.R;
import nl.galvafen.RaceCalendar.data.Driver;

public class DriverDetailActivity extends SherlockFragmentActivity 
{
	DriverViewPagerAdapter mViewPageAdapter;
	ViewPager mViewPager;
	/**
	 * Stays null unless a subclass assigns it before calling super.onCreate.
	 */
	Driver[] drivers = null;
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActionBar actionBar = getSupportActionBar();
		int options = ActionBar.DISPLAY_USE_LOGO
		| ActionBar.DISPLAY_HOME_AS_UP
		| ActionBar.DISPLAY_SHOW_TITLE;
		actionBar.setDisplayOptions(options);
		
		setContentView(R.layout.phone_detail_pageview);
		mViewPager = (ViewPager) findViewById(R.id.phonepager);
		
		Bundle extras = getIntent().getExtras();
		
		int position=0;

		if (extras != null) {
			// Defaults to 0 when the key is missing.
			position = extras.getInt("value");
		}
		
		// drivers is filled in by subclasses before this method runs
		if (drivers != null)
		{
			mViewPageAdapter = new DriverViewPagerAdapter(this, false, drivers);
		}
	
		mViewPager.setAdapter(mViewPageAdapter);
		mViewPager.setCurrentItem(position);
    	
	}

	   @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
		   // Finishes the screen when the chosen item's title equals the app_name string, then
		   // passes the item to the superclass.
		   if (getString(R.string.app_name).equals(item.getTitle()))
		   {
			   this.finish();
		   }
		   return super.onOptionsItemSelected(item);
	   }
}
