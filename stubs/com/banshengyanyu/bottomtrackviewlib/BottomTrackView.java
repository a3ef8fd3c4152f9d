// Stand-in for the bottom track view library's track view: holds one clip track (no thumbnails).
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.banshengyanyu.bottomtrackviewlib.interfaces.ClipVideoListener;

public class BottomTrackView extends FrameLayout {
    private final ClipVideoTrackView mClipTrack;

    public BottomTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClipTrack = new ClipVideoTrackView(context);
        addView(mClipTrack, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Only the clip mode exists in this stand-in. */
    public void setClipVideoMode(TrackModel.ClipVideoMode mode) {
    }

    public void setMode(TrackModel.ClipMode mode) {
    }

    /** Shows a video of durationMs with its range at startMs..endMs; the other arguments are unused. */
    public void loadVideo(String path, long durationMs, boolean reset, int startMs, long endMs, float speed) {
        mClipTrack.setRange(durationMs, startMs, endMs);
    }

    public ClipVideoTrackView getClipVideoTrackView() {
        return mClipTrack;
    }

    public void setClipVideoListener(ClipVideoListener listener) {
        mClipTrack.setListener(listener);
    }
}
