package DorbeNix;

import java.util.ArrayList;

/**
 * Reads DocuSign envelope, template, folder and recipient data; custom fields need extra requests
 * per row and are merged into buffered rows afterwards.
 */
public class EnvelopeDataReader extends RestTableReader {
   private boolean foldersIncluded = false;
   private boolean envelopesMode = false;
   private boolean templatesMode = false;
   private boolean recipientsMode = false;
   private boolean customFieldsRequested = false;
   private boolean templateCustomFields = false;
   private boolean envelopeCustomFields = false;
   private boolean fetchingCustomFields = false;
   private int directoryDepth;
   private String accountIdParam;
   private ArrayList<DataRow> envelopeRows = new ArrayList<>();
   private ArrayList<DataRow> customFieldRows = new ArrayList<>();
   private DataRow currentEnvelope = null;
   private boolean formDataMode = false;
   private boolean addAccountId = false;

   @Override
   public void c(RestQueryContext parameters) throws ServiceException {
      super.c(parameters);
      // A connection-level account id wins; the parameter value is used only when it is blank.
      this.accountIdParam = TextUtil.isEmpty(this.l.a("accountid")) ? (String)ContextValues.a(parameters, "accountid") : this.l.a("accountid");
      ((EnvelopeSearchQuery)this.t).setAccountId(this.accountIdParam);
      this.envelopesMode = TextUtil.equalsIgnoreCase(this.o, "envelopes");
      this.templatesMode = TextUtil.equalsIgnoreCase(this.o, "templates");
      this.formDataMode = TextUtil.equalsIgnoreCase(this.o, "envelopeformdata");
      this.customFieldsRequested = TextUtil.toBoolean(this.j.a("IncludeCustomFields"), false);
      this.templateCustomFields = this.templatesMode && this.customFieldsRequested;
      this.envelopeCustomFields = this.envelopesMode && this.customFieldsRequested;
      this.foldersIncluded = TextUtil.equalsIgnoreCase(this.o, "folders");
      this.recipientsMode = TextUtil.equalsIgnoreCase(this.o, "recipients");
   }

   @Override
   public void c() throws ServiceException {
      this.h();

      for(int index = 0; index < this.n.length; ++index) {
         ColumnInfo column = this.n[index];
         String elementPath = column.getOption("other:elementmappath");
         String elementName = TextUtil.isEmpty(column.getOption("other:internalname")) ? column.getName().toLowerCase() : column.getOption("other:internalname");
         if (!TextUtil.isEmpty(elementPath)) {
            this.l.b("elementpath", elementPath);
            this.l.b("elementname", elementName);
         }
      }

      String query = this.t.toQueryString();
      this.directoryDepth = TextUtil.parseInt(this.j.a("directoryretrievaldepth"));
      TableInfo tableInfo = TableDefinitions.a(this.i, this.o, true);
      // Repeat-element path differs by request style of the handler; envelopes and templates
      // override it below.
      this.s = ((EnvelopeSearchQuery)this.t).singleItem ? TextUtil.firstNonEmpty(tableInfo.getOption("other:keyrepeatelementxpath"), this.l.a("repeatelementxpath")) : this.l.a("repeatelementxpath");
      if (this.envelopesMode && !((EnvelopeSearchQuery)this.t).envelopeIdGiven) {
         this.s = "json/envelopes";
      }

      if (this.templatesMode && !((EnvelopeSearchQuery)this.t).singleItem) {
         this.s = "/json/envelopeTemplates";
      }

      this.B = this.l.a("rows@next");
      this.q = TextUtil.equalsIgnoreCase(this.o, "userinfo") ? query : this.p + query;
      if (!TextUtil.isEmpty(this.B)) {
         // A next-page link replaces the query string while keeping the base path, e.g. base
         // "/e?a=1" with next "/x?start=100" gives "/e?start=100".
         this.q = TextUtil.split(this.q, "?")[0] + "?" + TextUtil.split(this.B, "?")[1];
      }

      this.l.a("url", this.q);
      this.m = this.v.send(this.r, this.q, null);
      this.l.a("repeatelementxpath", this.s);
      this.l.a("requesttype", this.r);
      this.addAccountId = this.formDataMode && ((EnvelopeSearchQuery)this.t).envelopeIdGiven && !((EnvelopeSearchQuery)this.t).accountIdGiven;
      this.a(this.v, this.l, this, this.m);
      // Account-level custom field definitions are fetched once; rows arriving while
      // fetchingCustomFields is set go to customFieldRows.
      if (this.envelopeCustomFields && ((EnvelopeSearchQuery)this.t).envelopeIdGiven) {
         this.l.a("url", TextUtil.split(this.q, "?")[0] + "/custom_fields");
         this.l.a("repeatelementxpath", "/json/*/");
         this.l.a("requesttype", this.r);
         this.fetchingCustomFields = true;
         this.i.a(this.v, this.l, this);
      }

      // Per-row custom field fetches reuse the base URL; until the page's rows are emitted, the
      // later rows are buffered as custom field rows.
      if (this.templateCustomFields || this.envelopeCustomFields) {
         int count = this.envelopeRows.size();

         for(int index = 0; index < count; ++index) {
            this.currentEnvelope = this.envelopeRows.get(index);
            if (this.templatesMode) {
               this.l.a("url", TextUtil.split(this.q, "?")[0] + "/" + this.currentEnvelope.get("templateid"));
               this.l.a("repeatelementxpath", "/json/*/");
            }

            if (this.envelopesMode) {
               this.l.a("url", TextUtil.split(this.q, "?")[0] + "/" + this.currentEnvelope.get("envelopeid") + "/custom_fields");
               this.l.a("repeatelementxpath", "/json");
            }

            if (!((EnvelopeSearchQuery)this.t).singleItem) {
               this.fetchingCustomFields = true;
               this.i.a(this.v, this.l, this);
            }
         }
      }

      if (this.customFieldsRequested) {
         // Buffered rows are emitted here only after every custom field has been attached.
         this.attachCustomFields();
      }

   }

