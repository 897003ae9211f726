/*
 * Robolectric tests of the withdrawal screen against the local backend server. The first logs in
 * the seeded account, waits until the screen's user fetch brings the stored balance level with the
 * server's, then walks the form's validation toasts, submits a request, checks that the server
 * balance fell by the chosen amount and a dialog is showing, and opens the screen again to see an
 * in-process dialog whose negative button copies the contact id and closes the screen. The second
 * clears the login so the fetch fails and expects a toast and the screen finishing.
 */
package com.sydetor.youmizhuan.activity;

import static android.os.Looper.getMainLooper;
import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static com.sydetor.youmizhuan.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import backend.BackendServer;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.model.body.LoginBodyParameters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J14: withdraw from the balance; a withdrawal in process blocks the screen. */
@RunWith(RobolectricTestRunner.class)
public class ATMActivityTest {

    @Test
    public void cashRequestTakesTheAmountThenAnotherVisitShowsItInProcess() throws Exception {
        BackendServer backend = TestSupport.backend();
        // the seeded account has a balance of 100
        MoneyApp.mAPP.saveUserInfo(APIWrapper.getInstance().postLogin(new LoginBodyParameters("13800000000", "123456", "")).blockingFirst().data);
        ATMActivity activity = Robolectric.buildActivity(ATMActivity.class).setup().get();
        // Blocks until the screen's user fetch has written the server's balance into the stored
        // user, so the later clicks act on fresh data.
        idleUntil(() -> MoneyApp.mAPP.getUserInfo().balance == Double.parseDouble(backend.user("13800000000").get("balance")));

        activity.findViewById(R.id.atm_cash_button).performClick();
        awaitToast("请输入提现用户名");
        ((EditText) activity.findViewById(R.id.atm_name_editText)).setText("张三");
        activity.findViewById(R.id.atm_cash_button).performClick();
        awaitToast("请输入提现账户");
        ((EditText) activity.findViewById(R.id.atm_account_editText)).setText("zhangsan@example.com");
        ((RadioButton) activity.findViewById(R.id.atm_3_RadioButton)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.atm_30_RadioButton)).setChecked(true);
        // Read just before submitting, so the check holds whatever earlier tests in the same run
        // took; from 100 the expected balance is 70.
        double before = Double.parseDouble(backend.user("13800000000").get("balance"));
        activity.findViewById(R.id.atm_cash_button).performClick();
        awaitToast("提现申请已提交");
        // The 0.001 delta absorbs rounding in the double subtraction and parsing.
        assertEquals(before - 30, Double.parseDouble(backend.user("13800000000").get("balance")), 0.001);
        AlertDialog received = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(received.isShowing());

        ATMActivity again = Robolectric.buildActivity(ATMActivity.class).setup().get();
        // The new dialog must be a different object from the one the first screen left showing, so
        // the wait cannot pass on the old dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != received && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Running the main looper lets work posted by the click finish before the clipboard is
        // read.
        shadowOf(getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("sample_wx_id", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(again.isFinishing());
    }

    @Test
    public void failedUserFetchClosesTheScreen() throws Exception {
        TestSupport.backend();
        MoneyApp.mAPP.cleanLoginInfo();
        ATMActivity activity = Robolectric.buildActivity(ATMActivity.class).setup().get();
        awaitToast("登录已失效,请重新登录");
        assertTrue(activity.isFinishing());
    }
}
