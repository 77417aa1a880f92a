/*
 * Builds a full-screen dialog that lays out a subclass's items as equal-width buttons in a grid
 * inside a card. Each subclass supplies the item list, the number of items per row and a factory
 * for one button. The constructor inflates the layout and wires the close button. build() then
 * fills the grid, sets the dialog content and caps the card at three rows of height. After that,
 * show() opens the dialog. Item taps dismiss the dialog and report the item index to the
 * registered listener.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.StyleRes;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.formitem.PopupMenuButtonItem;

import java.util.List;

public abstract class PopupMenu<T> {

    protected Context mContext;
    private Dialog mDialog;
    private View mRootLayout;
    private ImageView mBtnClose;
    private GridLayout mGridLayout;
    private CardView mScrollView;

    /**
     * Both listeners are read when a click happens, so setting them after build() still takes
     * effect.
     */
    protected OnPopupMenuClickListener mButtonClickListener;
    protected View.OnClickListener mCloseClickListener;

    public PopupMenu(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        mDialog = new Dialog(mContext, StyleRes.FullScreenDialogStyle);
        mRootLayout = View.inflate(mContext, LayoutRes.view_popup_menu, null);
        mScrollView = mRootLayout.findViewById(IdResources.content_layout);
        mGridLayout = mRootLayout.findViewById(IdResources.grid_layout);
        mBtnClose = mRootLayout.findViewById(IdResources.btn_close);

        mScrollView.setCardBackgroundColor(AppManager.getInstance().getColor("common_popup_select_background"));
        mBtnClose.setImageResource(AppManager.getInstance().getMipmapId("btn_common_pop_close_n"));

        // The dialog is dismissed before the close listener runs, and the listener receives the
        // close button as its view.
        mBtnClose.setOnClickListener(view -> {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            if (mCloseClickListener != null) {
                mCloseClickListener.onClick(mBtnClose);
            }
        });
    }

    /**
     * Each call adds a full set of cells to the same grid, and the method returns this for
     * chaining before show().
     */
    public PopupMenu build() {
        // Multiplying by 1.0 forces floating-point division before the ceiling. Example: 7 items
        // at 3 per row give ceil(2.33) = 3 rows and 9 cells; 0 items give 0 rows and an empty
        // grid.
        int rowNumber = (int) Math.ceil(getBeanList().size()*1.0/getItemNumberPerRow());

        for (int i = 0;i < rowNumber*getItemNumberPerRow();i++) {
            // (行/列/權重)
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(i / getItemNumberPerRow(), 1f), GridLayout.spec(i % getItemNumberPerRow(), 1f));
            // A width of 0 together with the column weight of 1 makes every column take an equal
            // share of the grid width, whatever the content.
            layoutParams.width = 0;

            PopupMenuButtonItem buttonItem;
            if (i < getBeanList().size()) {
                buttonItem = generateFunctionButton(getBeanList().get(i));
                buttonItem.getView().setLayoutParams(layoutParams);
                // The index is copied into a final local so each button reports its own position.
                // That position is its index in getBeanList.
                final int position = i;
                buttonItem.setOnclickListener(v -> {
                    getDialog().dismiss();
                    if (mButtonClickListener != null) {
                        mButtonClickListener.onClick(position);
                    }
                });
            } else {
                // Cells past the last item get blank buttons, so a partial last row keeps the same
                // column widths as the full rows.
                buttonItem = new PopupMenuButtonItem(mContext);
                buttonItem.getView().setLayoutParams(layoutParams);
            }

            mGridLayout.addView(buttonItem.getView());
        }

        mDialog.setContentView(mRootLayout);

        // With more than three rows, the card's height is capped after the first layout pass to
        // three times the first cell's height. Example: cells 100 px high give a 300 px cap. The
        // listener removes itself first so the requestLayout below does not trigger it again. A
        // card already no taller than the cap is left as it is.
        if (rowNumber > 3) {
            mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int height = mGridLayout.getChildAt(0).getHeight() * 3;
                    if (mScrollView.getHeight() <= height) {
                        return;
                    }

                    mScrollView.getLayoutParams().height = height;
                    mScrollView.requestLayout();
                }
            });
        }

        return this;
    }

    protected Context getContext() {
        return mContext;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public View getRootLayout() {
        return mRootLayout;
    }

    public PopupMenu setOnPopMenuClickListener(OnPopupMenuClickListener listener) {
        mButtonClickListener = listener;
        return this;
    }

    public PopupMenu setOnCloseButtonClickListener(View.OnClickListener listener) {
        mCloseClickListener = listener;
        return this;
    }

    public void show() {
        if (!mDialog.isShowing()){
            mDialog.show();
        }
    }

    protected abstract List<T> getBeanList();
    protected abstract int getItemNumberPerRow();
    protected abstract PopupMenuButtonItem generateFunctionButton(T bean);

    /**
     * position is the index of the tapped item in the list returned by getBeanList; blank cells
     * never report.
     */
    public interface OnPopupMenuClickListener {
        void onClick(int position);
    }
}
