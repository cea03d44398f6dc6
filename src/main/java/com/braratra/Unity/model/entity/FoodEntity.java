/*
 * Holds a recipe's title, a single tags string and a list of album strings, and in the nested
 * class one step's img and step text; all fields are read-only.
 */
package com.braratra.Unity.model.entity;

import java.util.List;

/**
 * 菜谱
 */
public class FoodEntity {

    private String title;
    private String tags;
    private List<String> albums;

    public String getTitle() {
        return title;
    }

    public String getTags() {
        return tags;
    }

    public List<String> getAlbums() {
        return albums;
    }

    /**
     * 做菜步骤
     */
    public static class Step {

        private String img;
        private String step;

        public String getImg() {
            return img;
        }

        public String getStep() {
            return step;
        }
    }
}
