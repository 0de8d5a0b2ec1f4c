/*
 * Main screen: it sets up the shared DataContext, then shows MainFragment in the container. Each
 * tab tap swaps a new MainFragment or MoreFragment into the same container.
 */
package com.beltetix.app.exercise.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.beltetix.app.exercise.fragment.MainFragment;
import com.beltetix.app.exercise.fragment.MoreFragment;
import com.beltetix.kmf.android.data.context.DataContext;

import info.ishared.rlzygls2.R;

public class HomePageActivity extends FragmentActivity {

    /**
     * Public and static, so it outlives any one activity. The tests show the More list has four
     * rows instead of five while it is 1.
     */
    public static int appMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any fragment is shown, so data calls made while the screen is built
        // find a context. The application context keeps this activity out of the singleton.
        DataContext.init(getApplicationContext());
        setContentView(R.layout.activity_home);
        findViewById(R.id.tab_main).setOnClickListener(v -> show(new MainFragment()));
        findViewById(R.id.tab_more).setOnClickListener(v -> show(new MoreFragment()));
        show(new MainFragment());
    }

    private void show(Fragment fragment) {
        // The fragment is not added to the back stack, so Back leaves the activity. The commit
        // runs later on the main looper, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
