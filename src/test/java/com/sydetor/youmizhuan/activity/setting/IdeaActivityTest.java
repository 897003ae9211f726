/*
 * Drives the feedback screen twice in one activity. First a three-character text is refused with a
 * toast. Then, with the software category checked, an eleven-character text is accepted: the
 * screen finishes and the backend holds a row of phone, category code and text.
 */
package com.sydetor.youmizhuan.activity.setting;

import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import backend.BackendServer;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.TestSupport;
import com.talrivel.commons.model.UserInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J18: feedback needs ten characters and is stored with its category. */
@RunWith(RobolectricTestRunner.class)
public class IdeaActivityTest {

    @Test
    public void shortTextIsRefusedAndFeedbackIsStoredWithItsTag() throws Exception {
        BackendServer backend = TestSupport.backend();
        UserInfo user = TestSupport.newLoggedInUser("123456");
        IdeaActivity activity = Robolectric.buildActivity(IdeaActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.idea_content_editText);
        // Three characters is under the ten-character minimum, so the commit is refused with the
        // minimum-length toast.
        content.setText("太短了");
        activity.findViewById(R.id.idea_commit_button).performClick();
        awaitToast("最少字符数10个");

        ((RadioButton) activity.findViewById(R.id.idea_software_radioButton)).setChecked(true);
        content.setText("软件偶尔打不开文章页面");
        activity.findViewById(R.id.idea_commit_button).performClick();
        awaitToast("感谢您的反馈");
        assertTrue(activity.isFinishing());
        // Rows are compared with Arrays.equals, and the software radio button is expected to be
        // stored as category "2".
        assertTrue(backend.feedback().stream().anyMatch(f -> Arrays.equals(f,
                new String[]{user.phone, "2", "软件偶尔打不开文章页面"})));
    }
}
