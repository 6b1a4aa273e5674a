package com.veltania.view.DropDownView;

/**
 * One row of a DropdownListView: the text shown, an id the screen compares (-1 for the "all"
 * row) and the value it sends to the server. getSuffix adds to the text; it is empty unless a
 * subclass says otherwise.
 */
public class DropdownItemObject {

    public int id;
    public String text;
    public String value;

    public DropdownItemObject(String text, int id, String value) {
        this.text = text;
        this.id = id;
        this.value = value;
    }

    public String getSuffix() {
        return "";
    }
}
