package files

import java.io.File

/** File name helpers. */
object FileHelper {

    /** The text after the last dot of the file's name, without the dot; "" when there is none. */
    fun getFileExtension(file: File): String = file.extension
}
