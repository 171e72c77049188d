package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The forum server's answer to an action: its state, message and the user's speech state.
 */
public class MsgInfo implements Serializable {
    public int state;
    public String msg;
    public int speech_state;
}
