/*
 * Checks that the platform provider from NodeProviderCompat.getProvider hands each call to the
 * subclass and converts results: a compat node comes back as the platform node it wraps, a list of
 * compat nodes as a list of those nodes, and null and booleans pass through unchanged.
 */
package com.obmenia.sdk.widget.support.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeProviderCompatTest {
    @Test
    public void platformProviderCallsReachTheSubclass() {
        final AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        final AccessibilityNodeInfoCompat compat = new AccessibilityNodeInfoCompat(node);
        // The subclass answers only id 1, text ok and ACTION_CLICK, and returns the same compat
        // node for any focus type, so each assert below pins one mapping.
        AccessibilityNodeProvider provider = (AccessibilityNodeProvider) new NodeProviderCompat() {
            @Override
            public AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
                return virtualViewId == 1 ? compat : null;
            }

            @Override
            public List<AccessibilityNodeInfoCompat> findNodesByText(String text, int virtualViewId) {
                return "ok".equals(text) ? Collections.singletonList(compat) : null;
            }

            @Override
            public boolean performAction(int virtualViewId, int action, Bundle arguments) {
                return action == AccessibilityNodeInfo.ACTION_CLICK;
            }

            @Override
            public AccessibilityNodeInfoCompat findFocus(int focus) {
                return compat;
            }
        }.getProvider();
        // assertSame shows the wrapped instance itself is returned, not a copy.
        assertSame(node, provider.createAccessibilityNodeInfo(1));
        assertNull(provider.createAccessibilityNodeInfo(2));
        // assertEquals on lists compares element by element, so the list must hold exactly the
        // wrapped node.
        assertEquals(Collections.singletonList(node), provider.findAccessibilityNodeInfosByText("ok", 1));
        assertNull(provider.findAccessibilityNodeInfosByText("none", 1));
        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertFalse(provider.performAction(1, AccessibilityNodeInfo.ACTION_FOCUS, null));
        assertSame(node, provider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
    }
}
