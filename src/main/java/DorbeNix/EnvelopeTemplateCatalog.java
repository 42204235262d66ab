/*
 * Builds column metadata for two REST-backed tables, envelopes and templates, as rows written into
 * the inherited metadata object. build runs in a fixed order. initQuery forms the url, request
 * type and repeat path from the accountcustomfields endpoint. The account id placeholder is then
 * filled and those settings are stored in requestSettings. setupTable adds the fixed columns for
 * the table named in metadata. When IncludeCustomFields is set, loadCustomFields is then given
 * requestSettings and this catalog, whose addCustomField adds one string column per field row.
 * Every column passes through the twelve-argument addColumn, and the shorter overloads supply its
 * defaults.
 */
package DorbeNix;

public class EnvelopeTemplateCatalog extends RestTableCatalog
{
  /**
   * Read in build, with false as the default. It must be set before setupTable, because both
   * column builders read it to decide whether to add AppName and PlatformName.
   */
  private boolean includeCustomFields = false;
  
  
  @Override
  public String getName() { return null; }

  @Override
  public void build() throws ServiceException
  {
    // Must run first, because it sets url, requestType and repeatXPath, which the following lines
    // copy into requestSettings.
    initQuery();
    
    includeCustomFields = TextUtil.toBoolean(properties.get("IncludeCustomFields"), false);
    
    //Update urls and xpath
    url = TextUtil.replace(url, "{accountId}", requestSettings.get("accountid"));
    // These settings are stored before loadCustomFields runs, because that call receives
    // requestSettings.
    requestSettings.put("url", url);
    requestSettings.put("repeatelementxpath", repeatXPath);
    requestSettings.put("requesttype", requestType);
    
    // Runs before custom fields are loaded because it sets tableName, which addCustomField uses as
    // the table for every column it adds.
    setupTable();
    
    if(includeCustomFields)
    {
      // Passes this catalog together with connection and requestSettings. addCustomField below
      // takes one field row and adds it as a column.
      metadata.loadCustomFields(connection, requestSettings, this);
    }
    
    finish();
  }

  @Override
  public void initQuery()
  {
    // Called before EndpointRegistry.endpoints is read. The first SELECT path of the
    // accountcustomfields entry is then appended to baseUrl.
    EndpointRegistry.initEndpoints();
    url = baseUrl + EndpointRegistry.endpoints.get("accountcustomfields").get("SELECT")[0];
    
    // Fills the placeholder from the property when one is given; otherwise it is left for build to
    // fill from requestSettings.
    if(!TextUtil.isEmpty(properties.get("accountid")))
      url = TextUtil.replace(url, "{accountId}", properties.get("accountid"));
    
    requestType = "get";
    repeatXPath = "/json/*";
  }

  @Override
  public void addCustomField(DataRow fieldInfo) throws ServiceException
  {
    // The column is named by the row's name value and added to the current tableName as a string.
    // It has an empty internal name and element path, is not required, is not filterable and is
    // not a key.
    addColumn(tableName, fieldInfo.get("name"), "string", "", "Custom field.");
  }
  
  @Override
  public void setupTable()  throws ServiceException
  {
    // Only "envelopes" or "templates" (case as TextUtil.equalsIgnoreCase compares) add columns; any
    // other name adds none.
    tableName = metadata.get("tablename");
    
    if(TextUtil.equalsIgnoreCase(tableName, "envelopes"))
      addEnvelopeColumns();
    if(TextUtil.equalsIgnoreCase(tableName, "templates"))
      addTemplateColumns();
  }

