package app.core.video.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torvenix.braroria.mvp.view.activity.VideoFromCommentActivity;

/**
 * Opens a video of a list on its own play page (VideoFromCommentActivity, which loads it by id).
 * The list's type, URL, cover, view and size of the video are what the list had of it; the page
 * reads the video again by id.
 */
public class GameVideoLauncher {

    public static void openFullScreen(Activity activity, String videoId, String type, String videoUrl, String coverUrl,
                                      View sharedView, int width, int height) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, VideoFromCommentActivity.class).putExtra("id", videoId));
    }
}
