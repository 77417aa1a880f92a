/*
 * Shows a bottom sheet of white bold text rows: OS and device details read from Build, then a
 * version name and build type, then any extra lines the caller supplied. newInstance packs these
 * values into arguments, turning the list into JSON with Gson. onAttach stores the context, and
 * onCreate reads the arguments back before setupDialog inflates the layout and adds the rows. The
 * action and close buttons only forward to the Callback, so the host decides what happens next,
 * including closing the sheet. show and onDismiss share a flag that blocks a second show while the
 * sheet is displayed.
 */
package debugtool.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import app.helper.AndroidUtils;
import debugtool.ColorRes;
import debugtool.DimenRes;
import debugtool.IdRes;
import debugtool.LayoutIds;
import debugtool.StringIds;
import debugtool.StyleRes;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DebugInfoDialog extends BottomSheetDialogFragment {

    /**
     * This receives taps on the sheet's two buttons; neither button dismisses the sheet by itself.
     */
    public interface Callback {
        void onClose();
        void onAction();
    }

    private String versionName;
    private String buildType;
    private Callback listener;
    private List<String> content;

    /**
     * The flag is set after show and cleared in onDismiss. While it is set, further show calls are
     * ignored.
     */
    private boolean dismissed;

    /**
     * This is assigned in onAttach. The row builders and getDebugInfoLines read it, so they work
     * only while the fragment is attached.
     */
    protected Context context;

    public static DebugInfoDialog newInstance(String versionName, String buildType, List<String> content) {
        DebugInfoDialog debugActionSheet = new DebugInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("version_name", versionName);
        bundle.putString("build_type", buildType);
        // Only strings are put in the Bundle, so the list travels as JSON; onCreate parses it back
        // with AndroidUtils.parseList.
        bundle.putString("content", new Gson().toJson(content));
        debugActionSheet.setArguments(bundle);
        return debugActionSheet;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A custom window animation and zero dim leave the screen behind fully visible.
        dialog.getWindow().getAttributes().windowAnimations = StyleRes.debugtool_DialogAnimation;
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }

    protected TextView createInfoRow(final String message) {

        final int contentPadding = getResources().getDimensionPixelSize(DimenRes.common_padding_1);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTypeface(null, Typeface.BOLD);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(contentPadding,
                contentPadding,
                contentPadding,
                contentPadding);
        // The size is already in pixels, so the PX unit keeps it from being scaled again as SP.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimensionPixelSize(DimenRes.common_extralsmall_text));
        view.setTextColor(ContextCompat.getColor(context, ColorRes.common_white));
        view.setLayoutParams(params);
        return view;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), LayoutIds.debugtool_dialog_debuginfo, null);
        dialog.setContentView(contentView);

        // The inflated view's parent is the sheet container. Making it non-hideable and ignoring
        // outside touches means neither dragging down nor tapping outside closes the sheet.
        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        mBehavior.setHideable(false);

        dialog.setCanceledOnTouchOutside(false);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));


        LinearLayout contentContainer = contentView.findViewById(IdRes.content_container);
        TextView actionView = contentView.findViewById(IdRes.action);
        TextView closeView = contentView.findViewById(IdRes.close);

        actionView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAction();
            }
        });

        closeView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClose();
            }
        });

        // Device and build lines come first, then the caller's content lines, one row each.
        List<String> l = getDebugInfoLines();
        for (int i = 0; i < l.size(); i++) {
            contentContainer.addView(createInfoRow(l.get(i)));
        }

        for (int i = 0; i < content.size(); i++) {
            contentContainer.addView(createInfoRow(content.get(i)));
        }

    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Ignore repeated calls until the dialog has been dismissed
        if (dismissed) {
            return;
        }
        // The flag is set only after super.show returns, so if that call throws, show can still be
        // called again.
        super.show(manager, tag);
        dismissed = true;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public List<String> getDebugInfoLines() {
        List<String> arrayList = new ArrayList<>();
        // Each line fills the two-argument formatinfo string with a label and a value. For
        // example, the OS value reads "11 R ( 30 )" for release 11 on SDK 30.
        arrayList.add(context.getString(StringIds.debugtool_debug_bottom_formatinfo, getString(StringIds.debugtool_debug_bottom_os_version), String.format("%s %s ( %d )", Build.VERSION.RELEASE, getCodeName(Build.VERSION.SDK_INT), Build.VERSION.SDK_INT)));
        arrayList.add(context.getString(StringIds.debugtool_debug_bottom_formatinfo, getString(StringIds.debugtool_debug_bottom_device_info), String.format("%s %s", Build.MANUFACTURER, Build.MODEL)));
        arrayList.add(getString(StringIds.debugtool_debug_bottom_formatinfo, getString(StringIds.debugtool_debug_bottom_version_name), versionName));
        arrayList.add(getString(StringIds.debugtool_debug_bottom_formatinfo, getString(StringIds.debugtool_debug_bottom_build_type), buildType));
        return arrayList;
    }

    /**
     * Scans Build.VERSION_CODES by reflection and returns the name of an int constant equal to
     * sdkInt, for example R for 30. It returns an empty string when no constant matches.
     */
    private static String getCodeName(int sdkInt) {
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == sdkInt) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // Skip fields that cannot be read.
            }
        }
        return "";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance sets all three of these arguments.
        if (getArguments() != null) {
            versionName = getArguments().getString("version_name");
            buildType = getArguments().getString("build_type");
            content = AndroidUtils.parseList(getArguments().getString("content"), String.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is cleared before the superclass handles the dismissal, so the next show call
        // goes through.
        dismissed = false;
        super.onDismiss(dialog);
    }

}
