package com.bradetia.FinalSurge.util

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

class FileUtils {
    companion object {
        /**
         * goes through url and downloads a file to a temp folder
         * @param context Application context
         * @param url Url string of the file to download
         * @param targetPath name for file that will be created
         */
        fun downloadFileFromUrl(context: Context, url: String, targetPath: String): File? {
            val urlConnection: HttpURLConnection = try {
                URL(url).openConnection() as HttpURLConnection
            } catch (err: Exception) {
                return null
            }

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                urlConnection.connect()

                // Any status other than 200, including redirects, returns null without reading a
                // body.
                if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                    urlConnection.disconnect()
                    return null
                }

                inputStream = urlConnection.inputStream
                // The file sits in the app cache with an "FS_" prefix; an existing file of that
                // name is overwritten.
                val directory = File(context.cacheDir.path +"/FS_"+ targetPath)
                if (!directory.exists()) {
                    directory.createNewFile()
                }

                outputStream = FileOutputStream(directory)

                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                val buffer = ByteArray(1024)
                var len1 = inputStream.read(buffer)
                while (len1 != -1) {
                    outputStream.write(buffer, 0, len1)
                    len1 = inputStream.read(buffer)
                }

                return directory
            } catch (e: Exception) {
                // Any failure while connecting or copying returns null; a partly written file may
                // remain in the cache.
                return null
            } finally {
                // Streams are closed before disconnecting, and close errors are ignored so
                // disconnect still runs.
                try {
                    outputStream?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                }
                urlConnection.disconnect()
            }
        }

        /**
         * @param imageUrl Url string that need to be checked
         * @return True if url exists
         */
        fun imageUrlExists(imageUrl: String): Boolean {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            // A HEAD request fetches only status and headers; network and URL errors are not
            // caught here and reach the caller.
            connection.requestMethod = "HEAD"
            return connection.responseCode == HttpURLConnection.HTTP_OK
        }
    }
}
