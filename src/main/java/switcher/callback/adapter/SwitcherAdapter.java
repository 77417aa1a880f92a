package switcher.callback.adapter;

import android.content.Context;
import android.view.View;

/**
 * Supplies the items a SwitcherView cycles through. The view creates two item views with
 * createView and rebinds them in turn with bindView.
 */
public abstract class SwitcherAdapter {

    public abstract View createView(Context context);

    public abstract void bindView(View view, int position);

    public abstract int getItemCount();
}
