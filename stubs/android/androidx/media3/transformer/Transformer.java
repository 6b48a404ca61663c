// Stand-in for media3-transformer's Transformer (media3-transformer is not served): only what the app calls;
// exports with the platform's MediaExtractor, MediaCodec and MediaMuxer.
package androidx.media3.transformer;

import android.content.Context;
import android.graphics.Rect;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Effect;
import androidx.media3.common.MediaItem;
import androidx.media3.effect.Presentation;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Exports an {@link EditedMediaItem} to an MP4 file on a worker thread: the video track is decoded,
 * scaled to the size of its {@link Presentation} effect (if any) and encoded with the video MIME type; the
 * audio track is copied when it already has the audio MIME type (other audio cannot be re-encoded here and
 * fails the export). Listeners are called on the thread that built the transformer (or the main thread).
 */
public final class Transformer {

    /** Told how an export ended. */
    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    public static final class Builder {
        private final Context context;
        private String videoMimeType;
        private String audioMimeType;
        private final List<Listener> listeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setVideoMimeType(String videoMimeType) {
            this.videoMimeType = videoMimeType;
            return this;
        }

        public Builder setAudioMimeType(String audioMimeType) {
            this.audioMimeType = audioMimeType;
            return this;
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            return new Transformer(this);
        }
    }

    private final Context context;
    private final String videoMimeType;
    private final String audioMimeType;
    private final List<Listener> listeners;
    private final Handler callbackHandler;
    private boolean started;

    private Transformer(Builder builder) {
        context = builder.context;
        // With no video MIME type set, this stub always encodes H.264, unlike media3, where null
        // means keeping the input's video MIME type.
        videoMimeType = builder.videoMimeType != null ? builder.videoMimeType : MediaFormat.MIMETYPE_VIDEO_AVC;
        audioMimeType = builder.audioMimeType;
        listeners = new ArrayList<>(builder.listeners);
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        callbackHandler = new Handler(looper);
    }

    /** Starts exporting {@code item} to the file at {@code path}; one export per transformer. */
    public void start(EditedMediaItem item, String path) {
        // This stub refuses any second start on the same transformer, unlike media3, which throws
        // only while an export is still in progress and allows a new one once it has ended.
        if (started) throw new IllegalStateException("an export was already started");
        started = true;
        Composition composition = new Composition(item);
        new Thread(() -> {
            Export export = new Export(context, item, path, videoMimeType, audioMimeType);
            try {
                ExportResult result = export.run();
                callbackHandler.post(() -> {
                    for (Listener l : listeners) l.onCompleted(composition, result);
                });
            } catch (ExportException e) {
                new File(path).delete();
                ExportResult result = new ExportResult(-1, 0, -1, -1);
                callbackHandler.post(() -> {
                    for (Listener l : listeners) l.onError(composition, result, e);
                });
            }
        }, "Transformer:Export").start();
    }

    /** One export: decode, scale and encode the video; copy the audio; mux into MP4. */
    private static final class Export {
        private static final long TIMEOUT_US = 10_000;

        private final Context context;
        private final EditedMediaItem item;
        private final String path;
        private final String videoMime;
        private final String audioMime;

        Export(Context context, EditedMediaItem item, String path, String videoMime, String audioMime) {
            this.context = context;
            this.item = item;
            this.path = path;
            this.videoMime = videoMime;
            this.audioMime = audioMime;
        }

