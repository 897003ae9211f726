/*
 * Builds WXEntryActivity with an intent whose extras hold a WeChat SDK response, as a callback
 * from WeChat would. Every outcome is expected to finish the activity. Denied logins and cancelled
 * shares show failure toasts, a successful share toasts, and a successful login logs its auth
 * code.
 */
package com.sydetor.youmizhuan.wxapi;

import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J4: WeChat calls WXEntryActivity back with the response of a login or a share. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static WXEntryActivity callBack(BaseResp resp) {
        Bundle extras = new Bundle();
        // toBundle writes the response in the SDK's own keys, so the activity reads it back as it
        // would from WeChat.
        resp.toBundle(extras);
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    @Test
    public void deniedLoginAndCancelledShareFailAndClose() {
        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        login.errStr = "用户拒绝授权";
        assertTrue(callBack(login).isFinishing());
        awaitToast("登录失败");

        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        share.errStr = "用户取消";
        assertTrue(callBack(share).isFinishing());
        awaitToast("分享失败");
    }

    @Test
    public void successfulShareAndLoginCloseAndTheLoginLogsItsCode() {
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_OK; // and no errStr
        assertTrue(callBack(share).isFinishing());
        awaitToast("微信分享成功");

        SendAuth.Resp login = new SendAuth.Resp();
        login.errCode = BaseResp.ErrCode.ERR_OK;
        // The login gets an empty errStr and the share above got none; both are expected to count
        // as success.
        login.errStr = "";
        login.code = "auth-code-42";
        assertTrue(callBack(login).isFinishing());
        // A successful login is seen only through a log line containing the code.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("code = auth-code-42")));
    }
}