  /**
   * Envelope columns carry no element map path, so they differ only by internal name, where one is
   * given, and by their flags. EnvelopeId is the only key. Four columns are filterable:
   * EnvelopeId, Status and the two search bounds.
   */
  private void addEnvelopeColumns() throws ServiceException
  {
    //ColumnDefinition
    String name = "envelopeid";
    // Twelve-argument form: internal name envelopeid, empty default, not required, filterable,
    // neither pseudo nor mirror, and marked as the key.
    addColumn("Envelopes", "EnvelopeId", "string", name, "", false, "", "The envelope ID.", true, false, false, true);
    // Five-argument form with an empty internal name, so the column has neither an internal name
    // nor an element path and is not filterable.
    addColumn("Envelopes", "EnvelopeUri", "string", "", "Contains a URI for an endpoint that you can use to retrieve the envelope or envelopes.");
    name = "status";
    // Reuses name as the internal name; the column is filterable but not a key.
    addColumn("Envelopes", "Status", "string", name, "", false, "", "Indicates the envelope status. Valid values are: completed - The envelope has been completed and all tags have been signed. created - The envelope is created as a draft. It can be modified and sent later. declined - The envelope has been declined by the recipients. delivered - The envelope has been delivered to the recipients. sent - The envelope is sent to the recipients. signed - The envelope has been signed by the recipients. voided - The envelope is no longer valid and recipients cannot access or sign the envelope.", true, false, false, false);
    addColumn("Envelopes", "EnvelopeIdStamping", "boolean", "", "When set to true, Envelope ID Stamping is enabled.");
    addColumn("Envelopes", "EmailSubject", "string", "", "Specifies the subject of the email that is sent to all recipients.");
    addColumn("Envelopes", "EmailBlurb", "string", "", "This is the same as the email body.");
    // The sender columns take internal names such as sender_userName; most other plain columns
    // here pass an empty one.
    addColumn("Envelopes", "SenderUserName", "string", "sender_userName", "Username of the sender.");
    addColumn("Envelopes", "SenderUserId", "string", "sender_userId", "User id of the sender.");
    addColumn("Envelopes", "SenderAccountId", "string", "sender_accountId", "Account id of the sender.");
    addColumn("Envelopes", "SenderEmail", "string", "sender_email", "Email of the sender.");
    addColumn("Envelopes", "DocumentsUri", "string", "", "Contains a URI for an endpoint that you can use to retrieve the documents.");
    addColumn("Envelopes", "DocumentsCombinedUri", "string", "", "Contains a URI for an endpoint that you can use to retrieve the combined documents.");
    addColumn("Envelopes", "AttachmentsUri", "string", "", "Contains a URI for an endpoint that you can use to retrieve the attachments.");
    addColumn("Envelopes", "RecipientsUri", "string", "", "Contains a URI for an endpoint that you can use to retrieve the recipients.");
    addColumn("Envelopes", "CustomFieldsUri", "string", "", "Contains a URI for an endpoint to retrieve the custom fields.");
    addColumn("Envelopes", "CertificateUri", "string", "", "Retrieves a URI for an endpoint allowing you to easily retrieve certificate information.");
    addColumn("Envelopes", "NotificationUri", "string", "", "Contains a URI for an endpoint that you can use to retrieve the notifications.");
    addColumn("Envelopes", "SigningLocation", "string", "", "Specifies the physical location where the signing takes place. It can have two enumeration values; InPerson and Online. The default value is Online.");
    addColumn("Envelopes", "BrandId", "string", "", "The unique identifier of a brand.");
    addColumn("Envelopes", "BrandLock", "string", "", "Lock of the brand.");
    addColumn("Envelopes", "SentDateTime", "datetime", "", "The date and time the envelope was sent.");
    addColumn("Envelopes", "CompletedDateTime", "datetime", "", "Specifies the date and time this item was completed.");
    addColumn("Envelopes", "CreatedDateTime", "datetime", "", "Indicates the date and time the item was created.");
    addColumn("Envelopes", "DeclinedDateTime", "datetime", "", "The date and time the recipient declined the document.");
    addColumn("Envelopes", "LastModifiedDateTime", "datetime", "", "The date and time the item was last modified.");
    addColumn("Envelopes", "DeletedDateTime", "datetime", "", "Specifies the data and time the item was deleted.");
    addColumn("Envelopes", "StatusChangedDateTime", "datetime", "", "The data and time the status changed.");
    addColumn("Envelopes", "VoidedDateTime", "datetime", "", "The date and time the envelope was voided.");
    addColumn("Envelopes", "VoidedReason", "string", "", "The reason the envelope was voided.");
    
    addColumn("Envelopes", "MessageLock", "boolean", "", "When set to true, prevents senders from changing the contents of emailBlurb and emailSubject properties for the envelope.");
    addColumn("Envelopes", "RecipientsLock", "boolean", "", "When set to true, prevents senders from changing, correcting, or deleting the recipient information for the envelope.");
    addColumn("Envelopes", "PurgeState", "string", "", "Shows the current purge state for the envelope. The possible values are: unpurged: There has been no successful request to purge documents. documents_queued: The envelope documents have been added to the purge queue, but have not been purged. documents_dequeued: The envelope documents have been taken out of the purge queue. documents_and_metadata_queued: The envelope documents and metadata have been added to the purge queue, but have not yet been purged.  documents_purged: The envelope documents have been successfully purged. documents_and_metadata_purged: The envelope documents and metadata have been successfully purged.");
    addColumn("Envelopes", "EnableWetSign", "boolean", "", "When set to true, the signer is allowed to print the document and sign it on paper.");
    addColumn("Envelopes", "EnforceSignerVisibility", "boolean", "", "When set to true, documents with tabs can only be viewed by signers that have a tab on that document. Recipients that have an administrative role (Agent, Editor, or Intermediaries) or informational role (Certified Deliveries or Carbon Copies) can always see all the documents in an envelope, unless they are specifically excluded using this setting when an envelope is sent.");
    addColumn("Envelopes", "AllowReassign", "boolean", "", "When set to true, the recipient can redirect an envelope to a more appropriate recipient.");
    addColumn("Envelopes", "AllowMarkup", "boolean", "", "When set to true, Document Markup is enabled for envelope. ");
    addColumn("Envelopes", "Asynchronous", "boolean", "", "When set to true, the envelope is queued for processing and the value of the status property is set to 'Processing'. Additionally, get status calls return 'Processing' until completed.");
    addColumn("Envelopes", "AuthoritativeCopy", "string", "", "Specifies whether all documents in this envelope are authoritative copies.");
    addColumn("Envelopes", "AuthoritativeCopyDefault", "string", "", "The default authoritativeCopy setting for documents in this envelope that do not have authoritativeCopy set.");
    addColumn("Envelopes", "AutoNavigation", "boolean", "", "Specifies whether auto navigation is set for the recipient.");

    name = "from_date";
    // Filterable pseudo search bounds; the start carries default 2000-01-01 12:00:00Z and is flagged
    // required.
    addColumn("Envelopes", "StartDateToSearch", "datetime", name, "2000-01-01 12:00:00Z", true, null, "Start date to search.", true, true, false, false);
    name = "to_date";
    // The end bound is also filterable and pseudo, but it is not required and its default is
    // empty.
    addColumn("Envelopes", "EndDateToSearch", "datetime", name,  "", false, null, "End date to search.", true, true, false, false);
    
    // Added after the fixed columns only when IncludeCustomFields is true. Both have an empty
    // internal name and an empty description.
    if(includeCustomFields)
    {
      addColumn("Envelopes", "AppName", "string", "", "");
      addColumn("Envelopes", "PlatformName", "string", "", "");
    }
  }

