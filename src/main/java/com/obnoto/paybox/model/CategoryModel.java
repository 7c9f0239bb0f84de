package com.obnoto.paybox.model;

public class CategoryModel {
    private String idCategory;
    private String name;
    private Image image;
    /**
     * Set by the filter screen for the one picked row; the server never sends it.
     */
    public boolean is_selected;

    public String getIdCategory() {
        return idCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Image getImage() {
        return image;
    }
}
