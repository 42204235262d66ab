package DorbeNix;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Coordinates loading and sending the file as an envolope to Docusign using REST API
 */
public class EnvelopeCreator extends RestRequest implements ResponseListener {
	// response of the envelope request, read when building the custom fields
	private ResponseData envelopeResponse;

	// this attribute will be used to convert the xml field name to the json one
	// for CustomFields
	private HashMap<String, String> fieldNameMap = new HashMap<String, String>();

	private String envelopeStatus = "";

	private String envelopeId = "";

	private InputStream stream = null;

	private boolean fileLocationGiven = false;
	@Override
	public void execute(OperationContext context) throws ServiceException {
		String url = context.getValue("baseurl") + "/v2.1/accounts/{0}/envelopes/";

		String operationName = context.getValue("OperationName");
		String accountId = context.getValue("accountid");

		stream = (InputStream) context.getObject("stream:Content");
		// The file branch is chosen by the presence of FileLocation, not by whether the stream is
		// set.
		fileLocationGiven = !TextUtil.isEmpty(context.getValue("FileLocation"));

		// when a file location is provided, the connection is switched to disk I/O
		if (fileLocationGiven) {
			ServiceConnection conn = (ServiceConnection) context.getObject("connection");

			conn.setMode("diskio", operationName);
		}

		RestRequest request = new RestRequest(context);
		// This object listens for the response, so applyResponse sets envelopeId during send.
		request.listeners.add(this);

		String urlArguments[] = {
				accountId
				};

		String envelopesUrl = TextUtil.format(url, urlArguments); // build the url with its necessary parameters

		String jsonMsg = null;

		ColumnInfo [] fields = FieldRegistry.getFields(context, operationName);
		for (ColumnInfo field : fields) {
			// A required input left out ends here, before any request.
			if (TextUtil.toBoolean(field.getOption("required"), false) && TextUtil.isEmpty(context.getInput().get(field.getName()))) {
				throw Errors.create("", "The '{0}' is required.", new Object[] { field.getName() });
			}
		}
		try {
			// building up the json to be sent to upstream
			jsonMsg = buildDocumentJson(fields, context.getInput(), context);
			request.setRequest(jsonMsg, envelopesUrl);
		} catch (IOException e) {
			throw new ServiceException(e);
		}
		
		request.send("post");

		// now to get the envelope Id denoted by envelopeId tag in the returned json
		ServiceConnection conn = (ServiceConnection) context.getObject("connection");

		// envelopeResponse must be set before buildCustomFieldJson, which iterates it.
		envelopeResponse = conn.getResponse(); // get the response back which includes the envelope Id

		// The second request runs only when the first response supplied an envelope id and custom
		// fields were given.
		if (!TextUtil.isEmpty(envelopeId) && !TextUtil.isEmpty(context.getValue("CustomFieldAggregate"))) {

			urlArguments = new String[]{
					accountId,
					envelopeId
			};

			// url still holds the "{0}" template, so this yields
			// ".../envelopes/<id>/custom_fields".
			url = TextUtil.format(url + "{1}/custom_fields", urlArguments);
			jsonMsg = buildCustomFieldJson(context.getInput());

			request = new RestRequest(context);
			request.listeners.add(this);
			request.setRequest(jsonMsg, url);
			request.send("post");

		}
	}

