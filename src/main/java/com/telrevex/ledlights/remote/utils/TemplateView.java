/*
 * A frame layout that only stores the native ad and the style handed to it, in public fields;
 * neither setter draws anything or adds a child view.
 */
package com.telrevex.ledlights.remote.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ads.style.NativeAdStyle;

import c.b.b.a.a.b0.b_2;

/**
 * The exit dialog's slot for a native ad, filled with the ad that arrives and the style to show it in.
 */
public class TemplateView extends FrameLayout {
    public NativeAdStyle styles;
    public b_2 nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeAdStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(b_2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}
