/*
 * Button whose UI comes from ShapeFactory on each updateUI call, and which reports the stored
 * uiClassId as its UI class id.
 */
package com.nokia.widgets.navigation;

import com.nokia.widgets.buttons.BaseButton;

public class NavigationBarButton extends BaseButton 
    {
	
	private static String uiClassId = "";

    public String getUIClassID() {
        return uiClassId;
    }

    public void updateUI() {
        setUI(ShapeFactory.createUI(this));
    }

    public NavigationBarButton() {
    }
 
}
