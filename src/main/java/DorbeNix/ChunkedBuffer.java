package DorbeNix;

/**
 * Element with tag 4 whose payload can arrive whole, as nested chunks, or in pieces; bytes go to
 * sink when one is set, otherwise collect in content.
 */
class ChunkedBuffer extends EncodedElement
{
   ContentSink sink = null;
   /**
    * Bytes of the current chunk already passed to sink across calls when the buffer ended
    * mid-chunk.
    */
   int written = 0;
   
   public ChunkedBuffer()
   {
      tag = 4;
   }
   
   public ChunkedBuffer(ContentSink sink)
   {
      tag = 4;
      this.sink = sink;
      written = 0;
   }
   
   @Override
   public void writeTo(EncodingStream buffer) throws EncodingException
   {
      // An empty payload is written as a bare constructed header (tag | 0x20) with no chunks.
      if(content.length == 0)
      {
         EncodingStream stream = new EncodingStream();
         stream.setIndefinite(false);
         stream.wrap(tag | 0x20);
         buffer.write(stream.toByteArray()); 
      }
      else
         super.writeTo(buffer);
   }
  
   @Override
   protected int readChunks(byte[] buffer, int pos) 
   {
      // Chunked mode: keep reading headers and appending chunk bodies until the end marker sets
      // finished.
      if (chunked)
      {
         while (!finished)
         {
            // Cleared so a header cut off at the buffer end can be told apart from a complete one.
            headerRead = false;
            int dataStart = readHeader(buffer, pos);
            chunked = true;
            if (finished)
               break;
            
            if (headerRead)
            {
               if (finished)
                  break;
               if (readTag > 0)
               {
                  // A chunk whose body does not fit in this buffer is left for a later call; pos
                  // stays at its header so it is read again.
                  if (dataStart + chunkLength < buffer.length)
                  {
                     if (sink != null)
                     {
                        sink.write(buffer, dataStart, chunkLength);
                     }
                     else
                     {
                        // Appending grows content by exactly chunkLength each time, so many small
                        // chunks cost repeated copies.
                        byte[] oldContent = ByteUtil.copyOf(content);
                        content = new byte[oldContent.length + chunkLength];
                        System.arraycopy(oldContent, 0, content, 0, oldContent.length);
                        System.arraycopy(buffer, dataStart, content, oldContent.length, chunkLength);
                     }
                     pos = dataStart + chunkLength;
                  }
                  else
                     return pos;
               }
               else
                  return pos;
            }
            else
            {
               // Header incomplete: return the old pos so the next call starts from this header.
               headerRead = true;
               return pos;
            }
         }
      }
      else
      {
         if (headerRead && (pos + chunkLength) <= buffer.length)
         {
            // Bit 0x20 marks constructed content; its nested chunks must end at pos + chunkLength.
            if ((readTag & 0x20) == 0x20)
            {
               // Constructed content: read the nested chunks up to the end of this one.
               int lastChunk = pos + chunkLength;
               while (!finished && pos < lastChunk)
               {
                  headerRead = false;
                  pos = readHeader(buffer, pos);
                  // A nested header running past the outer element's end stops the loop.
                  if (finished || pos > lastChunk)
                     break;
                  if (headerRead)
                  {
                     if (readTag <= 0 || pos + chunkLength > buffer.length)
                        break;
                     else
                     {
                        if (sink != null)
                        {
                           sink.write(buffer, pos, chunkLength);
                        }
                        else
                        {
                           byte[] oldContent = ByteUtil.copyOf(content);
                           content = new byte[oldContent.length + chunkLength];
                           System.arraycopy(oldContent, 0, content, 0, oldContent.length);
                           System.arraycopy(buffer, pos, content, oldContent.length, chunkLength);
                        }
                     }
                     pos += chunkLength;
                  }
                  else
                  {
                     headerRead = true;
                     break;
                  }
               }
               // Always reports the outer element done and resumes after its declared length, even
               // if a nested chunk was cut short.
               finished = true;
               return lastChunk;
            }
            else
            {
               if (sink != null)
               {
                  sink.write(buffer, pos, chunkLength);
               }
               else
               {
                  content = ByteUtil.copyRange(buffer, pos, chunkLength);
               }
               pos += chunkLength;
            }
         }
         else 
         if (headerRead && sink != null)
         {
            // Example: chunkLength 100, written 40, 30 bytes left gives max 30.
            int max = Math.min(chunkLength - written, buffer.length - pos);
            sink.write(buffer, pos, max);
            pos += max;
            written += max;
            if (written < chunkLength)
               return pos;
         }
         else
            return pos;
      }
      // Reached only after the full content was consumed.
      return skipEndOfContent(buffer, pos);
   }
}
