package com.pellanix.forum.http.bean.forum;

import java.util.ArrayList;

/**
 * The titles the user has and has not, and the head frames the user has not.
 */
public class DressUpData {
    public ArrayList<DressUpInfo> haveHeadFrame;
    public ArrayList<DressUpInfo> haveTitle;
    public ArrayList<DressUpInfo> notHeadFrame;
    public ArrayList<DressUpInfo> notTitle;
}
