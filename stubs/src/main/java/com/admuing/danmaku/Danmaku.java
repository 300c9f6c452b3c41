// Stand-in for the Danmaku overlay library: show() adds a small TextView overlay to the activity
// (when the context is an Activity), hide() removes it; isShowing() is for tests.
package com.admuing.danmaku;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public class Danmaku {
    private static TextView overlay;

    public static void show(Context context, String placementId, String type, String pkg) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        onMain(() -> {
            removeOverlay();
            TextView view = new TextView(activity);
            view.setText("Danmaku " + placementId);
            activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            overlay = view;
        });
    }

    public static void hide() {
        onMain(Danmaku::removeOverlay);
    }

    public static boolean isShowing() {
        return overlay != null;
    }

    private static void removeOverlay() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
