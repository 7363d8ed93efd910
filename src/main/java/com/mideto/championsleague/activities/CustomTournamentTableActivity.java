/*
 * Adds one TableFragment filling the content area, passing the launching intent's extras unchanged
 * as its arguments.
 */
package com.mideto.championsleague.activities;

import android.os.Bundle;

import app.seasons.BaseActivity;
import app.tables.TableFragment;

/**
 * The custom tournament screen: hosts its pages with the picked teams, name and format of the
 * intent's extras.
 */
public class CustomTournamentTableActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            TableFragment fragment = new TableFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
