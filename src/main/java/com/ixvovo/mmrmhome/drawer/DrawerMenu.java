package com.ixvovo.mmrmhome.drawer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmhome.HomeDimenResources;
import com.ixvovo.mmrmhome.HomeLayoutResources;
import com.ixvovo.mmrmhome.ViewIds;
import com.ixvovo.mmrmhome.buttonid.DrawerButtonIdEnum;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.knn.app.R;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * A comprehensive drawer menu component that manages both parent and sub-menu navigation.
 * Uses home_view_home_drawer as the UI layout.
 */
public class DrawerMenu {

    private Activity activity;

    /** The actual drawer layout container */
    private DrawerLayout drawerLayout;

    /** Root layout containing both parent and sub menu sections */
    private RelativeLayout rootLayout;

    /** Indicator arrow that shows the currently selected menu item */
    private ImageView triangleIndicator;

    /** Main scroll view containing parent menu items */
    private ScrollView mainScrollView;

    /** Sub-menu scroll view containing child menu items */
    private ScrollView subScrollView;

    /** Form view for displaying main menu items */
    private FormView mainForm;

    /** Form view for displaying sub menu items */
    private FormView subForm;

    /** Back button that closes the drawer */
    private ImageView backButton;

    /** Adapters for main and sub menu items */
    private FormAdapter mainAdapter = new FormAdapter();
    private FormAdapter subAdapter = new FormAdapter();

    /** Menu button configurations */
    private List<ButtonBean> buttonBeans = new ArrayList<>();

    /** Generated function buttons for main menu */
    private List<FunctionButton> mainButtons = new ArrayList<>();

    /** Generated function buttons for sub menu items, keyed by main menu index */
    private SparseArrayCompat<List<FunctionButton>> subButtonsMap = new SparseArrayCompat<>();

    /** Currently selected menu item index */
    private int selectedIndex = -1;

    /** Listener for menu item click events */
    private DrawerMenuListener listener;

    /** Container for the main content view */
    private ViewGroup contentContainer;

    /** Original content view before drawer attachment */
    private View contentView;

    /**
     * Constructor for DrawerMenu
     * @param activity The activity this drawer menu belongs to
     * @param buttonBeans List of button configurations for menu items
     */
    public DrawerMenu(Activity activity, List<ButtonBean> buttonBeans) {
        this.activity = activity;

        // Inflate the drawer layout
        drawerLayout = (DrawerLayout) activity.getLayoutInflater()
                .inflate(HomeLayoutResources.home_view_home_drawer, contentContainer, false);
        // contentContainer is still null at this point, so the layout is inflated with no parent
        // and attached only in attachToActivity. The views must be bound before the styling and
        // setup below use them.
        bindViews();

        // Configure UI components
        mainScrollView.setBackgroundColor(AppManager.getInstance().getColor("individual_sidemenu_level1_background"));
        subScrollView.setBackgroundColor(AppManager.getInstance().getColor("individual_sidemenu_level2_background"));
        backButton.setImageResource(AppManager.getInstance().getMipmapId("btn_sidemenu_back_n_n"));
        triangleIndicator.setImageResource(AppManager.getInstance().getMipmapId("img_sidemenu_triangle_n_n"));

        // Store button configurations
        this.buttonBeans.addAll(buttonBeans);

        // Setup and configure the drawer
        setupDrawer();
        // buildMenu fills mainButtons and may set selectedIndex to 0. It must run before
        // populateSubMenu and positionIndicator read them.
        buildMenu();

        // Configure form adapters
        mainForm.setAdapter(mainAdapter);
        subForm.setAdapter(subAdapter);
        // Only the main adapter is notified here, because populateSubMenu notifies the sub adapter
        // itself.
        mainAdapter.notifyChanged();

        // Set initial sub-menu content and indicator position
        populateSubMenu(subButtonsMap.get(selectedIndex));
        positionIndicator();

        // Hide sub-menu if no submenu items are selected
        if (selectedIndex == -1){
            setSubMenuVisible(false);
        }
    }

