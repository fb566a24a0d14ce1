package com.evrolor.icam.util;

/**
 * The images of the full-screen alert pager.
 */
public class AlertImages {

    private AlertImages() {}

    /** One page: the full-size image and its detection info ("" when it has none). */
    public static class Image {
        private final String imageUrl;
        private final String infoUrl;

        public Image(String imageUrl, String infoUrl) {
            this.imageUrl = imageUrl;
            this.infoUrl = infoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getInfoUrl() {
            return infoUrl;
        }
    }
}
