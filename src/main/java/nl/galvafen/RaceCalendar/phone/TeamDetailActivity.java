/*
 * Shows team details as swipeable pages backed by a TeamViewPagerAdapter, opening at the index
 * from the intent's "value" extra and closing when an item titled with the app name is selected.
 */
package nl.galvafen.RaceCalendar.phone;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import nl.galvafen.RaceCalendar.R;
import nl.galvafen.RaceCalendar.TeamViewPagerAdapter;

public class TeamDetailActivity extends SherlockFragmentActivity 
{
	TeamViewPagerAdapter mViewPageAdapter;
	ViewPager mViewPager;
	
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
		// Valid only after setContentView has inflated the pager layout.
		mViewPager = (ViewPager) findViewById(R.id.phonepager);
		
		Bundle extras = getIntent().getExtras();
		
		int position=0;

		if (extras != null) {
			// getInt gives 0 when the key is absent, which keeps the first page as the default.
			position = extras.getInt("value");
		}	
	
		mViewPageAdapter = new TeamViewPagerAdapter(this, false);
		mViewPager.setAdapter(mViewPageAdapter);
		mViewPager.setCurrentItem(position);
    	
	}

	   @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
		   // Other items fall through to the superclass unchanged.
		   if (getString(R.string.app_name).equals(item.getTitle()))
		   {
			   this.finish();
		   }
		   return super.onOptionsItemSelected(item);
	   }
}
