package com.ixvovo.knn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ixvovo.knn.view.member.MemberCardActivity;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.wmaformview.FormView;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The member card, opened the way the app opens it (the member_reflect handler's
 * showMemberCard behind the login check), from the member's profile, summary and level.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    private static MemberCardActivity openCard(String mobile, String password) {
        Activity splash = AppStart.launch();
        Screens.signIn(mobile, password);
        Screens.clearStarted();
        MemberReflectHelper.getInstance().showMemberCard(splash);
        MemberCardActivity card = Screens.follow(MemberCardActivity.class, 10);
        TextView greeting = card.findViewById(R.id.greeting_text);
        assertTrue(AppStart.waitUntil(() -> greeting.getText().length() > 0, 15));
        return card;
    }

    @Test
    public void linearBarcodesThenQrCodeAndFullScreenOnTap() {
        // Ben has an e-invoice carrier, level 2 (Silver)
        MemberCardActivity card = openCard("0922333444", "pass2222");
        assertEquals("Hi Ben Wang (Silver)", ((TextView) card.findViewById(R.id.greeting_text)).getText().toString());
        FormView form = card.findViewById(R.id.barcode_form_view);
        // LocalConfig's member_card_default_barcode_type is linear: mobile barcode, spacer, carrier barcode
        assertEquals(3, form.getChildCount());
        assertNotNull(Screens.findText(form, "0922333444"));
        assertNotNull(Screens.findText(form, "/ABC1234"));
        TextView viewType = card.findViewById(R.id.view_type);
        assertEquals(card.getString(R.string.membercard_b_2dbarcode), viewType.getText().toString());

        // a tap on a barcode shows all the codes full screen
        Screens.tap(form, "0922333444");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // the switch shows one QR code and offers the barcodes again
        viewType.performClick();
        AppStart.idle();
        assertTrue(AppStart.waitUntil(() -> form.getChildCount() == 1 && Screens.findText(form, "0922333444") == null, 5));
        assertEquals(card.getString(R.string.membercard_b_1dbarcode), viewType.getText().toString());
    }

    @Test
    public void noCarrierBarcodeWithoutCarrier() {
        MemberCardActivity card = openCard("0912345678", "abc12345");
        assertEquals("Hi Amy Chen (Member)", ((TextView) card.findViewById(R.id.greeting_text)).getText().toString());
        FormView form = card.findViewById(R.id.barcode_form_view);
        assertEquals(1, form.getChildCount());
        assertNotNull(Screens.findText(form, "0912345678"));
    }
}
