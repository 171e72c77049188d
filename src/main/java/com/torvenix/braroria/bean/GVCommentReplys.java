package com.torvenix.braroria.bean;

public class GVCommentReplys {
}
