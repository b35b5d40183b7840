/*
 * Shows a price list as tabbed pages and sends the user away from it through buttons. onCreate
 * builds the pager, whose pages come from SectionsPagerAdapter_2, and wires each button. The three
 * bottom buttons share one dashboard intent and differ only in the "open_page" value they pass to
 * myOwnDatabase first. The close button opens the dashboard directly, and the special-price button
 * opens ActivityPriceList_Specail. Every exit starts its activity with task-clearing flags, so
 * this screen does not stay underneath.
 */
package com.team.vwhitebonuspoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class ActivityPriceList extends AppCompatActivity {

    MyOwnDatabase myOwnDatabase =new MyOwnDatabase();

    ImageView btnClose,btnOpenSpecialPrice;
    Button btnHome,btnTeam,btnAccount;
    Intent intentHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);

        btnClose = findViewById(R.id.img_btnPriceList_Close);
        btnClose.setOnClickListener(view->EventClose(view));

        btnOpenSpecialPrice = findViewById(R.id.btnImg_PriceList_openSpecial);
        btnOpenSpecialPrice.setOnClickListener(view-> EventOpenSpecailPrice(view));

        View decorView = getWindow().getDecorView();
        // Lay the content out behind the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);

        btnHome = findViewById(R.id.btnHome_DashBoardPage_PriceList);
        btnTeam = findViewById(R.id.btnPromotion_DashBoardPage_PriceList);
        btnAccount = findViewById(R.id.btnAccount_DashBoardPage_PriceList);

        // Built once and reused by the three bottom buttons. NEW_TASK together with CLEAR_TASK
        // finishes every activity in the task before the dashboard starts.
        intentHome =new Intent(this, Activity_Dashboard.class);
        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);

        SectionsPagerAdapter_2 sectionsPagerAdapter = new SectionsPagerAdapter_2(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager_2);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs_2);
        // The tab strip takes its titles and its selection from the pager, so tabs and pages stay
        // in step.
        tabs.setupWithViewPager(viewPager);

        btnHome.setOnClickListener(view->EventOpenHomePage(view));
        btnTeam.setOnClickListener(view->EventOpenTeamPage(view));
        btnAccount.setOnClickListener(view->EventOpenAccountPage(view));
    }

    private void EventOpenAccountPage(View view) {
        // The value is passed before startActivity is called. The account, team and home handlers
        // differ only in this value: "open_account", "open_team" or "open_home".
        myOwnDatabase.My_SharePreference_Write_Data(this,"open_page","open_account");
        startActivity(intentHome);
    }

    private void EventOpenTeamPage(View view) {
        myOwnDatabase.My_SharePreference_Write_Data(this,"open_page","open_team");
        startActivity(intentHome);
    }

    private void EventOpenHomePage(View view) {
        myOwnDatabase.My_SharePreference_Write_Data(this,"open_page","open_home");
        startActivity(intentHome);

    }

    private void EventOpenSpecailPrice(View view) {
        Intent intentspecial =new Intent(this,ActivityPriceList_Specail.class);
        intentspecial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentspecial);

    }

    /**
     * Unlike the bottom buttons, this handler passes no "open_page" value to myOwnDatabase before
     * opening the dashboard.
     */
    private void EventClose(View view) {
        Intent intentDashboard =new Intent(this,Activity_Dashboard.class);
        intentDashboard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentDashboard);
    }

    /**
     * Left empty, so the back key does nothing and the buttons are the only way off this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