	private String buildCustomFieldJson(DataRow input) throws ServiceException {
		JsonBuilder json = new JsonBuilder();
		String xmlFieldName;

		int textIndex = 0;
		int listIndex = 0;

		RowIterator iterator = null;
		boolean isTextCustomField = true;

		initFieldMap();

		try {
			// iterate over the rows of the custom field aggregate
			iterator = ResponseReader.iterate(envelopeResponse, input.get("CustomFieldAggregate"), "", "", false, true);
		} catch (Exception e) {
			throw new ServiceException(e);
		}

		while (iterator.next()) {
			// Each row starts as a text field unless its CustomFieldType column says otherwise.
			isTextCustomField = true; // setting this to true so we will start from the top

			// now we will begin to create each element in the array adding one object at a
			// time
			for (int i = 0; i < iterator.getColumns().length; i++) {
				String val = iterator.getValue(iterator.indexOf(iterator.getColumns()[i]));

				xmlFieldName = iterator.getColumns()[i];

				String jsonFieldName = "";

				if (fieldNameMap.containsKey(xmlFieldName)) {
					jsonFieldName = fieldNameMap.get(xmlFieldName);
				}

				// to determine if this current value is listed in textCustomFields or
				// listCustomFields
				if (iterator.indexOf("CustomFieldType") > -1) {
					// Any type other than "TextCustomFields", matched case-insensitively, routes
					// the row to listCustomFields.
					isTextCustomField = TextUtil.equalsIgnoreCase(iterator.getValue(iterator.indexOf("CustomFieldType")), "TextCustomFields");
				}

				// now to build the xpath based in the iterator's info (xmlFieldName and the
				// value)
				StringBuilder jsonPath = new StringBuilder("/json/");

				if (isTextCustomField) {
					jsonPath.append("TextCustomFields[").append(textIndex).append("]/");
				} else {
					jsonPath.append("listCustomFields[").append(listIndex).append("]/");
				}

				// if xmlFieldName is custom field list items and it is in listCustomField
				if (TextUtil.equalsIgnoreCase(xmlFieldName, "CustomFieldListItems") && !isTextCustomField) {
					// List items are comma separated; for example "a,b" becomes listItems[0] "a"
					// and listItems[1] "b".
					String[] listItems = TextUtil.split(val, ",");

					for (int j = 0; j < listItems.length; j++) {
						json.put(jsonPath.toString() + "listItems[" + j + "]"
								, listItems[j], ValueTypes.DEFAULT);
					}
				} else if (!jsonFieldName.isEmpty()) {
					// Columns with no mapping, such as CustomFieldType, are not written.
					json.put(jsonPath.toString() + jsonFieldName
							, val, ValueTypes.DEFAULT);
				}
			}


			// move to the next index of the array the row was added to
			if (isTextCustomField) {
				// Text and list rows keep separate counters, so each array is filled from index 0
				// without gaps.
				++textIndex;
			} else {
				++listIndex;
			}
		}

		return json.toString();
	}
	/**
	 * build the json to be sent to upstream
	 */
	private String buildDocumentJson(ColumnInfo[] fields, DataRow input, OperationContext context) throws ServiceException, IOException {


		boolean foundYet = false;

		JsonBuilder json = new JsonBuilder();

		// now to process each field
		for (int i=0; i < fields.length; i++) {
			ColumnInfo field = fields[i];
			String fieldName = field.getName();

			// get the array path and the value of the field
			String arrayPath = field.getOption("other:arraypath");
			String value = input.get(field.getName());

			StringBuilder xpath = new StringBuilder("/json/");

			if (!TextUtil.isEmpty(arrayPath)) {
				// The "{0}" placeholder is filled per file with the file index.
				xpath.append(arrayPath).append("/[{0}]/");
			}

			xpath.append(field.getOption("other:xpath"));

			if (!TextUtil.isEmpty(value)) {   // not null
				int type = FieldRegistry.resolveType(field.getType(), ValueTypes.DEFAULT);

				if (!TextUtil.equalsIgnoreCase(fieldName, "CustomFieldAggregate") &&
						!TextUtil.equalsIgnoreCase(fieldName, "filename"))
				 {

					// value exists; if !isArray must be just a value
					if (TextUtil.isEmpty(arrayPath)) {
						// path will either be a simple value or part of an array
						json.put(xpath.toString(), value, type);
					}
					// here we need to determine if this field is part of an array
					// or if it is part of a structure.
					else {

						// handle file location differently because it isn't an array in
						// its traditional sense. We only want the first file location
						if (TextUtil.equalsIgnoreCase(fieldName, "filelocation")) {
							/* Send the file location contents */
							if (!foundYet) {
								// Only the first filelocation field is processed, but it may list
								// several ';' separated paths.
								foundYet = true; // we only want the first one, the rest will be ignored                                                                                                
								if (fileLocationGiven) {
									String[] tokens = TextUtil.split(input.get("filelocation"), ";");
									byte[] fileContents;

									for (int q = 0; q < tokens.length; ++q) {

										fileContents = FileLoader.readBytes(context, tokens[q], 2);

										String contentPath = TextUtil.format(xpath.toString(), new String[] { q + "" });
										json.put(contentPath, TextUtil.encodeBase64(fileContents), type);

										json.put(TextUtil.replace(contentPath, "documentBase64", "name"), TextUtil.fileName(tokens[q]), type);

										// Document ids are one-based: the first file gets "1".
										json.put(TextUtil.replace(contentPath, "documentBase64", "documentId"), (q + 1) + "", type);
									} // end for q
								}
							}
						}
						else {
							// split by semi-colon
							String[] tokens = TextUtil.split(value, ";");

							for (int j=0; j < tokens.length; ++j) {
								// Every token is written to the same unindexed path, so any
								// indexing is left to the builder.
								json.put(xpath.toString(), tokens[j], type);

								// add a sign-here tab for each signer recipient id
								if (TextUtil.equalsIgnoreCase(fieldName, "SignersRecipientId")) {
			
									// Each signer index gets a fixed anchor tab at "signature_1"
									// offset 20 by 10 pixels.
									addSignHereTab(json,j);
								}
							} //end for j
						}
					} // end else
				}
			} // end if
			else if (stream != null && !foundYet && TextUtil.equalsIgnoreCase(fieldName, "content")) {
				// send file as the content

				if (TextUtil.isEmpty(input.get("FileName"))) {
					// A stream upload needs FileName because it becomes the document name.
					throw new ServiceException("500", "FileName is required when content is not " +
							"null.");
				}

				json.put(xpath.toString(), TextUtil.encodeBase64(TextUtil.readAll(stream)), ValueTypes.DEFAULT);

				String xp = TextUtil.replace(xpath.toString(), "documentBase64","name");
				json.put(xp, input.get("filename"), ValueTypes.DEFAULT);

				xp = TextUtil.replace(xpath.toString(), "documentBase64","documentId");
				// Stream content is always document "1" and is skipped once a file location was
				// used.
				json.put(xp, "1", ValueTypes.DEFAULT);
			}

		} // end for i

		return json.toString();
	}

