/*
 * Drains the receiver's jitter buffer one frame per run. Each frame is converted natively into the
 * receiver's RGB and YUV output frames, and the RGB frame is optionally drawn to the renderer. The
 * task then reschedules itself on TaskScheduler after a delay derived from frame timestamps. It
 * reads and writes VideoReceiver's package-private fields directly: frame sizes and output buffers
 * are guarded by sizeLock, and the renderer by renderLock. Once workerActive is cleared the loop
 * ends and no further run is scheduled.
 */
package com.netease.nrtc.video2.receiver;

import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.nrtc.engine.EngineUtils;
import com.netease.nrtc.video2.FrameBuffer;
import com.netease.nrtc.video2.TaskScheduler;
import com.netease.nrtc.video2.VideoFrame;
import com.netease.nrtc.video2.VideoInfoHelper;

import java.nio.ByteBuffer;

final class ReceiveWorker implements Runnable {
    private VideoReceiver receiver;
    /**
     * Return code of the last remoteFrameProcess call; -1 also covers the case where the native
     * reference could not be taken.
     */
    private int lastResult;
    /**
     * Delay before the next run. It starts at 15 ms, becomes 40 ms when the buffer is empty, and
     * is otherwise set by timestamp pacing.
     */
    private long delayMs;

    ReceiveWorker(VideoReceiver receiver) {
        this.receiver = receiver;
        this.lastResult = -1;
        this.delayMs = 15L;
    }

