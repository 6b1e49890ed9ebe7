/*
 * Stand-in for the webMethods (ActiveWorks) broker client API: a document with named string
 * fields. Sequence elements are named "SEQ[i].FIELD".
 */
package COM.activesw.api.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class BrokerEvent {

	private final String typeName;
	private final Map fields = new LinkedHashMap();
	private int tag = 0;
	boolean nullReply = false;
	boolean errorReply = false;
	boolean lastReply = true;

	public BrokerEvent(BrokerClient client, String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setStringField(String name, String value) {
		fields.put(name, value);
	}

	public String getStringField(String name) {
		return (String) fields.get(name);
	}

	/** The number of elements of a sequence field: one past the highest index set. */
	public int getSequenceFieldSize(String name) {
		int size = 0;
		String prefix = name + "[";
		for (Object key : fields.keySet()) {
			String field = (String) key;
			if (field.startsWith(prefix)) {
				int index = Integer.parseInt(field.substring(prefix.length(), field.indexOf(']')));
				size = Math.max(size, index + 1);
			}
		}
		return size;
	}

	public boolean isNullReply() {
		return nullReply;
	}

	public boolean isErrorReply() {
		return errorReply;
	}

	public boolean isLastReply() {
		return lastReply;
	}

	public String toString() {
		return typeName + " " + fields;
	}
}
