/*
 * A WBRes resource that also carries a text label, which stays null until set.
 */
package com.miribex.lidowlib.filter;

import org.cyvirix.lib.resource.WBRes;

public class LabelHolder extends WBRes
{
	private String label = null;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
