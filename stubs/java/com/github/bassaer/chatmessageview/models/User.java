// Stand-in for chatmessageview's User: who wrote a message.
package com.github.bassaer.chatmessageview.models;

import android.graphics.Bitmap;

public class User {
    private final int mId;
    private final String mName;
    private final Bitmap mIcon;

    public User(int id, String name, Bitmap icon) {
        mId = id;
        mName = name;
        mIcon = icon;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Bitmap getIcon() {
        return mIcon;
    }
}
