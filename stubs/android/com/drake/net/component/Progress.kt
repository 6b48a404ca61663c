// Stand-in for drake Net's Progress (the library is not served): only what the app calls.
package com.drake.net.component

/** Upload progress: bytes written so far and the body's total length (-1 when unknown). */
class Progress(
    val currentByteCount: Long,
    val totalByteCount: Long
)
