package DorbeNix;

import java.sql.Types;
import java.util.Vector;

// JSON_SUM(json, [local path | path])
/**
 * This function will retrieve the values at the given path of the received json
 * and add them to give a sum.
 * Example: JSON_SUM(rawjson, [linepath])
 * JSON_SUM(rawjson,/Property/lineData[x]/orderQuantity)
 */
public class JsonSumFunction extends ScalarFunction
{

	public JsonSumFunction() {
		// Arguments are the name, a type code, and a minimum of 1 and a maximum of 2 parameters.
		super("JSON_SUM", Types.DOUBLE, 1, 2);
	}

	@Override
	public Object evaluate(EvaluationContext context, Object[] parameters)
		throws Exception
	{
		JsonCursor json = null;			// set when the first parameter is a JSON object
		Double sum = null;	// Holds a sum of all aggregated values
	
		checkArguments(parameters);
		String[] values = new String[parameters.length];
		// Extract the parameters
		for (int i = 0; i < parameters.length; i++) {
			Object param = parameters[i];
			// Only the first parameter may be a JSON object; in every other slot a JsonCursor is
			// converted to a string.
			if (i == 0 && param instanceof JsonCursor) {
				json = (JsonCursor)param;
			}
			else {
				values[i] = converter.asString(param, null);
			}
		}
		if (json != null) {
			// Json local path; without one the top-level members are summed, as in the text form.
			String field = parameters.length > 1 ? PathConverter.toJsonPath(values[1]) : "[x]";
			try {
				sum = sumValues(json, field);
			} 
			catch (Exception ex) {
				LogProvider logger = context.getLogProvider();
				if (logger != null) {
					EventLog log = logger.getLog();
					if (log != null) {
						log.log(3, LogCodes.FUNCTION, "{0}: {1}", "JSON_SUM", Errors.describe(ex));
					}
				}
				// Failures in the JSON branch are logged at level 3 and yield null instead of
				// throwing.
				return null;
			}
			
			return sum;
		}
		// Dot path
		else {
			Vector<String> found = collectPaths(values);	// gets all the values at the specified path
	
			double total = 0;							// a temp variable to hold the sum
			for (String value : found) {
				if (value != null) {
					try {
						double number = Double.parseDouble(value.trim());
						total += number;
						// sum stays null until a non-null value is seen, so a column of only nulls
						// returns null rather than 0.
						sum = total; // All the values might be null, in that case keep the
										// sum as a null value
					}
					catch (Exception e) {
						throw Errors.create("Function", Errors.format("The value {0} is not a numeric.",
								new Object[]{ value }));
					}
				}
			}
	
			return sum;
		}
	}
	
