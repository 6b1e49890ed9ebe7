package com.zenvatia.ecm.db;

/**
 * <b>DataSetException 객체</b>
 *
 */
public class DataSetException extends Exception
{
	/**
	 * <b> DataSetException 생성자</b>
	 */
	public DataSetException()
    {
    }

	/**
	 * <b> DataSetException 생성자</b>
	 *
	 * @param message String
	 */
    public DataSetException(String message)
    {
	    super(message);
    }
}
