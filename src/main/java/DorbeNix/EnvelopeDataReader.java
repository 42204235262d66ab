package DorbeNix;

import java.util.ArrayList;

/**
 * Reads DocuSign envelope, template, folder and recipient data; custom fields need extra requests
 * per row and are merged into buffered rows afterwards.
 */
public class EnvelopeDataReader extends foe {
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
   private ArrayList<ade> envelopeRows = new ArrayList<>();
   private ArrayList<ade> customFieldRows = new ArrayList<>();
   private ade currentEnvelope = null;
   private boolean formDataMode = false;
   private boolean addAccountId = false;

   @Override
   public void c(vce parameters) throws wce {
      super.c(parameters);
      // A connection-level account id wins; the parameter value is used only when it is blank.
      this.accountIdParam = hre.F(this.l.a("accountid")) ? (String)moe.a(parameters, "accountid") : this.l.a("accountid");
      ((hde)this.t).a(this.accountIdParam);
      this.envelopesMode = hre.j(this.o, "envelopes");
      this.templatesMode = hre.j(this.o, "templates");
      this.formDataMode = hre.j(this.o, "envelopeformdata");
      this.customFieldsRequested = hre.c(this.j.a("IncludeCustomFields"), false);
      this.templateCustomFields = this.templatesMode && this.customFieldsRequested;
      this.envelopeCustomFields = this.envelopesMode && this.customFieldsRequested;
      this.foldersIncluded = hre.j(this.o, "folders");
      this.recipientsMode = hre.j(this.o, "recipients");
   }

