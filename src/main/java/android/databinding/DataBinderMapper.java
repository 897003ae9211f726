/*
 * Resolves data-binding lookups for the app's layouts in three directions: a layout resource id to
 * a new binding object, a root tag string back to a layout id, and a BR field id to its name. A
 * root view inflated from one of these layouts carries the tag "layout/<name>_0". getDataBinder
 * checks that tag through checkTag before building the binding, and getLayoutId reads the same
 * format in reverse. The layout switch, the tag switch and each binding class's own bind() check
 * must list the same layouts with the same tag text, or a layout can be bound by one route and not
 * by another.
 */
package android.databinding;

import android.view.View;

import com.sydetor.youmizhuan.R;
import com.sydetor.youmizhuan.databinding.ActivityAboutBinding;
import com.sydetor.youmizhuan.databinding.ActivityAdvertBinding;
import com.sydetor.youmizhuan.databinding.ActivityAtmBinding;
import com.sydetor.youmizhuan.databinding.ActivityBasicInformationBinding;
import com.sydetor.youmizhuan.databinding.ActivityChangePasswordBinding;
import com.sydetor.youmizhuan.databinding.ActivityChooseLoginBinding;
import com.sydetor.youmizhuan.databinding.ActivityCommonWebViewBinding;
import com.sydetor.youmizhuan.databinding.ActivityFindPasswordBinding;
import com.sydetor.youmizhuan.databinding.ActivityIdeaBinding;
import com.sydetor.youmizhuan.databinding.ActivityLoginBinding;
import com.sydetor.youmizhuan.databinding.ActivityMainBinding;
import com.sydetor.youmizhuan.databinding.ActivityProtocolBinding;
import com.sydetor.youmizhuan.databinding.ActivityRegisterBinding;
import com.sydetor.youmizhuan.databinding.ActivitySettingBinding;
import com.sydetor.youmizhuan.databinding.ActivityWebShareBinding;
import com.sydetor.youmizhuan.databinding.ActivityWelcomeBinding;
import com.sydetor.youmizhuan.databinding.FragmentArticleListBinding;
import com.sydetor.youmizhuan.databinding.FragmentEarnListBinding;
import com.sydetor.youmizhuan.databinding.FragmentMyBinding;
import com.sydetor.youmizhuan.databinding.ToolbarBinding;
import com.talrivel.commons.BR;

