package com.google.android.gms.plus;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_plusone_tall_off_client = 2131165293;
        public static final int ic_plusone_medium_off_client = 2131165290;
        public static final int ic_plusone_small_off_client = 2131165291;
        public static final int ic_plusone_standard_off_client = 2131165292;
    }
}
