/*
 * Message (EDM) list screen that serves as a bottom-tab root. It swaps in its own layout, hides
 * the navigation back control, ignores the back key and selects the EDM tab each time it starts.
 */
package com.ixvovo.knn.view.edm;

import android.os.Bundle;

import com.knn.app.R;
import com.ixvovo.knn.helper.BottomTabBarHelper;
import com.ixvovo.mmrmedm.EdmListActivity;
import com.ixvovo.knn.model.local.BottomTabButtonIdEnum;

public class CustomEdmActivity extends EdmListActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_custom_edm_list;
    }

    @Override
    public void onBackPressed() {
        //dont go back
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavBackVisibility(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeated on each start so the tab bar follows this screen when the user comes back to
        // it.
        BottomTabBarHelper.selectTabBarButton(this, BottomTabButtonIdEnum.EDM, false);
    }
}
