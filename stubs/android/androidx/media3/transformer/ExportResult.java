// Stand-in for media3-transformer's ExportResult (media3-transformer is not served): what the listener receives.
package androidx.media3.transformer;

/** Facts about a finished (or failed) export; unknown values are -1 (C.LENGTH_UNSET), sizes 0. */
public final class ExportResult {

    public final long durationMs;
    public final long fileSizeBytes;
    public final int width;
    public final int height;

    ExportResult(long durationMs, long fileSizeBytes, int width, int height) {
        this.durationMs = durationMs;
        this.fileSizeBytes = fileSizeBytes;
        this.width = width;
        this.height = height;
    }
}
