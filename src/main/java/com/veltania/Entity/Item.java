package com.veltania.Entity;

public class Item implements BaseRequest {
    private String item_code;
    /**
     * score is text, so it is never parsed or range-checked here.
     */
    private String score;

    public String getItem_code() {
        return item_code;
    }

    public void setItem_code(String item_code) {
        this.item_code = item_code;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
