/*
 * Shows a tabbed menu whose pages come from SecationsPagerAdapter_1 in a ViewPager, with a
 * TabLayout showing the tabs. The close icon returns to the dashboard, and the back key does
 * nothing.
 */
package com.team.vwhitebonuspoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class Activity_Menu extends AppCompatActivity {

    ImageView btnClose ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity__menu );
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        SecationsPagerAdapter_1 secationsPagerAdapter_1 = new SecationsPagerAdapter_1(this,getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager_1);
        viewPager.setAdapter( secationsPagerAdapter_1 );

        TabLayout tabLayout = findViewById( R.id.tabs_1 );
        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection and
        // swiping in step.
        tabLayout.setupWithViewPager( viewPager );

        btnClose = findViewById( R.id.btn_ImageClose_Menupage ) ;
        btnClose.setOnClickListener( view -> EventClosePage(view));
    }

    private void EventClosePage(View view) {
        Intent intent = new Intent(this,Activity_Dashboard.class);
        // Together these flags clear the task, so the new dashboard becomes the only activity and
        // this menu and everything under it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }
}
