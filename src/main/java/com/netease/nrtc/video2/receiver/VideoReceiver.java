/*
 * Receives video packets for one remote session, unpacks them by protocol version into pooled
 * VideoFrames, and inserts them in order into a FrameBuffer, updating its fields directly under
 * the buffer's lock. The first accepted packet schedules a ReceiveWorker, which shares this
 * object's package-private state to convert and render frames and reschedules itself until
 * workerActive is cleared. Rendering settings, rotation and status requests sit in atomics the
 * worker reads per frame; display, clip, start and status-text calls go to the callback as
 * numbered events. dispose shuts down receiving, rendering, the worker and the native reference in
 * turn.
 */
package com.netease.nrtc.video2.receiver;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.netease.nrtc.engine.EngineUtils;
import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.pool.ObjectPool;
import com.netease.nrtc.video2.FrameBuffer;
import com.netease.nrtc.video2.ReceiverCallback;
import com.netease.nrtc.video2.TaskScheduler;
import com.netease.nrtc.video2.VideoFrame;
import com.netease.nrtc.video2.VideoNative;
import com.netease.nrtc.video2.render.ReceiverControl;
import com.netease.nrtc.video2.render.VideoRenderer;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class VideoReceiver extends BaseVideoReceiver implements ReceiverControl {
    private String tag = "Video2Receiver";
    private int protocolVersion;
    /**
     * Checked per packet; a packet arriving while this is false stops the worker instead of being
     * queued.
     */
    private AtomicBoolean receiving;
    VideoNative videoNative;
    ReceiverCallback callback;
    long sessionId;
    /**
     * Guards scheduling: set when a packet first starts the worker, cleared when a packet arrives
     * while not receiving.
     */
    private AtomicBoolean workerRunning;
    ScheduledFuture workerFuture;
    /**
     * Loop and reschedule condition read by ReceiveWorker; clearing it stops the self-rescheduling
     * cycle.
     */
    AtomicBoolean workerActive;
    ObjectPool framePool;
    FrameBuffer jitterBuffer;
    private Runnable workerTask;
    final Object renderLock;
    VideoRenderer renderer;
    /**
     * Size the output frames were last allocated for; 0 until the first frame is processed.
     */
    int frameWidth;
    int frameHeight;
    ReadWriteLock sizeLock;
    AtomicBoolean rendering;
    VideoFrame rgbFrame;
    VideoFrame yuvFrame;
    boolean firstFrameReported;
    Context context;
    AtomicInteger userRotation;
    AtomicBoolean autoRotate;
    AtomicBoolean statusPending;
    /**
     * Highest sequence handled so far; starting at -1 lets any non-negative first seq pass the
     * worker's check.
     */
    long lastSeq;
    /**
     * Two-element width/height array passed to native processing, which can overwrite it with the
     * decoded size.
     */
    int[] videoSize;
    /**
     * Pacing anchors pairing a local receive time with a remote timestamp; 0 means not yet set.
     */
    long startLocalTime;
    long startRemoteTime;

    public VideoReceiver(Context ctx, ObjectPool pool, ReceiverCallback callback, long uid, int protocol) {
        this.videoNative = new VideoNative();
        this.receiving = new AtomicBoolean(false);
        this.workerRunning = new AtomicBoolean(false);
        this.workerFuture = null;
        this.workerActive = new AtomicBoolean(true);
        this.renderLock = new Object();
        this.frameWidth = 0;
        this.frameHeight = 0;
        this.sizeLock = new ReentrantReadWriteLock();
        this.rendering = new AtomicBoolean(false);
        this.firstFrameReported = false;
        this.userRotation = new AtomicInteger(0);
        this.autoRotate = new AtomicBoolean(true);
        this.statusPending = new AtomicBoolean(false);
        this.lastSeq = -1L;
        this.videoSize = new int[2];
        this.startLocalTime = 0L;
        this.startRemoteTime = 0L;
        this.workerTask = new ReceiveWorker(this);
        this.context = ctx;
        this.callback = callback;
        this.sessionId = uid;
        this.protocolVersion = protocol;
        // The tag suffix keeps at most the last 10 digits: 123456789012 yields 3456789012.
        String receivertag = Long.toString(this.sessionId);
        if (receivertag.length() > 10) {
            receivertag = receivertag.substring(receivertag.length() - 10, receivertag.length());
        }
        this.tag += "(" + receivertag + ")";
        this.framePool = pool;
        this.jitterBuffer = new FrameBuffer(15, uid, new BufferListener(this));
        this.enableWorker();
        // Paired with the releaseRef in dispose; the worker and setCodec take short-lived
        // references with acquireRef(false).
        this.videoNative.acquireRef(true);
        OrcTrace.info(this.tag, "create receiver");
    }

    // (re)allocates the output frames: format 0 into yuvFrame, format 7 into rgbFrame
    static void allocateFrames(VideoReceiver receiver, int width, int height) {
        int imageSize = EngineUtils.calcBufferSize(7, width, height);
        int yuvSize = EngineUtils.calcBufferSize(0, width, height);
        receiver.yuvFrame = new VideoFrame();
        receiver.yuvFrame.data = ByteBuffer.allocateDirect(yuvSize).array();
        receiver.yuvFrame.format = 0;
        receiver.yuvFrame.width = width;
        receiver.yuvFrame.height = height;
        receiver.rgbFrame = new VideoFrame();
        receiver.rgbFrame.data = ByteBuffer.allocateDirect(imageSize).array();
        receiver.rgbFrame.format = 7;
        receiver.rgbFrame.width = width;
        receiver.rgbFrame.height = height;
        // The worker calls this under sizeLock's write lock. Both frames are replaced rather than
        // resized, and recording the size here limits reallocation to size changes.
        receiver.frameWidth = width;
        receiver.frameHeight = height;
    }

    private void enableWorker() {
        this.workerActive.set(true);
    }

    private void stopWorker() {
        // Clearing workerActive first stops a run that is not cancelled from rescheduling itself;
        // cancel(true) may also interrupt a run in progress.
        this.workerActive.set(false);
        if (this.workerFuture != null) {
            this.workerFuture.cancel(true);
        }
    }

    @Override
    public final void setProtocolVersion(int version) {
        OrcTrace.info(this.tag, "set protocol ver -> " + version);
        this.protocolVersion = version;
    }

    @Override
    public final void receivePacket(int seq, byte[] data, int packetSize) {
        VideoFrame frame;
        if (this.receiving.get()) {
            // Pooled frame sized by the whole packet array and filled by the protocol-specific
            // unpacker.
            frame = (VideoFrame) this.framePool.obtain(data.length);
            int dataLen;
            switch (this.protocolVersion) {
                case 0:
                    dataLen = EngineUtils.unpackV0(data, packetSize, frame);
                    break;
                case 1:
                    dataLen = EngineUtils.unpackV1(data, packetSize, frame);
                    break;
                case 2:
                    dataLen = EngineUtils.unpackV2(data, packetSize, frame);
                    break;
                default:
                    // Unknown protocol: dataLen -1 keeps the frame out of the buffer.
                    dataLen = -1;
                    break;
            }

            if (dataLen > 0) {
                frame.seq = seq;
                // Key-frame detection from the payload applies only to protocol version 0 or
                // below, with more than 24 bytes present.
                if (this.protocolVersion <= 0 && packetSize > 24 && data.length > 24) {
                    // NAL unit type 1 (non-IDR slice) marks a non-key frame
                    byte fragmentType = (byte) (data[24] & 31);
                    frame.keyFrame = (byte) (1 == fragmentType ? 0 : 1);
                }

                FrameBuffer buffer = this.jitterBuffer;
                if (frame != null) {
                    // Every buffer field below changes only while the buffer's own lock is held.
                    buffer.lock.lock();
                    buffer.receivedCount++;
                    frame.receiveTime = SystemClock.elapsedRealtime();
                    // A change in frame flags starts a new stream: pending frames are dropped, and
                    // bit 0 picks fast (1) or buffered (0) polling.
                    if (frame.frameFlags != buffer.currentFlags) {
                        buffer.clear();
                        buffer.currentFlags = frame.frameFlags;
                        if ((buffer.currentFlags & 1) != 0) {
                            buffer.playMode = 1;
                        } else {
                            buffer.playMode = 0;
                        }
                    }
                    try {
                        // Checked only when receivedCount is 1, so a key frame is requested only
                        // if the first counted frame is not a key frame.
                        if (buffer.receivedCount == 1 && frame.keyFrame != 1 && buffer.listener != null) {
                            buffer.listener.requestKeyFrame(buffer.sessionId);
                        }
                        // Frames below minSeq are counted as dropped and not queued.
                        if (frame.seq < buffer.minSeq) {
                            buffer.droppedCount++;
                        } else {
                            // Empty buffer: reset both indices so the array is reused from the
                            // start.
                            if (buffer.tail == buffer.head) {
                                buffer.tail = 0;
                                buffer.head = 0;
                            }
                            // buffer full: drop the oldest frame
                            if (buffer.tail - buffer.head >= buffer.capacity) {
                                buffer.head++;
                                buffer.droppedCount++;
                            }
                            // move the pending frames back to the start of the array
                            if (buffer.tail >= buffer.capacity) {
                                // Example with capacity 15: a full buffer at head 0, tail 15 drops
                                // its oldest frame (head 1). The 14 remaining frames are copied
                                // down to head 0, tail 14, and the new frame goes in at index 14.
                                int count = buffer.tail - buffer.head;
                                System.arraycopy(buffer.frames, buffer.head, buffer.frames, 0, count);
                                buffer.head = 0;
                                buffer.tail = count;
                            }
                            buffer.frames[buffer.tail++] = frame;
                            // Sorting only the pending range keeps frames in the comparator's
                            // order when packets arrive out of order.
                            Arrays.sort(buffer.frames, buffer.head, buffer.tail, buffer.comparator);
                            // Two or more pending frames end the buffering state.
                            if (buffer.tail - buffer.head >= 2) {
                                buffer.buffering = false;
                            }
                            if (frame.keyFrame == 1) {
                                buffer.keyFrameCount++;
                            }
                        }
                    } finally {
                        buffer.lock.unlock();
                    }
                }
                // compareAndSet makes the first accepted packet schedule the worker exactly once;
                // later packets only enqueue.
                if (this.workerRunning.compareAndSet(false, true)) {
                    this.enableWorker();
                    this.workerFuture = TaskScheduler.getInstance().schedule(this.workerTask, 0L);
                    OrcTrace.info(this.tag, "start worker");
                }
            }
        } else if (this.workerRunning.compareAndSet(true, false)) {
            this.stopWorker();
            this.jitterBuffer.clear();
            OrcTrace.info(this.tag, "stop worker");
        }

    }

    @Override
    public final void setDisplayRect(Rect rect) {
        if (this.callback != null) {
            // Event code 20 carries the display rect in Rect.flattenToString form; codes 21, 22
            // and 23 below carry the clip rect, start and status text.
            this.callback.onEvent(this.sessionId, 20, rect.flattenToString());
        }

    }

    @Override
    public final void setRenderView(SurfaceView sfv) {
        // Held under renderLock so the worker never draws through a renderer that is being
        // released or replaced; a null view detaches rendering.
        synchronized (this.renderLock) {
            if (this.renderer != null) {
                this.renderer.release();
            }

            if (sfv == null) {
                this.renderer = null;
            } else {
                this.renderer = new VideoRenderer(sfv, this);
            }

        }
    }

    @Override
    public final void setStatusText(String status) {
        if (this.callback != null) {
            this.callback.onEvent(this.sessionId, 23, status);
        }

    }

    @Override
    public final void setReceiving(boolean enable) {
        OrcTrace.info(this.tag, "enableReceiving ->" + enable);
        this.receiving.set(enable);

    }

    @Override
    public final boolean isReceiving() {
        return this.receiving.get();
    }

    @Override
    public final void dispose() {
        // Order matters: receiving and rendering are cleared first, so no new frames are queued
        // and the worker skips drawing. Then the renderer is released, the worker stopped and the
        // buffer emptied before the constructor's native reference is dropped.
        this.receiving.set(false);
        this.rendering.set(false);
        this.setRenderView((SurfaceView) null);
        this.stopWorker();
        this.jitterBuffer.clear();
        this.videoNative.releaseRef();
        OrcTrace.info(this.tag, "dispose receiver");
    }

    @Override
    public final void setCodec(int codec) {
        OrcTrace.info(this.tag, "set codec -> " + codec);
        // If acquireRef(false) returns false, the codec is not registered and only an error is
        // logged.
        if (this.videoNative.acquireRef(false)) {
            this.videoNative.registerReceiveCodec(codec);
            this.videoNative.releaseRef();
        } else {
            OrcTrace.info(this.tag, "set codec error!!!");
        }

    }

    @Override
    public final void setClipRect(Rect rect) {
        if (this.callback != null) {
            this.callback.onEvent(this.sessionId, 21, rect.flattenToString());
        }

    }

    @Override
    public final void setRendering(boolean enable) {
        OrcTrace.info(this.tag, "enableRending ->" + enable);
        this.rendering.set(enable);
    }

    @Override
    public final void setUserRotation(int rotate) {
        // Read by the worker on each frame while autoRotate is on; it is subtracted from 360, so
        // it is treated as degrees.
        this.userRotation.set(rotate);
    }

    @Override
    public final void setAutoRotate(boolean auto) {
        // When false, the worker forces each frame's rotation to 0.
        this.autoRotate.set(auto);
        OrcTrace.info(this.tag, "set video auto rotate");
    }

    @Override
    public final boolean requestStatusUpdate() {
        // Always returns true; the worker answers through onStatusResult after its next processed
        // frame.
        this.statusPending.set(true);
        return true;
    }

    @Override
    public final void notifyStart() {
        if (this.callback != null) {
            this.callback.onEvent(this.sessionId, 22, " ");
        }

    }

    @Override
    public final void notifyVideoInfo(int flag) {
        if (this.callback != null) {
            // Forwards the flag unchanged, together with the session id.
            this.callback.onVideoInfo(this.sessionId, flag);
        }

    }
}