  /**
   * Unlike the envelope columns, every fixed template column has an internal name and maps an
   * element path under /json, mostly below /json/envelopeTemplateDefinition. TemplateId is the
   * only key.
   */
  private void addTemplateColumns() throws ServiceException 
  {
    // Twelve-argument form: a filterable key column with internal name templateid and its JSON
    // path.
    addColumn("Templates", "TemplateId", "string", "templateid", "", false, "/json/envelopeTemplateDefinition/templateId", "Id of the template.", true, false, false, true);
    // Six-argument form: the internal name comes first and the element path second; the column is
    // not filterable.
    addColumn("Templates", "Name", "string", "templatename", "/json/envelopeTemplateDefinition/name", "Name of the template.");
    addColumn("Templates", "Password", "string", "password", "/json/envelopeTemplateDefinition/password", "Password of the template.");
    addColumn("Templates", "Description", "string", "description", "/json/envelopeTemplateDefinition/description", "Description of the template.");
    addColumn("Templates", "Shared", "boolean", "shared", "/json/envelopeTemplateDefinition/shared", "When set to true, this template is shared.");
    addColumn("Templates", "Created", "datetime", "created", "/json/envelopeTemplateDefinition/created", "The date and time the item was created.");
    addColumn("Templates", "LastModified", "datetime", "lastmodified", "/json/envelopeTemplateDefinition/lastModified", "The date and time the item was last modified.");
    addColumn("Templates", "PageCount", "integer", "pagecount", "/json/envelopeTemplateDefinition/pageCount", "Number of pages.");
    addColumn("Templates", "Uri", "string", "uri", "/json/envelopeTemplateDefinition/uri", "Contains a URI to retrieve the templates.");
    // Seven-argument form with filterable set to true, under internal name foldername.
    addColumn("Templates", "FolderName", "string", "foldername", "/json/envelopeTemplateDefinition/folderName", "Name of the template folder.", true);
    // Filtered under internal name folder_ids while mapping the single folderId element.
    addColumn("Templates", "FolderId", "string", "folder_ids", "", false, "/json/envelopeTemplateDefinition/folderId", "Id of the folder.", true, false, false, false);
    addColumn("Templates", "FolderUri", "string", "folderuri", "/json/envelopeTemplateDefinition/folderUri", "Uri of the folder.");
    addColumn("Templates", "OwnerUserName", "string", "owner_userName", "/json/envelopeTemplateDefinition/owner/userName", "Name of the user.");
    addColumn("Templates", "OwnerEmail", "string", "owner_email", "/json/envelopeTemplateDefinition/owner/email", "Email of the user.");
    addColumn("Templates", "OwnerUserId", "string", "owner_userId", "/json/envelopeTemplateDefinition/owner/userId", "Id of the user.");
    // These email and flag columns map paths directly under /json rather than under the template
    // definition.
    addColumn("Templates", "EmailBlurb", "string", "emailblurb", "/json/emailBlurb", "Blurb of the email");
    addColumn("Templates", "EmailSubject", "string", "emailsubject", "/json/emailSubject", "Subject of the email.");
    addColumn("Templates", "AllowReassign", "boolean", "allowreassign", "/json/allowReassign", "When set to true, the recipient can redirect an envelope to a more appropriate recipient.");
    addColumn("Templates", "AuthoritativeCopy", "boolean", "authoritativecopy", "/json/authoritativeCopy", "Specifies whether all documents in this template are authoritative copies. A document can set its own authoritativeCopy property to override this value.");
    addColumn("Templates", "EnableWetSign", "boolean", "enablewetsign", "/json/enableWetSign", "When set to true, the signer is allowed to print the document and sign it on paper.");
    addColumn("Templates", "EnforceSignerVisibility", "boolean", "enforcesignervisibility", "/json/enforceSignerVisibility", "When set to true, documents with tabs can only be viewed by signers that have a tab on that document.");
    if(includeCustomFields)
    {
      addColumn("Templates", "AppName", "string", "", "");
      addColumn("Templates", "PlatformName", "string", "", "");
    }
  }
  
