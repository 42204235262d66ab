/*
 * Serves fixed RSB script texts from memory. A static initializer builds one table of script
 * strings and files it in a static map under the upper-cased catalog name DOCUSIGN; no other code
 * in the class registers a catalog. Callers get an instance through forName or getDefault, which
 * binds the instance's scripts field to that shared table, or leaves an empty table when the name
 * is not registered. getScript, hasScript and getScriptNames then read only the bound table.
 * Lookups upper-case the requested name, so every stored key has to be upper case, and nothing
 * here changes a table once the static initializer has finished.
 */
package DorbeNix;

import java.util.Enumeration;
import java.util.Hashtable;

/*
 * RsbScriptCatalog holds the built-in RSB script definitions, keyed by the
 * upper-cased script file name and grouped into named catalogs.
 */
public class RsbScriptCatalog {
	/**
	 * Maps an upper-cased catalog name to that catalog's table of script name to script text. It
	 * is filled once, in the static initializer below, with a single entry. forName and hasCatalog
	 * upper-case their argument before looking here, so a key stored in mixed case could never be
	 * matched. As a Hashtable it throws NullPointerException for a null key or value, and each of
	 * its calls is synchronized on its own, so a containsKey followed by a get is two separate
	 * calls.
	 */
	static private Hashtable<String, Hashtable<String, String>> scriptSets;
	/**
	 * The table this instance answers from. It starts as a new empty Hashtable, so an instance
	 * that forName makes for an unregistered catalog name still works: getScript returns null,
	 * hasScript returns false and getScriptNames returns a zero-length array, rather than any of
	 * them failing on a null field. For a registered name forName replaces this field with the
	 * table held in scriptSets. Instances for the same catalog therefore read one and the same
	 * Hashtable object, not copies of it.
	 */
	private Hashtable<String, String> scripts = new Hashtable<String, String>();
	static {
		// The static field is declared without an initializer, so it has to be created here,
		// before the put two lines down. If these statements were reordered, that put would throw
		// NullPointerException while the class is being initialized. Java reports that as an
		// ExceptionInInitializerError, and any later use of the class then fails.
		scriptSets = new Hashtable<String, Hashtable<String, String>>();
		// Local table that receives every script entry below. It only shares its name with the
		// instance field scripts. Inside this static block the name refers to this local variable,
		// which is why the long run of put calls that follows fills the catalog's table and not
		// the field of any instance. The table is typed String to String: upper-case file name to
		// full script text.
		Hashtable<String, String> scripts = new Hashtable<String, String>();
		// Registers the table before any entry is added. This works because the map holds a
		// reference to the same Hashtable object, so every later scripts.put is visible through
		// scriptSets. The key is computed with toUpperCase and comes out as DOCUSIGN. For example,
		// forName("docusign") and hasCatalog("DocuSign") both upper-case their argument to
		// DOCUSIGN and find this entry. getDefault passes the same literal.
		scriptSets.put("DocuSign".toUpperCase(), scripts);

// Script text for the ACCOUNTBRANDS.RSD name. Its info block declares six columns. BrandId is the
// only key and the only filterable column, and other:keyrepeatelementxpath is set to /json on the
// info element. The rsb:set gives repeatelementxpath the value /json/brands/ ahead of the GET
// block. That block calls docusignadoSelect and pushes each item it yields under the name toout.
// The fragments are plain string literals joined with +, so the stored text is one long line: no
// line break is added between fragments, and all whitespace comes from inside the literals.
scripts.put("ACCOUNTBRANDS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"AccountBrands\" other:keyrepeatelementxpath=\"/json\" description=\"The AcccountBrands resource provides methods that allow you to manage the account brand associated with an account.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"BrandId\"                   xs:type=\"string\"    key=\"true\"   other:filterable=\"true\"   desc=\"Id of the brand.\"                                              />"
+"     <attr   name=\"BrandName\"                 xs:type=\"string\"                                           desc=\"Name of the brand.\"                                            />"
+"     <attr   name=\"BrandCompany\"              xs:type=\"string\"                                           desc=\"The name of the company associated with this brand.\"           />"
+"     <attr   name=\"IsOverridingCompanyName\"   xs:type=\"boolean\"                                          desc=\"When is set to true, brand name is the name of the company.\"   />"
+"     <attr   name=\"IsSendingDefault\"          xs:type=\"boolean\"                                          desc=\"When is set to true, it is sending default.\"                   />"
+"     <attr   name=\"IsSigningDefault\"          xs:type=\"boolean\"                                          desc=\"When is set to true, it is signing default.\"                   />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/brands/\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

scripts.put("ACCOUNTCUSTOMFIELDS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"AccountCustomFields\" description=\"The CustomFields resource provides a method that enables you to retrieve the custom fields associated with an account.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"FieldId\"             xs:type=\"integer\"   key=\"true\"   desc=\"An ID used to specify a custom field.\"                                                                                                                                                                                                                                                                              />"
+"     <attr   name=\"Name\"                xs:type=\"string\"                 desc=\"The name of the custom field.\"                                                                                                                                                                                                                                                                                      />"
+"     <attr   name=\"CustomFieldType\"     xs:type=\"string\"                 desc=\"Type of the custom field.\"                                                                                                                                                                                                                                                 other:internalname=\"repeatelementname\"   />"
+"     <attr   name=\"ListOfValues\"        xs:type=\"string\"                 desc=\"Comma separated value of the .\"                                                                                                                                                                                                                                            other:internalname=\"listitems\"           />"
+"     <attr   name=\"Show\"                xs:type=\"boolean\"                desc=\"A boolean indicating if the value should be displayed. If this value is set to true, the custom field is displayed at the top of the certificate of completion. If this value is left blank/ or set to false, then it does not appear in the certificate of completion.\"                                            />"
+"     <attr   name=\"Required\"            xs:type=\"boolean\"                desc=\"When set to true, the signer is required to fill out this tab\"                                                                                                                                                                                                                                                      />"
+"     <attr   name=\"ConfigurationType\"   xs:type=\"string\"                 desc=\"If merge field's are being used, specifies the type of the merge field. The only supported value is salesforce.\"                                                                                                                                                                                                    />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/*\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// Account columns stored under ACCOUNTS.RSD. AccountId is the key, typed integer, with the
// internal name externalAccountId. Two attribute tags here are split across fragments in the
// middle of their padding: one after the PlanClassification type, and one before the closing of
// BillingPeriodEndDate. Adjacent literals join with nothing in between, so each split only changes
// a run of spaces and leaves the markup whole. repeatelementxpath is /json itself rather than an
// array below it. No column in this script is marked filterable or mirror. Dates are typed
// datetime, and the billing counters use integer or string types as written.
scripts.put("ACCOUNTS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"Accounts\" description=\"The Accounts resource provides methods that allow you to manage your accounts.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"AccountId\"                       key=\"true\"   xs:type=\"integer\"    other:internalname=\"externalAccountId\"   desc=\"Id of the account.\"                                                                               />"
+"     <attr   name=\"AccountIdGuid\"                                xs:type=\"string\"                                              desc=\"The GUID associated with the account ID.\"                                                         />"
+"     <attr   name=\"AccountName\"                                  xs:type=\"string\"                                              desc=\"The name of the current account.\"                                                                 />"
+"     <attr   name=\"CreatedDate\"                                  xs:type=\"datetime\"                                            desc=\"The date when account was created.\"                                                               />"
+"     <attr   name=\"CurrencyCode\"                                 xs:type=\"string\"                                              desc=\"Specifies the ISO currency code for the account.\"                                                 />"
+"     <attr   name=\"CurrentPlanId\"                                xs:type=\"string\"                                              desc=\"Identifies the plan that was used create this account.\"                                           />"
+"     <attr   name=\"PlanName\"                                     xs:type=\"string\"                                              desc=\"The name of the Billing Plan.\"                                                                    />"
+"     <attr   name=\"PlanClassification\"                           xs:type=\"string\"                "
+"                              desc=\"Identifies the type of plan. Examples include Business, Corporate, Enterprise, Free.\"             />"
+"     <attr   name=\"PlanStartDate\"                                xs:type=\"datetime\"                                            desc=\"The date that the Account started using the current plan.\"                                        />"
+"     <attr   name=\"PlanEndDate\"                                  xs:type=\"datetime\"                                            desc=\"The date that the current plan will end.\"                                                         />"
+"     <attr   name=\"PaymentMethod\"                                xs:type=\"string\"                                              desc=\"Method of the payment.\"                                                                           />"
+"     <attr   name=\"EnvelopeUnitPrice\"                            xs:type=\"string\"                                              desc=\"Price of an envelope.\"                                                                            />"
+"     <attr   name=\"EnvelopeSendingBlocked\"                       xs:type=\"boolean\"                                             desc=\"When set to true, user can not send envelopes.\"                                                   />"
+"     <attr   name=\"BillingProfile\"                               xs:type=\"string\"                                              desc=\"The name of the Billing Profile.\"                                                                 />"
+"     <attr   name=\"BillingPeriodStartDate\"                       xs:type=\"datetime\"                                            desc=\"The UTC DateTime that account billing started.\"                                                   />"
+"     <attr   name=\"BillingPeriodEndDate\"                         xs:type=\"datetime\"                                            desc=\"The UTC DateTime that account billing finish.\"    "
+"                                                />"
+"     <attr   name=\"BillingPeriodDaysRemaining\"                   xs:type=\"integer\"                                             desc=\"Number of remaining billing days.\"                                                                />"
+"     <attr   name=\"BillingPeriodEnvelopesSent\"                   xs:type=\"integer\"                                             desc=\"Number of sent envelopes.\"                                                                        />"
+"     <attr   name=\"BillingPeriodEnvelopesAllowed\"                xs:type=\"string\"                                              desc=\"Specifies the allowed number of sent envelopes.\"                                                  />"
+"     <attr   name=\"CanCancelRenewal\"                             xs:type=\"boolean\"                                             desc=\"When set to true, specifies that you can cancel renewal.\"                                         />"
+"     <attr   name=\"CanUpgrade\"                                   xs:type=\"boolean\"                                             desc=\"When set to true, specifies that you can upgrade the account through the API.\"                    />"
+"     <attr   name=\"IsDowngrade\"                                  xs:type=\"boolean\"                                             desc=\"When set to true, specifies that your account is downgraded.\"                                     />"
+"     <attr   name=\"AllowTransactionRooms\"                        xs:type=\"boolean\"                                             desc=\"When set to true, the transaction rooms feature exposed through the Workspaces API is enabled.\"   />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// BULKENVELOPES.RSD declares BatchId as key, filterable and mirror, and sets
// other:keyrepeatelementxpath to /json on the info element. The other columns are counts and a
// date: BatchSize, Sent, Failed and Queued are integers, SubmittedDate is a datetime, and
// BulkEnvelopesBatchUri is a string. Rows are read from the element path
// /json/bulkEnvelopeStatuses. The Queued tag is split across two fragments inside its trailing
// padding, and joining the literals leaves its attribute values intact. As in the neighbouring
// entries, the only operation block is a GET that calls docusignadoSelect and pushes toout.
scripts.put("BULKENVELOPES.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"BulkEnvelopes\" description=\"Retrieves status information about all the bulk recipient batches.\" other:keyrepeatelementxpath=\"/json\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"BatchId\"                 xs:type=\"string\"     other:filterable=\"true\"   key=\"true\"   other:mirror=\"true\"   desc=\"Specifies an identifier which can be used to retrieve a more detailed status of individual bulk recipient batches.\"   />"
+"     <attr   name=\"BatchSize\"               xs:type=\"integer\"                                                                 desc=\"The number of items returned in this response.\"                                                                       />"
+"     <attr   name=\"BulkEnvelopesBatchUri\"   xs:type=\"string\"                                                                  desc=\"Uri of the bulk envelopes.\"                                                                                           />"
+"     <attr   name=\"SubmittedDate\"           xs:type=\"datetime\"                                                                desc=\"The date that it is submitted.\"                                                                                       />"
+"     <attr   name=\"Sent\"                    xs:type=\"integer\"                                                                 desc=\"The number of entries with a status of sent.\"                                                                         />"
+"     <attr   name=\"Failed\"                  xs:type=\"integer\"                                                                 desc=\"The number of entries with a status of failed.\"                                                                       />"
+"     <attr   name=\"Queued\"                  xs:type=\"integer\"                                                                 desc=\"The number of entries with a status of queued.\"        "
+"                                                               />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/bulkEnvelopeStatuses\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// BULKRECIPIENTS.RSD has three columns that are both filterable and mirror: Type, Id and
// RecipientId. The key is not on any of them but on RowNumber, an integer. The key attribute sits
// at the very end of that tag, after a long desc, where it is easy to miss when editing.
// Identification and PhoneNumber are plain strings, and their accepted values appear only in desc
// text, not in a values attribute. Rows come from /json/bulkRecipients. The PhoneNumber tag is
// split across fragments inside its trailing padding, which the join restores to a single tag.
scripts.put("BULKRECIPIENTS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"BulkRecipients\" description=\"The BulkRecipients resource provide methods that allow you manage the bulk recipient file for an envelope or template.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"Type\"             xs:type=\"string\"    other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Specifies where the bulk is applied. Possible options are envelopes or templates\"                                                                                                                                                                                                                                  />"
+"     <attr   name=\"Id\"               xs:type=\"string\"    other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Id of the Envelope or Template.\"                                                                                                                                                                                                                                                                                   />"
+"     <attr   name=\"RecipientId\"      xs:type=\"string\"    other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Unique Id for the recipient.\"                                                                                                                                                                                                                                                                                      />"
+"     <attr   name=\"Email\"            xs:type=\"string\"                                                    desc=\"Specifies the recipient's email address.\"                                                                                                                                                                                                                                                                          />"
+"     <attr   name=\"Name\"             xs:type=\"string\"                                                    desc=\"Specifies the recipient's name.\"                                                                                                                                                                                                                                                                                   />"
+"     <attr   name=\"RowNumber\"        xs:type=\"integer\"                                                   desc=\"Specifies the row number of the recipient in the list.\"                                                                                                                                                                                                                                               key=\"true\"   />"
+"     <attr   name=\"Note\"             xs:type=\"string\"                                                    desc=\"A note sent to the recipient in the signing email. This note is unique to this recipient. \"                                                                                                                                                                                                                        />"
+"     <attr   name=\"AccessCode\"       xs:type=\"string\"                                                    desc=\"If a value is provided, the recipient must enter the value as the access code to view and sign the envelope.\"                                                                                                                                                                                                      />"
+"     <attr   name=\"PhoneNumber\"      xs:type=\"string\"                                                    desc=\"This is only used if the Identification field value is Phone or SMS.\"                                                                                                                            "
+"                                                                                                                  />"
+"     <attr   name=\"Identification\"   xs:type=\"string\"                                                    desc=\"Specifies the authentication check used for the signer. If blank then no authentication check is required for the signer.The acceptable values are: KBA: Enables the normal ID check authentication set up for your account. Phone: Enables phone authentication. SMS: Enables SMS authentication.\"                />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/bulkRecipients\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// In CLOUDSTORAGEPROVIDERS.RSD, UserId is filterable and mirror, ServiceId is filterable only, and
// the key is Service, declared after both filterable columns. All five columns are strings. Rows
// are read from /json/storageProviders. Each attr tag is self-closed with /> within its own
// fragment, and the rsb:info element is closed by a separate fragment. A new column therefore
// needs its own complete, self-closed tag, or the join would leave the closing info tag inside an
// unfinished attribute list.
scripts.put("CLOUDSTORAGEPROVIDERS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"CloudStorageProviders\" description=\"The CloudStorageProviders resource provides methods that allow you to manage the cloud storage providers associate with an account.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"UserId\"              xs:type=\"string\"   other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Id of the user account\"                                                                                    />"
+"     <attr   name=\"ServiceId\"           xs:type=\"string\"   other:filterable=\"true\"                         desc=\"The DocuSign generated ID for the cloud storage provider\"                                                  />"
+"     <attr   name=\"Service\"             xs:type=\"string\"                                                   desc=\"The service name for the cloud storage provider.\"                                             key=\"true\"   />"
+"     <attr   name=\"AuthenticationUrl\"   xs:type=\"string\"                                                   desc=\"The authentication URL used for the cloud storage provider.\"                                               />"
+"     <attr   name=\"RedirectUrl\"         xs:type=\"string\"                                                   desc=\"The URL the user is redirected to after the cloud storage provider authenticates the user.\"                />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/storageProviders\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// CUSTOMTABS.RSD keys on CustomTabId, which is also its only filterable column. Like ACCOUNTBRANDS
// and USERS, it carries other:keyrepeatelementxpath=/json. Three tags are broken between
// fragments: Bold between its name and xs:type, Height between the value integer and its closing
// quote, and LastModified inside its padding. Joining the literals gives back xs:type="integer"
// for Height exactly, but editing either half alone would break that attribute. The style flags
// are booleans, FontColor and FontSize are strings listing allowed values only in desc, Width and
// Height are integers, and rows come from /json/tabs.
scripts.put("CUSTOMTABS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"CustomTabs\" other:keyrepeatelementxpath=\"/json\" description=\"The CustomTabs resource provides methods that allow you to manage custom tabs based on the existing DocuSign tabs.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"CustomTabId\"                 xs:type=\"string\"     other:filterable=\"true\"   key=\"true\"   desc=\"The DocuSign generated custom tab ID for the custom tab to be applied.\"                                                                                                                                         />"
+"     <attr   name=\"Name\"                        xs:type=\"string\"                                            desc=\"Name of the tab.\"                                                                                                                                                                                               />"
+"     <attr   name=\"Type\"                        xs:type=\"string\"                                            desc=\"The type of this tab.\"                                                                                                                                                                                          />"
+"     <attr   name=\"TabLabel\"                    xs:type=\"string\"                                            desc=\"The label string associated with the tab.\"                                                                                                                                                                      />"
+"     <attr   name=\"Font\"                        xs:type=\"string\"                                            desc=\"The font to be used for the tab value.\"                                                                                                                                                                         />"
+"     <attr   name=\"Bold\"                      "
+"  xs:type=\"boolean\"                                           desc=\"When set to true, the information in the tab is bold.\"                                                                                                                                                          />"
+"     <attr   name=\"Italic\"                      xs:type=\"boolean\"                                           desc=\"When set to true, the information in the tab is italic.\"                                                                                                                                                        />"
+"     <attr   name=\"Underline\"                   xs:type=\"boolean\"                                           desc=\"When set to true, the information in the tab is underlined.\"                                                                                                                                                    />"
+"     <attr   name=\"FontColor\"                   xs:type=\"string\"                                            desc=\"The font color used for the information in the tab. Possible values are: Black, BrightBlue, BrightRed, DarkGreen, DarkRed, Gold, Green, NavyBlue, Purple, White.\"                                               />"
+"     <attr   name=\"FontSize\"                    xs:type=\"string\"                                            desc=\"The font size used for the information in the tab. Possible values are: Size7, Size8, Size9, Size10, Size11, Size12, Size14, Size16, Size18, Size20, Size22, Size24, Size26, Size28, Size36, Size48, Size72.\"   />"
+"     <attr   name=\"Width\"                       xs:type=\"integer\"                                           desc=\"Width of the tab in pixels.\"                                                                                                                                                                                    />"
+"     <attr   name=\"Height\"                      xs:type=\"integer"
+"\"                                           desc=\"Height of the tab in pixels.\"                                                                                                                                                                                   />"
+"     <attr   name=\"Editable\"                    xs:type=\"boolean\"                                           desc=\"When set to true, the custom tab is editable. Otherwise the custom tab cannot be modified.\"                                                                                                                     />"
+"     <attr   name=\"DisableAutoSize\"             xs:type=\"boolean\"                                           desc=\"When set to true, disables the auto sizing of single line text boxes in the signing screen when the signer enters data.\"                                                                                        />"
+"     <attr   name=\"CreatedByUserId\"             xs:type=\"string\"                                            desc=\"The userId of the DocuSign user who created this object.\"                                                                                                                                                       />"
+"     <attr   name=\"CreatedByDisplayName\"        xs:type=\"string\"                                            desc=\"The user name of the DocuSign user who created this object.\"                                                                                                                                                    />"
+"     <attr   name=\"Locked\"                      xs:type=\"boolean\"                                           desc=\"When set to true, the signer cannot change the data of the custom tab.\"                                                                                                                                         />"
+"     <attr   name=\"LastModified\"                xs:type=\"datetime\"                  "
+"                        desc=\"The UTC DateTime this object was last modified. This is in ISO8601 format.\"                                                                                                                                     />"
+"     <attr   name=\"LastModifiedByUserId\"        xs:type=\"string\"                                            desc=\"The userId of the DocuSign user who last modified this object.\"                                                                                                                                                 />"
+"     <attr   name=\"LastModifiedByDisplayName\"   xs:type=\"string\"                                            desc=\"The User Name of the DocuSign user who last modified this object.\"                                                                                                                                              />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/tabs\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// DOCUMENTS.RSD has Id and Type as filterable, mirror columns, and DocumentId as a filterable key.
// DocumentId's key attribute is in the next fragment, after the long desc padding. DocumentName
// and DocumentType map to the internal names name and type. repeatelementxpath lists two
// comma-separated paths, /json/envelopeDocuments and /json/templateDocuments, one for each of the
// two kinds the Type column names. Order and Pages are typed integer, AuthoritativeCopy and
// IncludeInDownload are booleans, and the IncludeInDownload and DocumentGroup tags are each split
// inside their whitespace.
scripts.put("DOCUMENTS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"Documents\" description=\"The Documents resource provides methods that manage documents in an envelope or template. \">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"Id\"                      xs:type=\"string\"    other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Id of the Envelope or Template.\"                                                                                                                                                                                                                                                                                                                                                                                                                                                 />"
+"     <attr   name=\"Type\"                    xs:type=\"string\"    other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Specifies where the tab is applied. Possible options are envelopes or templates\"                                                                                                                                                                                                                                                                                                                                                                                                 />"
+"     <attr   name=\"DocumentId\"              xs:type=\"string\"    other:filterable=\"true\"                         desc=\"Specifies the document Id number that the tab is placed on. This must refer to an existing Document's ID attribute.\"                                                                                                                                                                                                                                                                                                                                             "
+"   key=\"true\"   />"
+"     <attr   name=\"DocumentName\"            xs:type=\"string\"                                                    desc=\"Specifies the document name.\"                                                                                                                                                                                                                                                                                                                                                                                                           other:internalname=\"name\"                />"
+"     <attr   name=\"DocumentType\"            xs:type=\"string\"                                                    desc=\"Specifies the document type.\"                                                                                                                                                                                                                                                                                                                                                                                                           other:internalname=\"type\"                />"
+"     <attr   name=\"Uri\"                     xs:type=\"string\"                                                    desc=\"Uri of the document.\"                                                                                                                                                                                                                                                                                                                                                                                                                                                            />"
+"     <attr   name=\"Display\"                 xs:type=\"string\"                                                    desc=\"This string sets the display and behavior properties of the document during signing. The possible values are: modal - The document is shown as a supplement action strip and can be viewed, downloaded, or printed in a modal window. download - The document is shown as a supplement action strip and can be viewed, downloaded, or printed in a new browser window. inline - The document is shown in the normal signing window. \"                                            />"
+"     <attr   name=\"Order\"                   xs:type=\"integer\"                                                   desc=\"An optional value that sets the direction order used to sort the item list. Valid values are: asc = ascending sort order. desc = descending sort order.\"                                                                                                                                                                                                                                                                                                                         />"
+"     <attr   name=\"Pages\"                   xs:type=\"integer\"                                                   desc=\"Number of pages in a document.\"                                                                                                                                                                                                                                                                                                                                                                                                                                                  />"
+"     <attr   name=\"DocumentGroup\"           xs:type=\"string\"                                                    desc=\"Group of the document.\"                                                                                                                                                                                                                                                                                           "
+"                                                                                                                                                               />"
+"     <attr   name=\"AttachmentTabId\"         xs:type=\"string\"                                                    desc=\"Id of the attachment tab.\"                                                                                                                                                                                                                                                                                                                                                                                                                                                       />"
+"     <attr   name=\"AuthoritativeCopy\"       xs:type=\"boolean\"                                                   desc=\"Specifies whether all documents in this envelope are authoritative copies. A document can set its own authoritativeCopy property to override this value. For example you can set the authoritativeCopy on an envelope level to true but can turn it off for a specific document.\"                                                                                                                                                                                                />"
+"     <attr   name=\"ContainsPdfFormFields\"   xs:type=\"string\"                                                    desc=\"Indicates pdf form fields.\"                                                                                                                                                                                                                                                                                                                                                                                                                                                      />"
+"     <attr   name=\"IncludeInDownload\"       xs:type=\"boolean\" "
+"                                                  desc=\"When set to true, the document is included in the combined document download. The default value is true.\"                                                                                                                                                                                                                                                                                                                                                                        />"
+"     <attr   name=\"SignerMustAcknowledge\"   xs:type=\"string\"                                                    desc=\"Sets how the signer interacts with the supplemental document. The possible values are: no_interaction - No recipient action is required. view- The recipient is required to view the document. accept - The recipient is required to accept the document by selecting accept during signing, but is not required to view the document. view_accept - The recipient is required to view and accept the document.\"                                                                 />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/envelopeDocuments,/json/templateDocuments\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

scripts.put("DOCUMENTTABS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"DocumentTabs\" description=\"The DocumentTabs resource provides methods that allow you to manage various tabs in envelopes or templates.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"Id\"                         xs:type=\"string\"    other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Id of the Envelope or Template.\"                                                                                                                                                                                                                         />"
+"     <attr   name=\"Type\"                       xs:type=\"string\"    other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Specifies where the tab is applied. Possible options are envelopes or templates\"                                                                                                                                                                         />"
+"     <attr   name=\"DocumentId\"                 xs:type=\"string\"    other:filterable=\"true\"                         desc=\"Specifies the document ID that the tab is placed on.\"                                                                                                                                                                                                    />"
+"     <attr   name=\"RecipientId\"                xs:type=\"string\"                                                    desc=\"Unique for the recipient. It is used by the tab element to indicate which recipient is to sign the Document.\"                                                                                                                                            />"
+"     <attr   name=\"PageNumber\"                 xs:type=\"integer\"   other:filterable=\"true\"                         desc=\"Specifies the page number on which the tab is located. Must be 1 for supplemental documents.\" "
+"                                                                                                                                                           />"
+"     <attr   name=\"TabId\"                      xs:type=\"string\"                                                    desc=\"The unique identifier for the tab.\"                                                                                                                                                                             key=\"true\"                               />"
+"     <attr   name=\"CustomTabId\"                xs:type=\"string\"                                                    desc=\"The DocuSign generated custom tab ID for the custom tab to be applied.\"                                                                                                                                                                                  />"
+"     <attr   name=\"TabName\"                    xs:type=\"string\"                                                    desc=\"Name of the tab.\"                                                                                                                                                                                                            other:internalname=\"name\"   />"
+"     <attr   name=\"Value\"                      xs:type=\"string\"                                                    desc=\"Specifies the value of the tab.\"                                                                                                                                                                                                                         />"
+"     <attr   name=\"Status\"                     xs:type=\"string\"                                                    desc=\"Status of the tab.\"                                                                                                                                                                                     "
+"                                                 />"
+"     <attr   name=\"TabLabel\"                   xs:type=\"string\"                                                    desc=\"The label string associated with the tab.\"                                                                                                                                                                                                               />"
+"     <attr   name=\"Font\"                       xs:type=\"string\"                                                    desc=\"The font to be used for the tab value.\"                                                                                                                                                                                                                  />"
+"     <attr   name=\"Bold\"                       xs:type=\"boolean\"                                                   desc=\"When set to true, the information in the tab is bold.\"                                                                                                                                                                                                   />"
+"     <attr   name=\"Italic\"                     xs:type=\"boolean\"                                                   desc=\"When set to true, the information in the tab is italic.\"                                                                                                                                                                                                 />"
+"     <attr   name=\"Underline\"                  xs:type=\"boolean\"                                                   desc=\"When set to true, the information in the tab is underlined.\"                                                                                                                                                                                             />"
+"     <attr   name=\"FontColor\"                  xs:type=\""
+"string\"                                                    desc=\"The font color used for the information in the tab. Possible values are: Black, BrightBlue, BrightRed, DarkGreen, DarkRed, Gold, Green, NavyBlue, Purple, White.\"                                                                                        />"
+"     <attr   name=\"FontSize\"                   xs:type=\"string\"                                                    desc=\"The font size used for the information in the tab. Possible values are: Size7, Size8, Size9, Size10, Size11, Size12, Size14, Size16, Size18, Size20, Size22, Size24, Size26, Size28, Size36, Size48, Size72.\"                                            />"
+"     <attr   name=\"XPosition\"                  xs:type=\"integer\"                                                   desc=\"This indicates the horizontal offset of the object on the page. DocuSign uses 72 DPI when determining position. Required. May be zero.\"                                                                                                                  />"
+"     <attr   name=\"YPosition\"                  xs:type=\"integer\"                                                   desc=\"This indicates the vertical offset of the object on the page. DocuSign uses 72 DPI when determining position.\"                                                                                                                                           />"
+"     <attr   name=\"AnchorString\"               xs:type=\"string\"                                                    desc=\"Specifies the anchor string.\"                                                                                                                                                                                                                            />"
+"     <attr   name=\"AnchorXOffset\"              xs:type=\"string\"                                                    desc=\"Specifies the X axis location of the tab, i"
+"n achorUnits, relative to the anchorString.\"                                                                                                                                                                  />"
+"     <attr   name=\"AnchorYOffset\"              xs:type=\"string\"                                                    desc=\"Specifies the Y axis location of the tab, in achorUnits, relative to the anchorString.\"                                                                                                                                                                  />"
+"     <attr   name=\"AnchorUnits\"                xs:type=\"string\"                                                    desc=\"Specifies units of the X and Y offset. Units could be pixels, millimeters, centimeters, or inches.\"                                                                                                                                                      />"
+"     <attr   name=\"AnchorIgnoreIfNotPresent\"   xs:type=\"boolean\"                                                   desc=\"When set to true, this tab is ignored if anchorString is not found in the document.\"                                                                                                                                                                     />"
+"     <attr   name=\"TemplateLocked\"             xs:type=\"boolean\"                                                   desc=\"When set to true, the sender cannot change any attributes of the recipient. Used only when working with template recipients.\"                                                                                                                            />"
+"     <attr   name=\"TemplateRequired\"           xs:type=\"boolean\"                                                   desc=\"When set to true, the sender may not remove the recipient. Used only when working with template recipients.\"                                            "
+"                                                                                                 />"
+"     <attr   name=\"ConditionalParentLabel\"     xs:type=\"string\"                                                    desc=\"For conditional fields this is the TabLabel of the parent tab that controls this tab's visibility.\"                                                                                                                                                      />"
+"     <attr   name=\"ConditionalParentValue\"     xs:type=\"string\"                                                    desc=\"For conditional fields, this is the value of the parent tab that controls the tab's visibility.\"                                                                                                                                                         />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/*\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// DOCUMENTVISIBILITY.RSD puts the key on Id, which is filterable and mirror together with Type.
// RecipientId is filterable but not mirror. DocumentId is a plain string column here, whereas
// DOCUMENTS makes it the key. Visible is the only boolean, and Rights is a free string. Rows come
// from /json/documentVisibility. The GET block follows the same select-and-push form as the other
// resource entries, calling docusignadoSelect and pushing toout.
scripts.put("DOCUMENTVISIBILITY.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"DocumentVisibility\" description=\"The Document Visibility resource provides methods that manage document views and insights in an envelope or template.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"Id\"            key=\"true\"   xs:type=\"string\"    other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Id of the Envelope or Template.\"                                                                                       />"
+"     <attr   name=\"Type\"                       xs:type=\"string\"    other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Specifies where the tab is applied. Possible options are envelopes or templates\"                                       />"
+"     <attr   name=\"RecipientId\"                xs:type=\"string\"    other:filterable=\"true\"                         desc=\"Unique for the recipient. It is used by the tab element to indicate which recipient is to sign the Document.\"          />"
+"     <attr   name=\"DocumentId\"                 xs:type=\"string\"                                                    desc=\"Specifies the document ID number that the tab is placed on. This must refer to an existing Document's ID attribute.\"   />"
+"     <attr   name=\"Visible\"                    xs:type=\"boolean\"                                                   desc=\"When set to true, the document is visible.\"                                                                            />"
+"     <attr   name=\"Rights\"                     xs:type=\"string\"                                                    desc=\"Rights of the recipient for this document.\"                                                                            />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/documentVisibility\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// ENVELOPEATTACHMENTS.RSD links EnvelopeId to Envelopes.EnvelopeId through a references attribute
// written as Table.Column, and marks it filterable and mirror. AttachmentId is filterable and is
// the key, with its key attribute at the end of the tag after the desc. All six columns are
// strings, including AccessControl and AttachmentType. Rows come from /json/attachments, and the
// operation block is the usual GET with docusignadoSelect.
scripts.put("ENVELOPEATTACHMENTS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"EnvelopeAttachments\" description=\"The EnvelopeAttachments resource provides methods that allow you to manage attachments.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"EnvelopeId\"       xs:type=\"string\"   other:filterable=\"true\"   other:mirror=\"true\"   desc=\"The envelope ID.\"                   references=\"Envelopes.EnvelopeId\"                />"
+"     <attr   name=\"AttachmentId\"     xs:type=\"string\"   other:filterable=\"true\"                         desc=\"Id of the attachment.\"                                                  key=\"true\"   />"
+"     <attr   name=\"AttachmentType\"   xs:type=\"string\"                                                   desc=\"Type of the attachment.\"                                                             />"
+"     <attr   name=\"Name\"             xs:type=\"string\"                                                   desc=\"Name of the attachment.\"                                                             />"
+"     <attr   name=\"Label\"            xs:type=\"string\"                                                   desc=\"Label of the attachment.\"                                                            />"
+"     <attr   name=\"AccessControl\"    xs:type=\"string\"                                                   desc=\"AccessControl of the attachment.\"                                                    />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/attachments\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// In ENVELOPECONSUMERDISCLOSURES.RSD, EnvelopeId and RecipientId are filterable, mirror columns,
// while the key is AccountEsignId. Every column is declared xs:type string. That includes columns
// whose desc speaks of true or false, such as EnableEsign, MustAgreeToEsign and AllowCDWithdraw,
// so this definition does not type their values as booleans. The consent-withdrawal columns for
// address, email, phone, mail and consequences are grouped after AllowCDWithdraw. The ChangeEmail,
// EsignText and WithdrawPhone tags are split in their padding, and repeatelementxpath is /json.
scripts.put("ENVELOPECONSUMERDISCLOSURES.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"EnvelopeConsumerDisclosures\" description=\"The EnvelopeConsumerDisclosures resource provides a method that allows you to retrieve the consumer disclosure for an envelope.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"EnvelopeId\"                xs:type=\"string\"   other:filterable=\"true\"   other:mirror=\"true\"   desc=\"The envelope ID.\"                                                                                                                                                                      />"
+"     <attr   name=\"RecipientId\"               xs:type=\"string\"   other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Unique Id for the recipient.\"                                                                                                                                                          />"
+"     <attr   name=\"AccountEsignId\"            xs:type=\"string\"                                                   desc=\"A GUID identifying the account associated with the consumer disclosure.\"                                                                                                  key=\"true\"   />"
+"     <attr   name=\"CompanyName\"               xs:type=\"string\"                                                   desc=\"The name of the company associated with the consumer disclosure.\"                                                                                                                      />"
+"     <attr   name=\"CompanyPhone\"              xs:type=\"string\"                                                   desc=\"The phone number of the company associated with the consumer disclosure.\"                                                                                                              />"
+"     <attr   name=\"ChangeEmail\"               xs:type=\"string\"                                                   desc=\"Email of the account.\"   "
+"                                                                                                                                                              />"
+"     <attr   name=\"ChangeEmailOther\"          xs:type=\"string\"                                                   desc=\"Other email information.\"                                                                                                                                                              />"
+"     <attr   name=\"CopyCostPerPage\"           xs:type=\"string\"                                                   desc=\"Copy cost for a page.\"                                                                                                                                                                 />"
+"     <attr   name=\"CopyFeeCollectionMethod\"   xs:type=\"string\"                                                   desc=\"Specifies the fee collection method for cases in which the customer requires paper copies of the document.\"                                                                            />"
+"     <attr   name=\"EnableEsign\"               xs:type=\"string\"                                                   desc=\"When is set to true, Esign is enabled.\"                                                                                                                                                />"
+"     <attr   name=\"EsignAgreement\"            xs:type=\"string\"                                                   desc=\"The Electronic Record and Signature Disclosure text. The disclosure text includes the html formatting.\"                                                                                />"
+"     <attr   name=\"EsignText\"                 xs:type=\"string\"                                                   desc=\"Text of the Esign.\"                                                                                                                                                  "
+"                  />"
+"     <attr   name=\"MustAgreeToEsign\"          xs:type=\"string\"                                                   desc=\"When is set ti true, customer must agree.\"                                                                                                                                             />"
+"     <attr   name=\"PdfId\"                     xs:type=\"string\"                                                   desc=\"The pdfId property in the consumer_disclosure PUT request is deprecated. For security reasons going forward, any value provided in the request packet must be ignored.\"                />"
+"     <attr   name=\"AllowCDWithdraw\"           xs:type=\"string\"                                                   desc=\"Indicates whether the customer can withdraw their acceptance of the consumer disclosure.\"                                                                                              />"
+"     <attr   name=\"WithdrawAddressLine1\"      xs:type=\"string\"                                                   desc=\"Contains the first address line of the postal address to which a customer can send a consent withdrawal notification.\"                                                                 />"
+"     <attr   name=\"WithdrawAddressLine2\"      xs:type=\"string\"                                                   desc=\"Contains the second address line of the postal address to which a customer can send a consent withdrawal notification.\"                                                                />"
+"     <attr   name=\"WithdrawByEmail\"           xs:type=\"string\"                                                   desc=\"Indicates whether the customer can withdraw consent by email.\"                                                                                                                         />"
+"     <attr   name=\"WithdrawByMail\"            xs:type=\"string\"                                                   desc=\"Indicates whether the customer can withdraw consent by postal mail.\"                                                                                                                   />"
+"     <attr   name=\"WithdrawByPhone\"           xs:type=\"string\"                                                   desc=\"Indicates whether the customer can withdraw consent by phone.\"                                                                                                                         />"
+"     <attr   name=\"WithdrawCity\"              xs:type=\"string\"                                                   desc=\"Contains the city of the postal address to which a customer can send a consent withdrawal notification.\"                                                                               />"
+"     <attr   name=\"WithdrawConsequences\"      xs:type=\"string\"                                                   desc=\"Indicates the consequences of withdrawing consent.\"                                                                                                                                    />"
+"     <attr   name=\"WithdrawEmail\"             xs:type=\"string\"                                                   desc=\"Contains the email address to which a customer can send a consent withdrawal notification.\"                                                                                            />"
+"     <attr   name=\"WithdrawOther\"             xs:type=\"string\"                                                   desc=\"Indicates other information need to withdraw consent.\"                                                                                                                                 />"
+"     <attr   name=\"WithdrawPhone\"             xs:type=\"string\"                                                   desc=\"Contains the phone number which a customer can call to register consent withdrawal notification.\"                                      "
+"                                                />"
+"     <attr   name=\"withdrawPostalCode\"        xs:type=\"string\"                                                   desc=\"Contains the postal code of the postal address to which a customer can send a consent withdrawal notification.\"                                                                        />"
+"     <attr   name=\"WithdrawState\"             xs:type=\"string\"                                                   desc=\"Contains the state of the postal address to which a customer can send a consent withdrawal notification.\"                                                                            />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// ENVELOPEFORMDATA.RSD is laid out differently from its neighbours. The info element uses desc
// rather than description, and every column is marked readonly. EnvelopeId and AccountId are both
// filterable and required; EnvelopeId is the key and AccountId is mirror. PreFillFormDataFormData,
// FormData and RecipientFormData use other:aggregate with paths such as prefillFormData/formData,
// while the sender columns map through internal names such as prefillFormData_senderEmail. Its
// last fragments use \t escapes, so this script holds tab characters where the others hold spaces.
// The EmailSubject tag is split, and repeatelementxpath is /json/.
scripts.put("ENVELOPEFORMDATA.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"  <rsb:info title=\"EnvelopeFormData\" desc=\"Returns envelope tab data for an existing envelope.To use this feature, the Sending Setting Allow sender to download form data must be enabled for the account.\">"
+"    <!-- Column definitions -->"
+"  <attr name=\"EnvelopeId\"                key=\"true\"  xs:type=\"string\"     readonly=\"true\"     other:internalname=\"envelopeId\"    other:filterable=\"true\"   required=\"true\"       desc=\"The envelope ID.\"/>"
+"  <attr name=\"AccountId\"                             xs:type=\"string\"     readonly=\"true\"     other:mirror=\"true\"                other:filterable=\"true\"   required=\"true\"       desc=\"The ID of the account.\"/>"
+"  <attr name=\"PreFillFormDataSenderEmail\"            xs:type=\"string\"     readonly=\"true\"     other:internalname=\"prefillFormData_senderEmail\"                                   desc=\"The sender's email address.\"/>"
+"  <attr name=\"PreFillFormDataFormData\"               xs:type=\"string\"     readonly=\"true\"     other:aggregate=\"prefillFormData/formData\"                                         desc=\"An array of Pre FillForm Form Data.\"/>"
+"  <attr name=\"PreFillFormDataSendUserId\"             xs:type=\"string\"     readonly=\"true\"     other:internalname=\"prefillFormData_senderUserId\"                                  desc=\"The User ID of the sender.\"/>"
+"  <attr name=\"PreFillFormDataSenderName\"             xs:type=\"string\"     readonly=\"true\"     other:internalname=\"prefillFormData_senderName\"                                    desc=\"The sender's name.\"/>"
+"  <attr name=\"FormData\"                              xs:type=\"string\"     readonly=\"true\"     other:aggregate=\"formData\"                                                         desc=\"An array of formDataItem objects.\"/>"
+"  <attr name=\"EmailSubject\"                          xs:type=\"string\"     readonly=\"true\"     other:internalname=\"emailSubject\"    "
+"                                              desc=\"The subject line of the email message that is sent to all recipients.\"/>"
+"  <attr name=\"Status\"                                xs:type=\"string\"     readonly=\"true\"     other:internalname=\"status\"                                                        desc=\"Indicates the envelope status. Valid values are: sent,created.\"/>"
+"  <attr name=\"SentDateTime\"                          xs:type=\"datetime\"   readonly=\"true\"     other:internalname=\"sentDateTime\"                                                  desc=\"Indicates the sent date time\"/>"
+"  <attr name=\"RecipientFormData\"                     xs:type=\"string\"     readonly=\"true\"     other:aggregate=\"recipientFormData\"                                                desc=\"An array of form data for each recipient of the envelope.\"/>"
+"  </rsb:info>"
+"  <rsb:set attr=\"repeatelementxpath\" value=\"/json/\" />"
+"\t<!-- Operation definitions -->"
+"\t<rsb:script method=\"GET\">"
+"\t\t<rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"\t\t\t<rsb:push item=\"toout\" />"
+"\t\t</rsb:call>"
+"\t</rsb:script>"
+"\t</rsb:script>"
);

// ENVELOPETEMPLATES.RSD keys on EnvelopeId, which is filterable and mirror and has the internal
// name envelopeId, differing from the column name only in case. DocumentId is filterable as well.
// TemplateId, Name, DocumentName and Uri are strings, and Applied is a boolean. Rows come from
// /json/templates. The Uri tag is split between its type and its desc, with the padding carried
// across both fragments.
scripts.put("ENVELOPETEMPLATES.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"EnvelopeTemplates\" description=\"The EnvelopeTemplates resource provides methods that allow you to add and delete templates on envelopes and documents.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"EnvelopeId\"     key=\"true\"   xs:type=\"string\"    other:internalname=\"envelopeId\"   other:filterable=\"true\"   other:mirror=\"true\"   desc=\"The envelope ID.\"                                                                                  />"
+"     <attr   name=\"TemplateId\"                  xs:type=\"string\"                                                                                      desc=\"The unique identifier of the template. If this is not provided, DocuSign will generate a value.\"   />"
+"     <attr   name=\"Name\"                        xs:type=\"string\"                                                                                      desc=\"Name of the template.\"                                                                             />"
+"     <attr   name=\"DocumentId\"                  xs:type=\"string\"                                      other:filterable=\"true\"                         desc=\"Specifies the document ID number.\"                                                                 />"
+"     <attr   name=\"DocumentName\"                xs:type=\"string\"                                                                                      desc=\"Name of the document.\"                                                                             />"
+"     <attr   name=\"Applied\"                     xs:type=\"boolean\"                                                                                     desc=\"When set to true, template is applied.\"                                                            />"
+"     <attr   name=\"Uri\"                         xs:type=\"string\"                                                                         "
+"             desc=\"Uri of the template.\"                                                                              />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/templates\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// FOLDERS.RSD maps each of its nine columns to an internal name that starts with an underscore,
// such as _folderId for FolderId and _OwnerEmail for OwnerEmail. FolderId is the key. The owner
// columns use _Owner with a capital O, while the other internal names start in lower case; each is
// kept exactly as written. No column is filterable or mirror, and repeatelementxpath is /json
// itself rather than a named array. The GET block has the same docusignadoSelect call and toout
// push.
scripts.put("FOLDERS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"Folders\" description=\"Retrieves a list of the folders for the account.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"FolderId\"          xs:type=\"string\"   key=\"true\"   other:internalname=\"_folderId\"          desc=\"The ID of the folder being accessed.\"   />"
+"     <attr   name=\"ParentFolderId\"    xs:type=\"string\"                other:internalname=\"_parentFolderId\"    desc=\"Id of the parent folder.\"               />"
+"     <attr   name=\"ParentFolderUri\"   xs:type=\"string\"                other:internalname=\"_parentFolderUri\"   desc=\"Uri of the parent folder.\"              />"
+"     <attr   name=\"Name\"              xs:type=\"string\"                other:internalname=\"_name\"              desc=\"Name of the folder.\"                    />"
+"     <attr   name=\"Type\"              xs:type=\"string\"                other:internalname=\"_type\"              desc=\"Type of the folder.\"                    />"
+"     <attr   name=\"Uri\"               xs:type=\"string\"                other:internalname=\"_uri\"               desc=\"Uri of the folder.\"                     />"
+"     <attr   name=\"OwnerUserId\"       xs:type=\"string\"                other:internalname=\"_OwnerUserId\"       desc=\"Owner id of the folder.\"                />"
+"     <attr   name=\"OwnerUserName\"     xs:type=\"string\"                other:internalname=\"_OwnerUserName\"     desc=\"Owner name of the folder.\"              />"
+"     <attr   name=\"OwnerEmail\"        xs:type=\"string\"                other:internalname=\"_OwnerEmail\"        desc=\"Owner email of the folder.\"             />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// GROUPBRANDS.RSD ties GroupId, an integer that is filterable and mirror, to Groups.GroupId, which
// matches the key column of the GROUPS.RSD entry below. BrandId is the key but maps to the
// internal name ExternalId, while a separate InternalId column is kept as a string of its own.
// BrandName and BrandCompany are plain strings. Rows come from /json/BrandOptions; the capital B
// is part of that path text as stored.
scripts.put("GROUPBRANDS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"GroupBrands\" description=\"The GroupBrands resource provides methods that allow you to manage brands in a group.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"GroupId\"        xs:type=\"integer\"   other:filterable=\"true\"   other:mirror=\"true\"   desc=\"The DocuSign group ID for the group.\"                  references=\"Groups.GroupId\"                                                  />"
+"     <attr   name=\"BrandId\"        xs:type=\"string\"                                                    desc=\"Id of the brand.\"                                                                    key=\"true\"   other:internalname=\"ExternalId\"   />"
+"     <attr   name=\"InternalId\"     xs:type=\"string\"                                                    desc=\"Internal Id of the brand.\"                                                                                                          />"
+"     <attr   name=\"BrandName\"      xs:type=\"string\"                                                    desc=\"Name of the brand.\"                                                                                                                 />"
+"     <attr   name=\"BrandCompany\"   xs:type=\"string\"                                                    desc=\"The name of the company associated with this brand.\"                                                                                />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/BrandOptions\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// GROUPS.RSD keys on the integer GroupId, the column that GROUPBRANDS and GROUPUSERS reference.
// GroupType is the only filterable column and maps to the internal name group_type. UsersCount is
// an integer and PermissionProfileId a string. Rows come from /json/groups, the same path
// SIGNINGGROUPS uses with a different set of columns, so the path alone does not tell the two
// definitions apart; their keys and column lists do.
scripts.put("GROUPS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"Groups\" description=\"The Groups resource provides methods that allow you to manage groups for the account.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"GroupId\"               xs:type=\"integer\"   key=\"true\"   desc=\"The DocuSign group ID for the group.\"                                                                                      />"
+"     <attr   name=\"GroupName\"             xs:type=\"string\"                 desc=\"The name of the group.\"                                                                                                    />"
+"     <attr   name=\"GroupType\"             xs:type=\"string\"                 desc=\"The group type.\"                                               other:filterable=\"true\"   other:internalname=\"group_type\"   />"
+"     <attr   name=\"UsersCount\"            xs:type=\"integer\"                desc=\"Total number of users of the group.\"                                                                                       />"
+"     <attr   name=\"PermissionProfileId\"   xs:type=\"string\"                 desc=\"The ID of the permission profile associated with the group.\"                                                               />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/groups\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// In GROUPUSERS.RSD, GroupId is filterable and mirror and references Groups.GroupId, and UserId is
// the key. The Uri tag is split inside its desc string right before the closing quote, so the desc
// value ends only when the next fragment supplies that quote; the two fragments must stay
// together. SendActivationEmail is the only boolean. Rows come from /json/users, the same path as
// USERS.RSD.
scripts.put("GROUPUSERS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"GroupUsers\" description=\"The GroupUsers resource provides methods that allow you to manage the users in a group.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"GroupId\"                xs:type=\"integer\"   other:filterable=\"true\"   other:mirror=\"true\"   desc=\"The DocuSign group ID for the group.\"                                                                references=\"Groups.GroupId\"                />"
+"     <attr   name=\"UserId\"                 xs:type=\"string\"                                                    desc=\"Id of the user account\"                                                                                                            key=\"true\"   />"
+"     <attr   name=\"UserName\"               xs:type=\"string\"                                                    desc=\"Name of the user account\"                                                                                                                       />"
+"     <attr   name=\"Email\"                  xs:type=\"string\"                                                    desc=\"Email of the user account\"                                                                                                                      />"
+"     <attr   name=\"UserType\"               xs:type=\"string\"                                                    desc=\"Type of the user account\"                                                                                                                       />"
+"     <attr   name=\"UserStatus\"             xs:type=\"string\"                                                    desc=\"Status of the user account. One of: ActivationRequired, ActivationSent, Active, Closed, Disabled.\"                                              />"
+"     <attr   name=\"Uri\"                    xs:type=\"string\"                                                    desc=\"Uri of the user account"
+"\"                                                                                                                        />"
+"     <attr   name=\"LoginStatus\"            xs:type=\"string\"                                                    desc=\"Status of login.\"                                                                                                                               />"
+"     <attr   name=\"SendActivationEmail\"    xs:type=\"boolean\"                                                   desc=\"When set to true, an activation email can be sent.\"                                                                                             />"
+"     <attr   name=\"ActivationAccessCode\"   xs:type=\"string\"                                                    desc=\"Activation code for access.\"                                                                                                                    />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/users\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// LOCKS.RSD keys on Id, which is filterable and mirror together with Type. Four columns take their
// values from internal names with a LockedByUser_ prefix; for example, LockedByUserName comes from
// LockedByUser_UserName and LockedByUri from LockedByUser_Uri. LockedByApp has no internal name.
// LockDurationInSeconds and UseScratchPad are strings even though they describe a number and a
// flag, and LockedUntilDateTime is the only datetime. repeatelementxpath is /json.
scripts.put("LOCKS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"Locks\" description=\"The Locks resource provides methods that allow you to manage locks on an envelope or template.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"Id\"                      key=\"true\"   xs:type=\"string\"     other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Id of the Envelope or Template.\"                                                                                                                     />"
+"     <attr   name=\"Type\"                                 xs:type=\"string\"     other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Specifies where the tab is applied. Possible options are envelopes or templates\"                                                                     />"
+"     <attr   name=\"LockedByUserName\"                     xs:type=\"string\"                                                     desc=\"Name of the user.\"                                                                                      other:internalname=\"LockedByUser_UserName\"   />"
+"     <attr   name=\"LockedByUserId\"                       xs:type=\"string\"                                                     desc=\"The user ID of the user being accessed. \"                                                               other:internalname=\"LockedByUser_UserId\"     />"
+"     <attr   name=\"LockedByUserEmail\"                    xs:type=\"string\"                                                     desc=\"Email of the user.\"                                                                                     other:internalname=\"LockedByUser_Email\"      />"
+"     <attr   name=\"LockedByUri\"                          xs:type=\"string\"                                                     desc=\"Uri of the user.\"                                                                                       other:internalname=\"LockedByUser_Uri\"        />"
+"     <attr   name=\"LockedByApp\"                          xs:type=\"string\"                                                     desc=\"Specifies the friendly name of the application that is locking the envelope.\"                                                                        />"
+"     <attr   name=\"LockType\"                             xs:type=\"string\"                                                     desc=\"The type of envelope lock. Currently \"                                                                                                               />"
+"     <attr   name=\"LockToken\"                            xs:type=\"string\"                                                     desc=\"A unique identifier provided to the owner of the envelope lock. Used to prove ownership of the lock.\"                                                />"
+"     <attr   name=\"LockedUntilDateTime\"                  xs:type=\"datetime\"                                                   desc=\"The datetime until the envelope lock expires.\"                                                                                                       />"
+"     <attr   name=\"LockDurationInSeconds\"                xs:type=\"string\"                                                     desc=\"Sets the time, in seconds, until the lock expires when there is no activity on the envelope.\"                                                        />"
+"     <attr   name=\"UseScratchPad\"                        xs:type=\"string\"                                                     desc=\"Indicates whether a scratchpad is used for editing information.\"                                                                                     />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// POWERFORMS.RSD keys on PowerFormId, its only filterable column. The counters TimesUsed and
// UsesRemaining are integers. CreatedDateTime and LastUsed are datetimes, and IsActive,
// MaxUseEnabled and LimitUseIntervalEnabled are booleans. LimitUseInterval and
// LimitUseIntervalUnits stay strings. The LastUsed tag is split between its name and its xs:type
// attribute, with whitespace carried in both halves. Rows are read from /json/powerForms.
scripts.put("POWERFORMS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"PowerForms\" description=\"The PowerForms resource provides methods that allow you to manage power forms.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"PowerFormId\"               key=\"true\"   xs:type=\"string\"     other:filterable=\"true\"   desc=\"The unique identifier of the power form.\"                                                          />"
+"     <attr   name=\"Name\"                                   xs:type=\"string\"                               desc=\"PowerForm name.\"                                                                                   />"
+"     <attr   name=\"PowerFormUrl\"                           xs:type=\"string\"                               desc=\"Contains a URI for an endpoint that you can use to retrieve the PowerForms.\"                       />"
+"     <attr   name=\"PowerFormV2Url\"                         xs:type=\"string\"                               desc=\"Contains V2 URI for an endpoint that you can use to retrieve the PowerForms.\"                      />"
+"     <attr   name=\"Uri\"                                    xs:type=\"string\"                               desc=\"Uri of the powerforms.\"                                                                            />"
+"     <attr   name=\"TemplateId\"                             xs:type=\"string\"                               desc=\"The unique identifier of the template. If this is not provided, DocuSign will generate a value.\"   />"
+"     <attr   name=\"TemplateName\"                           xs:type=\"string\"                               desc=\"Name of the template.\"                                                                             />"
+"     <attr   name=\"CreatedBy\"                              xs:type=\"string\"                               desc=\"Creator name.\"                                                                                     />"
+"     <attr   name=\"CreatedDateTime\"                        xs:type=\"datetime\"                             desc=\"Indicates the date and time the item was created.\"                                                 />"
+"     <attr   name=\"SenderName\"                             xs:type=\"string\"                               desc=\"Name of the sender.\"                                                                               />"
+"     <attr   name=\"SenderUserId\"                           xs:type=\"string\"                               desc=\"User Id of the sender.\"                                                                            />"
+"     <attr   name=\"EmailBody\"                              xs:type=\"string\"                               desc=\"Email body of the message sent to the recipient.\"                                                  />"
+"     <attr   name=\"EmailSubject\"                           xs:type=\"string\"                               desc=\"The subject of the email that is sent to all recipients.\"                                          />"
+"     <attr   name=\"SigningMode\"                            xs:type=\"string\"                               desc=\"Specifies the mode of the signing.\"                                                                />"
+"     <attr   name=\"Instructions\"                           xs:type=\"string\"                               desc=\"Specifies the PowerForm instructions.\"                                                             />"
+"     <attr   name=\"IsActive\"                               xs:type=\"boolean\"                              desc=\"Indicates the status of the PowerForm.\"                                                            />"
+"     <attr   name=\"TimesUsed\"                              xs:type=\"integer\"                              desc=\"Indicates number of times the item was used.\"                                                      />"
+"     <attr   name=\"LastUsed\"                   "
+"            xs:type=\"datetime\"                             desc=\"Indicates the date and time the item was used for the last time.\"                                  />"
+"     <attr   name=\"MaxUseEnabled\"                          xs:type=\"boolean\"                              desc=\"The maximum of using times for the item.\"                                                          />"
+"     <attr   name=\"UsesRemaining\"                          xs:type=\"integer\"                              desc=\"The remaining number of times the item can be used.\"                                               />"
+"     <attr   name=\"LimitUseIntervalEnabled\"                xs:type=\"boolean\"                              desc=\"Status of the LimitUseInterval.\"                                                                   />"
+"     <attr   name=\"LimitUseInterval\"                       xs:type=\"string\"                               desc=\"Specifies the interval of the uses limit.\"                                                         />"
+"     <attr   name=\"LimitUseIntervalUnits\"                  xs:type=\"string\"                               desc=\"Unit type of the LimitUseInterval.\"                                                                />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/powerForms\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// RECIPIENTS.RSD keys on RecipientId; Type and Id are filterable, mirror columns. RecipientType
// maps to the internal name repeatelementname, the same internal name ACCOUNTCUSTOMFIELDS gives
// CustomFieldType. repeatelementxpath holds seven comma-separated arrays in one value, from
// /json/signers through /json/intermediaries, one for each kind of recipient listed. The
// RecipientIdGuid, SignedDateTime and Status tags are each split in their padding. RequireIdLookup
// and CanSignOffline are booleans, and DeliveredDateTime and SignedDateTime are datetimes.
scripts.put("RECIPIENTS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"Recipients\" description=\"The Recipients resource allows you manage the recipients of an envelope or template.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"Type\"                xs:type=\"string\"     other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Specifies where the tab is applied. Possible options are envelopes or templates\"                                                                                                                                                                                                                                                                        />"
+"     <attr   name=\"Id\"                  xs:type=\"string\"     other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Id of the Envelope or Template.\"                                                                                                                                                                                                                                                                                                                        />"
+"     <attr   name=\"RecipientId\"         xs:type=\"string\"                                                     desc=\"Unique Id for the recipient.\"                                                                                                                                                                                                                                                                     key=\"true\"                                            />"
+"     <attr   name=\"RecipientIdGuid\"     xs:type=\"string\"                                                     desc=\"Id guid of the recipient.\"                                                                                                                                                                                                                    "
+"                                                                                                          />"
+"     <attr   name=\"RecipientType\"       xs:type=\"string\"                                                     desc=\"Type of the recipient.\"                                                                                                                                                                                                                                                                                        other:internalname=\"repeatelementname\"   />"
+"     <attr   name=\"UserId\"              xs:type=\"string\"                                                     desc=\"The user ID of the user being accessed.\"                                                                                                                                                                                                                                                                                                                />"
+"     <attr   name=\"Name\"                xs:type=\"string\"                                                     desc=\"Name of the recipient.\"                                                                                                                                                                                                                                                                                                                                 />"
+"     <attr   name=\"Email\"               xs:type=\"string\"                                                     desc=\"Email of the recipient.\"                                                                                                                                                                                                                                                                                                                                />"
+"     <attr   name=\"RoleName\"            xs:type=\"string\"                                                     desc=\"Optional element. Specifies the role name associated with the recipient.\"                                                                                                                                                                                                                                                                               />"
+"     <attr   name=\"Note\"                xs:type=\"string\"                                                     desc=\"A note sent to the recipient in the signing email. This note is unique to this recipient.\"                                                                                                                                                                                                                                                              />"
+"     <attr   name=\"CreationReason\"      xs:type=\"string\"                                                     desc=\"Reason of the creation.\"                                                                                                                                                                                                                                                                                                                                />"
+"     <attr   name=\"ClientUserId\"        xs:type=\"string\"                                                     desc=\"Specifies whether the recipient is embedded or remote. If the clientUserId property is not null then the recipient is embedded. Use this field to associate the signer with their userId in your app. Authenticating the user is the responsibility of your app when you use embedded signing.\"                                                         />"
+"     <attr   name=\"AccessCode\"          xs:type=\"string\"                                                     desc=\"If a value is provided, the recipient must enter the value as the access code to view and sign the envelope.\"                                                                                                                                                                                                                                           />"
+"     <attr   name=\"RequireIdLookup\"     xs:type=\"boolean\"                                                    desc=\"When set to true, the recipient is required to use the specified ID check method (including Phone and SMS authentication) to validate their identity.\"                                                                                                                                                                                                  />"
+"     <attr   name=\"DeliveryMethod\"      xs:type=\"string\"                                                     desc=\"Method of the delivery.\"                                                                                                                                                                                                                                                                                                                                />"
+"     <attr   name=\"DeliveredDateTime\"   xs:type=\"datetime\"                                                   desc=\"Date and time of the delivery.\"                                                                                                                                                                                                                                                                                                                         />"
+"     <attr   name=\"SignedDateTime\"      xs:type=\"datetime\"                                                   desc=\"The date and time the envelope was signed.\"                                                                                                                          "
+"                                                                                                                                                                                   />"
+"     <attr   name=\"SigningGroupId\"      xs:type=\"string\"                                                     desc=\"The display Id for the signing group.\"                                                                                                                                                                                                                                                                                                                  />"
+"     <attr   name=\"SigningGroupName\"    xs:type=\"string\"                                                     desc=\"The display name for the signing group.\"                                                                                                                                                                                                                                                                                                                />"
+"     <attr   name=\"CanSignOffline\"      xs:type=\"boolean\"                                                    desc=\"When set to true, specifies that the signer can perform the signing ceremony offline.\"                                                                                                                                                                                                                                                                  />"
+"     <attr   name=\"Status\"              xs:type=\"string\"                                                     desc=\"Recipient status.\"                                                                                                                                                                                                                                                                                       "
+"                                               />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/signers,/json/agents,/json/carbonCopies,/json/certifiedDeliveries,/json/editors,/json/inPersonSigners,/json/intermediaries\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// RECIPIENTTABS.RSD keys on TabId, whose key attribute sits in the following fragment after a
// split. Id, Type, DocumentId and RecipientId are filterable, and the first two are also mirror.
// repeatelementxpath names twenty-six tab arrays in one comma-separated value, from
// /json/signHereTabs to /json/notarizeTabs. Compared with DOCUMENTTABS, PageNumber is not
// filterable here, AnchorIgnoreIfNotPresent is typed string, TabOrder is added, and the tab name
// column is Name without an internal name. The Bold and ConditionalParentValue tags are also split
// in their padding.
scripts.put("RECIPIENTTABS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"RecipientTabs\" description=\"The RecipientTabs resource provides methods that let you add, update, and delete tabs from an envelope or template.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"Id\"                         xs:type=\"string\"    other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Id of the Envelope or Template.\"                                                                                                                                                                                             />"
+"     <attr   name=\"Type\"                       xs:type=\"string\"    other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Specifies where the tab is applied. Possible options are envelopes or templates\"                                                                                                                                             />"
+"     <attr   name=\"DocumentId\"                 xs:type=\"string\"    other:filterable=\"true\"                         desc=\"Specifies the document ID number that the tab is placed on.\"                                                                                                                                                                 />"
+"     <attr   name=\"RecipientId\"                xs:type=\"string\"    other:filterable=\"true\"                         desc=\"Unique for the recipient. It is used by the tab element to indicate which recipient is to sign the Document.\"                                                                                                                />"
+"     <attr   name=\"TabId\"                      xs:type=\"string\"                                                    desc=\"The unique identifier for the tab.\"                                                                                                                                                                  "
+"           key=\"true\"   />"
+"     <attr   name=\"CustomTabId\"                xs:type=\"string\"                                                    desc=\"The DocuSign generated custom tab ID for the custom tab to be applied.\"                                                                                                                                                      />"
+"     <attr   name=\"Name\"                       xs:type=\"string\"                                                    desc=\"Name of the tab.\"                                                                                                                                                                                                            />"
+"     <attr   name=\"Status\"                     xs:type=\"string\"                                                    desc=\"Status of the tab.\"                                                                                                                                                                                                          />"
+"     <attr   name=\"TabLabel\"                   xs:type=\"string\"                                                    desc=\"The label string associated with the tab.\"                                                                                                                                                                                   />"
+"     <attr   name=\"Font\"                       xs:type=\"string\"                                                    desc=\"The font to be used for the tab value.\"                                                                                                                                                                                      />"
+"     <attr   name=\"Bold\"                       xs:type=\"boolean\"                                                   desc=\"When set to true, the information in the tab is bold.\"                                         "
+"                                                                                                                              />"
+"     <attr   name=\"Italic\"                     xs:type=\"boolean\"                                                   desc=\"When set to true, the information in the tab is italic.\"                                                                                                                                                                     />"
+"     <attr   name=\"Underline\"                  xs:type=\"boolean\"                                                   desc=\"When set to true, the information in the tab is underlined.\"                                                                                                                                                                 />"
+"     <attr   name=\"FontColor\"                  xs:type=\"string\"                                                    desc=\"The font color used for the information in the tab. Possible values are: Black, BrightBlue, BrightRed, DarkGreen, DarkRed, Gold, Green, NavyBlue, Purple, White.\"                                                            />"
+"     <attr   name=\"FontSize\"                   xs:type=\"string\"                                                    desc=\"The font size used for the information in the tab. Possible values are: Size7, Size8, Size9, Size10, Size11, Size12, Size14, Size16, Size18, Size20, Size22, Size24, Size26, Size28, Size36, Size48, Size72.\"                />"
+"     <attr   name=\"TabOrder\"                   xs:type=\"string\"                                                    desc=\"A positive integer that sets the order the tab is navigated to during signing.\"                                                                                                                                              />"
+"     <attr   name=\"PageNumber\"                 xs:type=\"integer\"                                                   desc=\"Specifies the page number on which the tab is located. Must be 1 for supplemental documents.\"                                                                                                                                />"
+"     <attr   name=\"XPosition\"                  xs:type=\"integer\"                                                   desc=\"This indicates the horizontal offset of the object on the page. DocuSign uses 72 DPI when determining position. Required. May be zero.\"                                                                                      />"
+"     <attr   name=\"YPosition\"                  xs:type=\"integer\"                                                   desc=\"This indicates the vertical offset of the object on the page. DocuSign uses 72 DPI when determining position.\"                                                                                                               />"
+"     <attr   name=\"AnchorString\"               xs:type=\"string\"                                                    desc=\"Specifies the anchor string.\"                                                                                                                                                                                                />"
+"     <attr   name=\"AnchorXOffset\"              xs:type=\"string\"                                                    desc=\"Specifies the X axis location of the tab, in achorUnits, relative to the anchorString.\"                                                                                                                                      />"
+"     <attr   name=\"AnchorYOffset\"              xs:type=\"string\"                                                    desc=\"Specifies the Y axis location of the tab, in achorUnits, relative to the anchorString.\"                                                                                                                                      />"
+"     <attr   name=\"AnchorUnits\"                xs:type=\"string\"                                                    desc=\"Specifies units of the X and Y offset. Units could be pixels, millimeters, centimeters, or inches.\"                                                                                                                          />"
+"     <attr   name=\"AnchorIgnoreIfNotPresent\"   xs:type=\"string\"                                                    desc=\"When set to true, this tab is ignored if anchorString is not found in the document.\"                                                                                                                                         />"
+"     <attr   name=\"TemplateLocked\"             xs:type=\"boolean\"                                                   desc=\"When set to true, the sender cannot change any attributes of the recipient. Used only when working with template recipients.\"                                                                                                />"
+"     <attr   name=\"TemplateRequired\"           xs:type=\"boolean\"                                                   desc=\"When set to true, the sender may not remove the recipient. Used only when working with template recipients.\"                                                                                                                 />"
+"     <attr   name=\"ConditionalParentLabel\"     xs:type=\"string\"                                                    desc=\"For conditional fields this is the TabLabel of the parent tab that controls this tab's visibility.\"                                                                                                                          />"
+"     <attr   name=\"ConditionalParentValue\"     xs:type=\"string\"                                                    desc=\"For conditional fields, this is the value of the parent tab that controls the tab's visibility.\"                                                 "
+"                                                                            />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/signHereTabs,/json/initialHereTabs,/json/signerAttachmentTabs,/json/emailTabs,/json/noteTabs,/json/approveTabs,/json/declineTabs,/json/viewTabs,/json/fullNameTabs,/json/firstNameTabs,/json/lastNameTabs,/json/emailAddressTabs,/json/dateSignedTabs,/json/checkboxTabs,/json/envelopeIdTabs,/json/companyTabs,/json/titleTabs,/json/textTabs,/json/numberTabs,/json/ssnTabs,/json/dateTabs,/json/zipTabs,/json/radioGroupTabs,/json/listTabs,/json/formulaTabs,/json/notarizeTabs\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// SIGNINGGROUPS.RSD keys on SigningGroupId and has no filterable column. Created is typed string
// while Modified is datetime, so the two timestamps carry different declared types. GroupName,
// GroupType, GroupEmail, CreatedBy and ModifiedBy are strings. Rows come from /json/groups.
// SigningGroupId is also the column that SIGNINGGROUPUSERS names in its references attribute.
scripts.put("SIGNINGGROUPS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"SigningGroups\" description=\"Returns data from a sample table.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"SigningGroupId\"   xs:type=\"string\"     key=\"true\"   desc=\"Id of the signing group.\"                                                                                               />"
+"     <attr   name=\"GroupName\"        xs:type=\"string\"                  desc=\"The name of the group. The search_text provided in the call automatically performs a wild card search on group_name.\"   />"
+"     <attr   name=\"GroupType\"        xs:type=\"string\"                  desc=\"The group type.\"                                                                                                        />"
+"     <attr   name=\"GroupEmail\"       xs:type=\"string\"                  desc=\"Email of the group.\"                                                                                                    />"
+"     <attr   name=\"Created\"          xs:type=\"string\"                  desc=\"The UTC DateTime when the workspace user authorization was created.\"                                                    />"
+"     <attr   name=\"CreatedBy\"        xs:type=\"string\"                  desc=\"Creator of the group.\"                                                                                                  />"
+"     <attr   name=\"Modified\"         xs:type=\"datetime\"                desc=\"The UTC DateTime when the workspace user authorization was modified.\"                                                   />"
+"     <attr   name=\"ModifiedBy\"       xs:type=\"string\"                  desc=\"Modifier of the group.\"                                                                                                 />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/groups\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// SIGNINGGROUPUSERS.RSD references SigningGroups.SigningGroupId from a filterable, mirror
// SigningGroupId column and keys on Email, so rows are keyed by member email rather than by a user
// ID. Only three string columns are declared. The repeatelementxpath /json/users/ ends with a
// slash, the same form ACCOUNTBRANDS and USERINFO use for their paths.
scripts.put("SIGNINGGROUPUSERS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"SigningGroupUsers\" description=\"The SigningGroupUsers resource provides methods that allow you to manage users in Signing Groups.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"SigningGroupId\"   xs:type=\"string\"   other:filterable=\"true\"   other:mirror=\"true\"   desc=\"Id of the signing group.\"         references=\"SigningGroups.SigningGroupId\"                />"
+"     <attr   name=\"UserName\"         xs:type=\"string\"                                                   desc=\"The name of the group member.\"                                                                 />"
+"     <attr   name=\"Email\"            xs:type=\"string\"                                                   desc=\"The email of the group member.\"                                                   key=\"true\"   />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/users/\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// SYS_CONNECT.RSD has an empty info block with no columns. It also has no method block: the call
// to docusignadoTestConnection sits directly under the root element, not inside an rsb:script
// method element, and pushes its toout item. SYS_TABLECOLUMNS and SYS_TABLES share this layout and
// also call their operation at the top level.
scripts.put("SYS_CONNECT.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"Sys_Connect\" description=\"This is a system table that allows you to test a connection.\">"
+"   </rsb:info>"
+"   <rsb:call op=\"docusignadoTestConnection\" out=\"toout\">"
+"     <rsb:push item=\"toout\" />"
+"   </rsb:call>"
+" </rsb:script>"
);

// SYS_DATA.RSD declares inputs instead of columns: a wildcard * input and a required Table input.
// Inside its GET block it first sets action to Get and then calls docusignadoSelect, pushing items
// named out rather than toout. The set is placed before the call within the same block, and it is
// the only GET block in the catalog that sets an attribute inside itself.
scripts.put("SYS_DATA.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"sys_data\" description=\"This is a system table that provides data from the specified table. Normally you do not use this table directly. It is used when you access data from custom lists.\">"
+"     <input   name=\"*\"       desc=\"Input varies depending on the table.\"                     />"
+"     <input   name=\"Table\"   desc=\"The name of the table.\"                 required=\"true\"   />"
+"   </rsb:info>"
+"   <rsb:script method=\"GET\">"
+"     <rsb:set attr=\"action\" value=\"Get\" />"
+"     <rsb:call op=\"docusignadoSelect\" out=\"out\">"
+"       <rsb:push item=\"out\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// SYS_INDEXES.RSD lists nine output columns, with IsUnique and IsPrimary the only typed ones
// (boolean), plus a TableName input. It has no method block and no call element. A single rsb:push
// with op coreListIndexes stands where the others call an operation, so this entry does not go
// through any docusignado operation.
scripts.put("SYS_INDEXES.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\">"
+"     <attr   name=\"IndexName\"     desc=\"The name of the index.\"                                              />"
+"     <attr   name=\"ColumnName\"    desc=\"The name of the column.\"                                             />"
+"     <attr   name=\"CatalogName\"   desc=\"The name of the catalog.\"                                            />"
+"     <attr   name=\"SchemaName\"    desc=\"The name of the schema.\"                                             />"
+"     <attr   name=\"TableName\"     desc=\"The name of the table.\"                                              />"
+"     <attr   name=\"IsUnique\"      desc=\"Indicates whether the index value is unique.\"    xs:type=\"boolean\"   />"
+"     <attr   name=\"IsPrimary\"     desc=\"Indicates whether the column is primary key.\"    xs:type=\"boolean\"   />"
+"     <attr   name=\"Type\"          desc=\"The type of the column.\"                                             />"
+"     <attr   name=\"SortOrder\"     desc=\"The order used in the collation of the index.\"                       />"
+"     <input  name=\"TableName\"     desc=\"The name of the table to list indexes for.\"                          />"
+"   </rsb:info>"
+"   <rsb:push op=\"coreListIndexes\" />"
+" </rsb:script>"
);

// SYS_TABLECOLUMNS.RSD describes the columns of the table named by its TableName input, with IsKey
// and IsReadOnly typed boolean and the other columns untyped. Its top-level call to
// docusignadoListColumns carries an ignoreprefix attribute with the value ggl, in addition to the
// out name toout used by the push inside it.
scripts.put("SYS_TABLECOLUMNS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"sys_tablecolumns\" description=\"This is a system table which lists the metadata of the table columns.\">"
+"     <attr   name=\"ColumnName\"       desc=\"The name of the column.\"                                       />"
+"     <attr   name=\"IsKey\"            desc=\"Whether or no the column is a key.\"        xs:type=\"boolean\"   />"
+"     <attr   name=\"SystemDataType\"   desc=\"The data type of the column.\"                                  />"
+"     <attr   name=\"IsReadOnly\"       desc=\"Whether or not the column is read-only.\"   xs:type=\"boolean\"   />"
+"     <attr   name=\"Description\"      desc=\"The description of the column.\"                                />"
+"     <input  name=\"TableName\"        desc=\"The name of the table to describe.\"                            />"
+"   </rsb:info>"
+"   <rsb:call op=\"docusignadoListColumns\" out=\"toout\" ignoreprefix=\"ggl\">"
+"     <rsb:push item=\"toout\" />"
+"   </rsb:call>"
+" </rsb:script>"
);

// SYS_TABLES.RSD declares six untyped columns. Only TableName has a desc, and one column is named
// TableType#, with the trailing hash kept exactly as written. Its call to docusignadoListViews
// passes in="_input" and uses a bare rsb:push with no item attribute, whereas the other call-based
// entries name the item they push.
scripts.put("SYS_TABLES.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"sys_tables\" description=\"This lists the available tables.\">"
+"     <attr   name=\"Id\"                                            />"
+"     <attr   name=\"SchemaName\"                                    />"
+"     <attr   name=\"CatalogName\"                                   />"
+"     <attr   name=\"Type\"                                          />"
+"     <attr   name=\"TableName\"     desc=\"The name of the table.\"   />"
+"     <attr   name=\"TableType#\"                                    />"
+"   </rsb:info>"
+"   <rsb:call op=\"docusignadoListViews\" in=\"_input\">"
+"     <rsb:push />"
+"   </rsb:call>"
+" </rsb:script>"
);

// USERINFO.RSD keys on AccountId and maps each of its four columns to a snake_case internal name
// such as account_id or is_default; the Url column takes base_uri. Here AccountId is declared
// string, while ACCOUNTS.RSD declares its AccountId as integer, so the two definitions do not
// share a column type. IsDefault is the only boolean. Rows come from /json/accounts/.
scripts.put("USERINFO.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"UserInfo\" description=\"The UserInfo resource provides methods that allow you to manage your current user info.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"AccountId\"     key=\"true\"   xs:type=\"string\"    other:internalname=\"account_id\"     desc=\"The ID of the account.\"                                                      />"
+"     <attr   name=\"AccountName\"                xs:type=\"string\"    other:internalname=\"account_name\"   desc=\"The name associated with this account.\"                                      />"
+"     <attr   name=\"Url\"                        xs:type=\"string\"    other:internalname=\"base_uri\"       desc=\"The base URI that is used for making API calls on behalf of this account.\"   />"
+"     <attr   name=\"IsDefault\"                  xs:type=\"boolean\"   other:internalname=\"is_default\"     desc=\"If true, this account is the account holder's default account.\"              />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/accounts/\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// USERS.RSD keys on UserId and sets other:keyrepeatelementxpath to /json. UserId, UserStatus and
// Email are filterable, and the last two also carry other:urlParameter with the text status= and
// email=. PermissionProfileId is an integer, CreatedDateTime and LastLogin are datetimes, and
// IsAdmin is a boolean; permissionProfileName starts in lower case as written. The Uri tag is
// split in its padding. Rows come from /json/users, the same path GROUPUSERS uses.
scripts.put("USERS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"Users\" other:keyrepeatelementxpath=\"/json\" description=\"The Users resource provides methods that allow you to manage users for an account.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"UserId\"                  key=\"true\"   xs:type=\"string\"     other:filterable=\"true\"   desc=\"The user ID of the user being accessed. \"                                                                                             />"
+"     <attr   name=\"UserName\"                             xs:type=\"string\"                               desc=\"The user's full name.\"                                                                                                                />"
+"     <attr   name=\"UserStatus\"                           xs:type=\"string\"     other:filterable=\"true\"   desc=\"Status of the user's account. One of: ActivationRequired, ActivationSent, Active, Closed, Disabled.\"   other:urlParameter=\"status=\"   />"
+"     <attr   name=\"UserType\"                             xs:type=\"string\"                               desc=\"The user type.\"                                                                                                                       />"
+"     <attr   name=\"IsAdmin\"                              xs:type=\"boolean\"                              desc=\"Determines if the feature set is actively set as part of the plan.\"                                                                   />"
+"     <attr   name=\"Email\"                                xs:type=\"string\"     other:filterable=\"true\"   desc=\"The user's email address.\"                                                                             other:urlParameter=\"email=\"    />"
+"     <attr   name=\"Uri\"                                  xs:type=\"string\"                               desc=\"Uri of the user.\"                                                                                  "
+"                                   />"
+"     <attr   name=\"PermissionProfileId\"                  xs:type=\"integer\"                              desc=\"User's permission profile id.\"                                                                                                        />"
+"     <attr   name=\"permissionProfileName\"                xs:type=\"string\"                               desc=\"User's permission profile name.\"                                                                                                      />"
+"     <attr   name=\"JobTitle\"                             xs:type=\"string\"                               desc=\"Title of the job.\"                                                                                                                    />"
+"     <attr   name=\"Title\"                                xs:type=\"string\"                               desc=\"Salutation for the user, such as Ms, Dr, Capt., etc.\"                                                                                 />"
+"     <attr   name=\"CreatedDateTime\"                      xs:type=\"datetime\"                             desc=\"Indicates the date and time the item was created.\"                                                                                    />"
+"     <attr   name=\"LastLogin\"                            xs:type=\"datetime\"                             desc=\"The date-time when the user last logged on to the system.\"                                                                            />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/users\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// USERSIGNATURES.RSD references Users.UserId from a filterable, mirror UserId column, which
// matches the key of USERS.RSD above. It keys on SignatureId. UserSignatureName maps to the
// internal name signatureName. CreatedDateTime and AdoptedDateTime are datetimes and IsDefault is
// a boolean; the image URI columns are strings. Rows come from /json/userSignatures.
scripts.put("USERSIGNATURES.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"UserSignatures\" description=\"The UserSignatures resource provides methods that allow you manage the intials and signature images for a user.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"UserId\"              xs:type=\"string\"     other:filterable=\"true\"   other:mirror=\"true\"   desc=\"The user ID of the user being accessed. \"                                             references=\"Users.UserId\"                                                     />"
+"     <attr   name=\"SignatureId\"         xs:type=\"string\"                                                     desc=\"Specifies the signature ID associated with the signature name.\"                                                   key=\"true\"                                        />"
+"     <attr   name=\"SignatureImageUri\"   xs:type=\"string\"                                                     desc=\"Contains the URI for an endpoint that you can use to retrieve the signature image.\"                                                                                 />"
+"     <attr   name=\"InitialsImageUri\"    xs:type=\"string\"                                                     desc=\"Contains the URI for an endpoint that you can use to retrieve the initials image.\"                                                                                  />"
+"     <attr   name=\"SignatureInitials\"   xs:type=\"string\"                                                     desc=\"The initials associated with the signature.\"                                                                                                                        />"
+"     <attr   name=\"UserSignatureName\"   xs:type=\"string\"                                                     desc=\"Specifies the user signature name.\"                                                                                            other:internalname=\"signatureName\"   />"
+"     <attr   name=\"SignatureType\"       xs:type=\"string\"                                                     desc=\"Type of the signature.\"                                                                                                                                             />"
+"     <attr   name=\"CreatedDateTime\"     xs:type=\"datetime\"                                                   desc=\"Indicates the date and time the item was created.\"                                                                                                                  />"
+"     <attr   name=\"AdoptedDateTime\"     xs:type=\"datetime\"                                                   desc=\"The date and time the user adopted their signature.\"                                                                                                                />"
+"     <attr   name=\"IsDefault\"           xs:type=\"boolean\"                                                    desc=\"Specifies if the signature is default or not.\"                                                                                                                      />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/userSignatures\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

// WORKSPACES.RSD keys on WorkspaceId and declares no filterable or mirror column. Created and
// LastModified are datetimes and the rest are strings. Rows come from /json/workspaces. This is
// the last entry with a GET block. The entries after it are .RSB scripts with inputs and outputs
// instead of columns, apart from the final SYS_EXTENSIONCOLUMNS.RSD, which has no operation at
// all.
scripts.put("WORKSPACES.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"Workspaces\" description=\"The Workspaces resource provides methods that allow you to manage workspaces.\">"
+"     <!-- Column definitions -->"
+"     <attr   name=\"WorkspaceId\"        xs:type=\"string\"     key=\"true\"   desc=\"The id of the workspace, always populated.\"                                      />"
+"     <attr   name=\"WorkspaceName\"      xs:type=\"string\"                  desc=\"The name of the workspace.\"                                                      />"
+"     <attr   name=\"WorkspaceUri\"       xs:type=\"string\"                  desc=\"The relative URI that may be used to access the workspace.\"                      />"
+"     <attr   name=\"WorkspaceBaseUrl\"   xs:type=\"string\"                  desc=\"The relative URL that may be used to access the workspace.\"                      />"
+"     <attr   name=\"Created\"            xs:type=\"datetime\"                desc=\"The UTC DateTime when the workspace user authorization was created.\"             />"
+"     <attr   name=\"LastModified\"       xs:type=\"datetime\"                desc=\"Utc date and time the comment was last updated (can only be done by creator.)\"   />"
+"     <attr   name=\"Status\"             xs:type=\"string\"                  desc=\"Workspace status.\"                                                               />"
+"   </rsb:info>"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/workspaces\" />"
+"   <!-- Operation definitions -->"
+"   <rsb:script method=\"GET\">"
+"     <rsb:call op=\"docusignadoSelect\" out=\"toout\">"
+"       <rsb:push item=\"toout\" />"
+"     </rsb:call>"
+"   </rsb:script>"
+" </rsb:script>"
);

scripts.put("CREATEANDSENDENVELOPE.RSB", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"CreateAndSendEnvelope\" description=\"Create and sends an envelope or creates a draft envelope.\">"
+"     <input   name=\"Status\"                 desc=\"Set the status as  sent to send the envelope to recipients. Or Set the status as created to save the envelope as a draft. By default it will be created\"                                other:xpath=\"status\"                                                                                                                values=\"sent,created\"                     />"
+"     <input   name=\"EmailSubject\"           desc=\"The subject of the email used to send the envelope\"                                                                                                                                     other:xpath=\"emailSubject\"                                                                                                                                  required=\"true\"   />"
+"     <input   name=\"FileLocation\"           desc=\"File location. For example: C:\\File.pdf\"                                                                                                                                                other:xpath=\"documentBase64\"   other:arraypath=\"documents\"                                                                                                                    />"
+"     <input   name=\"Content\"                desc=\"The content as InputStream to be uploading when LocalFilePath is not specified.\"                                                                                                        other:xpath=\"documentBase64\"   other:arraypath=\"documents\"                                                     streaminput=\"true\"                                             />"
+"     <input   name=\"FileName\"               desc=\"Document name. This is required when content is not null.\"                                                                                                                              other:xpath=\"name\"             other:arraypath=\"documents\"                                                                                                                    />"
+"     <input   name=\"SignersEmail\"           desc=\"Email id of the documents signers\"                                                                                                                                                      other:xpath=\"email\"            other:arraypath=\"recipients/signers\"                                                                                                           />"
+"     <input   name=\"SignersName\"            desc=\"Name of the document signers\"                                                                                                                                                           other:xpath=\"name\"             other:arraypath=\"recipients/signers\"                                                                                                           />"
+"     <input   name=\"SignersRecipientId\"     desc=\"Signers reciepent id\"                                                                                                                                                                   other:xpath=\"recipientId\"      other:arraypath=\"recipients/signers\"                                                                                                           />"
+"     <input   name=\"SignersRoutingOrder\"    desc=\"Routing order of signers\"                                                                                                                                                               other:xpath=\"routingOrder\"     other:arraypath=\"recipients/signers\"                                                                                                           />"
+"     <input   name=\"CcEmail\"                desc=\"Email id of the Cc recipients\"                                                                                                                                                          other:xpath=\"email\"            other:arraypath=\"recipients/carbonCopies\"                                                                                                      />"
+"     <input   name=\"CcName\"                 desc=\"Name of the Cc recipients\"                                                                                                                                                              other:xpath=\"name\"             other:arraypath=\"recipients/carbonCopies\"                                                                                                      />"
+"     <input   name=\"CcRecipientId\"          desc=\"Cc Recipent id\"                                                                                                                                                                         other:xpath=\"recipientId\"      other:arraypath=\"recipients/carbonCopies\"                                                                                                      />"
+"     <input   name=\"CcRoutingOrder\"         desc=\"Cc Routing order\"                                                                                                                                                                       other:xpath=\"routingOrder\"     other:arraypath=\"recipients/carbonCopies\"                                                                                                      />"
+"     <input   name=\"CustomFieldAggregate\"   desc=\"CustomfieldAggregate.The possible columns are CustomFieldName, CustomFieldId, CustomFieldShow, CustomFieldRequired, CustomFieldValue, CustomFieldConfiguration, CustomFieldListItems\"                                                                              other:customfieldAggregate=\"true\"                                                                  />"
+"     <output  name=\"EnvelopeId\"             desc=\"Id of the envelope\"                                                                                                                                                                                                                                                                                                                                                   />"
+"     <output  name=\"Status\"                 desc=\"Status of the envelope\"                                                                                                                                                                                                                                                                                                                                               />"
+"   </rsb:info>"
+"   <rsb:set attr=\"OperationName\" value=\"CreateAndSendEnvelope\" />"
+"   <rsb:set attr=\"repeatelementxpath\" value=\"/json/,/json/*/\" />"
+"   <rsb:call op=\"docusignadoExecuteOperation\" out=\"out\">"
+"     <rsb:push item=\"out\" />"
+"   </rsb:call>"
+" </rsb:script>"
);

// DOWNLOADDOCUMENT.RSB requires Type, Id and DocumentId and marks DownloadLocation
// required="false". Encoding lists NONE and BASE64, with BASE64 as the default. FileStream is
// flagged streamoutput, and the outputs are Success and FileData. The script sets OperationName to
// DownloadDocument and calls docusignadoExecuteOperation with the out name out. The backslashes in
// the sample path inside a desc are Java escapes, and each pair yields one backslash in the stored
// text.
scripts.put("DOWNLOADDOCUMENT.RSB", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"DownloadDocument\" description=\"Download a specified document.\">"
+"     <input   name=\"Type\"               desc=\"Possible options are envelopes and templates.\"                                                               required=\"true\"                                                                    />"
+"     <input   name=\"Id\"                 desc=\"Id of the envelope or template where document stands.\"                                                       required=\"true\"                                                                    />"
+"     <input   name=\"DocumentId\"         desc=\"Id of the document you want do download.\"                                                                    required=\"true\"                                                                    />"
+"     <input   name=\"DownloadLocation\"   desc=\"Location of the downloaded file + name of the file + '.pdf'. Ex- C:\\Temp\\file.pdf\"                           required=\"false\"                                                                   />"
+"     <input   name=\"Encoding\"           desc=\"The FileData input encoding type.\"                                                                                                                    values=\"NONE,BASE64\"   default=\"BASE64\"   />"
+"     <input   name=\"FileStream\"         desc=\"An instance of an output stream where file data is written to. Only used if DownloadPath is not provided.\"                      streamoutput=\"true\"                                             />"
+"     <output  name=\"Success\"            desc=\"Returns True if the download succeeded.\"                                                                                                                                                        />"
+"     <output  name=\"FileData\"           desc=\"If the DownloadLocation and FileStream are not provided, this contains the content of the file.\"                                                                                                />"
+"   </rsb:info>"
+"   <rsb:set attr=\"OperationName\" value=\"DownloadDocument\" />"
+"   <rsb:call op=\"docusignadoExecuteOperation\" out=\"out\">"
+"     <rsb:push item=\"out\" />"
+"   </rsb:call>"
+" </rsb:script>"
);

// GETCONSENTURL.RSB requires IntegrationKey and RedirectUri and outputs URL. Besides OperationName
// it sets constraintType to insert,delete. Among the .RSB entries here, only this one and
// MOVEENVELOPE.RSB set that attribute. It then calls docusignadoExecuteOperation and pushes items
// named out.
scripts.put("GETCONSENTURL.RSB", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"GetConsentURL\" description=\"Get the URL for individual consent.\">"
+"     <input   name=\"IntegrationKey\"   desc=\"The integration key to be used.\"                          required=\"true\"   />"
+"     <input   name=\"RedirectUri\"      desc=\"The URL to redirect the client after consent is given.\"   required=\"true\"   />"
+"     <output  name=\"URL\"              desc=\"Returns the URL to be used for individual consent.\"                         />"
+"   </rsb:info>"
+"   <rsb:set attr=\"OperationName\" value=\"GetConsentURL\" />"
+"   <rsb:set attr=\"constraintType\" value=\"insert,delete\" />"
+"   <rsb:call op=\"docusignadoExecuteOperation\" out=\"out\">"
+"     <rsb:push item=\"out\" />"
+"   </rsb:call>"
+" </rsb:script>"
);

// GETOAUTHACCESSTOKEN.RSB sets operationName, written with a lower-case o, and pushes toout rather
// than out, the same pattern as GETOAUTHAUTHORIZATIONURL and REFRESHOAUTHACCESSTOKEN. Its inputs
// use description attributes. AuthMode defaults to APP and lists APP and WEB, and Scopes has a
// default given as one space-separated string. No input is marked required. The OAuthRefreshToken
// output uses desc, while the other outputs use description.
scripts.put("GETOAUTHACCESSTOKEN.RSB", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"GetOAuthAccessToken\" description=\"Gets an authentication token from DocuSign.\">"
+"     <input   name=\"AuthMode\"            description=\"The type of authentication mode to use. Select App for getting authentication tokens via a desktop app. Select Web for getting authentication tokens via a Web app.\"                                                                                                                                                                                           default=\"APP\"                                                                                            values=\"APP,WEB\"                                                                                                   />"
+"     <input   name=\"Scopes\"              description=\"A comma-separated list of permissions to request from the user. Please check the DocuSign API for a list of available permissions.\"                                                                                                                                                                                                                            default=\"ITEMS_READ ITEMS_WRITE PAYMENTS_READ PAYMENTS_WRITE MERCHANT_PROFILE_READ BANK_ACCOUNTS_READ\"                                                                                                                      />"
+"     <input   name=\"CallbackUrl\"         description=\"The URL the user will be redirected to after authorizing your application. This value must match the Redirect URL you have specified in the DocuSign app settings. Only needed when the Authmode parameter is Web.\"                                                                                                                                                                                                                                                                                                                                                                        />"
+"     <input   name=\"Verifier\"            description=\"The verifier returned from DocuSign after the user has authorized your app to have access to their data. This value will be returned as a parameter to the callback URL.\"                                                                                                                                                                                                                                                                                                                                                                                                                  />"
+"     <input   name=\"State\"               description=\"Indicates any state which may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the DocuSign authorization server and back. Uses include redirecting the user to the correct resource in your site, nonces, and cross-site-request-forgery mitigations.\"                                                                                                                                                                                                                               />"
+"     <output  name=\"OAuthAccessToken\"    description=\"The access token used for communication with DocuSign.\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    />"
+"     <output  name=\"OAuthRefreshToken\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           desc=\"The OAuth refresh token. This is the same as the access token in the case of DocuSign.\"   />"
+"     <output  name=\"ExpiresIn\"           description=\"The remaining lifetime on the access token. A -1 denotes that it will not expire.\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                         />"
+"   </rsb:info>"
+"   <rsb:set attr=\"operationName\" value=\"GetOAuthAccessToken\" />"
+"   <rsb:call op=\"docusignadoExecuteOperation\" out=\"toout\">"
+"     <rsb:push item=\"toout\" />"
+"   </rsb:call>"
+" </rsb:script>"
);

// GETOAUTHAUTHORIZATIONURL.RSB takes five inputs, none marked required: CallbackUrl, State, Scope,
// ResponseType and AdminConsentScope. It outputs URL, which carries a desc attribute while the
// inputs use description. It sets operationName to GetOAuthAuthorizationURL before calling
// docusignadoExecuteOperation, and pushes items under the out name toout.
scripts.put("GETOAUTHAUTHORIZATIONURL.RSB", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"GetOAuthAuthorizationURL\" description=\"Gets the authorization URL that must be opened separately by the user to grant access to your application. Only needed when developing Web apps. You will request the OAuthAccessToken from this URL.\">"
+"     <input   name=\"CallbackUrl\"         description=\"The URL the user will be redirected to after authorizing your application. This value must match the Redirect URL in the DocuSign app settings.\"                                                                                                                                                                                                                                                                                                                                                                                                               />"
+"     <input   name=\"State\"               description=\"Indicates any state which may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the DocuSign authorization server and back. Uses include redirecting the user to the correct resource in your site, nonces, and cross-site-request-forgery mitigations.\"                                                                                                                                                                                                   />"
+"     <input   name=\"Scope\"               description=\"When using admin consent, the value of the scope parameter should be openid. This causes the organization IDs of the organizations who are consenting to the requested admin scopes on behalf of their members to be recorded in the response.\"                                                                                                                                                                                                                                                                                                                />"
+"     <input   name=\"ResponseType\"        description=\"The type of response to be returned. Either response type, code or token, can be used for admin consent. Possible values are: 1- code, for the Authorization Code grant. 2- token, for the implicit grant.\"                                                                                                                                                                                                                                                                                                                                                    />"
+"     <input   name=\"AdminConsentScope\"   description=\"The scope of the permissions being requested for the application from each user in the organization. Formatted in a space-separated list of the following values: signature ? Allows your application to create and send envelopes, and obtain links for starting signing sessions. extended ? Issues your application a refresh token that can be used any number of times. This scope may only be granted in the Authorization Code flow.\"                                                                                                                   />"
+"     <output  name=\"URL\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                             desc=\"The authorization URL, entered into a Web browser to obtain the verifier token and authorize your app.\"   />"
+"   </rsb:info>"
+"   <rsb:set attr=\"operationName\" value=\"GetOAuthAuthorizationURL\" />"
+"   <rsb:call op=\"docusignadoExecuteOperation\" out=\"toout\">"
+"     <rsb:push item=\"toout\" />"
+"   </rsb:call>"
+" </rsb:script>"
);

// MOVEENVELOPE.RSB requires EnvelopeId, FromFolderId and ToFolderId and outputs Success. Like
// GETCONSENTURL, it sets both OperationName and constraintType insert,delete before the
// docusignadoExecuteOperation call, whose items are pushed as out. None of its inputs declares a
// type, values list or default.
scripts.put("MOVEENVELOPE.RSB", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"MoveEnvelope\" description=\"Move envelopes to a specified folder. When destination folder id is recyclebin, you can delete or void an envelope.\">"
+"     <input   name=\"EnvelopeId\"     desc=\"Id of the envelope you want to move.\"                          required=\"true\"   />"
+"     <input   name=\"FromFolderId\"   desc=\"Id of the folder where envelope is located.\"                   required=\"true\"   />"
+"     <input   name=\"ToFolderId\"     desc=\"Id of the folder where envelope is going to move.\"             required=\"true\"   />"
+"     <output  name=\"Success\"        desc=\"Returns True if the envelope moves to the specified folder.\"                     />"
+"   </rsb:info>"
+"   <rsb:set attr=\"OperationName\" value=\"MoveEnvelope\" />"
+"   <rsb:set attr=\"constraintType\" value=\"insert,delete\" />"
+"   <rsb:call op=\"docusignadoExecuteOperation\" out=\"out\">"
+"     <rsb:push item=\"out\" />"
+"   </rsb:call>"
+" </rsb:script>"
);

// REFRESHOAUTHACCESSTOKEN.RSB requires only OAuthRefreshToken and returns OAuthAccessToken,
// OAuthRefreshToken and ExpiresIn. Unlike GETOAUTHACCESSTOKEN, its attributes all use desc. It
// sets operationName with a lower-case o before calling docusignadoExecuteOperation and pushing
// toout.
scripts.put("REFRESHOAUTHACCESSTOKEN.RSB", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"   <rsb:info title=\"RefreshOAuthAccessToken\" description=\"Refreshes the OAuth access token used for authentication with DocuSign.\">"
+"     <input   name=\"OAuthRefreshToken\"   desc=\"Set this to the token value that expired.\"                                                                                                required=\"true\"   />"
+"     <output  name=\"OAuthAccessToken\"    desc=\"The authentication token returned from DocuSign. This can be used in subsequent calls to other operations for this particular service.\"                     />"
+"     <output  name=\"OAuthRefreshToken\"   desc=\"This is the same as the access token.\"                                                                                                                      />"
+"     <output  name=\"ExpiresIn\"           desc=\"The remaining lifetime on the access token.\"                                                                                                                />"
+"   </rsb:info>"
+"   <rsb:set attr=\"operationName\" value=\"RefreshOAuthAccessToken\" />"
+"   <rsb:call op=\"docusignadoExecuteOperation\" out=\"toout\">"
+"     <rsb:push item=\"toout\" />"
+"   </rsb:call>"
+" </rsb:script>"
);

// SYS_ACTIVATELICENSE.RSB is marked other:ishidden and has an empty description attribute. It
// requires ProductKey and FileLocation and pushes op coreInstallLicense directly, with no call
// element and no OperationName. Its required attributes are written with a space before the equals
// sign, which XML accepts. Its closing tag has no leading space, unlike most entries above.
scripts.put("SYS_ACTIVATELICENSE.RSB", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"  <rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">"
+"    <input name=\"ProductKey\"   required =\"true\"     desc=\"The product key to be activated.\"/>"
+"    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
+"  </rsb:info>"
+"  <rsb:push op=\"coreInstallLicense\"/>"
+"</rsb:script>"
);

// SYS_CLEARMETADATACACHE.RSB is also hidden. It has an optional CacheType input whose values
// attribute lists six choices from All to ProcedureParameters, and an optional Name for a table or
// procedure. It pushes op coreClearMetadataCache directly, with no call element, so it has no out
// item either.
scripts.put("SYS_CLEARMETADATACACHE.RSB", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"  <rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">"
+"    <input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />"
+"    <input name=\"Name\" desc=\"The table or procedure name.\"/>"
+"  </rsb:info>"
+"  <rsb:push op=\"coreClearMetadataCache\"/>"
+"</rsb:script>"
);

// SYS_INSTALLTRIALLICENSE.RSB pushes the same coreInstallLicense op as SYS_ACTIVATELICENSE, but
// requires Name, Email and FileLocation instead of ProductKey. The two entries differ only in
// their info blocks, so within this text the set of declared inputs is what separates the two
// scripts.
scripts.put("SYS_INSTALLTRIALLICENSE.RSB", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"  <rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">"
+"    <input name=\"Name\"         required =\"true\"     desc=\"The user name.\"/>"
+"    <input name=\"Email\"        required =\"true\"     desc=\"The user email address.\"/>"
+"    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
+"  </rsb:info>"
+"  <rsb:push op=\"coreInstallLicense\"/>"
+"</rsb:script>"
);

// SYS_EXTENSIONCOLUMNS.RSD is marked other:isinternal and holds only an info block with one
// column, NextPageToken. That column is a string with columnsize 255 and other:extension api_call.
// The script has no operation element at all. It is the last put before the static block ends, and
// its .RSD suffix keeps its key distinct from the .RSB names above it.
scripts.put("SYS_EXTENSIONCOLUMNS.RSD", ""
+"<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
+"  <rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">"
+"    <attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />"
+"  </rsb:info>"
+"</rsb:script>"
);

	}

	/**
	 * Private, so instances come only from forName or getDefault. Each of those calls builds a new
	 * object. Two calls for the same registered name therefore return distinct instances that
	 * still share one script table.
	 */
	private RsbScriptCatalog() {
	}

	/*
	 * Return the script text (if any) for the named RSD. Note that the name is
	 * not case sensitive.
	 * 
	 * Returns null if no script is available.
	 */
	public String getScript(String name) {
		// Starts as null, so every path that does not find an entry returns null, including a null
		// or empty name. A Hashtable never stores null values, so a caller can treat null as not
		// found without ambiguity.
		String result = null;

		// Null and empty names are screened out here, before toUpperCase and the Hashtable lookup:
		// toUpperCase on null would throw, and Hashtable does not accept a null key. For example,
		// getScript("") and getScript(null) both skip the block and return null.
		if (name != null && name.length() > 0) {
			// Stored keys are all upper case, so the name is upper-cased to match. For example,
			// "Users.rsd" becomes USERS.RSD and finds that entry. "Users" becomes USERS, which no
			// key has, because every key includes its .RSD or .RSB extension.
			String key = name.toUpperCase();
			// containsKey and then get are two separate calls on the table. No code in this class
			// changes a table after static initialization, so the entry found here is still
			// present for the get. Hashtable.get on its own returns null for a missing key, which
			// gives the same result as leaving result at null.
			if (scripts.containsKey(key)) {
				// Returns the stored String object itself. Strings are immutable, so a caller
				// cannot change catalog content through the returned value.
				result = scripts.get(key);
			}
		}
		// Single exit: either the full script text or null, never an empty placeholder for a
		// missing name.
		return result;
	}

	/*
	 * Return true if the script catalog contains a script for the named RSD. 
	 */
	public boolean hasScript(String name) {
		// Defined as a successful getScript, so it follows exactly the same rules: false for a
		// null or empty name and for a name without its extension, and case-insensitive otherwise.
		// No stored value can be null, because Hashtable refuses null values, so a non-null result
		// always means the key exists. For example, hasScript("sys_tables.rsd") is true for the
		// default catalog.
		return getScript(name) != null;
	}
	
	/*
	 * Return a list of all RSDs defined in the catalog.
	 */
	public String[] getScriptNames() {
		// Enumerates the keys of the bound table in the Hashtable's own unspecified order, not in
		// the order the static initializer added them. Callers that need a stable or sorted list
		// have to sort the returned array themselves.
		Enumeration<String> e = scripts.keys();
		// The array is sized from size() before it is filled. The table does not change after
		// static initialization, so the enumeration yields exactly that many keys and the index
		// stays in bounds. For a catalog made from an unregistered name the table is empty, so the
		// array has length zero and the loop below never runs.
		String names[] = new String[scripts.size()];

		// Next write position in names. Once the enumeration is exhausted it equals the array
		// length, given that the table is unchanged during the loop.
		int i = 0;
		// Runs once per key. The Enumeration from Hashtable.keys is not fail-fast, but no code
		// here changes the table after static initialization, so the count seen here agrees with
		// the size read above.
		while (e.hasMoreElements()) {
			// Keys come back in upper case with their extension, as stored, for example
			// ACCOUNTS.RSD or MOVEENVELOPE.RSB. .RSD and .RSB names are mixed in this one array
			// and can be told apart only by their suffix.
			names[i++] = e.nextElement();
		}
		// A new array on every call, so changing its elements does not affect the catalog or later
		// results.
		return names;
	}

	/*
	 * Return the default catalog.
	 */
	static public RsbScriptCatalog getDefault() throws ServiceException {
		// Delegates to forName with the same literal the static initializer registers. Both sides
		// upper-case it to DOCUSIGN, so this call always binds the populated table. The throws
		// clause comes from forName's signature; no statement in either method body throws
		// ServiceException.
		return forName("DocuSign");
	}

	/*
	 * Return true if the named catalog exists. 
	 */
	static public boolean hasCatalog(String name) {
		// Upper-cased to match the stored keys; for example, hasCatalog("docusign") returns true.
		// Unlike getScript, this method has no null guard, so a null name throws
		// NullPointerException from toUpperCase.
		String key = name.toUpperCase();
		// Reads only the static map, so the answer does not depend on any instance. After class
		// initialization the only key present is DOCUSIGN, so every other name gives false.
		return scriptSets.containsKey(key);
	}

	/*
	 * Return the named catalog. 
	 */
	static public RsbScriptCatalog forName(String name) throws ServiceException {
		// Upper-cased for the same reason as in hasCatalog. A null name throws
		// NullPointerException here, before any instance is created.
		String key = name.toUpperCase();

		// A new instance on every call. It carries the empty table from its field initializer
		// until the branch below replaces it.
		RsbScriptCatalog catalog = new RsbScriptCatalog();

		// An unknown name is not treated as an error. The branch is skipped and the caller
		// receives a catalog over an empty table, so hasScript is false for every name and
		// getScriptNames is empty. A caller who needs to tell an unregistered catalog apart from a
		// registered one should check hasCatalog, because the returned object looks the same
		// either way.
		if (scriptSets.containsKey(key)) {
			// Assigns the shared table by reference, not as a copy, so every catalog returned for
			// this name reads the same Hashtable that the static initializer filled.
			catalog.scripts = scriptSets.get(key);
		}
		// Never null. For example, forName("Other") returns an instance whose getScript for any
		// name is null and whose getScriptNames() is a zero-length array.
		return catalog;
	}

}
