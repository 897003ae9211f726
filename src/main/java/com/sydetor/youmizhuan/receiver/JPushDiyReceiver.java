/*
 * Handles JPush broadcasts: it logs every extra, sends the registration id to the server, and
 * opens a screen when the user taps a notification. onReceive logs the bundle through printBundle
 * before it branches on the action, and that logging pass is what parses the extra JSON into the
 * json field that actionNotification later reads. For a tapped notification, push_type picks the
 * target: 1 opens the article share page with the article fields, 2 opens the ATM page, and any
 * other value opens nothing. Exceptions thrown while a broadcast is handled are caught and
 * printed, so a bad broadcast is dropped instead of crashing the receiver.
 */
package com.sydetor.youmizhuan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.api.HttpResult;
import com.talrivel.commons.api.RxSubscriber;
import com.talrivel.commons.model.PushArtBean;
import com.talrivel.commons.model.PushBaseBean;
import com.talrivel.commons.model.body.UpdateUserInfoBodyParameters;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sydetor.youmizhuan.activity.ATMActivity;
import com.sydetor.youmizhuan.activity.WebShareActivity;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description this 为自定义接收器 ，在这里处理接收到的信息
 */
public class JPushDiyReceiver extends BroadcastReceiver {
    /**
     * Context of the current broadcast, kept so the pushType methods can start activities from it.
     */
    private Context mContext;
    /**
     * Parsed extra JSON. Only printBundle writes it and actionNotification reads it, so it holds
     * whatever the last successful parse stored.
     */
    private JSONObject json;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        try {
            Bundle bundle = intent.getExtras();
            // A missing bundle is thrown here so the outer catch ends handling; no branch runs
            // without extras.
            if (bundle == null) throw new NullPointerException("bundle is null");
            String action = intent.getAction();
            // This must run before the action branches, because printBundle is what fills json for
            // the notification-opened case.
            Logger.d("[JPushDiyReceiver] onReceive \n action = " + action + " extras: \n" + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {//获取注册Id
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d("[JPushDiyReceiver] 接收Registration Id : " + regId);
                //将注册Id发送到您的服务器
                sendRegistrationIdToService(regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {//接收到消息回调
                Logger.d("[JPushDiyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {//接收通知
                Logger.d("[JPushDiyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d("[JPushDiyReceiver] 接收到推送下来的通知的ID: " + notificationId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {//用户点击
                Logger.d("[JPushDiyReceiver] 用户点击打开了通知");
                //该事件为点击了推送内容时，触发自定义打开页面
                actionNotification();
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(action)) {//富媒体消息回调
                Logger.d("[JPushDiyReceiver] 用户收到到 富媒体消息 PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(action)) {//连接状态改变
                // Read from the intent with false as the default, so a broadcast without the flag
                // logs as disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w("[JPushDiyReceiver]" + action + " 连接状态变化 " + connected);
            } else {
                Logger.d("[JPushDiyReceiver] 未处理的 intent - " + action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is formatted by its known type: the notification id as int, the connection flag
        // as boolean, the extra as parsed JSON, and any other key via getString, which yields null
        // for non-string values.
        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
                    break;
                case "cn.jpush.android.EXTRA"://获取额外数据JSON
                    if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                        Logger.i("此消息没有额外的数据");
                        // continue leaves this key out of the log, and json keeps its previous
                        // value.
                        continue;
                    }
                    try {
                        // Besides logging, this assignment is the only place json is set.
                        json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        sb.append("\nkey:").append(key).append(", ").append("value:").append(json);
                        Logger.e(key + " + json");
                    } catch (JSONException e) {
                        // On a parse error the key is left out of the log and json keeps its
                        // previous value.
                        Logger.e("Json Error 获得额外的JSON错误!");
                    }
                    break;
                default:
                    sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Only logs the custom message and its extras; nothing else is done with them.
     */
    private void processCustomMessage(Bundle bundle) {
        //获取额外数据
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.e("[processCustomMessage] message = " + message + ",extras = " + extras);
    }

    private void actionNotification() {
        try {
            Gson gson = new Gson();
            // Parsed once just to read push_type; a value that matches no case falls through and
            // nothing opens.
            PushBaseBean pushBaseBean = gson.fromJson(json.toString(), PushBaseBean.class);
            Logger.e("pushBaseBean = " + pushBaseBean.toString());

            switch (pushBaseBean.push_type) {
                case 1: // ARTICLE
                    // The JSON is parsed again into a fresh PushBaseBean for the handler, so
                    // {"push_type":1,...} reaches pushType1.
                    pushType1(gson.fromJson(json.toString(), PushBaseBean.class));
                    break;
                case 2: // ATM
                    pushType2(gson.fromJson(json.toString(), PushBaseBean.class));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pushType1(PushBaseBean pushAdxBean) {
        // A missing push_art throws here; the exception reaches actionNotification's catch and no
        // page opens.
        PushArtBean push_art = pushAdxBean.push_art;
        int id = push_art.id;
        String title = pushAdxBean.push_title;
        String thumbnail = push_art.thumbnail;
        String description = pushAdxBean.push_des;
        String content_address = push_art.content_address;
        Intent intent = new Intent(mContext, WebShareActivity.class);
        // Needed because mContext comes from a receiver, not an Activity, so the new activity must
        // start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("web_share_id", id);
        intent.putExtra("web_share_title", title);
        intent.putExtra("web_share_description", description);
        intent.putExtra("web_share_thumbnail", thumbnail);
        intent.putExtra("web_share_content_address", content_address);
        mContext.startActivity(intent);
    }

    /**
     * The bean argument is not read; the ATM page opens with no extras.
     */
    private void pushType2(PushBaseBean pushAtmBean) {
        Intent intent = new Intent(mContext, ATMActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * 将注册Id发送到您的服务器
     *
     * @param regId 注册Id
     */
    private void sendRegistrationIdToService(String regId) {
        // Sends regId along with the stored nickname and gender; the gender is stored as 男 or 女
        // and sent as 0 for 女 and 1 otherwise.
        Logger.e("执行---将注册Id发送到您的服务器");
        // The token and saved nickname are read from the app singleton at the moment the id
        // arrives.
        MoneyApp mAPP = MoneyApp.mAPP;
        // With two subscribeOn calls RxJava uses the one nearest the source, io. There is no
        // observeOn, so the callbacks also run off the main thread, and they only log.
        APIWrapper.getInstance()
                .postUpdateUserInfo(mAPP.getToken(), new UpdateUserInfoBodyParameters(mAPP.getProperty("userInfo.nickname"),
                        "女".equals(mAPP.getProperty("userInfo.gender")) ? 0 : 1,
                        regId))
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.computation())
                .subscribe(new RxSubscriber<HttpResult>() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        // Only the server message is logged; no local state records that the id
                        // was sent.
                        Logger.e("将注册Id发送到您的服务器 --- onResponse" + httpResult.msg);

                    }

                    @Override
                    public void onFailure(String msg) {
                        Logger.e("将注册Id发送到您的服务器 --- onFailure" + msg);
                    }
                });
    }
}
