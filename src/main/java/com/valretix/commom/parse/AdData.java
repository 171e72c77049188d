package com.valretix.commom.parse;

import java.util.List;

/** The ad exchange's answer for one ad block: the block and its ads. */
public class AdData {
    private String blockId;
    private List<AdInfo> ads;

    public String getBlockId() {
        return blockId;
    }

    /** The ad to show: the first one; null when there is none. */
    public AdInfo findAdData() {
        return ads == null || ads.isEmpty() ? null : ads.get(0);
    }

    public static class AdInfo {
        private BasicInfo basicInfo;
        private ExtraInfo extraInfo;

        public BasicInfo getBasicInfo() {
            return basicInfo;
        }

        public ExtraInfo getExtraInfo() {
            return extraInfo;
        }
    }

    public static class BasicInfo {
        private String adName;
        private String adDesc;
        private String iconUrl;

        public String getAdName() {
            return adName;
        }

        public String getAdDesc() {
            return adDesc;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    public static class ExtraInfo {
        private String actionText;
        private String adSubType;
        private List<String> imgUrls;
        private String clickUrl;

        public String getActionText() {
            return actionText;
        }

        public String getAdSubType() {
            return adSubType;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        /** The landing page that a click opens. */
        public String getClickUrl() {
            return clickUrl;
        }
    }
}
