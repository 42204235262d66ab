package DorbeNix;

/**
 * Legal sizes: min to max in steps of step (step 0: min alone).
 */
class SizeRange {
  private final int min;
  private final int max;
  private final int step;

  SizeRange(int min, int max, int step) {
    this.min = min;
    this.max = max;
    this.step = step;
  }

  public int getMin() {
    return min;
  }

  public int getMax() {
    return max;
  }

  public int getStep() {
    return step;
  }

  boolean contains(int size) {
    // Example: min 8, max 32, step 8 allows 8, 16, 24 and 32. With step 0, only min is allowed.
    return size >= min && size <= max && (step == 0 ? size == min : (size - min) % step == 0);
  }
}
