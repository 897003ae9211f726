/*
 * AlertDialog with two modes chosen by constructor: the one-argument form shows a non-cancelable
 * wait message with a spinner, and the typed form sets title and message by type and wires both
 * buttons to an optional listener. Types other than 2, 4 and 5 get no title or message, only the
 * default button labels.
 */
package com.talrivel.commons.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

/**
 * The app's dialogs: without a type the waiting dialog, else a two-button dialog whose text
 * follows the type (2 log out, 4 cash request received, 5 withdrawal already in process).
 */
public class EdwinProgressDialog extends AlertDialog {

    /**
     * Read when a button is clicked, not at construction, so a listener set after building still
     * works; while it is null a click only closes the dialog.
     */
    private OnButtonClickListener onButtonClickListener;

    public EdwinProgressDialog(@NonNull Context context) {
        super(context);
        setMessage("请稍候...");
        // The four numbers are left, top, right and bottom spacing in pixels around the
        // ProgressBar.
        setView(new ProgressBar(context), 48, 48, 48, 0);
        // Back press and outside touches cannot close it, so the caller must dismiss it.
        setCancelable(false);
    }

    public EdwinProgressDialog(@NonNull Context context, int type) {
        super(context);
        // Labels kept by types 4 and 5 and by any unknown type; only type 2 replaces them.
        String cancel = "复制微信号";
        String exit = "知道了";
        switch (type) {
            case 2:
                setTitle("安全退出");
                setMessage("确定要退出当前账号吗？");
                cancel = "取消";
                exit = "退出";
                break;
            case 4:
                setTitle("提现申请已提交");
                setMessage("我们已收到您的提现申请，请添加客服微信号 sample_wx_id 以便尽快到账。");
                break;
            case 5:
                setTitle("提现处理中");
                setMessage("您已有一笔提现正在处理中，请添加客服微信号 sample_wx_id 了解进度。");
                break;
        }
        setButton(BUTTON_NEGATIVE, cancel, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onCancel(EdwinProgressDialog.this);
                }
            }
        });
        setButton(BUTTON_POSITIVE, exit, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onExit(EdwinProgressDialog.this);
                }
            }
        });
    }

    /**
     * Returns this so building, setting the listener and show can be chained.
     */
    public EdwinProgressDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public interface OnButtonClickListener {
        void onCancel(AlertDialog alertDialog);

        void onExit(AlertDialog alertDialog);
    }
}
