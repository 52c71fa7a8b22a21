/*
 * Keeps a bounded-weight window of recent weighted samples and reports their weighted median.
 * addSample needs the samples in insertion order to evict the oldest, while getPercentile needs
 * them in value order. The single list is therefore re-sorted lazily, with currentSortOrder
 * recording its present order. Evicted Sample objects go to a pool of up to five, which addSample
 * reuses.
 */
package media.stream;

import java.util.ArrayList;
import java.util.Collections;

@Deprecated
public final class SlidingPercentile {
    public final Sample[] recycledSamples;
    public final ArrayList<Sample> samples;
    public final int maxWeight;
    /**
     * Records the list's present order so that consecutive calls of the same kind skip sorting.
     */
    public int currentSortOrder;
    /**
     * Insertion counter that gives each sample the index used for the by-index order.
     */
    public int nextIndex;
    public int recycledCount;
    /**
     * Sum of the weights in samples; addSample keeps it at or below maxWeight.
     */
    public int totalWeight;
    
    public static final IndexComparator INDEX_COMPARATOR = new IndexComparator();
    public static final ValueComparator VALUE_COMPARATOR = new ValueComparator();
    private static final int SORT_ORDER_NONE = -1;
    private static final int SORT_ORDER_BY_INDEX = 1;
    private static final int SORT_ORDER_BY_VALUE = 0;
    private static final int MAX_RECYCLED_SAMPLES = 5;

    /**
     * Mutable so that pooled instances can be refilled in place.
     */
    public static final class Sample {
        public int index;
        public int weight;
        public float value;
    }

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.recycledSamples = new Sample[MAX_RECYCLED_SAMPLES];
        this.samples = new ArrayList<>();
        this.currentSortOrder = SORT_ORDER_NONE;
    }

    public final void addSample(float value, int weight) {
        ensureSortOrder(SORT_ORDER_BY_INDEX);
        Sample newSample = getOrCreateSample();
        newSample.index = nextIndex++;
        newSample.weight = weight;
        newSample.value = value;
        samples.add(newSample);
        totalWeight += weight;

        // Trims from the oldest sample until the total fits. Example: with maxWeight 10, weights
        // [4, 5] and a new weight of 3, the total is 12 and the excess is 2, so the oldest sample
        // drops to 2 and the total to 10. A single sample heavier than maxWeight ends up alone,
        // cut down to maxWeight.
        while (totalWeight > maxWeight) {
            int excessWeight = totalWeight - maxWeight;
            Sample oldestSample = samples.get(0);
            
            if (oldestSample.weight <= excessWeight) {
                totalWeight -= oldestSample.weight;
                samples.remove(0);
                recycleSample(oldestSample);
            } else {
                oldestSample.weight -= excessWeight;
                totalWeight -= excessWeight;
            }
        }
    }

    // Returns the weighted median of the current samples, or NaN when there are none.
    public final float getPercentile() {
        ensureSortOrder(SORT_ORDER_BY_VALUE);
        // The first sample in value order whose cumulative weight reaches half the total is
        // returned. Example: values 1, 2, 3 with weights 2, 1, 3 give a target of 3; the
        // cumulative weights are 2, then 3 at value 2, so 2 is returned.
        float targetWeight = 0.5f * totalWeight;
        int currentWeight = 0;
        int index = 0;

        for (; index < samples.size(); ++index) {
            Sample sample = samples.get(index);
            currentWeight += sample.weight;
            
            if (currentWeight >= targetWeight) {
                return sample.value;
            }
        }

        if (samples.isEmpty()) {
            return Float.NaN;
        }
        return samples.get(samples.size() - 1).value;
    }

    private void ensureSortOrder(int targetSortOrder) {
        // Sorts only when the order changes. Collections.sort is stable, so samples with equal
        // keys keep their relative order.
        if (currentSortOrder != targetSortOrder) {
            if (targetSortOrder == SORT_ORDER_BY_VALUE) {
                Collections.sort(samples, VALUE_COMPARATOR);
            } else {
                Collections.sort(samples, INDEX_COMPARATOR);
            }
            currentSortOrder = targetSortOrder;
        }
    }

    private void recycleSample(Sample sample) {
        // When the pool is full, the sample is simply dropped and left to garbage collection.
        if (recycledCount < MAX_RECYCLED_SAMPLES) {
            recycledSamples[recycledCount++] = sample;
        }
    }

    private Sample getOrCreateSample() {
        if (recycledCount > 0) {
            // Hands out the most recently recycled sample; addSample overwrites all three of its
            // fields.
            return recycledSamples[--recycledCount];
        }
        return new Sample();
    }
}
