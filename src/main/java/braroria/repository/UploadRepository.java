/*
 * Implements VideoUploadContract.UploadApi: two calls post an Object-valued parameter map, and one
 * fetches upload info by id, each returned straight from the client.
 */
package braroria.repository;

import app.braroria.client.BraroRiaClient;
import app.braroria.contract.VideoUploadContract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.forum.bean.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public class UploadRepository implements VideoUploadContract.UploadApi {

    /**
     * submitVideo forwards to the client's restartRelease.
     */
    @Override
    public Flowable<GVDataObject>                 submitVideo(Map<String, Object> params) { return BraroRiaClient.getInstance().restartRelease(params); }
    /**
     * saveVideo forwards to the client's releaseVideo.
     */
    @Override
    public Flowable<GVDataObject>                 saveVideo(Map<String, Object> params) { return BraroRiaClient.getInstance().releaseVideo(params); }

    /**
     * The id string goes to getUploadInfo as is. The result is wrapped in DataObject, not
     * GVDataObject.
     */
    @Override
    public Flowable<DataObject<GVUploadInfo>>     getUploadInfo(String taskId) { return BraroRiaClient.getInstance().getUploadInfo(taskId); }
}
