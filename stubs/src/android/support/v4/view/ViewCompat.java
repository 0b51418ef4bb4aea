// Stand-in for the support library's ViewCompat that android-iconify 2.2.2 calls (pre-AndroidX; what Jetifier maps to AndroidX).
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {}

    public static boolean isAttachedToWindow(View view) {
        return androidx.core.view.ViewCompat.isAttachedToWindow(view);
    }

    public static void postOnAnimation(View view, Runnable action) {
        androidx.core.view.ViewCompat.postOnAnimation(view, action);
    }
}
