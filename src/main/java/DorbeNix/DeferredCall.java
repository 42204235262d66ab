/*
 * Holds at most one pending call to a DeferredStatement. A setter stores its arguments and an
 * action code, and execute later runs the matching statement method and then wakes whoever waits
 * on the target object. Arguments stay in their fields after a call, so a later setter overwrites
 * only the ones it uses.
 */
package DorbeNix;

class DeferredCall {
   private DeferredStatement statement = null;
   private Object target = null;
   /**
    * 0 means no call is pending; 1 to 4 select the statement method that execute dispatches to.
    */
   private int action = 0;
   private int resultIndex = 0;
   private String schemaName = "";
   private String tableName = "";
   private boolean cascade = false;
   private long timeout = 0L;
   private long longValue = 0L;
   private byte[] data;
   private String text;

   DeferredCall(DeferredStatement statement, Object target) {
      this.data = ByteArrayUtil.EMPTY_BYTES;
      this.text = "";
      this.statement = statement;
      this.target = target;
   }

   void execute() {
      // The action is cleared before the call, so each setter's call runs at most once and isIdle
      // already reports true while it runs.
      int pending = this.action;
      this.action = 0;
      switch (pending) {
         case 1:
            this.statement.h(this.resultIndex);
            break;
         case 2:
            this.statement.a(this.schemaName, this.tableName, this.cascade, this.timeout, this.text);
            break;
         case 3:
            this.statement.a(this.resultIndex, this.longValue, this.data);
            break;
         case 4:
            this.statement.g(this.resultIndex);
      }

      Monitors.wakeAll(this.target);
   }

   boolean isIdle() {
      return this.action == 0;
   }

   void setIntArg(int resultIndex) {
      this.resultIndex = resultIndex;
      this.action = 1;
   }

   void setStringArgs(String schemaName, String tableName, boolean cascade, long timeout, String text) {
      this.schemaName = schemaName;
      this.tableName = tableName;
      this.cascade = cascade;
      this.timeout = timeout;
      this.text = text;
      this.action = 2;
   }

   void setBytesArgs(int resultIndex, long longValue, byte[] data) {
      this.resultIndex = resultIndex;
      this.longValue = longValue;
      this.data = data;
      this.action = 3;
   }

   void setIndexAction(int resultIndex) {
      this.resultIndex = resultIndex;
      this.action = 4;
   }
}
