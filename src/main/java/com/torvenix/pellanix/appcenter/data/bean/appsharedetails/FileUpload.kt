package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

/** The state of one chain of screenshot uploads: the index of the image being uploaded. */
class FileUpload {
    var index = 0
}