    /**
     * Creates a function button for menu items
     * @param buttonBean The button configuration
     * @param subButtonIndex Index of the button in its menu level
     * @param isMainMenu Whether this is a main menu button or sub menu button
     * @return Configured FunctionButton instance
     */
    private FunctionButton createButton(ButtonBean buttonBean, int subButtonIndex, boolean isMainMenu) {
        // Calculate padding for button image and text
        int imageTopBottomPadding = activity.getResources().getDimensionPixelSize(HomeDimenResources.common_padding_6);
        // Left and right image padding stay 0. The top padding and the image-to-title gap come
        // from separate dimensions.
        int imageTextMargin = activity.getResources().getDimensionPixelSize(HomeDimenResources.common_padding_10);

        // Build the function button with common properties
        FunctionButton functionButton = new FunctionButton(activity)
                .setTitleText(buttonBean.getTitle(activity))
                .setTitleTextSize(HomeDimenResources.s)
                .setImagePadding(0, imageTopBottomPadding, 0, imageTextMargin)
                .setNormalImage(buttonBean.getImage().getNormalResId(activity))
                .setSelectedImage(buttonBean.getImage().getSelectedResId(activity))
                .setOnclickListener(v -> {
                    // Button id 99 marks a main menu item that opens sub buttons
                    if (isMainMenu && buttonBean.getButton_id() == 99){
                        // Handle main menu sub-button selection
                        if (selectedIndex!=subButtonIndex) {
                            // Deselect previous selection
                            if( selectedIndex!=-1) {
                                // -1 means nothing has been selected yet, so there is no previous
                                // button to clear. Clicking the item that is already selected does
                                // nothing and leaves the drawer open.
                                mainButtons.get(selectedIndex).setIsSelected(false);
                            }
                            // Select new item
                            selectedIndex = subButtonIndex;
                            mainButtons.get(selectedIndex).setIsSelected(true);

                            // Update sub-menu and indicator
                            populateSubMenu(subButtonsMap.get(selectedIndex));
                            // The slide-in animation plays only when the sub-menu first appears,
                            // not on every switch between items.
                            if(subScrollView.getVisibility()!= View.VISIBLE)
                                setSubMenuVisible(true);
                            animateIndicatorTo(mainButtons.get(selectedIndex).getRootLayout());
                        }
                    }else {
                        // Close drawer and notify listener for other items
                        closeDrawer();
                        // Sub-menu buttons always take this branch, even when their id is 99. The
                        // close is requested before the listener runs.
                        if (listener != null) {
                            listener.onMenuItemClick(buttonBean);
                        }
                    }
                });

        // Get dimension values for sizing
        int buttonWidth = (int)activity.getResources().getDimension(HomeDimenResources.home_drawer_item_size);
        // getDimension is truncated by the cast, so 47.6 px becomes 47. Main items use
        // home_drawer_item_size on both sides. Sub items use home_drawer_sub_item_size as their
        // width and home_drawer_item_size as their height.
        int buttonHeight = (int)activity.getResources().getDimension(HomeDimenResources.home_drawer_sub_item_size);

        // Apply main menu specific styling
        if (isMainMenu){
            functionButton.getRootLayout().setLayoutParams(new ViewGroup.LayoutParams(buttonWidth, buttonWidth));
            functionButton.setTitleTextNormalColor(ContextCompat.getColor(activity, AppManager.getInstance().getColorId("individual_sidemenu_level1_normal_text")))
                    .setTitleTextSelectedColor(ContextCompat.getColor(activity, AppManager.getInstance().getColorId("individual_sidemenu_level1_selected_text")));
        }else {
            // Apply sub menu specific styling
            functionButton.getRootLayout().setLayoutParams(new ViewGroup.LayoutParams(buttonHeight, buttonWidth));
            // Sub items get a normal text color only and no selected color.
            functionButton.setTitleTextNormalColor(ContextCompat.getColor(activity, AppManager.getInstance().getColorId("individual_sidemenu_level2_text")));
        }
        return functionButton;
    }

    /**
     * Populates the sub-menu with the given buttons
     * @param functionButtons List of function buttons to display in sub-menu
     */
    private void populateSubMenu(List<FunctionButton> functionButtons){
        // A null list still clears the adapter, but notifyChanged is then not called.
        subAdapter.clear();
        if (functionButtons != null) {
            Stream.of(functionButtons)
                    .forEach(button -> {
                        subAdapter.addItem(button);
                    });
            subAdapter.notifyChanged();
        }
    }

