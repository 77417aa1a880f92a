/*
 * Builds six stacked children in code, in draw order: picture, cover, cover image, cover text,
 * top-right icon and bottom strip, so each later one paints over the earlier ones. All but the
 * picture start GONE. setTopRightIconImageRes, setMaskImage and setMaskText show their view for a
 * non-zero id or non-empty text and hide it otherwise. setMaskColor shows the cover. The bottom
 * strip appears only through setBottomDescriptionTextViewVisibility, not when its text is set. The
 * masked picture setters render the source into a bitmap and keep only the pixels under the mask
 * drawable's opaque area.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Image side of a ticket row: the picture, optionally cut to a ticket-edge mask, with a coloured
 * cover that can carry a status text or image, a small icon at the top right and a description
 * strip along the bottom. The picture's layout params are RelativeLayout ones, which callers
 * size and centre.
 */
public class TicketImageView extends RelativeLayout {

    /**
     * Corner types of setMaskCorner: the cover rounds its left corners, its top corners, or all
     * four.
     */
    public static final int MASK_CORNER_LEFT = 1;
    public static final int MASK_CORNER_TOP = 2;
    public static final int MASK_CORNER_ALL = 4;

    private ImageView mImageView;
    private View mMaskView;
    private ImageView mMaskImage;
    private TextView mMaskText;
    private ImageView mTopRightIcon;
    private TextView mBottomDescription;
    /**
     * One drawable instance backs the cover, so setMaskColor and setMaskCorner change the same
     * shape, and both apply whatever order they are called in.
     */
    private final GradientDrawable mMaskBackground = new GradientDrawable();

    public TicketImageView(Context context) {
        super(context);
        initView();
    }

