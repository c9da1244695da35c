/*
 * Reports upload progress for an OkHttp request body that it wraps. Each writeTo wraps the given
 * sink in a CountingSink, buffered through okio. The delegate body writes into that sink. Each
 * chunk passes through to the real sink, is added to a running total, and is sent to the listener
 * with the delegate's content length. numWriteToCalls is shared by all writeTo calls and decides
 * when reporting starts.
 */
package com.bradetia.FinalSurge.services.ImageUploadService

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.Sink

class CountingRequestBody(private val delegate: RequestBody, private  val listener: Listener): RequestBody() {
    var numWriteToCalls = 0

    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        /**
         * Each writeTo makes a new CountingSink, so this total starts again from zero on every
         * write pass.
         */
        private var bytesWritten: Long = 0
        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // Progress is only reported from the third writeTo call on
            if (numWriteToCalls > 2) listener.onRequestProgress(bytesWritten, contentLength())
        }
    }

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        return try {
            delegate.contentLength()
        } catch (e: IOException) {
            // OkHttp treats -1 as an unknown length, and the listener then receives -1 as the
            // total.
            e.printStackTrace()
            -1
        }
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink).buffer()
        ++numWriteToCalls
        delegate.writeTo(countingSink)
        // The okio buffer holds bytes until it is flushed, so without this the last bytes would
        // never reach the sink or the listener.
        countingSink.flush()
    }

    interface Listener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }
}