        ExportResult run() throws ExportException {
            MediaItem.LocalConfiguration local = item.mediaItem.localConfiguration;
            if (local == null) throw new ExportException("media item has no uri", null, ExportException.ERROR_CODE_IO_UNSPECIFIED);
            Uri uri = local.uri;
            MediaExtractor extractor = new MediaExtractor();
            MediaCodec decoder = null;
            MediaCodec encoder = null;
            MediaMuxer muxer = null;
            boolean muxerStarted = false;
            try {
                try {
                    extractor.setDataSource(context, uri, null);
                } catch (Exception e) {
                    throw new ExportException("cannot open " + uri, e, ExportException.ERROR_CODE_IO_UNSPECIFIED);
                }
                int videoTrack = -1;
                int audioTrack = -1;
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    if (mime == null) continue;
                    if (videoTrack < 0 && mime.startsWith("video/")) videoTrack = i;
                    if (audioTrack < 0 && mime.startsWith("audio/")) audioTrack = i;
                }
                // Input without a video track fails here, unlike media3, which can export
                // audio-only media.
                if (videoTrack < 0) {
                    throw new ExportException("no video track", null, ExportException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED);
                }
                MediaFormat inFormat = extractor.getTrackFormat(videoTrack);
                MediaFormat audioFormat = audioTrack >= 0 ? extractor.getTrackFormat(audioTrack) : null;
                // A differing audio MIME type fails the export in this stub, unlike media3, which
                // transcodes the audio to the requested type; with no audio MIME type set, the
                // audio is always copied as it is.
                if (audioFormat != null && audioMime != null && !audioMime.equals(audioFormat.getString(MediaFormat.KEY_MIME))) {
                    throw new ExportException("audio " + audioFormat.getString(MediaFormat.KEY_MIME) + " cannot be re-encoded to "
                            + audioMime, null, ExportException.ERROR_CODE_ENCODING_FORMAT_UNSUPPORTED);
                }
                int rotation = inFormat.containsKey(MediaFormat.KEY_ROTATION) ? inFormat.getInteger(MediaFormat.KEY_ROTATION) : 0;
                int srcWidth = inFormat.getInteger(MediaFormat.KEY_WIDTH);
                int srcHeight = inFormat.getInteger(MediaFormat.KEY_HEIGHT);
                int outWidth = srcWidth;
                int outHeight = srcHeight;
                // Only the last Presentation in the list sets the output size, and every other
                // video effect and all audio processors are ignored here, unlike media3, which
                // applies each effect in order.
                for (Effect effect : item.effects.videoEffects) {
                    if (effect instanceof Presentation) {
                        // the presentation size is the displayed (rotated) size; frames are encoded unrotated
                        boolean swap = rotation % 180 != 0;
                        outWidth = swap ? ((Presentation) effect).getHeight() : ((Presentation) effect).getWidth();
                        outHeight = swap ? ((Presentation) effect).getWidth() : ((Presentation) effect).getHeight();
                    }
                }
                outWidth &= ~1;
                outHeight &= ~1;
                int frameRate = inFormat.containsKey(MediaFormat.KEY_FRAME_RATE) ? inFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : 30;
                long durationUs = inFormat.containsKey(MediaFormat.KEY_DURATION) ? inFormat.getLong(MediaFormat.KEY_DURATION) : -1;

                // The video is always decoded and re-encoded here, even with no effects and the
                // same MIME type, unlike media3, which can pass unchanged video through without
                // transcoding.
                try {
                    decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME));
                    inFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                    decoder.configure(inFormat, null, null, 0);
                    decoder.start();
                } catch (Exception e) {
                    throw new ExportException("video decoder", e, ExportException.ERROR_CODE_DECODER_INIT_FAILED);
                }
                try {
                    MediaFormat outFormat = MediaFormat.createVideoFormat(videoMime, outWidth, outHeight);
                    outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
                    outFormat.setInteger(MediaFormat.KEY_BIT_RATE, Math.max(500_000, outWidth * outHeight * frameRate / 10));
                    outFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
                    outFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                    encoder = MediaCodec.createEncoderByType(videoMime);
                    encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    encoder.start();
                } catch (Exception e) {
                    throw new ExportException("video encoder for " + videoMime, e, ExportException.ERROR_CODE_ENCODER_INIT_FAILED);
                }
                try {
                    muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    muxer.setOrientationHint(rotation);
                } catch (Exception e) {
                    throw new ExportException("cannot write " + path, e, ExportException.ERROR_CODE_MUXING_FAILED);
                }
                int muxAudioTrack = audioFormat != null ? muxer.addTrack(audioFormat) : -1;
                int muxVideoTrack = -1;

                extractor.selectTrack(videoTrack);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                boolean inputDone = false;
                boolean decodeDone = false;
                boolean encodeDone = false;
                int idleDrains = 0;
                try {
                    while (!encodeDone) {
                        if (!inputDone) {
                            int in = decoder.dequeueInputBuffer(TIMEOUT_US);
                            if (in >= 0) {
                                ByteBuffer buffer = decoder.getInputBuffer(in);
                                int size = extractor.readSampleData(buffer, 0);
                                if (size < 0) {
                                    decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                    inputDone = true;
                                } else {
                                    decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                                    extractor.advance();
                                }
                            }
                        }
                        if (!decodeDone) {
                            int out = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                            if (out >= 0) {
                                boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                                if (info.size > 0) {
                                    Image frame = decoder.getOutputImage(out);
                                    if (frame == null) {
                                        throw new ExportException("decoder output is not YUV 4:2:0", null,
                                                ExportException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED);
                                    }
                                    int enc = dequeueInput(encoder);
                                    Image target = encoder.getInputImage(enc);
                                    scale(frame, target);
                                    encoder.queueInputBuffer(enc, 0, outWidth * outHeight * 3 / 2, info.presentationTimeUs, 0);
                                }
                                decoder.releaseOutputBuffer(out, false);
                                if (end) {
                                    encoder.queueInputBuffer(dequeueInput(encoder), 0, 0, info.presentationTimeUs,
                                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                    decodeDone = true;
                                }
                            }
                        }
                        int out = encoder.dequeueOutputBuffer(info, decodeDone ? TIMEOUT_US : 0);
                        if (decodeDone && out == MediaCodec.INFO_TRY_AGAIN_LATER && ++idleDrains > 1000) {
                            throw new ExportException("encoder did not finish", null, ExportException.ERROR_CODE_ENCODING_FAILED);
                        }
                        if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            muxVideoTrack = muxer.addTrack(encoder.getOutputFormat());
                            muxer.start();
                            muxerStarted = true;
                        } else if (out >= 0) {
                            ByteBuffer data = encoder.getOutputBuffer(out);
                            boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                            if (!config && info.size > 0 && muxerStarted && data != null) {
                                muxer.writeSampleData(muxVideoTrack, data, info);
                            }
                            encodeDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                            encoder.releaseOutputBuffer(out, false);
                        }
                    }
                } catch (ExportException e) {
                    throw e;
                } catch (Exception e) {
                    throw new ExportException("video transcoding", e, ExportException.ERROR_CODE_ENCODING_FAILED);
                }
                if (!muxerStarted) throw new ExportException("encoder gave no output", null, ExportException.ERROR_CODE_ENCODING_FAILED);

