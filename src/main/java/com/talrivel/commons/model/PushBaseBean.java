/*
 * Push message envelope: a numeric push_type, plus title, description and time as text, and an
 * optional PushArtBean in push_art. toString nests the article's own toString and prints null when
 * there is none.
 */
package com.talrivel.commons.model;

public class PushBaseBean {

    public int push_type;
    public String push_title;
    public String push_des;
    public String push_time;
    public PushArtBean push_art;

    @Override
    public String toString() {
        return "PushBaseBean{" +
                "push_type=" + push_type +
                ", push_title='" + push_title + '\'' +
                ", push_des='" + push_des + '\'' +
                ", push_time='" + push_time + '\'' +
                ", push_art=" + push_art +
                '}';
    }
}
