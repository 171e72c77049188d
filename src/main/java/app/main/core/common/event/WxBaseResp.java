package app.main.core.common.event;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/** The answer of WeChat's authorization, handed to the sign-in screens. */
public class WxBaseResp {
    private final SendAuth.Resp resp;

    public WxBaseResp(SendAuth.Resp resp) {
        this.resp = resp;
    }

    public SendAuth.Resp getResp() {
        return resp;
    }

    /** WeChat's text about the outcome (empty on success). */
    public String getMessage() {
        return resp == null ? null : resp.errStr;
    }
}
