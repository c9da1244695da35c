// Stand-in for chatmessageview's ITimeFormatter: the text shown for a message's time.
package com.github.bassaer.chatmessageview.utils;

import java.util.Calendar;

public interface ITimeFormatter {
    String getFormattedTimeText(Calendar createdAt);
}