	/**
	 * The resulting values for all of the queried content, converted to String values
	 *
	 * Paths use dot notations and '[x]' instead of '/' and '[x]'. <br>
	 *
	 * For example <i>/foo/bar</i> is also <i>foo.bar</i>.<br>
	 * <ul>
	 * <li>[x] - single wildcard to represent entire array</li>
	 * <li>[2] - value at index 2</li>
	 * <li>[1..3] - value from index 1 to 3 (including indexes 1, 2, and 3)</li>
	 * <li>[1..] - value from index 1 to the end</li>
	 * </ul>
	 *
	 * @return Vector
	 * @exception ServiceException thrown when the path or document cannot be processed
	 */
	public static Vector<String> collectPaths(String[] args) throws ServiceException
	{
	
		try {
			// signature is collectPaths(json_document, path)
			String json = args[0];
			
			if (TextUtil.isEmpty(json)) {
				// An empty document yields an empty vector, which the caller sums to null.
				return new Vector<>(); // if JSON doc is empty we need to return an empty vector
			}
						
			String fullPath = "";
			
			if (args.length >= 2) {
				fullPath = args[1];
			}
			
			boolean relative = false;
			// A path without a leading slash switches indexing to zero-based; a leading slash
			// makes it one-based.
			if(!fullPath.startsWith("/")) {
				relative = true;
			}
			
			// some paths don't start with $ so we don't necessarily
			// want to strip that off here

			if (fullPath.startsWith("$")) {
				// remove the '$' character
				fullPath = fullPath.substring(1);
			}
	
			// now there is the case where we need to get the nodes surrounding the array
			// that we are modifying and then construct the path to the elements we are getting
			
			StringBuffer pathPrefix = new StringBuffer();
			StringBuffer pathSuffix = new StringBuffer();
			// contents of the brackets
			String bracketText = "";
			String tailOfArray = "";
			
			// build the path we need to query from
			
			pathPrefix.append("/json/");
			
				// Check to see if the path contains an array; if so, find the contents of the brackets
				int left_bracket = fullPath.indexOf("[");
				// Only the first bracket pair is used; any later brackets stay in the suffix as
				// literal text.
				int right_bracket = fullPath.indexOf("]");
	
				// if there is an array to deal with
				if(left_bracket != -1 && right_bracket != -1) {
					//get head of array
					String head = fullPath.substring(0, left_bracket).replace('.', '/');
	
					pathPrefix.append(head);
					
					// A separator is added only when the head is non-empty, so "[x].qty" queries
					// "/json/[1]/qty".
					if(!head.endsWith("/") && head.length() > 0) {
						pathPrefix.append("/");	
					}
					
					//get tail end of array
					tailOfArray = fullPath.substring(right_bracket+1).replace('.', '/');					
					
					// Example: "items[x].qty" yields prefix "/json/items/" and suffix "/qty".
					if(!tailOfArray.startsWith("/") && tailOfArray.length() > 0)
						pathSuffix.append("/");
					
					pathSuffix.append(tailOfArray);
					
					//store the contents of the brackets
					bracketText = fullPath.substring(left_bracket+1,right_bracket);
				}
			
			int loopStart = -1;
			int loopEnd = -1;
			int typeOfBrackets = 0;
			String bounds[] = new String[2];
			boolean useWildCard = false;
			
			try {
				if (bracketText.length() > 0) {
					int sepPos = bracketText.indexOf("..");
				
					// Range [n..m]
					if (sepPos > -1) {
						typeOfBrackets = 1;
						bounds[0] = bracketText.substring(0, sepPos);
						// A bound that is not a number becomes -1; an open end such as "[1..]"
						// gives loopEnd -1, which matches to the end of the array.
						loopStart = TextUtil.toInt(bounds[0],
							-1);
	
                        bounds[1] = bracketText.substring(sepPos + 2);
	
                        loopEnd = TextUtil.toInt(bounds[1],
	                               -1);
					}
					// [x] or a single index
					else {
						if (bracketText.equalsIgnoreCase("x")) {
							useWildCard = true;
						}
						else {
							loopStart = TextUtil.toInt(bracketText, -1);
						}
	                   
					}
				}
				else {
					// No path counts as a wildcard over the children of "/json/".
					useWildCard = true;
				}
			}
			catch (RuntimeException rex) {
				throw Errors.create("Function",
					Errors.format("Invalid path :{0}, {1}.", new Object[] { fullPath, Errors.describe(rex)  }));
			}

			JsonDocument document = new JsonDocument(null, new Object()); // initialize the document
			document.setIgnoreErrors(true);							   // ignore path errors
			document.load(json);						   // load the json
			document.setRelative(relative); // determines whether we use relative or 'JSON' indexing
			
			// will eventually contain
			// all the node values from
			// the queried data.

			Vector<String> retValues = new Vector<>();

			if (left_bracket == -1 && fullPath.length() > 0) {
				// A path without brackets names one value.
				JsonNode one = document.select(pathPrefix + fullPath.replace('.', '/'));
				retValues.add(one == null ? null : one.text());
				return retValues;
			}

			JsonNode node = null;

			// get the number of list values
			// 1st we get the list of
			// elements in the received data
			node = document.select(pathPrefix.toString());
			
			int length = 0;

			// if the raw data field exists,
			// and no error was returned
			// (the object is not null )

			if(node != null) { 
				length = node.childCount();
			}

			// collect the value of each matching array item

			for(int c = 0; c < length; c++) {
				String prop = null;
				boolean matched = false;
				// Example: with a one-based path, child 0 is addressed as "[1]", so "[2]" selects
				// the second item.
				int index = relative ? c : c + 1; //shift over for path indexing
				
				if (typeOfBrackets == 1) {
					if(index >= loopStart && (index <= loopEnd || loopEnd == -1)) {
						matched = true;
					}
				}
				else {
					if (useWildCard) {
						matched = true;
					}
					else if(index == loopStart) {
						matched = true;
					}
				}
	
				if (matched == true) {
					String newPath = pathPrefix.toString() + "[" + index + "]" + pathSuffix.toString();

                    JsonNode pnode = document.select(newPath);

                    if (pnode != null) {
                        prop = pnode.text();
                    }

					// A missing item still adds null, so the vector keeps one slot for each
					// matched index.
					retValues.add(prop);
				}

			} // end for c
	
			return retValues;
		}
		catch (Exception ex) {
			throw Errors.create("Function",
				Errors.describe(ex));
		}
	}

	/**
	 * Sums the values at the given path; each [x] marks an array whose items are all summed.
	 *
	 * @param json JSON object
	 * @param field string indicates location of field to aggregate in the format of
	 *        'Property/LineRow[x]/Qty'
	 * @return double sum result
	 * @throws Exception
	 */
	private static double sumValues(JsonCursor json, String field) throws Exception
	{
		double sum = 0;
		
		// simple path, return value of leaf [x] not found
		if (!field.contains("[x]")) {
			// make sure json has target key and return its value as a double
			if (!json.has(field)) {
				// A missing key adds 0 rather than failing the whole sum.
				return 0;
			}
			json.moveTo(field);
			sum = TextUtil.toDouble(json.value(), 0.0);
			
			return sum;
		}

		int structLength, arrayBracketLength, arrayBracketPos;
		String head, tail;

		// make first key string
		structLength = field.length(); // head + tail length
		arrayBracketPos = field.indexOf("[x]"); // position of the array bracket
		arrayBracketLength = "[x]".length(); // length = 3
		head = field.substring(0, arrayBracketPos); // get the head (key) of the array
		tail = field.substring(arrayBracketPos + arrayBracketLength, structLength); // tail
		// Only the first "[x]" is expanded here; the recursion expands later ones, so nested
		// arrays are summed fully.
		json.moveTo(head);
		// The size is read after moving to the array; each recursive moveTo then relies on
		// absolute keys.
		int len = json.size();
		for (int i = 0; i < len; i++) {
			StringBuilder newKeyItem = new StringBuilder();
			newKeyItem.append(head).append("[").append(i).append("]").append(tail);
			sum += sumValues(json, newKeyItem.toString()); // recursive call
		}

		return sum;
	}
}
