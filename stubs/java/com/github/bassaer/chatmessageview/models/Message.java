// Stand-in for chatmessageview's Message (a fork): one chat message and how its row is laid out.
package com.github.bassaer.chatmessageview.models;

import com.github.bassaer.chatmessageview.utils.ITimeFormatter;

import java.util.Calendar;

public class Message {
    private User mUser;
    private ITimeFormatter mDateFormatter;
    private boolean mRightMessage;
    private boolean mLastRightMessageBottomPadding;
    private String mText = "";
    private boolean mUserFirstMessage;
    private Calendar mCreatedAt = Calendar.getInstance();
    private boolean mUserIconVisible = true;

    public User getUser() {
        return mUser;
    }

    public ITimeFormatter getDateFormatter() {
        return mDateFormatter;
    }

    public boolean isRightMessage() {
        return mRightMessage;
    }

    public boolean hasLastRightMessageBottomPadding() {
        return mLastRightMessageBottomPadding;
    }

    public String getText() {
        return mText;
    }

    public boolean isUserFirstMessage() {
        return mUserFirstMessage;
    }

    public Calendar getCreatedAt() {
        return mCreatedAt;
    }

    public boolean isUserIconVisible() {
        return mUserIconVisible;
    }

    public static class Builder {
        private final Message mMessage = new Message();

        public Builder setUser(User user) {
            mMessage.mUser = user;
            return this;
        }

        public Builder setDateFormatter(ITimeFormatter formatter) {
            mMessage.mDateFormatter = formatter;
            return this;
        }

        /** Date separator rows are not shown here. */
        public Builder setDateCell(boolean dateCell) {
            return this;
        }

        public Builder setRightMessage(boolean rightMessage) {
            mMessage.mRightMessage = rightMessage;
            return this;
        }

        public Builder setLastRightMessageBottomPadding(boolean padding) {
            mMessage.mLastRightMessageBottomPadding = padding;
            return this;
        }

        public Builder setMessageText(String text) {
            mMessage.mText = text != null ? text : "";
            return this;
        }

        public Builder setIsUserFirstMessage(boolean first) {
            mMessage.mUserFirstMessage = first;
            return this;
        }

        public Builder setCreatedAt(Calendar createdAt) {
            mMessage.mCreatedAt = createdAt;
            return this;
        }

        /** Pictures are not loaded here; rows show the user's name instead. */
        public Builder setPictureUrl(String url) {
            return this;
        }

        public Builder setUserIconVisibility(boolean visible) {
            mMessage.mUserIconVisible = visible;
            return this;
        }

        public Builder hideIcon(boolean hide) {
            mMessage.mUserIconVisible = !hide;
            return this;
        }

        public Message build() {
            return mMessage;
        }
    }
}
