/*
 * Reads all text from a stream, a file or a buffered reader into one String. The stream and file
 * overloads wrap their source in a BufferedReader and pass it to the reader overload.
 */
package com.obsavia.loreal.PersoLips.utils

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.InputStream
import java.io.InputStreamReader

object UtilReader {
    fun read(inputStream: InputStream): String = read(BufferedReader(InputStreamReader(inputStream)))

    /**
     * FileReader throws FileNotFoundException before any reading starts.
     */
    @Throws(FileNotFoundException::class)
    fun read(file: File): String = read(BufferedReader(FileReader(file)))

    /**
     * Line breaks are dropped, so "a\nb" becomes "ab". Any exception during reading returns ""
     * rather than partial text.
     */
    fun read(br: BufferedReader): String {
        val result = try {
            val contents = StringBuilder()
            var line = br.readLine()
            while (line != null) {
                contents.append(line)
                line = br.readLine()
            }
            br.close()
            contents.toString()
        } catch (e: Exception) {
            ""
        }
        return result
    }
}
