package com.solvivio.api;

import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A report's contents by format, as ReportesService returns them.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class HashMapWrapper
{
	/**
	 * FIELD access lets JAXB marshal this private map without a getter.
	 */
	private HashMap<String, String> map;

	/**
	 * JAXB needs a no-argument constructor.
	 */
	public HashMapWrapper()
	{
	}

	public HashMapWrapper(HashMap<String, String> map)
	{
		this.map = map;
	}
}
