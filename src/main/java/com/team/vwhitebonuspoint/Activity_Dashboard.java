package com.team.vwhitebonuspoint;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Main screen after the pass code. It shows the page named by the stored "open_page" value: the
 * account, team or price page in its container, else the three history tabs.
 */
public class Activity_Dashboard extends AppCompatActivity {

    MyOwnDatabase myOwnDatabase = new MyOwnDatabase();

    Button btnHome, btnAccount, btnPrice, btnTeam, btnMenu;
    ViewPager viewPager;
    TabLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__dashboard);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        //============================NavigationBar==============================
        btnHome = findViewById(R.id.btnHome_DashBoardPage);
        btnAccount = findViewById(R.id.btnAccount_DashBoardPage);
        btnPrice = findViewById(R.id.btnPrice_DashBoardPage);
        btnTeam = findViewById(R.id.btnTeam_DashBoardPage);
        btnMenu = findViewById(R.id.btnMenu_DashBoardPage);

        btnHome.setOnClickListener(view -> Event_OpenPage("open_home", Activity_Dashboard.class));
        btnAccount.setOnClickListener(view -> Event_OpenPage("open_account", Activity_Dashboard.class));
        btnPrice.setOnClickListener(view -> Event_OpenPage("open_pricelist", ActivityPriceList.class));
        btnTeam.setOnClickListener(view -> Event_OpenPage("open_team", Activity_ViewTeam.class));
        btnMenu.setOnClickListener(view -> startActivity(new Intent(this, Activity_Menu.class)));

        viewPager = findViewById(R.id.view_pager);
        tabs = findViewById(R.id.tabs);

        String openPage = PreferenceManager.getDefaultSharedPreferences(this).getString("open_page", "");
        if (openPage.equals("open_account")) {
            FragmentAccount fragmentAccount = new FragmentAccount();
            fragmentAccount.setFragmentAccountCallBack(() -> EventLogOut());
            ShowPage(fragmentAccount);
        } else if (openPage.equals("open_team")) {
            ShowPage(new FragmentTeam());
        } else if (openPage.equals("open_pricelist")) {
            ShowPage(new FragmentPrice());
        } else {
            // home page: point, order and withdrawal history tabs
            viewPager.setAdapter(new SectionsPagerAdapter(this, getSupportFragmentManager()));
            tabs.setupWithViewPager(viewPager);
        }
    }

    // the pager and its tabs give their place to the page
    private void ShowPage(Fragment fragment) {
        viewPager.setVisibility(View.GONE);
        tabs.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_Dashboard_Container, fragment).commit();
    }

    /**
     * Writes "open_page" first, then starts the screen in a new task, as the other screens' bars
     * do; the dashboard itself is started again to show the chosen page.
     */
    private void Event_OpenPage(String openPage, Class<?> screen) {
        myOwnDatabase.My_SharePreference_Write_Data(this, "open_page", openPage);
        Intent intent = new Intent(this, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void EventLogOut() {
        // on logout, clear the saved ID so the sign-in form shows again
        myOwnDatabase.My_SharePreference_Write_Data(this, "vwhiteid", "");
        myOwnDatabase.My_SharePreference_Write_Data(this, "open_page", "open_home");
        Intent intent = new Intent(this, Activity_HomePage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // nothing
    }
}
