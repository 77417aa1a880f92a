/*
 * Shows the inherited news list as the home tab: it supplies its own layout, hides the back
 * button, marks the home bottom tab each time the screen starts, and ignores the back key.
 */
package com.ixvovo.knn.view.news;

import android.os.Bundle;

import com.knn.app.R;
import com.ixvovo.knn.helper.BottomTabBarHelper;
import com.ixvovo.mmrmnews.NewsListActivity;
import com.ixvovo.knn.model.local.BottomTabButtonIdEnum;

public class CustomNewsListActivity extends NewsListActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_news_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavBackVisibility(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        BottomTabBarHelper.selectTabBarButton(this, BottomTabButtonIdEnum.HOME, true);
    }

    @Override
    public void onBackPressed() {};
}