    public TicketImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TicketImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mImageView = new ImageView(getContext());
        // CENTER_CROP fills the view, keeps the picture's aspect ratio and cuts off whatever
        // overflows.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mMaskView = new View(getContext());
        mMaskView.setBackground(mMaskBackground);
        mMaskView.setVisibility(View.GONE);
        addView(mMaskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mMaskImage = new ImageView(getContext());
        mMaskImage.setVisibility(View.GONE);
        addView(mMaskImage, wrapContent(CENTER_IN_PARENT));

        mMaskText = new TextView(getContext());
        mMaskText.setGravity(Gravity.CENTER);
        mMaskText.setVisibility(View.GONE);
        addView(mMaskText, wrapContent(CENTER_IN_PARENT));

        mTopRightIcon = new ImageView(getContext());
        mTopRightIcon.setVisibility(View.GONE);
        addView(mTopRightIcon, wrapContent(ALIGN_PARENT_TOP, ALIGN_PARENT_END));

        mBottomDescription = new TextView(getContext());
        mBottomDescription.setGravity(Gravity.CENTER);
        mBottomDescription.setVisibility(View.GONE);
        LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomDescription, bottom);
    }

    /**
     * Each rule is added as a plain verb. For example, wrapContent(ALIGN_PARENT_TOP,
     * ALIGN_PARENT_END) pins the view to the top-end corner; with no rules the view sits at the
     * top-start.
     */
    private static LayoutParams wrapContent(int... rules) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int rule : rules) {
            params.addRule(rule);
        }
        return params;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public ImageView getTopRightIconImageView() {
        return mTopRightIcon;
    }

    public TicketImageView setTopRightIconImageRes(int resId) {
        mTopRightIcon.setImageResource(resId);
        // A zero id clears the image and also hides the icon, so passing 0 is how the icon is
        // removed.
        mTopRightIcon.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    public TicketImageView setImageBitmap(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
        return this;
    }

    /**
     * The bitmap is kept only where the mask drawable, stretched over it, is opaque.
     */
    public TicketImageView setImageBitmap(Bitmap bitmap, int maskResId) {
        mImageView.setImageBitmap(applyMask(bitmap, maskResId));
        return this;
    }

    public TicketImageView setImageResource(int resId) {
        mImageView.setImageResource(resId);
        return this;
    }

    public TicketImageView setImageResource(int resId, int maskResId) {
        // A zero resId gives a null drawable and then a null bitmap. applyMask passes that
        // through, so the picture is cleared.
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        mImageView.setImageBitmap(applyMask(toBitmap(drawable), maskResId));
        return this;
    }

    /**
     * Shows the cover even if no corner was set; in that case it is a plain rectangle.
     */
    public TicketImageView setMaskColor(int color) {
        mMaskBackground.setColor(color);
        mMaskView.setVisibility(View.VISIBLE);
        return this;
    }

    public TicketImageView clearMaskColor() {
        // Only hides the cover. The colour and corners stay in the drawable for the next
        // setMaskColor.
        mMaskView.setVisibility(View.GONE);
        return this;
    }

    public TicketImageView setMaskCorner(int cornerType, int radius) {
        float r = radius;
        // Radii come in x,y pairs clockwise from top-left: top-left, top-right, bottom-right,
        // bottom-left. LEFT rounds the first and fourth pairs, and TOP rounds the first two. Any
        // other value, MASK_CORNER_ALL or not, rounds all four. For example, radius 12 with LEFT
        // gives {12,12,0,0,0,0,12,12}.
        switch (cornerType) {
            case MASK_CORNER_LEFT:
                mMaskBackground.setCornerRadii(new float[]{r, r, 0, 0, 0, 0, r, r});
                break;
            case MASK_CORNER_TOP:
                mMaskBackground.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
                break;
            default:
                mMaskBackground.setCornerRadius(r);
                break;
        }
        return this;
    }

    public TicketImageView setMaskImage(int resId) {
        mMaskImage.setImageResource(resId);
        mMaskImage.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
        return this;
    }

    public TicketImageView setMaskText(int resId) {
        // A zero id maps to an empty string, which the String overload shows as a hidden text.
        return setMaskText(resId != 0 ? getContext().getString(resId) : "");
    }

    public TicketImageView setMaskText(String text) {
        mMaskText.setText(text);
        mMaskText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TicketImageView setMaskTextColor(int color) {
        mMaskText.setTextColor(color);
        return this;
    }

    public TicketImageView setMaskTextSize(int dimenRes) {
        mMaskText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenRes));
        return this;
    }

    public TicketImageView setBottomDescriptionText(int resId) {
        mBottomDescription.setText(resId);
        return this;
    }

    public TicketImageView setBottomDescriptionText(String text) {
        mBottomDescription.setText(text);
        return this;
    }

    public TicketImageView setBottomDescriptionTextColor(int color) {
        mBottomDescription.setTextColor(color);
        return this;
    }

    public TicketImageView setBottomDescriptionTextSize(int dimenRes) {
        mBottomDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenRes));
        return this;
    }

    public TicketImageView setBottomDescriptionTextViewBackgroundColor(int color) {
        mBottomDescription.setBackgroundColor(color);
        return this;
    }

    public TicketImageView setBottomDescriptionTextViewVisibility(boolean visible) {
        mBottomDescription.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Drawables without a size, such as a plain colour, report -1. The floor of 1 keeps
        // createBitmap from getting zero or negative sides, so such a drawable gives a 1x1 bitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private Bitmap applyMask(Bitmap bitmap, int maskResId) {
        Drawable mask = maskResId == 0 ? null : ContextCompat.getDrawable(getContext(), maskResId);
        // With no mask or no bitmap, the input is returned unchanged and unmasked.
        if (bitmap == null || mask == null) {
            return bitmap;
        }
        // The result keeps the source bitmap's size and the mask is stretched to it. For example,
        // a 100x50 mask on a 400x200 picture is drawn at 400x200.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        mask.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The order matters. The mask is drawn first as the destination, then SRC_IN draws the
        // picture only where the mask has alpha, scaled by that alpha. Drawing the picture first
        // would show the mask's own colours instead.
        mask.draw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
