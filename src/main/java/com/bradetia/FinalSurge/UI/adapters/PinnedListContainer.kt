/*
 * One list row: a header title or a message-board topic.
 */
package com.bradetia.FinalSurge.UI.adapters

import com.bradetia.FinalSurge.models.MessageBoardTopic

data class PinnedListContainer (var topic: MessageBoardTopic?, var isHeader: Boolean, var headerTitle: String?)
