/*
 * Runs an end-to-end example against a local DocuSignStandIn server. It seeds three envelopes for
 * account "acc", points a ServiceConnection at the server, creates and sends one envelope with a
 * temporary file and two signers, then reads the envelopes filtered to status sent and prints one
 * line for each. The try-with-resources closes the server when the example ends.
 */
package DorbeNix;

import java.nio.file.Files;
import java.nio.file.Path;

/** README's example: starts the DocuSign stand-in, creates and sends an envelope, and reads the sent ones. */
public class ReadmeExample {
  public static void main(String[] args) throws Exception {
    // The token given here is the one set as OAuthAccessToken on the connection below, so the two
    // must stay equal.
    try (DocuSignStandIn server = new DocuSignStandIn("token", 50)) {
      // The seeded envelopes are JSON text written with single quotes; only the first and third
      // have status sent.
      server.addEnvelope("acc", "{'status':'sent','emailSubject':'Offer letter','statusChangedDateTime':'2024-05-02T09:00:00Z'}");
      server.addEnvelope("acc", "{'status':'created','emailSubject':'Draft NDA'}");
      server.addEnvelope("acc", "{'status':'sent','emailSubject':'Lease renewal','statusChangedDateTime':'2024-06-10T15:30:00Z'}");
      ServiceConnection connection = new ServiceConnection();
      connection.set("BaseURL", server.getBaseUrl());
      connection.set("OAuthAccessToken", "token");
      connection.set("AccountId", "acc");

      Path file = Files.writeString(Files.createTempFile("contract", ".txt"), "Signed on signature_1");
      file.toFile().deleteOnExit();
      OperationContext create = new OperationContext(connection, "CreateAndSendEnvelope");
      // The signer fields hold semicolon-separated values in matching order, one value per signer.
      String[] inputs = { "Status", "sent", "EmailSubject", "Contract", "FileLocation", file.toString(),
          "SignersEmail", "ann@example.com;bob@example.com", "SignersName", "Ann;Bob", "SignersRecipientId", "1;2" };
      // Inputs are read in name/value pairs, so the array must keep an even length.
      for (int i = 0; i < inputs.length; i += 2) {
        create.getInput().set(inputs[i], inputs[i + 1]);
      }
      new EnvelopeCreator().execute(create);
      // The creator leaves its output in the first result row.
      System.out.println("Created " + create.getResults().get(0).get("EnvelopeId") + " " + create.getResults().get(0).get("Status"));

      RestQueryContext query = new RestQueryContext(connection, "Envelopes");
      // Restricts the read to rows whose Status is sent.
      query.filter("Status", "sent");
      new EnvelopeDataReader().read(query);
      for (DataRow row : query.getRows()) {
        System.out.println(row.get("EnvelopeId") + "  " + row.get("Status") + "  " + row.get("EmailSubject"));
      }
    }
  }
}
