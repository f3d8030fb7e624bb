package com.app.masicess;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.app.masicess.classes.ConstanstParameters;
import com.app.masicess.classes.LanguageSeassionManager;
import com.app.masicess.fragment.HomeFragment;
import com.app.masicess.fragment.HouseIquireFragment;
import com.app.masicess.fragment.MyApprovalsFragment;
import com.app.masicess.fragment.MyInfoFragment;
import com.app.masicess.fragment.MyRequestsFragment;
import com.app.masicess.fragment.NewRequestFragment;
import com.app.masicess.fragment.NotificationFragment;

/**
 * Hosts every screen in R.id.content_home. Each menu section opens as a new MainActivity named by
 * ConstanstParameters.Type, so that a form's act.finish() goes back to where the user came from.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Picks the En or Ar names that the models return and the language asked for details.
     */
    public static boolean isEnglish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEnglish = !"ar".equals(new LanguageSeassionManager(this).getLanguage());
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            Navigator.loadFragment(this, section(getIntent().getStringExtra(ConstanstParameters.Type)), R.id.content_home, false, "");
        }
    }

    private Fragment section(String type) {
        if ("new_request".equals(type)) {
            return NewRequestFragment.newInstance(this);
        } else if ("my_requests".equals(type)) {
            return MyRequestsFragment.newInstance(this);
        } else if ("approvals".equals(type)) {
            return NotificationFragment.newInstance(this);
        } else if ("my_approvals".equals(type)) {
            return MyApprovalsFragment.newInstance(this);
        } else if ("my_info".equals(type)) {
            return MyInfoFragment.newInstance(this);
        } else if ("housing_inquiry".equals(type)) {
            return HouseIquireFragment.newInstance(this);
        }
        return HomeFragment.newInstance(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.language) {
            new LanguageSeassionManager(this).setLanguage(isEnglish ? "ar" : "en");
            recreate();
        } else {
            startActivity(new Intent(this, MainActivity.class)
                    .putExtra(ConstanstParameters.Type, getResources().getResourceEntryName(item.getItemId())));
        }
        return true;
    }
}
