package com.zenvatia.ecm.util;

/**
 * Checked exception carrying only a message.
 */
public class ConfigException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigException(String message) {
		super(message);
	}
}
