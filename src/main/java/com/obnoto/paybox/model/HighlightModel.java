/*
 * Holds one highlight's title, description and picture; the picture is an Image that offers the
 * URLs of its sizes.
 */
package com.obnoto.paybox.model;

public class HighlightModel {
    private String title;
    private String description;
    private Image image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Image getImage() {
        return image;
    }
}