    /**
     * Shows or hides the sub-menu with animation
     * @param isVisible Whether the sub-menu should be visible
     */
    private void setSubMenuVisible(boolean isVisible){
        // INVISIBLE rather than GONE keeps the space reserved, so the surrounding layout does not
        // shift when the sub-menu toggles.
        if (isVisible){
            subScrollView.setVisibility(View.VISIBLE);
            triangleIndicator.setVisibility(View.VISIBLE);
            // Apply slide-in animation
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.home_sidemenu_sub_buttons_translate);
            subScrollView.setAnimation(animation);
            animation.start();
        }else {
            subScrollView.setVisibility(View.INVISIBLE);
            triangleIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Calculates and animates the position of the triangle indicator to match the selected menu item
     */
    private void animateIndicatorTo(View targetView) {
        int[] indicatorLocation = new int[2];
        int[] targetLocation = new int[2];
        triangleIndicator.getLocationOnScreen(indicatorLocation);
        targetView.getLocationOnScreen(targetLocation);
        // Calculate offset from target view position, centring the indicator's image (below its
        // top padding) on the target
        float y= targetLocation[1]-indicatorLocation[1]
                +(targetView.getHeight()-triangleIndicator.getHeight()-triangleIndicator.getPaddingTop())/2f;
        // Example: the indicator is at screen y 120 and the target, 20 px taller than it, at 360.
        // The difference is 250, which is added to the current translationY, so the indicator
        // moves down by 250. When the difference is 0, no animation runs.
        if(y!=0) {
            y+=triangleIndicator.getTranslationY();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(triangleIndicator, "translationY", y);
            // The animation lasts 90 ms.
            objectAnimator.setDuration(90);
            objectAnimator.start();
        }
    }

    /**
     * Binds UI components from the inflated layout
     */
    private void bindViews() {
        // Each id must exist in the inflated layout. Otherwise findViewById returns null and the
        // later calls on these fields throw.
        rootLayout = drawerLayout.findViewById(ViewIds.home_drawer_root_layout);
        triangleIndicator = drawerLayout.findViewById(ViewIds.main_menu_selector);
        mainScrollView = drawerLayout.findViewById(ViewIds.home_drawer_main_scroll_view);
        mainForm = drawerLayout.findViewById(ViewIds.home_drawer_lv1);
        subScrollView = drawerLayout.findViewById(ViewIds.home_drawer_sub_scroll_view);
        subForm = drawerLayout.findViewById(ViewIds.home_drawer_lv2);
        backButton = drawerLayout.findViewById(ViewIds.home_drawer_back);
    }

    /**
     * Configures the drawer layout and click handling
     */
    private void setupDrawer(){
        // Setup root layout parameters
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // START matches the gravity that openDrawer, closeDrawer and isDrawerOpen pass.
        params.gravity = Gravity.START; // Set gravity for RTL/LTR support
        rootLayout.setLayoutParams(params);

        // Handle clicks to close the drawer
        rootLayout.setOnClickListener(view->{
            // Any tap on the root layout that no child consumes closes the drawer.
            closeDrawer();
        });

        // Lock drawer to prevent swipe gestures
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // LOCKED_CLOSED blocks opening the drawer by swiping. Opening it from code still works.
        drawerLayout.setFocusableInTouchMode(false);
    }

    /**
     * Positions the triangle indicator next to the first menu item after layout
     */
    private void positionIndicator() {
        // Use post to ensure the layout is complete before calculating positions
        rootLayout.post(() -> {
            // At least one main button must exist, or get(0) throws IndexOutOfBoundsException.
            View firstItem = mainButtons.get(0).getRootLayout();
            int[] itemLocation = new int[2];
            firstItem.getLocationOnScreen(itemLocation);

            // The selected state is applied after layout, together with the indicator placement.
            if (selectedIndex != -1) {
                mainButtons.get(selectedIndex).setIsSelected(true);
            }

            // Height of a main menu item
            int buttonHeight = activity.getResources().getDimensionPixelSize(HomeDimenResources.home_drawer_item_size);

            // Get indicator height
            int indicatorHeight = triangleIndicator.getMeasuredHeight();

            // Calculate y position to align with the first item
            int y = itemLocation[1] - Utility.getStatusBarHeight(activity) + ((buttonHeight - indicatorHeight) / 2);

            // Apply y translation only
            triangleIndicator.setTranslationY(y);
        });
    }

    /**
     * Builds the menu structure based on button configurations
     */
    private void buildMenu(){
        // toggleDrawer only closes, so this button never opens the drawer.
        backButton.setOnClickListener(v -> toggleDrawer());

        // Process each button configuration
        for (int i = 0; i < buttonBeans.size();i++) {
            ButtonBean buttonBean=buttonBeans.get(i);

            // Only process buttons with recognized IDs
            if (DrawerButtonIdEnum.getButtonIdList().contains(buttonBean.getButton_id())) {
                int mainIndex = mainButtons.size();
                FunctionButton functionButton = createButton(buttonBean, mainIndex, true);
                mainButtons.add(functionButton);
                mainAdapter.addItem(functionButton);

                // Handle buttons that have sub-menu items
                if (buttonBean.getButton_id() == 99) {

                    // Select first sub-button button by default
                    if (i == 0){
                        selectedIndex = 0;
                    }

                    // Build sub-menu items for this button
                    List<FunctionButton> subFunctionButtons = new ArrayList<>();
                    // Beans with id 99 must have a non-null sub_buttons list.
                    for (int j=0; j<buttonBean.getSub_buttons().size();j++) {
                        ButtonBean subButtonBean = buttonBean.getSub_buttons().get(j);

                        // Only add recognized sub-menu items
                        if(DrawerButtonIdEnum.getButtonIdList().contains(subButtonBean.getButton_id())) {
                            // The index j is never read for sub buttons, because the click handler
                            // uses the index only for main items.
                            FunctionButton subFunctionButton = createButton(subButtonBean, j, false);
                            subFunctionButtons.add(subFunctionButton);
                        }
                    }
                    subButtonsMap.put(mainIndex,subFunctionButtons);
                }
            }
        }

        // Hide sub scroll view if the first main button doesn't contain sub_buttons
        if (!buttonBeans.isEmpty() && buttonBeans.get(0).getButton_id() != 99) {
            subScrollView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Attaches the drawer to the activity's UI hierarchy
     */
    public void attachToActivity() {
        // Look for the main content container
        contentContainer =  activity.findViewById(android.R.id.content);
        // The content frame must already have a child, so setContentView has to run first. Its
        // first child is moved inside the drawer.
        contentView = contentContainer.getChildAt(0);
        contentContainer.removeView(contentView);
        contentContainer.addView(drawerLayout);
        // rootLayout is taken out and re-added after the content, so the content sits at index 0
        // and the drawer panel draws above it.
        drawerLayout.removeView(rootLayout);

        // Add content view first, then root layout on top
        drawerLayout.addView(contentView, 0);
        drawerLayout.addView(rootLayout, 1);

        // Adjust positioning for transparent status bar if needed
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getHomeNavigationBarType(), "transparent")){
            // With a transparent bar, the top padding keeps the indicator and back button below
            // the status bar.
            triangleIndicator.setPadding(0,Utility.getStatusBarHeight(activity),0,0);
            backButton.setPadding(0,Utility.getStatusBarHeight(activity),0,0);
        }
    }

    /**
     * Sets the listener for menu item click events
     * @param listener The listener to notify of menu events
     */
    public void setListener(DrawerMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the drawer if it's open
     */
    public void closeDrawer() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Closes the drawer when it is currently open
     */
    public void toggleDrawer() {
        if (isDrawerOpen()){
            closeDrawer();
        }
    }

    /**
     * Checks if the drawer is currently open
     * @return true if the drawer is open, false otherwise
     */
    public boolean isDrawerOpen(){
        if(drawerLayout != null)
        return drawerLayout.isDrawerOpen(Gravity.START);
        return false;
    }

    /**
     * Opens the drawer
     */
    public void openDrawer() {
        if (drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Interface for handling menu item click events
     */
    public interface DrawerMenuListener {
        /**
         * Called when a menu item is clicked
         * @param buttonBean The button configuration of the clicked item
         */
        void onMenuItemClick(ButtonBean buttonBean);
    }
}
