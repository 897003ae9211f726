/*
 * Collects user feedback: a radio group picks a category code kept in tag, and the commit button
 * checks the text length, then posts the category and text with the user's token. On success the
 * server's message is shown and the screen closes; on failure only the message is shown.
 */
package com.sydetor.youmizhuan.activity.setting;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.api.HttpResult;
import com.talrivel.commons.api.RxSubscriber;
import com.talrivel.commons.model.body.FeedbackBodyParameters;
import com.talrivel.commons.utlis.HintUtils;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.ToolbarActivity;
import com.sydetor.youmizhuan.databinding.ActivityIdeaBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IdeaActivity extends ToolbarActivity<ActivityIdeaBinding> {

    /**
     * Category code sent with the feedback; starts at "1", matching the output-money option, and
     * is changed only by the radio group listener.
     */
    private String tag = "1";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_idea;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        setToolbarBinding(b.includeToolbar);
        setMainTitle(R.string.title_idea);
        setTitleNavigationButton(true);
        b.ideaRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any checked id other than the output-money button counts as the software option
                // and sets "2".
                if(checkedId == R.id.idea_output_money_radioButton){
                    // Both buttons are also set by hand so the checked state stays exclusive and
                    // matches tag.
                    b.ideaOutputMoneyRadioButton.setChecked(true);
                    b.ideaSoftwareRadioButton.setChecked(false);
                    tag = "1";
                }else {
                    b.ideaOutputMoneyRadioButton.setChecked(false);
                    b.ideaSoftwareRadioButton.setChecked(true);
                    tag = "2";
                }
            }
        });

        b.ideaCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = b.ideaContentEditText.getText().toString();
                // Text shorter than 10 characters is refused, e.g. 9 characters shows the
                // minimum-length toast and sends nothing.
                if(TextUtils.isEmpty(content) || content.length() < 10){
                    HintUtils.toastShort(mContext, "最少字符数10个");
                    return ;
                }

                // The token is read from MoneyApp.mAPP at click time, so the request carries
                // whatever token is current then.
                APIWrapper.getInstance()
                        .postFeedback(MoneyApp.mAPP.getToken(), new FeedbackBodyParameters(tag, content))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<HttpResult>() {
                            @Override
                            public void onResponse(HttpResult httpResult) {
                                HintUtils.toastShort(mContext, httpResult.msg);
                                finish();
                            }

                            @Override
                            public void onFailure(String msg) {
                                HintUtils.toastShort(mContext, msg);
                            }
                        });
            }
        });
    }
}
