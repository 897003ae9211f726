/*
 * JSON body for postFeedback: Gson sends the public tag and content fields under those names, and
 * toString serves logging.
 */
package com.talrivel.commons.model.body;

public class FeedbackBodyParameters {

    public String tag;
    public String content;

    public FeedbackBodyParameters(String tag, String content) {
        this.tag = tag;
        this.content = content;
    }

    @Override
    public String toString() {
        return "FeedbackBodyParameters{" +
                "tag='" + tag + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
