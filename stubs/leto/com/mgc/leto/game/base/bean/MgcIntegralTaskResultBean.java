// Stand-in for the mini-game SDK (not served): one task of the task wall, a plain holder.
package com.mgc.leto.game.base.bean;

public class MgcIntegralTaskResultBean {
    public String mUniqueKey;
    public String mAdType;
    public String mMainTitle;
    public String mSubTitle;
    public String mIconUrl;
    public String mPkgName;
    public String mDownloadUrl;
    public String mJumpUrl;
    public String mVideoUrl;
    public String mBtnText;
}
