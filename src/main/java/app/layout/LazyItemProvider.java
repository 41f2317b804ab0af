package app.layout;

import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import androidx.compose.foundation.lazy.layout.Lazy_androidKt;

import kotlin.jvm.functions.Function1;

public abstract class LazyItemProvider {
    public Object getItemContent(int index) {
        IntervalList.Interval interval = getIntervals().get(index);
        IntervalList.Interval intervalData = interval;
        // The index is made relative to the interval. For example, index 7 with a start index of 5
        // gives 2.
        int localIntervalIndex = index - interval.getStartIndex();
        return ((LazyLayoutIntervalContent.Interval) intervalData.getValue()).getType().invoke(Integer.valueOf(localIntervalIndex));
    }

    public abstract IntervalList getIntervals();

    public Object getItemKey(int index) {
        IntervalList.Interval interval = getIntervals().get(index);
        IntervalList.Interval intervalData = interval;
        int localIntervalIndex = index - interval.getStartIndex();
        Function1 key = ((LazyLayoutIntervalContent.Interval) intervalData.getValue()).getKey();
        // Falls back to the default key for index when there is no key function or it returns
        // null, so the returned key is never null.
        if (key != null) {
            Object orHandleMissingKey = key.invoke(Integer.valueOf(localIntervalIndex));
            if (orHandleMissingKey != null) {
                return orHandleMissingKey;
            }
        }
        return Lazy_androidKt.getDefaultLazyLayoutKey(index);
    }
}
