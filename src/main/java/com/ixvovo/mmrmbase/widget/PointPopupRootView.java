/*
 * Builds a full-screen dialog with a close button and three slots: a header, a scrollable content
 * area and an optional footer. Subclasses fill each slot by returning a layout resource id. The
 * constructor inflates the shared root layout and wires the dialog first, then inflates the
 * subclass layouts into their containers. Subclasses reach the containers through the protected
 * getters to bind their own views, and callers open the dialog with show().
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.mmrmbase.StyleRes;
import com.ixvovo.mmrmbase.theme.AppManager;

public abstract class PointPopupRootView {

    private Context mContext;
    private Dialog mDialog;
    private View mRootLayout;
    private FrameLayout mHeaderContainer;
    private ScrollView mContentContainer;
    private FrameLayout mFooterContainer;
    private View mFooterDivider;
    private ImageView mBtnClose;

    /**
     * initView must run first, because inflateLayout adds views to the containers that initView
     * looks up. Both run inside this constructor, so the subclass's three layout-id methods are
     * called before any subclass field initializers have run.
     */
    public PointPopupRootView(Context context) {
        mContext = context;
        initView();
        inflateLayout();
    }

    /**
     * Each layout is inflated against its container (attachToRoot false), so its layout params fit
     * that container, and is then added by hand.
     */
    private void inflateLayout(){
        // header
        View header = LayoutInflater.from(mContext).inflate(getHeaderLayoutId(),mHeaderContainer,false);
        mHeaderContainer.addView(header);

        // content
        View content = LayoutInflater.from(mContext).inflate(getContentLayoutId(),mContentContainer,false);
        mContentContainer.addView(content);

        // footer
        if(getFooterLayoutId() != 0)
        {
            mFooterDivider.setVisibility(View.VISIBLE);
            mFooterContainer.setVisibility(View.VISIBLE);
            View footer = LayoutInflater.from(mContext).inflate(getFooterLayoutId(),mFooterContainer,false);
            mFooterContainer.addView(footer);
        }
    }

    private void initView(){
        mDialog = new Dialog(mContext, StyleRes.FullScreenDialogStyle);
        mRootLayout = View.inflate(mContext, LayoutRes.view_point_popup_root, null);
        mBtnClose = mRootLayout.findViewById(IdResources.btn_close);
        mHeaderContainer = mRootLayout.findViewById(IdResources.popup_header);
        mContentContainer = mRootLayout.findViewById(IdResources.popup_content);
        mFooterDivider = mRootLayout.findViewById(IdResources.popup_footer_divider);
        mFooterContainer = mRootLayout.findViewById(IdResources.popup_footer);
        mDialog.setContentView(mRootLayout);

        mBtnClose.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_close_darkbg_n"));
        mFooterDivider.setBackgroundColor(AppManager.getInstance().getColor("common_popup_check_content_foreground_separate_line"));

        // Closing only dismisses the dialog; there is no callback for the close button.
        mBtnClose.setOnClickListener(view -> mDialog.dismiss());

    }

    protected ScrollView getContentContainer(){
        return mContentContainer;
    }

    protected Context getContext(){
        return mContext;
    }

    protected FrameLayout getFooterContainer(){
        return mFooterContainer;
    }

    protected FrameLayout getHeaderContainer(){
        return mHeaderContainer;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public View getRootLayout() {
        return mRootLayout;
    }


    /**
     * The isShowing check makes repeated calls to show() harmless while the dialog is open.
     */
    public void show() {
        if (!mDialog.isShowing()){
            mDialog.show();
        }
    }

    public abstract int getHeaderLayoutId();
    public abstract int getContentLayoutId();
    public abstract int getFooterLayoutId();

}
