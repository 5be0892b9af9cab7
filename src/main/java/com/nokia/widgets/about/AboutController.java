package com.nokia.widgets.about;

import javax.swing.Icon;

/**
 * Supplies the product information shown by an {@link AboutScreen}: the product name, its version, the copyright
 * text and a logo. Create it with the texts, or subclass it and override the getters.
 */
public class AboutController {
	private final String productName;
	private final String version;
	private final String copyright;
	private final Icon logo;

	/**
	 * Creates a controller with the given product information.
	 * @param productName the product name
	 * @param version the version text
	 * @param copyright the copyright text
	 * @param logo the logo, or null
	 */
	public AboutController(String productName, String version, String copyright, Icon logo) {
		this.productName = productName;
		this.version = version;
		this.copyright = copyright;
		this.logo = logo;
	}

	/**
	 * @return the product name
	 */
	public String getProductName() {
		return productName;
	}

	/**
	 * @return the version text
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @return the copyright text
	 */
	public String getCopyright() {
		return copyright;
	}

	/**
	 * @return the logo, or null
	 */
	public Icon getLogo() {
		return logo;
	}
}
