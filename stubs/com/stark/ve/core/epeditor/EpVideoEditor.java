// Stand-in for the stark video-editor module's ffmpeg editor: trims and changes speed into a
// temporary mp4.
package com.stark.ve.core.epeditor;

import com.stark.ve.core.IEditorListener;

import java.util.Locale;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;
import stark.common.basic.utils.FileUtil;

public class EpVideoEditor {
    private static final String[] CODECS = {"-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p", "-c:a", "aac"};

    /** Keeps the part from startMs to endMs. */
    public void cutVideo(String path, long startMs, long endMs, IEditorListener listener) {
        String out = FileUtil.generateFilePath("/appTmpVideo", ".mp4");
        String[] args = concat(new String[]{"-ss", seconds(startMs), "-i", path, "-t", seconds(endMs - startMs),
                "-map", "0:v", "-map", "0:a?"}, out);
        EpEditor.execCmd(args, endMs - startMs, 1f, adapt(out, listener));
    }

    /** Plays the video speed times as fast, sound included; the callers pass 1 as flag, which is unused. */
    public void changeSpeed(String path, float speed, int flag, IEditorListener listener) {
        String out = FileUtil.generateFilePath("/appTmpVideo", ".mp4");
        // one atempo step only takes 0.5..2, so larger changes are chained
        StringBuilder tempo = new StringBuilder();
        float rest = speed;
        for (; rest > 2f; rest /= 2f) {
            tempo.append("atempo=2.0,");
        }
        for (; rest < 0.5f; rest /= 0.5f) {
            tempo.append("atempo=0.5,");
        }
        tempo.append("atempo=").append(rest);
        // "0:a?" and -filter:a simply do nothing for a video without sound
        String[] args = concat(new String[]{"-i", path, "-map", "0:v", "-map", "0:a?",
                "-filter:v", "setpts=PTS/" + speed, "-filter:a", tempo.toString()}, out);
        EpEditor.execCmd(args, 0, speed, adapt(out, listener));
    }

    private static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    private static String[] concat(String[] input, String out) {
        String[] args = new String[input.length + CODECS.length + 1];
        System.arraycopy(input, 0, args, 0, input.length);
        System.arraycopy(CODECS, 0, args, input.length, CODECS.length);
        args[args.length - 1] = out;
        return args;
    }

    private static OnEditorListener adapt(String out, IEditorListener listener) {
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess(out);
            }

            @Override
            public void onFailure() {
                listener.onFailure("ffmpeg failed");
            }

            @Override
            public void onProgress(float progress) {
                listener.onProgress(Math.round(progress * 100));
            }
        };
    }
}
