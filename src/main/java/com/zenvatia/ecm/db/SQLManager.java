/*
 * Creates a loader by reflection from a fully qualified class name, so the class needs a public
 * no-argument constructor.
 */
package com.zenvatia.ecm.db;

public class SQLManager
{
    public static SQLLoader getInstance(String sClass) throws Exception {
        return (SQLLoader) Class.forName(sClass).newInstance();
    }
}
