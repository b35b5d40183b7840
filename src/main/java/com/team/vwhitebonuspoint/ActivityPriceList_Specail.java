/*
 * Shows the special price list as tabbed pages from SectionsPagerAdapter_3. Its close button
 * starts ActivityPriceList again in a cleared task instead of going back to it on the back stack.
 */
package com.team.vwhitebonuspoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class ActivityPriceList_Specail extends AppCompatActivity {
    ImageView btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list__specail);

        View decorView = getWindow().getDecorView();
        // Lay the content out behind the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        SectionsPagerAdapter_3 sectionsPagerAdapter = new SectionsPagerAdapter_3(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager_3);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs_3);
        tabs.setupWithViewPager(viewPager);

        btnClose = findViewById(R.id.img_btnPriceList_Specail_Close);
        btnClose.setOnClickListener(view->EventBtnClose(view));
    }

    /**
     * The clear-task flags used to open this screen finished ActivityPriceList. A new instance is
     * therefore started, with the same flags, so this screen is finished in turn.
     */
    private void EventBtnClose(View view) {
        Intent intentHome =new Intent(this,ActivityPriceList.class);
        intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentHome);
    }

    /**
     * Empty, so the back key is ignored and the close button is the only exit.
     */
    @Override
    public void onBackPressed() {

    }
}
