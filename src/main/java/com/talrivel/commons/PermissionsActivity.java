/*
 * Base activity with runtime-permission helpers for subclasses. hasPermission and
 * requestPermission are thin wrappers over ActivityCompat. askForDeniedPermission goes through
 * three groups in order: location, phone, then storage. It stops at the first group that is
 * neither fully granted nor showing a rationale for both of its permissions, builds a message with
 * that group's name in bold, and passes it to askForPermission. The dialog there either closes the
 * activity or opens this app's system settings page and closes the activity.
 * openSuccessPermissions and openFailPermissions do nothing here, and subclasses can override
 * them.
 */
package com.talrivel.commons;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class PermissionsActivity extends RxAppCompatActivity {

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, permission)) {
                return false;
            }
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void openSuccessPermissions() {

    }

    public void openFailPermissions() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void askForDeniedPermission() {

        // prefix is 16 characters, and the span offsets below depend on that length.
        String prefix = "在设置-应用-有米赚-权限中开启";

        // If one location permission is granted and the other has no rationale, the group fails
        // and the location message is shown.
        if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION) || (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))) {

            if (hasPermission(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE) || (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE) && shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE))) {

                // The empty branch means all three groups passed, so no dialog appears.
                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) || (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                } else {
                    String messageStr = prefix + "读写文件权限";
                    messageStr = messageStr + "，以正常使用分享等功能";

                    SpannableString messageSp = new SpannableString(messageStr);
                    // Grey over the whole text, then the permission name black and bold. prefix is
                    // 16 chars, so for 读写文件权限 the total is 16 + 6 + 11 = 33 and the bold span is
                    // [16, 22).
                    messageSp.setSpan(new ForegroundColorSpan(Color.rgb(144, 144, 144)), 0, messageStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 11 = length of the trailing "，以正常使用分享等功能"
                    messageSp.setSpan(new ForegroundColorSpan(Color.BLACK), prefix.length(), messageStr.length() - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    messageSp.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), messageStr.length() - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    askForPermission(messageSp);
                }
            } else {
                // With the four-character group name the message is 16 + 4 + 11 = 31 characters
                // long, and the black bold span covers [16, 20).
                String messageStr = prefix + "电话权限";
                messageStr = messageStr + "，以正常使用分享等功能";

                SpannableString messageSp = new SpannableString(messageStr);
                messageSp.setSpan(new ForegroundColorSpan(Color.rgb(144, 144, 144)), 0, messageStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSp.setSpan(new ForegroundColorSpan(Color.BLACK), prefix.length(), messageStr.length() - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageSp.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), messageStr.length() - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                askForPermission(messageSp);
            }
        } else {
            // Same layout as the phone message, so the bold span again covers [16, 20) of a
            // 31-character text.
            String messageStr = prefix + "定位权限";
            messageStr = messageStr + "，以正常使用分享等功能";

            SpannableString messageSp = new SpannableString(messageStr);
            messageSp.setSpan(new ForegroundColorSpan(Color.rgb(144, 144, 144)), 0, messageStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageSp.setSpan(new ForegroundColorSpan(Color.BLACK), prefix.length(), messageStr.length() - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageSp.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), messageStr.length() - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            askForPermission(messageSp);
        }

    }

    /**
     * Builds and shows the dialog each time it is called, without checking for one already open.
     * The grey span [0, 2) covers both characters of the cancel label.
     */
    protected void askForPermission(SpannableString msg) {
        SpannableString buttonCancel = new SpannableString("取消");
        buttonCancel.setSpan(new ForegroundColorSpan(Color.rgb(144, 144, 144)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限申请");
        builder.setMessage(msg);

        // 拒绝, 退出应用
        builder.setNegativeButton(buttonCancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        builder.setPositiveButton("去设置",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // ACTION_APPLICATION_DETAILS_SETTINGS expects a package: URI naming the
                        // app whose settings page should open.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));

                        startActivity(intent);
                        // Finishes after starting the settings screen, so this activity closes
                        // behind it instead of waiting for a result.
                        PermissionsActivity.this.finish();
                    }
                });
        builder.create().show();
    }

}
