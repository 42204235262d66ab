/*
 * Holds a shared, lazily built lookup table of REST path templates for the resource names a caller
 * may query. initEndpoints must run before endpoints is read, since until then the field is null.
 * Each outer key names a resource and maps to an inner table with one key, SELECT. That key lists
 * one or more templates whose brace placeholders, such as {accountId}, the caller fills in. The
 * table is built at most once per class load, and every later call reuses it.
 */
package DorbeNix;

import java.util.Hashtable;

public class EndpointRegistry {  
  /**
   * volatile, so a thread that sees the field non-null in the unlocked check also sees every entry
   * put into the map before it was assigned.
   */
  public static volatile Hashtable<String, Hashtable<String,String[]>> endpoints;
  private static final Object initLock = new Object();
  public static final String authTypes[] = new String[] { "signature", "impersonation" };
  
  /**
   * Double-checked lazy initialisation: the re-check inside the lock stops two threads from both
   * building the table. The map is filled under its local name and published only when complete.
   */
  public static void initEndpoints() {
    // Fast path: once the table is published, later calls return here without taking initLock.
    if (endpoints == null) {
      synchronized(initLock) {   
        // Another thread may have finished building while this one waited for the lock; returning
        // keeps that first table in place.
        if (endpoints != null) return;
        // This local shadows the static field, so every put below goes into the unpublished map,
        // and the final assignment must name the class to reach the field.
        Hashtable<String, Hashtable<String,String[]>> endpoints = new Hashtable<String, Hashtable<String,String[]>>();
        
        Hashtable<String,String[]>envelopedocumentstabs = new Hashtable<String,String[]>();
        // Stored under envelopedocumenttabs, not the variable's name; the first template is scoped
        // to one page number, the second covers the whole document.
        envelopedocumentstabs.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/envelopes/{envelopeId}/documents/{documentId}/pages/{pageNumber}/tabs","/v2.1/accounts/{accountId}/envelopes/{envelopeId}/documents/{documentId}/tabs"});
        endpoints.put("envelopedocumenttabs", envelopedocumentstabs);
        
        Hashtable<String,String[]>documentvisibility = new Hashtable<String,String[]>();
        // {type} and {Id} stay generic, so one template serves whichever parent kind and
        // identifier the caller substitutes.
        documentvisibility.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/{type}/{Id}/recipients/{recipientId}/document_visibility"});
        endpoints.put("documentvisibility", documentvisibility);
        
        Hashtable<String,String[]>envelopes = new Hashtable<String,String[]>();
        // The listing template comes first and the single-envelope template with {envelopeId}
        // second.
        envelopes.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/envelopes","/v2.1/accounts/{accountId}/envelopes/{envelopeId}"});
        endpoints.put("envelopes", envelopes);
        
        Hashtable<String,String[]>envelopetemplates = new Hashtable<String,String[]>();
        envelopetemplates.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/envelopes/{envelopeId}/templates","/v2.1/accounts/{accountId}/envelopes/{envelopeId}/documents/{documentId}/templates"});
        endpoints.put("envelopetemplates", envelopetemplates);
        
        Hashtable<String,String[]>envelopeformdefinition = new Hashtable<String,String[]>();
        envelopeformdefinition.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/envelopes/{envelopeId}/documents/{documentId}/fields"});
        // The key is envelopedocumentfields, which differs from the variable name; lookups must
        // use the string.
        endpoints.put("envelopedocumentfields", envelopeformdefinition);
        
        Hashtable<String,String[]>envelopestatus = new Hashtable<String,String[]>();
        envelopestatus.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/envelopes/status"});
        endpoints.put("envelopestatus", envelopestatus);
        
        Hashtable<String,String[]>recipients = new Hashtable<String,String[]>();
        recipients.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/{type}/{Id}/recipients"});
        endpoints.put("recipients", recipients);

        Hashtable<String,String[]>documents = new Hashtable<String,String[]>();
        documents.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/{type}/{Id}/documents"});
        endpoints.put("documents", documents);
       
        Hashtable<String,String[]>documenttabs = new Hashtable<String,String[]>();
        // Generic counterpart of envelopedocumenttabs, in the same page-scoped then document-wide
        // order, with {type} and {Id} in place of the envelope segment.
        documenttabs.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/{type}/{Id}/documents/{documentId}/pages/{pageNumber}/tabs","/v2.1/accounts/{accountId}/{type}/{Id}/documents/{documentId}/tabs"});
        endpoints.put("documenttabs", documenttabs);
        
        Hashtable<String,String[]>recipienttabs = new Hashtable<String,String[]>();
        // Tabs of one recipient under a generic parent.
        recipienttabs.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/{type}/{Id}/recipients/{recipientId}/tabs"});
        endpoints.put("recipienttabs", recipienttabs);

        Hashtable<String,String[]>envelopecustomfields = new Hashtable<String,String[]>();
        // Custom fields of one envelope; accountcustomfields below covers the account level.
        envelopecustomfields.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/envelopes/{envelopeId}/custom_fields"});
        endpoints.put("envelopecustomfields", envelopecustomfields);
        
        Hashtable<String,String[]>envelopeattachments = new Hashtable<String,String[]>();
        // Listing first, then a single attachment by {attachmentId}.
        envelopeattachments.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/envelopes/{envelopeId}/attachments","/v2.1/accounts/{accountId}/envelopes/{envelopeId}/attachments/{attachmentId}"});
        endpoints.put("envelopeattachments", envelopeattachments);
        
        Hashtable<String,String[]>envelopeemailsettings = new Hashtable<String,String[]>();
        envelopeemailsettings.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/envelopes/{envelopeId}/email_settings"});
        endpoints.put("envelopeemailsettings", envelopeemailsettings);
        
        Hashtable<String,String[]>envelopeconsumerdisclosures = new Hashtable<String,String[]>();
        // Nested two levels: needs both {envelopeId} and {recipientId}.
        envelopeconsumerdisclosures.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/envelopes/{envelopeId}/recipients/{recipientId}/consumer_disclosure"});
        endpoints.put("envelopeconsumerdisclosures", envelopeconsumerdisclosures);

        Hashtable<String,String[]>templates = new Hashtable<String,String[]>();
        // The order is reversed here: the single-template path with {templateId} comes first and
        // the listing second, so code that picks by position must not assume the envelopes order.
        templates.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/templates/{templateId}","/v2.1/accounts/{accountId}/templates"});
        endpoints.put("templates", templates);
        
        Hashtable<String,String[]>locks = new Hashtable<String,String[]>();
        locks.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/{type}/{Id}/lock"});
        endpoints.put("locks", locks);
        
        Hashtable<String,String[]>templatedocumentvisibility = new Hashtable<String,String[]>();
        templatedocumentvisibility.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/templates/{templateId}/recipients/{recipientId}/document_visibility"});
        // Template-side version of documentvisibility, fixed to templates and {templateId} instead
        // of {type}/{Id}.
        endpoints.put("templatedocumentvisibility", templatedocumentvisibility);

        Hashtable<String,String[]>templatecustomfields = new Hashtable<String,String[]>();
        // Template counterpart of envelopecustomfields.
        templatecustomfields.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/templates/{templateId}/custom_fields"});
        endpoints.put("templatecustomfields", templatecustomfields);
        
        Hashtable<String,String[]>bulkrecipients = new Hashtable<String,String[]>();
        // Generic parent like recipients, narrowed to one {recipientId}.
        bulkrecipients.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/{type}/{Id}/recipients/{recipientId}/bulk_recipients"});
        endpoints.put("bulkrecipients", bulkrecipients);
        
        Hashtable<String,String[]>bulkenvelopes = new Hashtable<String,String[]>();
        // Listing first, then one batch by {batchId}.
        bulkenvelopes.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/bulk_envelopes","/v2.1/accounts/{accountId}/bulk_envelopes/{batchId}"});
        endpoints.put("bulkenvelopes", bulkenvelopes);
      
        Hashtable<String,String[]>powerforms = new Hashtable<String,String[]>();
        // Listing first, then one form by {powerFormId}.
        powerforms.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/powerforms","/v2.1/accounts/{accountId}/powerforms/{powerFormId}"});
        endpoints.put("powerforms", powerforms);

        Hashtable<String,String[]>signinggroups = new Hashtable<String,String[]>();
        signinggroups.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/signing_groups"});
        endpoints.put("signinggroups", signinggroups);
        
        Hashtable<String,String[]>signinggroupusers = new Hashtable<String,String[]>();
        // Users of one signing group, selected by {signingGroupId}.
        signinggroupusers.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/signing_groups/{signingGroupId}/users"});
        endpoints.put("signinggroupusers", signinggroupusers);
       
        Hashtable<String,String[]>groups = new Hashtable<String,String[]>();
        groups.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/groups"});
        endpoints.put("groups", groups);
        
        Hashtable<String,String[]>groupusers = new Hashtable<String,String[]>();
        groupusers.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/groups/{groupId}/users"});
        endpoints.put("groupusers", groupusers);
        
        Hashtable<String,String[]>groupbrands = new Hashtable<String,String[]>();
        // Brands attached to one group by {groupId}.
        groupbrands.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/groups/{groupId}/brands"});
        endpoints.put("groupbrands", groupbrands);
        
        Hashtable<String,String[]>folders = new Hashtable<String,String[]>();
        folders.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/folders"});
        endpoints.put("folders",folders);
         
        Hashtable<String,String[]>users = new Hashtable<String,String[]>();
        // Listing first, then one user by {userId}.
        users.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/users","/v2.1/accounts/{accountId}/users/{userId}"});
        endpoints.put("users", users);
        
        Hashtable<String,String[]>userinfo = new Hashtable<String,String[]>();
        // A full absolute URL for an OAuth userinfo endpoint, rather than a relative path under
        // /v2.1 like every other entry.
        userinfo.put("SELECT", new String[] {"https://account-d.docusign.com/oauth/userinfo"});
        endpoints.put("userinfo", userinfo);
        
        Hashtable<String,String[]>usersignatures = new Hashtable<String,String[]>();
        usersignatures.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/users/{userId}/signatures"});
        endpoints.put("usersignatures", usersignatures);
       
        Hashtable<String,String[]>workspaces = new Hashtable<String,String[]>();
        workspaces.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/workspaces"});
        endpoints.put("workspaces", workspaces);
       
        Hashtable<String,String[]>accounts = new Hashtable<String,String[]>();
        // A single account, addressed by {accountId} alone.
        accounts.put("SELECT", new String[] {"/v2.1/accounts/{accountId}"});
        endpoints.put("accounts", accounts);
        
        Hashtable<String,String[]>customfields = new Hashtable<String,String[]>();
        customfields.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/custom_fields"});
        // Stored as accountcustomfields; the local name customfields is not the key.
        endpoints.put("accountcustomfields", customfields);
      
        Hashtable<String,String[]>brands = new Hashtable<String,String[]>();
        brands.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/brands","/v2.1/accounts/{accountId}/brands/{brandId}"});
        // Stored as accountbrands: listing first, then one brand by {brandId}.
        endpoints.put("accountbrands", brands);
        
        Hashtable<String,String[]>cloudstorage = new Hashtable<String,String[]>();
        cloudstorage.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/users/{userId}/cloud_storage","/v2.1/accounts/{accountId}/users/{userId}/cloud_storage/{serviceId}"});
        // Stored as cloudstorageproviders; the second template adds {serviceId} under one user.
        endpoints.put("cloudstorageproviders", cloudstorage);
        
        Hashtable<String,String[]>formdata = new Hashtable<String,String[]>();
        formdata.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/envelopes/{envelopeId}/form_data"});
        // Stored as envelopeformdata.
        endpoints.put("envelopeformdata", formdata);
        
        Hashtable<String,String[]>tabs = new Hashtable<String,String[]>();
        tabs.put("SELECT", new String[] {"/v2.1/accounts/{accountId}/tab_definitions","/v2.1/accounts/{accountId}/tab_definitions/{customTabId}"});
        // Stored as customtabs; the second template selects one definition by {customTabId}.
        endpoints.put("customtabs", tabs);
        // Any put moved below this assignment would run on a map other threads can already see.
        EndpointRegistry.endpoints = endpoints;
        
      }
    }
  }
}
