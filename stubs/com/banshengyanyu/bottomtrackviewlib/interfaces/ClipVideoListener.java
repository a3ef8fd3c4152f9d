// Stand-in for the bottom track view library's slider callbacks (this stand-in only calls the clip ones).
package com.banshengyanyu.bottomtrackviewlib.interfaces;

public interface ClipVideoListener {
    void cropFirstLeftSliderChange(long startTimeStamp, long duration, long startThumbTimeStamp, long endThumbTimeStamp, long totalVideoDuration);

    void cropFirstRightSliderChange(long startTimeStamp, long duration, long startThumbTimeStamp, long endThumbTimeStamp, long totalVideoDuration);

    void cropSecondLeftSliderChange(long startTimeStamp, long duration, long startThumbTimeStamp, long endThumbTimeStamp, long totalVideoDuration);

    void cropSecondRightSliderChange(long startTimeStamp, long duration, long startThumbTimeStamp, long endThumbTimeStamp, long totalVideoDuration);

    void clipLeftSliderChange(long startTimeStamp, long startThumbTimeStamp, long endThumbTimeStamp, long startCursorTimeStamp, long endCursorTimeStamp);

    void clipRightSliderChange(long startTimeStamp, long startThumbTimeStamp, long endThumbTimeStamp, long startCursorTimeStamp, long endCursorTimeStamp);

    void splitFirstSliderChange(long startTimeStamp, long duration, long cursorTime, long startThumbTimeStamp, long endThumbTimeStamp);

    void splitSecondSliderChange(long startTimeStamp, long duration, long cursorTime, long startThumbTimeStamp, long endThumbTimeStamp);
}
