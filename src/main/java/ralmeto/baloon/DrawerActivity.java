/*
 * Shows the home screen: a toolbar and a side drawer whose two entries each close the drawer and
 * then start another screen. onCreate inflates the layout and ties the toolbar's home button to
 * the drawer through an ActionBarDrawerToggle. It also registers the activity itself as the click
 * listener of both entries, and onClick tells the entries apart by view id.
 */
package ralmeto.baloon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Home screen. Its drawer leads to the phase chooser and to the recharge zone.
 */
public class DrawerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate and read in onClick, so a click can only be handled once onCreate has run.
     */
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toolbar's home button opens the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.open_drawer, R.string.close_drawer);
        drawer.addDrawerListener(toggle);
        // Draws the toolbar icon for the drawer's current state; the listener added above keeps
        // the icon up to date after that.
        toggle.syncState();
        findViewById(R.id.nav_challenge).setOnClickListener(this);
        findViewById(R.id.nav_recharge).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        drawer.closeDrawers();
        if (v.getId() == R.id.nav_challenge) {
            startActivity(new Intent(this, PhaseActvity.class));
        } else {
            // Only the two drawer entries use this listener, so any id other than nav_challenge
            // that reaches here is nav_recharge.
            startActivity(new Intent(this, RechargeZone.class));
        }
    }
}
