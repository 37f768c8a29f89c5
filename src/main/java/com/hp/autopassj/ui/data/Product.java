package com.hp.autopassj.ui.data;

/**
 * A product line of an order: whether it is selected, its LTU count, whether that count is fixed,
 * its product number and description.
 */
public class Product {
	private boolean bSelected;
	private int intLTU;
	private boolean bFixedLTU;
	private String strProductNumber;
	private String strProductDescription;

	public boolean getSelected() {
		return bSelected;
	}

	public void setSelected(Boolean argSelected) {
		bSelected = argSelected.booleanValue();
	}

	public int getLTU() {
		return intLTU;
	}

	public void setLTU(int argLTU) {
		intLTU = argLTU;
	}

	public boolean getFixedLTU() {
		return bFixedLTU;
	}

	public void setFixedLTU(boolean argFixedLTU) {
		bFixedLTU = argFixedLTU;
	}

	public String getProductNumber() {
		return strProductNumber;
	}

	public void setProductNumber(String argProductNumber) {
		strProductNumber = argProductNumber;
	}

	public String getProductDescription() {
		return strProductDescription;
	}

	public void setProductDescription(String argProductDescription) {
		strProductDescription = argProductDescription;
	}
}
