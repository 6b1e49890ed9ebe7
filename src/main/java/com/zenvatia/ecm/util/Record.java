package com.zenvatia.ecm.util;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * One row of keyed values: a query's parameters or result, a request's parameters or a form.
 * Values are kept as Strings; an absent key reads as "", a key of several values as those values joined by ",".
 */
public class Record extends Hashtable {

	private static final long serialVersionUID = 1L;

	public Record() {
		super();
	}

	public Record(Hashtable table) {
		super();
		if (table != null) putAll(table);
	}

	/**
	 * Request parameters; a parameter with several values keeps them all for getValues.
	 */
	public Record(HttpServletRequest request) {
		super();
		Enumeration names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			String[] values = request.getParameterValues(name);
			if (values == null || values.length == 0) continue;
			put(name, values.length == 1 ? (Object) values[0] : values);
		}
	}

	/**
	 * A row handed on as an Object (an element of a result Vector); null or a non-map gives an empty record.
	 */
	public Record(Object row) {
		super();
		if (row instanceof Map) putAll((Map) row);
	}

	public String get(Object key) {
		Object value = super.get(key);
		if (value == null) return "";
		if (value instanceof String[] || value instanceof ArrayList) return String.join(",", getValues(String.valueOf(key)));
		return value.toString();
	}

	public String get(String key) {
		return get((Object) key);
	}

	public String get(String key, String defaultValue) {
		String value = get(key);
		return value.equals("") ? defaultValue : value;
	}

	public String getString(String key) {
		return get(key);
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int defaultValue) {
		try {
			return Integer.parseInt(get(key).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public long getLong(String key) {
		return getLong(key, 0L);
	}

	public long getLong(String key, long defaultValue) {
		try {
			return Long.parseLong(get(key).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public double getDouble(String key) {
		return getDouble(key, 0d);
	}

	public double getDouble(String key, double defaultValue) {
		try {
			return Double.parseDouble(get(key).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public float getFloat(String key) {
		return getFloat(key, 0f);
	}

	public float getFloat(String key, float defaultValue) {
		try {
			return Float.parseFloat(get(key).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * All values of a key: those of a multi-valued request parameter or upload field, else the one value.
	 */
	public String[] getValues(String key) {
		Object value = super.get(key);
		if (value == null) return new String[0];
		if (value instanceof String[]) return (String[]) value;
		if (value instanceof ArrayList) {
			ArrayList list = (ArrayList) value;
			String[] values = new String[list.size()];
			for (int i = 0; i < values.length; i++) values[i] = String.valueOf(list.get(i));
			return values;
		}
		return new String[] { value.toString() };
	}

	public void set(String key, String value) {
		put(key, value == null ? "" : value);
	}

	public void set(String key, int value) {
		put(key, String.valueOf(value));
	}

	public void set(String key, long value) {
		put(key, String.valueOf(value));
	}

	public void set(String key, double value) {
		put(key, String.valueOf(value));
	}

	public void set(String key, float value) {
		put(key, String.valueOf(value));
	}

	public void set(String key, Object value) {
		put(key, value == null ? "" : (value instanceof String[] ? value : value.toString()));
	}

	public Record copy() {
		return new Record(this);
	}

	public boolean isNull(String key) {
		return get(key).equals("");
	}
}
