// Stand-in for androidx.emoji's EmojiTextView: a plain TextView (the platform draws the emoji itself).
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {

    /**
     * Unlike androidx.emoji, no EmojiCompat span replacement is done.
     */
    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