  /**
   * Writes one metadata row; required is stored as other:required and defaultValue as
   * other:defaultValue.
   */
  private void addColumn(String tablename, String colname, String datatype, String internalName, String defaultValue, boolean required, String elementPath, String description, boolean filterable, boolean isPseudo, boolean isMirror, boolean isKey) throws ServiceException
  {
    // Catalog and schema are taken from properties again for every row.
    metadata.set("BaseCatalogName", properties.getCatalog());
    metadata.set("BaseSchemaName", properties.getSchema());
    metadata.set("TableName", tablename);
    metadata.set("ColumnName", colname);
    metadata.set("other:internalname", internalName);
    metadata.set("other:defaultValue", defaultValue);
    // Written as the text "true" or "false".
    metadata.set("other:required", required+"");
    // The element path, filterable, mirror, pseudo and key entries are set only when the path is
    // non-empty or the flag is true; no false value is written for them.
    if(!TextUtil.isEmpty(elementPath))
    {
      metadata.set("other:elementmappath", elementPath);
    }
    if(filterable)
      metadata.set("other:filterable", "true");
    if(isMirror)
      metadata.set("other:mirror", "true");
    if(isPseudo)
      metadata.set("IsPseudoColumn", "true");
    if(isKey)
      metadata.set("IsKey", "true");
    metadata.set("DataTypeName", datatype);
    metadata.set("Description", description);
    // Called once per column, after all of that column's values have been set.
    metadata.addRow();
  }
  /**
   * Supplies an empty defaultValue and sets required, pseudo, mirror and key to false.
   */
  private void addColumn(String tablename, String colname, String datatype, String internalName, String elementPath, String description, boolean filterable) throws ServiceException
  {
    addColumn(tablename, colname, datatype, internalName, "", false, elementPath, description, filterable, false, false, false);
  }
  /**
   * Passes an empty element path and sets filterable to false.
   */
  private void addColumn(String tablename, String colname, String datatype, String internalName, String description) throws ServiceException
  {
    addColumn(tablename, colname, datatype, internalName, "", description, false);
  }
  /**
   * Like the five-argument form, but with an element path; the column is not filterable.
   */
  private void addColumn(String tablename, String colname, String datatype, String internalName, String elementPath, String description) throws ServiceException
  {
    addColumn(tablename, colname, datatype, internalName, elementPath, description, false);
  }
}
