/*
 * Builds a Material bottom sheet from the rows a subclass returns in getActions, optionally
 * followed by extra views passed to buildDialog, with a thin divider between neighbouring rows.
 * The constructor stores the context and builds the dialog at once, so getActions runs during
 * superclass construction, before any subclass field initialisers. createActionView and
 * createDivider give subclasses pre-styled rows and separators. showSheet and hide then act on the
 * dialog that buildDialog last stored.
 */
package debugtool.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.helper.AndroidUtils;
import debugtool.ColorRes;
import debugtool.DimenRes;
import debugtool.IdRes;
import debugtool.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActionSheet {
    /**
     * buildDialog casts this to Activity to inflate the layout, so the sheet is built only when an
     * Activity is passed.
     */
    protected Context context;
    private BottomSheetDialog dialog;

    public BaseActionSheet(Context context) {
        this.context = context;
        // This runs before a subclass constructor body, so getActions may rely only on context at
        // this point.
        buildDialog(null);
    }

    /**
     * The row fills the width and takes its padding from the common_padding_8 and
     * common_padding_12 resources. With a null listener no click handler is set.
     */
    public TextView createActionView(String name,
                                     View.OnClickListener listener) {
        final int contentPadding = context.getResources().getDimensionPixelSize(DimenRes.common_padding_12);
        final int itemPadding = context.getResources().getDimensionPixelSize(DimenRes.common_padding_8);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView view = new TextView(context);
        view.setText(name);
        view.setGravity(Gravity.CENTER);
        view.setPadding(itemPadding,
                contentPadding,
                itemPadding,
                contentPadding);
        // getDimensionPixelSize already returns pixels, so the size is applied as PX; the default
        // SP unit would scale it a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimensionPixelSize(DimenRes.common_normal_text));
        view.setTextColor(ContextCompat.getColor(context, ColorRes.common_ink_gray));
        view.setLayoutParams(params);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }


    /**
     * buildDialog calls this for every check and every index, so it should return a list of the
     * same size each time. If a subclass builds new views on each call, only the i-th view of each
     * call's list is added.
     */
    protected abstract List<View> getActions();

    public void showSheet() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A null argument is treated as no extra items. Rows go in as actions then custom items, with
     * a divider between adjacent rows: 3 actions and 2 custom items give A, d, A, d, A, d, C, d,
     * C, which is 5 rows and 4 dividers.
     */
    public void buildDialog(List<View> customItems) {
        if (customItems == null) {
            customItems = new ArrayList<>();
        }
        try {
            // If this cast or any later step throws, the exception is printed and the rest of the
            // setup is skipped.
            final View contentView = ((Activity) context).getLayoutInflater()
                    .inflate(LayoutIds.debugtool_dialog_bottom_sheet_action, null);

            dialog = new BottomSheetDialog(context);
            LinearLayout contentContainer = contentView.findViewById(IdRes.content_container);
            LinearLayout closeBtnContainer = contentView.findViewById(IdRes.close_btn_container);

            if (getActions() != null && !getActions().isEmpty()) {
                for (int i = 0; i < getActions().size(); i++) {
                    contentContainer.addView(getActions().get(i));
                    if (i != getActions().size() - 1) {
                        contentContainer.addView(createDivider());
                    }
                }
            }

            if (!customItems.isEmpty()) {
                //size不為0時，加上divider
                if (getActions() != null && !getActions().isEmpty()) {
                    // This divider separates the last action from the first custom item; with no
                    // actions there is nothing above to separate.
                    contentContainer.addView(createDivider());
                }
                for (int i = 0; i < customItems.size(); i++) {
                    contentContainer.addView(customItems.get(i));
                    if (i != customItems.size() - 1) {
                        contentContainer.addView(createDivider());
                    }
                }
            }

            closeBtnContainer.setOnClickListener(view -> dialog.dismiss());

            dialog.setContentView(contentView);
            // Clearing the sheet frame's default background lets the inflated layout's own
            // background show through. The frame may not be found, hence the null check.
            FrameLayout frameLayout = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && frameLayout != null) {
                frameLayout.setBackground(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View createDivider() {
        final int contentPadding = context.getResources().getDimensionPixelSize(DimenRes.common_padding_12);
        final int itemPadding = context.getResources().getDimensionPixelSize(DimenRes.common_padding_8);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPixels(context, 1));
        View view = new View(context);
        view.setPadding(itemPadding,
                contentPadding,
                itemPadding,
                contentPadding);
        view.setBackgroundColor(ContextCompat.getColor(context, ColorRes.common_light_gray));
        view.setLayoutParams(params);
        return view;
    }
}
