package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out buffers from three fixed size classes plus a list of oversized blocks; every pool
 * change and the allocation counter are guarded by one lock.
 */
public class BufferPool {

   private final Object lock = new Object();
   private final int smallSize; 
   private final int mediumSize; 
   private final int largeSize; 
    
   // Free buffers organized by size class
   private PooledQueue<PooledBuffer> smallPool = new PooledQueue<PooledBuffer>();
   private PooledQueue<PooledBuffer> mediumPool = new PooledQueue<PooledBuffer>();
   private PooledQueue<PooledBuffer> largePool = new PooledQueue<PooledBuffer>();
    
   // Oversized buffers for larger than largest size
   private List<PooledBuffer> oversizedBlocks = new ArrayList<PooledBuffer>();
   
   private long totalAllocated = 0; // Total memory allocated
   
   public BufferPool(int smallSize, int mediumSize, int largeSize) {
      this.smallSize = smallSize;
      this.mediumSize = mediumSize;
      this.largeSize = largeSize; 
   }
   
   /**
    * A request goes to the smallest class that fits, so a 10-byte request against classes
    * 16/64/256 gets a 16-byte buffer; anything above the large size goes to the oversized path.
    */
   public PooledBuffer acquire(int requestedSize) {
  
      if (requestedSize <= smallSize) {
         return acquireSmall();
      }
      else if (requestedSize <= mediumSize) {
         return acquireMedium();
      }
      else if (requestedSize <= largeSize) {
         return acquireLarge();
      }
      else {
         // For oversized requests
         return acquireOversized(requestedSize);
      }
   }
   
   private PooledBuffer acquireSmall() {
          
      synchronized(lock) {
         // A pooled buffer is reused before anything new is allocated, and totalAllocated grows
         // only when a new buffer is created.
         if (smallPool.count() > 0){
            return smallPool.poll();
         }
                
         // Allocate new if none available
         totalAllocated += smallSize;
         return new PooledBuffer(smallSize, this);
      }
   }
    
   private PooledBuffer acquireMedium() {
         
      synchronized (lock) {
         if (mediumPool.count() > 0) {
            return mediumPool.poll();
         }
                
         // Allocate new if none available
         totalAllocated += mediumSize;
         return new PooledBuffer(mediumSize, this);
      }
   }
    
   private PooledBuffer acquireLarge() {
      synchronized (lock) {
         if (largePool.count() > 0) {
            return largePool.poll();
         }
         // Allocate new if none available
         totalAllocated += largeSize;
         return new PooledBuffer(largeSize, this);
      }
   }
    
   private PooledBuffer acquireOversized(int requestedSize) {
      synchronized (lock) {
         // Check if we have an existing oversized block that's large enough
         for (int i = 0; i < oversizedBlocks.size(); i++) {
            PooledBuffer block = oversizedBlocks.get(i);
            if (requestedSize <= block.capacity()) {
               oversizedBlocks.remove(i);
               return block;
            }
         }
                
         // Allocate new oversized block 
         int actualSize = roundUpToPowerOfTwo(requestedSize);
         totalAllocated += actualSize;
         return new PooledBuffer(actualSize, this); 
      }
   }
    
   /**
    * Gives a buffer back: it goes to the pool of its size class, or among the oversized blocks, for
    * the next acquire to reuse.
    */
   public void release(PooledBuffer buffer) {
      synchronized (lock) {
         int size = buffer.capacity();
         if (size == smallSize) {
            smallPool.add(buffer);
         }
         else if (size == mediumSize) {
            mediumPool.add(buffer);
         }
         else if (size == largeSize) {
            largePool.add(buffer);
         }
         else {
            oversizedBlocks.add(buffer);
         }
      }
   }

   private int roundUpToPowerOfTwo(int v) {
      // Round up to next power of 2
      v--;
      v |= v >> 1;
      v |= v >> 2;
      v |= v >> 4;
      v |= v >> 8;
      v |= v >> 16;
      v++;
      return v;
   }
}
