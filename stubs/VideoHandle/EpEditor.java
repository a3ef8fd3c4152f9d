// Stand-in for EpMedia's EpEditor: runs each job with the ffmpeg program on a background thread
// and reports to the listener on the main thread.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EpEditor {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final String[] VIDEO_CODEC = {"-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p"};

    public static class OutputOption {
        public final String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /** Draws each image of the video at its position and size; the sound is kept. */
    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        List<String> args = new ArrayList<>(Arrays.asList("-i", video.videoPath));
        StringBuilder filter = new StringBuilder();
        String last = "0:v";
        for (int i = 0; i < video.draws.size(); i++) {
            EpDraw draw = video.draws.get(i);
            args.add("-i");
            args.add(draw.picPath);
            filter.append('[').append(i + 1).append(":v]null");
            if (draw.width > 0 && draw.height > 0) {
                filter.append(",scale=").append(draw.width).append(':').append(draw.height);
            }
            if (draw.rotate != 0) {
                filter.append(",rotate=").append(draw.rotate).append("*PI/180:c=none");
            }
            // an image larger than the frame is shrunk to fit in it, keeping its aspect ratio
            String fit = "min(1,min(main_w/iw,main_h/ih))";
            filter.append("[d").append(i).append("];[d").append(i).append("][").append(last)
                    .append("]scale2ref=w='iw*").append(fit).append("':h='ih*").append(fit)
                    .append("'[p").append(i).append("][b").append(i).append("];[b").append(i).append("][p").append(i)
                    .append("]overlay=").append(draw.x).append(':').append(draw.y).append("[v").append(i).append("];");
            last = "v" + i;
        }
        if (filter.length() > 0) {
            filter.setLength(filter.length() - 1);
            args.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[" + last + "]"));
        } else {
            args.addAll(Arrays.asList("-map", "0:v"));
        }
        args.addAll(Arrays.asList("-map", "0:a?"));
        args.addAll(Arrays.asList(VIDEO_CODEC));
        args.addAll(Arrays.asList("-c:a", "copy", output.outPath));
        execCmd(args.toArray(new String[0]), 0, 1f, listener);
    }

    /**
     * Mixes the music (looped over the whole video) into the video's sound at the two volumes; a
     * video without sound just gets the music.
     */
    public static void music(String videoPath, String musicPath, String outPath, float videoVolume,
                             float musicVolume, OnEditorListener listener) {
        new Thread(() -> {
            String filter = hasAudio(videoPath)
                    ? "[0:a]volume=" + videoVolume + "[a0];[1:a]volume=" + musicVolume
                    + "[a1];[a0][a1]amix=inputs=2:duration=first:normalize=0[a]"
                    : "[1:a]volume=" + musicVolume + "[a]";
            run(listener, 0, 1f, "-i", videoPath, "-stream_loop", "-1", "-i", musicPath, "-filter_complex", filter,
                    "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac", "-shortest", outPath);
        }).start();
    }

    /**
     * Runs ffmpeg with these arguments (the last one is the output file) on a background thread.
     * Progress is measured against outMs, or when it is 0 against the first input's duration
     * divided by speed.
     */
    public static void execCmd(String[] args, long outMs, float speed, OnEditorListener listener) {
        new Thread(() -> run(listener, outMs, speed, args)).start();
    }

    /** Whether the file has a sound track (blocks; call it off the main thread). */
    public static boolean hasAudio(String path) {
        try {
            Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-hide_banner", "-i", path)
                    .redirectErrorStream(true).start();
            StringBuilder log = new StringBuilder();
            Reader in = new InputStreamReader(p.getInputStream());
            char[] buf = new char[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                log.append(buf, 0, n);
            }
            p.waitFor();
            return log.toString().contains("Audio:");
        } catch (Exception e) {
            return false;
        }
    }

    private static void run(OnEditorListener listener, long outMs, float speed, String... args) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onProgress(0f));
        boolean ok = false;
        try {
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-hide_banner"));
            cmd.addAll(Arrays.asList(args));
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            Reader in = new InputStreamReader(p.getInputStream());
            StringBuilder line = new StringBuilder();
            long total = outMs;
            int lastPercent = 0;
            for (int c; (c = in.read()) != -1; ) {
                // ffmpeg ends its progress lines with '\r'
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher m = DURATION.matcher(line);
                if (total <= 0 && m.find()) {
                    total = (long) (millis(m) / speed);
                }
                m = TIME.matcher(line);
                if (total > 0 && m.find()) {
                    int percent = (int) Math.min(99, millis(m) * 100 / total);
                    if (percent > lastPercent) {
                        lastPercent = percent;
                        main.post(() -> listener.onProgress(percent / 100f));
                    }
                }
                line.setLength(0);
            }
            File out = new File(args[args.length - 1]);
            ok = p.waitFor() == 0 && out.length() > 0;
        } catch (Exception e) {
            Log.w("EpEditor", "ffmpeg failed", e);
        }
        if (ok) {
            main.post(() -> {
                listener.onProgress(1f);
                listener.onSuccess();
            });
        } else {
            main.post(listener::onFailure);
        }
    }

    private static long millis(Matcher m) {
        return Long.parseLong(m.group(1)) * 3600_000L + Long.parseLong(m.group(2)) * 60_000L
                + Math.round(Double.parseDouble(m.group(3)) * 1000);
    }
}
