package DorbeNix;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;

/**
 * An event whose dispatch does nothing.
 */
class ActiveTaskEvent
   extends AWTEvent
   implements ActiveEvent {

   /**
    * Constructor.
    */
   ActiveTaskEvent() {
      // Event id 0 with a throwaway source; only the dispatch hook matters.
      super(new Object(), 0);
   }

   /**
    * Called by the executing thread to handle the event.
    */
   @Override
   public void dispatch() {
   }
}
