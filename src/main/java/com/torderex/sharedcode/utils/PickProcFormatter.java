/*
 * Builds image URLs with resize, output-format and quality query parameters appended. Each builder
 * asks hasParams whether to start a query with "?" or extend it with "&", and a query only counts
 * when it directly follows a .jpeg or .png extension. The matrix-crop builder instead strips the
 * whole query and rebuilds it, keeping only a crop value up to its "xh;" marker followed by the
 * caller's crop type.
 */
package com.torderex.sharedcode.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PickProcFormatter {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PicProcType {
        String FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG = "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_JPEG";
        String FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_PNG = "FORMAT_IMAGE_URL_WITH_WIDTH_HEIGHT_PNG";
        String FORMAT_IMAGE_URL_WITH_MATRIX_CROP_TYPE = "FORMAT_IMAGE_URL_WITH_MATRIX_CROP_TYPE";
    }

    public static String formatImageUrlForWidthAndHeight(String imageUrl, int width, int height) {
        // For example "img.jpeg?v=1", 300, 200 gives
        // "img.jpeg?v=1&resize=300:200&output-format=jpeg&output-quality=75".
        String formatedString = "%s" + (hasParams(imageUrl) ? "&" : "?") + "resize=%d:%d&output-format=jpeg&output-quality=75";
        return String.format(formatedString, imageUrl, width, height);
    }

    public static String formatImageUrl(String imageUrl) {
        String formatedString = "%s" + (hasParams(imageUrl) ? "&" : "?") + "output-format=jpeg&output-quality=75";
        return String.format(formatedString, imageUrl);
    }

    public static String formatImageUrlForWidthAndHeightPng(String imageUrl, int width, int height) {
        // Appends "&" when the URL already holds params, "?" otherwise.
        String formatedString = "%s" + (hasParams(imageUrl) ? "&" : "?") + "resize=%d:%d&output-format=png&output-quality=75";
        return String.format(formatedString, imageUrl, width, height);
    }

    public static String formatImageUrlWithMatrixCropType(String imageUrl, int width, int height, String cropType) {
        // Null or empty input returns an empty string rather than formatting it.
        if (imageUrl == null || imageUrl.isEmpty()) {
            return "";
        }
        //We first clean the image url from any params this might have
        String cleanImageUrl = imageUrl.contains("?") ? imageUrl.substring(0, imageUrl.indexOf("?")) : imageUrl;
        // Copies from "crop=" through the three characters of "xh;", then adds cropType and "&";
        // unless both markers appear after a .jpeg or .png query, no crop is kept.
        String cropParam = hasParams(imageUrl) && imageUrl.contains("crop=") && imageUrl.indexOf("xh;", imageUrl.indexOf("crop=")) >= 0 ?
                imageUrl.substring(imageUrl.indexOf("crop="), imageUrl.indexOf("xh;", imageUrl.indexOf("crop=")) + 3) + cropType + "&" : "";
        return String.format("%s?%sresize=%d:%d&output-format=png&output-quality=75", cleanImageUrl, cropParam, width, height);
    }

    private static boolean hasParams(String imageUrl) {
        // Only ".jpeg?" and ".png?" count, so "a.jpg?x=1" returns false and the builders append
        // "?" to it.
        return imageUrl != null && (imageUrl.contains(".jpeg?") || imageUrl.contains(".png?"));
    }
}
