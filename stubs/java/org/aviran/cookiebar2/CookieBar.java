// Stand-in for the CookieBar2 library, which no registry here serves.
package org.aviran.cookiebar2;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only the builder calls that AppUtilsCommon makes. show() really puts the title in a bar over the
 * activity's content at the given position and takes it away after the duration. The library spins
 * its icon with the icon animation; no icon is set here, so there is nothing for it to spin.
 */
public class CookieBar {

    public static Builder build(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private int titleColor;
        private int backgroundColor;
        private int position = Gravity.TOP;
        private long duration = 2000;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int colorRes) {
            this.titleColor = colorRes;
            return this;
        }

        public Builder setIconAnimation(int animatorRes) {
            return this;
        }

        public Builder setBackgroundColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        public Builder setCookiePosition(int gravity) {
            this.position = gravity;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public void show() {
            ViewGroup content = activity.findViewById(android.R.id.content);
            TextView bar = new TextView(activity);
            bar.setText(title);
            bar.setTextColor(activity.getColor(titleColor));
            bar.setBackgroundColor(activity.getColor(backgroundColor));
            bar.setPadding(32, 32, 32, 32);
            content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, position));
            // The bar appears and is removed at once, with no slide animation and no swipe to
            // dismiss, unlike CookieBar2, which animates the cookie in and out.
            bar.postDelayed(() -> content.removeView(bar), duration);
        }
    }
}
