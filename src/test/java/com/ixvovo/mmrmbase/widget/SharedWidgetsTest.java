/*
 * Robolectric tests of the shared dialogs and widgets, each shown over a bare activity whose
 * content is an empty FrameLayout. A widget is built from lenient Gson JSON, shown, and then
 * driven by finding views by their text and clicking them. Each test checks what reaches its
 * callback and whether the dialog closes. clickRow climbs from a label to the view that actually
 * holds the click listener, and texts collects the visible text of a view tree for containment
 * checks.
 */
package com.ixvovo.mmrmbase.widget;

import static org.junit.Assert.*;

import android.app.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.*;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.*;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.local.*;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmnetwork.model.*;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.items.HeaderItem;
import com.knn.app.AppStart;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.*;

/**
 * The shared dialogs and widgets over a page of the running app: the search drawer and its option
 * drawer, the form dialog, the related-link dialog, the full-screen barcode pager and the popup menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    /**
     * The host screen; it is rebuilt for every test.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // The application is set up first so the plain Activity is built inside it.
        AppStart.application();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
    }

    @Test
    public void searchDrawerReportsSelectionsGroupedByRequestKey() {
        // Gson accepts this single-quoted, unquoted-key JSON. Brand has three options: North and
        // South carry option_type 1 and no request key, while Hot carries type 2, option_key k3
        // and request key tag. Area's second option has id 7 and request key area_id.
        SearchModel model = new Gson().fromJson("{title:'Filter',cancel_button_title:'Reset',ok_button_title:'Apply',"
                + "items:[{item_id:2,title:'Brand',text:'All',search_key:'brand_ids',selected_options:[],options:["
                + "{option_id:1,option_type:1,option_title:'North'},{option_id:2,option_type:1,option_title:'South'},"
                + "{option_id:3,option_type:2,option_key:'k3',option_request_key:'tag',option_title:'Hot'}]},"
                + "{item_id:5,title:'Area',text:'Any',search_key:'area',options:[{option_id:0,option_type:2,option_title:'Any'},"
                + "{option_id:7,option_type:1,option_request_key:'area_id',option_title:'Central'}]}]}", SearchModel.class);
        // The JSON string handed to onOkClick is kept here for the final comparison.
        String[] result = new String[1];
        SearchDrawer drawer = new SearchDrawer(activity).setData(model).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOkClick(String data) {
                result[0] = data;
            }

            @Override
            public void onItemClick(SearchItemBean searchItemBean) {
            }

            @Override
            public void onViewModeChange(int selectViewModeId) {
            }
        }).build();
        drawer.openDrawer();
        View root = activity.getWindow().getDecorView();

        // The Brand row is tapped so its options show; North and Hot are picked, and g_ok confirms
        // the option drawer.
        clickRow(Screens.anyText(root, "Brand"));
        clickRow(Screens.anyText(root, "North"));
        clickRow(Screens.anyText(root, "Hot"));
        Screens.anyText(root, activity.getString(com.knn.app.R.string.g_ok)).performClick();
        // Two of three chosen: the row shows the count instead of its text.
        assertEquals(View.VISIBLE, Screens.anyText(root, "2").getVisibility());
        // anyText returns null when no view shows the text, so "All" has been replaced.
        assertNull(Screens.anyText(root, "All"));

        // an int option of the picker goes under its own request key
        View areaRow = Screens.anyText(root, "Area");
        // The loop climbs from the Area label until an ancestor holds the picker of that row.
        while (areaRow.findViewById(com.knn.app.R.id.option1_picker) == null) {
            areaRow = (View) areaRow.getParent();
        }
        NumberPicker area = areaRow.findViewById(com.knn.app.R.id.option1_picker);
        // The private setValueInternal is called with notify set to true, so the picker's change
        // listener fires as it would after a user scroll. The public setValue passes false and
        // would leave the listener silent.
        ReflectionHelpers.callInstanceMethod(area, "setValueInternal",
                ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));

        Screens.anyText(root, "Apply").performClick();
        // The results are compared as parsed JSON, so key order and spacing do not matter. North
        // gives brand_ids [1], Hot gives tag ["k3"], and picker index 1 selects Central, which
        // gives a plain area_id 7 rather than an array.
        assertEquals(JsonParser.parseString("{\"brand_ids\":[1],\"tag\":[\"k3\"],\"area_id\":7}"), JsonParser.parseString(result[0]));
    }

    @Test
    public void relatedLinkDialogListsTheLinksAndHandsOnTheTappedOne() {
        LinkBlockBean block = new Gson().fromJson("{title:'More',links:[{title:'Shop',sub_title:'Open hours',"
                + "feature_image:{url:'http://127.0.0.1:18080/a.png'}},{title:'Menu',sub_title:'Dishes',"
                + "feature_image:{url:'http://127.0.0.1:18080/b.png'}}]}", LinkBlockBean.class);
        // Each LinkBean passed to the click listener is collected here in order.
        List<LinkBean> tapped = new ArrayList<>();
        RelatedLinkDialog dialog = RelatedLinkDialog.newInstance(activity);
        dialog.setLinkBlockData(block);
        dialog.setItemClickListener(tapped::add);
        dialog.show();

        // The dialog that show() just opened.
        Dialog shown = ShadowDialog.getLatestDialog();
        View root = shown.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("More", "Shop", "Open hours", "Menu", "Dishes")));
        clickRow(Screens.anyText(root, "Menu"));
        // Tapping a row both closes the dialog and passes that row's LinkBean on.
        assertFalse(shown.isShowing());
        assertEquals("Menu", tapped.get(0).getTitle());
    }

    @Test
    public void fullBarcodePutsThreeBarcodesOnAPage() {
        BarcodeData data = new Gson().fromJson("{barcodeData:[{code:'A123',topText:'Card',barcodeType:'type_128'},"
                + "{code:'B456',barcodeType:'type_39'},{code:'C789',barcodeType:'type_93'},"
                + "{code:'D000',bottomText:'Spare',barcodeType:'type_qr'}]}", BarcodeData.class);
        // Four barcodes at three per page give two pages: three on the first and one on the
        // second.
        FullBarcode.newInstance(activity).showCouponCode(data);

        Dialog shown = ShadowDialog.getLatestDialog();
        // Idling lets the pager create and lay out its pages before their children are read.
        AppStart.idle();
        ViewPager pager = (ViewPager) Screens.find(shown.getWindow().getDecorView(), ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        FormView first = (FormView) pager.getChildAt(0);
        FormView second = (FormView) pager.getChildAt(1);
        // Three barcodes with a spacer between each, then one barcode of an unknown type (no image).
        assertEquals(5, first.getChildCount());
        // A barcode of a known type gets a rendered bitmap as its image.
        assertTrue(((ImageView) Screens.find(first.getChildAt(0), ImageView.class)).getDrawable() instanceof BitmapDrawable);
        assertEquals(1, second.getChildCount());
        assertNull(((ImageView) Screens.find(second.getChildAt(0), ImageView.class)).getDrawable());
        assertTrue(texts(second).contains("Spare"));
    }

    @Test
    public void popupMenuFillsRowsOfThreeAndReportsTheTappedPosition() {
        // Each button is parsed from JSON that holds only a title.
        List<CommonSettingButton> buttons = new ArrayList<>();
        for (String title : new String[]{"One", "Two", "Three", "Four"}) {
            buttons.add(new Gson().fromJson("{title:'" + title + "'}", CommonSettingButton.class));
        }
        // The -1 start value keeps a callback that never fires from passing as position 0.
        int[] position = {-1};
        CommonPopupMenu menu = new CommonPopupMenu(activity).setCommonSettingButtonList(buttons);
        // build() comes before the listener is set and the menu is shown.
        menu.build().setOnPopMenuClickListener(p -> position[0] = p);
        menu.show();

        ViewGroup grid = (ViewGroup) Screens.find(menu.getRootLayout(), androidx.gridlayout.widget.GridLayout.class);
        // Four buttons in rows of three fill two rows, which gives six cells, so the second row
        // holds two cells beyond the buttons.
        assertEquals(6, grid.getChildCount());
        clickRow(Screens.anyText(grid, "Four"));
        // Positions start at zero, so "Four" is reported as 3.
        assertEquals(3, position[0]);
        assertFalse(menu.getDialog().isShowing());
    }

    @Test
    public void formDialogShowsItsRowsAndConfirmCloses() {
        boolean[] confirmed = {false};
        // showFormDialog returns the dialog it shows, so the test can read its window and check
        // that it closes.
        Dialog dialog = Utility.showFormDialog(activity, "Notice", "Got it",
                Arrays.asList(new HeaderItem(activity).setHeaderText("Line one"), new HeaderItem(activity).setHeaderText("Line two")),
                v -> confirmed[0] = true);

        View root = dialog.getWindow().getDecorView();
        // Buttons are TextViews too, so the "Got it" label appears among the collected texts.
        assertTrue(texts(root).containsAll(Arrays.asList("Notice", "Line one", "Line two", "Got it")));
        Screens.anyText(root, "Got it").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(confirmed[0]);
    }

    // Rows take their clicks on a layout around the text.
    private static void clickRow(View view) {
        // The climb stops at the first view with a click listener or at a null parent;
        // assertNotNull turns the null case into a test failure.
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertNotNull(view);
        view.performClick();
    }

    /**
     * The tree is walked depth first, in child order. A view that is not VISIBLE cuts off its
     * whole subtree, so text inside a GONE or INVISIBLE parent is not collected.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
