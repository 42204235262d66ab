package DorbeNix;

import java.util.Random;

/**
 * Count-min sketch: estimates how often each key was added, never under its true count and over
 * it by at most epsilon times the total count, with the probability 1 - delta.
 */
class FrequencySketch {
  private static final long PRIME = (1L << 31) - 1;
  private final int width;
  private final long[][] counts;
  private final long[] seedA;
  private final long[] seedB;

  FrequencySketch(double delta, double epsilon) {
    // The width bounds the overcount: epsilon 0.01 gives ceil(2.718 / 0.01) = 272 columns.
    width = (int) Math.ceil(Math.E / epsilon);
    // The depth sets the confidence: delta 0.01 gives ceil(ln 100) = 5 rows.
    int depth = (int) Math.ceil(Math.log(1 / delta));
    counts = new long[depth][width];
    seedA = new long[depth];
    seedB = new long[depth];
    Random random = new Random();
    for (int i = 0; i < depth; i++) {
      // The multiplier is at least 1, so a row never maps every key to one slot.
      seedA[i] = 1 + random.nextInt(Integer.MAX_VALUE - 1);
      seedB[i] = random.nextInt(Integer.MAX_VALUE);
    }
  }

  void add(String key) {
    int hash = key.hashCode();
    for (int i = 0; i < counts.length; i++) {
      counts[i][slot(i, hash)]++;
    }
  }

  long estimate(String key) {
    int hash = key.hashCode();
    long min = Long.MAX_VALUE;
    for (int i = 0; i < counts.length; i++) {
      min = Math.min(min, counts[i][slot(i, hash)]);
    }
    return min;
  }

  private int slot(int row, int hash) {
    // The hash is read unsigned; a seed below 2^31 times a hash below 2^32 stays within a long.
    return (int) (((seedA[row] * (hash & 0xffffffffL) + seedB[row]) % PRIME) % width);
  }
}
