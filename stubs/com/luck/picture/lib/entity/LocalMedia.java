package com.luck.picture.lib.entity;

/**
 * Stands in for com.luck.picture.lib.entity.LocalMedia: one picked or shown image, by its
 * original, cut and compressed paths and its position in the caller's list.
 */
public class LocalMedia {

    private String path;
    private String cutPath;
    private String compressPath;
    private int position;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
