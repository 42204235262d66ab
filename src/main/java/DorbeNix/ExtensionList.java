package DorbeNix;

class ExtensionList extends AsnCollection 
{
  public ExtensionList()
  {
    expectedTag = 0x30;
  }
  @Override
  public void encode(DerWriter writer) throws AsnException
  {
    // Encode each Extension separately into it's own object        
    DerWriter stream = new DerWriter();   

    for(int index = 0; index < items.size(); index++) 
    {
      // Every element must be a CertExtension; otherwise encoding fails with 222 before anything
      // is written to writer.
      if (!(items.get(index) instanceof CertExtension)) 
      {
        throw new AsnException(222, "Type validation error in Extensions.");
      }
      ((CertExtension)items.get(index)).encode(stream);  
    }
    // All encoded extensions are wrapped under one tag 0x30 sequence.
    stream.wrap(expectedTag);
    writer.write(stream.toByteArray());            
  }
  @Override
  protected AsnDecoder createElement()
  {
      return new CertExtension();
  }
}