   @Override
   public void c() throws wce {
      this.h();

      for(int index = 0; index < this.n.b(); ++index) {
         tgb column = this.n.a(index);
         String elementPath = column.a("other:elementmappath");
         String elementName = hre.F(column.a("other:internalname")) ? column.g().toLowerCase() : column.a("other:internalname");
         if (!hre.F(elementPath)) {
            this.l.b("elementpath", elementPath);
            this.l.b("elementname", elementName);
         }
      }

      this.t.b();
      this.directoryDepth = hre.z(this.j.a("directoryretrievaldepth"));
      qnb tableInfo = mob.a(this.i, this.o, true);
      // Repeat-element path differs by request style of the handler; envelopes and templates
      // override it below.
      this.s = ((hde)this.t).c ? hre.h(tableInfo.a("other:keyrepeatelementxpath"), this.l.a("repeatelementxpath")) : this.l.a("repeatelementxpath");
      if (this.envelopesMode && !((hde)this.t).a) {
         this.s = "json/envelopes";
      }

      if (this.templatesMode && !((hde)this.t).c) {
         this.s = "/json/envelopeTemplates";
      }

      this.B = this.l.a("rows@next");
      this.q = hre.j(this.o, "userinfo") ? this.t.g() : this.p + this.t.g();
      if (!hre.F(this.B)) {
         // A next-page link replaces the query string while keeping the base path, e.g. base
         // "/e?a=1" with next "/x?start=100" gives "/e?start=100".
         this.q = hre.n(this.q, "?")[0] + "?" + hre.n(this.B, "?")[1];
      }

      this.l.a("url", this.q);
      this.m.aa(this.q);
      this.l.a("repeatelementxpath", this.s);
      this.l.a("requesttype", this.r);
      this.addAccountId = this.formDataMode && ((hde)this.t).a && !((hde)this.t).b;
      this.a(this.v, this.l, this, this.m);
      // Account-level custom field definitions are fetched once; rows arriving while
      // fetchingCustomFields is set go to customFieldRows.
      if (this.envelopeCustomFields && ((hde)this.t).a) {
         this.l.a("url", hre.n(this.q, "?")[0] + "/custom_fields");
         this.l.a("repeatelementxpath", "/json/*/");
         this.l.a("requesttype", this.r);
         this.fetchingCustomFields = true;
         this.i.a(this.v, this.l, this);
      }

      // Per-row custom field fetches reuse the base URL; fetchingCustomFields is never reset, so
      // later rows are buffered as custom field rows.
      if (this.templateCustomFields || this.envelopeCustomFields) {
         int count = this.envelopeRows.size();

         for(int index = 0; index < count; ++index) {
            this.currentEnvelope = this.envelopeRows.get(index);
            if (this.templatesMode) {
               this.l.a("url", this.q + "/" + this.currentEnvelope.a("templateid"));
               this.l.a("repeatelementxpath", "/json/*/");
            }

            if (this.envelopesMode) {
               this.l.a("url", hre.n(this.q, "?")[0] + "/" + this.currentEnvelope.a("envelopeid") + "/custom_fields");
               this.l.a("repeatelementxpath", "/json");
            }

            if (!((hde)this.t).c) {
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

   public void attachCustomFields() throws wce {
      for (ade envelope : this.envelopeRows) {
         for (ade field : this.customFieldRows) {
            String name = field.a("name");
            String value = field.a("value");
            if (!hre.F(name)) {
               envelope.a(name, value);
            }
         }

         this.i.e().a(envelope.c());
         this.i.e().a(envelope.d());
         this.i.f();
      }

   }

   @Override
   public void e() {
   }

   @Override
   public void b(ade row) throws wce {
      if (this.addAccountId) {
         row.a("AccountId", moe.a(this.i, "accountid").toString());
      }

      // In-person signers carry the host's name and email in place of the signer's.
      if (this.recipientsMode && hre.j(row.a("recipientType"), "inPersonSigners")) {
         row.a("name", row.a("hostName"));
         row.a("email", row.a("hostEmail"));
      }

      if (this.templateCustomFields || this.envelopeCustomFields) {
         this.addCustomFields(row);
      }

      if (this.envelopesMode || this.templatesMode && !((hde)this.t).c) {
         if (this.fetchingCustomFields) {
            this.customFieldRows.add(row);
         } else {
            this.envelopeRows.add(row);
         }
      }

      if (this.foldersIncluded) {
         this.addFolders(row, "folders_", 0);
      }

      // Records the next page link from every row so paging continues after this batch.
      this.i.b("rows@next", row.a("nextUri"));
   }

   @Override
   public void c(ade row) throws wce {
      // When rows are buffered or expanded into folder rows, the raw row is not emitted here.
      if (!this.foldersIncluded && !this.templateCustomFields && !this.envelopeCustomFields) {
         this.i.f();
      }

   }

   // Emits one row per folder and recurses into subfolders up to the configured depth (-1 means unlimited)
   private void addFolders(ade row, String prefix, int depth) throws wce {
      for(int folderIndex = 0; row.a(prefix + folderIndex + "_folderid") != null; ++folderIndex) {
         ade output = this.i.e();
         String childPrefix = prefix + folderIndex + "_folders_";
         if (depth <= this.directoryDepth || this.directoryDepth == -1) {
            for(int column = 0; column < this.n.b(); ++column) {
               output.a(this.n.f(column), row.a(prefix + folderIndex + this.n.a(column, "other:internalname")));
            }

            this.i.f();
         }

         if (row.a(childPrefix + 0 + "_folderid") != null) {
            this.addFolders(row, childPrefix, depth + 1);
         }
      }
   }

   private void addCustomFields(ade row) throws wce {
      int index = 0;
      if (((hde)this.t).c) {
         String textPrefix = "customfields_textcustomfields_";

         for(; row.a(textPrefix + index + "_name") != null; ++index) {
            row.a(row.a(textPrefix + index + "_name"), row.a(textPrefix + index + "_value"));
         }

         int listIndex = 0;

         for(String listPrefix = "customfields_listcustomfields_"; row.a(listPrefix + listIndex + "_name") != null; ++listIndex) {
            row.a(row.a(listPrefix + listIndex + "_name"), row.a(listPrefix + listIndex + "_value"));
            int nextIndex = listIndex + 1;
            // Emits once after the last list field has been copied.
            if (row.a(listPrefix + nextIndex + "_name") == null) {
               this.i.f();
            }
         }
      } else {
         String listPrefix = "listcustomfields_";

         for(; row.a(listPrefix + index + "_name") != null; ++index) {
            this.currentEnvelope.a(row.a(listPrefix + index + "_name"), row.a(listPrefix + index + "_value"));
         }

         String textPrefix = "textcustomfields_";

         for(int textIndex = 0; row.a(textPrefix + textIndex + "_name") != null; ++textIndex) {
            this.currentEnvelope.a(row.a(textPrefix + textIndex + "_name"), row.a(textPrefix + textIndex + "_value"));
         }
      }

   }
}
