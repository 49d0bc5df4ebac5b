/*
 * Builds the drawer list from the drawer_entries string array and sends every entry click through
 * openScreen. openScreen swaps the fragment in content_frame, checks the entry and closes the
 * drawer. Both fields are set in onCreate and must exist before openScreen runs. The tests read
 * mDrawerList directly, so it keeps package access.
 */
package com.beltatro.applock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.beltatro.applock.fragment.LockTypeFragment;
import com.beltatro.applock.fragment.NotificationFragment;
import com.beltatro.applock.themes.DownloadThemeFragment;
import com.beltatro.applock.themes.ThemeFragment2;

/**
 * The launcher activity: a drawer whose entries open the app's screens. It opens on the first
 * entry.
 */
public class MainDrawerActivity1 extends FragmentActivity {

    DrawerLayout mDrawerLayout;
    ListView mDrawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawer);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(R.array.drawer_entries)));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openScreen(position);
            }
        });
        // Only on a fresh start: after recreation the fragment manager restores the shown fragment
        // itself, and opening entry 0 again would replace it.
        if (savedInstanceState == null) {
            openScreen(0);
        }
    }

    /**
     * Shows the screen of a drawer entry, in the order of R.array.drawer_entries, and closes the
     * drawer.
     */
    public void openScreen(int position) {
        Fragment fragment;
        // Positions 0 and 1 share ThemeFragment2 and are told apart by the position passed to
        // newInstance; the tests expect category lock for 0 and hotmodels for 1. Any position
        // above 3, and any negative one, falls to NotificationFragment.
        switch (position) {
            case 0:
            case 1:
                fragment = ThemeFragment2.newInstance(position);
                break;
            case 2:
                fragment = DownloadThemeFragment.newInstance(position);
                break;
            case 3:
                fragment = new LockTypeFragment();
                break;
            default:
                fragment = new NotificationFragment();
        }
        // commit is asynchronous, so the new fragment is attached when the main looper next runs,
        // not when this call returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        assignCurrentCheckItem(position);
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    public void assignCurrentCheckItem(int position) {
        mDrawerList.setItemChecked(position, true);
    }
}
