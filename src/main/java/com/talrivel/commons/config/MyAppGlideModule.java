/*
 * Subclasses Glide's AppGlideModule without overriding anything, so Glide's default options stay
 * unchanged.
 */
package com.talrivel.commons.config;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
}
