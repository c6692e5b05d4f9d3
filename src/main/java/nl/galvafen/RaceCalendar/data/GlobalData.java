/*
 * Application subclass that hands itself to AppConfig at start-up and keeps one shared ActionBar
 * reference, which is null until set.
 */
package nl.galvafen.RaceCalendar.data;

import android.app.Application;

import com.actionbarsherlock.app.ActionBar;

import app.AppConfig;

public class GlobalData extends Application{
 
    private ActionBar bar;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.setContext(this);
    }
 
    public ActionBar getActionBar( ) {
         return bar;
    }
    public void setActionBar( ActionBar bar ) {
         this.bar = bar;
    }
}
