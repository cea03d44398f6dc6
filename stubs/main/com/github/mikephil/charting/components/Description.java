// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Description): the text a
// chart writes in its lower right corner (none when empty).
package com.github.mikephil.charting.components;

public class Description {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
