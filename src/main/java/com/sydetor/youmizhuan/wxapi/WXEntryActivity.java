/*
 * Receives WeChat SDK callbacks. onCreate builds the API object, registers the app id and hands
 * over the launching intent, after which the SDK calls onResp with the result of a login or share
 * request. Denied or cancelled results toast a failure chosen by response type, while success logs
 * the login code or toasts share success; those cases close the activity.
 */
package com.sydetor.youmizhuan.wxapi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.talrivel.commons.utlis.HintUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Compared with resp.getType() to tell login responses from share responses.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享
    private static final String WX_APPID = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, WX_APPID, true);
        mWxApi.registerApp(WX_APPID);
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.e(String.valueOf(resp.errStr));
        Logger.e("错误码 : " + resp.errCode);

        // Error codes other than these three, and successful responses of other types, leave the
        // activity open without feedback.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    HintUtils.toastLong(this, "分享失败");
                } else {
                    HintUtils.toastLong(this, "登录失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // Type 1 responses are cast to SendAuth.Resp to read the authorization
                        // code, which is only logged here.
                        String code = ((SendAuth.Resp) resp).code;
                        Logger.e("code = " + code);
                        finish();
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        HintUtils.toastLong(this, "微信分享成功");
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
