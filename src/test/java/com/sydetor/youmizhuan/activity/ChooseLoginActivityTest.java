/*
 * Tests the entry screen that offers phone or WeChat login. It checks that three runtime
 * permissions are requested when missing and that a denial shows a dialog leading to this app's
 * settings page. It also checks that the settings hint names a permission that is still missing.
 * When everything is granted, a toast appears and the phone button opens LoginActivity. WeChat
 * login requires the client package and then sends an auth request carrying a fixed state.
 */
package com.sydetor.youmizhuan.activity;

import static com.sydetor.youmizhuan.TestSupport.assertStarted;
import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.sydetor.youmizhuan.login.LoginActivity;
import com.talrivel.commons.MoneyApp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J2 permissions and J3 WeChat login on the entry screen; its phone button opens LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLoginActivityTest {
    /**
     * The three permissions the screen is expected to request, in the order the recorded request
     * must match.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        // the WeChat API is kept for the app's lifetime; each test is a new app
        MoneyApp.mWxApi = null;
    }

    @Test
    public void missingPermissionsAreRequestedAndADenialLeadsToSettings() {
        ChooseLoginActivity activity = Robolectric.buildActivity(ChooseLoginActivity.class).setup().get();
        // Robolectric records the last permission request, and the array must match in both
        // content and order.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // A permission request shows up as a started activity carrying the request-permissions
        // action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // The result is fed back with code 1000 and all three permissions denied, which should
        // bring up the settings dialog.
        activity.onRequestPermissionsResult(1000, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The positive button leads to settings; idling the main looper runs any posted work
        // before the started intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package URI points the details screen at this app itself.
        assertEquals(Uri.parse("package:com.sydetor.youmizhuan"), settings.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsHintNamesAMissingPermissionNotAGrantedOne() {
        // Location is granted but phone state is not, so the hint must name the phone permission
        // and not a location one.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ChooseLoginActivity activity = Robolectric.buildActivity(ChooseLoginActivity.class).setup().get();
        // Called directly to show the hint dialog without going through a permission result.
        activity.askForDeniedPermission();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertEquals("在设置-应用-有米赚-权限中开启电话权限，以正常使用分享等功能", message);
    }

    @Test
    public void allGrantedSaysSoAndPhoneButtonOpensLogin() {
        shadowOf(TestSupport.app()).grantPermissions(PERMISSIONS);
        ChooseLoginActivity activity = Robolectric.buildActivity(ChooseLoginActivity.class).setup().get();
        // With all three already granted, creation shows a toast instead of requesting anything.
        awaitToast("权限开始成功");
        activity.findViewById(R.id.choose_login_phone).performClick();
        assertStarted(LoginActivity.class, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void weChatLoginNeedsWeChatAndSendsAnAuthRequest() {
        ChooseLoginActivity activity = Robolectric.buildActivity(ChooseLoginActivity.class).setup().get();
        // Without the WeChat package installed, the click only shows a toast.
        activity.findViewById(R.id.choose_login_wx).performClick();
        awaitToast("亲，你还没安装微信客户端");

        // Once the package is known to the package manager, the WeChat SDK sends its request as an
        // intent addressed to it.
        TestSupport.install("com.tencent.mm");
        activity.findViewById(R.id.choose_login_wx).performClick();
        Intent sent = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        SendAuth.Req req = new SendAuth.Req();
        // Rebuilding the request from the intent extras reads back the state the activity set.
        req.fromBundle(sent.getExtras());
        assertEquals("android666login", req.state);
    }
}
