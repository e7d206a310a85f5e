/*
 * Supplies the plugin's Application; each method first offers the call to a Robust patch before
 * running its own body.
 */
package com.bytedance.ttgame.tob.cps;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.volcengine.zeus.ZeusApplication;
import com.volcengine.zeus.transform.ZeusTransformUtils;

/**
 * Application for the CPS plugin. The base context is rewrapped under the "jaldalix.plugin.cps"
 * plugin name before the superclass receives it.
 */
public class PluginApplication extends ZeusApplication {
    /**
     * Static Robust redirect consulted by every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void attachBaseContext(Context base) {
        // A non-null proxy result means a patch already handled the call, so the wrap and the
        // super call are skipped.
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, "e629680544245039cd09b8d96f0e5643") != null) {
            return;
        }
        super.attachBaseContext((Context) ZeusTransformUtils.wrapperContextForParams(base, Context.class, "jaldalix.plugin.cps"));
    }

    private static void stub(String id, String... args) {
        // Throws unless a patch handles the call.
        if (PatchProxy.proxy(new Object[]{id, args}, null, changeQuickRedirect, true, "f4ba37afab9cae3e886dfad829398c77") == null) {
            throw new RuntimeException("stub");
        }
    }
}
