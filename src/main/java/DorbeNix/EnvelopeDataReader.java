/*
 * Reads envelope-service REST tables page by page, with the behaviour chosen by table name:
 * folders, envelopes, templates, recipients, envelope form data and others. open fixes the mode
 * flags and the account id. readPage builds the page URL, sends the request and hands the response
 * to readRows with this reader as the row callback, so each row passes through rowRead and
 * rowDone. When custom fields are requested for envelopes or templates, page rows are buffered,
 * extra custom field requests are made, and the rows are emitted only at the end of readPage.
 */
package DorbeNix;

import java.util.ArrayList;

public class EnvelopeDataReader extends RestTableReader {
   private boolean foldersMode = false;
   private boolean envelopesMode = false;
   private boolean templatesMode = false;
   private boolean recipientsMode = false;
   private boolean customFieldsRequested = false;
   private boolean templateCustomFields = false;
   private boolean envelopeCustomFields = false;
   /**
    * True while a custom field request is running; rowRead then buffers rows in customFieldRows
    * and leaves the next page link alone.
    */
   private boolean fetchingCustomFields = false;
   /**
    * Deepest folder level that addFolders emits, counted from 0 at the top; -1 means no limit.
    */
   private int directoryDepth;
   private String accountIdParam;
   /**
    * Page rows buffered by rowRead in envelopes mode and in templates list mode;
    * attachCustomFields emits and clears them.
    */
   private ArrayList<DataRow> envelopeRows = new ArrayList<>();
   private ArrayList<DataRow> customFieldRows = new ArrayList<>();
   /**
    * The buffered row that per-row custom field responses are copied onto; readPage sets it before
    * each such request.
    */
   private DataRow currentEnvelope = null;
   private boolean formDataMode = false;
   private boolean addAccountId = false;

   @Override
   public void open(RestQueryContext context) throws ServiceException {
      super.open(context);
      // A non-empty accountid setting wins over the value taken from the query context.
      this.accountIdParam = TextUtil.isEmpty(this.settings.get("accountid")) ? (String)ContextValues.valueOf(context, "accountid") : this.settings.get("accountid");
      ((EnvelopeSearchQuery)this.query).setAccountId(this.accountIdParam);
      this.envelopesMode = TextUtil.equalsIgnoreCase(this.tableName, "envelopes");
      this.templatesMode = TextUtil.equalsIgnoreCase(this.tableName, "templates");
      this.formDataMode = TextUtil.equalsIgnoreCase(this.tableName, "envelopeformdata");
      this.customFieldsRequested = TextUtil.toBoolean(this.properties.get("IncludeCustomFields"), false);
      this.templateCustomFields = this.templatesMode && this.customFieldsRequested;
      this.envelopeCustomFields = this.envelopesMode && this.customFieldsRequested;
      this.foldersMode = TextUtil.equalsIgnoreCase(this.tableName, "folders");
      this.recipientsMode = TextUtil.equalsIgnoreCase(this.tableName, "recipients");
   }

