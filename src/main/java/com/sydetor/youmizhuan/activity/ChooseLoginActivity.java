/*
 * Entry screen that offers WeChat or phone login and asks for runtime permissions. setUpData runs
 * first: on API 23 and later it checks three permissions, then sends a logged-in user straight to
 * MainActivity, then attaches the two login button handlers. checkRequiredPermission requests
 * every missing permission in one call. The system answer comes back in
 * onRequestPermissionsResult, which may show a styled hint pointing to system settings or close
 * the screen. onResume and onPause report page start and end to TCAgent under one page name.
 */
package com.sydetor.youmizhuan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.base.BaseActivity;
import com.talrivel.commons.utlis.HintUtils;
import com.orhanobut.logger.Logger;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.databinding.ActivityChooseLoginBinding;
import com.sydetor.youmizhuan.login.LoginActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseLoginActivity extends BaseActivity<ActivityChooseLoginBinding> {

    /**
     * Holds the permissions from permissionsArray that checkRequiredPermission found not granted,
     * in array order; nothing here clears it.
     */
    private List<String> permissionsList = new ArrayList<>();
    /**
     * The permissions checked and requested, in this order; onRequestPermissionsResult also checks
     * them in this order, which decides which settings hint appears first.
     */
    private String[] permissionsArray = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code that onRequestPermissionsResult matches; results with other codes go to the
     * superclass.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1000;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_login;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Runtime permissions exist only from API 23, so older devices skip the check entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkRequiredPermission();
        }

        boolean isLogin = MoneyApp.mAPP.isLogin();
        // A logged-in user goes straight to MainActivity; finish() does not return, so the
        // listeners below are still attached.
        if (isLogin) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        b.chooseLoginWx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The WeChat API object is stored on MoneyApp and created on the first tap, so
                // later taps and other screens reuse the same instance.
                if (MoneyApp.mWxApi == null) {
                    MoneyApp.mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
                }


                if (!MoneyApp.mWxApi.isWXAppInstalled()) {
                    HintUtils.toastLong(mContext, "亲，你还没安装微信客户端");
                } else {
                    MoneyApp.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
                    // The auth request carries a fixed scope and a state string, and sendReq hands
                    // it to the installed WeChat app.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "72218e93673e56c53ba8708300e3191e";
                    req.state = "android666login";
                    MoneyApp.mWxApi.sendReq(req);
                }
            }
        });
        b.chooseLoginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone login replaces this screen rather than stacking on top of it.
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
            }
        });
    }


    /**
     * Gathers each permission not yet granted and asks for all of them in one dialog; if none is
     * missing it only shows a success toast. Example: with location granted and the other two
     * denied, the request holds READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE.
     */
    private void checkRequiredPermission() {
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (permissionsList.size() != 0) {
            ActivityCompat.requestPermissions(this,
                    permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            HintUtils.toastShort(mContext, "权限开始成功");
        }
        Logger.e("11 permissions = " + permissionsList.toString());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Success needs every requested permission granted; any denial goes to the checks
                // below.
                if (grantResults.length > 0 && hasPermission(permissions)) {
                    HintUtils.toastLong(mContext, "权限开始成功");
                    Logger.e("permissions = " + Arrays.toString(permissions));
                } else {
                    // Checks run in the order location, phone, storage. When a permission is
                    // denied and the system will not show a rationale, a styled hint goes to
                    // askForPermission and break leaves the switch, so at most one hint appears
                    // per result.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            String prefix = "在设置-应用-有米赚-权限中开启";
                            String prefixAndName = prefix + "定位权限";
                            String message = prefixAndName + "，以正常使用分享等功能";
                            SpannableString spannableString = new SpannableString(message);
                            // prefix is 16 characters and "定位权限" is 4, so the whole text is grey and
                            // characters 16 to 20 are black and bold.
                            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(144, 144, 144)), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), prefix.length(), prefixAndName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), prefixAndName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            askForPermission(spannableString);
                            break;
                        } else {
                            // finish() does not return, so the following checks still run and may
                            // still show a hint.
                            finish();
                        }
                    }
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                            String prefix = "在设置-应用-有米赚-权限中开启";
                            String prefixAndName = prefix + "电话权限";
                            String message = prefixAndName + "，以正常使用分享等功能";
                            SpannableString spannableString = new SpannableString(message);
                            // "电话权限" is also 4 characters long, so the black bold range is again
                            // 16 to 20.
                            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(144, 144, 144)), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), prefix.length(), prefixAndName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), prefixAndName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            askForPermission(spannableString);
                            break;
                        } else {
                            finish();
                        }
                    }
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String prefix = "在设置-应用-有米赚-权限中开启";
                            String prefixAndName = prefix + "读写文件权限";
                            String message = prefixAndName + "，以正常使用分享等功能";
                            SpannableString spannableString = new SpannableString(message);
                            // "读写文件权限" is 6 characters long, so here the black bold range runs
                            // from 16 to 22.
                            spannableString.setSpan(new ForegroundColorSpan(Color.rgb(144, 144, 144)), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), prefix.length(), prefixAndName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), prefixAndName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // No break is needed because this is the last check; control reaches
                            // the break after the else branch.
                            askForPermission(spannableString);
                        } else {
                            finish();
                        }
                    }
                }
                break;
            default:
                // Any code other than REQUEST_CODE_ASK_PERMISSIONS is left to BaseActivity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Left empty, so a success reported through this hook changes nothing on this screen.
     */
    @Override
    public void openSuccessPermissions() {
    }

    /**
     * A failure reported through this hook only shows a toast; the screen stays open.
     */
    @Override
    public void openFailPermissions() {
        HintUtils.toastShort(mContext, "权限开启失败,请打开权限正常使用APP");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page name so TCAgent can pair them into one visit.
        TCAgent.onPageStart(this, "选择登录页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "选择登录页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
