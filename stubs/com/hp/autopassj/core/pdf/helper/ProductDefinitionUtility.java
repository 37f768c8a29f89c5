/*
 * Stand-in for the core licensing library's ProductDefinitionUtility: a small working replacement
 * written from its callers.
 */
package com.hp.autopassj.core.pdf.helper;

import com.hp.autopassj.core.pdf.ProductDefinition;

public class ProductDefinitionUtility {

	private ProductDefinitionUtility() {
	}

	/**
	 * True when the feature is one of the product's feature IDs.
	 */
	public static boolean isLicenseBelongs(ProductDefinition argDefinition, int argFeatureID) {
		return argDefinition.getFeatureIDs().contains(argFeatureID);
	}
}
