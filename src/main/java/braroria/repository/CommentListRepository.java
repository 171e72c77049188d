/*
 * Serves the comment list contract by handing each parameter map to the shared client and
 * returning that client's Flowable as is. Threading and error handling therefore fall to whoever
 * subscribes.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.CommentListContracts;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Forwards to BraroRiaClient and holds no state.
 */
public class CommentListRepository implements CommentListContracts.CommentListService {

    /**
     * Uses the client method of the same name, so the praise request shape is decided entirely by
     * the caller's map.
     */
    @Override
    public Flowable<GVDataObject>                         alterPraise(Map<String, String> params) { return BraroRiaClient.getInstance().alterPraise(params); }

    /**
     * The only renaming here: the contract's getCommentBeanList maps to the client's
     * getCommentList.
     */
    @Override
    public Flowable<GVDataObject<List<GVCommentBean>>>    getCommentBeanList(Map<String, String> params) { return BraroRiaClient.getInstance().getCommentList(params); }
}
