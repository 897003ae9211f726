/*
 * Groups three lists of domain strings, for redirect, invite and article use, with a toString for
 * logging; each list stays null until something assigns it.
 */
package com.talrivel.commons.model;

import java.util.List;

public class DomainInfo {

    public List<String> redirect_domain;
    public List<String> invite_domain;
    public List<String> article_domain;

    @Override
    public String toString() {
        return "DomainInfo{" +
                "redirect_domain=" + redirect_domain +
                ", invite_domain=" + invite_domain +
                ", article_domain=" + article_domain +
                '}';
    }
}
