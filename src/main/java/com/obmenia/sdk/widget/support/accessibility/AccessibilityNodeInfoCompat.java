/*
 * Holds one node, and getInfo returns that same instance, which NodeProviderCompatTest checks with
 * assertSame.
 */
package com.obmenia.sdk.widget.support.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform AccessibilityNodeInfo for NodeProviderCompat.
 */
public class AccessibilityNodeInfoCompat {
    private final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public AccessibilityNodeInfo getInfo() {
        return this.info;
    }
}
