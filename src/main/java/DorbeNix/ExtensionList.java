package DorbeNix;

class ExtensionList extends ElementList 
{
  public ExtensionList()
  {
    tag = 0x30;
  }
  @Override
  public void encode(EncodingStream s) throws EncodingException
  {
    // Encode each Extension separately into it's own object        
    EncodingStream stream = new EncodingStream();   

    for(int index = 0; index < elements.size(); index++) 
    {
      // Every element must be a CertExtension; otherwise encoding fails with 222 before anything
      // is written to s.
      if (!(elements.get(index) instanceof CertExtension)) 
      {
        throw new EncodingException(222, "Type validation error in Extensions.");
      }
      ((CertExtension)elements.get(index)).encode(stream);  
    }
    // All encoded extensions are wrapped under one tag 0x30 sequence.
    stream.wrap(tag);
    s.write(stream.toByteArray());            
  }
  @Override
  protected ListElement newElement()
  {
      return new CertExtension();
  }
}
