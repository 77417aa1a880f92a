/*
 * Checks the form widgets through their public calls. It checks how FormView builds its child rows
 * from a FormAdapter and how the adapter gathers each item's validation result into a JSON error
 * list. It also checks EditTextItem's live input filter and unit-code check, the extra checks of
 * PasswordItem and AccountItem, and SimplePickerItem's option and date dialogs. An activity made
 * before each test is the context for every item and dialog; dialogs are read back through
 * ShadowDialog.
 */
package com.ixvovo.wmaformview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.ixvovo.mmrmbase.formitem.*;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

/**
 * The form kit's rules: what a FormView shows of its adapter, which rows fail validation and with
 * what message, the live input filter, and the option and date pickers of SimplePickerItem.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormKitRulesTest {

    /**
     * Rebuilt by setUp before each test, so each test makes its items on a fresh activity.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void formViewShowsRowsOnNotifyAndLeavesTheOldAdapter() {
        FormView formView = new FormView(activity);
        FormAdapter first = new FormAdapter();
        LineItem line = new LineItem(activity);
        first.addItem(line);
        formView.setAdapter(first);
        assertEquals(1, formView.getChildCount());
        // The form view holds the item's own view object, not a copy.
        assertSame(line.getView(), formView.getChildAt(0));

        // Rows added later show only once the adapter notifies.
        first.addItem(new LineItem(activity));
        // Still one child: adding to the adapter changes only the adapter's list.
        assertEquals(1, formView.getChildCount());
        first.notifyChanged();
        assertEquals(2, formView.getChildCount());

        // The same row moves to the new form view; the old adapter no longer drives it.
        FormAdapter second = new FormAdapter();
        // The same LineItem, and so the same view, goes into a second adapter.
        second.addItem(line);
        FormView other = new FormView(activity);
        other.setAdapter(second);
        formView.setAdapter(new FormAdapter());
        // formView was given a new empty adapter first, so this notify must not reach it; zero
        // children shows that formView no longer listens to first.
        first.notifyChanged();
        assertEquals(0, formView.getChildCount());
        assertSame(other, line.getView().getParent());
    }

    @Test
    public void requiredAndPatternRulesGiveTheirMessages() {
        // The string given to the constructor is the item's type in the error JSON; CheckItem is
        // given none and shows an empty type.
        EditTextItem name = new EditTextItem(activity, "name").setEmptyErrorMessage("name empty");
        EditTextItem phone = new EditTextItem(activity, "phone").setRegexErrorMessage("phone format");
        // Requires 09 followed by exactly eight digits, ten characters in all.
        phone.setRegexPattern("09\\d{8}");
        CheckItem agree = new CheckItem(activity).setErrorMessage("agree first");
        FormAdapter form = new FormAdapter();
        form.addItem(name);
        form.addItem(phone);
        form.addItem(agree);
        // A plain line row adds nothing to the error list.
        form.addItem(new LineItem(activity));

        // Four characters fail the ten-character pattern while name is empty and agree unchecked,
        // so three rules fail, listed in the order the items were added.
        phone.setInputString("0912");
        assertFalse(form.isValid());
        assertEquals("[{\"type\":\"name\",\"message\":\"name empty\"},{\"type\":\"phone\",\"message\":\"phone format\"},"
                + "{\"type\":\"\",\"message\":\"agree first\"}]", form.getErrorsJson());

        name.setInputString("Amy");
        // 09 followed by eight digits matches the pattern.
        phone.setInputString("0912345678");
        agree.setChecked(true);
        assertTrue(form.isValid());
        assertEquals("[]", form.getErrorsJson());
    }

    @Test
    public void liveFilterDropsRejectedCharacters() {
        // Because the filter acts on the EditText, setText on it is filtered like typed input.
        EditTextItem code = new EditTextItem(activity).setEditChangeRegexPattern("\\d*");
        code.getEditText().setText("12a3");
        // Only the letter is dropped; the digits on both sides of it are kept.
        assertEquals("123", code.getInputString());
        // The length limit replaces the pattern filter.
        code.setInputMaxLength(2).getEditText().setText("12a3");
        // With a limit of two, only the first two characters remain.
        assertEquals("12", code.getInputString());
    }

    @Test
    public void unitCodeChecksumAcceptsSeventhDigitSevenException() {
        EditTextItem unit = new EditTextItem(activity);
        // 00000079 passes while 00000069 fails, so here the seventh digit alone decides the
        // result; the seven-digit input is refused.
        assertTrue(unit.setInputString("10000009").validateUnitCode());
        assertTrue(unit.setInputString("00000079").validateUnitCode());
        assertFalse(unit.setInputString("00000069").validateUnitCode());
        assertFalse(unit.setInputString("1234567").validateUnitCode());
    }

    @Test
    public void passwordAndAccountChecksRunAfterTheBaseRules() {
        PasswordItem password = new PasswordItem(activity);
        PasswordItem confirm = new PasswordItem(activity);
        password.setEmptyErrorMessage("empty");
        password.setValidateEqualItem(confirm);
        password.setValidateNotEqualMessage("not equal");
        // With nothing entered, the base empty rule answers first.
        assertEquals("empty", password.getErrorMsg());
        password.setInputString("secret1");
        // While the confirm item is still empty, no mismatch is reported.
        assertEquals("", password.getErrorMsg());
        confirm.setInputString("secret2");
        // Once both are filled and differ, the equality check gives its message.
        assertEquals("not equal", password.getErrorMsg());

        AccountItem account = new AccountItem(activity);
        // getErrorMsg returns this validator's own message whenever formatValidate answers false.
        account.setFormatValidator(new FormItemFormatValidator() {
            @Override
            public boolean formatValidate(String input) {
                return input.contains("@");
            }

            @Override
            public String validationErrorMessage() {
                return "not an e-mail";
            }
        });
        account.setInputString("amy");
        assertEquals("not an e-mail", account.getErrorMsg());
        account.setInputString("amy@example.com");
        assertEquals("", account.getErrorMsg());
    }

    @Test
    public void pickerReportsTheChosenOptionsAndValidatesTheContentValue() {
        // The empty and regex rules apply to the content value, which is set apart from the
        // content text shown.
        SimplePickerItem city = new SimplePickerItem(activity).setTitleText("City").setEmptyErrorMessage("pick a city");
        city.setRegexPattern("\\d+");
        assertEquals("pick a city", city.getErrorMsg());

        int[] picked = new int[2];
        // The title argument is empty, yet the dialog shows the item's title text. The 1 and 0 are
        // the preselected options, and pressing Done without moving them hands those same indices
        // to the callback.
        city.setPickerData("", "Done", "Back", Arrays.asList("Taipei", "Tainan"),
                Arrays.asList(Arrays.asList("Da'an", "Xinyi"), Arrays.asList("East")), 1, 0,
                (first, second, third, view) -> {
                    picked[0] = first;
                    picked[1] = second;
                    // The callback sets the value the rules check; "2" matches the digits pattern
                    // and clears the error.
                    city.setContentText("Tainan").setContentValue("2");
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("City"));
        // The following assertions read the callback's results without idling, so pressing Done
        // closes the dialog and runs the callback at once.
        Screens.anyText(dialog.getWindow().getDecorView(), "Done").performClick();

        assertFalse(dialog.isShowing());
        assertEquals(1, picked[0]);
        assertEquals(0, picked[1]);
        assertEquals("", city.getErrorMsg());
        // A non-digit value fails the pattern even after a valid pick.
        assertFalse(city.setContentValue("x").validateRegexPattern());
    }

    @Test
    public void datePickerOpensOnTheSelectedDayWithinTheBounds() {
        SimplePickerItem birthday = new SimplePickerItem(activity);
        Calendar min = Calendar.getInstance();
        min.set(2000, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.set(2010, Calendar.DECEMBER, 31);
        Calendar selected = Calendar.getInstance();
        selected.set(2005, Calendar.JUNE, 15);
        // Calendar.getInstance keeps the current time of day, and the bounds are compared with the
        // picker's in exact milliseconds.
        birthday.setMinDate(min).setMaxDate(max).setSelectedDate(selected);
        int[] picked = new int[3];
        birthday.showDatePicker(true, (view, year, month, day) -> {
            picked[0] = year;
            picked[1] = month;
            picked[2] = day;
        });

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(min.getTimeInMillis(), dialog.getDatePicker().getMinDate());
        assertEquals(max.getTimeInMillis(), dialog.getDatePicker().getMaxDate());
        // Pressing the positive button without a change reports the selected date; the month is
        // zero-based, as in Calendar.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click queued on the main looper before the picked values are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2005, picked[0]);
        assertEquals(Calendar.JUNE, picked[1]);
        assertEquals(15, picked[2]);
    }

    /**
     * Collects the text of every TextView in the tree, hidden ones included, depth first.
     */
    private static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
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
