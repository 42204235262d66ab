package DorbeNix;

/**
 * Named range for the current calendar year: b gives January 1 at midnight of this year, c the
 * same instant of the next year.
 */
class ThisYearRange extends khc {
   public ThisYearRange(gcc context) {
      super(context);
   }

   @Override
   public String a() {
      return "THIS_YEAR";
   }

   @Override
   public gnb b() {
      kqe now = new kqe();
      kqe yearStart = new kqe(now.h(), 1, 1, 0, 0, 0);
      return new gnb(hnb.DATETIME, a.H().a(yearStart));
   }

   @Override
   public gnb c() {
      kqe now = new kqe();
      // Moves one year ahead so the upper bound is the next year's start.
      now.h(1);
      kqe yearStart = new kqe(now.h(), 1, 1, 0, 0, 0);
      return new gnb(hnb.DATETIME, a.H().a(yearStart));
   }
}
