/*
 * Stand-in for the core library's product definition store (what
 * ConfigurationManager.getProductDefinitionStore() returns; the callers never name the class): a
 * small working replacement written from its callers.
 */
package com.hp.autopassj.core.pdf;

import com.hp.autopassj.exception.AutopassJException;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads each PD file once and keeps one ProductDefinition per path.
 */
public class ProductDefinitionStore {

	private final Map<String, ProductDefinition> m_definitions = new HashMap<String, ProductDefinition>();

	public synchronized ProductDefinition getProductDefinition(String argPath) throws AutopassJException {
		ProductDefinition definition = m_definitions.get(argPath);
		if (definition == null) {
			definition = new ProductDefinition(argPath);
			m_definitions.put(argPath, definition);
		}
		return definition;
	}
}
