package com.veltania.view.DropDownView;

/**
 * One filter choice as the server gives it (an area, hospital or department): its server id, a
 * count and its name. The drop-down lists are built from these.
 */
public class TopicLabelObject {

    private String id;
    private int count;
    private String name;

    public TopicLabelObject(String id, int count, String name) {
        this.id = id;
        this.count = count;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
