/*
 * Plain data holder for an ad-configuration response: a message, an error and a nested Ads object
 * with per-network ad unit ids and a status. Values enter only through the setters, no field is
 * validated, and each toString prints every field, with null fields shown as "null".
 */
package com.selvanor.Independencedaysms.utils;

public class PromotersResponse {
    private String message;

    private String error;

    /**
     * Null until setAds is called; toString then prints "null" for it.
     */
    private Ads ads;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Ads getAds() {
        return ads;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }

    @Override
    public String toString() {
        // Embeds ads through Ads.toString, so a single call prints both levels.
        return "ClassPojo [message = " + message + ", error = " + error + ", ads = " + ads + "]";
    }

    /**
     * Ads is an inner, non-static class, so an instance needs an enclosing PromotersResponse, as
     * in outer.new Ads().
     */
    public class Ads {
        /**
         * Every field, including id and status, is kept as a String, and nothing is parsed or
         * checked here.
         */
        private String startapp_ad_id;

        private String id;

        private String admob_native_ad_id;

        private String myapps_id;

        private String status;

        private String admob_full_ad_id;

        private String admob_banner_ad_id;

        private String admob_video_ad_id;

        public String getStartapp_ad_id() {
            return startapp_ad_id;
        }

        public void setStartapp_ad_id(String startapp_ad_id) {
            this.startapp_ad_id = startapp_ad_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdmob_native_ad_id() {
            return admob_native_ad_id;
        }

        public void setAdmob_native_ad_id(String admob_native_ad_id) {
            this.admob_native_ad_id = admob_native_ad_id;
        }

        public String getMyapps_id() {
            return myapps_id;
        }

        public void setMyapps_id(String myapps_id) {
            this.myapps_id = myapps_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAdmob_full_ad_id() {
            return admob_full_ad_id;
        }

        public void setAdmob_full_ad_id(String admob_full_ad_id) {
            this.admob_full_ad_id = admob_full_ad_id;
        }

        public String getAdmob_banner_ad_id() {
            return admob_banner_ad_id;
        }

        public void setAdmob_banner_ad_id(String admob_banner_ad_id) {
            this.admob_banner_ad_id = admob_banner_ad_id;
        }

        public String getAdmob_video_ad_id() {
            return admob_video_ad_id;
        }

        public void setAdmob_video_ad_id(String admob_video_ad_id) {
            this.admob_video_ad_id = admob_video_ad_id;
        }

        @Override
        public String toString() {
            // Lists all eight fields under the same "ClassPojo" label that the outer class uses.
            return "ClassPojo [startapp_ad_id = " + startapp_ad_id + ", id = " + id + ", admob_native_ad_id = " + admob_native_ad_id + ", myapps_id = " + myapps_id + ", status = " + status + ", admob_full_ad_id = " + admob_full_ad_id + ", admob_banner_ad_id = " + admob_banner_ad_id + ", admob_video_ad_id = " + admob_video_ad_id + "]";
        }
    }
}