    @Override
    public final void run() {
        // Each pass either processes one frame and breaks, or discards a stale or failed frame and
        // polls again.
        while (this.receiver.workerActive.get()) {
            FrameBuffer buffer = this.receiver.jitterBuffer;
            VideoFrame frame;
            // playMode is set by receivePacket from bit 0 of the frame flags; 1 selects the fast
            // poll.
            if (buffer.playMode == 1) {
                frame = buffer.pollFast();
            } else {
                frame = buffer.pollBuffered();
            }

            if (frame == null) {
                // Empty buffer: back off 40 ms before polling again.
                this.delayMs = 40L;
                break;
            }

            // frames older than the last handled one are skipped
            if (frame.seq >= this.receiver.lastSeq) {
                this.receiver.lastSeq = frame.seq;

                try {
                    // The write lock keeps the render path from reading rgbFrame while it may be
                    // replaced or resized.
                    this.receiver.sizeLock.writeLock().lock();
                    if (this.receiver.frameWidth != frame.width || this.receiver.frameHeight != frame.height) {
                        // Reallocation happens only on a size change, so a steady stream reuses
                        // the same output buffers.
                        VideoReceiver.allocateFrames(this.receiver, frame.width, frame.height);
                    }

                    this.receiver.videoSize[0] = this.receiver.frameWidth;
                    this.receiver.videoSize[1] = this.receiver.frameHeight;
                    if (this.receiver.autoRotate.get()) {
                        // Example: userRotation 90, display rotation 0 and frame rotate 90 give
                        // (270 + 90 + 360) % 360 = 0.
                        int userAngle = 360 - this.receiver.userRotation.get();
                        int screen = 360 - EngineUtils.getDisplayRotation(this.receiver.context);
                        int delta = frame.rotate;
                        frame.rotate = Math.abs(userAngle + delta + screen) % 360;
                    } else {
                        frame.rotate = 0;
                    }

                    this.lastResult = -1;
                    // If the native reference cannot be taken, lastResult stays -1 and the frame
                    // is discarded below.
                    if (this.receiver.videoNative.acquireRef(false)) {
                        this.lastResult = this.receiver.videoNative.remoteFrameProcess(frame.data,
                                0, frame.dataLen, this.receiver.videoSize,
                                this.receiver.rgbFrame.data, this.receiver.yuvFrame.data,
                                frame.rotate);
                        this.receiver.videoNative.releaseRef();
                    }

                    // On failure the frame is recycled and the loop polls the next one; continue
                    // still runs the finally, so the write lock is released.
                    if (this.lastResult < 0) {
                        // -1000: output frames too small, reallocate for the size written to videoSize
                        if (this.lastResult == -1000) {
                            VideoReceiver.allocateFrames(this.receiver, this.receiver.videoSize[0],
                                    this.receiver.videoSize[1]);
                        }
                        this.receiver.framePool.recycle(frame);
                        continue;
                    }

                    // videoSize now holds the decoded size; at 90 or 270 degrees the output is
                    // transposed, so width and height swap.
                    if (frame.rotate != 90 && frame.rotate != 270) {
                        this.receiver.rgbFrame.height = this.receiver.videoSize[1];
                        this.receiver.rgbFrame.width = this.receiver.videoSize[0];
                        this.receiver.yuvFrame.height = this.receiver.videoSize[1];
                        this.receiver.yuvFrame.width = this.receiver.videoSize[0];
                    } else {
                        this.receiver.rgbFrame.height = this.receiver.videoSize[0];
                        this.receiver.rgbFrame.width = this.receiver.videoSize[1];
                        this.receiver.yuvFrame.height = this.receiver.videoSize[0];
                        this.receiver.yuvFrame.width = this.receiver.videoSize[1];
                    }
                } finally {
                    this.receiver.sizeLock.writeLock().unlock();
                }

                // onFirstFrame fires once per receiver, after the first successful conversion.
                if (!this.receiver.firstFrameReported && this.receiver.callback != null) {
                    this.receiver.callback.onFirstFrame(this.receiver.sessionId);
                    this.receiver.firstFrameReported = true;
                }

                String statusText;
                // compareAndSet answers each requestStatusUpdate once, on the next successfully
                // processed frame.
                if (this.receiver.statusPending.compareAndSet(true, false)) {
                    statusText = VideoInfoHelper.buildInfo(this.receiver.context, this.receiver.rgbFrame);
                    if (!TextUtils.isEmpty(statusText)) {
                        this.receiver.callback.onStatusResult(this.receiver.sessionId, true, statusText);
                    } else {
                        this.receiver.callback.onStatusResult(this.receiver.sessionId, false, null);
                    }
                }

                // pace the next run by the frame timestamps, clamped to 10..150 ms
                if (this.receiver.startLocalTime > 0L && this.receiver.startRemoteTime > 0L) {
                    // Example: the remote clock advanced 1000 ms since the anchor frame and the
                    // local clock 940 ms, so the next run waits 60 ms; running 200 ms behind gives
                    // -200, which is raised to 10.
                    long local = SystemClock.elapsedRealtime() - this.receiver.startLocalTime;
                    this.delayMs = frame.timestamp - this.receiver.startRemoteTime - local;
                    if (this.delayMs > 150L) {
                        this.delayMs = 150L;
                    }

                    if (this.delayMs < 10L) {
                        this.delayMs = 10L;
                    }
                } else {
                    // The first timed frame only sets the anchors, and delayMs keeps its previous
                    // value.
                    this.receiver.startLocalTime = frame.receiveTime;
                    this.receiver.startRemoteTime = frame.timestamp;
                }

                if (this.receiver.rendering.get()) {
                    VideoReceiver owner = this.receiver;
                    synchronized (owner.renderLock) {
                        if (owner.renderer != null) {
                            try {
                                // The read lock stops a concurrent reallocation from changing
                                // rgbFrame between reading its size and copying its bytes.
                                owner.sizeLock.readLock().lock();
                                ByteBuffer pixels = owner.renderer.obtainBuffer(owner.rgbFrame.width,
                                        owner.rgbFrame.height);
                                // Copies one format-7 image for the current width and height into
                                // the renderer's buffer.
                                pixels.put(owner.rgbFrame.data, 0, EngineUtils.calcBufferSize(7,
                                        owner.rgbFrame.width, owner.rgbFrame.height));
                                owner.renderer.render();
                            } finally {
                                owner.sizeLock.readLock().unlock();
                            }
                        }
                    }
                }

                this.receiver.framePool.recycle(frame);
                break;
            }
            // Stale frame (seq below lastSeq): recycle it and poll again.
            this.receiver.framePool.recycle(frame);
        }

        // Rescheduling happens only while active, so stopWorker ends the cycle after the current
        // run.
        if (this.receiver.workerActive.get()) {
            this.receiver.workerFuture = TaskScheduler.getInstance().schedule(this, this.delayMs);
        }

    }
}
