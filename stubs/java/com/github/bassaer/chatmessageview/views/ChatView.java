// Stand-in for chatmessageview's ChatView (a fork): messages as plain text rows above an input box and a send button.
package com.github.bassaer.chatmessageview.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradetia.FinalSurge.R;
import com.github.bassaer.chatmessageview.models.Message;

public class ChatView extends LinearLayout {
    public Button mSendButton;
    private final EditText mInputText;
    private final LinearLayout mMessageList;
    private final ScrollView mScrollView;
    private int mRightBubbleColor = Color.LTGRAY;
    private int mLeftBubbleColor = Color.WHITE;
    private int mRightMessageTextColor = Color.BLACK;
    private int mLeftMessageTextColor = Color.BLACK;
    private int mUsernameTextColor = Color.DKGRAY;
    private int mSendTimeTextColor = Color.GRAY;
    private int mMessageMarginTop = 0;
    private int mMessageMarginBottom = 0;

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScrollView = new ScrollView(context);
        mMessageList = new LinearLayout(context);
        mMessageList.setOrientation(VERTICAL);
        mScrollView.addView(mMessageList);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputBox = new LinearLayout(context);
        mInputText = new EditText(context);
        mInputText.setId(R.id.message_edit_text);
        inputBox.addView(mInputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSendButton = new Button(context);
        mSendButton.setId(R.id.send_button);
        inputBox.addView(mSendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getInputText() {
        return mInputText.getText().toString();
    }

    public void setInputText(String text) {
        mInputText.setText(text);
    }

    /** Adds the message as a row at the bottom: the writer's name on the first of a run, the text, then the time. */
    public void send(Message message) {
        TextView row = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = mMessageMarginTop * (message.isUserFirstMessage() ? 2 : 1);
        params.bottomMargin = mMessageMarginBottom * (message.hasLastRightMessageBottomPadding() ? 2 : 1);
        String time = message.getDateFormatter().getFormattedTimeText(message.getCreatedAt());
        SpannableStringBuilder text = new SpannableStringBuilder();
        // The library's ChatView draws each message as a bubble beside the writer's icon; this
        // stub never draws an icon and uses the icon's visibility flag only to decide whether the
        // writer's name heads the row.
        if (!message.isRightMessage() && message.isUserIconVisible()) {
            append(text, message.getUser().getName() + "\n", mUsernameTextColor);
        }
        text.append(message.getText());
        append(text, "\n" + time, mSendTimeTextColor);
        row.setText(text);
        row.setTextColor(message.isRightMessage() ? mRightMessageTextColor : mLeftMessageTextColor);
        // A flat background colour stands in for the library's bubble shape.
        row.setBackgroundColor(message.isRightMessage() ? mRightBubbleColor : mLeftBubbleColor);
        params.gravity = message.isRightMessage() ? Gravity.END : Gravity.START;
        mMessageList.addView(row, params);
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(FOCUS_DOWN);
            }
        });
    }

    private static void append(SpannableStringBuilder text, String part, int color) {
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void removeAllMessages() {
        mMessageList.removeAllViews();
    }

    public void setRightBubbleColor(int color) {
        mRightBubbleColor = color;
    }

    public void setLeftBubbleColor(int color) {
        mLeftBubbleColor = color;
    }

    public void setRightMessageTextColor(int color) {
        mRightMessageTextColor = color;
    }

    public void setLeftMessageTextColor(int color) {
        mLeftMessageTextColor = color;
    }

    public void setUsernameTextColor(int color) {
        mUsernameTextColor = color;
    }

    public void setSendTimeTextColor(int color) {
        mSendTimeTextColor = color;
    }

    /** Date separator rows are not shown here. */
    public void setDateSeparatorColor(int color) {
    }

    public void setSendButtonColor(int color) {
        mSendButton.setBackgroundColor(color);
    }

    /** The send button shows its text here; there is no icon to set. */
    public void setSendIcon() {
    }

    public void setMessageMarginTop(int margin) {
        mMessageMarginTop = margin;
    }

    public void setMessageMarginBottom(int margin) {
        mMessageMarginBottom = margin;
    }
}
