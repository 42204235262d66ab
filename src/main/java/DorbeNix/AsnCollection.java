package DorbeNix;

import java.util.ArrayList;
import java.util.List;

/**
 * Element whose content is a list of elements (a SET or SEQUENCE OF); a subclass makes the element
 * each item decodes into and checks the items when it encodes them.
 */
abstract class AsnCollection extends AsnDecoder {
   List<Object> items = new ArrayList<>();

   /** A new element to decode the next item into. */
   protected abstract AsnDecoder createElement();

   /** Decodes the items once the whole content is present. */
   @Override
   protected int decodeContent(byte[] buf, int start) {
      // Only definite-length content can be split into items here.
      if (indefinite)
         throw new AsnException(702, "Not implemented.");
      int end = start + contentLength;
      // Until the whole content is in the buffer, this answers start and consumes nothing.
      if (end > buf.length)
         return start;
      int offset = start;
      while (offset < end) {
         AsnDecoder item = createElement();
         offset = item.decodeFrom(buf, offset);
         // An item that is not complete within the content is a bad encoding.
         if (!item.done)
            throw new AsnException(446, "Error decoding.");
         items.add(item);
      }
      return skipEndOfContent(buf, offset);
   }
}