   @Override
   public void readPage() throws ServiceException {
      this.startPage();

      for(int index = 0; index < this.columns.length; ++index) {
         ColumnInfo column = this.columns[index];
         // Each column with an element map path registers that path with its internal name,
         // falling back to the lower-cased column name.
         String elementPath = column.getOption("other:elementmappath");
         String elementName = TextUtil.isEmpty(column.getOption("other:internalname")) ? column.getName().toLowerCase() : column.getOption("other:internalname");
         if (!TextUtil.isEmpty(elementPath)) {
            this.settings.add("elementpath", elementPath);
            this.settings.add("elementname", elementName);
         }
      }

      String queryString = this.query.toQueryString();
      this.directoryDepth = TextUtil.parseInt(this.properties.get("directoryretrievaldepth"));
      TableInfo tableInfo = TableDefinitions.find(this.context, this.tableName, true);
      // Single-item queries prefer the table's key repeat path and fall back to the configured one
      // when that is empty.
      this.repeatPath = ((EnvelopeSearchQuery)this.query).singleItem ? TextUtil.firstNonEmpty(tableInfo.getOption("other:keyrepeatelementxpath"), this.settings.get("repeatelementxpath")) : this.settings.get("repeatelementxpath");
      // List queries for envelopes and templates use fixed repeat paths over the response's
      // envelopes and envelopeTemplates arrays.
      if (this.envelopesMode && !((EnvelopeSearchQuery)this.query).envelopeIdGiven) {
         this.repeatPath = "json/envelopes";
      }

      if (this.templatesMode && !((EnvelopeSearchQuery)this.query).singleItem) {
         this.repeatPath = "/json/envelopeTemplates";
      }

      this.nextPage = this.settings.get("rows@next");
      this.pageUrl = TextUtil.equalsIgnoreCase(this.tableName, "userinfo") ? queryString : this.baseUrl + queryString;
      if (!TextUtil.isEmpty(this.nextPage)) {
         // For a later page, the path of the built URL is kept and only the query part comes from
         // the next link. For example, base/envelopes?from_date=x with the next link
         // /envelopes?start_position=100 gives base/envelopes?start_position=100. The next link
         // must contain a question mark.
         this.pageUrl = TextUtil.split(this.pageUrl, "?")[0] + "?" + TextUtil.split(this.nextPage, "?")[1];
      }

      this.settings.set("url", this.pageUrl);
      this.response = this.connection.send(this.requestType, this.pageUrl, null);
      this.settings.set("repeatelementxpath", this.repeatPath);
      this.settings.set("requesttype", this.requestType);
      // Account id is added to form data rows only for a single envelope when the query itself
      // gave no account id.
      this.addAccountId = this.formDataMode && ((EnvelopeSearchQuery)this.query).envelopeIdGiven && !((EnvelopeSearchQuery)this.query).accountIdGiven;
      this.readRows(this.connection, this.settings, this, this.response);
      // For one envelope, its custom fields are fetched from the page path plus /custom_fields and
      // buffered as custom field rows.
      if (this.envelopeCustomFields && ((EnvelopeSearchQuery)this.query).envelopeIdGiven) {
         this.settings.set("url", TextUtil.split(this.pageUrl, "?")[0] + "/custom_fields");
         this.settings.set("repeatelementxpath", "/json/*/");
         this.settings.set("requesttype", this.requestType);
         this.fetchingCustomFields = true;
         this.context.request(this.connection, this.settings, this);
      }

      // Per-row custom field fetches reuse the base URL; until the page's rows are emitted, the
      // later rows are buffered as custom field rows.
      if (this.templateCustomFields || this.envelopeCustomFields) {
         // The count is taken before the loop; rows read during it go to customFieldRows, not
         // envelopeRows, because the fetching flag is set.
         int count = this.envelopeRows.size();

         for(int index = 0; index < count; ++index) {
            this.currentEnvelope = this.envelopeRows.get(index);
            if (this.templatesMode) {
               this.settings.set("url", TextUtil.split(this.pageUrl, "?")[0] + "/" + this.currentEnvelope.get("templateid"));
               this.settings.set("repeatelementxpath", "/json/*/");
            }

            if (this.envelopesMode) {
               this.settings.set("url", TextUtil.split(this.pageUrl, "?")[0] + "/" + this.currentEnvelope.get("envelopeid") + "/custom_fields");
               this.settings.set("repeatelementxpath", "/json");
            }

            // Single-item rows carry their custom fields inline (see addCustomFields), so no
            // per-row request is made for them.
            if (!((EnvelopeSearchQuery)this.query).singleItem) {
               this.fetchingCustomFields = true;
               this.context.request(this.connection, this.settings, this);
            }
         }
      }

      if (this.customFieldsRequested) {
         this.attachCustomFields();
      }

   }

   /**
    * Copies every buffered custom field's name and value onto every buffered page row, skipping
    * empty names. It then emits each row and clears both buffers and the fetching flag. A later
    * field with the same name overwrites an earlier one.
    */
   public void attachCustomFields() throws ServiceException {
      for (DataRow envelope : this.envelopeRows) {
         for (DataRow field : this.customFieldRows) {
            String name = field.get("name");
            String value = field.get("value");
            if (!TextUtil.isEmpty(name)) {
               envelope.set(name, value);
            }
         }

         // The row's values are copied into the context's current row before it is emitted.
         this.context.currentRow().putAll(envelope);
         this.context.emitRow();
      }
      this.envelopeRows.clear();
      this.customFieldRows.clear();
      this.fetchingCustomFields = false;

   }

