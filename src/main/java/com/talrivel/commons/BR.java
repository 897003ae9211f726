/*
 * Fixed integer ids 0, 1 and 2 under the names _all, hideToolbar and view.
 */
package com.talrivel.commons;

public class BR {
    public static final int _all = 0;

    public static final int hideToolbar = 1;

    public static final int view = 2;
}
