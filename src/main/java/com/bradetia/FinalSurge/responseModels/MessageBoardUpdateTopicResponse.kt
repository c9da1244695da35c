/*
 * Adds a MessageBoardTopic payload whose setter stays public.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.MessageBoardTopic

class MessageBoardUpdateTopicResponse: Response() {
    var data: MessageBoardTopic? = null
}
