/*
 * Holds the size and offset for an ad view and has no setters of its own. The nested builder's
 * setOffset and setSize can be chained in any order before build. Values never set stay 0.
 * MATCH_PARENT (-1) and WRAP_CONTENT (-2) match Android's layout parameter values, because the ad
 * classes pass width and height straight into ViewGroup.LayoutParams.
 */
package ad.display;

/**
 * 定义广告布局
 */
public class AdLayout {

    /**
     * 填充父控件
     */
    public static final int MATCH_PARENT = -1;
    /**
     * 包裹内容
     */
    public static final int WRAP_CONTENT = -2;

    private int width;
    private int height;
    private int offsetX;
    private int offsetY;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /**
     * 构建者
     */
    public static class AdLayoutBuilder {
        private int width;
        private int height;
        private int offsetX;
        private int offsetY;

        /**
         * 偏移量
         *
         * @param x x坐标
         * @param y y坐标
         * @return AdLayoutBuilder
         */
        public AdLayoutBuilder setOffset(int x, int y) {
            offsetX = x;
            offsetY = y;
            return this;
        }

        /**
         * 广告尺寸
         *
         * @param width  广告宽度
         * @param height 广告高度
         * @return AdLayoutBuilder
         */
        public AdLayoutBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Each call copies the builder's current four values into a new AdLayout. One builder can
         * therefore produce several layouts, and later setter calls leave layouts already built
         * unchanged.
         */
        public AdLayout build() {
            AdLayout builder = new AdLayout();
            builder.width = this.width;
            builder.height = this.height;
            builder.offsetX = this.offsetX;
            builder.offsetY = this.offsetY;
            return builder;
        }
    }
}
