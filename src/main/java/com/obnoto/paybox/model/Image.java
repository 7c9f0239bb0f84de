/*
 * Holds the URLs of two renditions of one picture, each wrapped in a Size that carries only its
 * url.
 */
package com.obnoto.paybox.model;

public class Image {
    private Size _560560;
    private Size full;

    public Size get_560560() {
        return _560560;
    }

    public Size getFull() {
        return full;
    }

    public static class Size {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
