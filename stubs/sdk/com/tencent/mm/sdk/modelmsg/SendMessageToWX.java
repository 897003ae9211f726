// Stand-in for the WeChat SDK (SendMessageToWX); not the real SDK.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {
    public static final int TYPE = 2;
    private static final String KEY_TITLE = "_wxapi_msg_title";
    private static final String KEY_DESCRIPTION = "_wxapi_msg_description";
    private static final String KEY_WEBPAGE_URL = "_wxapi_msg_webpage_url";
    private static final String KEY_SCENE = "_wxapi_msg_scene";

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt(KEY_SCENE, scene);
            if (message != null) {
                bundle.putString(KEY_TITLE, message.title);
                bundle.putString(KEY_DESCRIPTION, message.description);
                // Only a webpage object's URL is carried in the Bundle; the real SDK also carries
                // text, image and other media objects.
                if (message.mediaObject instanceof WXWebpageObject) {
                    bundle.putString(KEY_WEBPAGE_URL, ((WXWebpageObject) message.mediaObject).webpageUrl);
                }
            }
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            scene = bundle.getInt(KEY_SCENE, WXSceneSession);
            String url = bundle.getString(KEY_WEBPAGE_URL);
            message = new WXMediaMessage(url == null ? null : new WXWebpageObject(url));
            message.title = bundle.getString(KEY_TITLE);
            message.description = bundle.getString(KEY_DESCRIPTION);
        }
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }
    }
}
