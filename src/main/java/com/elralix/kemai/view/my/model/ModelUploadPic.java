package com.elralix.kemai.view.my.model;

import com.elralix.kemai.model.BaseModel;

/**
 * Reply of the photo upload: the server's id and address of the stored photo.
 */
public class ModelUploadPic extends BaseModel {

    private Reinfo reinfo;

    public Reinfo getReinfo() {
        return reinfo;
    }

    public static class Reinfo {
        private String photo_id;
        private String photo_url;

        public String getPhoto_id() {
            return photo_id;
        }

        public String getPhoto_url() {
            return photo_url;
        }
    }
}
