// Stand-in for JumpingBeans (not served; see README): appends dots to a TextView and cycles them
// from one to three until stopJumping.
package net.frakbot.jumpingbeans;

import android.widget.TextView;

public final class JumpingBeans implements Runnable {
    private static final long FRAME_MILLIS = 300;
    private final TextView textView;
    private final CharSequence text;
    private int dots = 3;

    private JumpingBeans(TextView textView) {
        this.textView = textView;
        this.text = textView.getText();
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    @Override
    public void run() {
        dots = dots % 3 + 1;
        // Adding the text to "..." makes a plain String, so any spans on the original text are
        // lost, and the whole text is replaced each frame rather than animated with spans as in
        // the library.
        textView.setText(text + "...".substring(0, dots));
        textView.postDelayed(this, FRAME_MILLIS);
    }

    public void stopJumping() {
        textView.removeCallbacks(this);
        textView.setText(text + "...");
    }

    public static final class Builder {
        private final TextView textView;

        Builder(TextView textView) {
            this.textView = textView;
        }

        /**
         * The dots are added in build whether or not this is called, unlike the library, where
         * this call is what appends them.
         */
        public Builder appendJumpingDots() {
            return this;
        }

        public JumpingBeans build() {
            JumpingBeans beans = new JumpingBeans(textView);
            textView.setText(beans.text + "...");
            textView.postDelayed(beans, FRAME_MILLIS);
            return beans;
        }
    }
}
