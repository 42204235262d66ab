package DorbeNix;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Counts how often each key is seen within a measurement window.
 * Once a key reaches the threshold, an expiring entry is stored for it.
 */
public class RateLimiter {
	private FrequencySketch sampler;
	private Hashtable<String,ExpiringKey> entries = new Hashtable<String,ExpiringKey>();
	private final Object lock = new Object();
	private long windowStart, resetTime;
	
	// How long to keep an entry.
	private static final long ENTRY_LIFETIME=1000L*60*10; 
	
	// How many occurrences before a key reaches the threshold.
	private static final int THRESHOLD=5;
	
	// Length of a measurement window.
	private static final long SPAN=1000L*60*3;
	
	// Parameters of the frequency sketch.
	private static final double SKETCH_DELTA = Math.pow( 10, -7), SKETCH_EPSILON=0.0005;
	
	/**
	 * Sets the time after which expired entries are purged.
	 */
	private long schedulePurge(){
		// The purge check runs at most about once a minute, which is separate from the 10-minute
		// entry lifetime.
		return resetTime = System.currentTimeMillis() + 1000L*60;
	}
	
	/**
	 * Create a new sampler.
	 */
	public RateLimiter(){
		resetWindow();
		schedulePurge();
		
	}
	
	/**
	 * Check if expired entries have to be purged.
	 */
	private boolean isResetDue(){
		return resetTime < System.currentTimeMillis();
	}
	
	private boolean isWindowExpired(){
		long windowEnd =   windowStart  +  SPAN ; 
		return  windowEnd  <  System.currentTimeMillis();
	}
	
	/**
	 * Time to start a new measurement window.
	 */
	private void resetWindow(){
		// A fresh sketch each 3-minute window drops all earlier counts, so a key must reach 5 hits
		// within one window.
		sampler = new FrequencySketch(SKETCH_DELTA, SKETCH_EPSILON);
		windowStart = System.currentTimeMillis();
	}
	
	/**
	 * Removes expired entries.
	 */
	private void purgeExpired(){
		Vector<String> garbage = new Vector<String>();
		// Keys are collected first and removed afterwards so that the table is not modified while
		// it is being enumerated.
		for(Enumeration<String> e=entries.keys();e.hasMoreElements();) {
			String s=e.nextElement();
			ExpiringKey key = entries.get(s);
			if(key.isExpired()){ garbage.add(s); }
			
		}
		for(String s : garbage){
			entries.remove(s);
		}
			
	}
	
	/**
	 * Adds another count for the key and checks
	 *  whether it has reached the threshold.
	 * 
	 * @param key : the key to count
	 * @return true if the key has reached the
	 *  threshold in the current window;
	 *  false otherwise.
	 *  
	 */
	public boolean allow(String key){
		// All state, including the sketch and the timers, is changed only under this lock.
		synchronized( lock ) {
			if( isWindowExpired() ) {
				resetWindow();
			}
			if( isResetDue() ) {
				purgeExpired();
			}
			sampler.add(key);
			// The sketch only estimates counts, so a key can reach the threshold slightly early,
			// never late.
			if( sampler.estimate(key) >= THRESHOLD ){
				// Each hit at or above the threshold replaces the entry, which pushes its expiry
				// 10 minutes later.
				entries.put(key, new ExpiringKey(key, ENTRY_LIFETIME ));
				return true;
			}
			return false;
		}
	}
	
	
	/**
	 * A Key that can expire.
	 * 
	 * This is a wrapper for String.
	 *
	 */
	static class ExpiringKey{
		public String key;
		public long expiresAt;
		public ExpiringKey(String key, long timeout){
			this.key = key;
			this.expiresAt = System.currentTimeMillis() + timeout;
		}
		public boolean isExpired(){
			return expiresAt < System.currentTimeMillis();
		}
	}
}
