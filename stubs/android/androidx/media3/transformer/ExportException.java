// Stand-in for media3-transformer's ExportException (media3-transformer is not served): what the listener receives.
package androidx.media3.transformer;

/** Why an export failed. */
public final class ExportException extends Exception {

    /**
     * Only part of media3's error codes is defined here; media3 also defines more specific IO,
     * audio-processing and other codes.
     */
    public static final int ERROR_CODE_UNSPECIFIED = 1000;
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;
    public static final int ERROR_CODE_DECODER_INIT_FAILED = 3001;
    public static final int ERROR_CODE_DECODING_FAILED = 3002;
    public static final int ERROR_CODE_DECODING_FORMAT_UNSUPPORTED = 3003;
    public static final int ERROR_CODE_ENCODER_INIT_FAILED = 4001;
    public static final int ERROR_CODE_ENCODING_FAILED = 4002;
    public static final int ERROR_CODE_ENCODING_FORMAT_UNSUPPORTED = 4003;
    public static final int ERROR_CODE_MUXING_FAILED = 7001;

    public final int errorCode;

    ExportException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
