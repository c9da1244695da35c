// Stand-in for chatmessageview's User: who wrote a message.
package com.github.bassaer.chatmessageview.models;

import android.graphics.Bitmap;

public class User {
    private final String mName;

    /**
     * The id and icon are dropped here, while the library's User keeps both.
     */
    public User(int id, String name, Bitmap icon) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
