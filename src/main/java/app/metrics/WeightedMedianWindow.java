/*
 * Keeps a sliding window of weighted float samples capped at a total weight of 2000 and reports
 * their weighted median. One samples list is re-sorted lazily: add needs it by sequence so the
 * oldest sample sits at the front for eviction, and median needs it by value. sortMode records the
 * current order, so repeated calls of one kind skip the sort. Fully evicted samples are recycled
 * through a five-slot pool.
 */
package app.metrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class WeightedMedianWindow {

    public static final Comparator<Sample> BY_SEQUENCE =
            (a, b) -> Integer.compare(a.seq, b.seq);

    public static final Comparator<Sample> BY_VALUE =
            (a, b) -> Float.compare(a.value, b.value);

    public final ArrayList<Sample> samples = new ArrayList<>();

    public final int maxWeight = 2000;
    public int totalWeight;
	public int nextSeq;

    // Pool of recycled Sample objects
    public final Sample[] pool = new Sample[5];
    public int poolSize;

    /**
     * -1 matches neither mode, so the first call of either kind sorts.
     */
    public int sortMode = -1; // 0 = by value (median), 1 = by sequence

    public void add(float value, int weight) {
        // Ensure order is by sequence
        if (sortMode != 1) {
            Collections.sort(samples, BY_SEQUENCE);
            sortMode = 1;
        }

        Sample s = poolSize > 0 ? pool[--poolSize] : new Sample();
        s.seq = nextSeq++;
        s.weight = weight;
        s.value = value;
        samples.add(s);
        totalWeight += weight;

        // Evict oldest: splice weight from front of sorted-by-sequence list
        while (totalWeight > maxWeight) {
            int excess = totalWeight - maxWeight;
            Sample oldest = samples.get(0);
            if (oldest.weight <= excess) {
                // Fully evict this sample
                totalWeight -= oldest.weight;
                samples.remove(0);
                // Recycle
                if (poolSize < pool.length) pool[poolSize++] = oldest;
            } else {
                // Partially evict: reduce weight of oldest
                oldest.weight -= excess;
                totalWeight -= excess;
            }
        }
    }

    public float median() {
        // Ensure order is by value
        if (sortMode != 0) {
            Collections.sort(samples, BY_VALUE);
            sortMode = 0;
        }

        // Example: sorted weights 1, 1, 2 give a target of 2, reached at the second sample, whose
        // value is returned. An empty window has target 0, skips the loop and returns NaN.
        float targetWeight = totalWeight * 0.5f;
        int cumulative = 0;
        for (int i = 0; i < samples.size(); i++) {
            Sample s = samples.get(i);
            cumulative += s.weight;
            if (cumulative >= targetWeight) {
                return s.value;
            }
        }
        return samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;
    }

    public static final class Sample {
        public int seq;
        public int weight;
        public float value;
    }
}
