/*
 * Extends Record with a constructor that fills the record from a FileUpload, plus typed getters
 * and setters that forward unchanged to Record. Values can come from a hashtable, a servlet
 * request, an upload, or any object that Record's Object constructor takes.
 */
package com.zenvatia.effi.util;

import com.zenvatia.ecm.util.Record;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Param class를 정의한 Class.
 * <ul>
 *  <li> 관련 API 레퍼런스 링크 : {@link com.zenvatia.ecm.util.Record <i>Record</i>} </li>
 *  </ul> 
 */
public class Param extends Record {
	private static final long serialVersionUID = -4278075619274044741L;

	/**
	 * Set only by the FileUpload constructor; the other constructors leave isUploadMode false and
	 * upload null.
	 */
	private boolean isUploadMode = false;
	private FileUpload upload = null;
	public Param(Hashtable table) {
		super(table);
	}

	public Param(HttpServletRequest req) {
		super(req);
	}

	public Param(FileUpload up) {
		try {
			upload = up;
			// Copies the upload's field map into this record through the inherited putAll.
			// Record's no-argument constructor runs implicitly before this.
			putAll(up.getMap());
		} catch (Exception e) {
			// A failure here is printed and swallowed, and isUploadMode is still set below, so the
			// record can end up only partly filled.
			e.printStackTrace();
		}
		isUploadMode = true;
	}

	public Param() {
		super();
	}

	public Param(Object obj) {
		super(obj);
	}

	public String get(String property, String defaultValue) {
		return super.get(property, defaultValue);
	}

	public String get(String property) {
		return super.get(property);
	}

	public double getDouble(String property, double defaultValue) {
		return super.getDouble(property, defaultValue);
	}

	public double getDouble(String property) {
		return super.getDouble(property);
	}

	public float getFloat(String property, float defaultValue) {
		return super.getFloat(property, defaultValue);
	}

	public float getFloat(String property) {
		return super.getFloat(property);
	}

	public int getInt(String property, int defaultValue) {
		return super.getInt(property, defaultValue);
	}

	public int getInt(String property) {
		return super.getInt(property);
	}

	public long getLong(String property, long defaultValue) {
		return super.getLong(property, defaultValue);
	}

	public long getLong(String property) {
		return super.getLong(property);
	}

	public String[] getValues(String key) {
		return super.getValues(key);
	}

	public void remove(String key) {
		super.remove(key);
	}
	
	public void set(String property, double value) {
		super.set(property, value);
	}

	public void set(String property, float value) {
		super.set(property, value);
	}

	public void set(String property, int value) {
		super.set(property, value);
	}

	public void set(String property, long value) {
		super.set(property, value);
	}

	public void set(String property, String value) {
		super.set(property, value);
	}

	/**
	 * Called for values whose static type matches none of the primitive or String overloads above;
	 * Java picks the overload at compile time.
	 */
	public void set(String property, Object value) {
		super.set(property, value);
	}

	public boolean isNull(String property) {
		return super.isNull(property);
	}	
}
