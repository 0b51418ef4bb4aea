// Stand-in for the pre-AndroidX support-library class that android-iconify 2.2.2 calls (no jetifier in this build): the two members it calls, passed to androidx.core.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static boolean isAttachedToWindow(View view) {
        return androidx.core.view.ViewCompat.isAttachedToWindow(view);
    }

    public static void postOnAnimation(View view, Runnable action) {
        androidx.core.view.ViewCompat.postOnAnimation(view, action);
    }
}