	@Override
	public void applyResponse(OperationContext context) throws ServiceException {
		DataRow output = context.getOutput();

		// output should contain the new envelope id (String)
		envelopeId = output.get("envelopeId"); // envelopeID tag

		envelopeStatus = output.get("status");

		if (!TextUtil.isEmpty(envelopeId)) {
			// The raw output is cleared so that only EnvelopeId and Status are committed as
			// results.
			output.remove("*");

			context.setResult("EnvelopeId", envelopeId);
			context.setResult("Status", envelopeStatus);

			context.commit();
		}
	}

	/**
	 * Adding a signature here tab to the nth signer. this method is called for each
	 * signers recipient id value.
	 * @throws ServiceException
	 */
	private void addSignHereTab(JsonBuilder json, int index) throws ServiceException {

		json.put("/json/recipients/signers[" + index + "]/tabs/signHereTabs[0]/anchorYOffset",
			"10", ValueTypes.DEFAULT);

		json.put("/json/recipients/signers[" + index + "]/tabs/signHereTabs[0]/anchorString",
			"signature_1", ValueTypes.DEFAULT);

		json.put("/json/recipients/signers[" + index + "]/tabs/signHereTabs[0]/anchorUnits",
			"pixels", ValueTypes.DEFAULT);

		json.put("/json/recipients/signers[" + index + "]/tabs/signHereTabs[0]/anchorXOffset",
			"20", ValueTypes.DEFAULT);

	}

	private void initFieldMap() {
		fieldNameMap.put("CustomFieldName", "name");
		fieldNameMap.put("CustomFieldId", "fieldId");
		fieldNameMap.put("CustomFieldShow", "show");
		fieldNameMap.put("CustomFieldRequired", "required");
		fieldNameMap.put("CustomFieldValue", "value");
		fieldNameMap.put("CustomFieldConfigurationType", "configurationType");
	}

	@Override
	public String getDescription() {
		return null;
	}

}
