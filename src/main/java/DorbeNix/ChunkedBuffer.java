/*
 * Decodes an ASN.1 value with universal tag 4 (OCTET STRING) whose body comes in one of three
 * forms: one primitive run, a definite-length constructed value holding nested chunks, or an
 * indefinite-length series of chunks that ends at an end marker. Each chunk body is appended to
 * content, or it is passed to the ContentSink when one was given; in that case decodeContent does
 * not assign content. When a header or body is not wholly in the buffer, decodeContent returns the
 * position where reading stopped. A primitive body with a sink is streamed in pieces, and written
 * counts them.
 */
package DorbeNix;

class ChunkedBuffer extends AsnDecoder
{
   ContentSink sink = null;
   int written = 0;
   
   public ChunkedBuffer()
   {
      expectedTag = 4;
   }
   
   public ChunkedBuffer(ContentSink sink)
   {
      expectedTag = 4;
      this.sink = sink;
      written = 0;
   }
   
   @Override
   public void encode(DerWriter buffer) throws AsnException
   {
      if(content.length == 0)
      {
         DerWriter stream = new DerWriter();
         stream.setIndefinite(false);
         // Empty content is written as a bare constructed header: 4 | 0x20 = 0x24, with definite
         // length and no body.
         stream.wrap(expectedTag | 0x20);
         buffer.write(stream.toByteArray()); 
      }
      else
         super.encode(buffer);
   }
  
   @Override
   protected int decodeContent(byte[] buffer, int pos) 
   {
      // Chunked mode: keep reading headers and appending chunk bodies until the end marker sets
      // done.
      if (indefinite)
      {
         while (!done)
         {
            // Cleared before each read, so the check below sees only what this readHeader call
            // set.
            headerParsed = false;
            int dataStart = readHeader(buffer, pos);
            // Set back after every header read, so the loop keeps treating the outer value as
            // chunked whatever readHeader recorded for the chunk.
            indefinite = true;
            if (done)
               break;
            
            if (headerParsed)
            {
               if (done)
                  break;
               // A chunk is taken only when its tag is positive and its whole body is in buffer.
               // Otherwise pos still points at that chunk's header and is returned.
               if (observedTag > 0)
               {
                  if (dataStart + contentLength <= buffer.length)
                  {
                     if (sink != null)
                     {
                        sink.write(buffer, dataStart, contentLength);
                     }
                     else
                     {
                        // Appending grows content by exactly contentLength each time, so many small
                        // chunks cost repeated copies.
                        byte[] oldContent = ByteArrayUtil.copyOf(content);
                        content = new byte[oldContent.length + contentLength];
                        System.arraycopy(oldContent, 0, content, 0, oldContent.length);
                        System.arraycopy(buffer, dataStart, content, oldContent.length, contentLength);
                     }
                     // Moves past the body, so the next pass reads the following chunk header.
                     pos = dataStart + contentLength;
                  }
                  else
                     return pos;
               }
               else
                  return pos;
            }
            else
            {
               // The header was incomplete: headerParsed is set back to true and pos, which is the
               // start of that header, is returned.
               headerParsed = true;
               return pos;
            }
         }
      }
      else
      {
         // The whole body is handled at once only when the header has been read, nothing has been
         // streamed and all bytes are present. Example: pos 10 and contentLength 20 need
         // buffer.length of at least 30.
         if (headerParsed && written == 0 && (pos + contentLength) <= buffer.length)
         {
            // Bit 0x20 marks constructed content; its nested chunks must end at pos + contentLength.
            if ((observedTag & 0x20) == 0x20)
            {
               // Constructed content: read the nested chunks up to the end of this one.
               int end = pos + contentLength;
               while (!done && pos < end)
               {
                  headerParsed = false;
                  pos = readHeader(buffer, pos);
                  // Stops when the end marker has been seen or when a header runs past end.
                  if (done || pos > end)
                     break;
                  if (headerParsed)
                  {
                     // A chunk with a non-positive tag, or a body beyond the buffer, ends the loop
                     // early; done is still set and end is returned below.
                     if (observedTag <= 0 || pos + contentLength > buffer.length)
                        break;
                     else
                     {
                        if (sink != null)
                        {
                           sink.write(buffer, pos, contentLength);
                        }
                        else
                        {
                           byte[] oldContent = ByteArrayUtil.copyOf(content);
                           content = new byte[oldContent.length + contentLength];
                           System.arraycopy(oldContent, 0, content, 0, oldContent.length);
                           System.arraycopy(buffer, pos, content, oldContent.length, contentLength);
                        }
                     }
                     pos += contentLength;
                  }
                  else
                  {
                     headerParsed = true;
                     break;
                  }
               }
               // done is forced and end is returned here, so the constructed path never reaches
               // skipEndOfContent.
               done = true;
               return end;
            }
            else
            {
               if (sink != null)
               {
                  sink.write(buffer, pos, contentLength);
               }
               else
               {
                  // Without a sink, a primitive body replaces content with a copy of its
                  // contentLength bytes.
                  content = ByteArrayUtil.subArray(buffer, pos, contentLength);
               }
               pos += contentLength;
            }
         }
         else 
         if (headerParsed && sink != null && (observedTag & 0x20) == 0)
         {
            // Only primitive content streams to the sink in pieces; constructed content, whose
            // chunks carry their own headers, waits until it is whole.
            // Example: contentLength 100, written 40, 30 bytes left gives max 30.
            int max = Math.min(contentLength - written, buffer.length - pos);
            sink.write(buffer, pos, max);
            pos += max;
            written += max;
            // Returns here until all contentLength bytes have gone to the sink; the last piece
            // falls through to skipEndOfContent.
            if (written < contentLength)
               return pos;
         }
         else
            return pos;
      }
      // Reached after the indefinite loop ends, after a whole primitive body, or after the last
      // streamed piece.
      return skipEndOfContent(buffer, pos);
   }
}
