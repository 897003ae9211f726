/*
 * Article payload inside a push message, with its id, thumbnail and content address; PushBaseBean
 * carries it in push_art.
 */
package com.talrivel.commons.model;

public class PushArtBean {

    public int id;
    public String thumbnail;
    public String content_address;

    @Override
    public String toString() {
        return "PushArtBean{" +
                "id=" + id +
                ", thumbnail='" + thumbnail + '\'' +
                ", content_address='" + content_address + '\'' +
                '}';
    }
}
