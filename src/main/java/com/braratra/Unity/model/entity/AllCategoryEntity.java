/*
 * Holds a category name and, in the nested class, a sub-category name; both are only read through
 * getters.
 */
package com.braratra.Unity.model.entity;

/**
 * 菜谱大类，CategoryEntity 为其下的小类
 */
public class AllCategoryEntity {

    private String name;

    public String getName() {
        return name;
    }

    public static class CategoryEntity {

        private String name;

        public String getName() {
            return name;
        }
    }
}
