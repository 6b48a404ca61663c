package app.socket.codec

import io.netty.handler.codec.LengthFieldBasedFrameDecoder

/**
 * Cuts the inbound byte stream into whole frames for MessageCodec. A frame is the 23-byte header
 * MessageCodec writes (magic 4, version 1, algorithm 1, type 4, sequence 8, status 1, length 4)
 * followed by `length` bytes of body, so the length field sits at offset 19, is 4 bytes wide and
 * counts the body only. The frame is passed on whole, header included.
 */
class ChatFrameDecoder : LengthFieldBasedFrameDecoder(
    MAX_FRAME_LENGTH,
    LENGTH_FIELD_OFFSET,
    LENGTH_FIELD_LENGTH,
    0,
    0
) {
    companion object {
        private const val LENGTH_FIELD_OFFSET = 4 + 1 + 1 + 4 + 8 + 1
        private const val LENGTH_FIELD_LENGTH = 4

        /** Largest accepted frame, header included; a longer one fails with TooLongFrameException. */
        private const val MAX_FRAME_LENGTH = 16 * 1024 * 1024
    }
}
