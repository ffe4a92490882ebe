package com.yalantis.ucrop;

/** Stand-in for uCrop's UCropDevelopConfig: the image loader the app hands to the crop screens. */
public final class UCropDevelopConfig {
    /** Used to load the image when the options ask for a custom loader; null = decode directly. */
    public static UCropImageEngine imageEngine;

    private UCropDevelopConfig() {
    }
}
