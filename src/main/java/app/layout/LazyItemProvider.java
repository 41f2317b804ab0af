package app.layout;

public abstract class LazyItemProvider {
    public Object getItemContent(int index) {
        D.h_2 interval = getIntervals().g(index);
        D.h_2 intervalData = interval;
        // The index is made relative to the interval. For example, index 7 with interval.a = 5
        // gives 2.
        int localIntervalIndex = index - interval.a;
        return intervalData.c.a().invoke(Integer.valueOf(localIntervalIndex));
    }

    public abstract D.a0_2 getIntervals();

    public Object getItemKey(int index) {
        D.h_2 interval = getIntervals().g(index);
        D.h_2 intervalData = interval;
        int localIntervalIndex = index - interval.a;
        T2.c_2 key = intervalData.c.getKey();
        // Falls back to D.f_2(index) when there is no key function or it returns null, so the
        // returned key is never null.
        if (key != null) {
            Object orHandleMissingKey = key.invoke(Integer.valueOf(localIntervalIndex));
            if (orHandleMissingKey != null) {
                return orHandleMissingKey;
            }
        }
        return new D.f_2(index);
    }
}
