/*
 * A single row showing a key, a separator and a value in three text views inside a container,
 * which defineView looks up once. Chained setters style each part. Int overloads treat 0 as no
 * change, and text sizes come from dimension resources applied as pixels. Getters hand out the
 * text views for changes the setters do not cover.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.IdResources;
import com.ixvovo.mmrmbase.LayoutRes;
import com.ixvovo.wmaformview.items.BaseItem;

public class KeyValueItem extends BaseItem {
  protected LinearLayout mContainer;
  protected TextView mKey;
  protected TextView mSeparator;
  protected TextView mValue;
  private Context mContext;

  /**
   * mContext is stored before defineView; the size and padding setters resolve their dimensions
   * through it.
   */
  public KeyValueItem(Context context) {
    super(context);

    mContext = context;
    defineView();
  }

  private void defineView() {
    mContainer = getView().findViewById(IdResources.container);
    mKey = getView().findViewById(IdResources.key);
    mSeparator = getView().findViewById(IdResources.separator);
    mValue = getView().findViewById(IdResources.value);
  }

  @Override
  public String getErrorMsg() {
    return null;
  }

  public TextView getKey() {
    return mKey;
  }

  @Override
  public int getLayoutId() {
    return LayoutRes.formview_item_key_value_item;
  }

  public TextView getSeparator() {
    return mSeparator;
  }

  public TextView getValue() {
    return mValue;
  }

  /**
   * The icon goes on the key's left side at its intrinsic size. Each argument is skipped when it
   * is 0, so an icon id of 0 keeps any existing icon. paddingRes is a dimension resource converted
   * to pixels.
   */
  public KeyValueItem setIcon(int iconRes, int paddingRes) {
    if (iconRes != 0) {
      mKey.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }

    if (paddingRes != 0) {
      mKey.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(paddingRes));
    }

    return this;
  }

  /**
   * Both calls always run: a null drawable removes the icon. paddingRes must name a dimension
   * resource, because it is resolved with no zero check.
   */
  public KeyValueItem setIcon(Drawable icon, int paddingRes) {
    mKey.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    mKey.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelSize(paddingRes));

    return this;
  }

  public KeyValueItem setKeyText(int stringRes) {
    if (stringRes != 0) {
      mKey.setText(stringRes);
    }

    return this;
  }

  public KeyValueItem setKeyText(String text) {
    mKey.setText(text);

    return this;
  }

  public KeyValueItem setKeyTextColor(int color) {
    mKey.setTextColor(color);

    return this;
  }

  /**
   * The dimension resource id is converted to pixels and set in COMPLEX_UNIT_PX; 0 is ignored.
   */
  public KeyValueItem setKeyTextSize(int textSizeRes) {
    if (textSizeRes != 0) {
      mKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
    }

    return this;
  }

  public KeyValueItem setPadding(int start, int top, int end, int bottom) {
    mContainer.setPadding(start, top, end, bottom);

    return this;
  }

  /**
   * Goes through setPadding, so the start, top and end padding are reset to 0 rather than kept.
   */
  public KeyValueItem setPaddingBottom(int bottom) {
    this.setPadding(0, 0, 0, bottom);

    return this;
  }

  public KeyValueItem setSeparatorText(int stringRes) {
    if (stringRes != 0) {
      mSeparator.setText(stringRes);
    }

    return this;
  }

  public KeyValueItem setSeparatorText(String text) {
    mSeparator.setText(text);

    return this;
  }

  public KeyValueItem setSeparatorTextColor(int color) {
    mSeparator.setTextColor(color);

    return this;
  }

  public KeyValueItem setSeparatorTextSize(int textSizeRes) {
    if (textSizeRes != 0) {
      mSeparator.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
    }

    return this;
  }

  public KeyValueItem setValueText(int stringRes) {
    if (stringRes != 0) {
      mValue.setText(stringRes);
    }

    return this;
  }

  public KeyValueItem setValueText(String text) {
    mValue.setText(text);

    return this;
  }

  public KeyValueItem setValueTextColor(int color) {
    mValue.setTextColor(color);

    return this;
  }

  /**
   * Gravity constants from android.view.Gravity position the value text inside its view.
   */
  public KeyValueItem setValueTextGravity(int gravity) {
    mValue.setGravity(gravity);

    return this;
  }

  public KeyValueItem setValueTextSize(int textSizeRes) {
    if (textSizeRes != 0) {
      mValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
    }

    return this;
  }
}