                if (muxAudioTrack >= 0) copyTrack(uri, audioTrack, muxer, muxAudioTrack, audioFormat);
                try {
                    muxer.stop();
                    muxerStarted = false;
                } catch (Exception e) {
                    throw new ExportException("finishing " + path, e, ExportException.ERROR_CODE_MUXING_FAILED);
                }
                int shownWidth = rotation % 180 != 0 ? outHeight : outWidth;
                int shownHeight = rotation % 180 != 0 ? outWidth : outHeight;
                return new ExportResult(durationUs < 0 ? -1 : durationUs / 1000, new File(path).length(), shownWidth, shownHeight);
            } finally {
                extractor.release();
                if (decoder != null) releaseCodec(decoder);
                if (encoder != null) releaseCodec(encoder);
                if (muxer != null) {
                    try {
                        if (muxerStarted) muxer.stop();
                    } catch (Exception ignored) {
                        // already failing
                    }
                    muxer.release();
                }
            }
        }

        private static int dequeueInput(MediaCodec codec) throws ExportException {
            for (int tries = 0; tries < 500; tries++) {
                int index = codec.dequeueInputBuffer(TIMEOUT_US);
                if (index >= 0) return index;
            }
            throw new ExportException("encoder takes no input", null, ExportException.ERROR_CODE_ENCODING_FAILED);
        }

        private static void releaseCodec(MediaCodec codec) {
            try {
                codec.stop();
            } catch (Exception ignored) {
                // not started
            }
            codec.release();
        }

        private void copyTrack(Uri uri, int track, MediaMuxer muxer, int muxTrack, MediaFormat format) throws ExportException {
            MediaExtractor source = new MediaExtractor();
            try {
                source.setDataSource(context, uri, null);
                source.selectTrack(track);
                int capacity = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20;
                ByteBuffer buffer = ByteBuffer.allocate(capacity);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int size;
                while ((size = source.readSampleData(buffer, 0)) >= 0) {
                    int flags = (source.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    info.set(0, size, source.getSampleTime(), flags);
                    muxer.writeSampleData(muxTrack, buffer, info);
                    source.advance();
                }
            } catch (Exception e) {
                throw new ExportException("copying audio", e, ExportException.ERROR_CODE_MUXING_FAILED);
            } finally {
                source.release();
            }
        }

        /** Nearest-neighbour scaling of the visible part of a YUV 4:2:0 image into another, plane by plane. */
        private static void scale(Image src, Image dst) {
            // The visible crop is stretched to fill the whole output frame, so the aspect ratio
            // can change, unlike media3's Presentation with LAYOUT_SCALE_TO_FIT, which keeps the
            // input's aspect ratio and fits it inside the output size.
            Rect crop = src.getCropRect();
            Image.Plane[] from = src.getPlanes();
            Image.Plane[] to = dst.getPlanes();
            for (int p = 0; p < 3; p++) {
                int shift = p == 0 ? 0 : 1;
                int srcLeft = crop.left >> shift;
                int srcTop = crop.top >> shift;
                int srcW = Math.max(1, crop.width() >> shift);
                int srcH = Math.max(1, crop.height() >> shift);
                int dstW = dst.getWidth() >> shift;
                int dstH = dst.getHeight() >> shift;
                ByteBuffer in = from[p].getBuffer();
                ByteBuffer out = to[p].getBuffer();
                int inRow = from[p].getRowStride();
                int inPix = from[p].getPixelStride();
                int outRow = to[p].getRowStride();
                int outPix = to[p].getPixelStride();
                int[] columns = new int[dstW];
                for (int x = 0; x < dstW; x++) columns[x] = (srcLeft + x * srcW / dstW) * inPix;
                byte[] line = new byte[srcW * inPix + srcLeft * inPix];
                int lastRow = -1;
                for (int y = 0; y < dstH; y++) {
                    int row = srcTop + y * srcH / dstH;
                    if (row != lastRow) {
                        int start = row * inRow;
                        int length = Math.min(line.length, in.limit() - start);
                        ByteBuffer view = in.duplicate();
                        view.position(start);
                        view.get(line, 0, length);
                        lastRow = row;
                    }
                    int base = y * outRow;
                    for (int x = 0; x < dstW; x++) out.put(base + x * outPix, line[columns[x]]);
                }
            }
        }
    }
}