   public void attachCustomFields() throws ServiceException {
      for (DataRow envelope : this.envelopeRows) {
         for (DataRow field : this.customFieldRows) {
            String name = field.get("name");
            String value = field.get("value");
            if (!TextUtil.isEmpty(name)) {
               envelope.set(name, value);
            }
         }

         this.i.e().putAll(envelope);
         this.i.f();
      }
      this.envelopeRows.clear();
      this.customFieldRows.clear();
      this.fetchingCustomFields = false;

   }

   @Override
   public void e() {
   }

   @Override
   public void b(DataRow row) throws ServiceException {
      if (this.addAccountId) {
         row.set("AccountId", ContextValues.a(this.i, "accountid").toString());
      }

      // In-person signers carry the host's name and email in place of the signer's.
      if (this.recipientsMode && TextUtil.equalsIgnoreCase(row.get("recipientType"), "inPersonSigners")) {
         row.set("name", row.get("hostName"));
         row.set("email", row.get("hostEmail"));
      }

      if (this.templateCustomFields || this.envelopeCustomFields) {
         this.addCustomFields(row);
      }

      if (this.envelopesMode || this.templatesMode && !((EnvelopeSearchQuery)this.t).singleItem) {
         if (this.fetchingCustomFields) {
            this.customFieldRows.add(row);
         } else {
            this.envelopeRows.add(row);
         }
      }

      if (this.foldersIncluded) {
         this.addFolders(row, "folders_", 0);
      }

      // Records the next page link from the page's rows, not from their custom fields.
      if (!this.fetchingCustomFields) {
         this.i.b("rows@next", row.get("nextUri"));
      }
   }

   @Override
   public void c(DataRow row) throws ServiceException {
      // When rows are buffered or expanded into folder rows, the raw row is not emitted here.
      if (!this.foldersIncluded && !this.templateCustomFields && !this.envelopeCustomFields) {
         this.i.f();
      }

   }

   // Emits one row per folder and recurses into subfolders up to the configured depth (-1 means unlimited)
   private void addFolders(DataRow row, String prefix, int depth) throws ServiceException {
      for(int folderIndex = 0; row.get(prefix + folderIndex + "_folderid") != null; ++folderIndex) {
         DataRow output = this.i.e();
         String childPrefix = prefix + folderIndex + "_folders_";
         if (depth <= this.directoryDepth || this.directoryDepth == -1) {
            for(int column = 0; column < this.n.length; ++column) {
               output.set(this.n[column].getName(), row.get(prefix + folderIndex + this.n[column].getOption("other:internalname")));
            }

            this.i.f();
         }

         if (row.get(childPrefix + 0 + "_folderid") != null) {
            this.addFolders(row, childPrefix, depth + 1);
         }
      }
   }

   private void addCustomFields(DataRow row) throws ServiceException {
      int index = 0;
      if (((EnvelopeSearchQuery)this.t).singleItem) {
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
            this.i.f();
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
