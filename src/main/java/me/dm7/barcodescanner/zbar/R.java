package me.dm7.barcodescanner.zbar;

public final class R {
    private R() {
    }

    public final static class attr {
        public static final int borderAlpha = 0x7f040074;
        public static final int borderColor = 0x7f040075;
        public static final int borderLength = 0x7f040076;
        public static final int borderWidth = 0x7f040079;
        public static final int cornerRadius = 0x7f040163;
        public static final int finderOffset = 0x7f0401ea;
        public static final int laserColor = 0x7f040280;
        public static final int laserEnabled = 0x7f040281;
        public static final int maskColor = 0x7f0402eb;
        public static final int roundedCorner = 0x7f0403c0;
        public static final int shouldScaleToFill = 0x7f0403de;
        public static final int squaredFinder = 0x7f040401;

        private attr() {
        }
    }

    public final static class color {
        public static final int viewfinder_border = 0x7f060343;
        public static final int viewfinder_laser = 0x7f060344;
        public static final int viewfinder_mask = 0x7f060345;

        private color() {
        }
    }

    public final static class integer {
        public static final int viewfinder_border_length = 0x7f0a0045;
        public static final int viewfinder_border_width = 0x7f0a0046;

        private integer() {
        }
    }

    public final static class styleable {
        public static final int BarcodeScannerView_borderAlpha = 0;

        public static final int BarcodeScannerView_borderColor = 1;

        public static final int BarcodeScannerView_borderLength = 2;

        public static final int BarcodeScannerView_borderWidth = 3;

        public static final int BarcodeScannerView_cornerRadius = 4;

        public static final int BarcodeScannerView_finderOffset = 5;

        public static final int BarcodeScannerView_laserColor = 6;

        public static final int BarcodeScannerView_laserEnabled = 7;

        public static final int BarcodeScannerView_maskColor = 8;

        public static final int BarcodeScannerView_roundedCorner = 9;

        public static final int BarcodeScannerView_shouldScaleToFill = 10;

        public static final int BarcodeScannerView_squaredFinder = 11;

        /**
         * Styleable内容定义
         */
        public static final int[] BarcodeScannerView = {
                0x7f040074, 0x7f040075, 0x7f040076, 0x7f040079,
                0x7f040163, 0x7f0401ea, 0x7f040280, 0x7f040281,
                0x7f0402eb, 0x7f0403c0, 0x7f0403de, 0x7f040401
        };

        private styleable() {
        }
    }
}
