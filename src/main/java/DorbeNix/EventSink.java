/*
 * Declares seven callbacks that receive named flags, numeric codes, raw log bytes, tagged text or
 * binary records, and plain text; the boolean[] parameters are arrays an implementation can write
 * into.
 */
package DorbeNix;

public interface EventSink {
	void handleFlag(String name, String value, boolean[] cancel);
	void handleCode(int code, String description);
	void handleBytes(String direction, byte[] logData);
	void handleRecord(String direction, String type, String name, String text);
	void handleBinaryRecord(String direction, String type, String name, byte[] data);
	void handleComplexRecord(byte[] data, String direction, String type, String name, boolean[] cancel);
	void handleText(String text);
}