   @Override
   public void finish() {
   }

   @Override
   public void rowRead(DataRow row) throws ServiceException {
      if (this.addAccountId) {
         row.set("AccountId", ContextValues.valueOf(this.context, "accountid").toString());
      }

      // In-person signer rows report the host's name and email in place of their own.
      if (this.recipientsMode && TextUtil.equalsIgnoreCase(row.get("recipientType"), "inPersonSigners")) {
         row.set("name", row.get("hostName"));
         row.set("email", row.get("hostEmail"));
      }

      if (this.templateCustomFields || this.envelopeCustomFields) {
         this.addCustomFields(row);
      }

      if (this.envelopesMode || this.templatesMode && !((EnvelopeSearchQuery)this.query).singleItem) {
         if (this.fetchingCustomFields) {
            this.customFieldRows.add(row);
         } else {
            this.envelopeRows.add(row);
         }
      }

      if (this.foldersMode) {
         this.addFolders(row, "folders_", 0);
      }

      // Records the next page link from the page's rows, not from their custom fields.
      if (!this.fetchingCustomFields) {
         this.context.setSetting("rows@next", row.get("nextUri"));
      }
   }

   @Override
   public void rowDone(DataRow row) throws ServiceException {
      // Folder and custom field modes emit their rows elsewhere: in addFolders, addCustomFields or
      // attachCustomFields.
      if (!this.foldersMode && !this.templateCustomFields && !this.envelopeCustomFields) {
         this.context.emitRow();
      }

   }

   // Emits one row per folder and recurses into subfolders up to the configured depth (-1 means unlimited)
   private void addFolders(DataRow row, String prefix, int depth) throws ServiceException {
      // Folder values are flattened keys, for example folders_0_folderid, folders_1_folderid, and
      // a child's folders_0_folders_0_folderid. The loop stops at the first index that has no
      // folder id.
      for(int folderIndex = 0; row.get(prefix + folderIndex + "_folderid") != null; ++folderIndex) {
         DataRow output = this.context.currentRow();
         String childPrefix = prefix + folderIndex + "_folders_";
         // With a directoryDepth of 0, only top-level folders are emitted. Folders past the limit
         // are not emitted, but their children are still walked.
         if (depth <= this.directoryDepth || this.directoryDepth == -1) {
            for(int columnIndex = 0; columnIndex < this.columns.length; ++columnIndex) {
               // The column's internal name is appended right after the folder index, with no
               // separator.
               output.set(this.columns[columnIndex].getName(), row.get(prefix + folderIndex + this.columns[columnIndex].getOption("other:internalname")));
            }

            this.context.emitRow();
         }

         if (row.get(childPrefix + 0 + "_folderid") != null) {
            this.addFolders(row, childPrefix, depth + 1);
         }
      }
   }

   private void addCustomFields(DataRow row) throws ServiceException {
      int index = 0;
      // Single items copy text and then list custom fields onto the row itself; list rows copy
      // list and then text fields onto currentEnvelope.
      if (((EnvelopeSearchQuery)this.query).singleItem) {
         String textPrefix = "customfields_textcustomfields_";

         for(; row.get(textPrefix + index + "_name") != null; ++index) {
            row.set(row.get(textPrefix + index + "_name"), row.get(textPrefix + index + "_value"));
         }

         int listIndex = 0;

         for(String listPrefix = "customfields_listcustomfields_"; row.get(listPrefix + listIndex + "_name") != null; ++listIndex) {
            row.set(row.get(listPrefix + listIndex + "_name"), row.get(listPrefix + listIndex + "_value"));
         }

         // A template is emitted once, after its custom fields have been copied.
         if (this.templatesMode) {
            this.context.emitRow();
         }
      } else {
         String listPrefix = "listcustomfields_";

         for(; row.get(listPrefix + index + "_name") != null; ++index) {
            this.currentEnvelope.set(row.get(listPrefix + index + "_name"), row.get(listPrefix + index + "_value"));
         }

         String textPrefix = "textcustomfields_";

         for(int textIndex = 0; row.get(textPrefix + textIndex + "_name") != null; ++textIndex) {
            this.currentEnvelope.set(row.get(textPrefix + textIndex + "_name"), row.get(textPrefix + textIndex + "_value"));
         }
      }

   }
}
