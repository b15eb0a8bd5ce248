/*
 * Bridges the platform AccessibilityNodeProvider callbacks to overridable methods that speak in
 * AccessibilityNodeInfoCompat. The constructor picks a nested provider class by API level and
 * hands it a back-reference to this object. Each platform callback then calls the matching method
 * here and unwraps the result with getInfo. getProvider returns the platform object (or null) for
 * the caller to install.
 */
package com.obmenia.sdk.widget.support.accessibility;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Compatibility wrapper around the platform AccessibilityNodeProvider. Subclasses override
 * createNodeInfo, findNodesByText, performAction and findFocus, and the provider forwards to
 * them. The defaults return null or false, meaning no virtual views.
 */
public class NodeProviderCompat {
    public static final int UNDEFINED = -1;
    /**
     * Holds an Api19Provider, a ProviderBase, null below Jelly Bean, or whatever object the second
     * constructor was given; typed Object so callers use it only through getProvider.
     */
    private final Object provider;

    /**
     * Adds findFocus on top of ProviderBase, forwarding to owner.findFocus and unwrapping the
     * compat node, with null passed through as null.
     */
    static class Api19Provider extends ProviderBase {
        Api19Provider(NodeProviderCompat owner) {
            super(owner);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat compat = this.owner.findFocus(focus);
            if (compat == null) {
                return null;
            }
            return compat.getInfo();
        }
    }

    /**
     * Forwards each platform call to the owner's compat method; a null compat result becomes a
     * null platform result rather than an exception.
     */
    static class ProviderBase extends AccessibilityNodeProvider {
        final NodeProviderCompat owner;

        ProviderBase(NodeProviderCompat owner) {
            this.owner = owner;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat compat = this.owner.createNodeInfo(virtualViewId);
            if (compat == null) {
                return null;
            }
            return compat.getInfo();
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            List<AccessibilityNodeInfoCompat> nodes = this.owner.findNodesByText(text, virtualViewId);
            if (nodes == null) {
                return null;
            }
            // Compat nodes are unwrapped one by one in list order; an empty list gives an empty
            // output list, while a null list stays null.
            List<AccessibilityNodeInfo> output = new ArrayList<>();
            int n = nodes.size();
            for (int i = 0; i < n; i++) {
                output.add(nodes.get(i).getInfo());
            }
            return output;
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return this.owner.performAction(virtualViewId, action, arguments);
        }
    }

    public NodeProviderCompat() {
        // On API 19 and later, findFocus is also forwarded; on 16 to 18, only the three
        // ProviderBase callbacks are; below 16, there is no provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.provider = new Api19Provider(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.provider = new ProviderBase(this);
        } else {
            this.provider = null;
        }
    }

    /**
     * Wraps an existing provider object as given, with no type check.
     */
    public NodeProviderCompat(Object provider) {
        this.provider = provider;
    }

    public Object getProvider() {
        return this.provider;
    }

    /**
     * The default hooks report no virtual views; subclasses override them to expose their own
     * nodes.
     */
    public AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    public List<AccessibilityNodeInfoCompat> findNodesByText(String text, int virtualViewId) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }
}
