/*
 * Holds the single object that getGcmCount returns: a default count plus a list of
 * per-country-code counts, each one a WallPaperGcmCountBean. Both classes are plain holders whose
 * snake_case field and accessor names are kept as written.
 */
package com.welvelio.wallpaper.model.bean;

import java.util.List;

public class GcmCountBean {

    private int default_wall_paper_gcm_count;
    /**
     * The entries are country_code and count pairs; nothing here checks for duplicate country
     * codes.
     */
    private List<WallPaperGcmCountBean> wall_paper_gcm_count;

    public int getDefault_wall_paper_gcm_count() {
        return default_wall_paper_gcm_count;
    }

    public void setDefault_wall_paper_gcm_count(int default_wall_paper_gcm_count) {
        this.default_wall_paper_gcm_count = default_wall_paper_gcm_count;
    }

    public List<WallPaperGcmCountBean> getWall_paper_gcm_count() {
        return wall_paper_gcm_count;
    }

    public void setWall_paper_gcm_count(List<WallPaperGcmCountBean> wall_paper_gcm_count) {
        this.wall_paper_gcm_count = wall_paper_gcm_count;
    }

    @Override
    public String toString() {
        // Concatenating the list calls the list's toString, which in turn prints each element
        // through WallPaperGcmCountBean.toString.
        return "GcmCountBean{" +
                "default_wall_paper_gcm_count=" + default_wall_paper_gcm_count +
                ", wall_paper_gcm_count=" + wall_paper_gcm_count +
                '}';
    }

    /**
     * It is static nested, so an entry can be created without an enclosing GcmCountBean.
     */
    public static class WallPaperGcmCountBean {

        private String country_code;
        private int count;

        public String getCountry_code() {
            return country_code;
        }

        public void setCountry_code(String country_code) {
            this.country_code = country_code;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public String toString() {
            // country_code is wrapped in single quotes, so a null code prints as 'null' and an
            // empty one as ''.
            return "WallPaperGcmCountBean{" +
                    "country_code='" + country_code + '\'' +
                    ", count=" + count +
                    '}';
        }
    }
}
