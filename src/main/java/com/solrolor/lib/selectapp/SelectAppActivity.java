/*
 * Builds a one-column list of the launchable apps when the screen is created. It asks the package
 * manager for every activity that answers the launcher intent, keeps one row per package and skips
 * this app itself. Tapping a row stores that package through CurrentAppStore and closes the
 * screen.
 */
package com.solrolor.lib.selectapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

/** Lists the launchable apps on the phone; the one tapped becomes the app to clone (CurrentAppStore). */
public class SelectAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_app);
        LinearLayout list = findViewById(R.id.select_app_list);
        PackageManager pm = getPackageManager();
        // Only activities with MAIN and LAUNCHER appear, so apps without a home-screen icon are
        // left out.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> shown = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            final String pkg = info.activityInfo.packageName;
            // An app with several launcher activities would otherwise appear once per activity;
            // the shown list keeps only its first row, and this app is never offered as its own
            // target.
            if (pkg.equals(getPackageName()) || shown.contains(pkg)) {
                continue;
            }
            shown.add(pkg);
            // Inflated with the list as parent but not attached, so the row gets LinearLayout
            // params; addView attaches it once its listener is set.
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_select_app, list, false);
            item.setText(info.loadLabel(pm));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pkg is final, so each listener keeps the package of its own row.
                    CurrentAppStore.setCurrentApp(SelectAppActivity.this, pkg);
                    finish();
                }
            });
            list.addView(item);
        }
    }
}
