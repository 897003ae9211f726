/*
 * Opens four mostly static screens one after another and checks what each sets up. For the
 * protocol screen, that is its title and the page its web view loads. For the about screen, its
 * title and version line. For the welcome screen, that its content root comes from its
 * data-binding layout. For the advert screen, that the toolbar title view is empty while the
 * action bar carries the title.
 */
package com.sydetor.youmizhuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.webkit.WebView;
import android.widget.TextView;
import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.activity.setting.AboutActivity;
import com.sydetor.youmizhuan.databinding.ActivityWelcomeBinding;
import com.sydetor.youmizhuan.activity.setting.ProtocolActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J19: agreement, about, welcome and advert screens open with their layouts and titles. */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    /**
     * Reads the text of the shared toolbar title view that each screen includes.
     */
    private static String mainTitle(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void eachScreenOpensWithItsTitle() {
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertEquals("用户协议", mainTitle(protocol));
        // The web view is reached as the second child of the toolbar's parent rather than by an
        // id.
        WebView page = (WebView) ((android.view.ViewGroup) protocol.findViewById(R.id.include_toolbar).getParent()).getChildAt(1);
        assertEquals("http://www.app-site.example/user-protocol.html", shadowOf(page).getLastLoadedUrl());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", mainTitle(about));
        assertEquals("有米赚 v1.8.0", ((TextView) about.findViewById(R.id.about_version_textView)).getText().toString());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The first child of the content frame is the inflated layout root, whose binding is then
        // looked up.
        android.view.View root = ((android.view.ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(DataBindingUtil.getBinding(root) instanceof ActivityWelcomeBinding);

        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        assertEquals("", mainTitle(advert));
        assertEquals("广告界面", advert.getSupportActionBar().getTitle().toString());
    }
}