/** Hand-written stand-in for the class the data-binding processor generates (library 1.3.1 API). */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Picks the binding class for layoutId and constructs it on view once the tag check passes.
     * The check runs first, so a view inflated from some other layout throws instead of being cast
     * into the wrong set of fields. For example, R.layout.activity_about with tag
     * "layout/activity_about_0" yields a new ActivityAboutBinding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_about:
                checkTag(view, "activity_about");
                return new ActivityAboutBinding(bindingComponent, view);
            case R.layout.activity_advert:
                checkTag(view, "activity_advert");
                return new ActivityAdvertBinding(bindingComponent, view);
            case R.layout.activity_atm:
                checkTag(view, "activity_atm");
                return new ActivityAtmBinding(bindingComponent, view);
            case R.layout.activity_basic_information:
                checkTag(view, "activity_basic_information");
                return new ActivityBasicInformationBinding(bindingComponent, view);
            case R.layout.activity_change_password:
                checkTag(view, "activity_change_password");
                return new ActivityChangePasswordBinding(bindingComponent, view);
            case R.layout.activity_choose_login:
                checkTag(view, "activity_choose_login");
                return new ActivityChooseLoginBinding(bindingComponent, view);
            case R.layout.activity_common_web_view:
                checkTag(view, "activity_common_web_view");
                return new ActivityCommonWebViewBinding(bindingComponent, view);
            case R.layout.activity_find_password:
                checkTag(view, "activity_find_password");
                return new ActivityFindPasswordBinding(bindingComponent, view);
            case R.layout.activity_idea:
                checkTag(view, "activity_idea");
                return new ActivityIdeaBinding(bindingComponent, view);
            case R.layout.activity_login:
                checkTag(view, "activity_login");
                return new ActivityLoginBinding(bindingComponent, view);
            case R.layout.activity_main:
                checkTag(view, "activity_main");
                return new ActivityMainBinding(bindingComponent, view);
            case R.layout.activity_protocol:
                checkTag(view, "activity_protocol");
                return new ActivityProtocolBinding(bindingComponent, view);
            case R.layout.activity_register:
                checkTag(view, "activity_register");
                return new ActivityRegisterBinding(bindingComponent, view);
            case R.layout.activity_setting:
                checkTag(view, "activity_setting");
                return new ActivitySettingBinding(bindingComponent, view);
            case R.layout.activity_web_share:
                checkTag(view, "activity_web_share");
                return new ActivityWebShareBinding(bindingComponent, view);
            case R.layout.activity_welcome:
                checkTag(view, "activity_welcome");
                return new ActivityWelcomeBinding(bindingComponent, view);
            case R.layout.fragment_article_list:
                checkTag(view, "fragment_article_list");
                return new FragmentArticleListBinding(bindingComponent, view);
            case R.layout.fragment_earn_list:
                checkTag(view, "fragment_earn_list");
                return new FragmentEarnListBinding(bindingComponent, view);
            case R.layout.fragment_my:
                checkTag(view, "fragment_my");
                return new FragmentMyBinding(bindingComponent, view);
            case R.layout.toolbar:
                checkTag(view, "toolbar");
                return new ToolbarBinding(bindingComponent, view);
        }
        // A layout id outside the twenty cases above gets no binding, and the caller receives null
        // rather than an exception.
        return null;
    }

    /**
     * The expected string is built first and its equals is called on the tag, so a null or
     * non-string tag also fails. For example, layoutName "toolbar" needs the tag
     * "layout/toolbar_0". A view tagged "layout/fragment_my_0" instead throws
     * IllegalArgumentException, and the message includes the tag actually received.
     */
    private static void checkTag(View view, String layoutName) {
        Object tag = view.getTag();
        if (!("layout/" + layoutName + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
        }
    }

    /**
     * Always returns null, so no layout here is bound from an array of several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Inverse of the layout switch above: it maps a root tag to its layout resource id. Both a
     * null tag and any unlisted tag give 0. For example, "layout/activity_idea_0" gives
     * R.layout.activity_idea, while "layout/activity_idea_1" gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_about_0": return R.layout.activity_about;
            case "layout/activity_advert_0": return R.layout.activity_advert;
            case "layout/activity_atm_0": return R.layout.activity_atm;
            case "layout/activity_basic_information_0": return R.layout.activity_basic_information;
            case "layout/activity_change_password_0": return R.layout.activity_change_password;
            case "layout/activity_choose_login_0": return R.layout.activity_choose_login;
            case "layout/activity_common_web_view_0": return R.layout.activity_common_web_view;
            case "layout/activity_find_password_0": return R.layout.activity_find_password;
            case "layout/activity_idea_0": return R.layout.activity_idea;
            case "layout/activity_login_0": return R.layout.activity_login;
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/activity_protocol_0": return R.layout.activity_protocol;
            case "layout/activity_register_0": return R.layout.activity_register;
            case "layout/activity_setting_0": return R.layout.activity_setting;
            case "layout/activity_web_share_0": return R.layout.activity_web_share;
            case "layout/activity_welcome_0": return R.layout.activity_welcome;
            case "layout/fragment_article_list_0": return R.layout.fragment_article_list;
            case "layout/fragment_earn_list_0": return R.layout.fragment_earn_list;
            case "layout/fragment_my_0": return R.layout.fragment_my;
            case "layout/toolbar_0": return R.layout.toolbar;
        }
        return 0;
    }

    /**
     * Returns the name of each BR id known to the app's bindings and null for any other id. Each
     * returned name matches the BR constant it comes from.
     */
    String convertBrIdToString(int id) {
        switch (id) {
            case BR._all: return "_all";
            case BR.hideToolbar: return "hideToolbar";
            case BR.view: return "view";
            default: return null;
        }
    }
}
